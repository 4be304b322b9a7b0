/*
 * Holds the client's endpoint addresses as static String fields: two absolute host roots, a root
 * that has "/api" appended once when the class loads, and a long list of relative paths grouped by
 * server area such as user, config, logs, articles, search, activities, reports, suppliers,
 * showrooms, shop, cards, contacts, comments and purchasing. Entries that start with "/v%s" or use
 * "%1$s" and "%2$s" are java.util.Formatter templates that need a version, and sometimes an id,
 * filled in before use. Every other entry is a fixed literal. Most fields are final, but BaseUrl,
 * ApiBaseUrl, BuycarBaseUrl and ArticleSearch are plain public statics that any code may reassign.
 * The class declares no constructor and only static members, so everything is read through the
 * class name.
 */
package app.api;

/**
 * 接口参数
 */

public class ApiUrls {
    /**
     * Compile-time constant false. A static final boolean with a literal initializer is a constant
     * variable, so classes that read it get the value copied in when they are compiled. Changing
     * it here therefore takes effect only after every reader is recompiled. Nothing in this class
     * reads it.
     */
    public static final boolean IsEnabled = false;
    /*
    |--------------------------------------------------------------------------
    | BaseURL
    | 域名地址
    |--------------------------------------------------------------------------
    */
    public static String BaseUrl = "https://apix.newsportal.example";
    /**
     * Built once, during class initialisation, by appending "/api" to whatever BaseUrl holds at
     * that moment; a root of "R" gives "R/api". Later assignments to BaseUrl do not update this
     * field, so code that switches hosts at runtime must reassign both. It must stay below
     * BaseUrl: static initialisers run top to bottom, a forward reference by simple name does not
     * compile, and a qualified one would read null and produce "null/api".
     */
    public static String ApiBaseUrl = BaseUrl + "/api";
    /**
     * A separate absolute root, not derived from BaseUrl, so changing BaseUrl or ApiBaseUrl leaves
     * it untouched. Like those two it is non-final and publicly writable, so its value is whatever
     * the last assignment left.
     */
    public static String BuycarBaseUrl = "https://databaseapi.newsportal.example/buycar";

    /**
     * An int constant variable; as with IsEnabled, readers in other classes keep the value they
     * were compiled against until they are rebuilt. Nothing in this class uses it.
     */
    public static final int DefaultCount = 2;

    //接口路径开始
    //搜索-获取商家详情
    public final static String SupplierBaseBySearchKey = "/Supplier/GetSupplierBaseBySearchKey";
    //搜索-搜索
    public static String ArticleSearch = "/Article/Search";
    /**
     * The "/v%s" entries are Formatter templates, not finished paths: the single %s takes the
     * version. String.format(CommentListApi, 2) gives "/v2/comment/list", and a null argument
     * prints as "/vnull/comment/list". Calling format with no argument throws
     * MissingFormatArgumentException. Using the raw field without formatting leaves a literal "%s"
     * in the path.
     */
    public final static String CommentListApi = "/v%s/comment/list";
    /**
     * A one-slot template like CommentListApi, differing only in the last segment; version "3"
     * gives "/v3/comment/hot". String.format ignores extra arguments, so a shared call that also
     * passes an id still yields the same path.
     */
    public final static String CommentHotApi = "/v%s/comment/hot";
    /**
     * One-slot template; version 1 formats it to "/v1/comment/models". Any further arguments to
     * String.format are dropped, not appended.
     */
    public final static String CommentModelsApi = "/v%s/comment/models";
    /**
     * Two-slot template with explicit indexes: %1$s is the version and %2$s the trailing segment,
     * so String.format(AutoInfoApi, 2, 15) gives "/v2/auto/info/15". The indexes fix where each
     * argument lands, so the version must come first. Passing only one argument throws
     * MissingFormatArgumentException at the %2$s slot.
     */
    public final static String AutoInfoApi = "/v%1$s/auto/info/%2$s";
    /**
     * Same version-then-segment layout as AutoInfoApi; String.format(AutoDetailInfoApi, "1",
     * "abc") yields "/v1/auto/detailinfo/abc". The second value is inserted exactly as given, so
     * any URL encoding it needs must happen before formatting.
     */
    public final static String AutoDetailInfoApi = "/v%1$s/auto/detailinfo/%2$s";
    /**
     * An indexed two-slot template like the two above; arguments 2 and 88 give
     * "/v2/auto/autostylemodelyears/88". Swapping the arguments swaps the segments and produces
     * "/v88/auto/autostylemodelyears/2" without any error.
     */
    public final static String AutoStyleModelYearsApi = "/v%1$s/auto/autostylemodelyears/%2$s";
    /**
     * Only one %s, so unlike the auto/info templates above it takes just the version: "4" gives
     * "/v4/autodata/homeshare".
     */
    public final static String AutoHomeShareApi = "/v%s/autodata/homeshare";

