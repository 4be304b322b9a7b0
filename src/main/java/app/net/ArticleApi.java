/*
 * Wraps the server's article, news-flash, comment, research-report, topic, vote, live-room and
 * video endpoints in one Android request client built on BaseApi. Every public method follows the
 * same order. It hands its ResultCallback to the inherited bindCallback with a null first
 * argument, fills a fresh MyJson with its arguments under literal keys, and then sends it as a
 * query through getWithQuery or as a JSON body through postJson. No fields are declared here, so
 * any state linking the bound callback to the request it answers is kept in BaseApi. A few methods
 * pick keys, paths or values from their arguments instead of forwarding them unchanged.
 */
package app.net;

import android.content.Context;

import com.galvinor.tvn.bean.ActivityPosterBean;
import com.galvinor.tvn.bean.AllArticleTagBean;
import com.galvinor.tvn.bean.AllVoteListBean;
import com.galvinor.tvn.bean.ArticleChannelBean;
import com.galvinor.tvn.bean.ArticleContentBean;
import com.galvinor.tvn.bean.ArticleListBean;
import com.galvinor.tvn.bean.BannerBean;
import com.galvinor.tvn.bean.ChatRoomListBean;
import com.galvinor.tvn.bean.CommentBean;
import com.galvinor.tvn.bean.CommentMessageListBean;
import com.galvinor.tvn.bean.CyclopediaBean;
import com.galvinor.tvn.bean.DataRankBean;
import com.galvinor.tvn.bean.FindActivityEntity;
import com.galvinor.tvn.bean.HotArticleTagBean;
import com.galvinor.tvn.bean.HotSearchBean;
import com.galvinor.tvn.bean.HotTopicArticleShareInfoBean;
import com.galvinor.tvn.bean.HotTopicBean;
import com.galvinor.tvn.bean.HotTopicCommentBean;
import com.galvinor.tvn.bean.LiveDetailBean;
import com.galvinor.tvn.bean.LiveFileBean;
import com.galvinor.tvn.bean.LiveFileListBean;
import com.galvinor.tvn.bean.LiveRoomListBean;
import com.galvinor.tvn.bean.NativeTopicBean;
import com.galvinor.tvn.bean.NewsAudioBean;
import com.galvinor.tvn.bean.NewsFlashBean;
import com.galvinor.tvn.bean.NewsFlashDetailBean;
import com.galvinor.tvn.bean.NewsPosterBean;
import com.galvinor.tvn.bean.NewsTagBean;
import com.galvinor.tvn.bean.NewsTagInfoBean;
import com.galvinor.tvn.bean.RecommendAuthorBean;
import com.galvinor.tvn.bean.RecommendProductBean;
import com.galvinor.tvn.bean.ReportBean;
import com.galvinor.tvn.bean.ReportCategoryBean;
import com.galvinor.tvn.bean.ReportDetailBean;
import com.galvinor.tvn.bean.ResearchReportBean;
import com.galvinor.tvn.bean.RoundUpBean;
import com.galvinor.tvn.bean.RoundUpSearchShareInfoBean;
import com.galvinor.tvn.bean.SingleNewsAudioBean;
import com.galvinor.tvn.bean.TabCategoryBean;
import com.galvinor.tvn.bean.TagNewsCategoryBean;
import com.galvinor.tvn.bean.TopicBannerBean;
import com.galvinor.tvn.bean.TopicBean;
import com.galvinor.tvn.bean.TopicCategoryBean;
import com.galvinor.tvn.bean.TopicListBean;
import com.galvinor.tvn.bean.UserSignEntity;
import com.galvinor.tvn.bean.VideoBean;
import com.galvinor.tvn.bean.VideoListBean;
import com.galvinor.tvn.bean.VoicePageBean;
import com.galvinor.tvn.bean.VoteBean;

import app.api.ApiUrls;
import net.melsatia.ResultCallback;
import network.packparam.MyJson;

import org.json.JSONArray;

/**
 * Declares no fields of its own, so each request depends only on the method's arguments and on
 * whatever BaseApi holds; the Context is passed straight to the BaseApi constructor.
 */
