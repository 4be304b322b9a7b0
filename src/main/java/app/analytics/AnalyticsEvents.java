/*
 * Defines event-name strings for analytics, in the same package as Analytics, whose onEvent
 * methods take such a name. They are grouped by screen or feature: bottom tabs, top header,
 * article detail, ads, user center, invoices, purchased reports, hot lists, search, car buying,
 * cards, rankings, purchasing, member area, news channels and enterprise pages. The string value
 * is what identifies an event, so a constant can be renamed freely, but changing a value starts a
 * separate event name.
 */
package app.analytics;

/**
 * Holds constants only; each is a static final String set from a literal, so Java copies its value
 * into every class that reads it, and an edited value reaches those classes only when they are
 * recompiled as well.
 */
public class AnalyticsEvents {

    //底部导航栏
    public static final String TABBAR_INFOMATION = "tabbar_infomation"; //"资讯"
    /**
     * Tab-bar values pair the tabbar_ prefix with a camelCase tab name, the same shape the
     * user-center and top-header groups use.
     */
    public static final String TABBAR_ACTIVITY = "tabbar_activity"; //"活动"
    /**
     * Five tab constants in all, one per bottom tab, each with the tab's label as its trailing
     * comment.
     */
    public static final String TABBAR_ENTERPRISE_LIBRARY = "tabbar_enterpriseLibrary"; //"企库"

    public static final String TABBAR_MALL = "tabbar_mall"; //"商城"
    public static final String TABBAR_USER_CENTER = "tabbar_userCenter"; //"个人中心"


    //top_header
    public static final String TOP_HEADER_MI_ENTERPRISE = "topHeader_MI_enterprise";
    /**
     * Nine values share the topHeader_MI_ prefix and differ only in the suffix, for example
     * topHeader_MI_project; keeping that prefix for a new header item of this kind lets all of
     * them be matched by one prefix.
     */
    public static final String TOP_HEADER_MI_PROJECT = "topHeader_MI_project";
    public static final String TOP_HEADER_MI_STUDY_CLUB = "topHeader_MI_studyClub";
    public static final String TOP_HEADER_MI_CLASS_ROOM = "topHeader_MI_classRoom";
    public static final String TOP_HEADER_MI_SALES_LIST = "topHeader_MI_salesList";
    public static final String TOP_HEADER_MI_ACTIVITY = "topHeader_MI_activity";
    public static final String TOP_HEADER_MI_MODEL_MATCHING = "topHeader_MI_modelMatching";
    public static final String TOP_HEADER_MI_INDUSTRIAL_PANORAMA = "topHeader_MI_industrialPanorama";
    public static final String TOP_HEADER_MI_INDUSTRIAL_LAYOUT = "topHeader_MI_industrialLayout";

    /**
     * These two header entries drop the MI_ part and put the item name directly after topHeader_.
     */
    public static final String TOP_HEADER_HOT_TOPIC = "topHeader_hotTopic"; //"热度榜"
    public static final String TOP_HEADER_AUTHOR_PUSH = "topHeader_authorPush"; //"作者荐"

    //新闻文章详情页 news_article
    public static final String NEWS_ARTICLE_COLLECTION = "news_articleCollection";  //新闻文章详情页 收藏点击
    /**
     * All six article-detail values start with news_article followed by the action, such as
     * news_articleShare for the share button.
     */
    public static final String NEWS_ARTICLE_COMMENTS = "news_articleComments";  //新闻文章详情页 评论
    public static final String NEWS_ARTICLE_PRAISE = "news_articlePraise";  //新闻文章详情页 点赞
    public static final String NEWS_ARTICLE_ADVERTISEMENT = "news_articleAdvertisement";  //新闻文章详情页 广告
    public static final String NEWS_ARTICLE_SHARE = "news_articleShare";  //新闻文章详情页 分享
    public static final String NEWS_ARTICLE_RELATED_ARTICLES = "news_articleRelatedArticles";  //新闻文章详情页  相关文章
    /**
     * Unlike the article-detail values above, this one has no article part, only news_ plus the
     * action.
     */
    public static final String NEWS_OPEN = "news_open";

    //活动签到

    public static final String ACTIVITY_SIGN_UP = "activity_signUp";

    //广告位点击 advertising