    /**
     * The autodata templates from here through AutoDataIndexRankApi each use a single %s for the
     * version and carry no id segment; version 2 turns this one into "/v2/autodata/brand".
     */
    public final static String AutoDataBrandApi = "/v%s/autodata/brand";
    public final static String AutoDataSearchCriteriaApi = "/v%s/autodata/searchautocriteria";
    public final static String AutoDataSearchStyleListApi = "/v%s/autodata/searchautostylelist";
    /**
     * The last segment of the literal reads "seachautolist" while the identifier says Search. The
     * field carries the literal, so find the route by the string and find callers by the field
     * name.
     */
    public final static String AutoDataSearchListApi = "/v%s/autodata/seachautolist";
    public final static String AutoDataIndexRankApi = "/v%s/autodata/indexrankautolist";
    /**
     * Distinct from CommentComment further down. This one is lowercase and versioned, while that
     * one is "/Comment/Comment" with no version slot. Java string comparison is case-sensitive, so
     * the two are never equal; version 2 turns this one into "/v2/comment/comment".
     */
    public final static String CommentCommentApi = "/v%s/comment/comment";
    /**
     * CommentReplyApi, CommentLikeApi and CommentTipsApi each take only the version; formatted
     * with 1, this one becomes "/v1/comment/reply".
     */
    public final static String CommentReplyApi = "/v%s/comment/reply";
    public final static String CommentLikeApi = "/v%s/comment/like";
    public final static String CommentTipsApi = "/v%s/comment/tips";
    /**
     * Indexed two-slot template ending in the id segment: String.format(CommentDeleteApi, 2, 907)
     * gives "/v2/comment/delete/907". Leaving out the second argument throws, rather than
     * producing a path without the id.
     */
    public final static String CommentDeleteApi = "/v%1$s/comment/delete/%2$s";
    /**
     * Last of the versioned templates. No value below this contains a "%", so String.format called
     * on any of them with no arguments returns the same text.
     */
    public final static String CommentShareInfoApi = "/v%s/comment/shareinfo";


    //---------------------------------用户 User---------------------------------------

    //用户-手机验证登录
    public final static String UserLogin = "/User/Login";

    //用户-用户状态
    public final static String UserGetStatus = "/User/GetUserStatus";

    //用户-验证码登录
    public final static String UserFastLogin = "/User/FastLogin";

    //用户-发送短信验证码
    public final static String UserSmsCode = "/User/SMSCode";

    public final static String UserSmsVoiceCode = "/User/SMSVoiceCode";

    public final static String UserSign = "/User/UserSign";


    //用户-校验验证码登录
    public final static String UserCheck = "/User/Check";

    /**
     * Distinct from UserCheck above, yet "/User/CheckUser".startsWith("/User/Check") is true. Code
     * that matches these paths by prefix would treat the two as one.
     */
    public final static String UserCheckUser = "/User/CheckUser";

    public final static String UserWechatUser = "/User/WechatUser";

    public final static String UserWechatBindUser = "/User/WechatBindUser";

    //添加用户按模块浏览记录
    public final static String UserAddModuleLog = "/User/AddUserModuleLog";

    //获取运营位置内容
    public final static String UserLikeOperationList = "/UserLike/OperationList";

    //获取视频列表-兼容旧版本
    public final static String ArticleUserArticleVideoList = "/Article/User_ArticleVideoList";
    //获取我的订阅信息
    public final static String PurchaseMyApplyInfo = "/PurchasInfo/MyApplyPurchaseInfo";
    //采购--验证用户是否急速通道(common)
    public final static String PurchaseCheckUserScoreNotification = "/PurchasInfo/CheckUserScoreNotification";
    //APP退出登录关闭订阅信息
    public final static String AppToPcCancelLogin = "/AppToPc/APPCancelLogin";

    public final static String AppToPcConfirmLogin = "/AppToPc/APPConfirmLogin";

    public final static String AppToPcUpdateRedisCache = "/AppToPc/UpdateRedisCache";

    /**
     * Declared among the User entries, but its path is under "/Article/". The grouping in this
     * class does not follow a path's first segment, so search by the literal rather than by
     * section.
     */
    public final static String ArticleShare = "/Article/ArticleShare";
    //创建或更新名片信息
    public final static String UserCreateCardInfo = "/User/CreataUserCardInfo";
    //文章活动兑换商品接口
    public final static String UserPostGoodsExchange = "/User/PostGoodsExchang";
    //获取需要扫码(比如广告)的二维码
    public final static String ConfigPreloadQrCode = "/Config/PreloadQrCode";
    //完善用户信息场景判断
    public final static String UserCheckMultiplePhone = "/User/CheckMultiplePhone";
    //用户-发送短信验证码(获取/User/SMSCode的验证码)
    public final static String UserSmsCaptchaCode = "/User/SMSCaptchaCode";
    //通过手机号获取用户信息
    public final static String UserGetByPhone = "/User/GetUserByPhone";
    //判断用户名片调查用户是否显示
    public final static String UserGetIsShow = "/User/GetIsShow";

    public final static String UserUpdateIsShow = "/User/UpdateIsShow";
    //获取我参与的运营列表
    public final static String UserLikeOperationVideoList = "/UserLike/OperationVideoList";
    //发送邮箱验证码
    public final static String ConfigSendCodeEmail = "/Config/SendCodeEmail";
    //获取所有订阅信息
    public final static String PurchaseGetAllPurchaseInfo = "/PurchasInfo/GetAllPurchaseInfo";
    //获取可信任采购的条数
    public final static String PurchaseIsTrustRestriction = "/PurchasInfo/GetIsTrustPurchaseRestriction";
    //撤回可信采购
    public final static String PurchaseStopPurchas = "/PurchasInfo/StopPurchas";
    //修改员工信息（tcloud）
    public final static String ShowRoomEmployeeInfo = "/ShowRoom/EmployeeInfo";
    //上传文件(common)
    public final static String CardUploadImage = "/Card/UploadImage";
    //APP新实名认证
    public final static String CardNewGetCardInfoById = "/Card/NewGetCardInfoById";
    //APP保存实名认证名片
    public final static String CardNewUpdateV2 = "/Card/NewUpdate_V2";
    //完善或修改用户信息(实名认证)
    public final static String UserNewEdit = "/User/NewEdit";
    //增加app直播间观看统计
    public final static String ArticleAddLiveRoomFileLog = "/Article/AddLiveRoomFileLog";

    //---------------------------------配置 Config---------------------------------------

    public final static String ConfigConfig = "/Config/Config";

    /**
     * ConfigConfig, this field and the Config entries that follow through
     * ConfigVoiceVerificationCodeSetting are fixed "/Config/..." literals with no format slots,
     * usable as they stand.
     */
    public final static String ConfigGasConfig = "/Config/GasConfig";

