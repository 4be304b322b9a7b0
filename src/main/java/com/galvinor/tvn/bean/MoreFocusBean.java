/*
 * Holds a response carrying a page of entries. The top level has the usual code and message, and
 * ResponseDataBean pairs a pageCount with a list of ListBean items. Each item carries an id, an
 * issue time, text fields, an author, a file name, a hit count and a follow flag. Every field is
 * public and has a getter and setter that read or write it unchanged.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

public class MoreFocusBean implements IResult {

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
         * pageCount is stored apart from list, and nothing here relates it to list.size(), so the
         * two can disagree.
         */
        public int pageCount;
        /**
         * Null until set. The getter returns this same list object, so changes made through it
         * change this response.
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
         * Static, so an item can be built without an enclosing ResponseDataBean. Each item is
         * independent of the others in the list.
         */
        public static class ListBean {

            public int id;
            /**
             * issueTime is a String while issueTimeStr is an Object. They are stored apart, and
             * neither is parsed or derived from the other.
             */
            public String issueTime;
            /**
             * title, issueTimeStr, detailUrl, type, action and fileNames are typed as Object, so
             * callers must check or cast what they read back.
             */
            public Object title;
            public String briefIntroduction;
            public Object issueTimeStr;
            public Object detailUrl;
            public Object type;
            public Object action;
            public int userId;
            /**
             * likeId is a String while id is an int. Nothing here relates the two.
             */
            public String likeId;
            public String author;
            public String fileName;
            public Object fileNames;
            /**
             * showHits starts at 0 and is overwritten by setShowHits. It is never incremented
             * here.
             */
            public int showHits;
            /**
             * isVSays is an int read through getIsVSays, while isFollowed is a boolean read
             * through isIsFollowed. Any integer can be stored in isVSays.
             */
            public int isVSays;
            public boolean isFollowed;

            public int getId() {
                return id;
            }

            public String getIssueTime() {
                return issueTime;
            }

            public Object getTitle() {
                return title;
            }

            public String getBriefIntroduction() {
                return briefIntroduction;
            }

            public Object getIssueTimeStr() {
                return issueTimeStr;
            }

            public Object getDetailUrl() {
                return detailUrl;
            }

            public Object getType() {
                return type;
            }

            public Object getAction() {
                return action;
            }

            public int getUserId() {
                return userId;
            }

            public String getLikeId() {
                return likeId;
            }

            public String getAuthor() {
                return author;
            }

            public String getFileName() {
                return fileName;
            }

            public Object getFileNames() {
                return fileNames;
            }

            public int getShowHits() {
                return showHits;
            }

            public int getIsVSays() {
                return isVSays;
            }

            /**
             * The boolean field isFollowed yields the getter isIsFollowed, which pairs with
             * setIsFollowed as one property.
             */
            public boolean isIsFollowed() {
                return isFollowed;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIssueTime(String issueTime) {
                this.issueTime = issueTime;
            }

            public void setTitle(Object title) {
                this.title = title;
            }

            public void setBriefIntroduction(String briefIntroduction) {
                this.briefIntroduction = briefIntroduction;
            }

            public void setIssueTimeStr(Object issueTimeStr) {
                this.issueTimeStr = issueTimeStr;
            }

            public void setDetailUrl(Object detailUrl) {
                this.detailUrl = detailUrl;
            }

            public void setType(Object type) {
                this.type = type;
            }

            public void setAction(Object action) {
                this.action = action;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public void setLikeId(String likeId) {
                this.likeId = likeId;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public void setFileNames(Object fileNames) {
                this.fileNames = fileNames;
            }

            public void setShowHits(int showHits) {
                this.showHits = showHits;
            }

            public void setIsVSays(int isVSays) {
                this.isVSays = isVSays;
            }

            /**
             * Changes only this item's flag. Other items in the list and the enclosing response
             * are untouched.
             */
            public void setIsFollowed(boolean isFollowed) {
                this.isFollowed = isFollowed;
            }
        }
    }
}
