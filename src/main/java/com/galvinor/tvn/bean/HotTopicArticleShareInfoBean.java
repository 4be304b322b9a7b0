/*
 * Holds one decoded response carrying an article's share record: a code, then a data object that
 * wraps a shareInfo object with a title, a description, an image and a link. Each level is a
 * separate object, so reaching the link means going through responseData and then shareInfo, and
 * either may be null when the response lacks it.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

/**
 * Response with the share record of an article seen inside a hot topic.
 */
public class HotTopicArticleShareInfoBean implements IResult {

    public int responseCode;
    public ResponseDataBean responseData;

    public int getResponseCode() {
        return responseCode;
    }

    public ResponseDataBean getResponseData() {
        return responseData;
    }

    /**
     * The share record.
     */
    public static class ResponseDataBean {

        public ShareInfoBean shareInfo;

        public ShareInfoBean getShareInfo() {
            return shareInfo;
        }

        /**
         * Title, description, image and link to share.
         */
        public static class ShareInfoBean {

            public String shareTitle;
            public String shareDescription;
            public String shareImage;
            public String shareLink;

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
        }
    }
}