    public final static String ConfigAppSetting = "/Config/AppSetting";

    public final static String ConfigHeadlinesSetting = "/Config/HeadlinesSetting";

    public final static String ConfigAppHomeTabSetting = "/Config/AppHomeTabSetting";

    public final static String ConfigMailCheck = "/Config/MailCheck";

    public final static String ConfigMailSuffixCheckCode = "/Config/MailSuffixCheckCode";

    public final static String ConfigValidateSmsCode = "/Config/ValidateSmsCode";

    public final static String ConfigHtmlPageShareBase = "/Config/GetHtmlPageShareBase";

    public final static String ConfigAppPermissionPoints = "/Config/AppPermissionPoints";

    /**
     * The path segment is spelled "Vocie" while the identifier says Voice, so a text search for
     * one spelling will not find the other.
     */
    public final static String ConfigVoiceVerificationCodeSetting = "/Config/VocieVerificationCodeSetting";

    //---------------------------------日志 AppLog---------------------------------------

    public final static String AppLogAddAppUserOpenActionLog = "/AppLog/AddAppUserOpenActionLog";

    /**
     * The AppLog paths here are fixed literals. Two more AppLog paths,
     * AppLogAddAppUserOpenVoiceActionLog and AppLogCallBackUserOpenVoiceActionLog, sit in the shop
     * section, so a search of this section alone misses them.
     */
    public final static String AppLogAddAppUserShareActionLog = "/AppLog/AddAppUserShareActionLog";

    public final static String AppLogAddAppAgreementLog = "/AppLog/AddAppAgreementLog";

    public final static String AppLogAddUserRegisterActivityLog = "/AppLog/AddUserRegisterActivityLog";

    //---------------------------------文章 Article---------------------------------------

    public final static String ArticleClass = "/Article/Class";

    //文章-渠道
    public final static String ArticleChannel = "/Article/Channel";

    //文章-列表
    public final static String ArticleList = "/Article/List";

    /**
     * The identifier says NewsFlash while the literal ends in "NewNewsFalsh"; the string is what
     * the field holds.
     */
    public final static String ArticleNewNewsFlash = "/Article/NewNewsFalsh";

    //文章-活动
    public final static String ArticleActivity = "/Article/Activity";

    //文章-详情
    public final static String ArticleContent = "/Article/Content";

    //文章-增加文章投票记录
    public final static String ArticleAddVoteLog = "/Article/AddVoteLog";

    //文章-分享
    public final static String ArticleSearchShareInfo = "/Article/SearchShareInfo";

    //文章-参与调查
    public final static String ArticleCanvassInfo = "/Article/CanvassInfo";

    //文章-根据标签查询列表
    public final static String ArticleListByTag = "/Article/ArticleListByTag";

    //文章-首页轮播
    public final static String ArticleBanner = "/Article/Banner";

    //文章分享
    public final static String ArticleTagListShareInfo = "/Article/ArticleTagListShareInfo";
    //文章分享
    public final static String ArticleTagListShareInfoV2 = "/Article/ArticleTagListShareInfoV2";
    //文章-获取所有tag
    public final static String ArticleAllTagList = "/Article/AllArticleTagList";


    //文章-海报
    public final static String ArticlePosterActivity = "/Article/PosterActivity";

    //文章-根据标签Id获取标签基本信息
    public final static String ArticleBasicInfo = "/Article/ArticleBasicInfo";

    //文章-成为作者
    public final static String ArticleAuthor = "/Article/Author";

    //文章-获取小程序内容收集列表
    public final static String ArticleCompanyVoteList = "/Article/CompanyVoteList";

    //文章-获取小程序内容收集投票历史记录
    public final static String ArticleVoteList = "/Article/VoteList";

    //文章-获取小程序内容收集用户投票所得奖品
    public final static String ArticleVoteInfo = "/Article/VoteInfo";

    //文章-获取小程序佛山活动识别码
    public final static String ArticleCheckExchangeCode = "/Article/CheckExchangeCode";

    //文章-阅读日志
    public final static String ArticlePosterLog = "/Article/PosterLog";

    public final static String ArticlePosterArticle = "/Article/PosterArticle";

    public final static String ArticleVideoArticle = "/Article/VideoArticle";
    //获取首选或热点文章标签
    public final static String ArticleHotArticleTags = "/Article/HotArticleTags";
    //获取视频列表-兼容新版本
    public final static String ArticleUserArticleList = "/Article/User_ArticleList";

    public final static String ArticleLiveRoomList = "/Article/LiveRoomList";
    //获取直播间文件列表
    public final static String ArticleLiveRoomFileList = "/Article/LiveRoomFileList";

    //APP根据直播间Id获取直播间信息
    public final static String ArticleGetLiveRoomById = "/Article/GetLiveRoomById";

    //获取直播间文件信息
    public final static String ArticleGetLiveRoomFileById = "/Article/GetLiveRoomFileById";

    //----------------------------------------------搜索----------------------------------

    //获取文章热搜标签
    public final static String ArticleHotArticle = "/Article/HotArticle";

    //智能检索
    public final static String ArticleSearchByClass = "/Article/SearchByClass";

    //智能检索Video
    public final static String ArticleSearchVideo = "/Article/SearchVideo";

    public final static String ArticleGetAutoEncyclopediasBy = "/Article/GetAutoEncyclopediasBy";

    //新智能检索
    public final static String ArticleTabCategoryId = "/Article/GetTagViewByTabCategoryId";

    /**
     * The "V2" here is part of the path name itself, not a "/v%s" slot. The value is used as is
     * and has no link to the version argument that the templates at the top take.
     */
    public final static String ArticleTagViewV2 = "/Article/GetTagViewByTabCategoryIdV2";

    //App获取爆款文章内容
    public final static String ArticleHotSpotArticle = "/Article/HotSpotArticle";
    //App获取热点话题文章内容
    public final static String ArticleHotSpotTalkById = "/Article/HtoSpotTalkById";

