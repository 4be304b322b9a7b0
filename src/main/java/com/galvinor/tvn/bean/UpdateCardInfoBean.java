package com.galvinor.tvn.bean;

import bean.IResult;

/**
 * Response of saving the business card: whether it goes to review and the mileage earned.
 */
public class UpdateCardInfoBean implements IResult {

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
     * The review flag and the mileage added.
     */
    public static class ResponseDataBean {

        /**
         * An int flag; compare its value rather than treating it as true or false.
         */
        public int isNeedAuditAlert;
        /**
         * Defaults to 0 when the response omits it, which reads the same as no mileage earned.
         */
        public int addScore;

        public int getIsNeedAuditAlert() {
            return isNeedAuditAlert;
        }

        public int getAddScore() {
            return addScore;
        }
    }
}
