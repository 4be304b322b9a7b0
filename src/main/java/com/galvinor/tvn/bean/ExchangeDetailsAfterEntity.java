/*
 * Holds a result with an int code, a message and one detail record of banner, text fields, an int
 * id, a score, two score-action strings and a stock count. The fields are public and mirrored by
 * getters and setters that store and return values unchanged. The detail record has the same
 * fields as ExchangeDetailsBeforeEntity's record plus exchangeContent. Unlike that record it does
 * not implement Serializable, and its message is typed String rather than Object.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

public class ExchangeDetailsAfterEntity implements IResult {

    public int responseCode;
    /**
     * Null until set, so a reader must check it before reaching into the record's fields.
     */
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

        public String banner;
        public String contents;
        public String description;
        /**
         * The one field this record has beyond ExchangeDetailsBeforeEntity.ResponseDataBean. Code
         * moving data between the two types must fill or drop it explicitly.
         */
        public String exchangeContent;
        public int id;
        public int score;
        public String scoreActionDesc;
        public String scoreActionTitle;
        /**
         * An int defaulting to 0, so a stock that was never set reads the same as an explicit 0.
         */
        public int stock;

        public String getBanner() {
            return banner;
        }

        public String getContents() {
            return contents;
        }

        public String getDescription() {
            return description;
        }

        public String getExchangeContent() {
            return exchangeContent;
        }

        public int getId() {
            return id;
        }

        public int getScore() {
            return score;
        }

        public String getScoreActionDesc() {
            return scoreActionDesc;
        }

        public String getScoreActionTitle() {
            return scoreActionTitle;
        }

        public int getStock() {
            return stock;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public void setContents(String contents) {
            this.contents = contents;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setExchangeContent(String exchangeContent) {
            this.exchangeContent = exchangeContent;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setScoreActionDesc(String scoreActionDesc) {
            this.scoreActionDesc = scoreActionDesc;
        }

        public void setScoreActionTitle(String scoreActionTitle) {
            this.scoreActionTitle = scoreActionTitle;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }
    }
}