    //根据轮播图、热门推荐获取新闻
    public final static String ArticleAuthorRecommendList = "/Article/AuthorRecommendList";
    //商城商品搜索(商城热点搜索)
    public final static String ShopLikeCompanyName = "/Shop/LikeCompanyName";
    //某一主题相关Banner
    public final static String ArticleTopicBanner = "/Article/TopicBanner";
    //某一主题相关内容列表
    public final static String ArticleTopic = "/Article/Topic";
    //主题分类列表
    public final static String ArticleTopicClass = "/Article/TopicClass";
    //主题分类内容列表
    public final static String ArticleTopicListByClass = "/Article/TopicListByClass";

    /**
     * TopicTopic and TopicEnTopic use the "/Topic/" controller, unlike the "/Article/Topic..."
     * entries just above. ArticleTopic ("/Article/Topic") and TopicTopic ("/Topic/Topic") are
     * different strings despite their similar names.
     */
    public final static String TopicTopic = "/Topic/Topic";

    public final static String TopicEnTopic = "/Topic/EnTopic";

    //民族品牌
    public final static String ArticleChannelSaleRank = "/Article/GetAricleChannleSaleRank";

    public final static String ArticleVoicePage = "/Article/GetVoicePage";

    public final static String ArticleNewsFlashVoiceList = "/Article/GetNewsFlashVoiceList";

    public final static String ArticleNewsFlashVoiceInfo = "/Article/GetNewsFlashVoiceInfo";

    /**
     * The literal ends in "Detatil" while the identifier says Detail; callers are found by the
     * name, the route by the string.
     */
    public final static String ArticleNewsFlashDetail = "/Article/GetNewsFlashDetatil";

    //-----------------------------------------------我的----------------------------------
    //APP获取积分明细接口
    public final static String UserIntegralDetail = "/User/GetIntegralDatail";

    //APP根据key获取规则以及产品信息接口
    public final static String ConfigMyPosterList = "/Config/MyPosterList";

    //APP获取个人菜单
    public final static String UserType = "/User/Type";

    public final static String UserIntegralBeforeExchange = "/User/GetIntegralBeforeExchange";

    public final static String UserIntegralAfterExchange = "/User/GetIntegralAfterExchange";
    //APP获取个人中心配置
    public final static String ConfigAppPersonalCenterSetting = "/Config/AppPersonalCenterSetting";


    //------------------------------------------------活动----------------------------------

    //活动-注册
    public final static String ActivityAddRegistration = "/Activity/AddRegistration";

    //活动-注册信息
    public final static String ActivityRegistrationInfo = "/Activity/RegistrationInfo";

    //活动-一站式知识库
    public final static String ActivityKnowledgeBase = "/Activity/KnowledgeBase";

    //活动-专业视频
    public final static String ActivityWonderfulVideos = "/Activity/WonderfulVideos";

    //活动-专题分类查询
    public final static String ActivityCategory = "/Activity/Category";

    public final static String ActivityInsertDataFlow = "/Activity/InsertActivityDataFlow";

    //根据渠道Id和活动类型获取分类
    public final static String ActivityChannelList = "/Activity/ActivityChannelList";

    //活动剧透信息
    public final static String ActivityYearScheduleList = "/Activity/YearScheduleList";

    //根据渠道Id和类型获取分类
    public final static String ActivityCategoryList = "/Activity/ActivityCategoryList";

    /**
     * Shares the last segment "Banner" with ArticleBanner but sits under "/Activity/", so the two
     * values differ and are not interchangeable.
     */
    public final static String ActivityBanner = "/Activity/Banner";

    //活动回顾
    public final static String ActivityReview = "/Activity/ActivityReview";
    //活动-日程banner
    public final static String ActivityYearScheduleBanner = "/Activity/YearScheduleBanner";

    //APP获取投票活动信息
    public final static String ActivityGetSupportActivity = "/Activity/GetAppSupportActivity";

    public final static String ActivityAddSupportInfo = "/Activity/AddAppActivitySupportInfo";

    public final static String ActivityAddDataFlowLog = "/Activity/AddActivityDataFlowLog";
    //--------------------------------------------------文库---------------------------
    //关键字搜索文库
    public final static String InstituteSearchByKeywords = "/Institute/SearchByKeywords";

    //APP根据类别获取报告列表
    public final static String InstituteReportListByCategory = "/Institute/ReportListByCategory";

    public final static String InstituteSendReport = "/Institute/SendReport";

    public final static String InstituteReportList = "/Institute/GetReportList";

    public final static String InstituteReportDetail = "/Institute/GetReportDetail";

    public final static String InstituteReportCategory = "/Institute/ReportCategory";

    public final static String InstituteMyReports = "/Institute/GetMyReports";

    public final static String InstituteWaterMarkFile = "/Institute/GetWaterMarkFile";
    /**
     * Holds the same string as InstituteSendReport. The two fields are equal under equals(), and
     * because identical literals are interned they refer to one String object. They are still
     * separate fields, so editing one literal does not change the other.
     */
    public final static String InstituteSendReportAlt = "/Institute/SendReport";
    //--------------------------------------------------商家---------------------------------
    //APP获取供应商
    public final static String SupplierCompanyListByCategory = "/Supplier/GetCompanyListByCategory";
    //APP获取供应商(城市)
    public final static String SupplierCompanyListByCityId = "/Supplier/GetCompanyListByCityId";

    /**
     * The literal spells the last word "Loaction" while the identifier says Location; the string
     * is what the field carries.
     */
    public final static String SupplierCompanyListByLocation = "/Supplier/GetCompanyListByLoaction";

    public final static String SupplierCompanyListByShareId = "/Supplier/GetcompanyListByShareID";

    public final static String SupplierGetLocations = "/Supplier/GetLocations";

