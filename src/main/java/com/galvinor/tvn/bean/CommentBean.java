package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

/**
 * Response for one page of comments on an article or vote.
 */
public class CommentBean implements IResult {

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
     * One page of top-level comments, each with its replies, and the comment count.
     */
    public static class ResponseDataBean {

        /**
         * This is a page count, not a comment count. The list below holds only the comments of
         * this page.
         */
        public int pageCount;
        /**
         * Null until assigned. Check it before iterating.
         */
        public List<ArticleCommentBean> commentList;

        public int getPageCount() {
            return pageCount;
        }

        public List<ArticleCommentBean> getCommentList() {
            return commentList;
        }
    }
}
