package com.melsabex.driverhost.bean.response;

/**
 * Reply of the alert settings save; error 0 is success.
 */
public class SetUserSettingResp {

    private int error;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }
}
