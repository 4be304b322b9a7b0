package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

/**
 * Response whose payload is the user's company tags.
 */
public class EnterpriseTagBean implements IResult {

    public int responseCode;
    public String responseMessage;
    public List<ResponseDataBean> responseData;

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public List<ResponseDataBean> getResponseData() {
        return responseData;
    }

    /**
     * One tag and how many companies it holds; isSelected is the screen's own selection.
     */
    public static class ResponseDataBean {

        public int id;
        public String tagName;
        /**
         * counts is 0 when absent, which is the same as a tag with no companies.
         */
        public int counts;
        /**
         * isSelected has no getter, so it is read and written as a field. It stays false until the
         * screen sets it.
         */
        public boolean isSelected;

        public int getId() {
            return id;
        }

        public String getTagName() {
            return tagName;
        }

        public int getCounts() {
            return counts;
        }
    }
}
