/*
 * Holds a video response whose responseData is a bare list of entries, beside the usual int code
 * and String message, with no page wrapper and no page count. Each ResponseDataBean entry has the
 * same 23 fields as VideoBean's ListBean and may hold a four-field ShareInfoBean. All accessors
 * only read or write public fields, with no checks, no copying and no defaults beyond Java's 0 and
 * null.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

public class VideoListBean implements IResult {

    /**
     * An unset code reads as 0, the same as a code that was actually set to 0.
     */
    public int responseCode;
    /**
     * Null until set, which is a different state from an empty list. The getter and setter pass
     * the same List reference through, so an edit made by any holder of the list is shared with
     * the others.
     */
    public List<ResponseDataBean> responseData;
    public String responseMessage;

    public int getResponseCode() {
        return responseCode;
    }

    public List<ResponseDataBean> getResponseData() {
        return responseData;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseData(List<ResponseDataBean> responseData) {
        this.responseData = responseData;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    /**
     * Unlike VideoBean, these entries sit directly in the top-level list, so callers reach one
     * with getResponseData().get(i) and no page level in between. Nothing links this declaration
     * to VideoBean's ListBean, so both must be changed together when fields change.
     */
    public static class ResponseDataBean {

        public int articleId;
        public int type;
        public String typeName;
        public String videoFilePath;
        /**
         * videoTime is declared in a different position than in VideoBean's entry. Field order
         * does not change the getters or setters, which work by name.
         */
        public int videoTime;
        public String title;
        public String detailUrl;
        public ShareInfoBean shareInfo;
        public String issueTime;
        public int videoCount;
        public int ablumId;
        public int advertType;
        public int authorUserId;
        public String author;
        public String authorHeadPic;
        public String issueTimeStr;
        public int thumbsCount;
        /**
         * isThumbs, isFavorite, isHasLock and isShowType are ints rather than booleans, and each
         * reads 0 until set.
         */
        public int isThumbs;
        public int commentCount;
        public int isFavorite;
        public int isHasLock;
        public int isShowType;
        public List<String> fileNames;

        /**
         * All getters come before all setters in this class. Each getter returns its field
         * unchanged, including null for String, List and ShareInfoBean fields that were never set.
         */
        public int getArticleId() {
            return articleId;
        }

        public int getType() {
            return type;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getVideoFilePath() {
            return videoFilePath;
        }

        public int getVideoTime() {
            return videoTime;
        }

        public String getTitle() {
            return title;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public ShareInfoBean getShareInfo() {
            return shareInfo;
        }

        public String getIssueTime() {
            return issueTime;
        }

        public int getVideoCount() {
            return videoCount;
        }

        public int getAblumId() {
            return ablumId;
        }

        public int getAdvertType() {
            return advertType;
        }

        public int getAuthorUserId() {
            return authorUserId;
        }

        public String getAuthor() {
            return author;
        }

        public String getAuthorHeadPic() {
            return authorHeadPic;
        }

        public String getIssueTimeStr() {
            return issueTimeStr;
        }

        public int getThumbsCount() {
            return thumbsCount;
        }

        public int getIsThumbs() {
            return isThumbs;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public int getIsFavorite() {
            return isFavorite;
        }

        public int getIsHasLock() {
            return isHasLock;
        }

        public int getIsShowType() {
            return isShowType;
        }

        public List<String> getFileNames() {
            return fileNames;
        }

        /**
         * Each setter overwrites its field without validation, so a negative count or an empty
         * title is stored exactly as given.
         */
        public void setArticleId(int articleId) {
            this.articleId = articleId;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public void setVideoFilePath(String videoFilePath) {
            this.videoFilePath = videoFilePath;
        }

        public void setVideoTime(int videoTime) {
            this.videoTime = videoTime;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setDetailUrl(String detailUrl) {
            this.detailUrl = detailUrl;
        }

        public void setShareInfo(ShareInfoBean shareInfo) {
            this.shareInfo = shareInfo;
        }

        public void setIssueTime(String issueTime) {
            this.issueTime = issueTime;
        }

        public void setVideoCount(int videoCount) {
            this.videoCount = videoCount;
        }

        public void setAblumId(int ablumId) {
            this.ablumId = ablumId;
        }

        public void setAdvertType(int advertType) {
            this.advertType = advertType;
        }

        public void setAuthorUserId(int authorUserId) {
            this.authorUserId = authorUserId;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setAuthorHeadPic(String authorHeadPic) {
            this.authorHeadPic = authorHeadPic;
        }

        public void setIssueTimeStr(String issueTimeStr) {
            this.issueTimeStr = issueTimeStr;
        }

        public void setThumbsCount(int thumbsCount) {
            this.thumbsCount = thumbsCount;
        }

        public void setIsThumbs(int isThumbs) {
            this.isThumbs = isThumbs;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public void setIsFavorite(int isFavorite) {
            this.isFavorite = isFavorite;
        }

        public void setIsHasLock(int isHasLock) {
            this.isHasLock = isHasLock;
        }

        public void setIsShowType(int isShowType) {
            this.isShowType = isShowType;
        }

        public void setFileNames(List<String> fileNames) {
            this.fileNames = fileNames;
        }

        /**
         * Has the same four String fields as VideoBean's nested ShareInfoBean but is a separate
         * type, so an instance of one cannot be assigned to the other.
         */
        public static class ShareInfoBean {

            public String title;
            public String description;
            public String image;
            public String link;

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }

            public String getImage() {
                return image;
            }

            public String getLink() {
                return link;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setLink(String link) {
                this.link = link;
            }
        }
    }
}
