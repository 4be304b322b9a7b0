/*
 * Holds a response made of a code, a message and a list of category entries, each entry carrying
 * its own commodity, activity and voice lists plus one images object. Every level is a plain data
 * holder: public fields paired with getters and setters that only read or write the field, with no
 * checks, copies or derived values. Callers walk from the outer object through getResponseData()
 * into each ResponseDataBean and then into its nested lists. Any reference at any level may be
 * null, since nothing here fills a default.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.io.Serializable;
import java.util.List;

public class MemberCenterBean implements IResult{

    /**
     * responseCode is a primitive int, so a fresh instance reads 0 rather than null, and an unset
     * code cannot be told apart from a stored 0 through this field alone.
     */
    public int responseCode;
    public String responseMessage;

    public int getResponseCode() {
        return responseCode;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes to the returned list are
     * seen by every other holder of this bean.
     */
    public List<ResponseDataBean> getResponseData() {
        return responseData;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseData(List<ResponseDataBean> responseData) {
        this.responseData = responseData;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    /**
     * Public and null until assigned, so code can replace the list directly without going through
     * setResponseData; both paths store the reference exactly as given.
     */
    public  List<ResponseDataBean> responseData;
    /**
     * One category entry. It is a static nested class, so it can be created without an outer
     * MemberCenterBean. It implements Serializable, and Java serialization walks into its fields,
     * so every object held in them when it is written must also be serializable.
     */
    public static class ResponseDataBean implements Serializable{

        public String categoryName;

        /**
         * commodities, activities and voices are separate lists with no shared index; nothing here
         * requires them to have the same length or to be non-empty.
         */
        public List<CommoditiesBean> commodities;
        public String subTitle;
        public String describe;
        public String categoryId;
        /**
         * saveMoney is kept as a String with no parsing or arithmetic here, so numeric use needs
         * the caller to parse it and to handle null or non-numeric text.
         */
        public String saveMoney;
        public ImagesBean images;
        public List<ActivitiesBean> activities;
        public List<VoicesBean> voices;

        public String getCategoryName() {
            return categoryName;
        }

        public List<CommoditiesBean> getCommodities() {
            return commodities;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getDescribe() {
            return describe;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public String getSaveMoney() {
            return saveMoney;
        }

        public ImagesBean getImages() {
            return images;
        }

        public List<ActivitiesBean> getActivities() {
            return activities;
        }

        public List<VoicesBean> getVoices() {
            return voices;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setCommodities(List<CommoditiesBean> commodities) {
            this.commodities = commodities;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public void setSaveMoney(String saveMoney) {
            this.saveMoney = saveMoney;
        }

        public void setImages(ImagesBean images) {
            this.images = images;
        }

        public void setActivities(List<ActivitiesBean> activities) {
            this.activities = activities;
        }

        public void setVoices(List<VoicesBean> voices) {
            this.voices = voices;
        }

        /**
         * One commodity within a category. It repeats categoryId, and nothing here checks that
         * this value matches the categoryId of the entry holding it.
         */
        public static class CommoditiesBean implements Serializable{

            public String logo;
            public String categoryId;
            public String email;
            /**
             * landingPage is typed Object, so it holds whatever value is assigned; a reader must
             * test its runtime type with instanceof before casting.
             */
            public Object landingPage;
            /**
             * type has no constants or range check here, and a fresh instance reads 0.
             */
            public int type;
            public String yzDetailUrl;
            /**
             * videoFilePath and virtualFilePath are independent strings; any mix of them may be
             * null.
             */
            public String videoFilePath;
            public String commodityId;
            public String commodityName;
            public String virtualFilePath;

            public String getLogo() {
                return logo;
            }

            public String getCategoryId() {
                return categoryId;
            }

            public String getEmail() {
                return email;
            }

            public Object getLandingPage() {
                return landingPage;
            }

            public int getType() {
                return type;
            }

            public String getYzDetailUrl() {
                return yzDetailUrl;
            }

            public String getVideoFilePath() {
                return videoFilePath;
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

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public void setCategoryId(String categoryId) {
                this.categoryId = categoryId;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public void setLandingPage(Object landingPage) {
                this.landingPage = landingPage;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setYzDetailUrl(String yzDetailUrl) {
                this.yzDetailUrl = yzDetailUrl;
            }

            public void setVideoFilePath(String videoFilePath) {
                this.videoFilePath = videoFilePath;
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
        }

        /**
         * Two image strings for one category. A category whose images field is null has neither,
         * so callers must null-check images before reading either string.
         */
        public static class ImagesBean implements Serializable{

            public String appBackgroundImage;
            public String appBtnImage;

            public String getAppBackgroundImage() {
                return appBackgroundImage;
            }

            public String getAppBtnImage() {
                return appBtnImage;
            }

            public void setAppBackgroundImage(String appBackgroundImage) {
                this.appBackgroundImage = appBackgroundImage;
            }

            public void setAppBtnImage(String appBtnImage) {
                this.appBtnImage = appBtnImage;
            }
        }

        /**
         * id and isAudition are primitive ints that read 0 on a fresh instance, and nothing stops
         * two voices in one list from sharing an id.
         */
        public static class VoicesBean implements Serializable{

            public String qcloudUrl;
            public int isAudition;
            public String title;
            public int id;

            public String getQcloudUrl() {
                return qcloudUrl;
            }

            public int getIsAudition() {
                return isAudition;
            }

            public String getTitle() {
                return title;
            }

            public int getId() {
                return id;
            }

            public void setQcloudUrl(String qcloudUrl) {
                this.qcloudUrl = qcloudUrl;
            }

            public void setIsAudition(int isAudition) {
                this.isAudition = isAudition;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }
}