public class ArticleApi extends BaseApi {
    public ArticleApi(Context context) {
        super(context);
    }


    public void getChannels(String userId, ResultCallback<ArticleChannelBean> callback) {
        // Binding comes before the parameters are built and sent, and every method in this class
        // keeps that order; the first argument is null in each of them.
        bindCallback(null, callback);
        MyJson params = new MyJson();
        params.put("userId", userId);
        // Sent as a query-string request to a literal path; only the two search methods use an
        // ApiUrls constant instead.
        getWithQuery("/Article/Channel", params);
    }

    public void getArticleContent(String userId, int articleId, int isEn, int albumId, ResultCallback<ArticleContentBean> callback) {
        // Key strings in this class are sent exactly as written, and their casing differs by
        // endpoint (userid here, userId in getChannels), so changing one changes what the server
        // receives.
        bindCallback(null, callback);
        MyJson params = new MyJson();
        params.put("userid", userId);
        params.put("articleid", articleId);
        params.put("isEn", isEn);
        // -1 means no album: with albumId -1 only userid, articleid and isEn are sent, while
        // albumId 5 adds the key ablumId=5 to the same query.
        if (albumId != -1) {
            params.put("ablumId", albumId);
        }
        getWithQuery("/Article/Content", params);
    }

    public void getNewsFlashes(int pageIndex, int pageSize, ResultCallback<NewsFlashBean> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        // This endpoint uses the lower-case pageindex/pagesize spelling; the report calls below
        // use camel-cased pageIndex/pageSize.
        params.put("pageindex", pageIndex);
        params.put("pagesize", pageSize);
        getWithQuery("/Article/NewNewsFalsh", params);
    }


    public void getHotSearch(ResultCallback<HotSearchBean> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        // An empty MyJson is passed, so the request carries no parameters; every argument-less
        // endpoint here uses the same pattern.
        getWithQuery("/Article/HotArticle", params);
    }

    public void searchResearchReports(String keywords, int pageIndex, int pageSize, ResultCallback<ResearchReportBean> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        // Keywords and paging are forwarded with no check, so an empty keyword string or a zero
        // page size goes out as given.
        params.put("keywords", keywords);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        getWithQuery("/Institute/SearchByKeywords", params);
    }

    public void getReportCategories(ResultCallback<ReportCategoryBean> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        getWithQuery("/Institute/ReportCategory", params);
    }

    public void getReportDetail(int reportId, int reportType, ResultCallback<ReportDetailBean> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        params.put("reportId", reportId);
        // Both ids go out together, and reportType is a plain int with no range check, so any
        // value the caller passes is forwarded.
        params.put("reportType", reportType);
        getWithQuery("/Institute/GetReportDetail", params);
    }

    public void getResearchReports(int pageIndex, int pageSize, ResultCallback<ResearchReportBean> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        getWithQuery("/Institute/GetReportList", params);
    }

    public void getNewsFlashVoiceInfo(int id, int voiceSourceType, ResultCallback<SingleNewsAudioBean> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        params.put("id", id);
        // voiceSourceType is sent as given, and SingleNewsAudioBean is the bean type handed to the
        // callback.
        params.put("voiceSourceType", voiceSourceType);
        getWithQuery("/Article/GetNewsFlashVoiceInfo", params);
    }

    public void getLiveRoomFileById(int liveRoomFileId, ResultCallback<LiveFileBean> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        // The key begins with a capital L here, while getLiveRoomFiles uses lower-case liveRoomId;
        // each string must stay as its endpoint expects.
        params.put("LiveRoomFileId", liveRoomFileId);
        getWithQuery("/Article/GetLiveRoomFileById", params);
    }

    public void getRecommendProducts(int pageIndex, int pageSize, ResultCallback<RecommendProductBean> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        // Although it sits in the article client, this call targets a /Supplier path, as
        // getSupplierNews does.
        getWithQuery("/Supplier/GetRecommendCompanyProduct", params);
    }


    public void getArticleClasses(JSONArray postparams, ResultCallback<MyJson> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        // The whole JSONArray is nested under the single key postparams, and the callback receives
        // a raw MyJson instead of a typed bean.
        params.put("postparams", postparams);
        // Unlike most lookups here, this one posts a JSON body rather than building a query
        // string.
        postJson("/Article/Class", params);
    }

