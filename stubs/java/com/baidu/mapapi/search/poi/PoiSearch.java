// Stand-in for the Baidu search SDK's PoiSearch: answers nearby and detail searches from stubs/resources/baidu-pois.json on the main thread.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * POI search over a small list of places near the default device location.
 */
public class PoiSearch {
	/** One place as the data file holds it. */
	private static final class Place {
		String uid;
		String name;
		String address;
		double lat;
		double lng;
	}

	private static List<PoiInfo> places;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private OnGetPoiSearchResultListener listener;

	PoiSearch() {
	}

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	/**
	 * Places whose name contains the keyword within the radius of the location, nearest first,
	 * one page of them. No place on the page gives RESULT_NOT_FOUND.
	 */
	public boolean searchNearby(PoiNearbySearchOption option) {
		final LatLng center = option.location;
		List<PoiInfo> found = new ArrayList<PoiInfo>();
		for (PoiInfo poi : places()) {
			if (poi.name.contains(option.keyword) && DistanceUtil.getDistance(center, poi.location) <= option.radius) {
				found.add(poi);
			}
		}
		Collections.sort(found, new Comparator<PoiInfo>() {
			@Override
			public int compare(PoiInfo a, PoiInfo b) {
				return Double.compare(DistanceUtil.getDistance(center, a.location), DistanceUtil.getDistance(center, b.location));
			}
		});
		int totalPages = (found.size() + option.pageCapacity - 1) / option.pageCapacity;
		int from = option.pageNum * option.pageCapacity;
		final PoiResult result;
		if (from >= found.size()) {
			result = new PoiResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null, totalPages);
		} else {
			List<PoiInfo> page = new ArrayList<PoiInfo>(found.subList(from, Math.min(found.size(), from + option.pageCapacity)));
			result = new PoiResult(SearchResult.ERRORNO.NO_ERROR, page, totalPages);
		}
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) listener.onGetPoiResult(result);
			}
		});
		return true;
	}

	/**
	 * The place with the uid, or RESULT_NOT_FOUND.
	 */
	public boolean searchPoiDetail(PoiDetailSearchOption option) {
		PoiInfo match = null;
		for (PoiInfo poi : places()) {
			if (poi.uid.equals(option.uid)) match = poi;
		}
		final PoiDetailResult result = new PoiDetailResult(match);
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) listener.onGetPoiDetailResult(result);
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

	/**
	 * The places of the data file, read once; the geocoder finds addresses among them too.
	 */
	public static synchronized List<PoiInfo> places() {
		if (places == null) {
			Place[] data;
			try (Reader reader = new InputStreamReader(PoiSearch.class.getClassLoader().getResourceAsStream("baidu-pois.json"), StandardCharsets.UTF_8)) {
				data = new Gson().fromJson(reader, Place[].class);
			} catch (java.io.IOException e) {
				throw new IllegalStateException("baidu-pois.json unreadable", e);
			}
			List<PoiInfo> list = new ArrayList<PoiInfo>();
			for (Place place : data) {
				PoiInfo poi = new PoiInfo();
				poi.uid = place.uid;
				poi.name = place.name;
				poi.address = place.address;
				poi.location = new LatLng(place.lat, place.lng);
				list.add(poi);
			}
			places = list;
		}
		return places;
	}
}
