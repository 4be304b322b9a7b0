/*
 * Holds a response with an integer code, a message and a single data object naming a topic id, a
 * detail link and share info, all as public fields with plain getters and setters.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

public class TopicBean implements IResult{

    public int responseCode;
    public String responseMessage;
    /**
     * A single object rather than a list, unlike TopicBannerBean and TopicCategoryBean; null until
     * set, so callers must check it before reading its fields.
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

    public static class ResponseDataBean {

        public String detailUrl;
        public ShareInfoBean shareInfo;
        /**
         * Defaults to 0 when never set, so within this class a stored 0 cannot be told apart from
         * a value that was never assigned.
         */
        public int topicId;

        public String getDetailUrl() {
            return detailUrl;
        }

        public ShareInfoBean getShareInfo() {
            return shareInfo;
        }

        public int getTopicId() {
            return topicId;
        }

        public void setDetailUrl(String detailUrl) {
            this.detailUrl = detailUrl;
        }

        public void setShareInfo(ShareInfoBean shareInfo) {
            this.shareInfo = shareInfo;
        }

        public void setTopicId(int topicId) {
            this.topicId = topicId;
        }
    }
}
