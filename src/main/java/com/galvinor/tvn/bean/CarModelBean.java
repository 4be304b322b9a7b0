/*
 * Lists car models as pairs of an id and a name. Both values are strings and have setters, so
 * callers can build or edit entries.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

/**
 * The car models a comment can be filed under.
 */
public class CarModelBean implements IResult {

    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One car model.
     */
    public static class DataBean {

        /**
         * The id is a String, not a number.
         */
        public String autoId;
        public String autoModel;

        public String getAutoId() {
            return autoId;
        }

        public void setAutoId(String autoId) {
            this.autoId = autoId;
        }

        public String getAutoModel() {
            return autoModel;
        }

        public void setAutoModel(String autoModel) {
            this.autoModel = autoModel;
        }
    }
}
