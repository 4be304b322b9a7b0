/*
 * Holds a response code, a message and a list of ResponseDataBean tag entries, unlike the
 * single-object payloads beside it. Each entry carries display strings, SEO strings and int fields
 * such as count, seq and tagId, all reached through plain accessors with no checks. The class
 * implements IResult.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

/**
 * description:热点-推荐
 */

public class HotArticleTagBean implements IResult {

    public int responseCode;
    public String responseMessage;
    /**
     * responseData is a List here, so callers iterate over it instead of reading one object. It
     * reads as null until set.
     */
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
        // Stores the caller's list reference itself, so later changes to that list appear through
        // getResponseData.
        this.responseData = responseData;
    }

    public static class ResponseDataBean {

        public String banner;
        /**
         * count, seq, tagId and type are plain ints. Nothing in this class orders entries by seq
         * or rejects duplicate tagId values.
         */
        public int count;
        public String createTime;
        /**
         * isRecommend and isShow are ints, not booleans. Any int is stored, and callers decide
         * which values count as true.
         */
        public int isRecommend;
        public int isShow;
        /**
         * A String, not a char, so it may hold more than one character or be empty.
         */
        public String letter;
        public String logo;
        public String name;
        /**
         * seoDescription, seoKeyWords and seoTitle are independent strings with no length or
         * format rule.
         */
        public String seoDescription;
        public String seoKeyWords;
        public String seoTitle;
        public int seq;
        public int tagId;
        /**
         * title is separate from name, and setting one leaves the other unchanged.
         */
        public String title;
        public int type;

        public String getBanner() {
            return banner;
        }

        public int getCount() {
            return count;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getIsRecommend() {
            return isRecommend;
        }

        public int getIsShow() {
            return isShow;
        }

        public String getLetter() {
            return letter;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public String getSeoDescription() {
            return seoDescription;
        }

        public String getSeoKeyWords() {
            return seoKeyWords;
        }

        public String getSeoTitle() {
            return seoTitle;
        }

        public int getSeq() {
            return seq;
        }

        public int getTagId() {
            return tagId;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setIsRecommend(int isRecommend) {
            this.isRecommend = isRecommend;
        }

        public void setIsShow(int isShow) {
            this.isShow = isShow;
        }

        public void setLetter(String letter) {
            this.letter = letter;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSeoDescription(String seoDescription) {
            this.seoDescription = seoDescription;
        }

        public void setSeoKeyWords(String seoKeyWords) {
            this.seoKeyWords = seoKeyWords;
        }

        public void setSeoTitle(String seoTitle) {
            this.seoTitle = seoTitle;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }

        public void setTagId(int tagId) {
            this.tagId = tagId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * The last setter. Like the others, it overwrites the field with no validation.
         */
        public void setType(int type) {
            this.type = type;
        }
    }
}
