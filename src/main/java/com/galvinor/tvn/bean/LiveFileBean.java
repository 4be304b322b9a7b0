/*
 * Holds a result of an int code, a message and one data object that describes a file by path and
 * title, together with a share description, image, link and title. Every field is public and also
 * has a getter and setter over the same storage, with no checks or copies, so unset strings stay
 * null.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

public class LiveFileBean implements IResult {

    public int responseCode;
    /**
     * A single object, whereas LiveFileListBean holds a list of entries of this shape with an
     * added id; code reading it must check it for null before use.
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
         * filePath is kept as a plain string; nothing here checks that it is non-empty or well
         * formed.
         */
        public String filePath;
        public String fileTitle;
        public String shareDescription;
        public String shareImage;
        public String shareLink;
        public String shareTitle;

        public String getFilePath() {
            return filePath;
        }

        public String getFileTitle() {
            return fileTitle;
        }

        public String getShareDescription() {
            return shareDescription;
        }

        public String getShareImage() {
            return shareImage;
        }

        public String getShareLink() {
            return shareLink;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public void setFileTitle(String fileTitle) {
            this.fileTitle = fileTitle;
        }

        public void setShareDescription(String shareDescription) {
            this.shareDescription = shareDescription;
        }

        public void setShareImage(String shareImage) {
            this.shareImage = shareImage;
        }

        public void setShareLink(String shareLink) {
            this.shareLink = shareLink;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }
    }
}
