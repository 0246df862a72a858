package com.melsabex.driverhost.bean.response;

/**
 * Reply of the Alipay top-up order call: the order text and its signature; error 1 is success.
 */
public class AlipayFetchDataResp {

    private int error;
    private String sign;
    private String signStr;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSignStr() {
        return signStr;
    }

    public void setSignStr(String signStr) {
        this.signStr = signStr;
    }
}
