/*
 * Totals over a range: oilFee, oilCount, distance, fireTime and the upSeep, downSeep and hurryOil
 * counts, all as float with getters and setters and no derived values. Fields never set read 0.0f,
 * so a range with no data looks like zero use.
 */
package com.melsabex.driverhost.bean.response;

/**
 * Fuel use of the OBD box over a date range.
 */
public class YunyouhaoResp {

    private float oilFee;
    private float oilCount;
    private float distance;
    private float fireTime;
    /**
     * Counts are stored as float too, so a count of 3 reads back as 3.0f and needs a cast for
     * integer display.
     */
    private float upSeepCount;
    private float downSeepCount;
    private float hurryOilCount;

    public float getOilFee() {
        return oilFee;
    }

    public void setOilFee(float oilFee) {
        this.oilFee = oilFee;
    }

    public float getOilCount() {
        return oilCount;
    }

    public void setOilCount(float oilCount) {
        this.oilCount = oilCount;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public float getFireTime() {
        return fireTime;
    }

    public void setFireTime(float fireTime) {
        this.fireTime = fireTime;
    }

    public float getUpSeepCount() {
        return upSeepCount;
    }

    public void setUpSeepCount(float upSeepCount) {
        this.upSeepCount = upSeepCount;
    }

    public float getDownSeepCount() {
        return downSeepCount;
    }

    public void setDownSeepCount(float downSeepCount) {
        this.downSeepCount = downSeepCount;
    }

    public float getHurryOilCount() {
        return hurryOilCount;
    }

    public void setHurryOilCount(float hurryOilCount) {
        this.hurryOilCount = hurryOilCount;
    }
}
