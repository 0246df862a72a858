/*
 * One page of trip records: total counts every record while rows holds only the page returned, so
 * a list is complete once the rows gathered reach total. Each row keeps all its values, numbers
 * included, as text, so a screen must parse mileage, oil and fee itself before doing arithmetic
 * with them.
 */
package com.melsabex.driverhost.bean.response;

import java.util.List;

/**
 * Reply of the trip record call: one page of rows and the total count.
 */
public class XingChengJiLuResp {

    /**
     * Defaults to 0 when never set, which reads the same as an empty result.
     */
    private int total;
    /**
     * Null, not an empty list, until setRows is called.
     */
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One trip: times as text, mileage in km, oil in litres, fee in yuan.
     */
    public static class RowsBean {

        private String _begindate;
        private String _beginaddress;
        private String _enddate;
        private String _endaddress;
        /**
         * Text in km: Float.parseFloat("12.5") gives 12.5, while empty text makes it throw
         * NumberFormatException.
         */
        private String _mileage;
        private String _traveloil;
        private String _countoilfee;

        public String get_begindate() {
            return _begindate;
        }

        public void set_begindate(String _begindate) {
            this._begindate = _begindate;
        }

        public String get_beginaddress() {
            return _beginaddress;
        }

        public void set_beginaddress(String _beginaddress) {
            this._beginaddress = _beginaddress;
        }

        public String get_enddate() {
            return _enddate;
        }

        public void set_enddate(String _enddate) {
            this._enddate = _enddate;
        }

        public String get_endaddress() {
            return _endaddress;
        }

        public void set_endaddress(String _endaddress) {
            this._endaddress = _endaddress;
        }

        public String get_mileage() {
            return _mileage;
        }

        public void set_mileage(String _mileage) {
            this._mileage = _mileage;
        }

        public String get_traveloil() {
            return _traveloil;
        }

        public void set_traveloil(String _traveloil) {
            this._traveloil = _traveloil;
        }

        public String get_countoilfee() {
            return _countoilfee;
        }

        public void set_countoilfee(String _countoilfee) {
            this._countoilfee = _countoilfee;
        }
    }
}
