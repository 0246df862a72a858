// Stand-in for the Baidu search SDK's PoiDetailSearchOption: names the POI whose detail is asked for.
package com.baidu.mapapi.search.poi;

/**
 * A POI detail request.
 */
public class PoiDetailSearchOption {
	String uid;

	public PoiDetailSearchOption poiUid(String uid) {
		this.uid = uid;
		return this;
	}
}
