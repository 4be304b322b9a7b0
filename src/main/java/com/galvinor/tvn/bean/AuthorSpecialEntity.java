/*
 * Holds a single author or article record in the code, message and payload envelope, where the
 * payload is one flat ResponseDataBean rather than a list. That payload mixes int counts and
 * flags, String fields and many fields typed as Object. It also declares a ShareInfoBean class of
 * its own with four String fields. All fields are public with plain accessors, and nothing
 * validates, converts or copies values.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

public class AuthorSpecialEntity implements IResult {

    /**
     * Starts at 0 with responseData null, so a freshly built instance has no payload; nothing here
     * links the code to whether a payload is present.
     */
    public int responseCode;
    /**
     * A single object here, unlike the List payload in BannerBean; it stays null until assigned.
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
     * Flat holder in which totals such as fansCount, favoriteCount and articleCount sit beside
     * per-article fields such as articleId and title, with nothing linking one group to the other.
     */
    public static class ResponseDataBean {

        public int advertType;
        /**
         * Object-typed fields such as articleContent, briefContent, description and title return
         * exactly what was stored, so a reader has to test the runtime type with instanceof before
         * casting; a wrong cast throws ClassCastException.
         */
        public Object articleContent;
        public int articleCount;
        public int articleId;
        public int articleShowHits;
        public String author;
        /**
         * authorList is an Object, so a stored List comes back as Object and must be cast before
         * it can be iterated.
         */
        public Object authorList;
        public int authorUserId;
        public Object briefContent;
        public String briefIntroduction;
        public Object description;
        /**
         * detailUrl is an Object here, while ArticleListBean and BannerBean type their detailUrl
         * as String, so moving a value between those beans takes a cast or conversion.
         */
        public Object detailUrl;
        public int fansCount;
        public int favoriteCount;
        /**
         * fileName and fileNames are both Object and independent; setting one leaves the other
         * unchanged.
         */
        public Object fileName;
        public Object fileNames;
        public int id;
        /**
         * The is-prefixed fields from isDisplayOpenNum through isVSays are ints, so any int can be
         * stored; nothing limits them to 0 or 1.
         */
        public int isDisplayOpenNum;
        public int isFavorite;
        public int isFllows;
        public int isOriginal;
        public int isShowType;
        public int isThumbs;
        public int isVSays;
        /**
         * issueTime is a String but issueTimeStr is an Object; they are set separately, and
         * neither is derived from the other.
         */
        public String issueTime;
        public Object issueTimeStr;
        /**
         * pageCount and seq are plain ints with no range check, and 0 is also what an unset value
         * reads as.
         */
        public int pageCount;
        public int seq;
        /**
         * Resolves to the nested ResponseDataBean.ShareInfoBean below, because inside
         * ResponseDataBean a member class name shadows the same-named class of the package.
         */
        public ShareInfoBean shareInfo;
        public Object shortTitle;
        public int showHits;
        public Object sourceFrom;
        public int thumbsCount;
        public Object title;
        public int type;
        public Object typeName;
        public String userHeadPic;

        public int getAdvertType() {
            return advertType;
        }

        public void setAdvertType(int advertType) {
            this.advertType = advertType;
        }

        public Object getArticleContent() {
            return articleContent;
        }

        public void setArticleContent(Object articleContent) {
            this.articleContent = articleContent;
        }

        public int getArticleCount() {
            return articleCount;
        }

        public void setArticleCount(int articleCount) {
            this.articleCount = articleCount;
        }

        public int getArticleId() {
            return articleId;
        }

        public void setArticleId(int articleId) {
            this.articleId = articleId;
        }

        public int getArticleShowHits() {
            return articleShowHits;
        }

        public void setArticleShowHits(int articleShowHits) {
            this.articleShowHits = articleShowHits;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public Object getAuthorList() {
            return authorList;
        }

        public void setAuthorList(Object authorList) {
            this.authorList = authorList;
        }

        public int getAuthorUserId() {
            return authorUserId;
        }

        public void setAuthorUserId(int authorUserId) {
            this.authorUserId = authorUserId;
        }

        public Object getBriefContent() {
            return briefContent;
        }

        public void setBriefContent(Object briefContent) {
            this.briefContent = briefContent;
        }

        public String getBriefIntroduction() {
            return briefIntroduction;
        }

        public void setBriefIntroduction(String briefIntroduction) {
            this.briefIntroduction = briefIntroduction;
        }

        public Object getDescription() {
            return description;
        }

        public void setDescription(Object description) {
            this.description = description;
        }

        public Object getDetailUrl() {
            return detailUrl;
        }

        public void setDetailUrl(Object detailUrl) {
            this.detailUrl = detailUrl;
        }

        public int getFansCount() {
            return fansCount;
        }

        public void setFansCount(int fansCount) {
            this.fansCount = fansCount;
        }

        public int getFavoriteCount() {
            return favoriteCount;
        }

        public void setFavoriteCount(int favoriteCount) {
            this.favoriteCount = favoriteCount;
        }

        public Object getFileName() {
            return fileName;
        }

        public void setFileName(Object fileName) {
            this.fileName = fileName;
        }

        public Object getFileNames() {
            return fileNames;
        }

        public void setFileNames(Object fileNames) {
            this.fileNames = fileNames;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsDisplayOpenNum() {
            return isDisplayOpenNum;
        }

        public void setIsDisplayOpenNum(int isDisplayOpenNum) {
            this.isDisplayOpenNum = isDisplayOpenNum;
        }

        public int getIsFavorite() {
            return isFavorite;
        }

        public void setIsFavorite(int isFavorite) {
            this.isFavorite = isFavorite;
        }

        public int getIsFllows() {
            return isFllows;
        }

        public void setIsFllows(int isFllows) {
            this.isFllows = isFllows;
        }

        public int getIsOriginal() {
            return isOriginal;
        }

        public void setIsOriginal(int isOriginal) {
            this.isOriginal = isOriginal;
        }

        public int getIsShowType() {
            return isShowType;
        }

        public void setIsShowType(int isShowType) {
            this.isShowType = isShowType;
        }

        public int getIsThumbs() {
            return isThumbs;
        }

        public void setIsThumbs(int isThumbs) {
            this.isThumbs = isThumbs;
        }

        public int getIsVSays() {
            return isVSays;
        }

        public void setIsVSays(int isVSays) {
            this.isVSays = isVSays;
        }

        public String getIssueTime() {
            return issueTime;
        }

        public void setIssueTime(String issueTime) {
            this.issueTime = issueTime;
        }

        public Object getIssueTimeStr() {
            return issueTimeStr;
        }

        public void setIssueTimeStr(Object issueTimeStr) {
            this.issueTimeStr = issueTimeStr;
        }

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public int getSeq() {
            return seq;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }

        /**
         * The returned object is the nested type, so it cannot be assigned to a variable of the
         * package-level ShareInfoBean type; the two are distinct classes.
         */
        public ShareInfoBean getShareInfo() {
            return shareInfo;
        }

        public void setShareInfo(ShareInfoBean shareInfo) {
            this.shareInfo = shareInfo;
        }

        public Object getShortTitle() {
            return shortTitle;
        }

        public void setShortTitle(Object shortTitle) {
            this.shortTitle = shortTitle;
        }

        public int getShowHits() {
            return showHits;
        }

        public void setShowHits(int showHits) {
            this.showHits = showHits;
        }

        public Object getSourceFrom() {
            return sourceFrom;
        }

        public void setSourceFrom(Object sourceFrom) {
            this.sourceFrom = sourceFrom;
        }

        public int getThumbsCount() {
            return thumbsCount;
        }

        public void setThumbsCount(int thumbsCount) {
            this.thumbsCount = thumbsCount;
        }

        public Object getTitle() {
            return title;
        }

        public void setTitle(Object title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public Object getTypeName() {
            return typeName;
        }

        public void setTypeName(Object typeName) {
            this.typeName = typeName;
        }

        public String getUserHeadPic() {
            return userHeadPic;
        }

        public void setUserHeadPic(String userHeadPic) {
            this.userHeadPic = userHeadPic;
        }

        /**
         * Static, so it can be built as new AuthorSpecialEntity.ResponseDataBean.ShareInfoBean()
         * without an outer instance; its four String fields start as null.
         */
        public static class ShareInfoBean {
            public String description;
            public String image;
            public String link;
            public String title;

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

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

    }
}
