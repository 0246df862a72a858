package com.melsabex.driverhost.bean.response;

/**
 * Reply of the order state change; error is text, "1" is success.
 */
public class ChangeOrderStateResp {

    private String error;
    private String errorMsg;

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
}
