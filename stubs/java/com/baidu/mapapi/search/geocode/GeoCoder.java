// Stand-in for the Baidu search SDK's GeoCoder: answers from the device location setting (the current point and its province/city/district) on the main thread.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.LocationSetting;
import com.baidu.mapapi.search.core.SearchResult;

/**
 * Geocoder. Any non-empty address is found at the device's current point; an empty one is not
 * found. A reverse geocode answers the device's province, city and district.
 */
public class GeoCoder {
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private OnGetGeoCoderResultListener listener;

	GeoCoder() {
	}

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	public boolean geocode(GeoCodeOption option) {
		final GeoCodeResult result;
		if (option.address == null || option.address.isEmpty()) {
			result = new GeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, option.address, null);
		} else {
			result = new GeoCodeResult(SearchResult.ERRORNO.NO_ERROR, option.address, LocationSetting.points().get(0));
		}
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) listener.onGetGeoCodeResult(result);
			}
		});
		return true;
	}

	public boolean reverseGeoCode(ReverseGeoCodeOption option) {
		String[] address = LocationSetting.address();
		final ReverseGeoCodeResult result = new ReverseGeoCodeResult(address[0] + address[1] + address[2], address[2], option.location);
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) listener.onGetReverseGeoCodeResult(result);
			}
		});
		return true;
	}

	/**
	 * Stops answering: results still due are dropped.
	 */
	public void destroy() {
		listener = null;
	}
}
