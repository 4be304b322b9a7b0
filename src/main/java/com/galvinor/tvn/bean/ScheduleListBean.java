/*
 * Models a schedule-list response: a code and message around a payload that holds a list of items
 * plus one share block for the whole list. Each item extends ScheduleBean and adds its own
 * activity, address, button text, link, logo, timing and source fields, along with its own share
 * block, so share data can be read per item or for the whole list. All fields are public with
 * pass-through accessors, and nothing checks that list is non-null or that the int flags hold
 * particular values.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

public class ScheduleListBean implements IResult{

    public int responseCode;
    public String responseMessage;
    public ResponseDataBean responseData;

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
     * Static nested subclass whose fields sit alongside whatever ScheduleBean contributes; a field
     * here with the same name as one there would hide it rather than replace it.
     */
    public static class ListBean extends ScheduleBean {

        public int activityId;
        public String address;
        public String btnText;
        /**
         * isEnroll, isOnline, isRegistration and isTimeText are ints rather than booleans; this
         * class gives no meaning to their values and checks no range.
         */
        public int isEnroll;
        public int isOnline;
        public int isRegistration;
        public int isTimeText;
        public String linkUrl;
        public String logo;
        /**
         * Same type as ResponseDataBean.shareInfo, so the item-level and list-level share blocks
         * have one shape, and each may be null independently of the other.
         */
        public ShareInfoBean shareInfo;
        public int sourceId;
        public int sourceType;
        /**
         * Stored independently of isTimeText; nothing here clears or fills timeText based on that
         * flag.
         */
        public String timeText;
        public String title;

        public int getActivityId() {
            return activityId;
        }

        public String getAddress() {
            return address;
        }

        public String getBtnText() {
            return btnText;
        }

        public int getIsEnroll() {
            return isEnroll;
        }

        public int getIsOnline() {
            return isOnline;
        }

        public int getIsRegistration() {
            return isRegistration;
        }

        public int getIsTimeText() {
            return isTimeText;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getLogo() {
            return logo;
        }

        public ShareInfoBean getShareInfo() {
            return shareInfo;
        }

        public int getSourceId() {
            return sourceId;
        }

        public int getSourceType() {
            return sourceType;
        }

        public String getTimeText() {
            return timeText;
        }

        public String getTitle() {
            return title;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setBtnText(String btnText) {
            this.btnText = btnText;
        }

        public void setIsEnroll(int isEnroll) {
            this.isEnroll = isEnroll;
        }

        public void setIsOnline(int isOnline) {
            this.isOnline = isOnline;
        }

        public void setIsRegistration(int isRegistration) {
            this.isRegistration = isRegistration;
        }

        public void setIsTimeText(int isTimeText) {
            this.isTimeText = isTimeText;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setShareInfo(ShareInfoBean shareInfo) {
            this.shareInfo = shareInfo;
        }

        public void setSourceId(int sourceId) {
            this.sourceId = sourceId;
        }

        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }

        public void setTimeText(String timeText) {
            this.timeText = timeText;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class ResponseDataBean {
        /**
         * Stays null when never set, so iterating it without a check throws NullPointerException.
         */
        public List<ListBean> list;
        public ShareInfoBean shareInfo;

        public List<ListBean> getList() {
            return list;
        }

        public ShareInfoBean getShareInfo() {
            return shareInfo;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setShareInfo(ShareInfoBean shareInfo) {
            this.shareInfo = shareInfo;
        }
    }
}