    public void getMyReports(String userId, int pageIndex, int pageSize, ResultCallback<ResearchReportBean> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        // No argument is validated before sending; the user id string and the paging values are
        // forwarded as given.
        params.put("userId", userId);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        getWithQuery("/Institute/GetMyReports", params);
    }

    public void getTopic(int topicId, ResultCallback<TopicBean> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        // Only the topic id is sent; getNativeTopic sends the same key topicId to a different path
        // chosen by language.
        params.put("topicId", topicId);
        getWithQuery("/Article/Topic", params);
    }

    public void getTopicCategories(ResultCallback<TopicCategoryBean> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        // Sends no parameters, like getHotSearch and getTopicBanners.
        getWithQuery("/Article/TopicClass", params);
    }

    public void getVideoArticles(String userId, int pageIndex, int pageSize, ResultCallback<VideoListBean> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        // Same userId/pageIndex/pageSize trio as getMyReports, but the callback type here is
        // VideoListBean.
        params.put("userId", userId);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        getWithQuery("/Article/VideoArticle", params);
    }

    public void getHotSpotArticles(ResultCallback<HotTopicBean> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        getWithQuery("/Article/HotSpotArticle", params);
    }

    public void searchActivities(String keywords, int type, String userId, int pageIndex, int pageSize, ResultCallback<FindActivityEntity> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        params.put("keywords", keywords);
        params.put("type", type);
        params.put("userid", userId);
        params.put("pageindex", pageIndex);
        params.put("pagesize", pageSize);
        // Shares the ApiUrls.ArticleSearch endpoint with searchArticles. It differs only in
        // sending no isEn key and in expecting a FindActivityEntity result, so a change to that
        // constant moves both searches.
        getWithQuery(ApiUrls.ArticleSearch, params);
    }

    public void getEncyclopedias(int channelId, ResultCallback<CyclopediaBean> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        // The key is channelId here, whereas getBanners sends lower-case channelid; the two
        // methods do not share a spelling.
        params.put("channelId", channelId);
        getWithQuery("/Article/GetAutoEncyclopediasBy", params);
    }

    public void getBanners(int channelId, ResultCallback<BannerBean> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        // Lower-case channelid, unlike the camel-cased channelId of getEncyclopedias.
        params.put("channelid", channelId);
        getWithQuery("/Article/Banner", params);
    }

    public void getRecommendAuthors(int pageIndex, int pageSize, ResultCallback<RecommendAuthorBean> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        // Camel-cased pageIndex/pageSize for the author list.
        getWithQuery("/Article/AuthorRecommendList", params);
    }

    public void getTopicBanners(ResultCallback<TopicBannerBean> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        getWithQuery("/Article/TopicBanner", params);
    }

    public void searchArticlesByClass(String keyWords, ResultCallback<RoundUpBean> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        // The key is keyWords with a capital W, the same spelling getSearchShareInfo uses, while
        // the other searches send keywords.
        params.put("keyWords", keyWords);
        getWithQuery("/Article/SearchByClass", params);
    }

    public void getArticleList(String userId, int channelId, int articleClassId, int childNavId, int pageIndex, int pageSize, ResultCallback<ArticleListBean> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        // userid and paging are lower-case while the three ids are camel-cased, mixed within one
        // request.
        params.put("userid", userId);
        params.put("channelId", channelId);
        params.put("articleClassId", articleClassId);
        params.put("childNavId", childNavId);
        params.put("pageindex", pageIndex);
        params.put("pagesize", pageSize);
        // Posted as a JSON body; getArticleListByIds posts to the same path with one extra key.
        postJson("/Article/List", params);
    }

    public void voteThumbs(String userId, int likeId, ResultCallback<MyJson> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        // The same userid/likeId pair that articleOperation sends, but without an action key and
        // to a different UserLike path.
        params.put("userid", userId);
        params.put("likeId", likeId);
        postJson("/UserLike/VoteThumps", params);
    }
    public void getNewsFlashDetail(int articleId, ResultCallback<NewsFlashDetailBean> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        // Only articleId is sent; the result type is NewsFlashDetailBean.
        params.put("articleId", articleId);
        getWithQuery("/Article/GetNewsFlashDetatil", params);
    }


