package com.melsabex.driverhost.bean.response;

/**
 * One item of the cloud check: what was checked and its result.
 */
public class YunTijianResp {

    private String name;
    private String result;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
