/*
 * Holds a ranking help detail response: a top-level code and message, and a data object with
 * activity, support and title values, a list of head image strings, and a nested share record.
 * Callers go through getResponseData, then its getters, and on to getShareInfo for the share
 * strings, checking each object level for null. Nothing computes, validates or links the values;
 * setters store and getters return them.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

public class RankHelpDetailBean implements IResult {

    /**
     * Defaults to 0 when unset; nothing here tells an explicit 0 from a missing value.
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
     * Unlike the outer class, this does not implement IResult. All its fields are independent, so
     * changing one never updates another.
     */
    public static class ResponseDataBean {

        public String activityPosterPic;
        /**
         * Like buttonType and timeButtonType, a raw int; this class defines no named constants or
         * allowed range for it.
         */
        public int activityStatus;
        public int activitySupportId;
        public int appActivityId;
        public int buttonType;
        public String logo;
        /**
         * Nothing enforces supportNum <= maxSupportNum. For example, setSupportNum(12) after
         * setMaxSupportNum(10) stores both unchanged.
         */
        public int maxSupportNum;
        public String rankLogo;
        public String rankTitle;
        /**
         * Null until set; getShareInfo then returns null, so guard before reading share strings.
         */
        public ShareInfoBean shareInfo;
        public String shortTitle;
        /**
         * Stored separately from headImage, so its value need not match the number of images in
         * that list.
         */
        public int supportNum;
        public int timeButtonType;
        public String title;
        /**
         * May be null or empty; its order is whatever the setter was given.
         */
        public List<String> headImage;

        public String getActivityPosterPic() {
            return activityPosterPic;
        }

        public int getActivityStatus() {
            return activityStatus;
        }

        public int getActivitySupportId() {
            return activitySupportId;
        }

        public int getAppActivityId() {
            return appActivityId;
        }

        public int getButtonType() {
            return buttonType;
        }

        public String getLogo() {
            return logo;
        }

        public int getMaxSupportNum() {
            return maxSupportNum;
        }

        public String getRankLogo() {
            return rankLogo;
        }

        public String getRankTitle() {
            return rankTitle;
        }

        public ShareInfoBean getShareInfo() {
            return shareInfo;
        }

        public String getShortTitle() {
            return shortTitle;
        }

        public int getSupportNum() {
            return supportNum;
        }

        public int getTimeButtonType() {
            return timeButtonType;
        }

        public String getTitle() {
            return title;
        }

        public void setActivityPosterPic(String activityPosterPic) {
            this.activityPosterPic = activityPosterPic;
        }

        public void setActivityStatus(int activityStatus) {
            this.activityStatus = activityStatus;
        }

        public void setActivitySupportId(int activitySupportId) {
            this.activitySupportId = activitySupportId;
        }

        public void setAppActivityId(int appActivityId) {
            this.appActivityId = appActivityId;
        }

        public void setButtonType(int buttonType) {
            this.buttonType = buttonType;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setMaxSupportNum(int maxSupportNum) {
            this.maxSupportNum = maxSupportNum;
        }

        public void setRankLogo(String rankLogo) {
            this.rankLogo = rankLogo;
        }

        public void setRankTitle(String rankTitle) {
            this.rankTitle = rankTitle;
        }

        public void setShareInfo(ShareInfoBean shareInfo) {
            this.shareInfo = shareInfo;
        }

        public void setShortTitle(String shortTitle) {
            this.shortTitle = shortTitle;
        }

        public void setSupportNum(int supportNum) {
            this.supportNum = supportNum;
        }

        public void setTimeButtonType(int timeButtonType) {
            this.timeButtonType = timeButtonType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Returns the same list instance that was stored, so edits through it change this bean.
         */
        public List<String> getHeadImage() {
            return headImage;
        }

        /**
         * Keeps the caller's reference without copying; supportNum is not adjusted.
         */
        public void setHeadImage(List<String> headImage) {
            this.headImage = headImage;
        }

        /**
         * Five plain strings with no checks; shareLink and wxShareLink are separate and never
         * filled from each other.
         */
        public static class ShareInfoBean {

            public String shareDescription;
            public String shareImage;
            public String shareLink;
            public String shareTitle;
            public String wxShareLink;

            public String getShareDescription() {
                return shareDescription;
            }

            public String getShareImage() {
                return shareImage;
            }

            public String getShareLink() {
                return shareLink;
            }

            public String getShareTitle() {
                return shareTitle;
            }

            /**
             * Stores the title as given, including null; no other share field changes.
             */
            public void setShareTitle(String shareTitle) {
                this.shareTitle = shareTitle;
            }

            public String getWxShareLink() {
                return wxShareLink;
            }

            public void setWxShareLink(String wxShareLink) {
                this.wxShareLink = wxShareLink;
            }

            public void setShareDescription(String shareDescription) {
                this.shareDescription = shareDescription;
            }

            public void setShareImage(String shareImage) {
                this.shareImage = shareImage;
            }

            public void setShareLink(String shareLink) {
                this.shareLink = shareLink;
            }

        }
    }
}