    public final static String SupplierAddShowRoomFavorite = "/Supplier/AddShowRoomFavorite";
    //APP获取我的产品收藏信息
    public final static String SupplierFetchMyFavoriteShowRoom = "/Supplier/FetchMyFavoriteShowRoom";

    public final static String SupplierFetchShowRoomChannelSeq = "/Supplier/FetchShowRoomChannelSeq";

    public final static String SupplierUpdateSupplierChannel = "/Supplier/UpdateSupplierChannel";
    //获取车企/供应商排行各类型Banner
    public final static String SupplierSuppliersRankByCategory = "/Supplier/GetSuppliersRankByCategroy";
    //APP获取排行榜专栏
    public final static String SupplierRankCategory = "/Supplier/GetSupplierRankCategroy";

    public final static String SupplierRankList = "/Supplier/SupplierRankList";
    //根据地址Id获取供应商地址
    public final static String SupplierCompanyNumbersOfCity = "/Supplier/GetCompanyNumbersOfCity";
    //APP获取排行专栏评论信息
    public final static String SupplierSuppiersTag = "/Supplier/GetSuppliersTag";
    //APP获取公司所在省级区域各省商家数量
    public final static String SupplierCompanyNumbersOfProvince = "/Supplier/GetCompanyNumbersOfProvince";
    //APP获取排行专栏评论前2个头像
    public final static String SupplierGetCompanyFocus = "/Supplier/GetCompanyFocus";

    public final static String SupplierRegion = "/Supplier/GetRegion";

    public final static String SupplierAllRegion = "/Supplier/GetAllRegion";
    //新增标签
    public final static String SupplierInsertSupplierTag = "/Supplier/InsertSupplierTag";

    /**
     * "ShareInfo" is also the last segment of CardShareInfo and CommentShareInfoApi. Only the
     * controller prefix, or the version template, tells the three apart.
     */
    public final static String SupplierShareInfo = "/Supplier/ShareInfo";
    //用户添加标签(可多个)
    public final static String SupplierSetUserTag = "/Supplier/SetUserTag";

    /**
     * The V2 counterpart of SupplierRankCategory. Both literals spell the segment "Categroy" while
     * the identifiers say Category.
     */
    public final static String SupplierRankCategoryV2 = "/Supplier/GetSupplierRankCategroyV2";
    //APP获取标签
    public final static String SupplierTagById = "/Supplier/SupplierTagByID";

    /**
     * Same string as SupplierNews, which is declared in the showroom section below, so both names
     * hold one interned literal. Changing either declaration alone makes them diverge.
     */
    public final static String SupplierNewsAlt = "/Supplier/GetSupplierNews";
    //获取用户发布过的排行榜评论
    public final static String SupplierTagByCompanyId = "/Supplier/GetTagByCompanyID";
    //APP获取供应商支点评论榜
    public final static String SupplierAllRankShareInfo = "/Supplier/GetSupplierAllRankShareInfo";
    //APP提交供应商评论标签支援
    public final static String SupplierInsertUserSharTag = "/Supplier/InsertUserSharTag";
    //APP获取排行各分类排行榜
    public final static String SupplierSuppliersRank = "/Supplier/GetSuppliersRank";

    public final static String SupplierDailyRank = "/Supplier/DailyRank";
    //APP添加供应商评论标签(可多个)
    public final static String SupplierInsertSupplierShare = "/Supplier/InsertSupplierShare";

    /**
     * Same last segment, "GetAllCategory", as PurchaseGetAllCategory, but under "/Supplier/"
     * instead of "/PurchasInfo/", so the two values differ.
     */
    public final static String SupplierAllCategory = "/Supplier/GetAllCategory";
    //APP获取展示厅基本信息

    public final static String ShowRoomBaseInfoByCompanyId = "/ShowRoom/GeShowRoomBaseInfoByCompanyId";
    //APP获排行榜获取标签


    public final static String SupplierSetCompanyTag = "/Supplier/SetCompanyTag";
    //APP修改标签

    public final static String SupplierUpdateSupplierTag = "/Supplier/UpdateSupplierTag";

    public final static String SupplierPbomCategory = "/Supplier/GetPbomCategory";

    public final static String SupplierDeleteUserTag = "/Supplier/DeleteUserTag";

    /**
     * The V2 form of SupplierRegion. SupplierAllRegion is a third, separate path, and none of the
     * three equals another.
     */
    public final static String SupplierRegionV2 = "/Supplier/GetRegionV2";
    //判断是否搜索了搜索按钮

    public final static String SupplierHasSearchRight = "/Supplier/HasSearchRight";

    public final static String SupplierPbomChildCategory = "/Supplier/GetPbomChildCategory";
    //用户点赞

    public final static String SupplierInsertUserLikeSupplier = "/Supplier/InsertUserLikeSupplier";

    public final static String SupplierPbomCategorySort = "/Supplier/GetPbomCategorySort";
    //APP判断展厅是否显示搜索按钮

    public final static String SupplierHasVisitRight = "/Supplier/HasVisitRight";

    public final static String SupplierPbomShareInfo = "/Supplier/PbomShareInfo";
    //爱查看展厅联系方式权限

    public final static String SupplierCanViewContactInfo = "/Supplier/CanViewContactInfo";

    public final static String SupplierPbomCompanyList = "/Supplier/GetPbomCompanyList";
    //APP获取展厅联系信息

    public final static String SupplierShowRoomContactInfo = "/Supplier/GetShowRoomContactInfo";

    public final static String SupplierRecommendCompanyProduct = "/Supplier/GetRecommendCompanyProduct";

    public final static String SupplierCompanyMoreSearchCriteria = "/Supplier/GetCompanyMoreSearchCriteria";


    public final static String SupplierCompanyListBySearchKey = "/Supplier/GetCompanyListBySearchKey";

