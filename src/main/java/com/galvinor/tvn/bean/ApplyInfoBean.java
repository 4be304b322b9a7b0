package com.galvinor.tvn.bean;

import bean.IResult;

/**
 * Response with what the user entered when applying for an activity.
 */
public class ApplyInfoBean implements IResult {

    /**
     * The response code, message and payload follow the same pattern as the other result beans.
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

    /**
     * The application: activity title and the applicant's contact details.
     */
    public static class ResponseDataBean {

        /**
         * No setters, so these values are read-only once set. Any of them is null if the response
         * leaves it out.
         */
        public String title;
        public String userName;
        public String mobile;
        public String email;

        public String getTitle() {
            return title;
        }

        public String getUserName() {
            return userName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getEmail() {
            return email;
        }
    }
}
