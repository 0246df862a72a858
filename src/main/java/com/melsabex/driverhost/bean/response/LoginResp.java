/*
 * Holds the login reply. error is text, and the user id and authentication values are returned as
 * plain strings.
 */
package com.melsabex.driverhost.bean.response;

/**
 * Reply of the login call; error is text, "1" is success.
 */
public class LoginResp {

    private String error;
    /**
     * userId and authentication stay null until a setter fills them, which is the default for
     * String fields in Java.
     */
    private String userId;
    private String authentication;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAuthentication() {
        return authentication;
    }

    public void setAuthentication(String authentication) {
        this.authentication = authentication;
    }
}