    public void getSupplierNews(int companyId, int pageIndex, int pageSize, ResultCallback<ArticleListBean> callback) {
        bindCallback(null,callback);
        MyJson params = new MyJson();
        // All three keys are lower-case for this supplier endpoint.
        params.put("companyid", companyId);
        params.put("pageindex", pageIndex);
        params.put("pagesize", pageSize);
        getWithQuery("/Supplier/GetSupplierNews", params);
    }

    /**
     * 获取直播间详情(/Article/GetLiveRoomById)
     * @param liveRoomId 直播间ID
     */
    public void getLiveRoomById(int liveRoomId, ResultCallback<LiveDetailBean> callback) {
        bindCallback(null,callback);
        MyJson params = new MyJson();
        // The key begins with a capital L, matching getLiveRoomFileById and differing from
        // getLiveRoomFiles.
        params.put("LiveRoomId", liveRoomId);
        getWithQuery("/Article/GetLiveRoomById", params);

    }


    public void getTopicListByClass(int classId, int pageIndex, int pageSize, ResultCallback<TopicListBean> callback) {
        bindCallback(null,callback);
        MyJson params = new MyJson();
        // A class id plus camel-cased paging, returning a TopicListBean.
        params.put("classId",classId);
        params.put("pageIndex",pageIndex);
        params.put("pageSize",pageSize);
        getWithQuery("/Article/TopicListByClass",params);
    }

    public void getVoicePage(int id, int type, int pageSize, ResultCallback<VoicePageBean>callback) {
        bindCallback(null,callback);
        MyJson params = new MyJson();
        // Only id, type and pageSize are sent; unlike the other paged calls in this class, no page
        // index is included.
        params.put("id",id);
        params.put("type",type);
        params.put("pageSize",pageSize);
        getWithQuery("/Article/GetVoicePage", params);
    }

    public void getVoteInfo(String userId, int voteId, ResultCallback<VoteBean> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        // voteId and userId are camel-cased here, while getVoteComments pairs userId with
        // lower-case pageindex/pagesize.
        params.put("voteId", voteId);
        params.put("userId", userId);
        getWithQuery("/Article/VoteInfo", params);
    }

    public void getArticleListByIds(String userId,
                                    String articleIds,
                                    int channelId,
                                    int articleClassId,
                                    int childNavId,
                                    int pageIndex,
                                    int pageSize,
                                    ResultCallback<ArticleListBean> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        params.put("userid", userId);
        // articleIds is one String, so the caller must format the id list itself. Apart from this
        // key, the request matches getArticleList key for key.
        params.put("articleIds", articleIds);
        params.put("channelId", channelId);
        params.put("articleClassId", articleClassId);
        params.put("childNavId", childNavId);
        params.put("pageindex", pageIndex);
        params.put("pagesize", pageSize);
        // Same path as getArticleList; the only difference in what is posted is the articleIds
        // entry.
        postJson("/Article/List", params);

    }

    public void getPosterArticle(int articleId, String userId, int isEn, ResultCallback<NewsPosterBean> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        // ArticleId and UserId start with capitals while isEn does not. isEn is taken as an int
        // here, whereas later methods take a boolean and convert it.
        params.put("ArticleId", articleId);
        params.put("UserId", userId);
        params.put("isEn", isEn);
        getWithQuery("/Article/PosterArticle", params);
    }

    public void getNewsFlashVoiceList(int pageIndex, int pageSize, ResultCallback<NewsAudioBean> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        // Camel-cased paging, unlike the lower-case keys of getNewsFlashes.
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        getWithQuery("/Article/GetNewsFlashVoiceList", params);
    }

    public void getVoteComments(String userId, int voteId, int pageIndex, int pageSize, ResultCallback<CommentBean> callback) {
        bindCallback(null,callback);
        MyJson params = new MyJson();
        // Mixed casing in one request: camel-cased userId and voteId with lower-case pageindex and
        // pagesize.
        params.put("userId",userId);
        params.put("voteId",voteId);
        params.put("pageindex",pageIndex);
        params.put("pagesize",pageSize);
        getWithQuery("/Comment/VoteComment",params);
    }


