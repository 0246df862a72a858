// Stand-in for the Baidu overlay helper OverlayManager (sample code outside the SDK jar): adds a group of overlays to a map, removes them, and frames them.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of overlays on one map. It is a marker click listener, so the app can hand it to
 * BaiduMap.setOnMarkerClickListener.
 */
public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {
	BaiduMap baiduMap;
	final List<Overlay> overlayList = new ArrayList<Overlay>();

	public OverlayManager(BaiduMap baiduMap) {
		this.baiduMap = baiduMap;
	}

	/**
	 * The overlays this group puts on the map.
	 */
	public abstract List<OverlayOptions> getOverlayOptions();

	/**
	 * Replaces this group's overlays on the map with those of getOverlayOptions().
	 */
	public final void addToMap() {
		if (baiduMap == null) return;
		removeFromMap();
		List<OverlayOptions> options = getOverlayOptions();
		for (OverlayOptions option : options) {
			overlayList.add(baiduMap.addOverlay(option));
		}
	}

	/**
	 * Takes this group's overlays off the map.
	 */
	public final void removeFromMap() {
		for (Overlay overlay : overlayList) {
			overlay.remove();
		}
		overlayList.clear();
	}

	/**
	 * Centres and zooms the map so that every marker and line point of the group shows.
	 */
	public void zoomToSpan() {
		if (baiduMap == null) return;
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		for (Overlay overlay : overlayList) {
			if (overlay instanceof Marker) {
				builder.include(((Marker) overlay).getPosition());
			} else if (overlay instanceof Polyline) {
				for (LatLng point : ((Polyline) overlay).getPoints()) builder.include(point);
			}
		}
		LatLngBounds bounds = builder.build();
		if (bounds != null) {
			baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds));
		}
	}
}
