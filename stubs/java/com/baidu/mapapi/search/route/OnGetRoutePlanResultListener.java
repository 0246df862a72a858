// Stand-in for the Baidu search SDK's OnGetRoutePlanResultListener: receives route answers (the app plans driving routes only).
package com.baidu.mapapi.search.route;

/**
 * Route search callbacks, called on the main thread.
 */
public interface OnGetRoutePlanResultListener {
	void onGetDrivingRouteResult(DrivingRouteResult result);
}
