// Stand-in for the Baidu map SDK's Marker: an icon at a point of a BaiduMap; the map view draws it and reports taps on it.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

/**
 * A marker on the map. Its icon's bottom centre sits on its position.
 */
public final class Marker extends Overlay {
	private final LatLng position;
	private final BitmapDescriptor icon;

	Marker(BaiduMap map, LatLng position, BitmapDescriptor icon, MarkerOptions.MarkerAnimateType animateType, Bundle extraInfo) {
		super(map, extraInfo);
		this.position = position;
		this.icon = icon;
	}

	public LatLng getPosition() {
		return position;
	}

	/**
	 * The icon, or null for the map's default pin.
	 */
	public BitmapDescriptor getIcon() {
		return icon;
	}
}
