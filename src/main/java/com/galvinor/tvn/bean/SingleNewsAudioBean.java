/*
 * Wraps one article's share data in three levels: the response, then responseData, then a nested
 * ShareInfoBean of six strings. That nested type is a separate class from the package-level
 * ShareInfoBean, and inside ResponseDataBean the simple name means the nested one.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

/**
 * Response with the share record of one audio article.
 */
public class SingleNewsAudioBean implements IResult {

    public int responseCode;
    public String responseMessage;
    public ResponseDataBean responseData;

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public ResponseDataBean getResponseData() {
        return responseData;
    }

    /**
     * The share record.
     */
    public static class ResponseDataBean {

        /**
         * Of the nested type declared below, not the Parcelable package-level ShareInfoBean, so it
         * cannot go into an Intent as is.
         */
        public ShareInfoBean shareInfo;

        public ShareInfoBean getShareInfo() {
            return shareInfo;
        }

        /**
         * Title, description, image and link to share, and the image and link for WeChat.
         */
        public static class ShareInfoBean {

            public String shareTitle;
            public String shareDescription;
            public String shareImage;
            public String shareLink;
            /**
             * The wx fields are separate from shareImage and shareLink; nothing here falls back
             * from one pair to the other.
             */
            public String wxShareImage;
            public String wxShareLink;

            public String getShareTitle() {
                return shareTitle;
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

            public String getWxShareImage() {
                return wxShareImage;
            }

            public String getWxShareLink() {
                return wxShareLink;
            }
        }
    }
}
