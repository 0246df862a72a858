package com.melsabex.driverhost.bean.response;

/**
 * Reply of the Alipay result sync; error 0 is success.
 */
public class AlipaySyncResp {

    private int error;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }
}
