/*
 * Holds a result with an int code, a message and a payload of a page count plus a list of activity
 * records. Each record is a flat set of ids, display strings, two int status values, a link, a
 * start stamp kept as a string and a nested ShareInfoBean. Fields are public, and each getter and
 * setter passes its value through unchanged. The activity record implements Serializable, while
 * the result and payload objects around it do not.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.io.Serializable;
import java.util.List;

public class FindActivityEntity implements IResult {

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
         * Independent of list, and nothing here keeps it consistent with the number of records.
         * Unset, it reads as 0.
         */
        public int pageCount;
        public List<ListBean> list;

        public int getPageCount() {
            return pageCount;
        }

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
         * One activity entry. Serializable, since the member centre caches its entries on disk.
         */
        public static class ListBean implements Serializable {

            /**
             * The record declares no serialVersionUID, so the JVM computes one from the class
             * shape. Adding, removing or retyping any field here changes it, and copies serialized
             * before the change then fail to load with InvalidClassException.
             */
            public int activityId;
            public String title;
            public String logo;
            public String timeText;
            public String address;
            /**
             * sourceId and sourceType are bare ints with no mapping to named values. Both read 0
             * when never set.
             */
            public int sourceId;
            public int sourceType;
            public String btnText;
            /**
             * isEnroll and isRegistration are ints, not booleans, so any value fits. A record
             * where they were never set reads 0 for both.
             */
            public int isEnroll;
            public int isRegistration;
            public String linkUrl;
            /**
             * Kept as a string, not a number, so no range or format is enforced. Comparing two
             * stamps as strings orders by characters, which matches numeric order only when both
             * have the same length: "99" sorts after "100".
             */
            public String startTimeStamp;
            /**
             * Serializing a record with a non-null shareInfo needs ShareInfoBean to be
             * serializable too, or writeObject throws NotSerializableException. With shareInfo
             * null, the record serializes without it.
             */
            public ShareInfoBean shareInfo;

            public int getActivityId() {
                return activityId;
            }

            public String getTitle() {
                return title;
            }

            public String getLogo() {
                return logo;
            }

            public String getTimeText() {
                return timeText;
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

            public String getBtnText() {
                return btnText;
            }

            public int getIsEnroll() {
                return isEnroll;
            }

            public int getIsRegistration() {
                return isRegistration;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public String getStartTimeStamp() {
                return startTimeStamp;
            }

            public ShareInfoBean getShareInfo() {
                return shareInfo;
            }

            public void setActivityId(int activityId) {
                this.activityId = activityId;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public void setTimeText(String timeText) {
                this.timeText = timeText;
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

            public void setBtnText(String btnText) {
                this.btnText = btnText;
            }

            public void setIsEnroll(int isEnroll) {
                this.isEnroll = isEnroll;
            }

            public void setIsRegistration(int isRegistration) {
                this.isRegistration = isRegistration;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }

            public void setStartTimeStamp(String startTimeStamp) {
                this.startTimeStamp = startTimeStamp;
            }

            public void setShareInfo(ShareInfoBean shareInfo) {
                this.shareInfo = shareInfo;
            }

        }
    }
}