    /**
     * The identifier reads RankDetail while the literal ends in "RankDeatil"; the field carries
     * the literal.
     */
    public final static String SupplierNewRankDetail = "/Supplier/NewGetSuppliersRankDeatil";

    public final static String SupplierAddCompanyRankFavorite = "/Supplier/AddCompanyRankFavorite";

    public final static String SupplierAddVisitLog = "/Supplier/AddSupplierVisitLog";
    //排行列表页借口
    public final static String SupplierNewCompanyList = "/Supplier/GetNewCompanyList";
    /**
     * Equal to SupplierNewCompanyList just above: same literal, same interned String. Editing only
     * one of the two declarations makes them diverge without any warning from the compiler.
     */
    public final static String SupplierNewCompanyListCopy = "/Supplier/GetNewCompanyList";

    public final static String SupplierActivitySupportRankListV2 = "/Supplier/GetAppActivitySupportRankListV2";

    public final static String SupplierActivitySupportRankListByType = "/Supplier/GetAppActivitySupportRankListByType";

    /**
     * The literal ends in "SNSCombineSeach", while the next entry uses "SNSCombineByType"; the two
     * share the "/Supplier/SNSCombine" prefix, so prefix matching would not separate them.
     */
    public final static String SupplierSnsCombineSearch = "/Supplier/SNSCombineSeach";

    public final static String SupplierSnsCombineByType = "/Supplier/SNSCombineByType";


    //------------------------------------------------展厅-------------------------------------------------

    //APP新闻资讯
    public final static String SupplierNews = "/Supplier/GetSupplierNews";

    //APP获取展示厅高新技术专利列表
    public final static String ShowRoomPatentListByCompanyId = "/ShowRoom/GetPatentListByCompanyId";

    public final static String ShowRoomPatentById = "/ShowRoom/GetPatentById";

    //APP获取展示厅详细信息
    public final static String ShowRoomDetailByCompanyId = "/ShowRoom/GetShowRoomDetailByCompanyId";

    //APP获取展示厅产品列表
    public final static String ShowRoomProductListByCompanyId = "/ShowRoom/GetProductListByCompanyId";

    //APP获取展示厅生产行业
    public final static String ShowRoomProduction = "/ShowRoom/GetProduction";

    //APP获取展示厅供应商最新新闻
    public final static String ShowRoomNewProductById = "/ShowRoom/GetNewProductById";

    //APP获取展示厅供应商产品
    public final static String ShowRoomProductById = "/ShowRoom/GetProductById";

    //APP获取厂商设备
    public final static String ShowRoomEquipmentById = "/ShowRoom/GetEquipmentById";

    //APP获取展厅商标信息
    public final static String ShowRoomTrademark = "/ShowRoom/GetTrademark";

    //APP获得展示厅展示厅生产资质列表
    public final static String ShowRoomCertificateListByCompanyId = "/ShowRoom/GetCertificateListByCompanyId";

    //APP获取展示厅获奖荣誉列表
    public final static String ShowRoomSupplierHonorByCompanyId = "/ShowRoom/GetSupplierHonorByCompanyId";

    //APP添加展示厅增加观看统计
    public final static String ShowRoomAddRankReadLog = "/ShowRoom/AddRankReadLog";

    public final static String ShowRoomAddListReadLog = "/ShowRoom/AddListReadLog";

    public final static String ShowRoomGetFinancing = "/ShowRoom/GetFinancing";

    //APP获取展厅排名
    public final static String ShowRoomShareRank = "/ShowRoom/ShowRoomShareRank";

    /**
     * This literal and UserLikeVoteThumps spell the word "Thumps", while ShowRoomAddThumbs below
     * uses "Thumbs". Each field holds exactly the spelling shown.
     */
    public final static String ShowRoomCompanyThumps = "/ShowRoom/GetCompanyThumps";
    //APP展厅投票
    public final static String ShowRoomAddThumbs = "/ShowRoom/AddShowRoomThumbs";

    public final static String ShowRoomAddReadLog = "/ShowRoom/AddShowRoomReadLog";

    public final static String ShowRoomCompanyRemakeList = "/ShowRoom/GetCompanyRemakeList";

    public final static String ShowRoomAddOrDelCompanyRemake = "/ShowRoom/AddOrDelCompanyRemake";

    public final static String ShowRoomInsertCompanyContactSetting = "/ShowRoom/InsertCompanyContactSetting";

    public final static String ShowRoomHistoryShareholders = "/ShowRoom/GetHistoryShareholders";

    public final static String ShowRoomSoftwareCopyright = "/ShowRoom/GetSoftwareCopyright";

    public final static String ShowRoomPermissionIcbcc = "/ShowRoom/GetPermissionICBCC";

    public final static String ShowRoomSiteInfo = "/ShowRoom/GetSiteInfo";

    public final static String ShowRoomShareInfoByCompanyId = "/ShowRoom/GetShowRoomShareInfoByCompanyId";

    public final static String ShowRoomHistoryPunishIcbc = "/ShowRoom/GetHistoryPunishICBC";

    /**
     * Same value as ShowRoomProductListByCompanyId in the section above; both fields resolve to
     * one interned string.
     */
    public final static String ShowRoomProductListByCompanyIdAlt = "/ShowRoom/GetProductListByCompanyId";

    public final static String ShowRoomBidding = "/ShowRoom/GetBidding";

    public final static String ShowRoomJudgementDocument = "/ShowRoom/GetJudgementDocument";

    public final static String ShowRoomEquipmentListByCompanyId = "/ShowRoom/GetEquipmentListByCompanyId";

    public final static String ShowRoomPermissionCcecs = "/ShowRoom/GetPermissionCCECS";

    public final static String ShowRoomAnnouncementOfCourtSession = "/ShowRoom/GetAnnouncementOfCourtSession";

    public final static String ShowRoomPunishmentIcbc = "/ShowRoom/GetPunishmentICBC";

