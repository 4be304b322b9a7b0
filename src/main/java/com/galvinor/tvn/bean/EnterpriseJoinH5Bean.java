/*
 * Holds the base of an H5 page: the address to load, plus the title, description, link and image
 * used when the page is shared. The response also carries a status code and message, and getters
 * return fields unchanged.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

/**
 * Response of an H5 page's base: its address and what sharing it shows.
 */
public class EnterpriseJoinH5Bean implements IResult {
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

    public static class ResponseDataBean {
        /**
         * pageUrl is the address to load. shareLink is held apart, so the shared link need not
         * equal the loaded address.
         */
        public String pageUrl;
        public String shareTitle;
        public String shareDescription;
        public String shareLink;
        public String shareImage;

        public String getPageUrl() {
            return pageUrl;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public String getShareDescription() {
            return shareDescription;
        }

        public String getShareLink() {
            return shareLink;
        }

        public String getShareImage() {
            return shareImage;
        }
    }
}
