package com.melsabex.driverhost.custom;

import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;

/**
 * Base for route result listeners. Subclasses override onGetDrivingRouteResult, the only route
 * kind the app searches.
 */
public abstract class RouteSearchListener implements OnGetRoutePlanResultListener {

	public RouteSearchListener() {
	}
}
