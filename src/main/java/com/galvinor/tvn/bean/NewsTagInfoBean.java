/*
 * Models the tag-page response in the same envelope shape as NewsTagBean: a code, a message and a
 * ResponseDataBean carrying banner, tag id and name, hit count, one NewsBean, share info and a
 * list of tabs. Values are plain public fields with pass-through accessors, so no setter checks or
 * converts anything. The one structural difference is that each TabsBean here holds only a
 * category id and name, with no per-tab data object.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

/**
 * As an IResult, it can be handed to any code that accepts that type, like the other response
 * envelopes in this package.
 */
public class NewsTagInfoBean implements IResult {
    public int responseCode;
    public ResponseDataBean responseData;
    /**
     * Null when never set; only responseCode is sure to have a value, defaulting to 0.
     */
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
        public String banner;
        public NewsBean news;
        public ShareInfoBean shareInfo;
        /**
         * Primitive int, so a hit count of 0 and an absent count look the same to readers.
         */
        public int showHits;
        public int tagId;
        public String tagName;
        /**
         * Null until assigned, and the setter stores the caller's list reference as is, so later
         * changes the caller makes to that list show up here.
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
         * Static nested, so this news record can be built without any enclosing ResponseDataBean.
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
         * Carries just the category id and name for one tab; there is no field for per-tab
         * content.
         */
        public static class TabsBean {
            public int categoryId;
            public String categoryName;

            public int getCategoryId() {
                return categoryId;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public void setCategoryId(int categoryId) {
                this.categoryId = categoryId;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }
        }
    }
}
