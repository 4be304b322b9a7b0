/*
 * Holds the result code and the list of banners from one response. Through IResult it is a
 * Serializable response type that network code can parse a response into.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

/**
 * Response whose payload is the list of activity banners.
 */
public class ActivityBannerBean implements IResult {

    /**
     * There is no message field here, unlike most other responses in this package.
     */
    public int responseCode;
    /**
     * Stays null unless it is filled, so check it before use.
     */
    public List<ResponseDataBean> responseData;

    public int getResponseCode() {
        return responseCode;
    }

    public List<ResponseDataBean> getResponseData() {
        return responseData;
    }

    /**
     * One banner: the article or page it opens, its image and share record.
     */
    public static class ResponseDataBean {

        /**
         * articleId and detailUrl are two separate targets; which one a banner opens is up to the
         * screen that uses it.
         */
        public int articleId;
        public String detailUrl;
        public String fileName;
        public ShareInfoBean shareInfo;
        public int sourceType;
        public String title;

        public int getArticleId() {
            return articleId;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public String getFileName() {
            return fileName;
        }

        public ShareInfoBean getShareInfo() {
            return shareInfo;
        }

        public int getSourceType() {
            return sourceType;
        }

        public String getTitle() {
            return title;
        }
    }
}
