/*
 * Holds the parsed reply of the home-page round-up request: a status code, a message, and one
 * payload that bundles several independent sections. The payload nests five item types, each
 * extending RoundUpSuperBean. One of them, ArticleListBean, is the element type for four sections
 * (articleEnList, articleList, topicList, videoList), so a change to it reaches all four. Every
 * section except pbomNews is a List, while pbomNews is a single object. The types only hold
 * values: no method filters, sorts or validates, and unset sections read as null.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

/**
 * Description: 首页-推荐汇总接口
 */

public class RoundUpBean implements IResult {

    /**
     * responseMessage : (String) 返回信息
     * responseData : (JsonObject) 返回数据类
     * responseCode : (int) 接口状态
     */

    public int responseCode;
    /**
     * Null unless set; each section inside it can also be null on its own, so check both levels.
     */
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
     * No section carries a count or paging field, so each section's size is simply what its list
     * holds.
     */
    public static class ResponseDataBean {
        /**
         * activityList : (JsonArray) 活动列表
         * articleEnList : (JsonObject) 英文资讯Top4
         * articleList : (JsonArray) 内容推荐列表
         * companyList : (JsonObject) 神摩院/商展推荐列表
         * instituteList : (JsonObject) 神摩院/研究院列表
         * pbomNews : (JsonObject) PBOM新闻列表
         * topicList : (JsonObject) 话题列表
         * videoList : (JsonObject) 视频列表
         */

        public List<ActivityListBean> activityList;
        /**
         * Shares ArticleListBean with articleList, topicList and videoList; the field type, not
         * the section name, decides what each item can hold.
         */
        public List<ArticleListBean> articleEnList;
        public List<ArticleListBean> articleList;
        public List<CompanyListBean> companyList;
        public List<InstituteListBean> instituteList;
        /**
         * A single object rather than a list, so callers handle at most one news item here and
         * must null-check it directly.
         */
        public PbomNewsBean pbomNews;
        /**
         * Topics reuse the article item type, so any field a topic does not use stays at 0 or
         * null.
         */
        public List<ArticleListBean> topicList;
        public List<ArticleListBean> videoList;

        public List<ActivityListBean> getActivityList() {
            return activityList;
        }

        public List<ArticleListBean> getArticleEnList() {
            return articleEnList;
        }

        public List<ArticleListBean> getArticleList() {
            return articleList;
        }

        public List<CompanyListBean> getCompanyList() {
            return companyList;
        }

        public List<InstituteListBean> getInstituteList() {
            return instituteList;
        }

        /**
         * May return null; unlike the list getters, this section has no empty-collection form.
         */
        public PbomNewsBean getPbomNews() {
            return pbomNews;
        }

        public List<ArticleListBean> getTopicList() {
            return topicList;
        }

        public List<ArticleListBean> getVideoList() {
            return videoList;
        }

        /**
         * Replaces the whole activity section; nothing merges it with items set earlier.
         */
        public void setActivityList(List<ActivityListBean> activityList) {
            this.activityList = activityList;
        }

        public void setArticleEnList(List<ArticleListBean> articleEnList) {
            this.articleEnList = articleEnList;
        }

        public void setArticleList(List<ArticleListBean> articleList) {
            this.articleList = articleList;
        }

        public void setCompanyList(List<CompanyListBean> companyList) {
            this.companyList = companyList;
        }

        public void setInstituteList(List<InstituteListBean> instituteList) {
            this.instituteList = instituteList;
        }

        public void setPbomNews(PbomNewsBean pbomNews) {
            this.pbomNews = pbomNews;
        }

        public void setTopicList(List<ArticleListBean> topicList) {
            this.topicList = topicList;
        }

        public void setVideoList(List<ArticleListBean> videoList) {
            this.videoList = videoList;
        }

        /**
         * One activity card; like the other four item types it extends RoundUpSuperBean, so any
         * members defined there apply here too, and shareInfo is null when not set.
         */
        public static class ActivityListBean extends RoundUpSuperBean {
            /**
             * 活动id
             */
            public int activityId;
            /**
             * 活动地点
             */
            public String address;
            /**
             * 文字
             */
            public String btnText;
            /**
             * 是否显示,（0，不显示 1，显示）
             */
            public int isEnroll;
            /**
             * Field name starts with a capital I, unlike isEnroll; its accessors are
             * getIsRegistration and setIsRegistration, so code working with field names by
             * reflection must use this exact spelling.
             */
            public int IsRegistration;
            /**
             * Raw link string with no validation; null when unset.
             */
            public String linkUrl;
            /**
             * 图片
             */
            public String logo;
            /**
             * Null when no share data was set; check before reading from it.
             */
            public ShareInfoBean shareInfo;
            /**
             * 关联id
             */
            public int sourceId;
            /**
             * 来源类型（2为活动）
             */
            public int sourceType;
            /**
             * 活动开始时间戳
             */
            public String startTimeStamp;
            /**
             * 活动时间
             */
            public String timeText;
            /**
             * 活动标题
             */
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

