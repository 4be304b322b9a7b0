/*
 * Holds a result whose data object is one flat record of an int articleId and six strings, wrapped
 * in the usual int code and message string. Each field is public and has a plain getter and
 * setter, so the record is filled and read field by field with no checks.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

public class NewsPosterBean implements IResult {

    /**
     * 0 until set; as in the other result types, nothing here interprets it.
     */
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
     * No nesting and no lists; each field is independent and stays null or 0 until assigned.
     */
    public static class ResponseDataBean {

        /**
         * Default 0, which cannot be told apart from an unset id.
         */
        public int articleId;
        public String articleTitle;
        public String userName;
        public String userHeadPic;
        /**
         * Stored as raw text; nothing here checks that this path or the userHeadPic value points
         * anywhere.
         */
        public String qrCodePath;
        public String briefContent;
        /**
         * Text kept as given and never parsed; it is not derived from articleId or any other
         * field.
         */
        public String issueTimeStr;

        public int getArticleId() {
            return articleId;
        }

        public String getArticleTitle() {
            return articleTitle;
        }

        public String getBriefContent() {
            return briefContent;
        }

        public String getIssueTimeStr() {
            return issueTimeStr;
        }

        public String getQrCodePath() {
            return qrCodePath;
        }

        public String getUserHeadPic() {
            return userHeadPic;
        }

        public String getUserName() {
            return userName;
        }

        public void setArticleId(int articleId) {
            this.articleId = articleId;
        }

        public void setArticleTitle(String articleTitle) {
            this.articleTitle = articleTitle;
        }

        public void setBriefContent(String briefContent) {
            this.briefContent = briefContent;
        }

        public void setIssueTimeStr(String issueTimeStr) {
            this.issueTimeStr = issueTimeStr;
        }

        public void setQrCodePath(String qrCodePath) {
            this.qrCodePath = qrCodePath;
        }

        public void setUserHeadPic(String userHeadPic) {
            this.userHeadPic = userHeadPic;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
