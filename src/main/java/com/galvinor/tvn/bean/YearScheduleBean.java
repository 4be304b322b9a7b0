/*
 * Holds a list of schedule entries. Each entry has a status, time text, title, address, several
 * int ids and flags, a link URL, a shareInfo object and a second link kept in mAlternativeLink.
 * All accessors pass values straight through to public fields, so unset ints read 0 and unset
 * references read null.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

public class YearScheduleBean implements IResult {

    public int responseCode;
    public List<ResponseDataBean> responseData;
    public String responseMessage;

    public int getResponseCode() {
        return responseCode;
    }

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

    public static class ResponseDataBean {

        /**
         * status is an int stored as given; no allowed range is enforced.
         */
        public int status;
        public String timeText;
        public String title;
        public String address;
        /**
         * sourceId and sourceType are stored independently, and nothing checks that a sourceId
         * fits its sourceType.
         */
        public int sourceId;
        public int sourceType;
        public int activityId;
        /**
         * isRegistration is an int rather than a boolean, and any value passed to its setter is
         * kept.
         */
        public int isRegistration;
        public String linkUrl;
        /**
         * This ShareInfoBean is a different type from the ones nested in VideoBean and
         * VideoListBean, so their instances cannot be assigned here. It is null until set.
         */
        public ShareInfoBean shareInfo;
        /**
         * Two accessor pairs reach this one field, getmAlternativeLink/setmAlternativeLink and
         * getMAlternativeLink/setMAlternativeLink. A value set through either pair is returned by
         * both getters.
         */
        public String mAlternativeLink;

        public int getStatus() {
            return status;
        }

        public String getTimeText() {
            return timeText;
        }

        public String getTitle() {
            return title;
        }

        public String getAddress() {
            return address;
        }

        public int getSourceId() {
            return sourceId;
        }

        public int getSourceType() {
            return sourceType;
        }

        public int getActivityId() {
            return activityId;
        }

        public int getIsRegistration() {
            return isRegistration;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public ShareInfoBean getShareInfo() {
            return shareInfo;
        }

        public String getmAlternativeLink() {
            return mAlternativeLink;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTimeText(String timeText) {
            this.timeText = timeText;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setSourceId(int sourceId) {
            this.sourceId = sourceId;
        }

        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public void setIsRegistration(int isRegistration) {
            this.isRegistration = isRegistration;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public void setShareInfo(ShareInfoBean shareInfo) {
            this.shareInfo = shareInfo;
        }

        public void setmAlternativeLink(String mAlternativeLink) {
            this.mAlternativeLink = mAlternativeLink;
        }

        public String getMAlternativeLink() {
            return mAlternativeLink;
        }

        public void setMAlternativeLink(String mAlternativeLink) {
            this.mAlternativeLink = mAlternativeLink;
        }
    }
}
