/*
 * Holds a result with an int code, a message and a list of entries, each with an int id, a title,
 * a job title and a list of image path strings. Fields are public and the accessors pass values
 * through unchanged.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

public class ExpertListBean implements IResult {

    public int responseCode;
    public String responseMessage;
    public List<ResponseDataBean> responseData;

    public int getResponseCode() {
        return responseCode;
    }

    public List<ResponseDataBean> getResponseData() {
        return responseData;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseData(List<ResponseDataBean> responseData) {
        this.responseData = responseData;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public static class ResponseDataBean {

        public int id;
        public String jobTitle;
        public String title;
        /**
         * A list rather than a single string, so an entry can carry zero, one or many paths. It is
         * null until set. Code taking the first path must check for both null and an empty list,
         * since an empty list has no index 0.
         */
        public List<String> logoImagePath;

        public int getId() {
            return id;
        }

        public String getJobTitle() {
            return jobTitle;
        }

        public List<String> getLogoImagePath() {
            return logoImagePath;
        }

        public String getTitle() {
            return title;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setJobTitle(String jobTitle) {
            this.jobTitle = jobTitle;
        }

        public void setLogoImagePath(List<String> logoImagePath) {
            this.logoImagePath = logoImagePath;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
