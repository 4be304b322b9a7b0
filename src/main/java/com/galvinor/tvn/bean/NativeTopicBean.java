/*
 * Holds a result whose data object mixes page-level text, two parallel sets of video fields and
 * two lists: a flat list of strings and a nested list grouped by day, then by channel, then by
 * article. Data flows down topicList to each TopicListBean's channels and then to each channel's
 * articleList, so a reader needs three nested loops and a null check at each list, since every
 * reference field stays null until assigned. ArticleListBean extends TopicArticleSuperBean, so
 * each article also carries whatever that type declares. Fields are public, and the getters and
 * setters only read and write them.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

public class NativeTopicBean implements IResult {

    /**
     * Defaults to 0 when never set; nothing here compares it to any success value.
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
     * Every field is independent; no method fills one from another or checks that a video URL has
     * a matching image or name.
     */
    public static class ResponseDataBean {

        public String title;
        /**
         * ShareInfoBean is not nested in this class, so the name resolves to a type in the same
         * package; the article items below use that same type for their own shareInfo.
         */
        public ShareInfoBean shareInfo;
        public String logo;
        public String summary;
        public String desc;
        public String banner;
        public String videoName;
        /**
         * The second set, videoName2, videoUrl2 and videoImageUrl2, is stored separately from the
         * first; either set can be null while the other is filled.
         */
        public String videoName2;
        public String videoUrl;
        public String videoImageUrl;
        public String videoUrl2;
        public String videoImageUrl2;
        /**
         * Outer level of the day, channel, article nesting; a null list throws on size() while an
         * empty one returns 0, so callers must tell the two apart.
         */
        public List<TopicListBean> topicList;
        /**
         * Plain strings with no structure; unlike topicList it has no nested grouping.
         */
        public List<String> topicGalleryList;

        public String getBanner() {
            return banner;
        }

        public String getDesc() {
            return desc;
        }

        public String getLogo() {
            return logo;
        }

        public ShareInfoBean getShareInfo() {
            return shareInfo;
        }

        public String getSummary() {
            return summary;
        }

        public String getTitle() {
            return title;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setShareInfo(ShareInfoBean shareInfo) {
            this.shareInfo = shareInfo;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getVideoName() {
            return videoName;
        }

        public String getVideoName2() {
            return videoName2;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getVideoImageUrl() {
            return videoImageUrl;
        }

        public String getVideoUrl2() {
            return videoUrl2;
        }

        public String getVideoImageUrl2() {
            return videoImageUrl2;
        }

        public void setVideoName(String videoName) {
            this.videoName = videoName;
        }

        public void setVideoName2(String videoName2) {
            this.videoName2 = videoName2;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public void setVideoImageUrl(String videoImageUrl) {
            this.videoImageUrl = videoImageUrl;
        }

        public void setVideoUrl2(String videoUrl2) {
            this.videoUrl2 = videoUrl2;
        }

        public void setVideoImageUrl2(String videoImageUrl2) {
            this.videoImageUrl2 = videoImageUrl2;
        }

        public List<TopicListBean> getTopicList() {
            return topicList;
        }

        public void setTopicList(List<TopicListBean> topicList) {
            this.topicList = topicList;
        }

        public List<String> getTopicGalleryList() {
            return topicGalleryList;
        }

        public void setTopicGalleryList(List<String> topicGalleryList) {
            this.topicGalleryList = topicGalleryList;
        }

        /**
         * Groups channels under a dayStr label; the label is stored as text and never parsed into
         * a date here.
         */
        public static class TopicListBean {

            public String dayStr;
            public List<ChannelsBean> channels;

            public List<ChannelsBean> getChannels() {
                return channels;
            }

            public String getDayStr() {
                return dayStr;
            }

            public void setChannels(List<ChannelsBean> channels) {
                this.channels = channels;
            }

            public void setDayStr(String dayStr) {
                this.dayStr = dayStr;
            }

            /**
             * Pairs a channel name with its articles; the list is stored by reference, so edits
             * through getArticleList() change this bean.
             */
            public static class ChannelsBean {

                public String channelName;
                public List<ArticleListBean> articleList;

                public List<ArticleListBean> getArticleList() {
                    return articleList;
                }

                public String getChannelName() {
                    return channelName;
                }

                public void setArticleList(List<ArticleListBean> articleList) {
                    this.articleList = articleList;
                }

                public void setChannelName(String channelName) {
                    this.channelName = channelName;
                }

                /**
                 * Leaf of the nesting. Its title, desc and shareInfo are its own fields, separate
                 * from the fields of the same names on ResponseDataBean, so setting one never
                 * touches the other.
                 */
                public static class ArticleListBean extends TopicArticleSuperBean {

                    /**
                     * sourceId and sourceType are plain ints with default 0; no code here checks
                     * them against a fixed set of values.
                     */
                    public int sourceId;
                    public int sourceType;
                    public String title;
                    /**
                     * Counts are stored as given; nothing stops a negative value or keeps them in
                     * step with any list.
                     */
                    public int commentCount;
                    public int thumbsCount;
                    /**
                     * List of strings held by reference; it may be null, and nothing limits its
                     * length.
                     */
                    public List<String> fileNames;
                    public String issueTimeStr;
                    public ShareInfoBean shareInfo;
                    public String detailUrl;
                    public String desc;
                    /**
                     * author is a single String here, while the flash list items in NewsFlashBean
                     * hold author as an Object.
                     */
                    public String author;

                    public String getAuthor() {
                        return author;
                    }

                    public int getCommentCount() {
                        return commentCount;
                    }

                    public String getDesc() {
                        return desc;
                    }

                    public String getDetailUrl() {
                        return detailUrl;
                    }

                    public List<String> getFileNames() {
                        return fileNames;
                    }

                    public String getIssueTimeStr() {
                        return issueTimeStr;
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

                    public int getThumbsCount() {
                        return thumbsCount;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public void setAuthor(String author) {
                        this.author = author;
                    }

                    public void setCommentCount(int commentCount) {
                        this.commentCount = commentCount;
                    }

                    public void setDesc(String desc) {
                        this.desc = desc;
                    }

                    public void setDetailUrl(String detailUrl) {
                        this.detailUrl = detailUrl;
                    }

                    public void setFileNames(List<String> fileNames) {
                        this.fileNames = fileNames;
                    }

                    public void setIssueTimeStr(String issueTimeStr) {
                        this.issueTimeStr = issueTimeStr;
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

                    public void setThumbsCount(int thumbsCount) {
                        this.thumbsCount = thumbsCount;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }
                }
            }
        }

    }
}
