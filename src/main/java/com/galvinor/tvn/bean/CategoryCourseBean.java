/*
 * Holds one paged list response: responseData carries pageCount and a list of ListBean items. Each
 * item has ids, a name, a creation time, a logo, a video path, a duration and a hit count, plus
 * several fields typed only as Object. Every accessor reads or writes one field, and no values are
 * parsed or converted.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

public class CategoryCourseBean implements IResult {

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
         * Only the page count is stored, not which page this list is; e.g. pageCount 3 does not
         * say whether the list is page 1 or page 3, so callers track the page index themselves.
         */
        public int pageCount;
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
             * categoryId and commodityId are Strings here, while CategoryBean and CategorySortBean
             * use an int categoryId, so values must be converted before they are compared.
             */
            public String categoryId;
            public String commodityId;
            public String commodityName;
            /**
             * Stored as a raw String and never parsed into a date.
             */
            public String createTime;
            /**
             * The Object-typed fields (email, gasCatgorySeq, landingPage, qCloudUrl,
             * virtualFilePath, yzDetailUrl) can hold any type. A cast such as (String) getEmail()
             * throws ClassCastException if something else was stored, so check with instanceof
             * first.
             */
            public Object email;
            public Object gasCatgorySeq;
            public Object landingPage;
            public String logo;
            public Object qCloudUrl;
            /**
             * An int with no unit defined here, and 0 when never set.
             */
            public int videoDuration;
            public String videoFilePath;
            /**
             * An int count that is 0 when never set.
             */
            public int videoReadHit;
            public Object virtualFilePath;
            public Object yzDetailUrl;

            public String getCategoryId() {
                return categoryId;
            }

            public String getCommodityId() {
                return commodityId;
            }

            public String getCommodityName() {
                return commodityName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public Object getEmail() {
                return email;
            }

            public Object getGasCatgorySeq() {
                return gasCatgorySeq;
            }

            public Object getLandingPage() {
                return landingPage;
            }

            public String getLogo() {
                return logo;
            }

            /**
             * The accessors capitalise Q while the field is qCloudUrl. Under the JavaBeans rule, a
             * property name whose first two letters are both upper case keeps its case, so the
             * getter gives the property QCloudUrl rather than qCloudUrl.
             */
            public Object getQCloudUrl() {
                return qCloudUrl;
            }

            public int getVideoDuration() {
                return videoDuration;
            }

            public String getVideoFilePath() {
                return videoFilePath;
            }

            public int getVideoReadHit() {
                return videoReadHit;
            }

            public Object getVirtualFilePath() {
                return virtualFilePath;
            }

            public Object getYzDetailUrl() {
                return yzDetailUrl;
            }

            public void setCategoryId(String categoryId) {
                this.categoryId = categoryId;
            }

            public void setCommodityId(String commodityId) {
                this.commodityId = commodityId;
            }

            public void setCommodityName(String commodityName) {
                this.commodityName = commodityName;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setEmail(Object email) {
                this.email = email;
            }

            public void setGasCatgorySeq(Object gasCatgorySeq) {
                this.gasCatgorySeq = gasCatgorySeq;
            }

            public void setLandingPage(Object landingPage) {
                this.landingPage = landingPage;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public void setQCloudUrl(Object qCloudUrl) {
                this.qCloudUrl = qCloudUrl;
            }

            public void setVideoDuration(int videoDuration) {
                this.videoDuration = videoDuration;
            }

            public void setVideoFilePath(String videoFilePath) {
                this.videoFilePath = videoFilePath;
            }

            public void setVideoReadHit(int videoReadHit) {
                this.videoReadHit = videoReadHit;
            }

            public void setVirtualFilePath(Object virtualFilePath) {
                this.virtualFilePath = virtualFilePath;
            }

            public void setYzDetailUrl(Object yzDetailUrl) {
                this.yzDetailUrl = yzDetailUrl;
            }
        }
    }
}
