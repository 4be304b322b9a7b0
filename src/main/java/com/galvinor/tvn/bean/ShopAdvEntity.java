/*
 * Models a response whose payload is a list of article-like entries rather than a single object.
 * Each ResponseDataBean entry carries an article id, a detail URL, a file name, a source type, a
 * title and its own share block. The entry and its share block both implement IResult, as the
 * outer response does, and all accessors pass values through unchanged.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

public class ShopAdvEntity implements IResult {

    public int responseCode;
    public String responseMessage;
    /**
     * A List, unlike the single-object payloads of the neighbouring responses; it is null until
     * set, and an empty list simply holds no entries.
     */
    public List<ResponseDataBean> responseData;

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

    public static class ResponseDataBean implements IResult {

        public int articleId;
        public String detailUrl;
        public String fileName;
        /**
         * Inside ResponseDataBean the simple name ShareInfoBean resolves to the nested class
         * declared below, which shadows any same-named type in the package, so this field uses the
         * description, image, link and title shape.
         */
        public ShareInfoBean shareInfo;
        public int sourceType;
        public String title;

        public int getArticleId() {
            return articleId;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public String getFileName() {
            return fileName;
        }

        public ShareInfoBean getShareInfo() {
            return shareInfo;
        }

        public int getSourceType() {
            return sourceType;
        }

        public String getTitle() {
            return title;
        }

        public void setArticleId(int articleId) {
            this.articleId = articleId;
        }

        public void setDetailUrl(String detailUrl) {
            this.detailUrl = detailUrl;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setShareInfo(ShareInfoBean shareInfo) {
            this.shareInfo = shareInfo;
        }

        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Its fields drop the share prefix and have no second link field, so code copying from the
         * other share blocks in this package must map names by hand.
         */
        public static class ShareInfoBean implements IResult {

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
