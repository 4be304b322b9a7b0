/*
 * Holds a response made of an integer code, a message and a list of banner entries, each entry
 * carrying an article id, links, file names, a share block and display codes. Each field is public
 * and also has a plain getter and setter, so reads and writes through either path see the same
 * value.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

public class TopicBannerBean implements IResult {

    /**
     * Defaults to 0 until set; the class itself does not check or interpret the value.
     */
    public int responseCode;
    public String responseMessage;
    /**
     * Stored by reference: setResponseData keeps the caller's list object, so later changes to
     * that list show through getResponseData, and the field is null until set.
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
        this.responseData = responseData;
    }

    /**
     * One banner entry; static nested, so it can be created without an enclosing TopicBannerBean.
     */
    public static class ResponseDataBean {

        public int articleId;
        public String detailUrl;
        public String fileName;
        public int isShowType;
        /**
         * Refers to the package-level ShareInfoBean type, the same one that TopicBean and
         * TopicListBean entries use.
         */
        public ShareInfoBean shareInfo;
        public int sourceType;
        public String title;
        /**
         * Typed as Object, so any value fits and a caller must check its runtime type before
         * casting.
         */
        public Object typeName;
        /**
         * A String here, while TopicListBean entries hold their video file path as Object.
         */
        public String videoFilePath;

        public int getArticleId() {
            return articleId;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public String getFileName() {
            return fileName;
        }

        public int getIsShowType() {
            return isShowType;
        }

        public ShareInfoBean getShareInfo() {
            return shareInfo;
        }

        public int getSourceType() {
            return sourceType;
        }

        public String getTitle() {
            return title;
        }

        public Object getTypeName() {
            return typeName;
        }

        public String getVideoFilePath() {
            return videoFilePath;
        }

        public void setArticleId(int articleId) {
            this.articleId = articleId;
        }

        public void setDetailUrl(String detailUrl) {
            this.detailUrl = detailUrl;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setIsShowType(int isShowType) {
            this.isShowType = isShowType;
        }

        public void setShareInfo(ShareInfoBean shareInfo) {
            this.shareInfo = shareInfo;
        }

        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTypeName(Object typeName) {
            this.typeName = typeName;
        }

        public void setVideoFilePath(String videoFilePath) {
            this.videoFilePath = videoFilePath;
        }
    }
}
