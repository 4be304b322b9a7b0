/*
 * Carries the result of an account-opening call as a code, a message and a bare boolean payload,
 * read through isResponseData rather than a get-prefixed accessor.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

public class OpenSeniorAccountResultEntity implements IResult {
    public int responseCode;
    /**
     * A primitive boolean, so an absent payload reads false, the same as an explicit false.
     */
    public boolean responseData;
    public String responseMessage;

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public boolean isResponseData() {
        return responseData;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseData(boolean responseData) {
        this.responseData = responseData;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }
}
