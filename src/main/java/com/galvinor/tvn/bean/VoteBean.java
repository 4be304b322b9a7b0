/*
 * Holds one vote response: an int code and a String message around a single ResponseDataBean, not
 * a list. That bean keeps the vote's name, description and page URL, a separate set of share
 * fields, a thumbs count and flag, and one more String path. All accessors pass values through
 * unchanged.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

public class VoteBean implements IResult {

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

    public static class ResponseDataBean {

        /**
         * isThumbs is an int, not a boolean, and thumbsCount is set on its own, so nothing keeps
         * the two consistent; changing isThumbs leaves thumbsCount where it was.
         */
        public int isThumbs;
        public String voteName;
        public String description;
        /**
         * shareTitle, shareDescription, shareImage and shareLink are separate from voteName,
         * description and pageUrl. Nothing copies one set into the other, so a share field stays
         * null even when its plain counterpart is filled.
         */
        public String shareTitle;
        public String shareDescription;
        public String pageUrl;
        public String shareImage;
        public String shareLink;
        public int thumbsCount;
        /**
         * A plain String stored as given; nothing here checks its format.
         */
        public String weChatAppletPath;

        public int getIsThumbs() {
            return isThumbs;
        }

        public String getVoteName() {
            return voteName;
        }

        public String getDescription() {
            return description;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public String getShareDescription() {
            return shareDescription;
        }

        public String getPageUrl() {
            return pageUrl;
        }

        public String getShareImage() {
            return shareImage;
        }

        public String getShareLink() {
            return shareLink;
        }

        public int getThumbsCount() {
            return thumbsCount;
        }

        public String getWeChatAppletPath() {
            return weChatAppletPath;
        }

        public void setWeChatAppletPath(String weChatAppletPath) {
            this.weChatAppletPath = weChatAppletPath;
        }

        public void setIsThumbs(int isThumbs) {
            this.isThumbs = isThumbs;
        }

        public void setVoteName(String voteName) {
            this.voteName = voteName;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public void setShareDescription(String shareDescription) {
            this.shareDescription = shareDescription;
        }

        public void setPageUrl(String pageUrl) {
            this.pageUrl = pageUrl;
        }

        public void setShareImage(String shareImage) {
            this.shareImage = shareImage;
        }

        public void setShareLink(String shareLink) {
            this.shareLink = shareLink;
        }

        public void setThumbsCount(int thumbsCount) {
            this.thumbsCount = thumbsCount;
        }
    }
}
