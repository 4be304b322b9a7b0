/*
 * Holds a paged list of items as three nested plain data holders: the outer entity carries a
 * response code, a message and a ResponseDataBean, which carries a page count and a list of
 * ListBean records. Every field is public and also has a getter and a setter that read or assign
 * that same field, so direct access and accessor calls always agree. Nothing is validated, parsed
 * or copied. Setters keep the reference they are given, and unset fields stay at Java defaults: 0
 * for numbers, null for strings, objects and lists.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.io.Serializable;
import java.util.List;

public class MineCollectionEntity implements IResult {

    /**
     * Any int is accepted. The class gives no meaning to particular codes, and the value stays 0
     * until set.
     */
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

    /**
     * Implements Serializable, unlike the outer entity, so it can be written with Java
     * serialization on its own. That succeeds only if the List implementation held in list, and
     * each ListBean's action value, are serializable too.
     */
    public static class ResponseDataBean implements Serializable {

        /**
         * Set independently of list. Nothing here keeps it equal to the list's size or derives it
         * from that size.
         */
        public int pageCount;
        public List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public int getPageCount() {
            return pageCount;
        }

        /**
         * Keeps the caller's list reference, so later changes to that list show through getList. A
         * null argument leaves getList returning null.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public static class ListBean implements Serializable {

            /**
             * Typed as Object, so it holds whatever a caller assigns, and readers must check its
             * runtime type before casting. A non-serializable value here makes serializing the
             * whole ListBean fail.
             */
            public Object action;
            public String author;
            public String briefIntroduction;
            public String detailUrl;
            /**
             * The single fileName and the fileNames list are separate fields with separate
             * setters, and neither is filled from the other.
             */
            public String fileName;
            public int id;
            public int isDisplayOpenNum;
            /**
             * Kept as the raw string it was set with. No date parsing or format check happens
             * here.
             */
            public String issueTime;
            public String likeId;
            public int showHits;
            public String title;
            public int type;
            public int userId;
            public String videoFilePath;
            public List<String> fileNames;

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

            public int getId() {
                return id;
            }

            public int getIsDisplayOpenNum() {
                return isDisplayOpenNum;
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

            public int getType() {
                return type;
            }

            public int getUserId() {
                return userId;
            }

            public String getVideoFilePath() {
                return videoFilePath;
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

            public void setId(int id) {
                this.id = id;
            }

            public void setIsDisplayOpenNum(int isDisplayOpenNum) {
                this.isDisplayOpenNum = isDisplayOpenNum;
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

            public void setType(int type) {
                this.type = type;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public void setVideoFilePath(String videoFilePath) {
                this.videoFilePath = videoFilePath;
            }

            public List<String> getFileNames() {
                return fileNames;
            }

            public void setFileNames(List<String> fileNames) {
                this.fileNames = fileNames;
            }
        }
    }
}
