/*
 * Holds a result whose data object pairs an int pageCount with a list of flat item records, each
 * made of int, String and Object fields. No item nests another type, so a caller reads
 * responseData, then list, then each item's fields directly. Five item fields are typed Object and
 * so accept any value, which a reader must test with instanceof before use. Each field is public
 * and has a getter and setter that only read or write it.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

public class NewsFlashBean implements IResult {

    public int responseCode;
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

    public static class ResponseDataBean {

        /**
         * Distinct from the pageCount field inside each ListBean; setting one never changes the
         * other.
         */
        public int pageCount;
        public List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public int getPageCount() {
            return pageCount;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        /**
         * One flat record per list entry; every field is independent and is written only through
         * its setter or by direct assignment.
         */
        public static class ListBean {

            /**
             * Typed Object, so any value can be stored here; a caller must check its runtime type
             * before casting, since a failed cast throws ClassCastException.
             */
            public Object briefIntroduction;
            public String shortTitle;
            /**
             * Three separate int keys sit side by side, type, id and seq, plus articleId further
             * down; none is derived from another, and each starts at 0.
             */
            public int type;
            public int id;
            public int seq;
            public String title;
            /**
             * articleContent, briefContent and shortTitle are separate strings; none is cut from
             * or built out of another here.
             */
            public String articleContent;
            public String detailUrl;
            /**
             * isThumbs, isVSays, isFavorite and isFllows are ints rather than booleans, so any
             * int, not just 0 or 1, can be stored; each starts at 0.
             */
            public int isThumbs;
            /**
             * thumbsCount, favoriteCount, showHits, articleShowHits and articleCount are counters
             * stored as given; no method adds to them or keeps them in step with the matching
             * flags.
             */
            public int thumbsCount;
            public String briefContent;
            /**
             * Object like briefIntroduction; whatever was assigned is returned unchanged by
             * getAuthorList().
             */
            public Object authorList;
            public int articleId;
            public int showHits;
            public int isVSays;
            public int articleCount;
            /**
             * issueTime and issueTimeStr are two independent strings; neither is derived from the
             * other or parsed here.
             */
            public String issueTime;
            public int articleShowHits;
            /**
             * Per-item counterpart of ResponseDataBean.pageCount, holding its own value.
             */
            public int pageCount;
            /**
             * fileName is a String while fileNames is an Object, so the two can disagree in both
             * type and content.
             */
            public String fileName;
            /**
             * Object, unlike the int authorUserId kept alongside; the two are not linked by any
             * code here.
             */
            public Object author;
            public int isFavorite;
            public int favoriteCount;
            public int authorUserId;
            /**
             * Also Object, so the value may be held as any type; check it before use.
             */
            public Object userHeadPic;
            public Object fileNames;
            public String issueTimeStr;
            public int isFllows;

            public Object getBriefIntroduction() {
                return briefIntroduction;
            }

            public String getShortTitle() {
                return shortTitle;
            }

            public int getType() {
                return type;
            }

            public int getId() {
                return id;
            }

            public int getSeq() {
                return seq;
            }

            public String getTitle() {
                return title;
            }

            public String getArticleContent() {
                return articleContent;
            }

            public String getDetailUrl() {
                return detailUrl;
            }

            public int getIsThumbs() {
                return isThumbs;
            }

            public int getThumbsCount() {
                return thumbsCount;
            }

            public String getBriefContent() {
                return briefContent;
            }

            public Object getAuthorList() {
                return authorList;
            }

            public int getArticleId() {
                return articleId;
            }

            public int getShowHits() {
                return showHits;
            }

            public int getIsVSays() {
                return isVSays;
            }

            public int getArticleCount() {
                return articleCount;
            }

            public String getIssueTime() {
                return issueTime;
            }

            public int getArticleShowHits() {
                return articleShowHits;
            }

            public int getPageCount() {
                return pageCount;
            }

            public String getFileName() {
                return fileName;
            }

            public Object getAuthor() {
                return author;
            }

            public int getIsFavorite() {
                return isFavorite;
            }

            public int getFavoriteCount() {
                return favoriteCount;
            }

            public int getAuthorUserId() {
                return authorUserId;
            }

            public Object getUserHeadPic() {
                return userHeadPic;
            }

            public Object getFileNames() {
                return fileNames;
            }

            public String getIssueTimeStr() {
                return issueTimeStr;
            }

            public int getIsFllows() {
                return isFllows;
            }

            /**
             * Takes any Object, so this setter does no type check; a wrong type surfaces only when
             * a reader casts.
             */
            public void setBriefIntroduction(Object briefIntroduction) {
                this.briefIntroduction = briefIntroduction;
            }

            public void setShortTitle(String shortTitle) {
                this.shortTitle = shortTitle;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setSeq(int seq) {
                this.seq = seq;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setArticleContent(String articleContent) {
                this.articleContent = articleContent;
            }

            public void setDetailUrl(String detailUrl) {
                this.detailUrl = detailUrl;
            }

            public void setIsThumbs(int isThumbs) {
                this.isThumbs = isThumbs;
            }

            public void setThumbsCount(int thumbsCount) {
                this.thumbsCount = thumbsCount;
            }

            public void setBriefContent(String briefContent) {
                this.briefContent = briefContent;
            }

            public void setAuthorList(Object authorList) {
                this.authorList = authorList;
            }

            public void setArticleId(int articleId) {
                this.articleId = articleId;
            }

            public void setShowHits(int showHits) {
                this.showHits = showHits;
            }

            public void setIsVSays(int isVSays) {
                this.isVSays = isVSays;
            }

            public void setArticleCount(int articleCount) {
                this.articleCount = articleCount;
            }

            public void setIssueTime(String issueTime) {
                this.issueTime = issueTime;
            }

            public void setArticleShowHits(int articleShowHits) {
                this.articleShowHits = articleShowHits;
            }

            public void setPageCount(int pageCount) {
                this.pageCount = pageCount;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public void setAuthor(Object author) {
                this.author = author;
            }

            public void setIsFavorite(int isFavorite) {
                this.isFavorite = isFavorite;
            }

            public void setFavoriteCount(int favoriteCount) {
                this.favoriteCount = favoriteCount;
            }

            public void setAuthorUserId(int authorUserId) {
                this.authorUserId = authorUserId;
            }

            public void setUserHeadPic(Object userHeadPic) {
                this.userHeadPic = userHeadPic;
            }

            /**
             * As with the other Object setters, the value is kept as is, so a list or string
             * passed here comes back from getFileNames() unchanged and uncast.
             */
            public void setFileNames(Object fileNames) {
                this.fileNames = fileNames;
            }

            public void setIssueTimeStr(String issueTimeStr) {
                this.issueTimeStr = issueTimeStr;
            }

            public void setIsFllows(int isFllows) {
                this.isFllows = isFllows;
            }
        }
    }
}
