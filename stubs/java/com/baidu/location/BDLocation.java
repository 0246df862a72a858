// Stand-in for the Baidu location SDK's BDLocation: one fix of the stand-in device (position, accuracy, speed, address).
package com.baidu.location;

/**
 * A location fix. A new instance holds no fix yet.
 */
public class BDLocation {
	double latitude = Double.MIN_VALUE;
	double longitude = Double.MIN_VALUE;
	float radius;
	float speed;
	String province;
	String city;
	String district;

	public BDLocation() {
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	/**
	 * Accuracy radius in metres.
	 */
	public float getRadius() {
		return radius;
	}

	/**
	 * Speed in km/h.
	 */
	public float getSpeed() {
		return speed;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}
}
