/*
 * Holds a channel's encyclopedia articles. responseData is the list itself rather than a wrapper
 * object, and each entry gives the article id, title and cover image address.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

/**
 * Response whose payload is the list of encyclopedia articles of a channel.
 */
public class CyclopediaBean implements IResult {

    public int responseCode;
    /**
     * Null if no list was set. There is no page count field beside it.
     */
    public List<ResponseDataBean> responseData;

    public int getResponseCode() {
        return responseCode;
    }

    public List<ResponseDataBean> getResponseData() {
        return responseData;
    }

    /**
     * One encyclopedia article.
     */
    public static class ResponseDataBean {

        public int articleId;
        public String title;
        public String logo;

        public int getArticleId() {
            return articleId;
        }

        public String getTitle() {
            return title;
        }

        public String getLogo() {
            return logo;
        }
    }
}
