/*
 * Carries an app settings response: code and message at the top, then a ResponseDataBean with many
 * link strings, several switches and five nested groups. Those groups cover app update details,
 * study list sharing, contact details, a titled link and a set of card, shop and order links.
 * Every accessor just stores or returns its field, so ints read 0 and references null when the
 * response left them out. Only the outer class implements IResult, and nothing in this file
 * follows, opens or compares the stored links.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

/**
 * 版本更新 以及浏览器功能设置
 */
public class AppSettingEntity implements IResult {


    public int responseCode;
    public String responseMessage;
    /**
     * Null when the response carried no data part, so each getter chained off it needs a null
     * check first.
     */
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

    /**
     * Accessors are not grouped beside their fields, and the nested classes sit between them.
     * Declaration order has no effect on behaviour, so members can be moved freely.
     */
    public static class ResponseDataBean {


        /**
         * This and the other URL fields are kept as plain strings with no format check. An absent
         * one reads as null, not as an empty string.
         */
        public String newsFlashArticleUrl;
        public String purchaseViewReportUrl;
        public String shareArticleContentUrl;
        public String liveLegalAgreementsUrl;
        public String purchaseRegisterUrl;
        public String salesTrendsUrl;
        public String serviceAgreementUrl;
        public String privacyPolicyUrl;
        public String userStatusIntroduceUrl;
        /**
         * This and the other nested config fields stay null when unset, so their getters return
         * null rather than an empty instance.
         */
        public UpdateAppInfoBean updateAppInfo;
        public StudyListShareConfigBean studyListShareConfig;
        /**
         * isShowOtherWayLogin, isHomepageGray and isShowArticleLoading are ints, not booleans.
         * Nothing here limits them to 0 and 1, and an unset one reads as 0.
         */
        public int isShowOtherWayLogin;
        public GalvinorContactInfoBean galvinorContactInfo;
        public String voiceStartUrl;
        public int isHomepageGray;
        public UrlConfigBean urlConfig;
        public String mileageExplainUrl;
        public String newMapH5Url;
        public int isShowArticleLoading;//是否显示文章加载动画
        public YzConfigBean yzConfig;

        public String getShareArticleContentUrl() {
            return shareArticleContentUrl;
        }

        public void setShareArticleContentUrl(String shareArticleContentUrl) {
            this.shareArticleContentUrl = shareArticleContentUrl;
        }

        public int getIsShowArticleLoading() {
            return isShowArticleLoading;
        }

        public void setIsShowArticleLoading(int isShowArticleLoading) {
            this.isShowArticleLoading = isShowArticleLoading;
        }

        public String getMileageExplainUrl() {
            return mileageExplainUrl;
        }

        public void setMileageExplainUrl(String mileageExplainUrl) {
            this.mileageExplainUrl = mileageExplainUrl;
        }

        public int getIsHomepageGray() {
            return isHomepageGray;
        }

        public void setIsHomepageGray(int isHomepageGray) {
            this.isHomepageGray = isHomepageGray;
        }

        /**
         * A titled link with a description. Unlike StudyListShareConfigBean, it has no image
         * field.
         */
        public static class UrlConfigBean {

            public String desc;
            public String url;
            public String title;

            public String getDesc() {
                return desc;
            }

            public String getUrl() {
                return url;
            }

