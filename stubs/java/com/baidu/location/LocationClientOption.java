// Stand-in for the Baidu location SDK's LocationClientOption: the settings a LocationClient runs with (the scan span drives its fixes).
package com.baidu.location;

/**
 * Location request settings.
 */
public class LocationClientOption {
	/**
	 * Positioning modes.
	 */
	public enum LocationMode {
		Hight_Accuracy
	}

	private String coorType = "gcj02";
	private boolean needAddress;
	private boolean openGps;
	private int scanSpan;
	private boolean locationNotify;
	private LocationMode locationMode = LocationMode.Hight_Accuracy;
	private boolean needDeviceDirect;

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public String getCoorType() {
		return coorType;
	}

	public void setIsNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}

	public boolean isNeedAddress() {
		return needAddress;
	}

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public boolean isOpenGps() {
		return openGps;
	}

	/**
	 * Milliseconds between fixes; below 1000 the client reports a single fix.
	 */
	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public int getScanSpan() {
		return scanSpan;
	}

	public void setLocationNotify(boolean locationNotify) {
		this.locationNotify = locationNotify;
	}

	public boolean isLocationNotify() {
		return locationNotify;
	}

	public void setLocationMode(LocationMode locationMode) {
		this.locationMode = locationMode;
	}

	public LocationMode getLocationMode() {
		return locationMode;
	}

	public void setNeedDeviceDirect(boolean needDeviceDirect) {
		this.needDeviceDirect = needDeviceDirect;
	}

	public boolean isNeedDeviceDirect() {
		return needDeviceDirect;
	}
}