    public static final String ADVERTISING_APP_START = "advertising_appStart"; //启动页广告
    /**
     * Each ad-slot value is advertising_ plus a camelCase place name, one constant per slot where
     * an ad can be clicked.
     */
    public static final String ADVERTISING_BANNER = "advertising_banner"; //banner广告
    public static final String ADVERTISING_NEWS_LIST = "advertising_newsList"; //新闻列表广告
    public static final String ADVERTISING_USER_CENTER = "advertising_userCenter"; //个人中心广告


    //个人中心

    public static final String USER_CENTER_ALREADY_BOUGHT = "userCenter_alreadyBought"; //个人中心 已购报告
    /**
     * User-center values take the userCenter_ prefix with a camelCase feature name; the blank
     * lines only split them into visual runs.
     */
    public static final String USER_CENTER_FACEBACK = "userCenter_faceback"; //个人中心 意见反馈

    public static final String USER_CENTER_INVOICE_APPLY = "userCenter_invoiceApply"; //个人中心 发票申请
    public static final String USER_CENTER_MALL = "userCenter_mall"; //个人中心 组件魔方
    public static final String USER_CENTER_MEMBERS = "userCenter_members"; //个人中心 成员管理
    public static final String USER_CENTER_LIVE_ON_DATA = "userCetner_liveOnData"; //个人中心 直播回顾

    public static final String USER_CENTER_SIGN_IN = "userCenter_signIn"; //个人中心 签到

    //个人中心 企业名片
    public static final String USER_CENTER_MESSAGE = "userCenter_message"; //消息
    /**
     * The business-card section reuses the same userCenter_ prefix, so its events cannot be told
     * apart from the rest of the user center by prefix alone.
     */
    public static final String USER_CENTER_SETTING = "userCenter_setting"; //设置
    public static final String USER_CENTER_BUESS_CARD = "userCenter_buessCard"; //名片夹
    public static final String USER_CENTER_COMPANY = "userCenter_company"; //公司

    public static final String USER_CENTER_CARD_HOLDER = "userCenter_cardHolder"; //卡片夹
    public static final String USER_CENTER_VISITOR = "userCenter_visitor"; //访客
    public static final String USER_CENTER_FOOTPRINT = "userCenter_footprint"; //足迹
    public static final String USER_CENTER_NEWS = "userCenter_news"; //动态
    public static final String USER_CENTER_FREE_REPORT = "userCenter_freeReport"; //免费报告


    //开票申请
    public static final String INVOICE_APPLY_DETAIL_SHARE = "invoiceApplyl_detailShare"; //详情页_分享
    /**
     * Both invoice-application values share one prefix, ending in detailShare for sharing the
     * detail page and send for submitting.
     */
    public static final String INVOICE_APPLY_SEND = "invoiceApplyl_send"; //提交申请

    //已购报告
    public static final String ALREADY_BOUGHT_DETAIL = "alreadyBought_detail"; //进入详情
    /**
     * The three share variants keep the alreadyBought_detail_ stem and add the share channel, for
     * example alreadyBought_detail_wxShare.
     */
    public static final String ALREADY_BOUGHT_DETAIL_COPY_SHARE = "alreadyBought_detail_copyShare"; //详情页分享  复制链接
    public static final String ALREADY_BOUGHT_DETAIL_WX_SHARE = "alreadyBought_detail_wxShare"; //详情页分享  微信
    public static final String ALREADY_BOUGHT_DETAIL_EMAIL_SHARE = "alreadyBought_detail_emailShare"; //详情页分享  邮件

    //全部分类（热榜）
    public static final String ALL_CHECK_SHARE_BANNER = "all_check_share_banner"; //banner页面分享菜单
    /**
     * From here on several groups use underscore-separated lowercase values such as
     * all_check_search instead of camelCase; a new constant should follow the style of the group
     * it joins.
     */
    public static final String ALL_CHECK_SEARCH = "all_check_search";   //进入搜索
    public static final String ALL_CHECK_CATEGORY = "all_check_category"; //点击分类
    public static final String ALL_CHECK_SHARE_BTN = "all_check_share_btn"; //点击分享
    /**
     * The four list-item values share all_check_item_ and end with the list type: rank,
     * cyclopedia, video or recommend.
     */
    public static final String ALL_CHECK_ITEM_RANK = "all_check_item_rank"; //点击列表item——最热榜
    public static final String ALL_CHECK_ITEM_CYCLOPEDIA = "all_check_item_cyclopedia"; //点击列表item——百科
    public static final String ALL_CHECK_ITEM_VIDEO = "all_check_item_video"; //点击列表item——视频
    public static final String ALL_CHECK_ITEM_RECOMMEND = "all_check_item_recommend"; //点击列表item——推荐

