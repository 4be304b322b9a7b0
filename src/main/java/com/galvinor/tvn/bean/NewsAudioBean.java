/*
 * Holds a result whose data object pairs an int total with a list of NewsVoiceBean items, wrapped
 * in an int code and message string.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

public class NewsAudioBean implements IResult {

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
         * Stored apart from the list; nothing keeps total equal to list.size(), so paging code
         * should not assume they match.
         */
        public int total;
        /**
         * Null until assigned; the getter returns the stored reference itself.
         */
        public List<NewsVoiceBean> list;

        public List<NewsVoiceBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public void setList(List<NewsVoiceBean> list) {
            this.list = list;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
