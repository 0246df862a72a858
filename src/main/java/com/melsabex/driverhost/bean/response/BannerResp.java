package com.melsabex.driverhost.bean.response;

import java.util.List;

/**
 * Reply of the banner call; error 1 is success.
 */
public class BannerResp {

    private int error;
    private List<ModelsBean> models;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public List<ModelsBean> getModels() {
        return models;
    }

    public void setModels(List<ModelsBean> models) {
        this.models = models;
    }

    /**
     * One banner; bannerimg is an image path on the server.
     */
    public static class ModelsBean {

        private String bannerimg;

        public String getBannerimg() {
            return bannerimg;
        }

        public void setBannerimg(String bannerimg) {
            this.bannerimg = bannerimg;
        }
    }
}
