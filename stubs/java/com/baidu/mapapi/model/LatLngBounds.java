// Stand-in for the Baidu map SDK's LatLngBounds: the smallest box holding a set of points (used by the overlays' zoomToSpan).
package com.baidu.mapapi.model;

/**
 * A latitude/longitude box given by its north-east and south-west corners.
 */
public class LatLngBounds {
	public final LatLng northeast;
	public final LatLng southwest;

	LatLngBounds(LatLng northeast, LatLng southwest) {
		this.northeast = northeast;
		this.southwest = southwest;
	}

	/**
	 * The point halfway between the corners.
	 */
	public LatLng getCenter() {
		return new LatLng((northeast.latitude + southwest.latitude) / 2, (northeast.longitude + southwest.longitude) / 2);
	}

	/**
	 * Grows a box point by point.
	 */
	public static final class Builder {
		private double north = -90, south = 90, east = -180, west = 180;
		private boolean empty = true;

		public Builder include(LatLng point) {
			north = Math.max(north, point.latitude);
			south = Math.min(south, point.latitude);
			east = Math.max(east, point.longitude);
			west = Math.min(west, point.longitude);
			empty = false;
			return this;
		}

		/**
		 * The box of the points included so far, or null when none was.
		 */
		public LatLngBounds build() {
			if (empty) return null;
			return new LatLngBounds(new LatLng(north, east), new LatLng(south, west));
		}
	}
}
