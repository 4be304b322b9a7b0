/*
 * Models a tag directory response: a code and message, then a ResponseDataBean holding share
 * details and a list of letter groups, each group holding its own list of tags. Data nests
 * downward from responseData to letterTags to each tagList. Every accessor stores or returns the
 * exact reference it is given, so changing a returned list changes the bean. Unlike the
 * advertisement response, only the outer class implements IResult, and the nested classes
 * implement nothing.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

public class AllArticleTagBean implements IResult {

    public int responseCode;
    /**
     * Null until set, in which case getResponseData() returns null rather than an empty object.
     */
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
     * Declared after the accessors that read and write it. Field order inside a class has no
     * effect on those methods, so moving this line changes nothing.
     */
    public String responseMessage;


    /**
     * Holds two independent parts, the share details and the grouped tags, and nothing ties their
     * contents together.
     */
    public static class ResponseDataBean {
        /**
         * Inside this class the unqualified ShareInfoBean resolves to the nested
         * ResponseDataBean.ShareInfoBean below, which shadows any same-named type in the package.
         * This field is therefore a different type from AdvertisementEntity's shareInfo.
         */
        public ShareInfoBean shareInfo;

        /**
         * Null until set, and a non-null list may still be empty. No code here treats the two
         * cases differently.
         */
        public List<LetterTagsBean> letterTags;

        public List<LetterTagsBean> getLetterTags() {
            return letterTags;
        }

        public ShareInfoBean getShareInfo() {
            return shareInfo;
        }

        public void setLetterTags(List<LetterTagsBean> letterTags) {
            this.letterTags = letterTags;
        }

        public void setShareInfo(ShareInfoBean shareInfo) {
            this.shareInfo = shareInfo;
        }

        /**
         * One group, made of a letter string and the tags stored under it, both kept as given.
         */
        public static class LetterTagsBean {

            public String letter;
            /**
             * The setter keeps the caller's list reference, so later changes to that list are
             * visible through getTagList().
             */
            public List<TagListBean> tagList;

            public String getLetter() {
                return letter;
            }

            public List<TagListBean> getTagList() {
                return tagList;
            }

            public void setLetter(String letter) {
                this.letter = letter;
            }

            public void setTagList(List<TagListBean> tagList) {
                this.tagList = tagList;
            }

            /**
             * One tag entry. Its ints default to 0 and its strings and objects to null when never
             * set.
             */
            public static class TagListBean {

                public int count;
                /**
                 * Held as a raw string, with no parsing or format check here.
                 */
                public String createTime;
                public int isRecommend;
                public int isShow;
                /**
                 * Each tag carries its own letter besides the one on its LetterTagsBean. Nothing
                 * here keeps the two equal, so they can differ.
                 */
                public String letter;
                public String logo;
                public int type;
                public String name;
                public int seq;
                /**
                 * The underscore name is kept alike in the field, in getList_item_type and in
                 * setList_item_type.
                 */
                public int list_item_type;
                /**
                 * Declared as Object, so any instance can be stored, and readers must check its
                 * type before casting.
                 */
                public Object banner;
                public String seoDescription;
                public int tagId;
                public String seoKeyWords;
                public String seoTitle;

                public Object getBanner() {
                    return banner;
                }

                public int getCount() {
                    return count;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public int getIsRecommend() {
                    return isRecommend;
                }

                public int getIsShow() {
                    return isShow;
                }

                public String getLetter() {
                    return letter;
                }

                public int getList_item_type() {
                    return list_item_type;
                }

                public String getLogo() {
                    return logo;
                }

                public String getName() {
                    return name;
                }

                public String getSeoDescription() {
                    return seoDescription;
                }

                public String getSeoKeyWords() {
                    return seoKeyWords;
                }

                public String getSeoTitle() {
                    return seoTitle;
                }

                public int getSeq() {
                    return seq;
                }

                public int getTagId() {
                    return tagId;
                }

                public int getType() {
                    return type;
                }

                public void setBanner(Object banner) {
                    this.banner = banner;
                }

                public void setCount(int count) {
                    this.count = count;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public void setIsRecommend(int isRecommend) {
                    this.isRecommend = isRecommend;
                }

                public void setIsShow(int isShow) {
                    this.isShow = isShow;
                }

                public void setLetter(String letter) {
                    this.letter = letter;
                }

                public void setList_item_type(int list_item_type) {
                    this.list_item_type = list_item_type;
                }

                public void setLogo(String logo) {
                    this.logo = logo;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setSeoDescription(String seoDescription) {
                    this.seoDescription = seoDescription;
                }

                public void setSeoKeyWords(String seoKeyWords) {
                    this.seoKeyWords = seoKeyWords;
                }

                public void setSeoTitle(String seoTitle) {
                    this.seoTitle = seoTitle;
                }

                public void setSeq(int seq) {
                    this.seq = seq;
                }

                public void setTagId(int tagId) {
                    this.tagId = tagId;
                }

                public void setType(int type) {
                    this.type = type;
                }
            }
        }

        /**
         * Holds five share strings, all null until set. It has no wxShareImage, unlike ShareBean
         * in AllRankShareInfoBean.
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

            public void setWxShareLink(String wxShareLink) {
                this.wxShareLink = wxShareLink;
            }
        }
    }
}