    public void getLiveRoomList(String userId, int pageIndex, int pageSize, ResultCallback<LiveRoomListBean> callback){
        bindCallback(null,callback);
        MyJson params = new MyJson();
        // Camel-cased userId and paging for the live-room list.
        params.put("userId",userId);
        params.put("pageIndex",pageIndex);
        params.put("pageSize",pageSize);
        getWithQuery("/Article/LiveRoomList",params);
    }

    public void searchArticles(String keywords, int type, int isEn, String userId,
                               int pageIndex, int pageSize, ResultCallback<ArticleListBean> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        // Carries isEn in addition to the keys searchActivities sends, and expects an
        // ArticleListBean from the same ApiUrls.ArticleSearch endpoint.
        params.put("keywords", keywords);
        params.put("type", type);
        params.put("isEn", isEn);
        params.put("userid", userId);
        params.put("pageindex", pageIndex);
        params.put("pagesize", pageSize);
        getWithQuery(ApiUrls.ArticleSearch, params);
    }

    public void getReportsByCategory(int categoryId, int pageIndex, int pageSize,
                                     ResultCallback<ReportBean> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        // The category id and camel-cased paging go to a report path; the bean returned is
        // ReportBean, not ResearchReportBean.
        params.put("categoryId", categoryId);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        getWithQuery("/Institute/ReportListByCategory", params);
    }


    public void getCanvassInfo(int optionId, ResultCallback<VoteBean> callback) {
        bindCallback(null,callback);
        MyJson params = new MyJson();
        // Looks up by option id alone, yet it is typed to return the same VoteBean as getVoteInfo.
        params.put("optionId",optionId);
        getWithQuery("/Article/CanvassInfo",params);
    }


    public void getArticleBasicInfo(String userId, int articleId, ResultCallback<MyJson> callback) {
        bindCallback(null,callback);
        MyJson params = new MyJson();
        // The callback receives a raw MyJson, so callers read the fields by key themselves.
        params.put("userId",userId);
        params.put("articleId",articleId);
        getWithQuery("/Article/ArticleBasicInfo",params);
    }


    public void getHotArticleTags(ResultCallback<HotArticleTagBean> callback) {
        bindCallback(null,callback);
        MyJson params = new MyJson();
        // Sends no parameters.
        getWithQuery("/Article/HotArticleTags",params);
    }

    /**
     * 获取评论列表
     */
    public void getComments(String userId, int articleId, int pageIndex, int pageSize,
                            ResultCallback<CommentBean> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        // Lower-case userid and articleid, the same spellings addComment posts.
        params.put("userid", userId);
        params.put("articleid", articleId);
        params.put("pageindex", pageIndex);
        params.put("pagesize", pageSize);
        getWithQuery("/Comment/Comment", params);
    }

    public void getChannelSaleRank(ResultCallback<DataRankBean> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        // Sends no parameters; the result is a DataRankBean.
        getWithQuery("/Article/GetAricleChannleSaleRank", params);
    }

    /**
     * 动态评论详情  /Article/HtoSpotTalkById
     *
     * @param id
     * @param articleId
     * @param callback
     */
    public void getHotSpotTalkById(int id, int articleId, ResultCallback<HotTopicArticleShareInfoBean> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        // Both ids go out unchecked, with no test that id belongs to articleId.
        params.put("id", id);
        params.put("articleId", articleId);
        getWithQuery("/Article/HtoSpotTalkById", params);

    }

    /**
     * 添加评论
     */
    public void addComment(int type, String userid, int articleid, int levelnum, String ip,
                           String content, int commentid, ResultCallback<MyJson> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        // type, ip and content are sent on every call, even for a top-level comment.
        params.put("type", type);
        params.put("userid", userid);
        params.put("articleid", articleid);
        params.put("levelnum", levelnum);
        params.put("ip", ip);
        params.put("content", content);
        // A levelnum of 0 leaves out commentid, so the commentid argument is ignored. With
        // levelnum 1 and commentid 42, the key commentid=42 is added. Any non-zero levelnum,
        // negative ones included, adds the key.
        if (levelnum != 0) {
            params.put("commentid", commentid);
        }
        // Posted as a JSON body rather than a query, like the other comment writes.
        postJson("/Comment/Add", params);
    }


