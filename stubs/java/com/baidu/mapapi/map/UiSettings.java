// Stand-in for the Baidu map SDK's UiSettings: keeps which map gestures are enabled.
package com.baidu.mapapi.map;

/**
 * Gesture switches of one map.
 */
public class UiSettings {
	private boolean rotateGesturesEnabled = true;
	private boolean overlookingGesturesEnabled = true;

	UiSettings() {
	}

	public void setRotateGesturesEnabled(boolean enabled) {
		rotateGesturesEnabled = enabled;
	}

	public boolean isRotateGesturesEnabled() {
		return rotateGesturesEnabled;
	}

	/**
	 * Overlooking is the tilt gesture.
	 */
	public void setOverlookingGesturesEnabled(boolean enabled) {
		overlookingGesturesEnabled = enabled;
	}

	public boolean isOverlookingGesturesEnabled() {
		return overlookingGesturesEnabled;
	}
}
