/*
 * Wraps a response: responseCode, responseMessage and a responseData object that describes a
 * person's card (company name, head image, job title, landing page URL, user id and user name). No
 * code here links responseCode to whether responseData is filled, so callers should check both the
 * code and responseData for null.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

public class CardShareInfoEntity implements IResult {

    /**
     * 0 when never set, and the meaning of its values is not defined in this class.
     */
    public int responseCode;
    public String responseMessage;
    public ResponseDataBean responseData;

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public ResponseDataBean getResponseData() {
        return responseData;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public void setResponseData(ResponseDataBean responseData) {
        this.responseData = responseData;
    }

    /**
     * Nested ResponseDataBean classes with this same simple name exist in several beans here, so
     * code that uses more than one must qualify it with the outer class.
     */
    public static class ResponseDataBean {

        public String companyName;
        public String headImage;
        public String jobTitle;
        /**
         * A plain String with no URL format check.
         */
        public String landingPageUrl;
        /**
         * An int that is 0 when never set.
         */
        public int userId;
        public String userName;

        public String getCompanyName() {
            return companyName;
        }

        public String getHeadImage() {
            return headImage;
        }

        public String getJobTitle() {
            return jobTitle;
        }

        public String getLandingPageUrl() {
            return landingPageUrl;
        }

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public void setJobTitle(String jobTitle) {
            this.jobTitle = jobTitle;
        }

        public void setLandingPageUrl(String landingPageUrl) {
            this.landingPageUrl = landingPageUrl;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