    public void getTagViewByCategory(int categoryId, String tagName, int pageIndex,
                                     int pageSize, ResultCallback<TagNewsCategoryBean> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        // Unlike getTagViewByCategoryV2, sends no skipSize or isEn.
        params.put("categoryId", categoryId);
        params.put("tagName", tagName);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        getWithQuery("/Article/GetTagViewByTabCategoryId", params);

    }

    public void getSearchShareInfo(String keyWords, ResultCallback<RoundUpSearchShareInfoBean> callback) {
        bindCallback(null,callback);
        MyJson params = new MyJson();
        // The key keyWords, with a capital W, matches searchArticlesByClass.
        params.put("keyWords", keyWords);
        getWithQuery("/Article/SearchShareInfo", params);
    }
    /**
     * 删除评论
     */
    public void deleteComment(String userId, int commentId, ResultCallback<MyJson> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        // Only the user and comment ids are posted; ip is not sent here.
        params.put("userid", userId);
        params.put("commentid", commentId);
        postJson("/Comment/Delete", params);
    }

    /**
     * 添加评论点赞,取消点赞
     */
    public void setCommentThumbs(int type, String userId, int commentId, String ip, ResultCallback<MyJson> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        // ip is sent in both branches; only the path changes with type.
        params.put("userid", userId);
        params.put("commentid", commentId);
        params.put("ip", ip);
        String url="";
        // Only type 1 chooses the add path, and any other value, such as 0 or 2, chooses the
        // cancel path. The empty initial url is always overwritten before postJson is called.
        if(type==1){
            //1点赞，其他取消
            url = "/Comment/AddThumbsUp";
        }else{
            url="/Comment/CancelThumbsUp";
        }
        postJson(url, params);
    }

    /**
     * 收藏喜欢  /UserLike/ArticleOperation
     */
    public void articleOperation(int type, String userid,  int likeId, ResultCallback<MyJson> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        params.put("userid", userid);
        params.put("likeId", likeId);
        // type 1 sends action THUMBS, and every other value, such as 0 or 2, sends FAVORITE. There
        // is no third action.
        params.put("action", type == 1 ? "THUMBS" : "FAVORITE");
        postJson("/UserLike/ArticleOperation", params);
    }


    /**
     * 分享文章，分享获得积分接口
     */
    public void shareArticle(String userId, int articleId, int actionType,int scoreType,String deviceId,int deviceType, ResultCallback<UserSignEntity> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        params.put("userId", userId);
        // The key is spelled articleID with a capital ID, unlike articleId elsewhere, and is sent
        // exactly as written.
        params.put("articleID", articleId);
        params.put("actionType", actionType);
        params.put("scoreType", scoreType);
        // The device id and device type are forwarded unchanged alongside the two score-related
        // ints.
        params.put("deviceId", deviceId);
        params.put("deviceType", deviceType);
        postJson("/Article/ArticleShare", params);
    }


    public void getUserArticleVideos(int filterUserId, String userLoginId, int pageIndex,
                                     int pageSize, ResultCallback<VideoBean> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        // The int filterUserId goes out under userId and the login String under loginId, so the
        // two user arguments are not interchangeable.
        params.put("userId", filterUserId);
        params.put("loginId", userLoginId);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        getWithQuery("/Article/User_ArticleVideoList", params);
    }


    public void searchVideos(String keywords, String userid, int pageindex, int pagesize,
                             ResultCallback<VideoBean> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        params.put("keywords", keywords);
        // All keys are lower-case; the result is a VideoBean, as for getUserArticleVideos.
        params.put("userid", userid);
        params.put("pageindex", pageindex);
        params.put("pagesize", pagesize);
        getWithQuery("/Article/SearchVideo", params);
    }

