/*
 * Holds a tag-page response as a tree of plain objects: an outer envelope with a numeric code, a
 * message and a ResponseDataBean payload, which in turn nests one NewsBean, a share-info object
 * and a list of TabsBean entries. Nothing here computes or validates anything. Every value sits in
 * a public field that can be read or written directly or through the matching getter and setter,
 * and both routes reach the same storage. Unset fields keep Java defaults, so ints read 0 and
 * objects and lists read null until filled.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

/**
 * Implementing IResult lets this envelope be passed wherever that type is expected; the class
 * itself only offers field access.
 */
public class NewsTagBean implements IResult {
    /**
     * An int cannot be null, so a missing code cannot be told apart from a code of 0.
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
     * Static nested, so a ResponseDataBean can be created and kept without any NewsTagBean
     * instance around it.
     */
    public static class ResponseDataBean {
        public String banner;
        public NewsBean news;
        public ShareInfoBean shareInfo;
        public int showHits;
        public int tagId;
        public String tagName;
        /**
         * Stays null until set, so callers must check it before iterating; an empty list and an
         * absent one are different states.
         */
        public List<TabsBean> tabs;

        public String getBanner() {
            return banner;
        }

        public NewsBean getNews() {
            return news;
        }

        public ShareInfoBean getShareInfo() {
            return shareInfo;
        }

        public int getShowHits() {
            return showHits;
        }

        /**
         * Returns the stored list itself, so adding or removing tabs through the result changes
         * this bean.
         */
        public List<TabsBean> getTabs() {
            return tabs;
        }

        public int getTagId() {
            return tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public void setNews(NewsBean news) {
            this.news = news;
        }

        public void setShareInfo(ShareInfoBean shareInfo) {
            this.shareInfo = shareInfo;
        }

        public void setShowHits(int showHits) {
            this.showHits = showHits;
        }

        public void setTabs(List<TabsBean> tabs) {
            this.tabs = tabs;
        }

        public void setTagId(int tagId) {
            this.tagId = tagId;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        /**
         * Describes the single news entry attached to the tag; categoryId and sourceId read 0 when
         * never set.
         */
        public static class NewsBean {
            public int categoryId;
            public String describe;
            public String detailUrl;
            public String logo;
            public int sourceId;
            public String title;

            public int getCategoryId() {
                return categoryId;
            }

            public String getDescribe() {
                return describe;
            }

            public String getDetailUrl() {
                return detailUrl;
            }

            public String getLogo() {
                return logo;
            }

            public int getSourceId() {
                return sourceId;
            }

            public String getTitle() {
                return title;
            }

            public void setCategoryId(int categoryId) {
                this.categoryId = categoryId;
            }

            public void setDescribe(String describe) {
                this.describe = describe;
            }

            public void setDetailUrl(String detailUrl) {
                this.detailUrl = detailUrl;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public void setSourceId(int sourceId) {
                this.sourceId = sourceId;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }


        /**
         * One entry of tabs, pairing a category id and name with a dataObj payload, which
         * NewsTagInfoBean's TabsBean has no field for.
         */
        public static class TabsBean {
            public int categoryId;
            public String categoryName;
            /**
             * Null until set, so a tab can exist with only its category id and name.
             */
            public DataObjBean dataObj;

            public int getCategoryId() {
                return categoryId;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public DataObjBean getDataObj() {
                return dataObj;
            }

            public void setCategoryId(int categoryId) {
                this.categoryId = categoryId;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }

            public void setDataObj(DataObjBean dataObj) {
                this.dataObj = dataObj;
            }

        }
    }
}
