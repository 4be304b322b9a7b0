/*
 * Wraps a permission reply: a response code and message, plus responseData holding a boolean Power
 * and a String Message. Power defaults to false when never set, so a reply that omits it reads the
 * same as an explicit false.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

public class CardViewerPermissionBean implements IResult {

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

    public static class ResponseDataBean {

        /**
         * The capitalised field names Power and Message determine the accessor names isPower,
         * setPower, getMessage and setMessage. This Message is separate from the outer
         * responseMessage.
         */
        public boolean Power;
        public String Message;

        public boolean isPower() {
            return Power;
        }

        public String getMessage() {
            return Message;
        }

        public void setPower(boolean Power) {
            this.Power = Power;
        }

        public void setMessage(String Message) {
            this.Message = Message;
        }
    }
}
