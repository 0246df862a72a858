// Stand-in for the Baidu search SDK's GeoCoder: geocodes over stubs/resources (the places of baidu-pois.json and the district centres of citypicker-data.json) and answers on the main thread.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Geocoder. An address in the asked city is found at the known place it names (by name, or by
 * its address after the district), else at the centre of the district it names, else not at all.
 * A reverse geocode answers the district whose centre is nearest.
 */
public class GeoCoder {
	/** The data file's provinces, cities and districts. */
	private static final class Data {
		List<Region> provinces;
	}

	private static final class Region {
		String name;
		List<Region> cities;
		List<Region> districts;
		double lat;
		double lng;
	}

	private static Data data;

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
		LatLng found = find(option.city, option.address);
		final GeoCodeResult result = new GeoCodeResult(found == null ? SearchResult.ERRORNO.RESULT_NOT_FOUND
				: SearchResult.ERRORNO.NO_ERROR, option.address, found);
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) listener.onGetGeoCodeResult(result);
			}
		});
		return true;
	}

	public boolean reverseGeoCode(ReverseGeoCodeOption option) {
		String[] nearest = null;
		double best = Double.MAX_VALUE;
		for (Region province : data().provinces) {
			for (Region city : province.cities) {
				for (Region district : city.districts) {
					double distance = DistanceUtil.getDistance(option.location, new LatLng(district.lat, district.lng));
					if (distance < best) {
						best = distance;
						nearest = new String[]{province.name, city.name, district.name};
					}
				}
			}
		}
		final ReverseGeoCodeResult result = new ReverseGeoCodeResult(nearest[0] + nearest[1] + nearest[2], nearest[2], option.location);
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

	/** Where the address lies in the named city, or null. */
	private static LatLng find(String cityName, String address) {
		for (Region province : data().provinces) {
			for (Region city : province.cities) {
				if (!city.name.equals(cityName)) {
					continue;
				}
				for (PoiInfo place : PoiSearch.places()) {
					for (Region district : city.districts) {
						int at = place.address.indexOf(district.name);
						if (at >= 0 && (address.contains(place.name)
								|| address.contains(place.address.substring(at + district.name.length())))) {
							return place.location;
						}
					}
				}
				for (Region district : city.districts) {
					if (address.contains(district.name)) {
						return new LatLng(district.lat, district.lng);
					}
				}
			}
		}
		return null;
	}

	/** The regions of the data file, read once. */
	private static synchronized Data data() {
		if (data == null) {
			try (Reader reader = new InputStreamReader(GeoCoder.class.getClassLoader().getResourceAsStream("citypicker-data.json"), StandardCharsets.UTF_8)) {
				data = new Gson().fromJson(reader, Data.class);
			} catch (java.io.IOException e) {
				throw new IllegalStateException("citypicker-data.json unreadable", e);
			}
		}
		return data;
	}
}
