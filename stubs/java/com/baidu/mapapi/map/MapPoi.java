// Stand-in for the Baidu map SDK's MapPoi: a base-map point of interest handed to OnMapClickListener.onMapPoiClick (the stand-in map draws none).
package com.baidu.mapapi.map;

/**
 * A point of interest printed on the base map.
 */
public final class MapPoi {
	MapPoi() {
	}
}
