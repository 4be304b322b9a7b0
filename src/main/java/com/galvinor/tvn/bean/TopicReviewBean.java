/*
 * Holds a response whose data object describes one page: a banner, a title, share info and several
 * lists of guests, links, partners, posts and videos. The nested classes are plain records with
 * public fields and direct getters and setters, and the data object keeps the very list references
 * it is given. Its share info uses the share type nested here rather than the package-level one.
 * Each list and reference field is null until set and each int field 0.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

public class TopicReviewBean implements IResult {

    public int responseCode;
    public String responseMessage;
    /**
     * Single object, null until set; every list inside it must be null-checked separately, because
     * setting one list leaves the others as they were.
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

        /**
         * A String here, unlike the list-typed fields that follow.
         */
        public String banner;
        public String title;
        /**
         * The simple name resolves to the member class declared below, because a member class
         * shadows a same-named class of the package, so this value cannot be assigned from or
         * passed as the package-level type.
         */
        public ShareInfoBean shareInfo;
        /**
         * A list of plain strings rather than beans; its contents are not checked.
         */
        public List<String> atlas;
        public List<GuestBean> guest;
        public List<MoreBean> more;
        public List<PartnersBean> partners;
        /**
         * points and reports share the PointsBean element type, so one entry class serves both
         * lists.
         */
        public List<PointsBean> points;
        /**
         * Same element type as points but a separate list; setting one never touches the other.
         */
        public List<PointsBean> reports;
        /**
         * Entries carry only an article id, title and logo; the bean does not check that ids are
         * unique or present.
         */
        public List<VideosBean> videos;

        public String getBanner() {
            return banner;
        }

        public String getTitle() {
            return title;
        }

        public ShareInfoBean getShareInfo() {
            return shareInfo;
        }

        public List<String> getAtlas() {
            return atlas;
        }

        public List<GuestBean> getGuest() {
            return guest;
        }

        public List<MoreBean> getMore() {
            return more;
        }

        public List<PartnersBean> getPartners() {
            return partners;
        }

        public List<PointsBean> getPoints() {
            return points;
        }

        public List<PointsBean> getReports() {
            return reports;
        }

        public List<VideosBean> getVideos() {
            return videos;
        }

        /**
         * Setters assign directly; passing null clears the field, and no other field changes.
         */
        public void setBanner(String banner) {
            this.banner = banner;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setShareInfo(ShareInfoBean shareInfo) {
            this.shareInfo = shareInfo;
        }

        /**
         * Stores the list reference given, so the caller and this bean share one list object.
         */
        public void setAtlas(List<String> atlas) {
            this.atlas = atlas;
        }

        public void setGuest(List<GuestBean> guest) {
            this.guest = guest;
        }

        public void setMore(List<MoreBean> more) {
            this.more = more;
        }

        public void setPartners(List<PartnersBean> partners) {
            this.partners = partners;
        }

        public void setPoints(List<PointsBean> points) {
            this.points = points;
        }

        public void setReports(List<PointsBean> reports) {
            this.reports = reports;
        }

        public void setVideos(List<VideosBean> videos) {
            this.videos = videos;
        }

        /**
         * Nested type with four string share fields. It is a different class from
         * com.galvinor.tvn.bean.ShareInfoBean, even though the simple names match.
         */
        public static class ShareInfoBean {

            /**
             * All four fields are Strings and null until set; no link or image format is checked.
             */
            public String shareDescription;
            public String shareImage;
            public String shareLink;
            public String shareTitle;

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
        }

        /**
         * Static nested, so it can be built without a ResponseDataBean instance.
         */
        public static class GuestBean {

            /**
             * All three are Strings and null until set.
             */
            public String intro;
            public String name;
            public String pic;

            public String getIntro() {
                return intro;
            }

            public String getName() {
                return name;
            }

            public String getPic() {
                return pic;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }
        }

        /**
         * Holds the same link and logo pair that PartnersBean has, but without the source fields;
         * the two are separate types with no common parent.
         */
        public static class MoreBean {

            public String link;
            public String logo;

            public String getLink() {
                return link;
            }

            public String getLogo() {
                return logo;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }
        }

        /**
         * Adds sourceId and sourceType to the link and logo pair found in MoreBean.
         */
        public static class PartnersBean {

            public String link;
            public String logo;
            /**
             * sourceId and sourceType are ints defaulting to 0; the class does not interpret
             * either code.
             */
            public int sourceId;
            public int sourceType;

            public String getLink() {
                return link;
            }

            public String getLogo() {
                return logo;
            }

            public int getSourceId() {
                return sourceId;
            }

            public int getSourceType() {
                return sourceType;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public void setSourceId(int sourceId) {
                this.sourceId = sourceId;
            }

            public void setSourceType(int sourceType) {
                this.sourceType = sourceType;
            }
        }

        public static class PointsBean {

            /**
             * issueTimeStr here is a String, whereas TopicListBean entries hold a field of that
             * name as Object.
             */
            public String authorHeadImg;
            public String cover;
            public String detailUrl;
            public String excerptContent;
            public String issueTimeStr;
            /**
             * An int, so a count never set reads as 0.
             */
            public int likes;
            public String nickName;
            /**
             * Separate from the same-named pair in PartnersBean; nothing here links a point to a
             * partner.
             */
            public int sourceId;
            public int sourceType;
            public String title;

            public String getAuthorHeadImg() {
                return authorHeadImg;
            }

            public String getCover() {
                return cover;
            }

            public String getDetailUrl() {
                return detailUrl;
            }

            public String getExcerptContent() {
                return excerptContent;
            }

            public String getIssueTimeStr() {
                return issueTimeStr;
            }

            public int getLikes() {
                return likes;
            }

            public String getNickName() {
                return nickName;
            }

            public int getSourceId() {
                return sourceId;
            }

            public int getSourceType() {
                return sourceType;
            }

            public String getTitle() {
                return title;
            }

            /**
             * Each setter here stores its argument unchanged, with no trimming or format check.
             */
            public void setAuthorHeadImg(String authorHeadImg) {
                this.authorHeadImg = authorHeadImg;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setDetailUrl(String detailUrl) {
                this.detailUrl = detailUrl;
            }

            public void setExcerptContent(String excerptContent) {
                this.excerptContent = excerptContent;
            }

            public void setIssueTimeStr(String issueTimeStr) {
                this.issueTimeStr = issueTimeStr;
            }

            public void setLikes(int likes) {
                this.likes = likes;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setSourceId(int sourceId) {
                this.sourceId = sourceId;
            }

            public void setSourceType(int sourceType) {
                this.sourceType = sourceType;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * articleId and videoLogo match TopicListBean entry field names, but videoLogo is a String
         * here and an Object there.
         */
        public static class VideosBean {

            public int articleId;
            public String title;
            public String videoLogo;

            public int getArticleId() {
                return articleId;
            }

            public String getTitle() {
                return title;
            }

            public String getVideoLogo() {
                return videoLogo;
            }

            public void setArticleId(int articleId) {
                this.articleId = articleId;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setVideoLogo(String videoLogo) {
                this.videoLogo = videoLogo;
            }
        }
    }
}
