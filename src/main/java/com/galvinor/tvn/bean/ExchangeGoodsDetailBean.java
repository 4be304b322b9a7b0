/*
 * Holds a result with an int code, a message and one goods detail record of twenty fields. These
 * cover text and image strings, creation and modification strings, start and end times, ids, a
 * score, a stock count, the int values exchange and goodsType, and a PayQCloudUrl string. Fields
 * are public, and every getter and setter passes its value through unchanged, so the record adds
 * no validation or conversion. It holds every field of ExchangeDetailsAfterEntity's record plus
 * the time, type, id, logo and PayQCloudUrl fields.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

public class ExchangeGoodsDetailBean implements IResult {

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

        public String banner;
        public String contents;
        public String createBy;
        /**
         * createTime, created and modified are plain strings with no parsing, so any format is
         * kept as received. Comparing them orders by characters, not by time: "9:00" sorts after
         * "10:00" because '9' is greater than '1'.
         */
        public String createTime;
        public String created;
        public String description;
        /**
         * startTime and endTime are likewise plain strings, and nothing here checks that one
         * precedes the other.
         */
        public String endTime;
        /**
         * exchange and goodsType are bare ints with no mapping to named values. Values never set
         * read as 0.
         */
        public int exchange;
        public String exchangeContent;
        public int goodsType;
        public int id;
        public String logo;
        public String modified;
        public int score;
        public String scoreActionDesc;
        public String scoreActionTitle;
        /**
         * An int id kept apart from id. Neither setter relates the two.
         */
        public int scoreBaseId;
        public String startTime;
        public int stock;
        /**
         * Capitalised, unlike every other field. The setter's parameter payQCloudUrl differs from
         * it only in case, which is why the setter can assign without this. Under JavaBeans naming
         * the accessor pair exposes the property as payQCloudUrl while the field is PayQCloudUrl,
         * so a tool working from fields and one working from accessors see different names for the
         * same value.
         */
        public String PayQCloudUrl;

        public String getBanner() {
            return banner;
        }

        public String getContents() {
            return contents;
        }

        public String getCreateBy() {
            return createBy;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCreated() {
            return created;
        }

        public String getDescription() {
            return description;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getExchange() {
            return exchange;
        }

        public String getExchangeContent() {
            return exchangeContent;
        }

        public int getGoodsType() {
            return goodsType;
        }

        public int getId() {
            return id;
        }

        public String getLogo() {
            return logo;
        }

        public String getModified() {
            return modified;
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

        public int getScoreBaseId() {
            return scoreBaseId;
        }

        public String getStartTime() {
            return startTime;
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

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setExchange(int exchange) {
            this.exchange = exchange;
        }

        public void setExchangeContent(String exchangeContent) {
            this.exchangeContent = exchangeContent;
        }

        public void setGoodsType(int goodsType) {
            this.goodsType = goodsType;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setModified(String modified) {
            this.modified = modified;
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

        public void setScoreBaseId(int scoreBaseId) {
            this.scoreBaseId = scoreBaseId;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public String getPayQCloudUrl() {
            return PayQCloudUrl;
        }

        public void setPayQCloudUrl(String payQCloudUrl) {
            PayQCloudUrl = payQCloudUrl;
        }
    }
}
