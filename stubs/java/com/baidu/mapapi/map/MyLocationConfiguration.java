// Stand-in for the Baidu map SDK's MyLocationConfiguration: how the map shows the device position (mode and icon).
package com.baidu.mapapi.map;

/**
 * Display settings of the my-location layer.
 */
public class MyLocationConfiguration {
	/**
	 * How the map follows the device position.
	 */
	public enum LocationMode {
		NORMAL
	}

	public final LocationMode locationMode;
	public final boolean enableDirection;
	public final BitmapDescriptor customMarker;
	public final int accuracyCircleFillColor;
	public final int accuracyCircleStrokeColor;

	public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
		this(mode, enableDirection, customMarker, 0x4d3d9bff, 0x4d3d9bff);
	}

	public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker,
			int accuracyCircleFillColor, int accuracyCircleStrokeColor) {
		this.locationMode = mode;
		this.enableDirection = enableDirection;
		this.customMarker = customMarker;
		this.accuracyCircleFillColor = accuracyCircleFillColor;
		this.accuracyCircleStrokeColor = accuracyCircleStrokeColor;
	}
}