    //搜索
    public static final String SEARCH_ALL = "search_all";   //全部
    /**
     * Search values are search_ plus one tab name per result category, eight in all counting
     * SEARCH_ALL.
     */
    public static final String SEARCH_ACTIVITY = "search_activity"; //活动
    public static final String SEARCH_ARTICLE = "search_article"; //文章
    public static final String SEARCH_VIDEO = "search_video";  //视频
    public static final String SEARCH_EN = "search_en";   //EN
    public static final String SEARCH_ENTERPRISE = "search_enterprise";   //企业
    public static final String SEARCH_REPORT = "search_report";   //报告
    public static final String SEARCH_SPECIAL_TOPIC = "search_specialTopic";   //专题

    // 购车 buy_car
    public static final String BUY_CAR_SIFT_PAGE = "buy_car_sift_page";   //筛选页
    /**
     * Car-buying values use buy_car_ followed by a page name, and the share events add _share
     * after that page name, as in buy_car_detail_share.
     */
    public static final String BUY_CAR_DETAIL_PAGE = "buy_car_detail_page";   //详情页
    public static final String BUY_CAR_CONFIG_PAGE = "buy_car_config_page";   //配置页
    public static final String BUY_CAR_HOME_SHARE = "buy_car_home_share";   //首页分享
    public static final String BUY_CAR_SIFT_SHARE = "buy_car_sift_share";   //筛选分享
    public static final String BUY_CAR_DETAIL_SHARE = "buy_car_detail_share";   //详情页分享
    public static final String BUY_CAR_CONFIG_SHARE = "buy_car_config_share";   //配置页分享
    /**
     * This one names the detail page's trim configuration entry, separate from both the
     * configuration page event and its share event.
     */
    public static final String BUY_CAR_DETAIL_CONFIG = "buy_car_detail_config"; //详情页车款配置

    //卡片
    public static final String CARD_EDITING = "card_editing"; //编辑
    /**
     * Card actions use card_ plus a single lowercase word.
     */
    public static final String CARD_FEEDBACK = "card_feedback"; //反馈
    public static final String CARD_SHARE = "card_share"; //分享

    //排行榜
    public static final String RANK_DETAIL_SHARE = "rank_detail_share";   //详情页分享
    /**
     * Ranking and purchasing events both end in the action, collect or share, after the page path.
     */
    public static final String RANK_DETAIL_COLLECT = "rank_detail_collect";   //详情页收藏

    //采购 purchase
    public static final String PURCHASE_MINE_PUBLISH_SHARE = "purchase_mine_publish_share";   //采购_我的发布分享
    /**
     * Purchasing values spell out the path mine, then the publish or applied list, then share.
     */
    public static final String PURCHASE_MINE_APPLIED_SHARE = "purchase_mine_applied_share";   //采购_我的申请分享

    // 投放看主页数据分析工具
    public static final String MAP_ALERT_CLICK = "map_alert_click";


    //会员专区
    public static final String MEMBERS_CENTER_INTERNAL = "membersCenter_internal";  //内参
    /**
     * Member-area values are membersCenter_ plus the entry name, six in all, ending with the more
     * entry.
     */
    public static final String MEMBERS_CENTER_SALES_REPORT = "membersCenter_salesReport";  //销量查询
    public static final String MEMBERS_CENTER_COURSE = "membersCenter_course";  //教材
    public static final String MEMBERS_CENTER_MALL = "membersCenter_mall";  //商城
    public static final String MEMBERS_CENTER_ACTIVITY = "membersCenter_activity";  //活动
    public static final String MEMBERS_CENTER_MORE = "membersCenter_more";  //更多


    //汽车品牌 channel_carCompanies
    public static final String CHANNEL_CAR_COMPANIES = "channel_carCompanies";

    //特色普通专题channel_specialTopic
    public static final String CHANNEL_SPECIAL_TOPIC = "channel_specialTopic";

