// Stand-in for the Baidu map SDK's OverlayOptions: the description of something to add to the map with BaiduMap.addOverlay.
package com.baidu.mapapi.map;

/**
 * Options of one overlay; each kind makes its own overlay.
 */
public abstract class OverlayOptions {
	abstract Overlay createOverlay(BaiduMap map);
}
