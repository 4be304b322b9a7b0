/*
 * Holds one article response as a tree of plain data objects. At the top is a result with a
 * numeric code, a message and a payload. The payload carries one detailed article and a list of
 * related articles, each with nested author, tag and album lists. Every method is a one-line
 * getter or setter over a public field, so accessors and direct field access read and write the
 * same storage. No method validates, copies or converts anything: list and object references are
 * stored and returned exactly as given.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

/**
 * Top of the tree, declared as an IResult so an instance can be passed wherever that type is
 * expected. A new instance has responseCode 0 and null responseData and responseMessage until
 * something sets them. Callers reaching responseData.detail must therefore null-check both levels.
 */
public class ArticleContentBean implements IResult {


    /**
     * Kept as a plain int with no range check. The bean does not decide which codes mean success,
     * so any branching on this value belongs to the caller.
     */
    public int responseCode;
    /**
     * The only route from the top-level result to the article payload. It stays null until set,
     * and nothing here builds a default.
     */
    public ResponseDataBean responseData;
    public String responseMessage;

    public int getResponseCode() {
        return responseCode;
    }

    /**
     * Returns the stored reference itself, so changes made through it are seen by every holder of
     * this result.
     */
    public ResponseDataBean getResponseData() {
        return responseData;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    /**
     * Accepts any int, including negative values, and has no effect on the message or payload
     * fields.
     */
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
     * Payload grouping the main article with its related items. Its two members are independent,
     * so detail can be set while relateds stays null, or the other way round.
     */
    public static class ResponseDataBean {

        public DetailBean detail;
        /**
         * Order is whatever the setter was given. Nothing sorts by seq or id, and duplicates or
         * null entries are kept as they are.
         */
        public List<RelatedsBean> relateds;

        /**
         * Null until setDetail runs, so code chaining into detail fields has to check it first.
         */
        public DetailBean getDetail() {
            return detail;
        }

        /**
         * Hands back the live list, not a copy, so adding or removing entries through it alters
         * this bean directly. It is null when never set, which callers must tell apart from an
         * empty list.
         */
        public List<RelatedsBean> getRelateds() {
            return relateds;
        }

        public void setDetail(DetailBean detail) {
            this.detail = detail;
        }

        /**
         * Stores the caller's list by reference, so later changes the caller makes to that list
         * also show up here.
         */
        public void setRelateds(List<RelatedsBean> relateds) {
            this.relateds = relateds;
        }

        /**
         * Full record for the article being shown: its content string, counters, int flags, media
         * paths, author data and nested tag, author and album lists. Flags such as isFavorite,
         * isThumbs and isFllows are plain ints, so each reads 0 on a fresh instance.
         */
        public static class DetailBean {

            /**
             * The ad fields are stored independently. Nothing here ties articleAd or
             * articleAdDataSource to articleAdDIsApply, so the bean itself never hides the ad
             * strings based on that int.
             */
            public String articleAd;
            public int articleAdDIsApply;
            public String articleAdDataSource;
            public String articleAdTypeName;
            public int articleCount;
            public String articleContent;
            public int articleId;
            /**
             * articleShowHits and showHits are separate fields with separate accessors. Setting
             * one leaves the other unchanged, so code that updates a hit count has to pick which
             * field it reads back.
             */
            public int articleShowHits;
            public String author;
            public int authorUserId;
            /**
             * fileName and fileNames are stored apart, and the single string is not derived from
             * the list. For example, setting fileNames to a two-element list leaves fileName at
             * whatever it held before, which is null on a new instance.
             */
            public String fileName;
            public List<String> fileNames;
            public int id;
            public int isFavorite;
            public int isFllows;
            public int isOriginal;
            public int isShowVoice;
            public int isThumbs;
            public int isVSays;
            public int favoriteCount;
            public int thumbsCount;
            public int showHits;
            public int isSeedsArticle;
            /**
             * issueTime and issueTimeStr are both plain strings. Nothing converts between them or
             * parses either one into a date, so any format rule lives with whoever fills them.
             */
            public String issueTime;
            public int pageCount;
            public int type;
            public String userHeadPic;
            public String videoFilePath;
            /**
             * Kept as a String rather than a number, so any size arithmetic requires the caller to
             * parse it first.
             */
            public String videoFileSize;
            public String videoLogo;
            public String sourceFrom;
            public String issueTimeStr;
            /**
             * Typed as Object, as are detailUrl and shortTitle here, so any value can be stored
             * and readers must check the runtime type before casting. In RelatedsBean the types
             * differ: detailUrl is a String there, while articleContent, briefContent and
             * userHeadPic are Object there but String here. Copying between the two types
             * therefore needs casts or conversion.
             */
            public Object briefIntroduction;
            public String briefContent;
            public Object detailUrl;
            public Object shortTitle;
            /**
             * Holds author entries alongside the single author, authorUserId, isFllows, isVSays,
             * sourceFrom and userHeadPic fields above. Both sets exist side by side and the bean
             * never fills one from the other. An article with two entries here still has just one
             * value in author.
             */
            public List<AuthorListBean> authorList;
            /**
             * Stored as given and by reference. It may be null or empty, or may hold duplicates.
             */
            public List<String> imageList;
            /**
             * Plain int with no range or uniqueness check, and nothing in this class orders items
             * by it.
             */
            public int seq;
            public String title;
            public List<TagListBean> tagList;
            /**
             * ablumTitle and the ablum list are independent fields; the title is not taken from
             * any entry in the list.
             */
            public String ablumTitle;
            public List<AblumBean> ablum;

            /**
             * Held as given, with no encoding or format check.
             */
            public String shareUrl;
            public int userIsNeedOpenFLT;//是否需要过滤当前用户的文章 1 过滤
            public int articleOpenFLTIsApply;//文章开启过滤 1开启

            /**
             * One entry of the ablum list on the detail record, with its own articleId, title,
             * video path, logo, duration and thumbs count. Its articleId is a separate value from
             * the enclosing DetailBean's articleId, and nothing links the two.
             */
            public static class AblumBean {
                public String videoFilePath;
                public int ablumId;
                public int articleId;
                public String title;
                /**
                 * Whole-number int with no unit fixed by this class and no check against negative
                 * values.
                 */
                public int videoDuration;
                public int thumbsCount;
                public String videoLogo;
                public String issueTimeStr;

                public String getVideoFilePath() {
                    return videoFilePath;
                }

                public void setVideoFilePath(String videoFilePath) {
                    this.videoFilePath = videoFilePath;
                }

                public int getAblumId() {
                    return ablumId;
                }

                public void setAblumId(int ablumId) {
                    this.ablumId = ablumId;
                }

                public int getArticleId() {
                    return articleId;
                }

                public void setArticleId(int articleId) {
                    this.articleId = articleId;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public int getVideoDuration() {
                    return videoDuration;
                }

                public void setVideoDuration(int videoDuration) {
                    this.videoDuration = videoDuration;
                }

                public int getThumbsCount() {
                    return thumbsCount;
                }

                public void setThumbsCount(int thumbsCount) {
                    this.thumbsCount = thumbsCount;
                }

                public String getVideoLogo() {
                    return videoLogo;
                }

                public void setVideoLogo(String videoLogo) {
                    this.videoLogo = videoLogo;
                }

                public String getIssueTimeStr() {
                    return issueTimeStr;
                }

                public void setIssueTimeStr(String issueTimeStr) {
                    this.issueTimeStr = issueTimeStr;
                }
            }

            /**
             * Pairs a numeric id with a display name. The two are independent, so a new instance
             * holds tagId 0 with a null tagName.
             */
            public static class TagListBean {

                public int tagId;
                public String tagName;

                public int getTagId() {
                    return tagId;
                }

                public void setTagId(int tagId) {
                    this.tagId = tagId;
                }

                public String getTagName() {
                    return tagName;
                }

                public void setTagName(String tagName) {
                    this.tagName = tagName;
                }
            }

            /**
             * Author entry reused by both DetailBean.authorList and RelatedsBean.authorList. A
             * field added here appears in both lists, and changing one of its types affects both
             * payloads.
             */
            public static class AuthorListBean {

                public String author;
                public int authorUserId;
                public int isFllows;
                public int isVSays;
                public String sourceFrom;
                public String userHeadPic;

                public String getAuthor() {
                    return author;
                }

                public void setAuthor(String author) {
                    this.author = author;
                }

                public int getAuthorUserId() {
                    return authorUserId;
                }

                public void setAuthorUserId(int authorUserId) {
                    this.authorUserId = authorUserId;
                }

                public int getIsFllows() {
                    return isFllows;
                }

                public void setIsFllows(int isFllows) {
                    this.isFllows = isFllows;
                }

                public int getIsVSays() {
                    return isVSays;
                }

                public void setIsVSays(int isVSays) {
                    this.isVSays = isVSays;
                }

                public String getSourceFrom() {
                    return sourceFrom;
                }

                public void setSourceFrom(String sourceFrom) {
                    this.sourceFrom = sourceFrom;
                }

                public String getUserHeadPic() {
                    return userHeadPic;
                }

                public void setUserHeadPic(String userHeadPic) {
                    this.userHeadPic = userHeadPic;
                }
            }

            /**
             * Returns the raw int as stored. The getter does not map it to a boolean, so values
             * other than 0 and 1 pass through unchanged.
             */
            public int getArticleOpenFLTIsApply() {
                return articleOpenFLTIsApply;
            }

            public void setArticleOpenFLTIsApply(int articleOpenFLTIsApply) {
                this.articleOpenFLTIsApply = articleOpenFLTIsApply;
            }

            public String getArticleAdTypeName() {
                return articleAdTypeName;
            }

            public void setArticleAdTypeName(String articleAdTypeName) {
                this.articleAdTypeName = articleAdTypeName;
            }

            public String getVideoFileSize() {
                return videoFileSize;
            }

            public int getShowHits() {
                return showHits;
            }

            public void setShowHits(int showHits) {
                this.showHits = showHits;
            }

            public void setVideoFileSize(String videoFileSize) {
                this.videoFileSize = videoFileSize;
            }

            public int getIsSeedsArticle() {
                return isSeedsArticle;
            }

            public void setIsSeedsArticle(int isSeedsArticle) {
                this.isSeedsArticle = isSeedsArticle;
            }

            public List<String> getImageList() {
                return imageList;
            }

            public void setImageList(List<String> imageList) {
                this.imageList = imageList;
            }

            /**
             * thumbsCount, favoriteCount and showHits are plain ints with no overflow or
             * negative-value guard. Changing one locally, for example thumbsCount from 5 to 6,
             * changes only this object.
             */
            public int getThumbsCount() {
                return thumbsCount;
            }

            public void setThumbsCount(int thumbsCount) {
                this.thumbsCount = thumbsCount;
            }

            public String getBriefContent() {
                return briefContent;
            }

            public void setBriefContent(String briefContent) {
                this.briefContent = briefContent;
            }

            public int getSeq() {
                return seq;
            }

            public void setSeq(int seq) {
                this.seq = seq;
            }

            public int getFavoriteCount() {
                return favoriteCount;
            }

            public void setFavoriteCount(int favoriteCount) {
                this.favoriteCount = favoriteCount;
            }

            /**
             * Returns the live list. A new DetailBean holds null here, so callers iterating it
             * must null-check first.
             */
            public List<AblumBean> getAblum() {
                return ablum;
            }

            public void setAblum(List<AblumBean> ablum) {
                this.ablum = ablum;
            }

            public String getAblumTitle() {
                return ablumTitle;
            }

            public void setAblumTitle(String ablumTitle) {
                this.ablumTitle = ablumTitle;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public void setShareUrl(String shareUrl) {
                this.shareUrl = shareUrl;
            }

            /**
             * Gives back the stored int untouched. This class never combines it with
             * articleOpenFLTIsApply, so any rule that needs both values is applied by the caller.
             */
            public int getUserIsNeedOpenFLT() {
                return userIsNeedOpenFLT;
            }

            public void setUserIsNeedOpenFLT(int userIsNeedOpenFLT) {
                this.userIsNeedOpenFLT = userIsNeedOpenFLT;
            }

            public String getSourceFrom() {
                return sourceFrom;
            }

            public void setSourceFrom(String sourceFrom) {
                this.sourceFrom = sourceFrom;
            }

            public String getIssueTimeStr() {
                return issueTimeStr;
            }

            public void setIssueTimeStr(String issueTimeStr) {
                this.issueTimeStr = issueTimeStr;
            }

            /**
             * Returns Object, so a caller wanting text must handle null and then test the runtime
             * type before casting to String.
             */
            public Object getShortTitle() {
                return shortTitle;
            }

            public void setShortTitle(Object shortTitle) {
                this.shortTitle = shortTitle;
            }

            public List<TagListBean> getTagList() {
                return tagList;
            }

            public void setTagList(List<TagListBean> tagList) {
                this.tagList = tagList;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getIsShowVoice() {
                return isShowVoice;
            }

            public void setIsShowVoice(int isShowVoice) {
                this.isShowVoice = isShowVoice;
            }

            public String getVideoLogo() {
                return videoLogo;
            }

            public void setVideoLogo(String videoLogo) {
                this.videoLogo = videoLogo;
            }

            public String getArticleAd() {
                return articleAd;
            }

            public void setArticleAd(String articleAd) {
                this.articleAd = articleAd;
            }

            public int getArticleAdDIsApply() {
                return articleAdDIsApply;
            }

            public void setArticleAdDIsApply(int articleAdDIsApply) {
                this.articleAdDIsApply = articleAdDIsApply;
            }

            public String getArticleAdDataSource() {
                return articleAdDataSource;
            }

            public void setArticleAdDataSource(String articleAdDataSource) {
                this.articleAdDataSource = articleAdDataSource;
            }

            public int getArticleCount() {
                return articleCount;
            }

            public void setArticleCount(int articleCount) {
                this.articleCount = articleCount;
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

            public int getAuthorUserId() {
                return authorUserId;
            }

            public void setAuthorUserId(int authorUserId) {
                this.authorUserId = authorUserId;
            }

            public String getFileName() {
                return fileName;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public List<String> getFileNames() {
                return fileNames;
            }

            public void setFileNames(List<String> fileNames) {
                this.fileNames = fileNames;
            }

            /**
             * id and articleId are two separate ints and nothing here keeps them equal. Code
             * keying on one cannot assume the other matches.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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

            public int getIsOriginal() {
                return isOriginal;
            }

            public void setIsOriginal(int isOriginal) {
                this.isOriginal = isOriginal;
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

            public int getPageCount() {
                return pageCount;
            }

            public void setPageCount(int pageCount) {
                this.pageCount = pageCount;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getUserHeadPic() {
                return userHeadPic;
            }

            public void setUserHeadPic(String userHeadPic) {
                this.userHeadPic = userHeadPic;
            }

            public String getVideoFilePath() {
                return videoFilePath;
            }

            public void setVideoFilePath(String videoFilePath) {
                this.videoFilePath = videoFilePath;
            }

            public Object getBriefIntroduction() {
                return briefIntroduction;
            }

            public void setBriefIntroduction(Object briefIntroduction) {
                this.briefIntroduction = briefIntroduction;
            }

            public Object getDetailUrl() {
                return detailUrl;
            }

            public void setDetailUrl(Object detailUrl) {
                this.detailUrl = detailUrl;
            }

            public List<AuthorListBean> getAuthorList() {
                return authorList;
            }

            public void setAuthorList(List<AuthorListBean> authorList) {
                this.authorList = authorList;
            }

            /**
             * Returns the content string exactly as stored, with no trimming or decoding.
             */
            public String getArticleContent() {
                return articleContent;
            }

            public void setArticleContent(String articleContent) {
                this.articleContent = articleContent;
            }
        }

        /**
         * One related-article entry in ResponseDataBean.relateds. It mirrors many DetailBean
         * fields but is a distinct type, so it cannot be passed where a DetailBean is expected. It
         * adds isHasLock and commentCount, which DetailBean lacks, and has no ad, tag, album or
         * share fields.
         */
        public static class RelatedsBean {

            /**
             * Object here, though DetailBean keeps content as a String, so readers must check the
             * runtime type before treating it as text.
             */
            public Object articleContent;
            public int articleCount;
            public int articleShowHits;
            public int articleId;
            public String author;
            /**
             * Typed with DetailBean.AuthorListBean, so both payloads share one author shape and
             * entries fit either list without conversion.
             */
            public List<DetailBean.AuthorListBean> authorList;
            public int authorUserId;
            public Object briefIntroduction;
            public Object briefContent;
            /**
             * A String here while DetailBean.detailUrl is Object. A value copied from this field
             * into a DetailBean fits, but the reverse needs a cast.
             */
            public String detailUrl;
            public String fileName;
            public List<String> fileNames;
            public int id;
            public int isFavorite;
            public int isFllows;
            public int isOriginal;
            public int isVSays;
            public int isThumbs;
            public String issueTime;
            public String issueTimeStr;
            /**
             * Int flag found only on related entries. The bean neither reads nor enforces it, so
             * any gating by it is up to the caller.
             */
            public int isHasLock;
            public int pageCount;
            public int seq;
            public int type;
            public String videoFilePath;
            public int showHits;
            public int favoriteCount;
            public int thumbsCount;
            /**
             * Present only on related entries; DetailBean has no comment count field to copy it
             * into.
             */
            public int commentCount;
            public Object shortTitle;
            /**
             * Object here but String on DetailBean and AuthorListBean, so the same kind of value
             * needs a type check when read from a related entry.
             */
            public Object userHeadPic;
            public String title;


            public int getArticleShowHits() {
                return articleShowHits;
            }

            public void setArticleShowHits(int articleShowHits) {
                this.articleShowHits = articleShowHits;
            }

            public String getIssueTimeStr() {
                return issueTimeStr;
            }

            public void setIssueTimeStr(String issueTimeStr) {
                this.issueTimeStr = issueTimeStr;
            }

            public int getIsVSays() {
                return isVSays;
            }

            public void setIsVSays(int isVSays) {
                this.isVSays = isVSays;
            }

            public int getIsThumbs() {
                return isThumbs;
            }

            public void setIsThumbs(int isThumbs) {
                this.isThumbs = isThumbs;
            }

            public Object getBriefContent() {
                return briefContent;
            }

            public void setBriefContent(Object briefContent) {
                this.briefContent = briefContent;
            }

            public Object getShortTitle() {
                return shortTitle;
            }

            public void setShortTitle(Object shortTitle) {
                this.shortTitle = shortTitle;
            }

            public Object getUserHeadPic() {
                return userHeadPic;
            }

            public void setUserHeadPic(Object userHeadPic) {
                this.userHeadPic = userHeadPic;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getShowHits() {
                return showHits;
            }

            public void setShowHits(int showHits) {
                this.showHits = showHits;
            }

            public int getFavoriteCount() {
                return favoriteCount;
            }

            public void setFavoriteCount(int favoriteCount) {
                this.favoriteCount = favoriteCount;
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

            /**
             * Returns the list shared with whoever set it, not a copy; null on a new instance.
             */
            public List<DetailBean.AuthorListBean> getAuthorList() {
                return authorList;
            }

            public void setAuthorList(List<DetailBean.AuthorListBean> authorList) {
                this.authorList = authorList;
            }

            public int getAuthorUserId() {
                return authorUserId;
            }

            public void setAuthorUserId(int authorUserId) {
                this.authorUserId = authorUserId;
            }

            public Object getBriefIntroduction() {
                return briefIntroduction;
            }

            public void setBriefIntroduction(Object briefIntroduction) {
                this.briefIntroduction = briefIntroduction;
            }

            public String getDetailUrl() {
                return detailUrl;
            }

            public void setDetailUrl(String detailUrl) {
                this.detailUrl = detailUrl;
            }

            public String getFileName() {
                return fileName;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public List<String> getFileNames() {
                return fileNames;
            }

            public void setFileNames(List<String> fileNames) {
                this.fileNames = fileNames;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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

            public int getIsOriginal() {
                return isOriginal;
            }

            public void setIsOriginal(int isOriginal) {
                this.isOriginal = isOriginal;
            }

            /**
             * Returns the raw int with no mapping to a boolean, so callers compare it themselves.
             */
            public int getIsHasLock() {
                return isHasLock;
            }

            public void setIsHasLock(int isHasLock) {
                this.isHasLock = isHasLock;
            }

            public String getIssueTime() {
                return issueTime;
            }

            public void setIssueTime(String issueTime) {
                this.issueTime = issueTime;
            }

            public int getPageCount() {
                return pageCount;
            }

            public void setPageCount(int pageCount) {
                this.pageCount = pageCount;
            }

            public int getSeq() {
                return seq;
            }

            public void setSeq(int seq) {
                this.seq = seq;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            /**
             * Path string stored as given, with no existence or format check.
             */
            public String getVideoFilePath() {
                return videoFilePath;
            }

            public void setVideoFilePath(String videoFilePath) {
                this.videoFilePath = videoFilePath;
            }
        }
    }
}
