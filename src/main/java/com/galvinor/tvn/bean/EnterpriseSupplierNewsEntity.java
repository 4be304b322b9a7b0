/*
 * Holds one decoded response with a company's latest news: a code, then a data object whose list
 * gives each article's id and title. The getters return the public fields unchanged, so an absent
 * data object or list stays null and callers must check before reading it.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

/**
 * Response with the latest news of a company.
 */
public class EnterpriseSupplierNewsEntity implements IResult {

    public int responseCode;
    public ResponseDataBean responseData;

    public int getResponseCode() {
        return responseCode;
    }

    public ResponseDataBean getResponseData() {
        return responseData;
    }

    /**
     * The news list.
     */
    public static class ResponseDataBean {

        public List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One news article.
         */
        public static class ListBean {

            public int articleId;
            public String title;

            public int getArticleId() {
                return articleId;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
