// Stand-in for the Baidu search SDK's OnGetGeoCoderResultListener: receives geocode and reverse geocode answers on the main thread.
package com.baidu.mapapi.search.geocode;

/**
 * Geocoder callbacks.
 */
public interface OnGetGeoCoderResultListener {
	void onGetGeoCodeResult(GeoCodeResult result);

	void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
