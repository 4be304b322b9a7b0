/*
 * Holds one page of a tag chat room's comments as nested plain objects. The outer response carries
 * a status code and a payload, the payload carries the comment list, and each comment carries its
 * author, text, approval time and counters. Nothing is computed: each getter returns its field as
 * stored. The setters on CommentListBean let callers change a comment in place. No field has a
 * default beyond Java's zero or null, so an absent list reads as null, not empty.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

/**
 * Response for one page of a tag chat room's comments.
 */
public class ChatRoomListBean implements IResult {

    public int responseCode;
    /**
     * Null when no payload was set, so callers must check it before calling getCommentList.
     */
    public ResponseDataBean responseData;

    public int getResponseCode() {
        return responseCode;
    }

    public ResponseDataBean getResponseData() {
        return responseData;
    }

    /**
     * One page of comments.
     */
    public static class ResponseDataBean {

        /**
         * Null unless set; a null list and an empty list are different states for callers.
         */
        public List<CommentListBean> commentList;

        public List<CommentListBean> getCommentList() {
            return commentList;
        }

        /**
         * One chat comment.
         */
        public static class CommentListBean {

            public int commentId;
            public int articleId;
            public int userId;
            public String nickName;
            public String fileName;
            public String commentContent;
            public String approveTimeStr;
            /**
             * Kept as an int, not a boolean, and the class places no range on it.
             */
            public int isThumbs;
            /**
             * setIsThumbs, setThumbsCount and setCommentCount change only this object, and nothing
             * here keeps isThumbs and thumbsCount in step. A caller that changes one must update
             * the other itself.
             */
            public int thumbsCount;
            public int commentCount;

            public int getCommentId() {
                return commentId;
            }

            public int getArticleId() {
                return articleId;
            }

            public void setArticleId(int articleId) {
                this.articleId = articleId;
            }

            /**
             * userId has a setter but no getter, so code reads it through the public field.
             */
            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getNickName() {
                return nickName;
            }

            public String getFileName() {
                return fileName;
            }

            public String getCommentContent() {
                return commentContent;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public void setCommentContent(String commentContent) {
                this.commentContent = commentContent;
            }

            public String getApproveTimeStr() {
                return approveTimeStr;
            }

            public void setApproveTimeStr(String approveTimeStr) {
                this.approveTimeStr = approveTimeStr;
            }

            public int getIsThumbs() {
                return isThumbs;
            }

            public void setIsThumbs(int isThumbs) {
                this.isThumbs = isThumbs;
            }

            public int getThumbsCount() {
                return thumbsCount;
            }

            public void setThumbsCount(int thumbsCount) {
                this.thumbsCount = thumbsCount;
            }

            public int getCommentCount() {
                return commentCount;
            }

            public void setCommentCount(int commentCount) {
                this.commentCount = commentCount;
            }
        }
    }
}
