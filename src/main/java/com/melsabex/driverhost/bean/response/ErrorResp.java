package com.melsabex.driverhost.bean.response;

/**
 * Reply of the wallet password and withdraw calls: an error code and its message.
 */
public class ErrorResp {

    private int error;
    private String errorMsg;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
