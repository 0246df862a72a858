// Stand-in for the Baidu search SDK's PoiInfo: one place of a POI answer (from stubs/resources/baidu-pois.json).
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/**
 * A point of interest.
 */
public class PoiInfo {
	public String uid;
	public String name;
	public String address;
	public LatLng location;
}
