package com.melsabex.driverhost.distance;

/**
 * <p>
 * Description: 地理位置坐标
 * </p>
 *
 */
public class GeoPoint {
    /**
     * 纬度
     */
    public double latitude;
    /**
     * 经度
     */
    public double longitude;
}
