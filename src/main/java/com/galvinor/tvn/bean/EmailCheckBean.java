package com.galvinor.tvn.bean;

import bean.IResult;

/**
 * Response of the work email check; a failed check may name the email to contact.
 */
public class EmailCheckBean implements IResult {

    /**
     * Reads 0 when unset, so a missing code cannot be told from a code of 0.
     */
    public int responseCode;
    public ResponseDataBean responseData;

    public int getResponseCode() {
        return responseCode;
    }

    public ResponseDataBean getResponseData() {
        return responseData;
    }

    /**
     * The check status (1 passed) and the contact email.
     */
    public static class ResponseDataBean {

        /**
         * An unset status reads 0, which is not the passing value.
         */
        public int checkStatus;
        public String connectionEmail;

        public int getCheckStatus() {
            return checkStatus;
        }

        public String getConnectionEmail() {
            return connectionEmail;
        }
    }
}
