// Stand-in for the Baidu search SDK's PlanNode: a start, pass-by or end point of a route request.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

/**
 * A route request point given by its location.
 */
public class PlanNode {
	private final LatLng location;

	PlanNode(LatLng location) {
		this.location = location;
	}

	public static PlanNode withLocation(LatLng location) {
		return new PlanNode(location);
	}

	public LatLng getLocation() {
		return location;
	}
}
