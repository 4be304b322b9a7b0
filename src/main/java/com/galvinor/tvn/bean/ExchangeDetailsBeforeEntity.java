/*
 * Holds a result with an int code, an untyped message and one detail record of banner, text, id,
 * score, score-action strings and stock. Fields are public, and the getters and setters pass
 * values through unchanged. The detail record implements Serializable while the outer result does
 * not, so only the record can go through Java object serialization on its own.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.io.Serializable;

public class ExchangeDetailsBeforeEntity implements IResult {

    public int responseCode;
    public ResponseDataBean responseData;
    /**
     * Typed Object rather than String, so callers must check its runtime type before casting, and
     * it may be null.
     */
    public Object responseMessage;

    public int getResponseCode() {
        return responseCode;
    }

    public ResponseDataBean getResponseData() {
        return responseData;
    }

    public Object getResponseMessage() {
        return responseMessage;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseData(ResponseDataBean responseData) {
        this.responseData = responseData;
    }

    public void setResponseMessage(Object responseMessage) {
        this.responseMessage = responseMessage;
    }

    /**
     * Declares no serialVersionUID, so the JVM derives one from the class shape. Adding, removing
     * or retyping a field changes that value, and copies serialized earlier then fail to read back
     * with InvalidClassException.
     */
    public static class ResponseDataBean implements Serializable{

        public String banner;
        public String contents;
        public String description;
        public int id;
        public int score;
        public String scoreActionDesc;
        public String scoreActionTitle;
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