    /**
     * 获互动活动整图(/Article/PosterActivity)
     * @param activityId 活动ID
     * @param userId 用户Id
     * @param callback
     */
    public void getActivityPoster(int activityId, String userId, ResultCallback<ActivityPosterBean> callback) {
        bindCallback(null,callback);
        MyJson params = new MyJson();
        // ActivityId and UserId start with capitals, the same style getPosterArticle uses.
        params.put("ActivityId", activityId);
        params.put("UserId", userId);
        getWithQuery("/Article/PosterActivity", params);
    }

    /**
     * 获取直播间文件列表(/Article/LiveRoomFileList)
     * @param liveRoomId 直播间ID
     */
    public void getLiveRoomFiles(int liveRoomId, int pageIndex, int pageSize, ResultCallback<LiveFileListBean> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        // Lower-case liveRoomId, unlike the LiveRoomId and LiveRoomFileId keys of the other
        // live-room calls.
        params.put("liveRoomId", liveRoomId);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        getWithQuery("/Article/LiveRoomFileList", params);
    }

    /**
     * 检测兑换码是否正确(/Article/CheckExchangeCode)
     * @param userId 用户ID
     * @param liveRoomId 直播间ID
     * @param exchangeCode 兑换码
     */
    public void checkExchangeCode(String userId, int liveRoomId, String exchangeCode, ResultCallback<MyJson> callback){
        bindCallback(null,callback);
        MyJson params = new MyJson();
        params.put("userId", userId);
        // The exchange code goes into the query with the user and room ids, and the callback gets
        // a raw MyJson.
        params.put("liveRoomId", liveRoomId);
        params.put("exchangeCode", exchangeCode);
        getWithQuery("/Article/CheckExchangeCode", params);
    }

    /**
     * 获取投票的列表(/Article/VoteList)
     * @param callback
     */
    public void getVoteList(int pageIndex, int pageSize, ResultCallback<AllVoteListBean> callback) {
        bindCallback(null,callback);
        MyJson params = new MyJson();
        // Paging only; the list comes back as an AllVoteListBean.
        params.put("pageIndex",pageIndex);
        params.put("pageSize",pageSize);
        getWithQuery("/Article/VoteList",params);
    }

    /**
     * 根据标签id获取文章(/Article/ArticleListByTag)
     * @param isEn 是否英文
     * @param tagId 标签ID
     */
    public void getArticlesByTag(boolean isEn, int tagId, int pageIndex, int pageSize, ResultCallback<ArticleListBean> callback) {
        bindCallback(null,callback);
        MyJson params = new MyJson();
        // The boolean becomes an int flag, so true sends isEn=1 and false sends isEn=0.
        params.put("isEn",isEn?1:0);
        params.put("tagId",tagId);
        params.put("pageIndex",pageIndex);
        params.put("pageSize",pageSize);
        getWithQuery("/Article/ArticleListByTag",params);
    }

 /**
     * 分享点击上报
     */
 public void postPosterLog(String userId,String sourceType,int sourceId, ResultCallback<MyJson> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        params.put("userId", userId);
        params.put("SourceType", sourceType);
        // SourceType is a String while SourceId is an int, and both keys are capitalized.
        params.put("SourceId", sourceId);
        // ActionStr is always the constant Create, so callers cannot log any other action through
        // this method.
        params.put("ActionStr", "Create");
        postJson("/Article/PosterLog", params);
    }

 /**
     * 调查问卷评论接口
     * userid,voteid,levelnum,ip
     *
     * @param callback
     */
 public void addVoteComment(String userId, int voteId, int levelNum, String ip, String content, int commentId, ResultCallback<MyJson> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        params.put("userid", userId);
        params.put("voteid", voteId);
        params.put("levelnum", levelNum);
        params.put("ip", ip);
        params.put("content", content);
        // Same rule as addComment: levelNum 0 drops commentid, and any non-zero value adds it.
        if (levelNum != 0) {
            params.put("commentid", commentId);
        }
        // Posted to a vote-specific comment path, with voteid in place of the articleid that
        // addComment sends.
        postJson("/Comment/AddVoteComment", params);
    }

