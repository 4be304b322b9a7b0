/*
 * Holds one page of mixed content as plain objects: a single NewsBean item, seven typed lists of
 * item beans and a page count. Each of these can be reached both as a public field and through a
 * getter and setter pair. Nothing here computes or validates anything: every setter stores the
 * reference it is given and every getter returns the stored reference, so a list handed in is the
 * same list read out later, and changes made through either path show on the other. The eight
 * classes nested directly in DataObjBean are static and each extends SynthesisBean, so they can be
 * created without a DataObjBean and handled through that shared supertype. Reference fields start
 * as null and int fields as 0 until something assigns them.
 */
package com.galvinor.tvn.bean;

import java.util.List;

/**
 * No constructor is declared, so Java supplies a public no-argument one. A new instance has news
 * and all seven lists set to null and pageCount set to 0. Callers must null-check a list before
 * iterating it, because a null list and an empty list are different states here and nothing turns
 * one into the other.
 */
public class DataObjBean {
    /**
     * Holds one item, not a list, unlike every other content field in this class. It stays null
     * until setNews or a direct assignment stores something, and it is not linked to any entry in
     * the lists below.
     */
    public NewsBean news;

    /**
     * A plain int with no range check, so negative values are stored as given. A fresh object
     * reads 0, which can't be told apart from an explicitly stored 0. It is a separate field from
     * ListByNewsBean.pageCount, and setting one never changes the other.
     */
    public int pageCount;


    /**
     * The element type is only checked at compile time because Java erases generics. A list
     * assigned through a raw type could hold other objects, and that would only fail with a
     * ClassCastException when an element is read as ListByNewsBean.
     */
    public List<ListByNewsBean> listByNews;
    /**
     * A List keeps insertion order and allows duplicates. Nothing in this class sorts the report
     * items or removes repeated ones, so the order read out is exactly the order stored.
     */
    public List<ListByReportBean> listByReport;
    /**
     * The activity items hold the package-level ShareInfoBean, the same type that topic items use,
     * so share data from the two kinds can be passed to the same code.
     */
    public List<ListByActivityBean> listByActivity;
    /**
     * Same storage rules as the other lists: the field and its accessors share one reference, and
     * null is kept as null rather than replaced by an empty list.
     */
    public List<ListByTopicBean> listByTopic;
    /**
     * The video items hold the ShareInfoBean nested in ListByVideoArticleBean, not the
     * package-level type. Their share data can't be mixed with the share data of topic or activity
     * items without copying the fields across.
     */
    public List<ListByVideoArticleBean> listByVideoArticle;

    /**
     * Declared before listByCourse, while its accessors come after the course accessors at the end
     * of the getter block. This order in the source has no effect on behaviour.
     */
    public List<ListByCompanyBean> listByCompany;

    /**
     * Course items use a String categoryId, whereas NewsBean uses an int. Code that matches
     * courses against the news item by category has to convert between the two types.
     */
    public List<ListByCourseBean> listByCourse;


    /**
     * Returns the stored reference itself, so fields changed on the returned NewsBean change the
     * item held by this object.
     */
    public NewsBean getNews() {
        return news;
    }

    /**
     * Passing null clears the item. Passing an instance that is also held elsewhere shares it,
     * because no copy is made.
     */
    public void setNews(NewsBean news) {
        this.news = news;
    }


    /**
     * Returns 0 until a value is set, as the field is a primitive int and never null.
     */
    public int getPageCount() {
        return pageCount;
    }

