// Stand-in for the Baidu map SDK's MapStatusUpdate: a change of centre, zoom or visible box, applied by BaiduMap.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/**
 * A pending camera change; made by MapStatusUpdateFactory.
 */
public final class MapStatusUpdate {
	private final LatLng target;
	private final float zoom;
	private final LatLngBounds bounds;

	MapStatusUpdate(LatLng target, float zoom, LatLngBounds bounds) {
		this.target = target;
		this.zoom = zoom;
		this.bounds = bounds;
	}

	/**
	 * The status after this change, for a map of the given size in pixels.
	 */
	MapStatus applyTo(MapStatus current, int width, int height) {
		if (bounds != null) {
			return new MapStatus(bounds.getCenter(), Projection.zoomToFit(bounds, width, height));
		}
		LatLng newTarget = target != null ? target : current.target;
		float newZoom = Float.isNaN(zoom) ? current.zoom : Projection.clampZoom(zoom);
		return new MapStatus(newTarget, newZoom);
	}
}
