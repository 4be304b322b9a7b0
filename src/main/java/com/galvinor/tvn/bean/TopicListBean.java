/*
 * Holds a paged response: an integer code, a message, and a data object that pairs a page count
 * with a list of entries. Each entry is a wide record of counters, integer flags, links, titles, a
 * share block and several loosely typed values. Every field at each level is public and mirrored
 * by a getter and setter that read or write it directly, with no checks or conversions. Int fields
 * start at 0 and reference fields at null, so a caller reading an entry must allow for null in
 * each String, Object, List or ShareInfoBean field.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

public class TopicListBean implements IResult{

    /**
     * Defaults to 0; the bean stores whatever code it is given and does not decide success or
     * failure from it.
     */
    public int responseCode;
    public String responseMessage;
    /**
     * A single data object, not a list; a caller must null-check it before reaching getList or
     * getPageCount.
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

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public void setResponseData(ResponseDataBean responseData) {
        this.responseData = responseData;
    }

    public static class ResponseDataBean {

        /**
         * Count for the whole response, separate from the pageCount field that each entry also
         * carries; this code never links the two.
         */
        public int pageCount;
        /**
         * Stored by reference as given to setList; it may be null or empty, and the bean does not
         * check either case.
         */
        public List<ListBean> list;

        public int getPageCount() {
            return pageCount;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Static nested, so an entry can be built on its own; its flag fields are ints rather than
         * booleans, so any int value can be stored and the class sets no allowed range.
         */
        public static class ListBean {
            public int advertType;
            /**
             * Each field typed Object here accepts any value; consumers must test the runtime type
             * before casting, and a wrong cast fails only at that consumer.
             */
            public Object articleContent;
            public int articleCount;
            public int articleId;
            public int articleShowHits;
            /**
             * author, authorList and showAuthor are all Object, so whether each holds a string, a
             * list or a map is left to whoever fills and reads them.
             */
            public Object author;
            public Object authorList;
            public int authorUserId;
            public Object briefContent;
            public Object briefIntroduction;
            /**
             * The counters here, such as commentCount, fansCount, favoriteCount, showHits and
             * thumbsCount, are ints, so values are limited to the int range and one never set
             * reads as 0.
             */
            public int commentCount;
            public String description;
            public String detailUrl;
            public int fansCount;
            public int favoriteCount;
            public String fileName;
            /**
             * Plural counterpart to fileName, but held as Object rather than a list, so its
             * element type is not fixed by this class.
             */
            public Object fileNames;
            /**
             * Separate from articleId and authorUserId; this class keeps all three as independent
             * ints and does not relate them.
             */
            public int id;
            public int isAppAtlasNews;
            public int isDisplayOpenNum;
            public int isFavorite;
            /**
             * The getter and setter use this same spelling, so renaming the field means changing
             * all three together.
             */
            public int isFllows;
            public int isOriginal;
            public int isShowType;
            public int isThumbs;
            public int isVSays;
            /**
             * A String, while issueTimeStr next to it is an Object; the two are separate fields
             * and neither is derived from the other here.
             */
            public String issueTime;
            public Object issueTimeStr;
            /**
             * Per-entry value with the same name as the response-level page count; nothing here
             * keeps them in step.
             */
            public int pageCount;
            public int platformChoiceType;
            /**
             * Plain int with default 0; this class does not sort entries by it or by any other
             * field.
             */
            public int seq;
            /**
             * Refers to the package-level ShareInfoBean, not any nested type of that name.
             */
            public ShareInfoBean shareInfo;
            public Object shortTitle;
            public Object showAuthor;
            public int showHits;
            public Object sourceFrom;
            public int sourceType;
            public int thumbsCount;
            public String title;
            /**
             * An int with no allowed set of values enforced here; a value never set reads as 0.
             */
            public int type;
            /**
             * Object here, as it is in TopicBannerBean entries.
             */
            public Object typeName;
            public Object userHeadPic;
            /**
             * An int, so a value never set reads as 0.
             */
            public int videoDuration;
            /**
             * Object here though TopicBannerBean holds the same-named field as a String, so values
             * cannot move between the two without a type check.
             */
            public Object videoFilePath;
            public Object videoFileSize;
            public Object videoLogo;

            /**
             * Returns the field as is; the public field can also be written directly, so a getter
             * result may change between calls if other code assigns it.
             */
            public int getAdvertType() {
                return advertType;
            }

            public Object getArticleContent() {
                return articleContent;
            }

            public int getArticleCount() {
                return articleCount;
            }

            public int getArticleId() {
                return articleId;
            }

            public int getArticleShowHits() {
                return articleShowHits;
            }

            public Object getAuthor() {
                return author;
            }

            public Object getAuthorList() {
                return authorList;
            }

            public int getAuthorUserId() {
                return authorUserId;
            }

            public Object getBriefContent() {
                return briefContent;
            }

            public Object getBriefIntroduction() {
                return briefIntroduction;
            }

            public int getCommentCount() {
                return commentCount;
            }

            public String getDescription() {
                return description;
            }

            public String getDetailUrl() {
                return detailUrl;
            }

            public int getFansCount() {
                return fansCount;
            }

            public int getFavoriteCount() {
                return favoriteCount;
            }

            public String getFileName() {
                return fileName;
            }

            public Object getFileNames() {
                return fileNames;
            }

            public int getId() {
                return id;
            }

            public int getIsAppAtlasNews() {
                return isAppAtlasNews;
            }

            public int getIsDisplayOpenNum() {
                return isDisplayOpenNum;
            }

            public int getIsFavorite() {
                return isFavorite;
            }

            public int getIsFllows() {
                return isFllows;
            }

            public int getIsOriginal() {
                return isOriginal;
            }

            public int getIsShowType() {
                return isShowType;
            }

            public int getIsThumbs() {
                return isThumbs;
            }

            public int getIsVSays() {
                return isVSays;
            }

            public String getIssueTime() {
                return issueTime;
            }

            public Object getIssueTimeStr() {
                return issueTimeStr;
            }

            public int getPageCount() {
                return pageCount;
            }

            public int getPlatformChoiceType() {
                return platformChoiceType;
            }

            public int getSeq() {
                return seq;
            }

            public ShareInfoBean getShareInfo() {
                return shareInfo;
            }

            public Object getShortTitle() {
                return shortTitle;
            }

            public Object getShowAuthor() {
                return showAuthor;
            }

            public int getShowHits() {
                return showHits;
            }

            public Object getSourceFrom() {
                return sourceFrom;
            }

            public int getSourceType() {
                return sourceType;
            }

            public int getThumbsCount() {
                return thumbsCount;
            }

            public String getTitle() {
                return title;
            }

            public int getType() {
                return type;
            }

            public Object getTypeName() {
                return typeName;
            }

            public Object getUserHeadPic() {
                return userHeadPic;
            }

            public int getVideoDuration() {
                return videoDuration;
            }

            public Object getVideoFilePath() {
                return videoFilePath;
            }

            public Object getVideoFileSize() {
                return videoFileSize;
            }

            public Object getVideoLogo() {
                return videoLogo;
            }

            /**
             * Setters assign without validation, so negative or out-of-range codes are stored
             * unchanged.
             */
            public void setAdvertType(int advertType) {
                this.advertType = advertType;
            }

            /**
             * Accepts any object, including null, without checking its type.
             */
            public void setArticleContent(Object articleContent) {
                this.articleContent = articleContent;
            }

            public void setArticleCount(int articleCount) {
                this.articleCount = articleCount;
            }

            public void setArticleId(int articleId) {
                this.articleId = articleId;
            }

            public void setArticleShowHits(int articleShowHits) {
                this.articleShowHits = articleShowHits;
            }

            public void setAuthor(Object author) {
                this.author = author;
            }

            public void setAuthorList(Object authorList) {
                this.authorList = authorList;
            }

            public void setAuthorUserId(int authorUserId) {
                this.authorUserId = authorUserId;
            }

            public void setBriefContent(Object briefContent) {
                this.briefContent = briefContent;
            }

            public void setBriefIntroduction(Object briefIntroduction) {
                this.briefIntroduction = briefIntroduction;
            }

            public void setCommentCount(int commentCount) {
                this.commentCount = commentCount;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setDetailUrl(String detailUrl) {
                this.detailUrl = detailUrl;
            }

            public void setFansCount(int fansCount) {
                this.fansCount = fansCount;
            }

            public void setFavoriteCount(int favoriteCount) {
                this.favoriteCount = favoriteCount;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public void setFileNames(Object fileNames) {
                this.fileNames = fileNames;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsAppAtlasNews(int isAppAtlasNews) {
                this.isAppAtlasNews = isAppAtlasNews;
            }

            public void setIsDisplayOpenNum(int isDisplayOpenNum) {
                this.isDisplayOpenNum = isDisplayOpenNum;
            }

            public void setIsFavorite(int isFavorite) {
                this.isFavorite = isFavorite;
            }

            /**
             * Spelling matches the field and getter.
             */
            public void setIsFllows(int isFllows) {
                this.isFllows = isFllows;
            }

            public void setIsOriginal(int isOriginal) {
                this.isOriginal = isOriginal;
            }

            public void setIsShowType(int isShowType) {
                this.isShowType = isShowType;
            }

            public void setIsThumbs(int isThumbs) {
                this.isThumbs = isThumbs;
            }

            public void setIsVSays(int isVSays) {
                this.isVSays = isVSays;
            }

            public void setIssueTime(String issueTime) {
                this.issueTime = issueTime;
            }

            public void setIssueTimeStr(Object issueTimeStr) {
                this.issueTimeStr = issueTimeStr;
            }

            public void setPageCount(int pageCount) {
                this.pageCount = pageCount;
            }

            public void setPlatformChoiceType(int platformChoiceType) {
                this.platformChoiceType = platformChoiceType;
            }

            public void setSeq(int seq) {
                this.seq = seq;
            }

            public void setShareInfo(ShareInfoBean shareInfo) {
                this.shareInfo = shareInfo;
            }

            public void setShortTitle(Object shortTitle) {
                this.shortTitle = shortTitle;
            }

            public void setShowAuthor(Object showAuthor) {
                this.showAuthor = showAuthor;
            }

            public void setShowHits(int showHits) {
                this.showHits = showHits;
            }

            public void setSourceFrom(Object sourceFrom) {
                this.sourceFrom = sourceFrom;
            }

            public void setSourceType(int sourceType) {
                this.sourceType = sourceType;
            }

            public void setThumbsCount(int thumbsCount) {
                this.thumbsCount = thumbsCount;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType(int type) {
                this.type = type;
            }

            /**
             * Stores the argument as is with no type check, so later readers see whatever was
             * stored.
             */
            public void setTypeName(Object typeName) {
                this.typeName = typeName;
            }

            public void setUserHeadPic(Object userHeadPic) {
                this.userHeadPic = userHeadPic;
            }

            public void setVideoDuration(int videoDuration) {
                this.videoDuration = videoDuration;
            }

            /**
             * Takes Object, so any value, String or otherwise, is accepted.
             */
            public void setVideoFilePath(Object videoFilePath) {
                this.videoFilePath = videoFilePath;
            }

            public void setVideoFileSize(Object videoFileSize) {
                this.videoFileSize = videoFileSize;
            }

            public void setVideoLogo(Object videoLogo) {
                this.videoLogo = videoLogo;
            }
        }

    }
}
