/*
 * Models a course listing response in which ResponseDataBean holds two parts. The first is a list
 * of categories whose commodities are left untyped; the second is a single newList category whose
 * commodities are a typed list of CommoditiesBean entries with names, timings, paths and counts.
 * Several commodity fields are typed Object, so they accept any value and must be checked with
 * instanceof before use. All fields are public, and each getter and setter only reads or assigns
 * its field.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

public class PublicCourseInfoBean implements IResult {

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
         * Null until it is set. Each entry carries its own category id and name but no typed
         * commodity list.
         */
        public List<ListBean> list;
        /**
         * A single category object rather than a list, so it holds exactly one category with its
         * commodities.
         */
        public NewListBean newList;

        public List<ListBean> getList() {
            return list;
        }

        public NewListBean getNewList() {
            return newList;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setNewList(NewListBean newList) {
            this.newList = newList;
        }

        /**
         * Shares its field names with NewListBean, but here commodities is an Object. Reading
         * entries from it needs a type check and a cast rather than direct list access.
         */
        public static class ListBean {

            public String categoryId;
            public String categoryName;
            /**
             * Holds whatever was assigned. For example, a List assigned here must be cast back
             * before iterating, and a cast to the wrong type throws ClassCastException.
             */
            public Object commodities;

            public String getCategoryId() {
                return categoryId;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public Object getCommodities() {
                return commodities;
            }

            public void setCategoryId(String categoryId) {
                this.categoryId = categoryId;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }

            public void setCommodities(Object commodities) {
                this.commodities = commodities;
            }
        }

        public static class NewListBean {

            public String categoryId;
            public String categoryName;
            /**
             * A typed list of commodity entries. It is null until set, which is different from an
             * empty list.
             */
            public List<CommoditiesBean> commodities;

            public String getCategoryId() {
                return categoryId;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public List<CommoditiesBean> getCommodities() {
                return commodities;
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

            /**
             * Mixes typed String and int fields with Object fields. The ints default to 0 and the
             * references to null when they are never set.
             */
            public static class CommoditiesBean {

                public String categoryId;
                public String commodityId;
                public String commodityName;
                /**
                 * Kept as a String, so any date ordering or arithmetic needs parsing by the
                 * caller. String order matches time order only if every value uses the same
                 * fixed-width format.
                 */
                public String createTime;
                public Object email;
                public Object gasCatgorySeq;
                public Object landingPage;
                public String logo;
                /**
                 * Bean introspection derives the property name QCloudUrl from getQCloudUrl,
                 * because decapitalize leaves a name unchanged when its first two letters are
                 * upper case. The field itself is qCloudUrl, so tools that bind by property and
                 * tools that bind by field use different keys.
                 */
                public Object qCloudUrl;
                /**
                 * An int with no unit fixed here. Both it and videoReadHit read 0 when they are
                 * never set.
                 */
                public int videoDuration;
                public String videoFilePath;
                public int videoReadHit;
                /**
                 * Typed Object like email and yzDetailUrl, so callers check the runtime type
                 * before treating it as text.
                 */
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
}
