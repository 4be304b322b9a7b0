/*
 * Holds a result of an int code, a message and one data object of eight strings: an image path, a
 * live room title and URL, a share description, image, link and title, and wxShareLink. Values can
 * be reached through the public fields or through the matching getters and setters, which share
 * the same storage and apply no checks or copies. Any field left unset stays null.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

public class LiveDetailBean implements IResult {

    public int responseCode;
    /**
     * responseData is a single object here, unlike the list-shaped results in this package, so a
     * caller reads its fields directly and must check it for null first.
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
         * imagePath and liveRoomUrl are stored as plain strings, and nothing here checks their
         * form.
         */
        public String imagePath;
        public String liveRoomTitle;
        public String liveRoomUrl;
        public String shareDescription;
        public String shareImage;
        /**
         * shareLink and wxShareLink are separate fields; setting one leaves the other untouched,
         * so each must be filled on its own.
         */
        public String shareLink;
        public String shareTitle;
        public String wxShareLink;


        public String getImagePath() {
            return imagePath;
        }

        public String getLiveRoomTitle() {
            return liveRoomTitle;
        }

        public String getLiveRoomUrl() {
            return liveRoomUrl;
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

        public String getWxShareLink() {
            return wxShareLink;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setLiveRoomTitle(String liveRoomTitle) {
            this.liveRoomTitle = liveRoomTitle;
        }

        public void setLiveRoomUrl(String liveRoomUrl) {
            this.liveRoomUrl = liveRoomUrl;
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

        public void setWxShareLink(String wxShareLink) {
            this.wxShareLink = wxShareLink;
        }
    }
}
