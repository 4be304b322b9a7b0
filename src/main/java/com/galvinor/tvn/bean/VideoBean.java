/*
 * Holds one paged video response as plain mutable fields. The top level has an int code and a
 * String message, plus a ResponseDataBean with a page count and a list of ListBean entries, and
 * each entry may hold a ShareInfoBean. Every accessor only reads or writes its public field, so
 * callers can skip the accessors, and nothing checks ranges or nulls. Readers walk responseData,
 * then list, then each entry's shareInfo, and must null-check each level, because any of them
 * stays null until set.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

public class VideoBean implements IResult {

    /**
     * A plain int, so a code that was never set reads as 0 and cannot be told apart from a real
     * code of 0.
     */
    public int responseCode;
    /**
     * Null until set. getResponseData returns it as it is, so callers must check it before reading
     * pageCount or list.
     */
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
     * Wraps one page as pageCount and that page's entries. The two are stored separately and never
     * checked against each other, so pageCount 5 with a list of 10 entries is kept exactly as
     * given.
     */
    public static class ResponseDataBean {

        public int pageCount;
        /**
         * Null means the list was never set, while an empty list is whatever the setter was
         * handed; callers must handle both.
         */
        public List<ListBean> list;

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Keeps the caller's list reference instead of a copy, so later adds or removes on that
         * list show through getList, and the reverse is also true.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One video entry with 23 fields. VideoListBean.ResponseDataBean declares the same 23
         * fields and the same four-field ShareInfoBean, but the two are unrelated types. A field
         * added here must be added there too, and values move between them only by copying field
         * by field.
         */
        public static class ListBean {

            public int articleId;
            public int type;
            public String typeName;
            public String videoFilePath;
            public String title;
            public String detailUrl;
            /**
             * Null when no share data was set; nothing creates an empty ShareInfoBean as a
             * default.
             */
            public ShareInfoBean shareInfo;
            /**
             * issueTime and issueTimeStr are both Strings and are set independently; nothing here
             * converts one into the other or keeps them in step.
             */
            public String issueTime;
            public int videoCount;
            public int videoTime;
            public int ablumId;
            public int advertType;
            public int authorUserId;
            public String author;
            public String authorHeadPic;
            public String issueTimeStr;
            public int thumbsCount;
            /**
             * The is-prefixed fields (isThumbs, isFavorite, isHasLock, isShowType) are ints, not
             * booleans. Code that reads them must compare against the int values it expects, and
             * an unset field reads as 0.
             */
            public int isThumbs;
            public int commentCount;
            public int isFavorite;
            public int isHasLock;
            public int isShowType;
            /**
             * Follows the same reference rules as list: it is null when unset, and the setter
             * keeps the caller's list without copying.
             */
            public List<String> fileNames;

            public int getArticleId() {
                return articleId;
            }

            public void setArticleId(int articleId) {
                this.articleId = articleId;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public String getVideoFilePath() {
                return videoFilePath;
            }

            public void setVideoFilePath(String videoFilePath) {
                this.videoFilePath = videoFilePath;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDetailUrl() {
                return detailUrl;
            }

            public void setDetailUrl(String detailUrl) {
                this.detailUrl = detailUrl;
            }

            public ShareInfoBean getShareInfo() {
                return shareInfo;
            }

            public void setShareInfo(ShareInfoBean shareInfo) {
                this.shareInfo = shareInfo;
            }

            public String getIssueTime() {
                return issueTime;
            }

            public void setIssueTime(String issueTime) {
                this.issueTime = issueTime;
            }

            public int getVideoCount() {
                return videoCount;
            }

            public void setVideoCount(int videoCount) {
                this.videoCount = videoCount;
            }

            public int getVideoTime() {
                return videoTime;
            }

            public void setVideoTime(int videoTime) {
                this.videoTime = videoTime;
            }

            public int getAblumId() {
                return ablumId;
            }

            public void setAblumId(int ablumId) {
                this.ablumId = ablumId;
            }

            public int getAdvertType() {
                return advertType;
            }

            public void setAdvertType(int advertType) {
                this.advertType = advertType;
            }

            public int getAuthorUserId() {
                return authorUserId;
            }

            public void setAuthorUserId(int authorUserId) {
                this.authorUserId = authorUserId;
            }

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public String getAuthorHeadPic() {
                return authorHeadPic;
            }

            public void setAuthorHeadPic(String authorHeadPic) {
                this.authorHeadPic = authorHeadPic;
            }

            public String getIssueTimeStr() {
                return issueTimeStr;
            }

            public void setIssueTimeStr(String issueTimeStr) {
                this.issueTimeStr = issueTimeStr;
            }

            public int getThumbsCount() {
                return thumbsCount;
            }

            public void setThumbsCount(int thumbsCount) {
                this.thumbsCount = thumbsCount;
            }

            public int getIsThumbs() {
                return isThumbs;
            }

            public void setIsThumbs(int isThumbs) {
                this.isThumbs = isThumbs;
            }

            public int getCommentCount() {
                return commentCount;
            }

            public void setCommentCount(int commentCount) {
                this.commentCount = commentCount;
            }

            public int getIsFavorite() {
                return isFavorite;
            }

            public void setIsFavorite(int isFavorite) {
                this.isFavorite = isFavorite;
            }

            public int getIsHasLock() {
                return isHasLock;
            }

            public void setIsHasLock(int isHasLock) {
                this.isHasLock = isHasLock;
            }

            public int getIsShowType() {
                return isShowType;
            }

            public void setIsShowType(int isShowType) {
                this.isShowType = isShowType;
            }

            public List<String> getFileNames() {
                return fileNames;
            }

            public void setFileNames(List<String> fileNames) {
                this.fileNames = fileNames;
            }

            /**
             * Four String fields, each null until set. Because it is a static nested class, it can
             * be created without any ListBean instance.
             */
            public static class ShareInfoBean {

                public String title;
                public String description;
                public String image;
                public String link;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public String getLink() {
                    return link;
                }

                public void setLink(String link) {
                    this.link = link;
                }
            }
        }
    }
}
