package com.galvinor.tvn.bean;

import bean.IResult;

/**
 * Response of a sign-in, share or read task: the mileage it added.
 */
public class UserSignEntity implements IResult {

    public int responseCode;
    public String responseMessage;
    /**
     * The getters return the fields as they were set, so this is null when the payload has no data
     * part.
     */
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
     * The mileage added.
     */
    public static class ResponseDataBean {

        /**
         * The mileage from this single task, as the payload reports it.
         */
        public int addScore;
        public int companyId;

        public int getAddScore() {
            return addScore;
        }

        public int getCompanyId() {
            return companyId;
        }
    }
}
