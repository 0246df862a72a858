// Stand-in helper with no Baidu counterpart: reads the device location setting that LocationClient and GeoCoder report.
package com.baidu.location;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * The position the stand-in device reports. System property "driverhost.location" holds "lat,lng"
 * or a ";"-separated list of such points (a moving trip); "driverhost.location.address" holds
 * "province,city,district". Both are read at each call, so tests may change them.
 */
public final class LocationSetting {
	public static final String DEFAULT_LOCATION = "30.657,104.066";
	public static final String DEFAULT_ADDRESS = "四川省,成都市,锦江区";

	private LocationSetting() {
	}

	/**
	 * The points of the setting, in order; the first one is where the device starts.
	 */
	public static List<LatLng> points() {
		List<LatLng> points = new ArrayList<LatLng>();
		for (String point : System.getProperty("driverhost.location", DEFAULT_LOCATION).split(";")) {
			if (point.trim().isEmpty()) continue;
			String[] parts = point.split(",");
			points.add(new LatLng(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())));
		}
		return points;
	}

	/**
	 * Province, city and district of the device, always three entries.
	 */
	public static String[] address() {
		String[] parts = System.getProperty("driverhost.location.address", DEFAULT_ADDRESS).split(",", -1);
		String[] address = new String[]{"", "", ""};
		for (int i = 0; i < address.length && i < parts.length; i++) {
			address[i] = parts[i].trim();
		}
		return address;
	}
}
