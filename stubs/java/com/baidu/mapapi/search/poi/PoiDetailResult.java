// Stand-in for the Baidu search SDK's PoiDetailResult: the detail of one POI.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

/**
 * Name and address of a place, or RESULT_NOT_FOUND for an unknown uid.
 */
public class PoiDetailResult extends SearchResult {
	private final PoiInfo poi;

	PoiDetailResult(PoiInfo poi) {
		this.error = poi != null ? ERRORNO.NO_ERROR : ERRORNO.RESULT_NOT_FOUND;
		this.poi = poi;
	}

	public String getName() {
		return poi != null ? poi.name : null;
	}

	public String getAddress() {
		return poi != null ? poi.address : null;
	}
}
