/*
 * Holds a response made of an int code, a message string and an untyped payload stored as Object.
 * A caller must check and cast the payload before using it, and nothing here does that.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

public class PostBaseJson implements IResult{

    public Object responseData;
    public int responseCode;
    public String responseMessage;

    public Object getResponseData() {
        return responseData;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseData(Object responseData) {
        this.responseData = responseData;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }
}
