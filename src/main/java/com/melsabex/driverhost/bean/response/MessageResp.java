/*
 * Holds the SMS code reply. Every field is a String, so error is compared as text, not as a
 * number.
 */
package com.melsabex.driverhost.bean.response;

/**
 * Reply of the SMS code call; error is text, "1" is success.
 */
public class MessageResp {

    private String error;
    /**
     * code holds the code text from the reply, and errorMsg holds the message for a failed
     * request. Both stay null if the reply leaves them out.
     */
    private String code;
    private String errorMsg;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
