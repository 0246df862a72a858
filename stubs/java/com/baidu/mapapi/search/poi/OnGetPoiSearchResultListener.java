// Stand-in for the Baidu search SDK's OnGetPoiSearchResultListener: receives POI answers on the main thread.
package com.baidu.mapapi.search.poi;

/**
 * POI search callbacks.
 */
public interface OnGetPoiSearchResultListener {
	void onGetPoiResult(PoiResult result);

	void onGetPoiDetailResult(PoiDetailResult result);

	void onGetPoiIndoorResult(PoiIndoorResult result);
}
