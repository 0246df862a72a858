/*
 * Splits a payment result map into status, memo and result strings. It also parses the result text
 * into an AlipayResultBean through GsonObjHelper so trade fields can be read from it.
 */
package com.melsabex.driverhost.bean.response;

import android.text.TextUtils;

import com.melsabex.driverhost.globle.GsonObjHelper;

import java.util.Map;

public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;
    private AlipayResultBean bean;

    public PayResult(Map<String, String> rawResult) {

        // A null map leaves all four fields null.
        if (rawResult == null) {
            return;
        }

        // Keys other than resultStatus, result and memo are ignored, and a missing key leaves its
        // field null.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);

                // Parsing happens only here, so bean stays null when the map has no result entry.
                bean = GsonObjHelper.getEntity(result, AlipayResultBean.class);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo
                + "};result={" + result + "}";
    }

    /**
     * @return the resultStatus
     */
    public String getResultStatus() {
        return resultStatus;
    }

    /**
     * @return the memo
     */
    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }

    /**
     * Reads through the parsed bean's alipay_trade_app_pay_response, and the two getters below
     * follow the same path.
     */
    public String getTradeNo() {
        return bean.getAlipay_trade_app_pay_response().getTrade_no();
    }

    public String getTimeStamp() {
        return bean.getAlipay_trade_app_pay_response().getTimestamp();
    }

    public String getOutTradeNo() {
        return bean.getAlipay_trade_app_pay_response().getOut_trade_no();
    }
}
