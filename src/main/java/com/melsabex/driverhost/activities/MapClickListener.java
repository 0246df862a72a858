/*
 * Closes the info window on YunjianhuActivity's map whenever the map or a map POI is tapped.
 */
package com.melsabex.driverhost.activities;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class MapClickListener implements BaiduMap.OnMapClickListener {
	final YunjianhuActivity activity;

	MapClickListener(YunjianhuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMapClick(LatLng latLng) {
		activity.baiduMap.hideInfoWindow();
	}

	@Override
	public boolean onMapPoiClick(MapPoi mapPoi) {
		activity.baiduMap.hideInfoWindow();
		return false;
	}
}
