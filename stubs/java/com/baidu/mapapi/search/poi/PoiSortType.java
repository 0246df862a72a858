// Stand-in for the Baidu search SDK's PoiSortType: the order of a nearby search's answer.
package com.baidu.mapapi.search.poi;

/**
 * Sort orders of nearby searches.
 */
public enum PoiSortType {
	distance_from_near_to_far
}
