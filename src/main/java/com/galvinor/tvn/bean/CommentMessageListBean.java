/*
 * Holds one page of the comments and replies addressed to the user. The response wraps a status
 * code, message and payload, the payload wraps the list, and each entry carries the comment or
 * reply text with its author, logo and the article it belongs to. The nested types expose only
 * getters, but their public fields can still be written directly. Unset object fields stay null
 * and ints stay zero.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

/**
 * Response for one page of the comments and replies addressed to the user.
 */
public class CommentMessageListBean implements IResult {

    public int responseCode;
    public String responseMessage;
    /**
     * Null when no payload was set; check it before reading the list.
     */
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
     * One page of comment messages.
     */
    public static class ResponseDataBean {

        public List<CommentListBean> commentList;

        public List<CommentListBean> getCommentList() {
            return commentList;
        }

        /**
         * One comment message with the article it belongs to.
         */
        public static class CommentListBean {

            public int id;
            public int articleId;
            public String nickName;
            public String fileName;
            public String logo;
            public String commentContent;
            /**
             * Held beside commentContent in the same entry. Nothing here says which one is set for
             * a given message, so readers should handle either being null.
             */
            public String replyContent;
            public String approveTimeStr;
            /**
             * A plain int with no range enforced here; an absent value reads as 0.
             */
            public int levelNum;

            public int getId() {
                return id;
            }

            public int getArticleId() {
                return articleId;
            }

            public String getNickName() {
                return nickName;
            }

            public String getFileName() {
                return fileName;
            }

            public String getLogo() {
                return logo;
            }

            public String getCommentContent() {
                return commentContent;
            }

            public String getReplyContent() {
                return replyContent;
            }

            public String getApproveTimeStr() {
                return approveTimeStr;
            }

            public int getLevelNum() {
                return levelNum;
            }
        }
    }
}
