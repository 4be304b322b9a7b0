/*
 * Holds a response as plain mutable objects: a numeric code, a message, and a data object with one
 * NewsBean, six lists of nested entry types and a page count. Every class here only stores values.
 * Fields are public, and each getter or setter reads or writes its field directly with no checks,
 * copies or derived values, so both ways of access share one state and no call order is needed.
 * Fields that are never assigned keep Java defaults: 0 for int, and null for strings, objects and
 * lists. Several fields are typed Object and accept values of any type, so the caller must do any
 * casting.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

/**
 * Top-level holder. responseData stays null until it is set, so a chained read such as
 * getResponseData().getNews() throws NullPointerException on an object whose data was never
 * filled.
 */
public class TagNewsCategoryBean implements IResult {

    /**
     * Defaults to 0 when never set. Nothing here maps codes to outcomes, so an unset code cannot
     * be told apart from an explicit 0.
     */
    public int responseCode;
    /**
     * May be null. Nothing here supplies a default message or ties the text to responseCode.
     */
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

    /**
     * Stores the given reference itself, not a copy. Later changes made through the caller's
     * reference show up through getResponseData, and passing null clears the data.
     */
    public void setResponseData(ResponseDataBean responseData) {
        this.responseData = responseData;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    /**
     * Groups the payload. The six lists are independent of each other and of news, so any of them
     * may be null or empty while others hold entries.
     */
    public static class ResponseDataBean {

        public NewsBean news;
        /**
         * Each list field below stays null until assigned. A null list and an empty list are
         * different states, and a reader must handle both before iterating.
         */
        public List<ListByCompanyBean> listByCompany;
        public List<ListByTopicBean> listByTopic;
        public List<ListByActivityBean> listByActivity;
        public List<ListByVideoArticleBean> listByVideoArticle;
        public List<ListByReportBean> listByReport;
        public List<ListByCourseBean> listByCourse;
        /**
         * Stored as given. Nothing checks that it is positive or relates it to the list sizes
         * above: for example, pageCount 5 with every list empty is accepted, and so is a negative
         * count.
         */
        public int pageCount;

        /**
         * Returns the stored NewsBean or null. No empty placeholder is ever created here.
         */
        public NewsBean getNews() {
            return news;
        }

        /**
         * Returns the live list, not a copy, so adding or removing entries through the returned
         * reference changes this bean's contents. The same holds for every list getter below.
         */
        public List<ListByCompanyBean> getListByCompany() {
            return listByCompany;
        }

        public List<ListByTopicBean> getListByTopic() {
            return listByTopic;
        }

        public List<ListByActivityBean> getListByActivity() {
            return listByActivity;
        }

        public List<ListByVideoArticleBean> getListByVideoArticle() {
            return listByVideoArticle;
        }

        public List<ListByReportBean> getListByReport() {
            return listByReport;
        }

        public List<ListByCourseBean> getListByCourse() {
            return listByCourse;
        }

        public int getPageCount() {
            return pageCount;
        }

        public void setNews(NewsBean news) {
            this.news = news;
        }

        /**
         * Keeps the caller's list instance, so the bean and the caller then share it. A null
         * argument makes getListByCompany return null.
         */
        public void setListByCompany(List<ListByCompanyBean> listByCompany) {
            this.listByCompany = listByCompany;
        }

        public void setListByTopic(List<ListByTopicBean> listByTopic) {
            this.listByTopic = listByTopic;
        }

        public void setListByActivity(List<ListByActivityBean> listByActivity) {
            this.listByActivity = listByActivity;
        }

        public void setListByVideoArticle(List<ListByVideoArticleBean> listByVideoArticle) {
            this.listByVideoArticle = listByVideoArticle;
        }

        public void setListByReport(List<ListByReportBean> listByReport) {
            this.listByReport = listByReport;
        }

        public void setListByCourse(List<ListByCourseBean> listByCourse) {
            this.listByCourse = listByCourse;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        /**
         * A single item rather than a list. Its seven fields are independent, and any String among
         * them may be null.
         */
        public static class NewsBean {
            public String title;
            public String describe;
            /**
             * Plain text with no URL format check. A blank or malformed value is stored unchanged.
             */
            public String detailUrl;
            public String logo;
            /**
             * Held as a raw String. Nothing here parses it or checks that it is valid JSON, so a
             * consumer must parse it itself and handle malformed or null text.
             */
            public String paramJson;
            /**
             * An int here, while ListByCourseBean.categoryId is a String. Comparing values from
             * the two needs an explicit conversion, which can fail on non-numeric text.
             */
            public int categoryId;
            /**
             * An int here, but TakeStockBean's ListBean declares sourceId as a String, so the two
             * cannot be compared directly.
             */
            public int sourceId;

            public String getTitle() {
                return title;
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

            public String getParamJson() {
                return paramJson;
            }

            public int getCategoryId() {
                return categoryId;
            }

            public int getSourceId() {
                return sourceId;
            }

            public void setTitle(String title) {
                this.title = title;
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

            public void setParamJson(String paramJson) {
                this.paramJson = paramJson;
            }

            public void setCategoryId(int categoryId) {
                this.categoryId = categoryId;
            }

            public void setSourceId(int sourceId) {
                this.sourceId = sourceId;
            }
        }

        /**
         * Company entries. The class has both companyID and id as separate ints, and nothing ties
         * them together: setting one leaves the other unchanged.
         */
        public static class ListByCompanyBean {

            public int companyID;
            public String companyName;
            public String logoImagePath;
            /**
             * created and modified are kept as text, and nothing parses or orders them. Sorting
             * entries by these fields sorts by string value, not by time.
             */
            public String created;
            public String modified;
            public int id;
            /**
             * province and city are int fields next to the Object-typed provinceCN and cityCN. No
             * code here keeps each int consistent with its Object counterpart.
             */
            public int province;
            public int city;
            /**
             * Typed Object, so any value can be stored, including null. Reading it as text needs
             * an instanceof check, or a cast that may throw ClassCastException.
             */
            public Object provinceCN;
            public Object cityCN;
            public Object companyType;
            public Object certificate;
            public String mainProduct;
            public String mainTypicClient;
            /**
             * A plain int stored as given. Negative or zero values are not rejected.
             */
            public int financingCount;
            public String round;
            public String stockInfos;
            /**
             * Stored as an int rather than a boolean, and nothing here limits it to two values.
             * The same applies to memberType, companyMemberShowType and rankType, which accept any
             * int.
             */
            public int isHighTech;
            public int memberType;
            public int companyMemberShowType;
            public int rankType;
            /**
             * Both string lists may be null or empty, or contain duplicates or null elements.
             * Nothing here filters or deduplicates them.
             */
            public List<String> statusTypeIcon;
            public List<String> showRoomTagList;

            public int getCompanyID() {
                return companyID;
            }

            public String getCompanyName() {
                return companyName;
            }

            public String getLogoImagePath() {
                return logoImagePath;
            }

            public String getCreated() {
                return created;
            }

            public String getModified() {
                return modified;
            }

            public int getId() {
                return id;
            }

            public int getProvince() {
                return province;
            }

            public int getCity() {
                return city;
            }

            public Object getProvinceCN() {
                return provinceCN;
            }

            public Object getCityCN() {
                return cityCN;
            }

            public Object getCompanyType() {
                return companyType;
            }

            public Object getCertificate() {
                return certificate;
            }

            public String getMainProduct() {
                return mainProduct;
            }

            public String getMainTypicClient() {
                return mainTypicClient;
            }

            public int getFinancingCount() {
                return financingCount;
            }

            public String getRound() {
                return round;
            }

            public String getStockInfos() {
                return stockInfos;
            }

            public int getIsHighTech() {
                return isHighTech;
            }

            public int getMemberType() {
                return memberType;
            }

            public int getCompanyMemberShowType() {
                return companyMemberShowType;
            }

            public int getRankType() {
                return rankType;
            }

            public List<String> getStatusTypeIcon() {
                return statusTypeIcon;
            }

            public List<String> getShowRoomTagList() {
                return showRoomTagList;
            }

            public void setCompanyID(int companyID) {
                this.companyID = companyID;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public void setLogoImagePath(String logoImagePath) {
                this.logoImagePath = logoImagePath;
            }

            public void setCreated(String created) {
                this.created = created;
            }

            public void setModified(String modified) {
                this.modified = modified;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setProvince(int province) {
                this.province = province;
            }

            public void setCity(int city) {
                this.city = city;
            }

            public void setProvinceCN(Object provinceCN) {
                this.provinceCN = provinceCN;
            }

            public void setCityCN(Object cityCN) {
                this.cityCN = cityCN;
            }

            public void setCompanyType(Object companyType) {
                this.companyType = companyType;
            }

            public void setCertificate(Object certificate) {
                this.certificate = certificate;
            }

            public void setMainProduct(String mainProduct) {
                this.mainProduct = mainProduct;
            }

            public void setMainTypicClient(String mainTypicClient) {
                this.mainTypicClient = mainTypicClient;
            }

            public void setFinancingCount(int financingCount) {
                this.financingCount = financingCount;
            }

            public void setRound(String round) {
                this.round = round;
            }

            public void setStockInfos(String stockInfos) {
                this.stockInfos = stockInfos;
            }

            public void setIsHighTech(int isHighTech) {
                this.isHighTech = isHighTech;
            }

            public void setMemberType(int memberType) {
                this.memberType = memberType;
            }

            public void setCompanyMemberShowType(int companyMemberShowType) {
                this.companyMemberShowType = companyMemberShowType;
            }

            public void setRankType(int rankType) {
                this.rankType = rankType;
            }

            public void setStatusTypeIcon(List<String> statusTypeIcon) {
                this.statusTypeIcon = statusTypeIcon;
            }

            public void setShowRoomTagList(List<String> showRoomTagList) {
                this.showRoomTagList = showRoomTagList;
            }
        }

        /**
         * Article entries. Unlike ListByVideoArticleBean, this class keeps detailUrl as a String
         * and has no nested share type of its own.
         */
        public static class ListByTopicBean {

            public int articleId;
            public String title;
            /**
             * Kept as display text. No date parsing happens here, so ordering entries by time
             * needs caller-side conversion.
             */
            public String issueTimeStr;
            public String author;
            /**
             * An int with no range check. Nothing here interprets particular values.
             */
            public int sourceType;
            public String videoFilePath;
            /**
             * The counts are plain ints with no bounds. They change only through their setters or
             * direct field writes, never as a side effect of another field.
             */
            public int commentCount;
            /**
             * Flag-like fields such as isHasLock and isFavorite are ints, not booleans. Any
             * integer is accepted, not only two values.
             */
            public int isHasLock;
            public int thumbsCount;
            public int isFavorite;
            public int showhits;
            public String detailUrl;
            /**
             * Uses the package-level com.galvinor.tvn.bean.ShareInfoBean, a different class from
             * the ShareInfoBean nested in ListByVideoArticleBean.
             */
            public com.galvinor.tvn.bean.ShareInfoBean shareInfo;
            /**
             * May be null or empty. Its elements are strings stored as given, with no checks.
             */
            public List<String> fileNames;

            public int getArticleId() {
                return articleId;
            }

            public String getTitle() {
                return title;
            }

            public String getIssueTimeStr() {
                return issueTimeStr;
            }

            public String getAuthor() {
                return author;
            }

            public int getSourceType() {
                return sourceType;
            }

            public String getVideoFilePath() {
                return videoFilePath;
            }

            public int getCommentCount() {
                return commentCount;
            }

            public int getIsHasLock() {
                return isHasLock;
            }

            public int getThumbsCount() {
                return thumbsCount;
            }

            public int getIsFavorite() {
                return isFavorite;
            }

            public int getShowhits() {
                return showhits;
            }

            public String getDetailUrl() {
                return detailUrl;
            }

            /**
             * Returns null when no share info was set, so sharing code must check before reading
             * its fields.
             */
            public com.galvinor.tvn.bean.ShareInfoBean getShareInfo() {
                return shareInfo;
            }

            public List<String> getFileNames() {
                return fileNames;
            }

            public void setArticleId(int articleId) {
                this.articleId = articleId;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setIssueTimeStr(String issueTimeStr) {
                this.issueTimeStr = issueTimeStr;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public void setSourceType(int sourceType) {
                this.sourceType = sourceType;
            }

            public void setVideoFilePath(String videoFilePath) {
                this.videoFilePath = videoFilePath;
            }

            public void setCommentCount(int commentCount) {
                this.commentCount = commentCount;
            }

            public void setIsHasLock(int isHasLock) {
                this.isHasLock = isHasLock;
            }

            public void setThumbsCount(int thumbsCount) {
                this.thumbsCount = thumbsCount;
            }

            public void setIsFavorite(int isFavorite) {
                this.isFavorite = isFavorite;
            }

            public void setShowhits(int showhits) {
                this.showhits = showhits;
            }

            public void setDetailUrl(String detailUrl) {
                this.detailUrl = detailUrl;
            }

            public void setShareInfo(com.galvinor.tvn.bean.ShareInfoBean shareInfo) {
                this.shareInfo = shareInfo;
            }

            public void setFileNames(List<String> fileNames) {
                this.fileNames = fileNames;
            }
        }

        /**
         * Activity entries. The class carries both sourceId and activityId as separate ints, which
         * nothing here keeps in step.
         */
        public static class ListByActivityBean {

            public String title;
            public int sourceId;
            public int sourceType;
            public String logo;
            public String address;
            /**
             * Holds a time but is typed String, and nothing here parses it. Any arithmetic on it
             * needs a caller-side conversion that can fail on malformed or null text.
             */
            public String startTimeStamp;
            public String linkUrl;
            /**
             * isTimeText and timeText are independent fields. Nothing here ties the int value to
             * whether timeText is null.
             */
            public int isTimeText;
            /**
             * isEnroll, isOnline and isRegistration are ints with no range check, so each can hold
             * any integer.
             */
            public int isEnroll;
            public int isOnline;
            public int isRegistration;
            public int activityId;
            /**
             * May be null. No default label is supplied here.
             */
            public String btnText;
            public String timeText;
            /**
             * Same package-level share type as in ListByTopicBean, not the nested one in
             * ListByVideoArticleBean.
             */
            public com.galvinor.tvn.bean.ShareInfoBean shareInfo;

            public String getTitle() {
                return title;
            }

            public int getSourceId() {
                return sourceId;
            }

            public int getSourceType() {
                return sourceType;
            }

            public String getLogo() {
                return logo;
            }

            public String getAddress() {
                return address;
            }

            public String getStartTimeStamp() {
                return startTimeStamp;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public int getIsTimeText() {
                return isTimeText;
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

            public int getActivityId() {
                return activityId;
            }

            public String getBtnText() {
                return btnText;
            }

            public String getTimeText() {
                return timeText;
            }

            public com.galvinor.tvn.bean.ShareInfoBean getShareInfo() {
                return shareInfo;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setSourceId(int sourceId) {
                this.sourceId = sourceId;
            }

            public void setSourceType(int sourceType) {
                this.sourceType = sourceType;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setStartTimeStamp(String startTimeStamp) {
                this.startTimeStamp = startTimeStamp;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }

            public void setIsTimeText(int isTimeText) {
                this.isTimeText = isTimeText;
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

            public void setActivityId(int activityId) {
                this.activityId = activityId;
            }

            public void setBtnText(String btnText) {
                this.btnText = btnText;
            }

            public void setTimeText(String timeText) {
                this.timeText = timeText;
            }

            public void setShareInfo(com.galvinor.tvn.bean.ShareInfoBean shareInfo) {
                this.shareInfo = shareInfo;
            }

        }

        /**
         * Video article entries. Unlike the other entry types, this class declares its own nested
         * ShareInfoBean with title, description, image and link.
         */
        public static class ListByVideoArticleBean {

            /**
             * Like every int field here, it reads 0 when never set, which cannot be told apart
             * from an explicit 0.
             */
            public int ablumId;
            /**
             * A plain int with no unit conversion or bounds check.
             */
            public int videoTime;
            public String author;
            public int isHasLock;
            /**
             * Typed Object, unlike the String detailUrl of NewsBean and ListByTopicBean. Callers
             * must check its runtime type before using it as text, and it may be null.
             */
            public Object detailUrl;
            public int articleId;
            public String title;
            public String videoFilePath;
            /**
             * issueTime and issueTimeStr are two separate strings, and nothing derives one from
             * the other. Setting one leaves the other as it was.
             */
            public String issueTime;
            public String issueTimeStr;
            public int videoCount;
            /**
             * isThumbs and thumbsCount are independent. Nothing here adjusts thumbsCount when
             * isThumbs changes.
             */
            public int isThumbs;
            public int thumbsCount;
            public int isFavorite;
            public int commentCount;
            public int isShowType;
            /**
             * Refers to the nested class declared below, not to com.galvinor.tvn.bean.ShareInfoBean.
             */
            public ShareInfoBean shareInfo;
            public List<String> fileNames;
            /**
             * Plain text that may be null. Nothing here relates it to authorUserId.
             */
            public String authorHeadPic;
            public int authorUserId;
            public int advertType;
            /**
             * type is an int while typeName is an Object. Nothing here derives typeName from type
             * or checks that the two agree.
             */
            public int type;
            public Object typeName;

            public int getAblumId() {
                return ablumId;
            }

            public int getVideoTime() {
                return videoTime;
            }

            public String getAuthor() {
                return author;
            }

            public int getIsHasLock() {
                return isHasLock;
            }

            public Object getDetailUrl() {
                return detailUrl;
            }

            public int getArticleId() {
                return articleId;
            }

            public String getTitle() {
                return title;
            }

            public String getVideoFilePath() {
                return videoFilePath;
            }

            public String getIssueTime() {
                return issueTime;
            }

            public String getIssueTimeStr() {
                return issueTimeStr;
            }

            public int getVideoCount() {
                return videoCount;
            }

            public int getIsThumbs() {
                return isThumbs;
            }

            public int getThumbsCount() {
                return thumbsCount;
            }

            public int getIsFavorite() {
                return isFavorite;
            }

            public int getCommentCount() {
                return commentCount;
            }

            public int getIsShowType() {
                return isShowType;
            }

            /**
             * Returns the nested share type, not the package-level one used by topic and activity
             * entries. Code handling shares from all three lists must deal with both classes.
             */
            public ShareInfoBean getShareInfo() {
                return shareInfo;
            }

            public List<String> getFileNames() {
                return fileNames;
            }

            public String getAuthorHeadPic() {
                return authorHeadPic;
            }

            public int getAuthorUserId() {
                return authorUserId;
            }

            public int getAdvertType() {
                return advertType;
            }

            public int getType() {
                return type;
            }

            public Object getTypeName() {
                return typeName;
            }

            public void setAblumId(int ablumId) {
                this.ablumId = ablumId;
            }

            public void setVideoTime(int videoTime) {
                this.videoTime = videoTime;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public void setIsHasLock(int isHasLock) {
                this.isHasLock = isHasLock;
            }

            /**
             * Accepts any object, including a String, a number or null, without checking.
             */
            public void setDetailUrl(Object detailUrl) {
                this.detailUrl = detailUrl;
            }

            public void setArticleId(int articleId) {
                this.articleId = articleId;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setVideoFilePath(String videoFilePath) {
                this.videoFilePath = videoFilePath;
            }

            public void setIssueTime(String issueTime) {
                this.issueTime = issueTime;
            }

            public void setIssueTimeStr(String issueTimeStr) {
                this.issueTimeStr = issueTimeStr;
            }

            public void setVideoCount(int videoCount) {
                this.videoCount = videoCount;
            }

            public void setIsThumbs(int isThumbs) {
                this.isThumbs = isThumbs;
            }

            public void setThumbsCount(int thumbsCount) {
                this.thumbsCount = thumbsCount;
            }

            public void setIsFavorite(int isFavorite) {
                this.isFavorite = isFavorite;
            }

            public void setCommentCount(int commentCount) {
                this.commentCount = commentCount;
            }

            public void setIsShowType(int isShowType) {
                this.isShowType = isShowType;
            }

            public void setShareInfo(ShareInfoBean shareInfo) {
                this.shareInfo = shareInfo;
            }

            public void setFileNames(List<String> fileNames) {
                this.fileNames = fileNames;
            }

            public void setAuthorHeadPic(String authorHeadPic) {
                this.authorHeadPic = authorHeadPic;
            }

            public void setAuthorUserId(int authorUserId) {
                this.authorUserId = authorUserId;
            }

            public void setAdvertType(int advertType) {
                this.advertType = advertType;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setTypeName(Object typeName) {
                this.typeName = typeName;
            }

            /**
             * Static, so it can be created without a ListByVideoArticleBean instance, as new
             * ListByVideoArticleBean.ShareInfoBean(). Its four String fields are all null until
             * set.
             */
            public static class ShareInfoBean {

                public String title;
                public String description;
                public String image;
                /**
                 * Stored as raw text. Nothing checks that it is a well-formed link.
                 */
                public String link;

                public String getTitle() {
                    return title;
                }

                public String getDescription() {
                    return description;
                }

                public String getImage() {
                    return image;
                }

                public String getLink() {
                    return link;
                }

                public void setTitle(String title) {
                    this.title = title;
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
            }
        }

        /**
         * Report entries. url, logo and issueTime are plain Strings passed through unchecked.
         */
        public static class ListByReportBean {

            public int reportId;
            public String title;
            public String logo;
            public String url;
            public String author;
            public String issueTime;
            /**
             * An int with no range check, 0 when never set.
             */
            public int reportType;

            public int getReportId() {
                return reportId;
            }

            public String getTitle() {
                return title;
            }

            public String getLogo() {
                return logo;
            }

            public String getUrl() {
                return url;
            }

            public String getAuthor() {
                return author;
            }

            public String getIssueTime() {
                return issueTime;
            }

            public int getReportType() {
                return reportType;
            }

            public void setReportId(int reportId) {
                this.reportId = reportId;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public void setIssueTime(String issueTime) {
                this.issueTime = issueTime;
            }

            public void setReportType(int reportType) {
                this.reportType = reportType;
            }
        }

        /**
         * Course entries. commodityId and categoryId are Strings here, so matching them with int
         * ids elsewhere in this file needs an explicit conversion.
         */
        public static class ListByCourseBean {

            /**
             * A plain int count, 0 when unset, with no bounds.
             */
            public int videoReadHit;
            public String commodityId;
            public String commodityName;
            public String createTime;
            public String videoFilePath;
            /**
             * An int stored as given. Nothing here converts it or checks its sign.
             */
            public int videoDuration;
            public String logo;
            public String categoryId;
            /**
             * email, landingPage, virtualFilePath, qCloudUrl and gasCatgorySeq are all typed
             * Object. Each can hold any type or null, and each needs a type check before use.
             */
            public Object email;
            public Object landingPage;
            public Object virtualFilePath;
            public Object qCloudUrl;
            public Object gasCatgorySeq;
            public String yzDetailUrl;

            public int getVideoReadHit() {
                return videoReadHit;
            }

            public String getCommodityId() {
                return commodityId;
            }

            public String getCommodityName() {
                return commodityName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getVideoFilePath() {
                return videoFilePath;
            }

            public int getVideoDuration() {
                return videoDuration;
            }

            public String getLogo() {
                return logo;
            }

            public String getCategoryId() {
                return categoryId;
            }

            public Object getEmail() {
                return email;
            }

            public Object getLandingPage() {
                return landingPage;
            }

            public Object getVirtualFilePath() {
                return virtualFilePath;
            }

            public Object getQCloudUrl() {
                return qCloudUrl;
            }

            public Object getGasCatgorySeq() {
                return gasCatgorySeq;
            }

            public String getYzDetailUrl() {
                return yzDetailUrl;
            }

            public void setVideoReadHit(int videoReadHit) {
                this.videoReadHit = videoReadHit;
            }

            public void setCommodityId(String commodityId) {
                this.commodityId = commodityId;
            }

            public void setCommodityName(String commodityName) {
                this.commodityName = commodityName;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setVideoFilePath(String videoFilePath) {
                this.videoFilePath = videoFilePath;
            }

            public void setVideoDuration(int videoDuration) {
                this.videoDuration = videoDuration;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public void setCategoryId(String categoryId) {
                this.categoryId = categoryId;
            }

            public void setEmail(Object email) {
                this.email = email;
            }

            public void setLandingPage(Object landingPage) {
                this.landingPage = landingPage;
            }

            public void setVirtualFilePath(Object virtualFilePath) {
                this.virtualFilePath = virtualFilePath;
            }

            public void setQCloudUrl(Object qCloudUrl) {
                this.qCloudUrl = qCloudUrl;
            }

            /**
             * Stores any object unchanged, so a later getGasCatgorySeq returns that same
             * reference.
             */
            public void setGasCatgorySeq(Object gasCatgorySeq) {
                this.gasCatgorySeq = gasCatgorySeq;
            }

            /**
             * Stores the argument as is, null included, with no format check.
             */
            public void setYzDetailUrl(String yzDetailUrl) {
                this.yzDetailUrl = yzDetailUrl;
            }
        }
    }
}
