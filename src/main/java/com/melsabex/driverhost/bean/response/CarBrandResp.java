/*
 * Holds the car brand list reply. Each entry pairs a text id with a display name, and the code
 * shown does not check, sort or dedupe the list.
 */
package com.melsabex.driverhost.bean.response;

import java.util.List;

/**
 * Reply of the car brand call; error 1 is success.
 */
public class CarBrandResp {

    private int error;
    /**
     * The list order is kept as given, and the same brand could appear twice because nothing here
     * removes duplicates.
     */
    private List<BrandsBean> brands;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public List<BrandsBean> getBrands() {
        return brands;
    }

    public void setBrands(List<BrandsBean> brands) {
        this.brands = brands;
    }

    /**
     * One car brand.
     */
    public static class BrandsBean {

        /**
         * brandid is a String, so ids match only by exact text. For example, "07" and "7" count as
         * different.
         */
        private String brandid;
        private String brandname;

        public String getBrandid() {
            return brandid;
        }

        public void setBrandid(String brandid) {
            this.brandid = brandid;
        }

        public String getBrandname() {
            return brandname;
        }

        public void setBrandname(String brandname) {
            this.brandname = brandname;
        }
    }
}
