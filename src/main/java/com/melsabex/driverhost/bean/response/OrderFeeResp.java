/*
 * Holds a fee-rule response: an error code and message plus a list of TravelpriceBean entries.
 * Each entry is a price rule keyed by price, model and region ids, with start, mileage, waiting,
 * far-distance, time and low-speed prices. Every value in a rule is a String, so any fare
 * arithmetic must parse them and handle null or non-numeric text. No method computes anything, and
 * the outer class does not implement Serializable while TravelpriceBean does.
 */
package com.melsabex.driverhost.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 司机费用
 */
public class OrderFeeResp {

    /**
     * A primitive int, so it reads 0 when never set, whereas MyOrderResp keeps its error as a
     * String.
     */
    private int error;
    private String errorMsg;
    /**
     * May be null when never set. The getter returns the stored list reference itself, so changes
     * made through it show in this object.
     */
    private List<TravelpriceBean> travelprice;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public List<TravelpriceBean> getTravelprice() {
        return travelprice;
    }

    public void setTravelprice(List<TravelpriceBean> travelprice) {
        this.travelprice = travelprice;
    }

    /**
     * One price rule. Its accessors are declared in a different order from the fields, starting
     * with waitingskip, so member order here carries no meaning.
     */
    public static class TravelpriceBean implements Serializable {

        private String priceid;
        private String pricetype;
        private String modelid;
        private String spriceid;
        /**
         * startmileage and startprice are separate strings. Nothing here relates them to each
         * other or to mileageprice, so any pricing formula must be in code that reads this bean.
         */
        private String startmileage;
        private String startprice;
        private String waitingprice;
        /**
         * waitingskip and waitingprice are kept as text with no unit or range enforced.
         */
        private String waitingskip;
        private String mileageprice;
        /**
         * A String flag, not a boolean, so checks on it compare text, and null means it was never
         * set.
         */
        private String isopen;
        /**
         * farprice and farmileage are plain strings, and no threshold comparison is made here.
         */
        private String farprice;
        private String farmileage;
        /**
         * citycode, cityid and provinceid are three separate string ids, and nothing checks that
         * they agree with one another or with cityname and provincename.
         */
        private String citycode;
        private String cityid;
        private String provinceid;
        private String provincename;
        private String cityname;
        private String areaname;
        private String modelname;

        /**
         * timeprice and lowspeedprice follow the same String-only rule and are null when a
         * response never set them.
         */
        private String timeprice;
        private String lowspeedprice;

        public String getWaitingskip() {
            return waitingskip;
        }

        public void setWaitingskip(String waitingskip) {
            this.waitingskip = waitingskip;
        }

        public String getWaitingprice() {
            return waitingprice;
        }

        public void setWaitingprice(String waitingprice) {
            this.waitingprice = waitingprice;
        }

        public String getStartprice() {
            return startprice;
        }

        public void setStartprice(String startprice) {
            this.startprice = startprice;
        }

        public String getStartmileage() {
            return startmileage;
        }

        public void setStartmileage(String startmileage) {
            this.startmileage = startmileage;
        }

        public String getSpriceid() {
            return spriceid;
        }

        public void setSpriceid(String spriceid) {
            this.spriceid = spriceid;
        }

        public String getPricetype() {
            return pricetype;
        }

        public void setPricetype(String pricetype) {
            this.pricetype = pricetype;
        }

        public String getPriceid() {
            return priceid;
        }

        public void setPriceid(String priceid) {
            this.priceid = priceid;
        }

        public String getModelid() {
            return modelid;
        }

        public void setModelid(String modelid) {
            this.modelid = modelid;
        }

        public String getMileageprice() {
            return mileageprice;
        }

        public void setMileageprice(String mileageprice) {
            this.mileageprice = mileageprice;
        }

        public String getIsopen() {
            return isopen;
        }

        public void setIsopen(String isopen) {
            this.isopen = isopen;
        }

        public String getFarprice() {
            return farprice;
        }

        public void setFarprice(String farprice) {
            this.farprice = farprice;
        }

        public String getFarmileage() {
            return farmileage;
        }

        public void setFarmileage(String farmileage) {
            this.farmileage = farmileage;
        }

        public String getCitycode() {
            return citycode;
        }

        public void setCitycode(String citycode) {
            this.citycode = citycode;
        }

        public String getCityid() {
            return cityid;
        }

        public void setCityid(String cityid) {
            this.cityid = cityid;
        }

        public String getProvinceid() {
            return provinceid;
        }

        public void setProvinceid(String provinceid) {
            this.provinceid = provinceid;
        }

        public String getProvincename() {
            return provincename;
        }

        public void setProvincename(String provincename) {
            this.provincename = provincename;
        }

        public String getCityname() {
            return cityname;
        }

        public void setCityname(String cityname) {
            this.cityname = cityname;
        }

        public String getAreaname() {
            return areaname;
        }

        public void setAreaname(String areaname) {
            this.areaname = areaname;
        }

        public String getModelname() {
            return modelname;
        }

        public void setModelname(String modelname) {
            this.modelname = modelname;
        }

        public String getTimeprice() {
            return timeprice;
        }

        public void setTimeprice(String timeprice) {
            this.timeprice = timeprice;
        }

        public String getLowspeedprice() {
            return lowspeedprice;
        }

        public void setLowspeedprice(String lowspeedprice) {
            this.lowspeedprice = lowspeedprice;
        }
    }
}
