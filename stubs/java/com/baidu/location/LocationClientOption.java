// Stand-in for the Baidu location SDK's LocationClientOption: the settings a LocationClient runs with (the scan span drives its fixes).
package com.baidu.location;

/**
 * Location request settings. The device stand-in always reports a fix with its address, so only
 * the scan span is kept.
 */
public class LocationClientOption {
	/**
	 * Positioning modes.
	 */
	public enum LocationMode {
		Hight_Accuracy
	}

	private int scanSpan;

	public void setCoorType(String coorType) {
	}

	public void setIsNeedAddress(boolean needAddress) {
	}

	public void setOpenGps(boolean openGps) {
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
	}

	public void setLocationMode(LocationMode locationMode) {
	}

	public void setNeedDeviceDirect(boolean needDeviceDirect) {
	}
}
