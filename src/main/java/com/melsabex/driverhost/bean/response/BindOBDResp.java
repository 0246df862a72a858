package com.melsabex.driverhost.bean.response;

/**
 * Reply of the OBD bind and unbind calls; error 1 is success.
 */
public class BindOBDResp {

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
