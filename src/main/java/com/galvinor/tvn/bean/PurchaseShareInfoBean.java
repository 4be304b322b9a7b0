/*
 * Holds a share response: a result code and message at the top level, then a data object wrapping
 * one share record of six strings. Access runs top-down: getResponseData, then getShare, then the
 * string getters, and either of the first two can return null if never set. Setters store values
 * as given, and getters return them unchanged.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

public class PurchaseShareInfoBean implements IResult {

    /**
     * Defaults to 0 when unset, with no range or meaning enforced here.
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
     * Does not implement IResult, unlike the outer class, so it cannot be passed where that type
     * is required.
     */
    public static class ResponseDataBean {

        /**
         * Null until set; check before reading any share string through it.
         */
        public ShareBean share;

        public ShareBean getShare() {
            return share;
        }

        public void setShare(ShareBean share) {
            this.share = share;
        }

        /**
         * Six independent strings with no format checks. A link field may hold any text, including
         * an empty string.
         */
        public static class ShareBean {

            public String shareDescription;
            public String shareImage;
            public String shareLink;
            public String shareTitle;
            /**
             * Kept apart from shareImage; setting either image or link field never fills in its
             * counterpart.
             */
            public String wxShareImage;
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

            public String getWxShareImage() {
                return wxShareImage;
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

            public void setWxShareImage(String wxShareImage) {
                this.wxShareImage = wxShareImage;
            }

            public void setWxShareLink(String wxShareLink) {
                this.wxShareLink = wxShareLink;
            }
        }
    }
}
