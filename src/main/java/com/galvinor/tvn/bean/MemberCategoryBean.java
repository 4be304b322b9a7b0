/*
 * Describes a nested result: an int code and a message around a data object that holds a list of
 * category entries. Each category has id, name, describe, saveMoney and subTitle strings and three
 * lists: activities, commodities and voices. A voice has an int id, a qcloudUrl and a title. A
 * commodity has category and commodity ids, a name, an email, an untyped landingPage, a logo, an
 * int type, video and virtual file paths and a yzDetailUrl. Every level exposes public fields plus
 * getters and setters over the same storage, without checks or copies.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

public class MemberCategoryBean implements IResult {

    public int responseCode;
    /**
     * A single data object wraps the list, so reaching a category goes through two nullable steps:
     * first responseData, then its list.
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

    public static class ResponseDataBean {
        /**
         * This list is null until set, which is not the same as an empty list; getList returns
         * this reference, so edits made by a caller change the bean.
         */
        public List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One category entry; several of its fields share names with fields that MemberBean holds
         * flat, so values can be copied across by name.
         */
        public static class ListBean {

            public String categoryId;
            public String categoryName;
            public String describe;
            /**
             * saveMoney is a String, not a number, and nothing here parses it, so a value like
             * "12.50" stays text until a caller converts it.
             */
            public String saveMoney;
            public String subTitle;
            /**
             * The three lists are set independently; a category may carry commodities alongside a
             * null voices list, so each list needs its own null check.
             */
            public List<ActivitiesBean> activities;
            public List<CommoditiesBean> commodities;
            public List<VoicesBean> voices;

            public List<ActivitiesBean> getActivities() {
                return activities;
            }

            public String getCategoryId() {
                return categoryId;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public List<CommoditiesBean> getCommodities() {
                return commodities;
            }

            public String getDescribe() {
                return describe;
            }

            public String getSaveMoney() {
                return saveMoney;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public List<VoicesBean> getVoices() {
                return voices;
            }

            public void setActivities(List<ActivitiesBean> activities) {
                this.activities = activities;
            }

            public void setCategoryId(String categoryId) {
                this.categoryId = categoryId;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }

            public void setCommodities(List<CommoditiesBean> commodities) {
                this.commodities = commodities;
            }

            public void setDescribe(String describe) {
                this.describe = describe;
            }

            public void setSaveMoney(String saveMoney) {
                this.saveMoney = saveMoney;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }

            public void setVoices(List<VoicesBean> voices) {
                this.voices = voices;
            }

            /**
             * This element type is also used by MemberBean.voicesList, so the same objects can sit
             * in both holders.
             */
            public static class VoicesBean {

                public int id;
                public String qcloudUrl;
                public String title;

                public int getId() {
                    return id;
                }

                public String getQcloudUrl() {
                    return qcloudUrl;
                }

                public String getTitle() {
                    return title;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setQcloudUrl(String qcloudUrl) {
                    this.qcloudUrl = qcloudUrl;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }

            public static class CommoditiesBean {

                /**
                 * categoryId appears on each commodity as well as on the enclosing ListBean, and
                 * nothing here keeps the two equal.
                 */
                public String categoryId;
                public String commodityId;
                public String commodityName;
                public String email;
                /**
                 * Typed as Object, so the getter's result must be cast or checked with instanceof
                 * before use; its runtime type depends on whatever set it.
                 */
                public Object landingPage;
                public String logo;
                /**
                 * type is a plain int with no named constants here, and it reads zero when never
                 * set.
                 */
                public int type;
                /**
                 * videoFilePath and virtualFilePath are two separate strings; setting one leaves
                 * the other null.
                 */
                public String videoFilePath;
                public String virtualFilePath;
                public String yzDetailUrl;

                public String getCategoryId() {
                    return categoryId;
                }

                public String getCommodityId() {
                    return commodityId;
                }

                public String getCommodityName() {
                    return commodityName;
                }

                public String getEmail() {
                    return email;
                }

                public Object getLandingPage() {
                    return landingPage;
                }

                public String getLogo() {
                    return logo;
                }

                public int getType() {
                    return type;
                }

                public String getVideoFilePath() {
                    return videoFilePath;
                }

                public String getVirtualFilePath() {
                    return virtualFilePath;
                }

                public String getYzDetailUrl() {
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

                public void setEmail(String email) {
                    this.email = email;
                }

                /**
                 * Accepts any object, including null, with no type check.
                 */
                public void setLandingPage(Object landingPage) {
                    this.landingPage = landingPage;
                }

                public void setLogo(String logo) {
                    this.logo = logo;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public void setVideoFilePath(String videoFilePath) {
                    this.videoFilePath = videoFilePath;
                }

                public void setVirtualFilePath(String virtualFilePath) {
                    this.virtualFilePath = virtualFilePath;
                }

                public void setYzDetailUrl(String yzDetailUrl) {
                    this.yzDetailUrl = yzDetailUrl;
                }
            }
        }
    }
}
