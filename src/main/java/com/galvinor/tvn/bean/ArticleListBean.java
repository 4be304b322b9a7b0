/*
 * Holds a paged list of article entries inside a three-part envelope: an int code, a String
 * message and a ResponseDataBean payload. The payload carries a company name, a tag name, a page
 * count, a ShareInfoBean and a List of ListBean entries. Each ListBean has its own shareInfo field
 * and a List of TagBean. Every field is public and also has a plain getter and setter, so reading
 * the field directly gives the same value as the accessor. No method validates, copies or derives
 * anything, and ints start at 0 and references at null until assigned.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

/**
 * Implements IResult but declares no method of its own, and the class is not abstract, so any
 * abstract method IResult requires has to be matched by one of the accessors below.
 */
public class ArticleListBean implements IResult {

    /**
     * Starts at 0 and is never compared with responseData here, so a nonzero code and a null
     * payload can exist together in one instance.
     */
    public int responseCode;
    /**
     * Null until setResponseData runs or the field is written directly; getResponseData hands back
     * that same reference, so readers need a null check before reaching into the list.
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
     * Static nested class, so it can be created without an ArticleListBean instance; its shareInfo
     * sits at payload level and is a separate field from the shareInfo on each ListBean.
     */
    public static class ResponseDataBean {

        public String companyName;
        public ShareInfoBean shareInfo;

        public String tagName;

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public ShareInfoBean getShareInfo() {
            return shareInfo;
        }

        public void setShareInfo(ShareInfoBean shareInfo) {
            this.shareInfo = shareInfo;
        }

        /**
         * Stored exactly as given: nothing here compares it with list.size(), so a pageCount of 5
         * next to a 20-entry list is kept unchanged.
         */
        public int pageCount;
        /**
         * Holds the caller's List reference, not a copy: setList stores it and getList returns it,
         * so adding to the returned list changes this bean too.
         */
        public List<ListBean> list;

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One entry of the list, mixing int counts and flags with strings and nested objects, with
         * no cross-field checks; for example, commentCount may be 3 while commentContent is null.
         */
        public static class ListBean {

            /**
             * The int fields here, including flag-like ones such as isHasLock, isShowType and
             * isShowVoice, accept any int value; nothing limits them to 0 and 1.
             */
            public int advertType;
            public int articleId;
            public String author;
            public String commentContent;
            public int commentCount;
            public String commentNickName;
            public String detailUrl;
            /**
             * issueTime and issueTimeStr are two independent String fields; setting one never
             * updates the other.
             */
            public String issueTime;
            public String issueTimeStr;
            public int newsFlashType;
            public int showHits;
            public ShareInfoBean shareInfo;
            public int sourceType;
            public String title;
            public int thumbsCount;
            public int type;
            public String typeName;
            public int videoDuration;
            public int voiceSourceType;
            public int isDisplayOpenNum;
            public int isShowType;
            public int isHasLock;
            /**
             * fileNames and tagList keep whatever List the caller passed, null included, and their
             * getters return that same list object.
             */
            public List<String> fileNames;
            public List<TagBean> tagList;
            public int isCustomer;
            /**
             * likeId is a String while articleId is an int, so the two ids have different types in
             * this entry.
             */
            public String likeId;
            public String videoFilePath;
            public int isShowVoice;

            public int getIsShowVoice() {
                return isShowVoice;
            }

            public void setIsShowVoice(int isShowVoice) {
                this.isShowVoice = isShowVoice;
            }

            public String getVideoFilePath() {
                return videoFilePath;
            }

            public void setVideoFilePath(String videoFilePath) {
                this.videoFilePath = videoFilePath;
            }

            public String getLikeId() {
                return likeId;
            }

            public void setLikeId(String likeId) {
                this.likeId = likeId;
            }

            public int getIsCustomer() {
                return isCustomer;
            }

            public void setIsCustomer(int isCustomer) {
                this.isCustomer = isCustomer;
            }