    /**
     * Same value as ShowRoomEquipmentListByCompanyId a few entries up; the two compare equal and
     * share one interned String.
     */
    public final static String ShowRoomEquipmentListByCompanyIdAlt = "/ShowRoom/GetEquipmentListByCompanyId";


    /**
     * Same value as ShowRoomCertificateListByCompanyId declared earlier in this section; a change
     * made to only one of them splits the two.
     */
    public final static String ShowRoomCertificateListByCompanyIdAlt = "/ShowRoom/GetCertificateListByCompanyId";

    public final static String ShowRoomPunishmentCcecs = "/ShowRoom/GetPunishmentCCECS";

    public final static String ShowRoomCertificateInfo = "/ShowRoom/GetCertificateInfo";

    public final static String ShowRoomTrading = "/ShowRoom/GetTrading";
    //-----------------------------------------------------积分商城--------------------------------------------------
    //APP获得产品列表
    public final static String ShopCommodities = "/Shop/Commodities";

    /**
     * Singular "/Shop/Commodity" is a separate path from ShopCommodities. Because
     * "/Shop/Commodities".startsWith("/Shop/Commodity") is true, as are ShopCommoditiesHit and
     * ShopCommoditiesByCategory, prefix matching would merge all four.
     */
    public final static String ShopCommodity = "/Shop/Commodity";
    //APP获取商品分类标签
    public final static String ShopCategories = "/Shop/Categories";
    //根据类别获取激活的发票抬头
    public final static String ShopGetInvoiceHead = "/Shop/GetInvoiceHead";
    //兑换商品
    public final static String ShopInvoice = "/Shop/Invoice";
    //获取兑换提示信息
    public final static String ShopAdvert = "/Shop/GetShopAdvert";
    //获取用户发票地址和纳税人识别号
    public final static String ShopInvoiceTips = "/Shop/InvoiceTips";
    //保存用户发票地址
    public final static String ShopSaveEmail = "/Shop/SaveEmail";

    public final static String ShopVipCategories = "/Shop/VipCategories";

    public final static String ShopMakeInvoice = "/Shop/MakeInvoice";

    public final static String ShopTaxNumber = "/Shop/TaxNumber";

    public final static String ShopCheck = "/Shop/Check";

    public final static String ShopEquityCardPrice = "/Shop/EquityCardPrice";

    public final static String ShopGetMyCommodityById = "/Shop/GetMyCommodityById";

    public final static String ShopVoiceList = "/Shop/GetVoiceList";

    public final static String ShopAddVoiceLog = "/Shop/AddVoiceLog";

    /**
     * Declared in the shop section and paired by name with ShopAddVoiceLog, but its path is under
     * "/AppLog/", so the pair reaches two different controllers.
     */
    public final static String AppLogAddAppUserOpenVoiceActionLog = "/AppLog/AddAppUserOpenVoiceActionLog";

    public final static String ShopCallBackVoiceLog = "/Shop/CallBackVoiceLog";

    /**
     * Like the AppLog entry above, an "/AppLog/" path placed beside its "/Shop/" counterpart,
     * ShopCallBackVoiceLog.
     */
    public final static String AppLogCallBackUserOpenVoiceActionLog = "/AppLog/CallBackAppUserOpenVoiceActionLog";

    public final static String ShopCommoditiesHit = "/Shop/CommoditiesHit";

    public final static String ShopCommoditiesByCategory = "/Shop/CommoditiesByCategory";

    public final static String ShopSubmitOrderFeedback = "/Shop/SubmitOrderFeedback";

    public final static String ShopCourseCollected = "/Shop/CourseCollected";

    public final static String ShopCourseInfo = "/Shop/ShopCourseInfo";

    //-------------------------------------名片夹----------------------------------------

    public final static String CardGetNewCard = "/Card/GetNewCard";
    //APP统计
    public final static String CardAddReadLog = "/Card/AddCardReadLog";
    //在线名片
    public final static String CardSearch = "/Card/Search";

    public final static String CardInfo = "/Card/Info";

    //名片夹- 名片分享
    public final static String CardShareInfo = "/Card/ShareInfo";

    /**
     * "Check" is the last segment of CardCheck, ShopCheck and UserCheck. Only the controller
     * prefix distinguishes them, so match on the whole string.
     */
    public final static String CardCheck = "/Card/Check";

    public final static String CardQrCodePageInfo = "/Card/GetCardQrCodePageInfo";

    public final static String CardGetMyCollectionCard = "/Card/GetMyCollectionCard";

    public final static String CardMySearch = "/Card/MyCardSearch";

    public final static String CardSubAccountsByCard = "/Card/GetSubAccountsByCard";

    public final static String CardNewPostMyCollectionCard = "/Card/NewPostMyCollectionCard";

    public final static String CardNewDeleteBusinessCardSend = "/Card/NewDeleteBusinessCardSend";

    public final static String CardCompanyApply = "/Card/CompanyApply";

    public final static String CardRebate = "/Card/RebateCard";
    //--------------------------------------------联系人---------------------------------

    public final static String ContactsList = "/Contacts/List";

    public final static String ContactsGetContactsCard = "/Contacts/GetContactsCard";

    /**
     * The literal writes the version as "_V2" with an underscore, as do UserNewNotificationV2 and
     * CardNewUpdateV2, while ArticleTagViewV2 and SupplierRegionV2 have no underscore. The
     * identifiers drop the underscore in every case, so copy the literal, not the field name, when
     * writing a new path.
     */
    public final static String ContactsCombineSearchV2 = "/Contacts/ContactsCombineSearch_V2";
    //--------------------------------------------评论---------------------------------

    public final static String CommentComment = "/Comment/Comment";

