/*
 * Models one page of an order listing: a page number, an error code and message, and a list of
 * rows. Each row is an order with its start point, parties, goods, vehicle model, fee breakdown
 * and unloading points. MyOrderResp holds RowsBean entries, and each RowsBean holds its own lists
 * of ExpensesListBean and UnloadingPointBean. All members are private fields with plain accessors,
 * so nothing ties the lists together beyond the orderid each nested entry carries. Only the nested
 * types implement Serializable, so a single row can be serialized apart from the page.
 */
package com.melsabex.driverhost.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 我的订单
 */
public class MyOrderResp {

    /**
     * A primitive int, so it reads 0 when never set. Nothing here ties it to the size of rows.
     */
    private int page;
    /**
     * Held as a String here, unlike the int error in DriverInfoResp and OrderFeeResp, so a success
     * check against this class compares text.
     */
    private String error;
    private String errorMsg;
    /**
     * May be null when never set. The getter returns the field as is and creates no empty list, so
     * a caller iterating it must check first.
     */
    private List<RowsBean> rows;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes to it show through this
     * object.
     */
    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One order in the listing. It mixes lowercase fields with capitalized UserName, UserTel,
     * HeadImg and UnloadingPoint, and each accessor name follows its field's own spelling.
     */
    public static class RowsBean implements Serializable {

        private String orderid;
        private String startaddress;
        /**
         * Start coordinates are strings, as are the lat and lng of each unloading point, so map
         * use needs parsing and handling of null or malformed text.
         */
        private String startlat;
        private String startlng;
        private String starttime;
        /**
         * user2id and user1id are separate String ids, and no relation between them is checked
         * here.
         */
        private String user2id;
        private String user1id;
        private String orderstate;
        /**
         * Typed Object while indate is a String, so a caller must check the runtime type before
         * treating it as a date string.
         */
        private Object recdate;
        private String indate;
        private String goodsid;
        /**
         * ordernum is a separate String from orderid, and neither is parsed or checked here.
         */
        private String ordernum;
        private String carmodel;
        private String modelsname;
        /**
         * expensesname and expensesmoney on the row are Object, while the same names in
         * ExpensesListBean are Strings. The per-item values live in expensesList, and these
         * row-level fields may hold something else or null.
         */
        private Object expensesname;
        private Object expensesmoney;
        /**
         * Each nested bean has its own row_number field, separate from this one, and none is kept
         * in step with list positions here.
         */
        private String row_number;
        /**
         * A String total kept apart from expensesList. No code here sums the list or checks that
         * it matches this value.
         */
        private String expensesall;
        private String cartype;
        private String usercompany;
        private String UserName;
        private String UserTel;
        private String HeadImg;
        private String goodsname;
        private String goodschild;
        /**
         * Both lists may be null when never set, and their accessors return and store the list
         * reference without copying.
         */
        private List<ExpensesListBean> expensesList;
        private List<UnloadingPointBean> UnloadingPoint;

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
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

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public String getUser2id() {
            return user2id;
        }

        public void setUser2id(String user2id) {
            this.user2id = user2id;
        }

        public String getUser1id() {
            return user1id;
        }

        public void setUser1id(String user1id) {
            this.user1id = user1id;
        }

        public String getOrderstate() {
            return orderstate;
        }

        public void setOrderstate(String orderstate) {
            this.orderstate = orderstate;
        }

        public Object getRecdate() {
            return recdate;
        }

        public void setRecdate(Object recdate) {
            this.recdate = recdate;
        }

        public String getIndate() {
            return indate;
        }

        public void setIndate(String indate) {
            this.indate = indate;
        }

        public String getGoodsid() {
            return goodsid;
        }

        public void setGoodsid(String goodsid) {
            this.goodsid = goodsid;
        }

        public String getOrdernum() {
            return ordernum;
        }

        public void setOrdernum(String ordernum) {
            this.ordernum = ordernum;
        }

        public String getCarmodel() {
            return carmodel;
        }

        public void setCarmodel(String carmodel) {
            this.carmodel = carmodel;
        }

        public String getModelsname() {
            return modelsname;
        }

        public void setModelsname(String modelsname) {
            this.modelsname = modelsname;
        }

        public Object getExpensesname() {
            return expensesname;
        }

        public void setExpensesname(Object expensesname) {
            this.expensesname = expensesname;
        }

        public Object getExpensesmoney() {
            return expensesmoney;
        }

