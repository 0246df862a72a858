/*
 * Holds the bill reply as a two-level structure. The top level has the error code, a total count
 * and month rows, and each month row has its own list of bills. Callers reach the inner lists
 * through the getters. Nothing here sorts, checks or totals the rows.
 */
package com.melsabex.driverhost.bean.response;

import java.util.List;

/**
 * Reply of the bill call: bills grouped by month; error 1 is success.
 */
public class BillResp {

    private int error;
    /**
     * totalCount is a String, not a number, so a caller must parse it before any arithmetic, and a
     * non-numeric value fails only at that parse.
     */
    private String totalCount;
    private List<RowsBean> rows;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One month: m is "yyyy-MM", data its bills.
     */
    public static class RowsBean {

        /**
         * m is the key of the month group. All bills of that month sit in data, so the bill count
         * is the sum of the data sizes.
         */
        private String m;
        private List<DataBean> data;

        public String getM() {
            return m;
        }

        public void setM(String m) {
            this.m = m;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One bill: costtime is "yyyy-MM-dd HH:mm:ss", costmoney the amount as text.
         */
        public static class DataBean {

            /**
             * costtime and costmoney stay strings. Sorting by time or adding amounts needs parsing
             * by the caller, where a malformed value would fail.
             */
            private String costtime;
            private String costmoney;
            /**
             * costType is not read or checked anywhere in this class. It is kept as whatever text
             * fills the bean.
             */
            private String costType;

            public String getCosttime() {
                return costtime;
            }

            public void setCosttime(String costtime) {
                this.costtime = costtime;
            }

            public String getCostmoney() {
                return costmoney;
            }

            public void setCostmoney(String costmoney) {
                this.costmoney = costmoney;
            }

            public String getCostType() {
                return costType;
            }

            public void setCostType(String costType) {
                this.costType = costType;
            }
        }
    }
}
