/*
 * Holds one paged commodity result: a numeric code, a message and a ResponseDataBean whose list
 * carries one ListBean per commodity with its ids, name, file paths, landing page, email and logo.
 * The classes hold state only. Every getter returns its field and every setter overwrites it with
 * no check, so callers can read the public fields or the accessors interchangeably. Unset int
 * fields read 0 and unset references read null until they are assigned.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

/**
 * Implementing IResult lets this object go wherever that interface type is expected; it adds no
 * methods of its own here.
 */
public class CommoditiesEntity implements IResult {

    public int responseCode;
    /**
     * Null until set, so readers must check it before reaching the page count or the list.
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

    /**
     * Stores the given reference itself, so later changes to the caller's object show through
     * here.
     */
    public void setResponseData(ResponseDataBean responseData) {
        this.responseData = responseData;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public static class ResponseDataBean {

        /**
         * A plain int with no bound check; it is stored as given and never compared with the list
         * size.
         */
        public int pageCount;
        public List<ListBean> list;

        public int getPageCount() {
            return pageCount;
        }

        /**
         * Returns the live list, not a copy, so adding or removing entries through it changes this
         * bean.
         */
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
         * One entry of the list. Every field is a String, including the ids, so each keeps
         * whatever text it was given and nothing is parsed.
         */
        public static class ListBean {

            public String categoryId;
            public String commodityId;
            public String commodityName;
            public String virtualFilePath;
            public String landingPage;
            public String email;
            public String videoFilePath;
            public String logo;

            public String getCategoryId() {
                return categoryId;
            }

            public String getCommodityId() {
                return commodityId;
            }

            public String getCommodityName() {
                return commodityName;
            }

            public String getVirtualFilePath() {
                return virtualFilePath;
            }

            public String getLandingPage() {
                return landingPage;
            }

            public String getEmail() {
                return email;
            }

            public String getVideoFilePath() {
                return videoFilePath;
            }

            public String getLogo() {
                return logo;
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

            public void setVirtualFilePath(String virtualFilePath) {
                this.virtualFilePath = virtualFilePath;
            }

            public void setLandingPage(String landingPage) {
                this.landingPage = landingPage;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public void setVideoFilePath(String videoFilePath) {
                this.videoFilePath = videoFilePath;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }
        }
    }
}
