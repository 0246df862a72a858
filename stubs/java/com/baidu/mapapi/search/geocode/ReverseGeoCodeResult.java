// Stand-in for the Baidu search SDK's ReverseGeoCodeResult: the address and business circle of a point.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

/**
 * A reverse geocode answer.
 */
public class ReverseGeoCodeResult extends SearchResult {
	private final String address;
	private final String businessCircle;
	private final LatLng location;

	ReverseGeoCodeResult(String address, String businessCircle, LatLng location) {
		this.address = address;
		this.businessCircle = businessCircle;
		this.location = location;
	}

	/**
	 * Province, city and district run together, e.g. "四川省成都市锦江区".
	 */
	public String getAddress() {
		return address;
	}

	/**
	 * The business area around the point: here the district name.
	 */
	public String getBusinessCircle() {
		return businessCircle;
	}

	public LatLng getLocation() {
		return location;
	}
}
