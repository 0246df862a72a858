// Stand-in for the Baidu map SDK's Projection: converts between map points and pixels of the map view (Web Mercator, 256 px world at zoom 0).
package com.baidu.mapapi.map;

import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/**
 * Screen projection of a map at one status and view size.
 */
public final class Projection {
	static final float MIN_ZOOM = 3f;
	static final float MAX_ZOOM = 21f;
	/** Share of the view a fitted box may fill. */
	private static final double FIT_SHARE = 0.8;

	private final MapStatus status;
	private final int width;
	private final int height;

	Projection(MapStatus status, int width, int height) {
		this.status = status;
		this.width = width;
		this.height = height;
	}

	/**
	 * Pixel of the map view at which the point lies.
	 */
	public Point toScreenLocation(LatLng point) {
		double world = worldSize(status.zoom);
		double x = (mercatorX(point.longitude) - mercatorX(status.target.longitude)) * world + width / 2.0;
		double y = (mercatorY(point.latitude) - mercatorY(status.target.latitude)) * world + height / 2.0;
		return new Point((int) Math.round(x), (int) Math.round(y));
	}

	/**
	 * Map point shown at a pixel of the map view.
	 */
	public LatLng fromScreenLocation(Point point) {
		double world = worldSize(status.zoom);
		double x = (point.x - width / 2.0) / world + mercatorX(status.target.longitude);
		double y = (point.y - height / 2.0) / world + mercatorY(status.target.latitude);
		double longitude = x * 360 - 180;
		double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
		return new LatLng(latitude, longitude);
	}

	/**
	 * Metres one pixel covers at the map centre.
	 */
	double metersPerPixel() {
		return Math.cos(Math.toRadians(status.target.latitude)) * 2 * Math.PI * 6378137 / worldSize(status.zoom);
	}

	static double worldSize(float zoom) {
		return 256 * Math.pow(2, zoom);
	}

	static double mercatorX(double longitude) {
		return (longitude + 180) / 360;
	}

	static double mercatorY(double latitude) {
		double sin = Math.sin(Math.toRadians(latitude));
		return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
	}

	static float clampZoom(float zoom) {
		return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
	}

	/**
	 * Largest zoom at which the box fits the view (the screen size while the view is not laid out).
	 */
	static float zoomToFit(LatLngBounds bounds, int width, int height) {
		if (width <= 0 || height <= 0) {
			DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
			width = metrics.widthPixels;
			height = metrics.heightPixels;
		}
		double dx = mercatorX(bounds.northeast.longitude) - mercatorX(bounds.southwest.longitude);
		double dy = mercatorY(bounds.southwest.latitude) - mercatorY(bounds.northeast.latitude);
		double zoomX = dx > 0 ? log2(width * FIT_SHARE / (dx * 256)) : MAX_ZOOM;
		double zoomY = dy > 0 ? log2(height * FIT_SHARE / (dy * 256)) : MAX_ZOOM;
		return clampZoom((float) Math.min(zoomX, zoomY));
	}

	private static double log2(double value) {
		return Math.log(value) / Math.log(2);
	}
}
