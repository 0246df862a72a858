/*
 * Holds the goods vehicle type reply. Only the entry class implements Serializable, so single
 * entries can be put into an Intent or Bundle. The outer reply cannot be serialised whole.
 */
package com.melsabex.driverhost.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the goods type call; error 1 is success.
 */
public class GoodTypeResp {

    private int error;
    /**
     * The list is named brands, but its entries carry model and series fields, not brand fields.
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
     * One goods vehicle type; passed between screens, so Serializable.
     */
    public static class BrandsBean implements Serializable {

        private String modelsname;
        /**
         * seriesid and modelsid are both text ids kept side by side. modelsname is the text shown
         * for the entry.
         */
        private String seriesid;
        private String modelsid;

        /**
         * Every field is a String. Because the class needs no other types to serialise, it stays
         * Serializable as written.
         */
        public String getModelsname() {
            return modelsname;
        }

        public void setModelsname(String modelsname) {
            this.modelsname = modelsname;
        }

        public String getSeriesid() {
            return seriesid;
        }

        public void setSeriesid(String seriesid) {
            this.seriesid = seriesid;
        }

        public String getModelsid() {
            return modelsid;
        }

        public void setModelsid(String modelsid) {
            this.modelsid = modelsid;
        }
    }
}