    /**
     * Accepts any int, including zero and negatives, with no check against the size of the lists.
     */
    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }


    /**
     * Returns the live list, not a copy. Adding or removing through the result changes what this
     * object holds, and a null result means no list was ever assigned.
     */
    public List<ListByNewsBean> getListByNews() {
        return listByNews;
    }

    /**
     * Stores the caller's list by reference. Later changes the caller makes to that list are
     * therefore visible through getListByNews, and a later call replaces the reference without
     * touching the old list.
     */
    public void setListByNews(List<ListByNewsBean> listByNews) {
        this.listByNews = listByNews;
    }

    /**
     * Same contract as the other list getters: the stored reference is returned unchanged, or null
     * when nothing was set.
     */
    public List<ListByReportBean> getListByReport() {
        return listByReport;
    }

    /**
     * Replaces the whole list reference. Items are never merged with an earlier list.
     */
    public void setListByReport(List<ListByReportBean> listByReport) {
        this.listByReport = listByReport;
    }

    /**
     * May return null. Callers reading shareInfo from each element also need to null-check it,
     * because the element's field is never filled in by this class.
     */
    public List<ListByActivityBean> getListByActivity() {
        return listByActivity;
    }

    /**
     * No copy or validation is made, so a list containing null elements is kept as it is.
     */
    public void setListByActivity(List<ListByActivityBean> listByActivity) {
        this.listByActivity = listByActivity;
    }

    /**
     * Returns the stored reference. Sorting the result in place reorders the list held here.
     */
    public List<ListByTopicBean> getListByTopic() {
        return listByTopic;
    }

    /**
     * Assigning null is allowed and leaves the field null.
     */
    public void setListByTopic(List<ListByTopicBean> listByTopic) {
        this.listByTopic = listByTopic;
    }

    /**
     * The elements' getShareInfo returns the nested video ShareInfoBean type, which differs from
     * the share type in topic and activity items.
     */
    public List<ListByVideoArticleBean> getListByVideoArticle() {
        return listByVideoArticle;
    }

    /**
     * Stores the list by reference with no element checks.
     */
    public void setListByVideoArticle(List<ListByVideoArticleBean> listByVideoArticle) {
        this.listByVideoArticle = listByVideoArticle;
    }

    /**
     * Returns the stored reference, which is null until setListByCourse or a direct assignment
     * runs.
     */
    public List<ListByCourseBean> getListByCourse() {
        return listByCourse;
    }

    /**
     * Replaces the course list reference. Nothing checks that categoryId values in it are numeric.
     */
    public void setListByCourse(List<ListByCourseBean> listByCourse) {
        this.listByCourse = listByCourse;
    }

    /**
     * Returns the live list of company items or null.
     */
    public List<ListByCompanyBean> getListByCompany() {
        return listByCompany;
    }

    /**
     * Stores the given list by reference. A later setListByCompany call replaces the reference
     * without touching the old list.
     */
    public void setListByCompany(List<ListByCompanyBean> listByCompany) {
        this.listByCompany = listByCompany;
    }

    /**
     * The type of the single news field. Its seven fields are independent values with no
     * cross-checks between them; for example, a detailUrl can be stored without a title.
     */
    public static class NewsBean extends SynthesisBean {
        public String logo;
        /**
         * Stored as a plain String and never parsed in this class. Any structure inside it has to
         * be decoded by the caller, and a malformed value is kept without error.
         */
        public String paramJson;
        public String title;
        /**
         * A primitive int, so a missing value reads 0 rather than null. A stored 0 and an unset
         * field look the same.
         */
        public int sourceId;
        public String describe;
        public String detailUrl;
        /**
         * Typed as int here but as String in ListByCourseBean. Comparing the two needs a
         * conversion such as Integer.parseInt, which throws NumberFormatException on non-numeric
         * text.
         */
        public int categoryId;


        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getParamJson() {
            return paramJson;
        }

        public void setParamJson(String paramJson) {
            this.paramJson = paramJson;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getSourceId() {
            return sourceId;
        }

        public void setSourceId(int sourceId) {
            this.sourceId = sourceId;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public void setDetailUrl(String detailUrl) {
            this.detailUrl = detailUrl;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }
    }


    /**
     * Its shareInfo uses the package-level ShareInfoBean, spelled out with the full package name,
     * and its fileNames is a list. Everything else is a scalar stored as given.
     */
    public static class ListByTopicBean extends SynthesisBean {
        public String author;
        public int articleId;
        /**
         * Stored by reference and may be null. An empty list and a null list are both possible,
         * and code that takes the first name must handle both cases.
         */
        public List<String> fileNames;
        public String detailUrl;
        public String title;
        /**
         * Spelled with a lowercase h, so its accessors are getShowhits and setShowhits. This
         * differs from getShowHits in ListByNewsBean, and code that handles both beans can't call
         * one shared method name.
         */
        public int showhits;
        /**
         * A preformatted String that this class never converts. Sorting by it compares text, not
         * time values.
         */
        public String issueTimeStr;
        public int thumbsCount;
        public int commentCount;
        /**
         * An int rather than a boolean. This class doesn't restrict it to 0 or 1, so any stored
         * int is read back as given.
         */
        public int isFavorite;
        /**
         * The fully qualified name reaches the package-level ShareInfoBean. Without the
         * qualification, the simple name would still refer to the package-level type here, since
         * only ListByVideoArticleBean declares its own nested class of that name.
         */
        public com.galvinor.tvn.bean.ShareInfoBean shareInfo;
        public String videoFilePath;
        /**
         * A plain int with no range limits. Its value is stored and returned unchanged.
         */
        public int isHasLock;

        /**
         * Each of the topic, activity and news item classes has its own sourceType field. They are
         * unrelated storage slots, even though they share a name.
         */
        public int sourceType;

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public int getArticleId() {
            return articleId;
        }

        public void setArticleId(int articleId) {
            this.articleId = articleId;
        }

        public List<String> getFileNames() {
            return fileNames;
        }

        public void setFileNames(List<String> fileNames) {
            this.fileNames = fileNames;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public void setDetailUrl(String detailUrl) {
            this.detailUrl = detailUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getShowhits() {
            return showhits;
        }

        public void setShowhits(int showhits) {
            this.showhits = showhits;
        }

        public String getIssueTimeStr() {
            return issueTimeStr;
        }

        public void setIssueTimeStr(String issueTimeStr) {
            this.issueTimeStr = issueTimeStr;
        }

        public int getThumbsCount() {
            return thumbsCount;
        }

        public void setThumbsCount(int thumbsCount) {
            this.thumbsCount = thumbsCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public int getIsFavorite() {
            return isFavorite;
        }

        public void setIsFavorite(int isFavorite) {
            this.isFavorite = isFavorite;
        }

        public com.galvinor.tvn.bean.ShareInfoBean getShareInfo() {
            return shareInfo;
        }

        public void setShareInfo(com.galvinor.tvn.bean.ShareInfoBean shareInfo) {
            this.shareInfo = shareInfo;
        }

        public String getVideoFilePath() {
            return videoFilePath;
        }

        public void setVideoFilePath(String videoFilePath) {
            this.videoFilePath = videoFilePath;
        }

        public int getIsHasLock() {
            return isHasLock;
        }

        public void setIsHasLock(int isHasLock) {
            this.isHasLock = isHasLock;
        }

        public int getSourceType() {
            return sourceType;
        }

        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }
    }

    /**
     * Holds the activity item fields as independent values. No field is derived from another, so
     * timeText and startTimeStamp can disagree and nothing here notices.
     */
    public static class ListByActivityBean extends SynthesisBean {

        public int activityId;
        public String address;
        public String btnText;
        /**
         * This and the next three are ints with no range check. A value other than 0 or 1 is
         * stored and returned unchanged.
         */
        public int isEnroll;
        public int isOnline;
        public int isRegistration;
        /**
         * An int flag kept separately from the String timeText below. Setting one never updates
         * the other.
         */
        public int isTimeText;
        public String linkUrl;
        public String logo;
        public int sourceId;
        public int sourceType;
        /**
         * Held as a String and never parsed. Comparing two values orders them by text, not by
         * numeric value, unless the caller converts them first.
         */
        public String startTimeStamp;
        public String timeText;
        public String title;
        /**
         * Uses the package-level share type, the same one as ListByTopicBean.shareInfo, and stays
         * null until set.
         */
        public com.galvinor.tvn.bean.ShareInfoBean shareInfo;

        public com.galvinor.tvn.bean.ShareInfoBean getShareInfo() {
            return shareInfo;
        }

        public void setShareInfo(com.galvinor.tvn.bean.ShareInfoBean shareInfo) {
            this.shareInfo = shareInfo;
        }


        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getBtnText() {
            return btnText;
        }

        public void setBtnText(String btnText) {
            this.btnText = btnText;
        }

        public int getIsEnroll() {
            return isEnroll;
        }

        public void setIsEnroll(int isEnroll) {
            this.isEnroll = isEnroll;
        }

        public int getIsOnline() {
            return isOnline;
        }

        public void setIsOnline(int isOnline) {
            this.isOnline = isOnline;
        }

        public int getIsRegistration() {
            return isRegistration;
        }

        public void setIsRegistration(int isRegistration) {
            this.isRegistration = isRegistration;
        }

        public int getIsTimeText() {
            return isTimeText;
        }

        public void setIsTimeText(int isTimeText) {
            this.isTimeText = isTimeText;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public int getSourceId() {
            return sourceId;
        }

        public void setSourceId(int sourceId) {
            this.sourceId = sourceId;
        }

        public int getSourceType() {
            return sourceType;
        }

        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }

        public String getStartTimeStamp() {
            return startTimeStamp;
        }

        public void setStartTimeStamp(String startTimeStamp) {
            this.startTimeStamp = startTimeStamp;
        }

        public String getTimeText() {
            return timeText;
        }

        public void setTimeText(String timeText) {
            this.timeText = timeText;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Holds seven scalar report fields, each with a plain getter and setter and no checks.
     */
    public static class ListByReportBean extends SynthesisBean {

        public String author;
        /**
         * Kept as text with no parsing or format check. An empty string is stored as is.
         */
        public String issueTime;
        public String logo;
        /**
         * reportId and reportType are primitive ints, so an unset report reads 0 for both.
         */
        public int reportId;
        public int reportType;
        public String title;
        /**
         * Stored as given. Nothing checks that it is a well-formed URL.
         */
        public String url;

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getIssueTime() {
            return issueTime;
        }

        public void setIssueTime(String issueTime) {
            this.issueTime = issueTime;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public int getReportId() {
            return reportId;
        }

        public void setReportId(int reportId) {
            this.reportId = reportId;
        }

        public int getReportType() {
            return reportType;
        }

        public void setReportType(int reportType) {
            this.reportType = reportType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Mixes int, String, Object and List fields. The Object-typed fields may hold any value, so
     * readers must test the runtime type before casting.
     */
    public static class ListByCompanyBean extends SynthesisBean {

        /**
         * Typed as Object, so its content can be of any runtime type. A direct cast to a specific
         * class throws ClassCastException when the stored value is of another type.
         */
        public Object certificate;
        /**
         * An int code stored apart from cityCN. The two are never kept in step by this class, and
         * the same holds for province and provinceCN.
         */
        public int city;
        public Object cityCN;
        /**
         * companyID and id below are separate int fields. Setting one leaves the other at its
         * previous value, or 0 if it was never set.
         */
        public int companyID;
        public int companyMemberShowType;
        public String companyName;
        public Object companyType;
        /**
         * created and modified are Strings with no parsing. No rule here keeps modified later than
         * created.
         */
        public String created;
        /**
         * A plain int with no lower bound, so negative counts are accepted.
         */
        public int financingCount;
        public int id;
        public int isHighTech;
        public String logoImagePath;
        public String mainProduct;
        public String mainTypicClient;
        public int memberType;
        public String modified;
        public int province;
        public Object provinceCN;
        public int rankType;
        /**
         * A String, not a number, so sorting by it orders values as text.
         */
        public String round;
        public String stockInfos;
        /**
         * This and statusTypeIcon are string lists stored by reference. Either may be null or
         * empty.
         */
        public List<String> showRoomTagList;
        public List<String> statusTypeIcon;

        public Object getCertificate() {
            return certificate;
        }

        public void setCertificate(Object certificate) {
            this.certificate = certificate;
        }

        public int getCity() {
            return city;
        }

        public void setCity(int city) {
            this.city = city;
        }

        public Object getCityCN() {
            return cityCN;
        }

        public void setCityCN(Object cityCN) {
            this.cityCN = cityCN;
        }

        public int getCompanyID() {
            return companyID;
        }

        public void setCompanyID(int companyID) {
            this.companyID = companyID;
        }

        public int getCompanyMemberShowType() {
            return companyMemberShowType;
        }

        public void setCompanyMemberShowType(int companyMemberShowType) {
            this.companyMemberShowType = companyMemberShowType;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public Object getCompanyType() {
            return companyType;
        }

        public void setCompanyType(Object companyType) {
            this.companyType = companyType;
        }

        public String getCreated() {
            return created;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public int getFinancingCount() {
            return financingCount;
        }

        public void setFinancingCount(int financingCount) {
            this.financingCount = financingCount;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsHighTech() {
            return isHighTech;
        }

        public void setIsHighTech(int isHighTech) {
            this.isHighTech = isHighTech;
        }

        public String getLogoImagePath() {
            return logoImagePath;
        }

        public void setLogoImagePath(String logoImagePath) {
            this.logoImagePath = logoImagePath;
        }

        public String getMainProduct() {
            return mainProduct;
        }

        public void setMainProduct(String mainProduct) {
            this.mainProduct = mainProduct;
        }

        public String getMainTypicClient() {
            return mainTypicClient;
        }

        public void setMainTypicClient(String mainTypicClient) {
            this.mainTypicClient = mainTypicClient;
        }

        public int getMemberType() {
            return memberType;
        }

        public void setMemberType(int memberType) {
            this.memberType = memberType;
        }

        public String getModified() {
            return modified;
        }

        public void setModified(String modified) {
            this.modified = modified;
        }

        public int getProvince() {
            return province;
        }

        public void setProvince(int province) {
            this.province = province;
        }

        public Object getProvinceCN() {
            return provinceCN;
        }

        public void setProvinceCN(Object provinceCN) {
            this.provinceCN = provinceCN;
        }

        public int getRankType() {
            return rankType;
        }

        public void setRankType(int rankType) {
            this.rankType = rankType;
        }

        public String getRound() {
            return round;
        }

        public void setRound(String round) {
            this.round = round;
        }

        public String getStockInfos() {
            return stockInfos;
        }

        public void setStockInfos(String stockInfos) {
            this.stockInfos = stockInfos;
        }

        public List<String> getShowRoomTagList() {
            return showRoomTagList;
        }

        public void setShowRoomTagList(List<String> showRoomTagList) {
            this.showRoomTagList = showRoomTagList;
        }

        public List<String> getStatusTypeIcon() {
            return statusTypeIcon;
        }

        public void setStatusTypeIcon(List<String> statusTypeIcon) {
            this.statusTypeIcon = statusTypeIcon;
        }
    }

    /**
     * The widest item class, holding many independent fields. Several of its fields overlap in
     * name or meaning with other fields in the same class, and no code here keeps them consistent.
     */
    public static class ListByNewsBean extends SynthesisBean {

        /**
         * Used as spelled, with accessors getAblumId and setAblumId. The video item class has a
         * field of the same name.
         */
        public int ablumId;
        /**
         * Typed as Object, like about twenty other fields in this class, so a reader must check
         * the runtime type before treating it as text.
         */
        public Object ablumTitle;
        public int advertType;
        public String approveTime;
        public int articleClass;
        public Object articleContent;
        public int articleCount;
        public int articleFlashId;
        /**
         * A separate field from id below. The two can hold different values, and code must pick
         * the one it means.
         */
        public int articleId;
        /**
         * A third hit counter, separate from showHits in this class and from showhits in the topic
         * item class. None of them is derived from another.
         */
        public int articleShowHits;
        public String author;
        public Object authorList;
        public int authorUserId;
        public Object briefContent;
        public Object briefIntroduction;
        public Object commentContent;
        /**
         * commentCount and commentCounts are two distinct ints. Storing to one leaves the other
         * unchanged.
         */
        public int commentCount;
        public int commentCounts;
        public Object commentNickName;
        public int commentUserId;
        public Object description;
        public String detailUrl;
        public int fansCount;
        public int favoriteCount;
        /**
         * fileName, fileNameListStr and fileNames are three independent fields of three types
         * (String, Object and List of String). Nothing builds one from another.
         */
        public String fileName;
        public Object fileNameListStr;
        public int id;
        public int isAppAtlasNews;
        public int isDisplayOpenNum;
        public int isFavorite;
        /**
         * Used as spelled, with accessors getIsFllows and setIsFllows. Any int is accepted.
         */
        public int isFllows;
        public int isHasLock;
        public int isOriginal;
        public int isShowType;
        public int isShowVoice;
        public int isThumbs;
        public int isVSays;
        /**
         * issueTime and issueTimeStr are both stored Strings. Neither is computed from the other.
         */
        public String issueTime;
        public String issueTimeStr;
        public int newsFlashType;
        /**
         * Independent of DataObjBean.pageCount. An item can carry a different page count from its
         * container.
         */
        public int pageCount;
        public int platformChoiceType;
        public int rid;
        public int seq;
        /**
         * Typed as Object, unlike the ShareInfoBean fields of the topic, activity and video items.
         * It needs an instanceof check before it can be used as any share type.
         */
        public Object shareInfo;
        public String shortTitle;
        public Object showAuthor;
        /**
         * Distinct from articleShowHits above. Both are plain ints that start at 0.
         */
        public int showHits;
        public Object sourceFrom;
        public int sourceType;
        public Object tagDefault;
        public int thumbsCount;
        public String title;
        public int type;
        public Object typeName;
        public Object userHeadPic;
        public int videoCount;
        /**
         * An int here and in the course item, while the video item holds an int named videoTime
         * instead. Code that reads duration from several item kinds must use each class's own
         * accessor.
         */
        public int videoDuration;
        /**
         * Typed as Object here but as String in the topic, video and course items, so reading it
         * as text needs a type check first.
         */
        public Object videoFilePath;
        public Object videoFileSize;
        public Object videoLogo;
        /**
         * Stored by reference and may be null even when fileName is set.
         */
        public List<String> fileNames;

        public int getAblumId() {
            return ablumId;
        }

        public void setAblumId(int ablumId) {
            this.ablumId = ablumId;
        }

        public Object getAblumTitle() {
            return ablumTitle;
        }

        public void setAblumTitle(Object ablumTitle) {
            this.ablumTitle = ablumTitle;
        }

        public int getAdvertType() {
            return advertType;
        }

        public void setAdvertType(int advertType) {
            this.advertType = advertType;
        }

        public String getApproveTime() {
            return approveTime;
        }

        public void setApproveTime(String approveTime) {
            this.approveTime = approveTime;
        }

        public int getArticleClass() {
            return articleClass;
        }

        public void setArticleClass(int articleClass) {
            this.articleClass = articleClass;
        }

        public Object getArticleContent() {
            return articleContent;
        }

        public void setArticleContent(Object articleContent) {
            this.articleContent = articleContent;
        }

        public int getArticleCount() {
            return articleCount;
        }

        public void setArticleCount(int articleCount) {
            this.articleCount = articleCount;
        }

        public int getArticleFlashId() {
            return articleFlashId;
        }

        public void setArticleFlashId(int articleFlashId) {
            this.articleFlashId = articleFlashId;
        }

        public int getArticleId() {
            return articleId;
        }

        public void setArticleId(int articleId) {
            this.articleId = articleId;
        }

        public int getArticleShowHits() {
            return articleShowHits;
        }

        public void setArticleShowHits(int articleShowHits) {
            this.articleShowHits = articleShowHits;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public Object getAuthorList() {
            return authorList;
        }

        public void setAuthorList(Object authorList) {
            this.authorList = authorList;
        }

        public int getAuthorUserId() {
            return authorUserId;
        }

        public void setAuthorUserId(int authorUserId) {
            this.authorUserId = authorUserId;
        }

        public Object getBriefContent() {
            return briefContent;
        }

        public void setBriefContent(Object briefContent) {
            this.briefContent = briefContent;
        }

        public Object getBriefIntroduction() {
            return briefIntroduction;
        }

        public void setBriefIntroduction(Object briefIntroduction) {
            this.briefIntroduction = briefIntroduction;
        }

        public Object getCommentContent() {
            return commentContent;
        }

        public void setCommentContent(Object commentContent) {
            this.commentContent = commentContent;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public int getCommentCounts() {
            return commentCounts;
        }

        public void setCommentCounts(int commentCounts) {
            this.commentCounts = commentCounts;
        }

        public Object getCommentNickName() {
            return commentNickName;
        }

        public void setCommentNickName(Object commentNickName) {
            this.commentNickName = commentNickName;
        }

        public int getCommentUserId() {
            return commentUserId;
        }

        public void setCommentUserId(int commentUserId) {
            this.commentUserId = commentUserId;
        }

        public Object getDescription() {
            return description;
        }

        public void setDescription(Object description) {
            this.description = description;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public void setDetailUrl(String detailUrl) {
            this.detailUrl = detailUrl;
        }

        public int getFansCount() {
            return fansCount;
        }

        public void setFansCount(int fansCount) {
            this.fansCount = fansCount;
        }

        public int getFavoriteCount() {
            return favoriteCount;
        }

        public void setFavoriteCount(int favoriteCount) {
            this.favoriteCount = favoriteCount;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public Object getFileNameListStr() {
            return fileNameListStr;
        }

        public void setFileNameListStr(Object fileNameListStr) {
            this.fileNameListStr = fileNameListStr;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsAppAtlasNews() {
            return isAppAtlasNews;
        }

        public void setIsAppAtlasNews(int isAppAtlasNews) {
            this.isAppAtlasNews = isAppAtlasNews;
        }

        public int getIsDisplayOpenNum() {
            return isDisplayOpenNum;
        }

        public void setIsDisplayOpenNum(int isDisplayOpenNum) {
            this.isDisplayOpenNum = isDisplayOpenNum;
        }

        public int getIsFavorite() {
            return isFavorite;
        }

        public void setIsFavorite(int isFavorite) {
            this.isFavorite = isFavorite;
        }

        public int getIsFllows() {
            return isFllows;
        }

        public void setIsFllows(int isFllows) {
            this.isFllows = isFllows;
        }

        public int getIsHasLock() {
            return isHasLock;
        }

        public void setIsHasLock(int isHasLock) {
            this.isHasLock = isHasLock;
        }

        public int getIsOriginal() {
            return isOriginal;
        }

        public void setIsOriginal(int isOriginal) {
            this.isOriginal = isOriginal;
        }

        public int getIsShowType() {
            return isShowType;
        }

        public void setIsShowType(int isShowType) {
            this.isShowType = isShowType;
        }

        public int getIsShowVoice() {
            return isShowVoice;
        }

        public void setIsShowVoice(int isShowVoice) {
            this.isShowVoice = isShowVoice;
        }

        public int getIsThumbs() {
            return isThumbs;
        }

        public void setIsThumbs(int isThumbs) {
            this.isThumbs = isThumbs;
        }

        public int getIsVSays() {
            return isVSays;
        }

        public void setIsVSays(int isVSays) {
            this.isVSays = isVSays;
        }

        public String getIssueTime() {
            return issueTime;
        }

        public void setIssueTime(String issueTime) {
            this.issueTime = issueTime;
        }

        public String getIssueTimeStr() {
            return issueTimeStr;
        }

        public void setIssueTimeStr(String issueTimeStr) {
            this.issueTimeStr = issueTimeStr;
        }

        public int getNewsFlashType() {
            return newsFlashType;
        }

        public void setNewsFlashType(int newsFlashType) {
            this.newsFlashType = newsFlashType;
        }

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public int getPlatformChoiceType() {
            return platformChoiceType;
        }

        public void setPlatformChoiceType(int platformChoiceType) {
            this.platformChoiceType = platformChoiceType;
        }

        public int getRid() {
            return rid;
        }

        public void setRid(int rid) {
            this.rid = rid;
        }

        public int getSeq() {
            return seq;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }

        public Object getShareInfo() {
            return shareInfo;
        }

        public void setShareInfo(Object shareInfo) {
            this.shareInfo = shareInfo;
        }

        public String getShortTitle() {
            return shortTitle;
        }

        public void setShortTitle(String shortTitle) {
            this.shortTitle = shortTitle;
        }

        public Object getShowAuthor() {
            return showAuthor;
        }

        public void setShowAuthor(Object showAuthor) {
            this.showAuthor = showAuthor;
        }

        public int getShowHits() {
            return showHits;
        }

        public void setShowHits(int showHits) {
            this.showHits = showHits;
        }

        public Object getSourceFrom() {
            return sourceFrom;
        }

        public void setSourceFrom(Object sourceFrom) {
            this.sourceFrom = sourceFrom;
        }

        public int getSourceType() {
            return sourceType;
        }

        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }

        public Object getTagDefault() {
            return tagDefault;
        }

        public void setTagDefault(Object tagDefault) {
            this.tagDefault = tagDefault;
        }

        public int getThumbsCount() {
            return thumbsCount;
        }

        public void setThumbsCount(int thumbsCount) {
            this.thumbsCount = thumbsCount;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public Object getTypeName() {
            return typeName;
        }

        public void setTypeName(Object typeName) {
            this.typeName = typeName;
        }

        public Object getUserHeadPic() {
            return userHeadPic;
        }

        public void setUserHeadPic(Object userHeadPic) {
            this.userHeadPic = userHeadPic;
        }

        public int getVideoCount() {
            return videoCount;
        }

        public void setVideoCount(int videoCount) {
            this.videoCount = videoCount;
        }

        public int getVideoDuration() {
            return videoDuration;
        }

        public void setVideoDuration(int videoDuration) {
            this.videoDuration = videoDuration;
        }

        public Object getVideoFilePath() {
            return videoFilePath;
        }

        public void setVideoFilePath(Object videoFilePath) {
            this.videoFilePath = videoFilePath;
        }

        public Object getVideoFileSize() {
            return videoFileSize;
        }

        public void setVideoFileSize(Object videoFileSize) {
            this.videoFileSize = videoFileSize;
        }

        public Object getVideoLogo() {
            return videoLogo;
        }

        public void setVideoLogo(Object videoLogo) {
            this.videoLogo = videoLogo;
        }

        /**
         * Returns the live list, or null when it was never set.
         */
        public List<String> getFileNames() {
            return fileNames;
        }

        public void setFileNames(List<String> fileNames) {
            this.fileNames = fileNames;
        }


    }

    /**
     * Its shareInfo field uses the nested ShareInfoBean declared at the end of this class, and its
     * detailUrl is an Object rather than a String.
     */
    public static class ListByVideoArticleBean extends SynthesisBean {

        public int ablumId;
        public int advertType;
        public int articleId;
        public String author;
        /**
         * A String in this class, while ListByNewsBean stores a similarly named value,
         * userHeadPic, as an Object.
         */
        public String authorHeadPic;
        public int authorUserId;
        public int commentCount;
        /**
         * Typed as Object, unlike the String detailUrl in the news, topic and news-list items.
         * Treating it as text needs a type check or toString call, and toString on null throws
         * NullPointerException.
         */
        public Object detailUrl;
        public int isFavorite;
        public int isHasLock;
        public int isShowType;
        public int isThumbs;
        public String issueTime;
        public String issueTimeStr;
        /**
         * The simple name ShareInfoBean resolves to the nested class declared below, not to
         * com.galvinor.tvn.bean.ShareInfoBean. The topic and activity beans spell out the package
         * name to reach the other type. A share object from a video item therefore can't be passed
         * where the package-level type is expected. Qualifying this name or removing the nested
         * class changes the field's type.
         */
        public ShareInfoBean shareInfo;
        public int thumbsCount;
        public String title;
        public int type;
        public Object typeName;
        public int videoCount;
        public String videoFilePath;
        /**
         * A plain int with no unit conversion in this class. The stored number is returned
         * unchanged.
         */
        public int videoTime;
        /**
         * May be null, empty or populated. No element is checked.
         */
        public List<String> fileNames;



        public int getAblumId() {
            return ablumId;
        }

        public void setAblumId(int ablumId) {
            this.ablumId = ablumId;
        }

        public int getAdvertType() {
            return advertType;
        }

        public void setAdvertType(int advertType) {
            this.advertType = advertType;
        }

        public int getArticleId() {
            return articleId;
        }

        public void setArticleId(int articleId) {
            this.articleId = articleId;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getAuthorHeadPic() {
            return authorHeadPic;
        }

        public void setAuthorHeadPic(String authorHeadPic) {
            this.authorHeadPic = authorHeadPic;
        }

        public int getAuthorUserId() {
            return authorUserId;
        }

        public void setAuthorUserId(int authorUserId) {
            this.authorUserId = authorUserId;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public Object getDetailUrl() {
            return detailUrl;
        }

        public void setDetailUrl(Object detailUrl) {
            this.detailUrl = detailUrl;
        }

        public int getIsFavorite() {
            return isFavorite;
        }

        public void setIsFavorite(int isFavorite) {
            this.isFavorite = isFavorite;
        }

        public int getIsHasLock() {
            return isHasLock;
        }

        public void setIsHasLock(int isHasLock) {
            this.isHasLock = isHasLock;
        }

        public int getIsShowType() {
            return isShowType;
        }

        public void setIsShowType(int isShowType) {
            this.isShowType = isShowType;
        }

        public int getIsThumbs() {
            return isThumbs;
        }

        public void setIsThumbs(int isThumbs) {
            this.isThumbs = isThumbs;
        }

        public String getIssueTime() {
            return issueTime;
        }

        public void setIssueTime(String issueTime) {
            this.issueTime = issueTime;
        }

        public String getIssueTimeStr() {
            return issueTimeStr;
        }

        public void setIssueTimeStr(String issueTimeStr) {
            this.issueTimeStr = issueTimeStr;
        }

        /**
         * Both this getter and setShareInfo use the nested type. Outside this class, the type has
         * to be named as DataObjBean.ListByVideoArticleBean.ShareInfoBean.
         */
        public ShareInfoBean getShareInfo() {
            return shareInfo;
        }

        /**
         * Accepts only the nested type, so an instance of the package-level ShareInfoBean is
         * rejected at compile time.
         */
        public void setShareInfo(ShareInfoBean shareInfo) {
            this.shareInfo = shareInfo;
        }

        public int getThumbsCount() {
            return thumbsCount;
        }

        public void setThumbsCount(int thumbsCount) {
            this.thumbsCount = thumbsCount;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public Object getTypeName() {
            return typeName;
        }

        public void setTypeName(Object typeName) {
            this.typeName = typeName;
        }

        public int getVideoCount() {
            return videoCount;
        }

        public void setVideoCount(int videoCount) {
            this.videoCount = videoCount;
        }

        public String getVideoFilePath() {
            return videoFilePath;
        }

        public void setVideoFilePath(String videoFilePath) {
            this.videoFilePath = videoFilePath;
        }

        public int getVideoTime() {
            return videoTime;
        }

        public void setVideoTime(int videoTime) {
            this.videoTime = videoTime;
        }

        public List<String> getFileNames() {
            return fileNames;
        }

        public void setFileNames(List<String> fileNames) {
            this.fileNames = fileNames;
        }

        /**
         * This nested ShareInfoBean is a different type from com.galvinor.tvn.bean.ShareInfoBean. It
         * carries only description, image, link and title. Code that reads share data from a video
         * item must use this type, not the package-level one.
         */
        public static class ShareInfoBean {

            /**
             * All four fields are Strings that start as null. No check ties link to a valid URL or
             * requires title to be non-empty.
             */
            public String description;
            public String image;
            public String link;
            public String title;

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }

    /**
     * Holds course item fields, several of them typed as Object, and stores categoryId and
     * commodityId as Strings rather than ints.
     */
    public static class ListByCourseBean extends SynthesisBean {

        /**
         * Text rather than a number. A value such as "12" has to be parsed before it can be
         * compared with an int categoryId, and a non-numeric value makes Integer.parseInt throw.
         */
        public String categoryId;
        public String commodityId;
        public String commodityName;
        public String createTime;
        /**
         * This and gasCatgorySeq, landingPage, qCloudUrl and virtualFilePath are Object-typed, so
         * any runtime type may be stored and a cast may fail.
         */
        public Object email;
        public Object gasCatgorySeq;
        public Object landingPage;
        public String logo;
        /**
         * Its accessors are named getQCloudUrl and setQCloudUrl, with a capital Q, while the field
         * itself begins with a lowercase q.
         */
        public Object qCloudUrl;
        /**
         * An int with no unit conversion, stored and returned as given.
         */
        public int videoDuration;
        public String videoFilePath;
        /**
         * A primitive int, so a course with no value set reads 0.
         */
        public int videoReadHit;
        public Object virtualFilePath;
        /**
         * Stored as a plain String and used as spelled. No URL check is made.
         */
        public String yzDetailUrl;

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getCommodityId() {
            return commodityId;
        }

        public void setCommodityId(String commodityId) {
            this.commodityId = commodityId;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public void setCommodityName(String commodityName) {
            this.commodityName = commodityName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public Object getEmail() {
            return email;
        }

        public void setEmail(Object email) {
            this.email = email;
        }

        public Object getGasCatgorySeq() {
            return gasCatgorySeq;
        }

        public void setGasCatgorySeq(Object gasCatgorySeq) {
            this.gasCatgorySeq = gasCatgorySeq;
        }

        public Object getLandingPage() {
            return landingPage;
        }

        public void setLandingPage(Object landingPage) {
            this.landingPage = landingPage;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        /**
         * Returns the Object as stored. Callers must check its runtime type before use.
         */
        public Object getQCloudUrl() {
            return qCloudUrl;
        }

        public void setQCloudUrl(Object qCloudUrl) {
            this.qCloudUrl = qCloudUrl;
        }

        public int getVideoDuration() {
            return videoDuration;
        }

        public void setVideoDuration(int videoDuration) {
            this.videoDuration = videoDuration;
        }

        public String getVideoFilePath() {
            return videoFilePath;
        }

        public void setVideoFilePath(String videoFilePath) {
            this.videoFilePath = videoFilePath;
        }

        public int getVideoReadHit() {
            return videoReadHit;
        }

        public void setVideoReadHit(int videoReadHit) {
            this.videoReadHit = videoReadHit;
        }

        public Object getVirtualFilePath() {
            return virtualFilePath;
        }

        public void setVirtualFilePath(Object virtualFilePath) {
            this.virtualFilePath = virtualFilePath;
        }

        /**
         * Returns the stored String, or null when it was never set.
         */
        public String getYzDetailUrl() {
            return yzDetailUrl;
        }

        public void setYzDetailUrl(String yzDetailUrl) {
            this.yzDetailUrl = yzDetailUrl;
        }
    }
}
