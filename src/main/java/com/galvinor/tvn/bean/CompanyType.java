/*
 * Holds a list of key/value pairs as ResponseDataBean entries, each with a String key and an int
 * value, inside the same code-and-message envelope as the other result classes. Both the outer
 * class and each entry implement IResult, so a single pair can also be passed on its own wherever
 * that interface is expected.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

public class CompanyType implements IResult {

    public int responseCode;
    public String responseMessage;
    public List<ResponseDataBean> responseData;

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public List<ResponseDataBean> getResponseData() {
        return responseData;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public void setResponseData(List<ResponseDataBean> responseData) {
        this.responseData = responseData;
    }

    public static class ResponseDataBean implements IResult {

        public String key;
        /**
         * Defaults to 0 when unset, so a missing value and an explicit 0 look the same.
         */
        public int value;

        public String getKey() {
            return key;
        }

        public int getValue() {
            return value;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }
}