            /**
             * Returns the display flag exactly as stored; a value other than 0 or 1 passes through
             * unchanged.
             */
            public int getIsEnroll() {
                return isEnroll;
            }

            public int getIsRegistration() {
                return IsRegistration;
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

            /**
             * Raw source code; this class never fills it in, so it stays 0 until set, even for
             * activity items.
             */
            public int getSourceType() {
                return sourceType;
            }

            /**
             * Returns the timestamp as the stored String; callers must parse it, for example with
             * Long.parseLong, before comparing times, and must handle null or non-numeric text.
             */
            public String getStartTimeStamp() {
                return startTimeStamp;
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

            public void setIsRegistration(int IsRegistration) {
                this.IsRegistration = IsRegistration;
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

            public void setStartTimeStamp(String startTimeStamp) {
                this.startTimeStamp = startTimeStamp;
            }

            public void setTimeText(String timeText) {
                this.timeText = timeText;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * One institute report entry; reportId is an int, and issueTimeStr is kept as a String
         * with no parsing here.
         */
        public static class InstituteListBean extends RoundUpSuperBean {

            public String author;
            public String issueTimeStr;
            public String logo;
            public int reportId;
            public String title;

            public String getAuthor() {
                return author;
            }

            public String getIssueTimeStr() {
                return issueTimeStr;
            }

            public String getLogo() {
                return logo;
            }

            /**
             * Returns the report id as stored; it is 0 both when unset and for a literal zero.
             */
            public int getReportId() {
                return reportId;
            }

            public String getTitle() {
                return title;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public void setIssueTimeStr(String issueTimeStr) {
                this.issueTimeStr = issueTimeStr;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public void setReportId(int reportId) {
                this.reportId = reportId;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * One company entry; memberType is an int with no mapping in this class, and the two
         * String lists can each be null or empty.
         */
        public static class CompanyListBean extends RoundUpSuperBean {

            /**
             * 公司id
             */
            public int companyId;
            /**
             * 公司名称
             */
            public String companyName;
            /**
             * 公司logo
             */
            public String logoImagePath;
            /**
             *主营产品
             */
            public String mainProduct;
            /**
             *主要客户
             */
            public String mainTypicClient;
            /**
             *公司类型
             */
            public int memberType;
            /**
             *标签
             */
            public List<String> showRoomTagList;
            /**
             *图标
             */
            public List<String> statusTypeIcon;

            /**
             * 0 when unset, so a zero id cannot identify a real company without ambiguity.
             */
            public int getCompanyId() {
                return companyId;
            }

            public String getCompanyName() {
                return companyName;
            }

            public String getLogoImagePath() {
                return logoImagePath;
            }

            public String getMainProduct() {
                return mainProduct;
            }

            public String getMainTypicClient() {
                return mainTypicClient;
            }

            public int getMemberType() {
                return memberType;
            }

            /**
             * Returns the stored list itself, so changes made through it show up in this bean.
             */
            public List<String> getShowRoomTagList() {
                return showRoomTagList;
            }

            /**
             * Returns the stored icon list reference, not a copy.
             */
            public List<String> getStatusTypeIcon() {
                return statusTypeIcon;
            }

            public void setCompanyId(int companyId) {
                this.companyId = companyId;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public void setLogoImagePath(String logoImagePath) {
                this.logoImagePath = logoImagePath;
            }

            public void setMainProduct(String mainProduct) {
                this.mainProduct = mainProduct;
            }

            public void setMainTypicClient(String mainTypicClient) {
                this.mainTypicClient = mainTypicClient;
            }

            public void setMemberType(int memberType) {
                this.memberType = memberType;
            }

            public void setShowRoomTagList(List<String> showRoomTagList) {
                this.showRoomTagList = showRoomTagList;
            }

            public void setStatusTypeIcon(List<String> statusTypeIcon) {
                this.statusTypeIcon = statusTypeIcon;
            }
        }

        /**
         * Item type shared by four payload sections; isHasLock, showhits and sourceType are ints
         * with no mapping in this class, and 0 is also their unset value.
         */
        public static class ArticleListBean extends RoundUpSuperBean {

            /**
             * articleId
             */
            public int articleId;
            /**
             * 作者
             */
            public String author;
            /**
             * 评论数
             */
            public int commentCount;
            /**
             * 文章链接
             */
            public String detailUrl;
            /**
             * 图片
             */
            public List<String> fileNames;
            public int isHasLock;
            /**
             * 发布时间
             */
            public String issueTimeStr;

            /**
             * Null when unset; this type and activity cards share only the ShareInfoBean type, not
             * any data.
             */
            public ShareInfoBean shareInfo;
            public int showhits;

            public int sourceType;
            /**
             * 点赞数
             */
            public int thumbsCount;
            /**
             * 标题
             */
            public String title;
            /**
             * 视频链接
             */
            public String videoFilePath;

            public int getArticleId() {
                return articleId;
            }

            public String getAuthor() {
                return author;
            }

            /**
             * Returns the count as stored; nothing here increments it, so it reflects only what
             * was set.
             */
            public int getCommentCount() {
                return commentCount;
            }

            public String getDetailUrl() {
                return detailUrl;
            }

            /**
             * Returns the stored list of image names, which may be null or empty; this class does
             * not single out any entry.
             */
            public List<String> getFileNames() {
                return fileNames;
            }

            public int getIsHasLock() {
                return isHasLock;
            }

            public String getIssueTimeStr() {
                return issueTimeStr;
            }

            public ShareInfoBean getShareInfo() {
                return shareInfo;
            }

            public int getShowhits() {
                return showhits;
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

            /**
             * Null when no video path was set, which can happen in any of the four sections that
             * share this type.
             */
            public String getVideoFilePath() {
                return videoFilePath;
            }

            public void setArticleId(int articleId) {
                this.articleId = articleId;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public void setCommentCount(int commentCount) {
                this.commentCount = commentCount;
            }

            public void setDetailUrl(String detailUrl) {
                this.detailUrl = detailUrl;
            }

            /**
             * Keeps the caller's list reference, so later edits to that list are visible through
             * getFileNames.
             */
            public void setFileNames(List<String> fileNames) {
                this.fileNames = fileNames;
            }

            public void setIsHasLock(int isHasLock) {
                this.isHasLock = isHasLock;
            }

            public void setIssueTimeStr(String issueTimeStr) {
                this.issueTimeStr = issueTimeStr;
            }

            public void setShareInfo(ShareInfoBean shareInfo) {
                this.shareInfo = shareInfo;
            }

            public void setShowhits(int showhits) {
                this.showhits = showhits;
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

            public void setVideoFilePath(String videoFilePath) {
                this.videoFilePath = videoFilePath;
            }
        }

        /**
         * The single news item of the pbomNews section; categoryId is a plain int, so a value
         * outside the listed codes is stored and returned as is.
         */
        public static class PbomNewsBean extends RoundUpSuperBean {
            /**
             * categoryId：
             * 栏目ID：
             * 95	技术资讯
             * 96	战略框架
             * 97	组织体系
             * 98	研采质保体系
             * 99	市场、营销体系
             * 100	生态圈
             */
            public int categoryId;
            /**
             * 描述
             */
            public String describe;
            /**
             * 详情url
             */
            public String detailUrl;
            /**
             * 图片
             */
            public String logo;
            /**
             * 资讯ID
             */
            public int sourceId;
            /**
             * 标题
             */
            public String title;

            /**
             * Returns the raw column code; mapping it to a label is left to callers.
             */
            public int getCategoryId() {
                return categoryId;
            }

            public String getDescribe() {
                return describe;
            }

            public String getDetailUrl() {
                return detailUrl;
            }

            public String getLogo() {
                return logo;
            }

            /**
             * Returns the news id as stored, 0 when unset; detailUrl and logo beside it are raw
             * strings with no checks.
             */
            public int getSourceId() {
                return sourceId;
            }

            public String getTitle() {
                return title;
            }

            public void setCategoryId(int categoryId) {
                this.categoryId = categoryId;
            }

            public void setDescribe(String describe) {
                this.describe = describe;
            }

            public void setDetailUrl(String detailUrl) {
                this.detailUrl = detailUrl;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public void setSourceId(int sourceId) {
                this.sourceId = sourceId;
            }

            /**
             * Like every setter here it only assigns, so passing null clears the title.
             */
            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
