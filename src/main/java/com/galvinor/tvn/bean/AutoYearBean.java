package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

/**
 * Model years of a car series, as the car service returns them.
 */
public class AutoYearBean implements IResult {

    /**
     * This bean has no response code or message, only the data list.
     */
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One model year: the value sent back to the server and its label.
     */
    public static class DataBean {

        /**
         * The int is the value sent back to the server; the text is only the label shown to the
         * user.
         */
        public int modelYearValue;
        public String modelYearText;

        public int getModelYearValue() {
            return modelYearValue;
        }

        public String getModelYearText() {
            return modelYearText;
        }
    }
}
