package com.melsabex.driverhost.bean.response;

/**
 * Reply of the feedback call; error 1 is success.
 */
public class FeedBackResp {

    private int error;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }
}
