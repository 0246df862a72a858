package com.melsabex.driverhost.bean.response;

import java.util.List;

/**
 * Reply of the alert settings call: the alert types switched on.
 */
public class UserSettingResp {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One alert type that is switched on.
     */
    public static class ResultBean {

        private int cwalamType;

        public int getCwalamType() {
            return cwalamType;
        }

        public void setCwalamType(int cwalamType) {
            this.cwalamType = cwalamType;
        }
    }
}
