// Stand-in for the Baidu map SDK's Overlay: something drawn on a BaiduMap (a marker or a polyline) that can carry extra data and be removed.
package com.baidu.mapapi.map;

import android.os.Bundle;

/**
 * An overlay added to a map.
 */
public abstract class Overlay {
	final BaiduMap map;
	Bundle extraInfo;

	Overlay(BaiduMap map, Bundle extraInfo) {
		this.map = map;
		this.extraInfo = extraInfo;
	}

	public Bundle getExtraInfo() {
		return extraInfo;
	}

	/**
	 * Takes this overlay off its map.
	 */
	public void remove() {
		map.removeOverlay(this);
	}
}