    /**
     * The capitalised "/Comment/..." entries from CommentComment through CommentByListType are
     * fixed literals, separate from the lowercase "/v%s/comment/..." templates at the top. For
     * example, CommentDelete is "/Comment/Delete" and needs no formatting, while CommentDeleteApi
     * needs a version and an id.
     */
    public final static String CommentAdd = "/Comment/Add";

    public final static String CommentDelete = "/Comment/Delete";

    public final static String CommentAddThumbsUp = "/Comment/AddThumbsUp";

    public final static String CommentCancelThumbsUp = "/Comment/CancelThumbsUp";

    public final static String CommentNotificationComment = "/Comment/NotificationComment";

    public final static String CommentChatRoom = "/Comment/ChatRoom";

    public final static String CommentVoteComment = "/Comment/VoteComment";

    public final static String CommentAddVoteComment = "/Comment/AddVoteComment";

    public final static String CommentByListType = "/Comment/CommentByListType";
    //--------------------------------------------采购---------------------------------
    //APP获取采购方果推荐列表
    public final static String PurchaseRecommendList = "/PurchasInfo/PurchaseInfoRecommendlist";

    /**
     * Every Purchase field in this class, here and in the user section, uses the "/PurchasInfo/"
     * prefix, which is spelled differently from the identifiers' "Purchase".
     */
    public final static String PurchaseGetAllCategory = "/PurchasInfo/GetAllCategory";
    //APP获取采购详情
    public final static String PurchaseInfoDetail = "/PurchasInfo/GetPurchaseInfoDetail";
    //APP新增采购信息
    public final static String PurchaseNewInsertPurchaseInfo = "/PurchasInfo/NewInsertPurchaseInfo";

    public final static String PurchaseInsertFeedback = "/PurchasInfo/InsertPurchaseFeedback";

    public final static String PurchaseCreateTrustApply = "/PurchasInfo/CreateTrustPuchaseApply";

    public final static String PurchaseTrustApplyInfo = "/PurchasInfo/GetTrustPuchaseApplyInfo";
    //获取采购分类
    public final static String PurchaseAllByCategoryId = "/PurchasInfo/GetAllPurchaseInfoByCategoryID";

    public final static String PurchaseApplyPassUserInfo = "/PurchasInfo/GetApplyPassReleateUserInfo";

    public final static String PurchaseMyReleaseList = "/PurchasInfo/MyPurchaseReleaseList";

    public final static String PurchaseCombineSearch = "/PurchasInfo/PurchasCombineSearch";

    public final static String PurchaseNewEdit = "/PurchasInfo/NewEditPurchaseInfo";

    public final static String PurchaseApplyList = "/PurchasInfo/PurchaseApplyList";

    public final static String PurchaseUpApplyIsRead = "/PurchasInfo/UpApplyPurchaseIsRead";

    public final static String PurchaseUploadRfnApply = "/PurchasInfo/UploadRFNApply";

    public final static String PurchaseUploadRfnPurchase = "/PurchasInfo/UploadRFNPuchase";

    public final static String PurchaseShareInfoByType = "/PurchasInfo/GetPurchaseShareInfoByType";
    //-------------------------------------------------------------------我的-------------------------------------

    public final static String UserNewNotification = "/User/NewNotification";

    /**
     * The "_V2" suffix sits inside the literal; the plain form is UserNewNotification just above,
     * and the two are distinct strings.
     */
    public final static String UserNewNotificationV2 = "/User/NewNotification_V2";

    /**
     * The literal ends in "NewEditByLoaction", while the identifier says Location; it also differs
     * from UserNewEdit in the user section, which has no location suffix.
     */
    public final static String UserNewEditByLocation = "/User/NewEditByLoaction";

    public final static String UserGetNotification = "/User/GetUserNotification";

    public final static String UserInfo = "/User/Info";

    public final static String UserAppMenuStatus = "/User/GetUserAppMenuStatus";

    public final static String UserWechatBindPhone = "/User/WechatBindPhone";

    public final static String UserWechatBindMail = "/User/WechatBindMail";
    //更新用户设备号

    public final static String UserSetRegistration = "/User/SetRegistration";

    public final static String UserSetAppMenuStatus = "/User/SetUserAppMenuStatus";
    //绑定手机

    public final static String UserBindPhone = "/User/BindPhone";

    public final static String UserBrowsingHistories = "/User/GetUserBrowsingHistories";
    //新增用户广播设置

    public final static String UserUpdateSettingMultipleUser = "/User/UpdateSettingMultipleUser";

    public final static String UserApplySeniorAccount = "/User/ApplySeniorAccount";

    public final static String UserIntegralGoods = "/User/GetUserIntegralGoods";

    public final static String UserGetAppUpdateLogs = "/User/GetAppUpdateLogs";

    public final static String UserAdvise = "/User/Advise";

    public final static String UserUnbindWechat = "/User/UnbindWechat";

    public final static String UserCompanyBarrage = "/User/CompanyBarrage";

    public final static String UserCompanyReadLog = "/User/GetUserCompanyReadLog";

    /**
     * The entries after this one mix the "/User/" and "/UserLike/" prefixes, so the identifier's
     * first word, User or UserLike, is the quickest guide to which controller a path reaches.
     */
    public final static String UserDeleteUser = "/User/DeleteUser";

    //邮箱验证码登录
    public final static String UserMailFastLogin = "/User/MailFastLogin";
    //验证短信验证码
    public final static String UserSmsCheckCode = "/User/SMSCheckCode";
    //获取单个数据文章等的点赞、收藏数据
    public final static String UserLikeArticleOperation = "/UserLike/ArticleOperation";
    //收藏、点赞
    public final static String UserLikeVoteThumps = "/UserLike/VoteThumps";
    //关注作者
    public final static String UserLikeAuthors = "/UserLike/Authors";
    //批量关注作者
    public final static String UserLikeBatchFollow = "/UserLike/BatchFollow";
    //关注标签
    public final static String UserLikeFollows = "/UserLike/Follows";

}
