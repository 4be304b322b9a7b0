/*
 * Holds a set of hot comments and their count, and each comment bundles its author and the car
 * series it is about. Unlike CarCommentBean, nothing in this class is Parcelable. The author and
 * series have getters only, and the like count and liked flag are the only values with setters.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

/**
 * The hot comments across car series, with their count.
 */
public class CarHotCommentBean implements IResult {

    /**
     * Stored separately from comments, so it need not match the size of the list.
     */
    public int commentCount;
    public List<CommentsBean> comments;

    public int getCommentCount() {
        return commentCount;
    }

    public List<CommentsBean> getComments() {
        return comments;
    }

    /**
     * One hot comment with its author and car series.
     */
    public static class CommentsBean {

        public long id;
        public String commentContent;
        public long timeStamp;
        public int likeCount;
        /**
         * Only the number of replies is carried; the replies themselves are not part of this
         * response.
         */
        public int replyCount;
        public boolean isLiked;
        public UserBean user;
        public AutoSeriesBean autoSeries;

        public long getId() {
            return id;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public long getTimeStamp() {
            return timeStamp;
        }

        public int getLikeCount() {
            return likeCount;
        }

        /**
         * likeCount and isLiked are set independently, so updating one does not change the other.
         */
        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public boolean isIsLiked() {
            return isLiked;
        }

        public void setIsLiked(boolean isLiked) {
            this.isLiked = isLiked;
        }

        public UserBean getUser() {
            return user;
        }

        public AutoSeriesBean getAutoSeries() {
            return autoSeries;
        }

        /**
         * The comment's author.
         */
        public static class UserBean {

            public String nickName;
            public String avatar;

            public String getNickName() {
                return nickName;
            }

            public String getAvatar() {
                return avatar;
            }
        }

        /**
         * The car series commented on.
         */
        public static class AutoSeriesBean {

            /**
             * A String id, unlike the long ids of the comments in this file.
             */
            public String id;
            public String autoSeriesName;
            public String brandLogo;

            public String getId() {
                return id;
            }

            public String getAutoSeriesName() {
                return autoSeriesName;
            }

            public String getBrandLogo() {
                return brandLogo;
            }
        }
    }
}
