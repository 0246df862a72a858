/*
 * Holds the top-up order reply: an int result code and a nested group of pay request fields, all
 * plain text with getters and setters and no checks. parm is a separate object, so it stays null
 * until setParm is called, and a caller must check getParm() for null before reading its fields.
 */
package com.melsabex.driverhost.bean.response;

/**
 * Reply of the WeChat top-up order call; error 1 is success.
 */
public class WeChatPayResp {

    private int error;
    /**
     * Null when never set, so error and parm are read separately.
     */
    private ParmBean parm;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public ParmBean getParm() {
        return parm;
    }

    public void setParm(ParmBean parm) {
        this.parm = parm;
    }

    /**
     * Fields of the WeChat pay request.
     */
    public static class ParmBean {

        private String appid;
        private String mch_id;
        private String prepay_id;
        private String nonce_str;
        /**
         * Kept as text like every other field here, so this class does no number conversion.
         */
        private String timeSpan;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getMch_id() {
            return mch_id;
        }

        public void setMch_id(String mch_id) {
            this.mch_id = mch_id;
        }

        public String getPrepay_id() {
            return prepay_id;
        }

        public void setPrepay_id(String prepay_id) {
            this.prepay_id = prepay_id;
        }

        public String getNonce_str() {
            return nonce_str;
        }

        public void setNonce_str(String nonce_str) {
            this.nonce_str = nonce_str;
        }

        public String getTimeSpan() {
            return timeSpan;
        }

        public void setTimeSpan(String timeSpan) {
            this.timeSpan = timeSpan;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
