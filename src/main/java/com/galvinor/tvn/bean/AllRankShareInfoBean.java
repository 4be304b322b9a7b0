/*
 * Wraps a response whose data part pairs one set of share strings with a list of id and value
 * entries. The outer class implements IResult and exposes code, message and data through public
 * fields and plain accessors. The nested classes implement nothing and keep whatever references
 * they are given.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

public class AllRankShareInfoBean implements IResult {

    public int responseCode;
    public String responseMessage;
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
     * share and info are independent, so either can be null while the other is set.
     */
    public static class ResponseDataBean {

        public ShareBean share;
        /**
         * Each entry is an int id plus a string. Nothing here checks ids for duplicates or sorts
         * the list, so entries come back in the order they were stored.
         */
        public List<InfoBean> info;

        public List<InfoBean> getInfo() {
            return info;
        }

        public ShareBean getShare() {
            return share;
        }

        public void setInfo(List<InfoBean> info) {
            this.info = info;
        }

        public void setShare(ShareBean share) {
            this.share = share;
        }

        /**
         * Has the same share strings as AllArticleTagBean's ShareInfoBean plus wxShareImage. The
         * two are separate types and can't be assigned to each other.
         */
        public static class ShareBean {

            public String shareLink;
            public String shareTitle;
            public String shareImage;
            public String shareDescription;
            public String wxShareImage;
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

            public String getWxShareImage() {
                return wxShareImage;
            }

            public String getWxShareLink() {
                return wxShareLink;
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

            public void setShareTitle(String shareTitle) {
                this.shareTitle = shareTitle;
            }

            public void setWxShareImage(String wxShareImage) {
                this.wxShareImage = wxShareImage;
            }

            public void setWxShareLink(String wxShareLink) {
                this.wxShareLink = wxShareLink;
            }
        }

        /**
         * id defaults to 0 and value to null, so an entry built without its setters reads as id 0.
         */
        public static class InfoBean {

            public int id;
            public String value;

            public int getId() {
                return id;
            }

            public String getValue() {
                return value;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
