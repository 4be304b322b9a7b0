/*
 * Holds a result whose data object carries just two int counters beside the usual int code and
 * message string, each readable through a field or its getter.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

public class NewCardCountEntity implements IResult {

    public int responseCode;
    public ResponseDataBean responseData;
    public String responseMessage;

    public int getResponseCode() {
        return responseCode;
    }

    public ResponseDataBean getResponseData() {
        return responseData;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseData(ResponseDataBean responseData) {
        this.responseData = responseData;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public static class ResponseDataBean {

        /**
         * Both counters default to 0 until set, so a reader cannot tell a zero count from a
         * missing one; no bound or sum is checked.
         */
        public int newCardsCount;
        public int newNotificationCount;

        public int getNewCardsCount() {
            return newCardsCount;
        }

        public int getNewNotificationCount() {
            return newNotificationCount;
        }

        public void setNewCardsCount(int newCardsCount) {
            this.newCardsCount = newCardsCount;
        }

        public void setNewNotificationCount(int newNotificationCount) {
            this.newNotificationCount = newNotificationCount;
        }
    }
}
