/*
 * Holds the car series list reply. Each entry pairs a text series id with its display name, and
 * the list is kept as given, with no sorting or dedupe.
 */
package com.melsabex.driverhost.bean.response;

import java.util.List;

/**
 * Reply of the car series call; error 1 is success.
 */
public class CarSeriesResp {

    private int error;
    /**
     * The list order is kept as given, and nothing here checks its entries or its length.
     */
    private List<SeriesBean> series;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public List<SeriesBean> getSeries() {
        return series;
    }

    public void setSeries(List<SeriesBean> series) {
        this.series = series;
    }

    /**
     * One car series.
     */
    public static class SeriesBean {

        /**
         * seriesid is a String, so ids match only by exact text. For example, "07" and "7" count
         * as different.
         */
        private String seriesid;
        private String seriesname;

        public String getSeriesid() {
            return seriesid;
        }

        public void setSeriesid(String seriesid) {
            this.seriesid = seriesid;
        }

        public String getSeriesname() {
            return seriesname;
        }

        public void setSeriesname(String seriesname) {
            this.seriesname = seriesname;
        }
    }
}
