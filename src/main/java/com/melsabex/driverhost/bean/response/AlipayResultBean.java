/*
 * Maps the result that the Alipay client returns after a payment. The outer bean only wraps one
 * nested bean, which holds the trade details as plain strings.
 */
package com.melsabex.driverhost.bean.response;

/**
 * The "result" JSON that the Alipay client hands back after a payment.
 */
public class AlipayResultBean {

    /**
     * The nested trade details. The field names keep the underscores that the getters and setters
     * also use.
     */
    private AlipayTradeAppPayResponseBean alipay_trade_app_pay_response;

    public AlipayTradeAppPayResponseBean getAlipay_trade_app_pay_response() {
        return alipay_trade_app_pay_response;
    }

    public void setAlipay_trade_app_pay_response(AlipayTradeAppPayResponseBean alipay_trade_app_pay_response) {
        this.alipay_trade_app_pay_response = alipay_trade_app_pay_response;
    }

    /**
     * Trade details of the payment.
     */
    public static class AlipayTradeAppPayResponseBean {

        /**
         * trade_no and out_trade_no are kept as separate strings. Nothing here compares or links
         * them.
         */
        private String trade_no;
        /**
         * timestamp stays as raw text, and this class never parses it into a date.
         */
        private String timestamp;
        private String out_trade_no;

        public String getTrade_no() {
            return trade_no;
        }

        public void setTrade_no(String trade_no) {
            this.trade_no = trade_no;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public void setOut_trade_no(String out_trade_no) {
            this.out_trade_no = out_trade_no;
        }
    }
}
