// Stand-in for the Baidu map SDK's MapStatusUpdateFactory: makes the camera changes the app and the overlays ask for.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/**
 * Factory of map status changes.
 */
public final class MapStatusUpdateFactory {
	private MapStatusUpdateFactory() {
	}

	/**
	 * Moves the centre, keeping the zoom.
	 */
	public static MapStatusUpdate newLatLng(LatLng latLng) {
		return new MapStatusUpdate(latLng, Float.NaN, null);
	}

	/**
	 * Applies a whole status; its unset fields keep the map's values.
	 */
	public static MapStatusUpdate newMapStatus(MapStatus status) {
		return new MapStatusUpdate(status.target, status.zoom, null);
	}

	/**
	 * Centres the box and zooms so that it fits the map view.
	 */
	public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds) {
		return new MapStatusUpdate(null, Float.NaN, bounds);
	}
}
