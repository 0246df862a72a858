/*
 * Holds the box's last position with dayDistance and an inDate text. Latitude and longitude are
 * doubles, so an unset position reads as 0.0, 0.0 rather than null.
 */
package com.melsabex.driverhost.bean.response;

/**
 * The vehicle's last position from the OBD box, in Baidu coordinates.
 */
public class YunjianhuResp {

    private double baiduLAT;
    private double baiduLNG;
    private String dayDistance;
    /**
     * Kept as text and not parsed here.
     */
    private String inDate;

    public double getBaiduLAT() {
        return baiduLAT;
    }

    public void setBaiduLAT(double baiduLAT) {
        this.baiduLAT = baiduLAT;
    }

    public double getBaiduLNG() {
        return baiduLNG;
    }

    public void setBaiduLNG(double baiduLNG) {
        this.baiduLNG = baiduLNG;
    }

    public String getDayDistance() {
        return dayDistance;
    }

    public void setDayDistance(String dayDistance) {
        this.dayDistance = dayDistance;
    }

    public String getInDate() {
        return inDate;
    }

    public void setInDate(String inDate) {
        this.inDate = inDate;
    }
}
