/*
 * Holds banner entries in the code, message and payload envelope, where the payload is a List of
 * ResponseDataBean rather than one object. Each entry carries an article id, strings for the link,
 * file name, title and video details, int flags and a ShareInfoBean from this package. Fields are
 * public with plain accessors, and nothing here validates or copies values.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

public class BannerBean implements IResult {

    public int responseCode;
    public String responseMessage;
    /**
     * Null until set and returned by reference, so an empty list and a missing list behave
     * differently: size() returns 0 on the first and throws NullPointerException on the second.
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
     * Despite sharing the name used by other payload classes, each instance here is one element of
     * the responseData list, not the whole payload.
     */
    public static class ResponseDataBean {

        public int articleId;
        public String detailUrl;
        public String fileName;
        /**
         * isCustomer and isShowType are ints, so any value can be stored, not only 0 or 1.
         */
        public int isCustomer;
        public int isShowType;
        public ShareInfoBean shareInfo;
        public int sourceType;
        public String title;
        public String typeName;
        /**
         * videoDuration is an int while videoFileSize is a String; the two are unrelated fields
         * with no unit conversion between them.
         */
        public int videoDuration;
        /**
         * getVideoFilePath returns null until this field is set.
         */
        public String videoFilePath;
        public String videoFileSize;

        public int getArticleId() {
            return articleId;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public String getFileName() {
            return fileName;
        }

        public int getIsCustomer() {
            return isCustomer;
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

        public String getTypeName() {
            return typeName;
        }

        public int getVideoDuration() {
            return videoDuration;
        }

        public String getVideoFilePath() {
            return videoFilePath;
        }

        public String getVideoFileSize() {
            return videoFileSize;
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

        public void setIsCustomer(int isCustomer) {
            this.isCustomer = isCustomer;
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

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public void setVideoDuration(int videoDuration) {
            this.videoDuration = videoDuration;
        }

        public void setVideoFilePath(String videoFilePath) {
            this.videoFilePath = videoFilePath;
        }

        public void setVideoFileSize(String videoFileSize) {
            this.videoFileSize = videoFileSize;
        }

    }
}
