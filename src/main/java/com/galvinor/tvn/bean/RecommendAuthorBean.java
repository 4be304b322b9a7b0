/*
 * Holds a recommended-authors response: a top-level code and message, and a data object whose only
 * content is a list of author records. Callers reach each author through getResponseData, then
 * getAuthors, and the list or the data object may be null if never set. Each author is a flat set
 * of counts, IDs and strings with plain setters and getters and no derived values.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

public class RecommendAuthorBean implements IResult {

    /**
     * A plain int that defaults to 0; no success or failure value is defined here.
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
     * Does not implement IResult, unlike the outer class. It wraps only the authors list.
     */
    public static class ResponseDataBean {
        /**
         * May be null or empty; the getter returns this same list, not a copy.
         */
        public List<AuthorsBean> authors;

        public List<AuthorsBean> getAuthors() {
            return authors;
        }

        public void setAuthors(List<AuthorsBean> authors) {
            this.authors = authors;
        }

        /**
         * All fields are independent. For example, articleCount is not computed from
         * firstArticleId, and a count of 0 can sit next to a set firstArticleTitle.
         */
        public static class AuthorsBean {

            /**
             * Counts are ints with no lower bound here, so negative values are stored as given.
             */
            public int articleCount;
            public int articleShowHits;
            public String author;
            public int authorUserId;
            public String briefIntroduction;
            /**
             * Not checked against firstArticleTitle; each is set by its own setter.
             */
            public int firstArticleId;
            public String firstArticleTitle;
            /**
             * An int, not a boolean, with no limit to 0 or 1. The name is kept as spelled in the
             * getter and setter.
             */
            public int isFllows;
            public String userHeadPic;

            public int getArticleCount() {
                return articleCount;
            }

            public int getArticleShowHits() {
                return articleShowHits;
            }

            public String getAuthor() {
                return author;
            }

            public int getAuthorUserId() {
                return authorUserId;
            }

            public String getBriefIntroduction() {
                return briefIntroduction;
            }

            public int getFirstArticleId() {
                return firstArticleId;
            }

            public String getFirstArticleTitle() {
                return firstArticleTitle;
            }

            public int getIsFllows() {
                return isFllows;
            }

            public String getUserHeadPic() {
                return userHeadPic;
            }

            public void setArticleCount(int articleCount) {
                this.articleCount = articleCount;
            }

            public void setArticleShowHits(int articleShowHits) {
                this.articleShowHits = articleShowHits;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public void setAuthorUserId(int authorUserId) {
                this.authorUserId = authorUserId;
            }

            public void setBriefIntroduction(String briefIntroduction) {
                this.briefIntroduction = briefIntroduction;
            }

            public void setFirstArticleId(int firstArticleId) {
                this.firstArticleId = firstArticleId;
            }

            public void setFirstArticleTitle(String firstArticleTitle) {
                this.firstArticleTitle = firstArticleTitle;
            }

            /**
             * Stores any int unchanged; no other author field is touched.
             */
            public void setIsFllows(int isFllows) {
                this.isFllows = isFllows;
            }

            public void setUserHeadPic(String userHeadPic) {
                this.userHeadPic = userHeadPic;
            }
        }
    }
}
