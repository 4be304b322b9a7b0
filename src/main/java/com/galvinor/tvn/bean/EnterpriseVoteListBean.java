/*
 * Holds a result made of an int code, a message and a list of vote entries, each a flat record of
 * a question title, three int ids, an isVote value and a page link. All fields are public and each
 * also has a getter and setter that pass the value through unchanged, so reading or writing either
 * way has the same effect and nothing is checked or converted.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

public class EnterpriseVoteListBean implements IResult {

    public int responseCode;
    public String responseMessage;
    /**
     * Unlike the single-object payloads of the other result classes, this payload is a list. It is
     * null until set. The setter stores the caller's list reference itself, so later changes to
     * that list show through here.
     */
    public List<ResponseDataBean> responseData;

    public int getResponseCode() {
        return responseCode;
    }

    public List<ResponseDataBean> getResponseData() {
        return responseData;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseData(List<ResponseDataBean> responseData) {
        this.responseData = responseData;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public static class ResponseDataBean {

        public String questionTitle;
        public int voteId;
        public int targetId;
        /**
         * Held as an int, not a boolean, so any value is accepted. An entry where it was never set
         * reads 0, the same as an explicit 0.
         */
        public int isVote;
        public int optionId;
        public String pageUrl;

        public String getQuestionTitle() {
            return questionTitle;
        }

        public int getVoteId() {
            return voteId;
        }

        public int getTargetId() {
            return targetId;
        }

        public int getIsVote() {
            return isVote;
        }

        public int getOptionId() {
            return optionId;
        }

        public String getPageUrl() {
            return pageUrl;
        }

        public void setQuestionTitle(String questionTitle) {
            this.questionTitle = questionTitle;
        }

        public void setVoteId(int voteId) {
            this.voteId = voteId;
        }

        public void setTargetId(int targetId) {
            this.targetId = targetId;
        }

        public void setIsVote(int isVote) {
            this.isVote = isVote;
        }

        public void setOptionId(int optionId) {
            this.optionId = optionId;
        }

        public void setPageUrl(String pageUrl) {
            this.pageUrl = pageUrl;
        }
    }
}
