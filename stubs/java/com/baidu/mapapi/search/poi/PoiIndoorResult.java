// Stand-in for the Baidu search SDK's PoiIndoorResult: the answer of an indoor search (the stand-in makes none).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Indoor POI answer.
 */
public class PoiIndoorResult extends SearchResult {
	PoiIndoorResult() {
	}
}
