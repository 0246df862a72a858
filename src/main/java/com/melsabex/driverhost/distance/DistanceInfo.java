/*
 * Plain holder that pairs an integer id with a float distance and a longitude/latitude pair
 * through getters and setters; toString prints all four fields in one bracketed line.
 */
package com.melsabex.driverhost.distance;

/**
 * id和距离的对应关系
 * */
public class DistanceInfo {
	private int id;
	private float distance;//距离
	private double longitude;//经度
	private double latitude;//纬度

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public float getDistance() {
		return distance;
	}

	public void setDistance(float distance) {
		this.distance = distance;
	}
	
	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	@Override
	public String toString() {
		// Fields are joined in the order id, distance, longitude, latitude.
		return "DistanceInfo [id=" + id + ", distance=" + distance + ", longitude=" + longitude + ", latitude=" + latitude+"]";
	}
}
