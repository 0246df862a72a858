/*
 * Plain holder of the version check reply, with a getter and setter for each field and no checks
 * or derived values. Until setError is called, error holds the int default 0, which is not the
 * success value 1.
 */
package com.melsabex.driverhost.bean.response;

/**
 * Reply of the version check; error 1 is success. It also carries the driver's state and OBD id.
 */
public class VersionResp {

    private int error;
    /**
     * Kept as text and shown after a "v" in the update prompt's message.
     */
    private String versionCode;
    private String versionurl;
    private String authentication;
    private String OBDID;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionurl() {
        return versionurl;
    }

    public void setVersionurl(String versionurl) {
        this.versionurl = versionurl;
    }

    public String getAuthentication() {
        return authentication;
    }

    public void setAuthentication(String authentication) {
        this.authentication = authentication;
    }

    public String getOBDID() {
        return OBDID;
    }

    public void setOBDID(String OBDID) {
        this.OBDID = OBDID;
    }
}
