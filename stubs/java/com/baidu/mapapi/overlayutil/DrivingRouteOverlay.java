// Stand-in for the Baidu overlay helper DrivingRouteOverlay (sample code outside the SDK jar): draws a driving route as start and end markers and a line.
package com.baidu.mapapi.overlayutil;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * Route overlay. Subclasses give their own start and end icons through getStartMarker() and
 * getTerminalMarker(); null keeps the map's default pin.
 */
public class DrivingRouteOverlay extends OverlayManager {
	private DrivingRouteLine routeLine;

	public DrivingRouteOverlay(BaiduMap baiduMap) {
		super(baiduMap);
	}

	/**
	 * The route to draw; null draws nothing.
	 */
	public void setData(DrivingRouteLine line) {
		this.routeLine = line;
	}

	@Override
	public final List<OverlayOptions> getOverlayOptions() {
		List<OverlayOptions> options = new ArrayList<OverlayOptions>();
		if (routeLine == null) return options;

		List<LatLng> points = new ArrayList<LatLng>();
		for (DrivingRouteLine.DrivingStep step : routeLine.getAllStep()) {
			for (LatLng point : step.getWayPoints()) {
				if (points.isEmpty() || !points.get(points.size() - 1).equals(point)) points.add(point);
			}
		}
		if (points.size() >= 2) {
			options.add(new PolylineOptions().points(points).color(0xCC3F7FE8).width(10));
		}
		options.add(new MarkerOptions().position(routeLine.getStarting().getLocation())
				.icon(getStartMarker()).extraInfo(nodeIndex(0)));
		options.add(new MarkerOptions().position(routeLine.getTerminal().getLocation())
				.icon(getTerminalMarker()).extraInfo(nodeIndex(1)));
		return options;
	}

	/**
	 * Icon of the start point; null for the default pin.
	 */
	public BitmapDescriptor getStartMarker() {
		return null;
	}

	/**
	 * Icon of the end point; null for the default pin.
	 */
	public BitmapDescriptor getTerminalMarker() {
		return null;
	}

	/**
	 * Takes taps on this route's markers (the tap ends there); other markers are left to others.
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		return overlayList.contains(marker);
	}

	private static Bundle nodeIndex(int index) {
		Bundle bundle = new Bundle();
		bundle.putInt("index", index);
		return bundle;
	}
}
