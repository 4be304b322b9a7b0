/*
 * Holds a result with an int code, a message and a payload of a page count plus a list of records.
 * Each record holds int ids, an author, a title, an introduction, a detail link, two file name
 * strings, an issue time, a hit count, a likeId string and two untyped fields. Fields are public,
 * and the getters and setters pass values through unchanged, with no checks or conversion.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

public class FocusAuthorBean implements IResult {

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
         * Stored apart from list, so it need not match the list size. It reads 0 when unset.
         */
        public int pageCount;
        /**
         * Null until set. The setter stores the given list reference itself, so later changes to
         * that list show through here.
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

        public static class ListBean {

            /**
             * action and type are typed Object, so their runtime type depends on whatever was
             * stored. Callers must test it, for example with instanceof, before casting, and must
             * allow for null.
             */
            public Object action;
            public String author;
            public String briefIntroduction;
            public String detailUrl;
            /**
             * fileName and fileNames are two independent strings. Nothing here splits fileNames or
             * relates it to fileName.
             */
            public String fileName;
            public String fileNames;
            public int id;
            /**
             * An int rather than a boolean, so values other than 0 and 1 are accepted. Unset, it
             * reads as 0.
             */
            public int isVSays;
            /**
             * A plain string, so ordering records by it compares characters rather than times.
             */
            public String issueTime;
            /**
             * A String while id and userId are ints, so comparing it with those needs an explicit
             * conversion. Integer.parseInt throws NumberFormatException on a null or non-numeric
             * value.
             */
            public String likeId;
            public int showHits;
            /**
             * An int counter that reads 0 when never set, the same as a real count of 0.
             */
            public String title;
            public Object type;
            public int userId;

            public Object getAction() {
                return action;
            }

            public String getAuthor() {
                return author;
            }

            public String getBriefIntroduction() {
                return briefIntroduction;
            }

            public String getDetailUrl() {
                return detailUrl;
            }

            public String getFileName() {
                return fileName;
            }

            public String getFileNames() {
                return fileNames;
            }

            public int getId() {
                return id;
            }

            public int getIsVSays() {
                return isVSays;
            }

            public String getIssueTime() {
                return issueTime;
            }

            public String getLikeId() {
                return likeId;
            }

            public int getShowHits() {
                return showHits;
            }

            public String getTitle() {
                return title;
            }

            public Object getType() {
                return type;
            }

            public int getUserId() {
                return userId;
            }

            public void setAction(Object action) {
                this.action = action;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public void setBriefIntroduction(String briefIntroduction) {
                this.briefIntroduction = briefIntroduction;
            }

            public void setDetailUrl(String detailUrl) {
                this.detailUrl = detailUrl;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public void setFileNames(String fileNames) {
                this.fileNames = fileNames;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsVSays(int isVSays) {
                this.isVSays = isVSays;
            }

            public void setIssueTime(String issueTime) {
                this.issueTime = issueTime;
            }

            public void setLikeId(String likeId) {
                this.likeId = likeId;
            }

            public void setShowHits(int showHits) {
                this.showHits = showHits;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType(Object type) {
                this.type = type;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }
        }
    }
}
