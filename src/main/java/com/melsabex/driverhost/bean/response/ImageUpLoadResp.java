package com.melsabex.driverhost.bean.response;

/**
 * Reply of the image upload; error is text, "1" is success, path the stored image path.
 */
public class ImageUpLoadResp {

    private String error;
    private String path;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