            public String getTitle() {
                return title;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        public String getNewsFlashArticleUrl() {

            return newsFlashArticleUrl;
        }

        public void setNewsFlashArticleUrl(String newsFlashArticleUrl) {
            this.newsFlashArticleUrl = newsFlashArticleUrl;
        }

        public String getPurchaseViewReportUrl() {
            return purchaseViewReportUrl;
        }

        public void setPurchaseViewReportUrl(String purchaseViewReportUrl) {
            this.purchaseViewReportUrl = purchaseViewReportUrl;
        }

        public UrlConfigBean getUrlConfig() {
            return urlConfig;
        }

        public void setUrlConfig(UrlConfigBean urlConfig) {
            this.urlConfig = urlConfig;
        }

        public String getLiveLegalAgreementsUrl() {
            return liveLegalAgreementsUrl;
        }

        public void setLiveLegalAgreementsUrl(String liveLegalAgreementsUrl) {
            this.liveLegalAgreementsUrl = liveLegalAgreementsUrl;
        }

        public String getPurchaseRegisterUrl() {
            return purchaseRegisterUrl;
        }

        public void setPurchaseRegisterUrl(String purchaseRegisterUrl) {
            this.purchaseRegisterUrl = purchaseRegisterUrl;
        }

        public String getSalesTrendsUrl() {
            return salesTrendsUrl;
        }

        public void setSalesTrendsUrl(String salesTrendsUrl) {
            this.salesTrendsUrl = salesTrendsUrl;
        }

        public String getVoiceStartUrl() {
            return voiceStartUrl;
        }

        public void setVoiceStartUrl(String voiceStartUrl) {
            this.voiceStartUrl = voiceStartUrl;
        }

        public GalvinorContactInfoBean getGalvinorContactInfo() {
            return galvinorContactInfo;
        }

        public void setGalvinorContactInfo(GalvinorContactInfoBean galvinorContactInfo) {
            this.galvinorContactInfo = galvinorContactInfo;
        }

        public int getIsShowOtherWayLogin() {
            return isShowOtherWayLogin;
        }

        public void setIsShowOtherWayLogin(int isShowOtherWayLogin) {
            this.isShowOtherWayLogin = isShowOtherWayLogin;
        }

        public String getServiceAgreementUrl() {
            return serviceAgreementUrl;
        }

        public void setServiceAgreementUrl(String serviceAgreementUrl) {
            this.serviceAgreementUrl = serviceAgreementUrl;
        }

        public String getPrivacyPolicyUrl() {
            return privacyPolicyUrl;
        }

        public void setPrivacyPolicyUrl(String privacyPolicyUrl) {
            this.privacyPolicyUrl = privacyPolicyUrl;
        }

        public String getUserStatusIntroduceUrl() {
            return userStatusIntroduceUrl;
        }

        public void setUserStatusIntroduceUrl(String userStatusIntroduceUrl) {
            this.userStatusIntroduceUrl = userStatusIntroduceUrl;
        }

        public StudyListShareConfigBean getStudyListShareConfig() {
            return studyListShareConfig;
        }

        /**
         * The parameter name differs from the field, but the assignment still targets
         * studyListShareConfig, so getStudyListShareConfig() returns the instance passed here.
         */
        public void setStudyListShareConfig(StudyListShareConfigBean studyListShareConfigBean) {
            this.studyListShareConfig = studyListShareConfigBean;
        }

        public UpdateAppInfoBean getUpdateAppInfo() {
            return updateAppInfo;
        }

        public void setUpdateAppInfo(UpdateAppInfoBean updateAppInfo) {
            this.updateAppInfo = updateAppInfo;
        }

        public String getNewMapH5Url() {
            return newMapH5Url;
        }

        public void setNewMapH5Url(String newMapH5Url) {
            this.newMapH5Url = newMapH5Url;
        }

        public YzConfigBean getYzConfig() {
            return yzConfig;
        }

        public void setYzConfig(YzConfigBean yzConfig) {
            this.yzConfig = yzConfig;
        }


        /**
         * version is a plain string, and this class does no comparison against any other version.
         */
        public static class UpdateAppInfoBean {

            public String version; // app新版本
            public String url; // app下载地址
            public String updateContent; // 更新内容
            /**
             * A primitive boolean, so a missing value and an explicit false both read as false and
             * can't be told apart here.
             */
            public boolean publish;

            public String getVersion() {
                return version;
            }

            public String getUrl() {
                return url;
            }

            public String getUpdateContent() {
                return updateContent;
            }

            public boolean isPublish() {
                return publish;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setUpdateContent(String updateContent) {
                this.updateContent = updateContent;
            }

            public void setPublish(boolean publish) {
                this.publish = publish;
            }
        }

        public static class StudyListShareConfigBean {

            public String desc;
            /**
             * Held as one String, not a list, and this class does no splitting of it.
             */
            public String images;
            public String title;
            public String url;

            public String getDesc() {
                return desc;
            }

            public String getImages() {
                return images;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setImages(String images) {
                this.images = images;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * Holds three contact strings, each null when absent. This class formats or validates none
         * of them.
         */
        public static class GalvinorContactInfoBean {

            /**
             * Kept as a string, so leading zeros or symbols are preserved exactly as stored.
             */
            public String galvinorPhone;
            /**
             * The spelling "galvinorWechate" matches the payload key, so renaming it alters binding.
             */
            public String galvinorWechate;
            public String showMessage;

            public String getGalvinorPhone() {
                return galvinorPhone;
            }

            public String getGalvinorWechate() {
                return galvinorWechate;
            }

            public String getShowMessage() {
                return showMessage;
            }

            public void setGalvinorPhone(String galvinorPhone) {
                this.galvinorPhone = galvinorPhone;
            }

            public void setGalvinorWechate(String galvinorWechate) {
                this.galvinorWechate = galvinorWechate;
            }

            public void setShowMessage(String showMessage) {
                this.showMessage = showMessage;
            }
        }


        /**
         * Holds card, shop and order host strings, all null when absent.
         */
        public static class YzConfigBean {
            public String cardUrl;
            public String yzCardUrl;
            public String yzShopUrl;
            /**
             * Typed as String, unlike the int switches on ResponseDataBean. Readers compare text
             * values here, and must handle null apart from any flag value.
             */
            public String isShowYZShop;
            /**
             * Stored like the other strings, with no check of its form.
             */
            public String orderHost;

            public String getCardUrl() {
                return cardUrl;
            }

            public void setCardUrl(String cardUrl) {
                this.cardUrl = cardUrl;
            }

            public String getOrderHost() {
                return orderHost;
            }

            public void setOrderHost(String orderHost) {
                this.orderHost = orderHost;
            }

            public String getYzCardUrl() {
                return yzCardUrl;
            }

            public void setYzCardUrl(String yzCardUrl) {
                this.yzCardUrl = yzCardUrl;
            }

            public String getIsShowYZShop() {
                return isShowYZShop;
            }

            public void setIsShowYZShop(String isShowYZShop) {
                this.isShowYZShop = isShowYZShop;
            }

            public String getYzShopUrl() {
                return yzShopUrl;
            }

            public void setYzShopUrl(String yzShopUrl) {
                this.yzShopUrl = yzShopUrl;
            }
        }
    }


}
