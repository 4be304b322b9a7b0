/*
 * Holds the parsed reply for one report or special-issue detail: a status code, a message, and a
 * single payload object with the report's text sections, metadata and links. The payload is flat.
 * Each field is read and written through a trivial getter/setter pair, and no method derives one
 * value from another or checks any. Unset ints read as 0 and unset references as null, so a screen
 * should null-check text fields such as freeContent before showing them.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

/**
 * Description: 报告&专刊详情
 */

public class ReportDetailBean implements IResult {

    /**
     * responseMessage : (string) 返回信息
     * responseData : (JsonObject) 返回实体
     * responseCode : (int) 接口状态1为成功，0为失败
     */

    public int responseCode;
    /**
     * Stays null unless set, so reaching into it needs a null check first.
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

        /**
         * author : (string) 作者
         * briefContent : (string) 全部内容
         * commondityId : (int) 商品ID
         * corePrompt : (string) 核心提示
         * createTime : 创建时间
         * freeContent : (string) 免费内容
         * issueTime : (string) 上线时间
         * logo : (string) 头像
         * recipient : (string) 受益人
         * reportId : (int) 专刊ID
         * reportType : (int) 专刊类型
         * sourceFrom : (string) 专刊来源
         * title : (string) 专刊标题
         * url : (string) 专刊详情链接
         * qCloudUrl : (string) 腾讯云上链接
         */

        public String author;
        public String briefContent;
        /**
         * Spelled as it stands and kept as an int; the search entry in ResearchReportBean carries
         * a similarly named commodityId as a String, so the two are not directly comparable
         * without conversion.
         */
        public int commondityId;
        public String corePrompt;
        /**
         * Typed as Object, so whatever was stored comes back untyped; callers must check its
         * runtime type or call toString before treating it as a time.
         */
        public Object createTime;
        public String freeContent;
        /**
         * A String, not a parsed date, so any ordering or formatting happens in the caller.
         */
        public String issueTime;
        public String logo;
        public String recipient;
        public int reportId;
        /**
         * int code with no mapping in this class; 0 is also the unset default.
         */
        public int reportType;
        public String sourceFrom;
        public String title;
        public String url;
        /**
         * Its accessors sit at the end of the class and are named getqCloudUrl and setqCloudUrl
         * with a lowercase q; there is no getQCloudUrl.
         */
        public String qCloudUrl;

        public String getAuthor() {
            return author;
        }

        public String getBriefContent() {
            return briefContent;
        }

        public int getCommondityId() {
            return commondityId;
        }

        public String getCorePrompt() {
            return corePrompt;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public String getFreeContent() {
            return freeContent;
        }

        public String getIssueTime() {
            return issueTime;
        }

        public String getLogo() {
            return logo;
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

        public String getSourceFrom() {
            return sourceFrom;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setBriefContent(String briefContent) {
            this.briefContent = briefContent;
        }

        public void setCommondityId(int commondityId) {
            this.commondityId = commondityId;
        }

        public void setCorePrompt(String corePrompt) {
            this.corePrompt = corePrompt;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public void setFreeContent(String freeContent) {
            this.freeContent = freeContent;
        }

        public void setIssueTime(String issueTime) {
            this.issueTime = issueTime;
        }

        public void setLogo(String logo) {
            this.logo = logo;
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

        public void setSourceFrom(String sourceFrom) {
            this.sourceFrom = sourceFrom;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getqCloudUrl() {
            return qCloudUrl;
        }

        public void setqCloudUrl(String qCloudUrl) {
            this.qCloudUrl = qCloudUrl;
        }
    }
}