            public List<TagBean> getTagList() {
                return tagList;
            }

            public void setTagList(List<TagBean> tagList) {
                this.tagList = tagList;
            }

            public int getNewsFlashType() {
                return newsFlashType;
            }

            public void setNewsFlashType(int newsFlashType) {
                this.newsFlashType = newsFlashType;
            }

            public String getIssueTimeStr() {
                return issueTimeStr;
            }

            public void setIssueTimeStr(String issueTimeStr) {
                this.issueTimeStr = issueTimeStr;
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

            public int getIsDisplayOpenNum() {
                return isDisplayOpenNum;
            }

            public void setIsDisplayOpenNum(int isDisplayOpenNum) {
                this.isDisplayOpenNum = isDisplayOpenNum;
            }

            /**
             * Declared between the methods, but it is an ordinary instance field like the others;
             * its getter and setter appear further down.
             */
            public String platformChoice;

            public int getAdvertType() {
                return advertType;
            }

            public void setAdvertType(int advertType) {
                this.advertType = advertType;
            }

            public int getArticleId() {
                return articleId;
            }

            public void setArticleId(int articleId) {
                this.articleId = articleId;
            }

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public String getCommentContent() {
                return commentContent;
            }

            public void setCommentContent(String commentContent) {
                this.commentContent = commentContent;
            }

            public int getCommentCount() {
                return commentCount;
            }

            public void setCommentCount(int commentCount) {
                this.commentCount = commentCount;
            }

            public String getCommentNickName() {
                return commentNickName;
            }

            public void setCommentNickName(String commentNickName) {
                this.commentNickName = commentNickName;
            }

            public String getDetailUrl() {
                return detailUrl;
            }

            public void setDetailUrl(String detailUrl) {
                this.detailUrl = detailUrl;
            }

            public String getIssueTime() {
                return issueTime;
            }

            public void setIssueTime(String issueTime) {
                this.issueTime = issueTime;
            }

            public int getShowHits() {
                return showHits;
            }

            public void setShowHits(int showHits) {
                this.showHits = showHits;
            }

            /**
             * Returns the entry-level shareInfo, which is separate from ResponseDataBean.shareInfo
             * even though both fields use the same ShareInfoBean type from this package.
             */
            public ShareInfoBean getShareInfo() {
                return shareInfo;
            }

            public void setShareInfo(ShareInfoBean shareInfo) {
                this.shareInfo = shareInfo;
            }

            public int getSourceType() {
                return sourceType;
            }

            public void setSourceType(int sourceType) {
                this.sourceType = sourceType;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getThumbsCount() {
                return thumbsCount;
            }

            public void setThumbsCount(int thumbsCount) {
                this.thumbsCount = thumbsCount;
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

            public int getVideoDuration() {
                return videoDuration;
            }

            public void setVideoDuration(int videoDuration) {
                this.videoDuration = videoDuration;
            }

            public int getVoiceSourceType() {
                return voiceSourceType;
            }

            public void setVoiceSourceType(int voiceSourceType) {
                this.voiceSourceType = voiceSourceType;
            }

            public String getPlatformChoice() {
                return platformChoice;
            }

            public void setPlatformChoice(String platformChoice) {
                this.platformChoice = platformChoice;
            }

            /**
             * Nested three levels deep, so code outside names it
             * ArticleListBean.ResponseDataBean.ListBean.TagBean; its tagName is a separate field
             * from ResponseDataBean.tagName.
             */
            public static class TagBean {
                /**
                 * tagId is an int that starts at 0 until set, and nothing here checks that ids in
                 * one tagList are unique.
                 */
                public int tagId;
                public String tagName;

                public int getTagId() {
                    return tagId;
                }

                public void setTagId(int tagId) {
                    this.tagId = tagId;
                }

                public String getTagName() {
                    return tagName;
                }

                public void setTagName(String tagName) {
                    this.tagName = tagName;
                }
            }
        }
    }
}
