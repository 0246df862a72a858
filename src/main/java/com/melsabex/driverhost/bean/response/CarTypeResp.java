/*
 * Holds the car model list reply. Each entry pairs a text model id with its display name, and the
 * list is kept as given, with no sorting or dedupe.
 */
package com.melsabex.driverhost.bean.response;

import java.util.List;

/**
 * Reply of the car model call; error 1 is success.
 */
public class CarTypeResp {

    private int error;
    /**
     * The list order is kept as given, and nothing here checks its entries or its length.
     */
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
     * One car model.
     */
    public static class ModelsBean {

        /**
         * modelsid is a String, so ids match only by exact text. For example, "07" and "7" count
         * as different.
         */
        private String modelsid;
        private String modelsname;

        public String getModelsid() {
            return modelsid;
        }

        public void setModelsid(String modelsid) {
            this.modelsid = modelsid;
        }

        public String getModelsname() {
            return modelsname;
        }

        public void setModelsname(String modelsname) {
            this.modelsname = modelsname;
        }
    }
}