    //行业 channel_industry
    public static final String CHANNEL_INDUSTRY = "channel_industry";
    // 原创 channel_original
    public static final String CHANNEL_ORIGINAL = "channel_original";
    // 内参 channel_internal
    public static final String CHANNEL_INTERNAL = "channel_internal";
    // 国头 channel_international
    public static final String CHANNEL_INTERNATIONAL = "channel_international";
    // 新闻视频 channel_video
    public static final String CHANNEL_VIDEO = "channel_video";

    // 快讯 chanel_newFlash
    public static final String CHANEL_NEW_FLASH = "chanel_newFlash";

    // EN channel_en
    public static final String CHANNEL_EN = "channel_en";

    /**
     * Placed among the channel values with the channel_ prefix but without a label comment of its
     * own.
     */
    public static final String CHANNEL_INTELLIGENT_SNATCHED = "channel_intelligentSnatched";

    //资讯 channel_headerTop
    public static final String CHANNEL_HEADER_TOP = "channel_headerTop";

    //新品 channel_newCars
    public static final String CHANNEL_NEW_CARS = "channel_newCars";

    //产业链 channel_supplyChain
    public static final String CHANNEL_SUPPLY_CHAIN = "channel_supplyChain";

    //数据 channel_data
    public static final String CHANNEL_DATA = "channel_data";

    // 研报 channel_report
    public static final String CHANNEL_REPORT = "channel_report";

    // 关注 channel_concern
    public static final String CHANNEL_CONCERN = "channel_concern";

    //栏目 channel_column
    public static final String CHANNEL_COLUMN = "channel_column";

    // 新能源 channel_newEnergy
    public static final String CHANNEL_NEW_ENERGY = "channel_newEnergy";

    //新技术 channel_newTechnology
    public static final String CHANNEL_NEW_TECHNOLOGY = "channel_newTechnology";

    //重磅采访 channel_heightInterview
    public static final String CHANNEL_HEIGHT_INTERVIEW = "channel_heightInterview";

    // 上市公司 channel_listedCompany
    public static final String CHANNEL_LISTED_COMPANY = "channel_listedCompany";

    //C-TALK channel_CTalk
    public static final String CHANNEL_C_TALK = "channel_CTalk";

    //焦点头条列表 custom_headline_list
    public static final String CUSTOM_HEADLINE_LIST = "custom_headline_list";

    //焦点头条 banner custom_headline_banner
    public static final String CUSTOM_HEADLINE_BANNER = "custom_headline_banner";


    //专题adverte

    public static final String ENTERPRISE_ADVERTE_1 = "enterprise_adverte_1"; //一级页面
    /**
     * The enterprise ad values differ only in the trailing level number, 1 through 5; levels 4 and
     * 5 have no label comment.
     */
    public static final String ENTERPRISE_ADVERTE_2 = "enterprise_adverte_2"; //二级页面
    public static final String ENTERPRISE_ADVERTE_3 = "enterprise_adverte_3"; //三级页面
    public static final String ENTERPRISE_ADVERTE_4 = "enterprise_adverte_4";
    public static final String ENTERPRISE_ADVERTE_5 = "enterprise_adverte_5";


    //enterprise home
    public static final String ENTERPRISE_HOME = "enterprise_home";
    /**
     * Enterprise home actions extend the enterprise_home stem with an underscore and a camelCase
     * action, for example enterprise_home_callUs.
     */
    public static final String ENTERPRISE_HOME_SHARE = "enterprise_home_share";
    public static final String ENTERPRISE_HOME_CALL_US = "enterprise_home_callUs";
    public static final String ENTERPRISE_HOME_CONTACT_US = "enterprise_home_contactUs";
    public static final String ENTERPRISE_HOME_COLLECTION = "enterprise_home_collection";
    public static final String ENTERPRISE_HOME_SEND_CARD = "enterprise_home_sendCard";

    /**
     * The last three enterprise values drop the home part and sit directly under enterprise_.
     */
    public static final String ENTERPRISE_NATIONAL = "enterprise_national"; //"全国"
    public static final String ENTERPRISE_OPEN_SENIOR_ACCOUNT = "enterprise_openSeniorAccount"; //"开通优质账号"
    public static final String ENTERPRISE_SCREENING = "enterprise_screening"; //"筛选"
}
