/*
 * Represents a commodity-detail response: an envelope of code, message and a ResponseDataBean
 * holding ids, name, content, three price strings, membership and read flags, media paths, a
 * landing page and a nested ShareBean. All data lives in public fields with pass-through
 * accessors; nothing parses, validates or derives values.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

public class OnlineCommodityEntity implements IResult {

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
         * Ids are Strings rather than ints, so comparisons need equals, and a missing id reads
         * null, not 0.
         */
        public String categoryId;
        public String commodityId;
        public String commodityName;
        public String content;
        /**
         * Prices are text, so a caller must parse them before comparing or summing; a value such
         * as "12.50" is stored exactly as given, formatting included.
         */
        public String equityCardPrice;
        /**
         * Both flags default to false when never set, so an unset isMember reads the same as an
         * explicit false.
         */
        public boolean isMember;
        public boolean isRead;
        public String landingPage;
        public String logo;
        public String memberPrice;
        public String noMemberPrice;
        public String qCloudUrl;
        public ShareBean share;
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

        public String getContent() {
            return content;
        }

        public String getEquityCardPrice() {
            return equityCardPrice;
        }

        public String getLandingPage() {
            return landingPage;
        }

        public String getLogo() {
            return logo;
        }

        public String getMemberPrice() {
            return memberPrice;
        }

        public String getNoMemberPrice() {
            return noMemberPrice;
        }

        public String getQCloudUrl() {
            return qCloudUrl;
        }

        public ShareBean getShare() {
            return share;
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

        /**
         * The getter adds an is prefix to the field name, giving isIsRead; it returns the raw
         * isRead field.
         */
        public boolean isIsRead() {
            return isRead;
        }

        /**
         * Returns the isMember field, which setMember below writes even though its parameter is
         * named member.
         */
        public boolean isMember() {
            return isMember;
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

        public void setContent(String content) {
            this.content = content;
        }

        public void setEquityCardPrice(String equityCardPrice) {
            this.equityCardPrice = equityCardPrice;
        }

        public void setIsRead(boolean isRead) {
            this.isRead = isRead;
        }

        public void setLandingPage(String landingPage) {
            this.landingPage = landingPage;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setMember(boolean member) {
            isMember = member;
        }

        public void setMemberPrice(String memberPrice) {
            this.memberPrice = memberPrice;
        }

        public void setNoMemberPrice(String noMemberPrice) {
            this.noMemberPrice = noMemberPrice;
        }

        public void setQCloudUrl(String qCloudUrl) {
            this.qCloudUrl = qCloudUrl;
        }

        public void setShare(ShareBean share) {
            this.share = share;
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

        /**
         * Groups the four share values; each is null until set, and nothing checks what link or
         * image contain.
         */
        public static class ShareBean {
            public String description;
            public String image;
            public String link;
            public String title;

            public String getDescription() {
                return description;
            }

            public String getImage() {
                return image;
            }

            public String getLink() {
                return link;
            }

            public String getTitle() {
                return title;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
