/*
 * Holds one decoded response with a page of comments on an article: a code, a message and a data
 * object with pageCount and the page's top-level comments. Each comment carries its author, avatar
 * file name, text, approval time string, like flag and like count. It also carries a flat list of
 * replies, each naming its writer, the user replied to and a level number. Every field of both
 * comment types has a setter, so an entry can be changed in place after it is decoded.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

/**
 * Response for one page of comments on a hot topic article.
 */
public class HotTopicCommentBean implements IResult {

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
     * One page of top-level comments and the comment count.
     */
    public static class ResponseDataBean {

        public int pageCount;
        public List<CommentListBean> commentList;

        public int getPageCount() {
            return pageCount;
        }

        public List<CommentListBean> getCommentList() {
            return commentList;
        }

        /**
         * One top-level comment with its replies.
         */
        public static class CommentListBean {

            public int id;
            public int userId;
            public String nickName;
            public String fileName;
            public String commentContent;
            /**
             * approveTimeStr is already text, so no date parsing happens here and it shows as the
             * response formatted it.
             */
            public String approveTimeStr;
            /**
             * isThumb is an int flag, not a boolean. Its values come from the response, and
             * nothing here limits them to 0 and 1.
             */
            public int isThumb;
            /**
             * thumpUpCount is stored apart from isThumb. Code that flips isThumb through its
             * setter must also change this count itself, or the two will disagree.
             */
            public int thumpUpCount;
            /**
             * Replies sit in one flat list for each comment. Who answers whom is carried by
             * nickName, replyNickName and levelNum inside each reply, not by deeper nesting.
             */
            public List<ListBean> list;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getFileName() {
                return fileName;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public String getCommentContent() {
                return commentContent;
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

            public int getIsThumb() {
                return isThumb;
            }

            public void setIsThumb(int isThumb) {
                this.isThumb = isThumb;
            }

            public int getThumpUpCount() {
                return thumpUpCount;
            }

            public void setThumpUpCount(int thumpUpCount) {
                this.thumpUpCount = thumpUpCount;
            }

            public List<ListBean> getList() {
                return list;
            }

            /**
             * Stores the given reference, not a copy. Later changes to the caller's list show
             * through this comment, and the reverse holds as well.
             */
            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * One reply.
             */
            public static class ListBean {

                public int id;
                public int userId;
                public String nickName;
                public String replyNickName;
                public String commentContent;
                /**
                 * levelNum is taken as the response gives it; nothing bounds it or checks it
                 * against the reply's position in the list.
                 */
                public int levelNum;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getUserId() {
                    return userId;
                }

                public void setUserId(int userId) {
                    this.userId = userId;
                }

                public String getNickName() {
                    return nickName;
                }

                public void setNickName(String nickName) {
                    this.nickName = nickName;
                }

                public String getReplyNickName() {
                    return replyNickName;
                }

                public void setReplyNickName(String replyNickName) {
                    this.replyNickName = replyNickName;
                }

                public String getCommentContent() {
                    return commentContent;
                }

                public void setCommentContent(String commentContent) {
                    this.commentContent = commentContent;
                }

                public int getLevelNum() {
                    return levelNum;
                }

                public void setLevelNum(int levelNum) {
                    this.levelNum = levelNum;
                }
            }
        }
    }
}
