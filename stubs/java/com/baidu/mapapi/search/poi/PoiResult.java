// Stand-in for the Baidu search SDK's PoiResult: one page of a nearby POI search's answer.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/**
 * The places of one page, or null with RESULT_NOT_FOUND.
 */
public class PoiResult extends SearchResult {
	private final List<PoiInfo> pois;
	private final int totalPageNum;

	PoiResult(ERRORNO error, List<PoiInfo> pois, int totalPageNum) {
		this.error = error;
		this.pois = pois;
		this.totalPageNum = totalPageNum;
	}

	public List<PoiInfo> getAllPoi() {
		return pois;
	}

	public int getTotalPageNum() {
		return totalPageNum;
	}
}
