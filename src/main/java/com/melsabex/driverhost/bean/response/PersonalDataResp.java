/*
 * Holds the personal data reply. It has an int error code, a head image value at the top level,
 * and a nested bean with the company telephone.
 */
package com.melsabex.driverhost.bean.response;

/**
 * Reply of the personal data call; error 1 is success.
 */
public class PersonalDataResp {

    private int error;
    /**
     * headImg sits at the top level beside data, not inside the nested bean.
     */
    private String headImg;
    private DataBean data;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Company data shown to the driver.
     */
    public static class DataBean {

        /**
         * companyTel is kept as text, so any leading zeros or separators stay as given.
         */
        private String companyTel;

        public String getCompanyTel() {
            return companyTel;
        }

        public void setCompanyTel(String companyTel) {
            this.companyTel = companyTel;
        }
    }
}
