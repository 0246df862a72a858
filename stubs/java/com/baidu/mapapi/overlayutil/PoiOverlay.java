// Stand-in for the Baidu overlay helper PoiOverlay (sample code outside the SDK jar): one marker per place of a POI answer; a tap on one calls onPoiClick(index).
package com.baidu.mapapi.overlayutil;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;

import java.util.ArrayList;
import java.util.List;

/**
 * POI overlay: markers for at most the first ten places of the answer.
 */
public class PoiOverlay extends OverlayManager {
	private static final int MAX_POI_SIZE = 10;

	private PoiResult poiResult;

	public PoiOverlay(BaiduMap baiduMap) {
		super(baiduMap);
	}

	public void setData(PoiResult poiResult) {
		this.poiResult = poiResult;
	}

	public PoiResult getPoiResult() {
		return poiResult;
	}

	@Override
	public final List<OverlayOptions> getOverlayOptions() {
		List<OverlayOptions> options = new ArrayList<OverlayOptions>();
		if (poiResult == null || poiResult.getAllPoi() == null) return options;
		List<PoiInfo> pois = poiResult.getAllPoi();
		for (int i = 0; i < pois.size() && i < MAX_POI_SIZE; i++) {
			PoiInfo poi = pois.get(i);
			if (poi.location == null) continue;
			Bundle bundle = new Bundle();
			bundle.putInt("index", i);
			options.add(new MarkerOptions().position(poi.location).extraInfo(bundle));
		}
		return options;
	}

	/**
	 * Called with the index in getPoiResult().getAllPoi() of a tapped place; answers whether the
	 * tap was handled.
	 */
	public boolean onPoiClick(int index) {
		return false;
	}

	/**
	 * Hands a tap on one of this overlay's markers to onPoiClick.
	 */
	@Override
	public final boolean onMarkerClick(Marker marker) {
		if (!overlayList.contains(marker) || marker.getExtraInfo() == null) return false;
		return onPoiClick(marker.getExtraInfo().getInt("index"));
	}
}
