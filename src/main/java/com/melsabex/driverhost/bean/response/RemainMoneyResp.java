package com.melsabex.driverhost.bean.response;

/**
 * Reply of the balance call; error 1 is success, usermoney the balance as text.
 */
public class RemainMoneyResp {

    private int error;
    private String usermoney;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getUsermoney() {
        return usermoney;
    }

    public void setUsermoney(String usermoney) {
        this.usermoney = usermoney;
    }
}
