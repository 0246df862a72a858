package com.melsabex.driverhost.bean.response;

/**
 * Reply of the grab call: "1" grabbed, "3" already taken, "4" balance too low.
 */
public class OrderResp {

    private String error;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
