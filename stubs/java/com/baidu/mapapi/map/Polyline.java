// Stand-in for the Baidu map SDK's Polyline: a line through points of a BaiduMap, drawn by the map view.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.Collections;
import java.util.List;

/**
 * A line on the map.
 */
public final class Polyline extends Overlay {
	private final List<LatLng> points;
	private final int color;
	private final int width;

	Polyline(BaiduMap map, List<LatLng> points, int color, int width) {
		super(map, null);
		this.points = points;
		this.color = color;
		this.width = width;
	}

	public List<LatLng> getPoints() {
		return Collections.unmodifiableList(points);
	}

	public int getColor() {
		return color;
	}

	public int getWidth() {
		return width;
	}
}
