/*
 * Holds one page of open orders. Each order carries the user's contact, goods and vehicle names,
 * the start point with text coordinates, the total fee and a list of unloading points. The order
 * and its points implement Serializable, so a single order can be handed to another screen with
 * its stops. The outer reply is not Serializable and cannot be passed whole.
 */
package com.melsabex.driverhost.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the open order list; error 1 is success, page the number of pages.
 */
public class QuickOrderResp {

    private int error;
    /**
     * page is the number of pages, not the current page and not an order count. A next page exists
     * only while the loaded page index is below it. If a reply never sets page, the int defaults
     * to 0.
     */
    private int page;
    /**
     * One page of orders in the order given. Nothing here checks for an empty list, sorts it or
     * removes duplicates.
     */
    private List<OrdersBean> orders;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<OrdersBean> getOrders() {
        return orders;
    }

    public void setOrders(List<OrdersBean> orders) {
        this.orders = orders;
    }

    /**
     * One open order; passed between screens, so Serializable. ordertype "2" is a ride.
     */
    public static class OrdersBean implements Serializable {

        private String orderid;
        /**
         * ordertype is compared as a String, so only the exact text "2" marks a ride. Values such
         * as " 2" or "02" do not.
         */
        private String ordertype;
        /**
         * headimg is kept as returned, and no path is built or checked here.
         */
        private String headimg;
        private String username;
        /**
         * usertel stays text, so leading zeros and separators are kept exactly as sent.
         */
        private String usertel;
        private String goodsname;
        private String modelsname;
        /**
         * starttime stays text. Any sorting or time maths needs a parse by the caller, where a
         * malformed value would fail.
         */
        private String starttime;
        private String startaddress;
        /**
         * startlat and startlng are strings. Map or distance code must turn them into doubles, for
         * example with Double.parseDouble, which throws on empty or non-numeric text.
         */
        private String startlat;
        private String startlng;
        /**
         * expensesall is the total fee as text, so it must be parsed before any sum or comparison.
         */
        private String expensesall;
        /**
         * The stops after the start point, in list order. An order with several stops has several
         * entries here, and the field can be null if no list was set.
         */
        private List<UnloadingPointBean> unloadingPoint;

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public String getOrdertype() {
            return ordertype;
        }

        public void setOrdertype(String ordertype) {
            this.ordertype = ordertype;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getUsertel() {
            return usertel;
        }

        public void setUsertel(String usertel) {
            this.usertel = usertel;
        }

        public String getGoodsname() {
            return goodsname;
        }

        public void setGoodsname(String goodsname) {
            this.goodsname = goodsname;
        }

        public String getModelsname() {
            return modelsname;
        }

        public void setModelsname(String modelsname) {
            this.modelsname = modelsname;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public String getStartaddress() {
            return startaddress;
        }

        public void setStartaddress(String startaddress) {
            this.startaddress = startaddress;
        }

        public String getStartlat() {
            return startlat;
        }

        public void setStartlat(String startlat) {
            this.startlat = startlat;
        }

        public String getStartlng() {
            return startlng;
        }

        public void setStartlng(String startlng) {
            this.startlng = startlng;
        }

        public String getExpensesall() {
            return expensesall;
        }

        public void setExpensesall(String expensesall) {
            this.expensesall = expensesall;
        }

        public List<UnloadingPointBean> getUnloadingPoint() {
            return unloadingPoint;
        }

        public void setUnloadingPoint(List<UnloadingPointBean> unloadingPoint) {
            this.unloadingPoint = unloadingPoint;
        }

        /**
         * One unloading point with its coordinates as text.
         */
        public static class UnloadingPointBean implements Serializable {

            private String pointtxt;
            /**
             * lat and lng are text like the start coordinates, so they need the same parse before
             * they are used on a map.
             */
            private String lat;
            private String lng;

            public String getPointtxt() {
                return pointtxt;
            }

            public void setPointtxt(String pointtxt) {
                this.pointtxt = pointtxt;
            }

            public String getLat() {
                return lat;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }

            public String getLng() {
                return lng;
            }

            public void setLng(String lng) {
                this.lng = lng;
            }
        }
    }
}
