/*
 * Holds a result of an int code, a message and a list of live room entries, each with an image
 * path, an int isExchanged, an int liveRoomId, a room title and URL, and a share description,
 * image, link and title. Each level exposes public fields plus getters and setters over the same
 * storage, without checks or copies.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

public class LiveRoomListBean implements IResult {

    public int responseCode;
    /**
     * The getter hands back this very list, so a caller that sorts or filters it in place changes
     * what every later reader of the bean sees; it is null until set.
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

        public String imagePath;
        /**
         * isExchanged is an int, not a boolean, so any value, such as 2 or -1, is stored as given;
         * code that tests it must decide how to treat values other than 0 and 1.
         */
        public int isExchanged;
        /**
         * As a primitive int, liveRoomId reads zero when it has never been set.
         */
        public int liveRoomId;
        public String liveRoomTitle;
        public String liveRoomUrl;
        public String shareDescription;
        public String shareImage;
        public String shareLink;
        public String shareTitle;

        public String getImagePath() {
            return imagePath;
        }

        public int getIsExchanged() {
            return isExchanged;
        }

        public int getLiveRoomId() {
            return liveRoomId;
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

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setIsExchanged(int isExchanged) {
            this.isExchanged = isExchanged;
        }

        public void setLiveRoomId(int liveRoomId) {
            this.liveRoomId = liveRoomId;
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
    }
}
