/*
 * Holds a response code, a message and one ResponseDataBean record rather than a list. The record
 * mixes String, int and Object fields, and each accessor just reads or writes its field, so unset
 * values read as null or 0. Implementing IResult lets the object be used wherever that type is
 * expected.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

public class GoodsInfoBean implements IResult {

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

    /**
     * A static nested class, so instances exist without an outer GoodsInfoBean.
     */
    public static class ResponseDataBean {

        /**
         * author, briefContent, corePrompt, freeContent, issueTime and sourceFrom are typed Object
         * and hold whatever was assigned. Readers need a type check before casting.
         */
        public Object author;
        public Object briefContent;
        public String commodityId;
        public Object corePrompt;
        /**
         * createTime is a String while issueTime is an Object, so the two time values cannot be
         * compared without first checking and converting issueTime.
         */
        public String createTime;
        public Object freeContent;
        /**
         * Unlike the other fields, this one starts with a capital letter, and its accessors sit
         * among the field declarations. The position of an instance field does not change its
         * default, so it still starts at 0.
         */
        public int IsVirtual;

        public int getIsVirtual() {
            return IsVirtual;
        }

        /**
         * The lower-case parameter differs from the field only in case. Because of that, the bare
         * assignment reaches the field without needing this.
         */
        public void setIsVirtual(int isVirtual) {
            IsVirtual = isVirtual;
        }

        public Object issueTime;
        public String logo;
        /**
         * Its accessors capitalize only the first letter, giving getQCloudUrl and setQCloudUrl.
         */
        public String qCloudUrl;
        public String recipient;
        /**
         * reportId and reportType are plain ints with no range check.
         */
        public int reportId;
        public int reportType;
        public Object sourceFrom;
        public String title;
        public String url;

        public Object getAuthor() {
            return author;
        }

        public Object getBriefContent() {
            return briefContent;
        }

        public String getCommodityId() {
            return commodityId;
        }

        public Object getCorePrompt() {
            return corePrompt;
        }

        public String getCreateTime() {
            return createTime;
        }

        public Object getFreeContent() {
            return freeContent;
        }

        public Object getIssueTime() {
            return issueTime;
        }

        public String getLogo() {
            return logo;
        }

        public String getQCloudUrl() {
            return qCloudUrl;
        }

        public String getRecipient() {
            return recipient;
        }

        public int getReportId() {
            return reportId;
        }

        public int getReportType() {
            return reportType;
        }

        public Object getSourceFrom() {
            return sourceFrom;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setAuthor(Object author) {
            this.author = author;
        }

        public void setBriefContent(Object briefContent) {
            this.briefContent = briefContent;
        }

        public void setCommodityId(String commodityId) {
            this.commodityId = commodityId;
        }

        public void setCorePrompt(Object corePrompt) {
            this.corePrompt = corePrompt;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setFreeContent(Object freeContent) {
            this.freeContent = freeContent;
        }

        public void setIssueTime(Object issueTime) {
            this.issueTime = issueTime;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setQCloudUrl(String qCloudUrl) {
            this.qCloudUrl = qCloudUrl;
        }

        public void setRecipient(String recipient) {
            this.recipient = recipient;
        }

        public void setReportId(int reportId) {
            this.reportId = reportId;
        }

        public void setReportType(int reportType) {
            this.reportType = reportType;
        }

        public void setSourceFrom(Object sourceFrom) {
            this.sourceFrom = sourceFrom;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * The last setter. It stores the given url unchanged, including null.
         */
        public void setUrl(String url) {
            this.url = url;
        }
    }
}
