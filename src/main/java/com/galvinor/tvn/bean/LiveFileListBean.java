/*
 * Holds a result of an int code, a message and a list of file entries, each with a path, a title,
 * an int id and a share description, image, link and title. The public fields and their getters
 * and setters read and write the same storage, with no checks.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

public class LiveFileListBean implements IResult {

    public int responseCode;
    /**
     * The list itself is stored and handed back by the getter without copying, so changes a caller
     * makes to it show in this bean; it is null until set, which is not the same as an empty list.
     */
    public List<ResponseDataBean> responseData;
    public String responseMessage;

    public int getResponseCode() {
        return responseCode;
    }

    public List<ResponseDataBean> getResponseData() {
        return responseData;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseData(List<ResponseDataBean> responseData) {
        this.responseData = responseData;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public static class ResponseDataBean {

        public String filePath;
        public String fileTitle;
        /**
         * id is the only field that sets an entry apart from the data shape in LiveFileBean; as a
         * primitive int it reads zero when never set, so zero cannot tell an unset id from a real
         * id of zero.
         */
        public int id;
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

        public int getId() {
            return id;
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

        public void setId(int id) {
            this.id = id;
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
