/*
 * Holds a parsed response made of a code, a message and one block of share data: a description, an
 * image, a link, a title and a second link in wxShareLink. Every field is public and also
 * reachable through plain getters and setters, and none of them validate or transform values, so a
 * null or empty string stays as it arrived and callers must check it themselves.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

public class RoundUpSearchShareInfoBean implements IResult{
    public int responseCode;
    public String responseMessage;
    public ResponseDataBean responseData;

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
     * Static nested, so it can be created without an outer instance; each of its five strings
     * stays null until set.
     */
    public static class ResponseDataBean {

        public String shareDescription;
        public String shareImage;
        public String shareLink;
        public String shareTitle;
        /**
         * Kept apart from shareLink; nothing here relates the two or fills one from the other.
         */
        public String wxShareLink;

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
