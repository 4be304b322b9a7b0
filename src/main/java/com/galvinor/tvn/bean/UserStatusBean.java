/*
 * Carries the company review status: the response code and message, and in responseData a single
 * int, companyAuditStatus.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

/**
 * Response with the user's company review status.
 */
public class UserStatusBean implements IResult {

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
     * The review status; 1 means approved.
     */
    public static class ResponseDataBean {

        /**
         * Reads 0 when the response omits it, which is not 1, so a missing status never counts as
         * approved.
         */
        public int companyAuditStatus;

        public int getCompanyAuditStatus() {
            return companyAuditStatus;
        }
    }
}
