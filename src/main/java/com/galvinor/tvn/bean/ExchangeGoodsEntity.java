/*
 * Holds a result with an int code, a message and a payload. The payload combines memberTitle,
 * userName and an isVipMember flag with a page count and a list of goods records. Each goods
 * record carries every field of ExchangeGoodsDetailBean's record except created, modified and
 * PayQCloudUrl, plus exchangeStatus, but five of its fields are typed Object instead of String.
 * Fields are public, and the getters and setters pass values through unchanged, so every check is
 * left to callers.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

public class ExchangeGoodsEntity implements IResult {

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

        public String memberTitle;
        /**
         * A plain int with no link to the size of goodslist. Nothing here keeps the two
         * consistent, and an unset value reads as 0.
         */
        public int pageCount;
        public String userName;
        /**
         * The accessors are named isVipMember and setVipMember, so under JavaBeans naming the
         * property is vipMember while the field is isVipMember. A tool that goes by fields and one
         * that goes by accessors use different names for this value, and one that finds no match
         * leaves it at the default false.
         */
        public boolean isVipMember;
        /**
         * Null until set. A null list and an empty list are different states, and callers need to
         * handle both before iterating.
         */
        public List<GoodslistBean> goodslist;

        public List<GoodslistBean> getGoodslist() {
            return goodslist;
        }

        public String getMemberTitle() {
            return memberTitle;
        }

        public int getPageCount() {
            return pageCount;
        }

        public String getUserName() {
            return userName;
        }

        public boolean isVipMember() {
            return isVipMember;
        }

        public void setGoodslist(List<GoodslistBean> goodslist) {
            this.goodslist = goodslist;
        }

        public void setMemberTitle(String memberTitle) {
            this.memberTitle = memberTitle;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setVipMember(boolean isVipMember) {
            this.isVipMember = isVipMember;
        }

        public static class GoodslistBean {

            /**
             * banner, contents, createBy, description and exchangeContent are typed Object here
             * although ExchangeGoodsDetailBean holds them as String. Code moving values from a
             * list record to a detail record must check each one's runtime type rather than cast
             * blindly.
             */
            public Object banner;
            public Object contents;
            public Object createBy;
            public String createTime;
            public Object description;
            public String endTime;
            public int exchange;
            public Object exchangeContent;
            /**
             * Exists only on list records. The detail record has no such field, so this value
             * cannot be carried across to that type.
             */
            public int exchangeStatus;
            public int goodsType;
            public int id;
            public String logo;
            public int score;
            public String scoreActionDesc;
            public String scoreActionTitle;
            /**
             * Like the other ints here, it reads 0 when never set, which cannot be told apart from
             * a real 0.
             */
            public int scoreBaseId;
            public String startTime;
            public int stock;

            public Object getBanner() {
                return banner;
            }

            public Object getContents() {
                return contents;
            }

            public Object getCreateBy() {
                return createBy;
            }

            public String getCreateTime() {
                return createTime;
            }

            public Object getDescription() {
                return description;
            }

            public String getEndTime() {
                return endTime;
            }

            public int getExchange() {
                return exchange;
            }

            public Object getExchangeContent() {
                return exchangeContent;
            }

            public int getExchangeStatus() {
                return exchangeStatus;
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

            public void setBanner(Object banner) {
                this.banner = banner;
            }

            public void setContents(Object contents) {
                this.contents = contents;
            }

            public void setCreateBy(Object createBy) {
                this.createBy = createBy;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setDescription(Object description) {
                this.description = description;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setExchange(int exchange) {
                this.exchange = exchange;
            }

            public void setExchangeContent(Object exchangeContent) {
                this.exchangeContent = exchangeContent;
            }

            public void setExchangeStatus(int exchangeStatus) {
                this.exchangeStatus = exchangeStatus;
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
        }
    }
}
