// Stand-in for the Baidu map SDK's UiSettings: the map's gesture switches; the stand-in map has no gestures to switch.
package com.baidu.mapapi.map;

/**
 * Gesture switches of one map.
 */
public class UiSettings {
	UiSettings() {
	}

	public void setRotateGesturesEnabled(boolean enabled) {
	}

	/**
	 * Overlooking is the tilt gesture.
	 */
	public void setOverlookingGesturesEnabled(boolean enabled) {
	}
}