        public void setExpensesmoney(Object expensesmoney) {
            this.expensesmoney = expensesmoney;
        }

        public String getRow_number() {
            return row_number;
        }

        public void setRow_number(String row_number) {
            this.row_number = row_number;
        }

        public String getExpensesall() {
            return expensesall;
        }

        public void setExpensesall(String expensesall) {
            this.expensesall = expensesall;
        }

        public String getCartype() {
            return cartype;
        }

        public void setCartype(String cartype) {
            this.cartype = cartype;
        }

        public String getUsercompany() {
            return usercompany;
        }

        public void setUsercompany(String usercompany) {
            this.usercompany = usercompany;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getUserTel() {
            return UserTel;
        }

        public void setUserTel(String UserTel) {
            this.UserTel = UserTel;
        }

        public String getHeadImg() {
            return HeadImg;
        }

        public void setHeadImg(String HeadImg) {
            this.HeadImg = HeadImg;
        }

        public String getGoodsname() {
            return goodsname;
        }

        public void setGoodsname(String goodsname) {
            this.goodsname = goodsname;
        }

        public String getGoodschild() {
            return goodschild;
        }

        public void setGoodschild(String goodschild) {
            this.goodschild = goodschild;
        }

        public List<ExpensesListBean> getExpensesList() {
            return expensesList;
        }

        public void setExpensesList(List<ExpensesListBean> expensesList) {
            this.expensesList = expensesList;
        }

        /**
         * The getter name follows the capitalized field UnloadingPoint, not the lowercase style of
         * the other fields.
         */
        public List<UnloadingPointBean> getUnloadingPoint() {
            return UnloadingPoint;
        }

        public void setUnloadingPoint(List<UnloadingPointBean> UnloadingPoint) {
            this.UnloadingPoint = UnloadingPoint;
        }

        /**
         * One fee item of an order. Every field is a String, so expensesmoney must be parsed
         * before any arithmetic, and expensestype values are not limited here.
         */
        public static class ExpensesListBean implements Serializable {

            private String expensesid;
            private String expensesname;
            private String expensesmoney;
            /**
             * Repeats an order id, but nothing here enforces that it equals the enclosing
             * RowsBean's orderid.
             */
            private String orderid;
            private String expensestype;
            private String row_number;

            public String getExpensesid() {
                return expensesid;
            }

            public void setExpensesid(String expensesid) {
                this.expensesid = expensesid;
            }

            public String getExpensesname() {
                return expensesname;
            }

            public void setExpensesname(String expensesname) {
                this.expensesname = expensesname;
            }

            public String getExpensesmoney() {
                return expensesmoney;
            }

            public void setExpensesmoney(String expensesmoney) {
                this.expensesmoney = expensesmoney;
            }

            public String getOrderid() {
                return orderid;
            }

            public void setOrderid(String orderid) {
                this.orderid = orderid;
            }

            public String getExpensestype() {
                return expensestype;
            }

            public void setExpensestype(String expensestype) {
                this.expensestype = expensestype;
            }

            public String getRow_number() {
                return row_number;
            }

            public void setRow_number(String row_number) {
                this.row_number = row_number;
            }
        }

        /**
         * One stop of an order, holding coordinates, pointtxt, contacts and tel. pointtype is a
         * free String, and the sequence of stops is only the order of the list.
         */
        public static class UnloadingPointBean implements Serializable {

            private String pointid;
            private String orderid;
            private String lat;
            private String lng;
            private String pointtxt;
            private String contacts;
            private String tel;
            private String pointtype;
            private String row_number;

            public String getPointid() {
                return pointid;
            }

            public void setPointid(String pointid) {
                this.pointid = pointid;
            }

            public String getOrderid() {
                return orderid;
            }

            public void setOrderid(String orderid) {
                this.orderid = orderid;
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

            public String getPointtxt() {
                return pointtxt;
            }

            public void setPointtxt(String pointtxt) {
                this.pointtxt = pointtxt;
            }

            public String getContacts() {
                return contacts;
            }

            public void setContacts(String contacts) {
                this.contacts = contacts;
            }

            public String getTel() {
                return tel;
            }

            public void setTel(String tel) {
                this.tel = tel;
            }

            public String getPointtype() {
                return pointtype;
            }

            public void setPointtype(String pointtype) {
                this.pointtype = pointtype;
            }

            public String getRow_number() {
                return row_number;
            }

            public void setRow_number(String row_number) {
                this.row_number = row_number;
            }
        }
    }
}
