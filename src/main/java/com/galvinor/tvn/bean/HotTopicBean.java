/*
 * Holds one decoded response with the hot topics for the headline page, nested three levels deep:
 * the response, a data object with the topic list, and for each topic a list of comments giving
 * nickname, head picture and text. The getters return the public fields as they are. Any list may
 * be null when the response omits it, so callers must check before iterating.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

/**
 * Response with the hot topics shown on the headline page.
 */
public class HotTopicBean implements IResult {

    public int responseCode;
    public ResponseDataBean responseData;

    public int getResponseCode() {
        return responseCode;
    }

    public ResponseDataBean getResponseData() {
        return responseData;
    }

    /**
     * The hot topics.
     */
    public static class ResponseDataBean {

        public List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One hot topic with a few of its comments.
         */
        public static class ListBean {

            /**
             * The topic's id and the id of its linked article are separate values, and neither is
             * derived from the other.
             */
            public int id;
            public int articleId;
            public String title;
            public String logo;
            /**
             * commentCounts comes from the response and is not computed from comments, which holds
             * only the few comments shown. The two need not match.
             */
            public int commentCounts;
            public List<CommentsBean> comments;

            public int getId() {
                return id;
            }

            public int getArticleId() {
                return articleId;
            }

            public String getTitle() {
                return title;
            }

            public String getLogo() {
                return logo;
            }

            public int getCommentCounts() {
                return commentCounts;
            }

            public List<CommentsBean> getComments() {
                return comments;
            }

            /**
             * One comment shown under the topic.
             */
            public static class CommentsBean {

                public String commentNickName;
                public String userHeadPic;
                public String commentContent;

                public String getCommentNickName() {
                    return commentNickName;
                }

                public String getUserHeadPic() {
                    return userHeadPic;
                }

                public String getCommentContent() {
                    return commentContent;
                }
            }
        }
    }
}