 /**
     * @param isEn    是否拉去英文的接口
     * @param topicId
     * @param callback
     */
 public void getNativeTopic(boolean isEn, int topicId, ResultCallback<NativeTopicBean> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        params.put("topicId", topicId);
        // isEn selects the path rather than a parameter. true calls /Topic/EnTopic and false calls
        // /Topic/Topic, both with only topicId.
        getWithQuery(isEn ? "/Topic/EnTopic" : "/Topic/Topic", params);
    }

 public void getNotificationComments(String userId, int pageIndex, int pageSize, ResultCallback<CommentMessageListBean> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        params.put("userId", userId);
        params.put("pageindex", pageIndex);
        params.put("pagesize", pageSize);
        // type is fixed at 1 on every call, so this method cannot request any other notification
        // type.
        params.put("type", 1);
        getWithQuery("/Comment/NotificationComment", params);
    }

 /**
     * 获取新闻标签的分享
     *
     * @param tagId
     * @param isEn
     * @param callback
     */
 public void getTagShareInfo(int tagId, boolean isEn, ResultCallback<NewsTagInfoBean> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        params.put("tagId", tagId);
        // The boolean is sent as 1 or 0, the same conversion the V2 variant and getArticlesByTag
        // use.
        params.put("isEn", isEn ? 1 : 0);
        getWithQuery("/Article/ArticleTagListShareInfo", params);
    }

 /**
     *
     * @param userId 用户Id
     * @param tagId  标签Id
     * @param timeStr 时间
     * @param selectType 聊天类型
     * @param pageSize
     * @param callback
     */
 public void getChatRooms(String userId, int tagId, String timeStr, int selectType, int pageSize, ResultCallback<ChatRoomListBean> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        params.put("userId", userId);
        params.put("tagId", tagId);
        // timeStr is passed through as a String, and no page index is sent, so paging is driven by
        // timeStr together with the lower-case pagesize.
        params.put("timeStr", timeStr);
        params.put("selectType", selectType);
        params.put("pagesize", pageSize);
        getWithQuery("/Comment/ChatRoom", params);
    }

 /**
     * 用户活动日志接口
     */
 public void addActivityDataFlowLog(String userId, String dataSource,
                                       String activityName, ResultCallback<MyJson> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();

        // Capitalized keys, posted to an /Activity path even though the method sits in the article
        // client.
        params.put("UserId", userId);
        params.put("DataSource", dataSource);
        params.put("ActivityName", activityName);
        postJson("/Activity/AddActivityDataFlowLog", params);
    }

 public void getCommentsByListType(int articleId, String userId, int dataClass,
                                       int pageIndex, int pageSize, ResultCallback<HotTopicCommentBean> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();

        params.put("articleId", articleId);
        params.put("userId", userId);
        // dataClass is forwarded unchecked, and the result is a HotTopicCommentBean.
        params.put("dataClass", dataClass);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        getWithQuery("/Comment/CommentByListType", params);
    }

 public void getAllArticleTags(ResultCallback<AllArticleTagBean> callback) {
        bindCallback(null,callback);
        MyJson params = new MyJson();
        // Sends no parameters.
        getWithQuery("/Article/AllArticleTagList", params);
    }
 public void getTagShareInfoV2(int tagId, boolean isEn, int pageSize, ResultCallback<NewsTagBean> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        params.put("tagId", tagId);
        params.put("isEn", isEn ? 1 : 0);
        // Adds pageSize to the tagId and isEn keys of getTagShareInfo, and returns a NewsTagBean
        // instead of a NewsTagInfoBean.
        params.put("pageSize", pageSize);
        getWithQuery("/Article/ArticleTagListShareInfoV2", params);
    }

 public void getTagViewByCategoryV2(int categoryId, String tagName, int pageIndex,
                                       int pageSize, int skipSize, boolean isEn, ResultCallback<TabCategoryBean> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        params.put("categoryId", categoryId);
        params.put("tagName", tagName);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        // Adds skipSize and an isEn flag (1 or 0) to the keys of getTagViewByCategory, and the
        // result type changes to TabCategoryBean.
        params.put("skipSize", skipSize);
        params.put("isEn", isEn ? 1 : 0);
        getWithQuery("/Article/GetTagViewByTabCategoryIdV2", params);

    }
}
