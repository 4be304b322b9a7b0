/*
 * Gathers String keys and int codes as public static final compile-time constants; callers match
 * them by exact value, not by name. Because javac inlines such constants into every class that
 * reads them, a changed value takes effect in a user only once that user is recompiled. Several
 * names share one value, so reads and writes through either name meet the same entry.
 */
package app.constant;

/**
 * 接口Key集合
 *
 */

public class ParamKeys {
    /**
     * String values mix camelCase, snake_case and upper case; string matching is case-sensitive,
     * so each must be used exactly as written here.
     */
    public static final String IS_MEMBER = "isMember";
    public static final String ADD_MILEAGE = "add_mileage";
    public static final String COMPLETE_USERINFO_IN_FIVE_HOUR = "complete_userinfo_in_five_hour";
    public static final String PRODUCT_CASE_SHARE = "product_case_share";
    /**
     * CODE_ constants are plain int values whose names repeat their numbers; CODE_11007 and
     * CODE_11007_2 further down both hold 11007, so they compare equal and cannot both be case
     * labels of one switch.
     */
    public static final int CODE_11007 = 11007;
    public static final String ID_EMPLOYEE = "idEmployee";
    public static final String TAG_LIST_VIDEO = "tag_list_video";
    public static final String MY_EXCLUSIVE_POSTER = "myExclusivePoster";
    public static final int CODE_1006 = 1006;
    public static final String DIALOG_DISMISS_TIME_STAMP = "dialogDismissTimeStamp";
    /**
     * The TAG_VIDEO_ values all start with tag_video_ in snake_case, while TAG_ID and TAG_NAME
     * further down use camelCase tagId and tagName.
     */
    public static final String TAG_VIDEO_CHANNEL = "tag_video_channel";
    public static final String GET_BOTTOM_TAB_INFO = "get_bottom_tab_info";
    /**
     * CODE_1005 through CODE_1009 are scattered through the class rather than grouped; their order
     * here has no effect.
     */
    public static final int CODE_1007 = 1007;
    public static final String SHARE_SOURCE_TYPE = "shareSourceType";
    public static final String ENTRANCE_TYPE = "entranceType";
    public static final String CATEGORY_ID = "categoryId";
    public static final int CODE_1008 = 1008;
    public static final String PROVINCE_ID = "provinceId";
    /**
     * Unlike most keys here, this value is written in upper case and equals the constant's own
     * name.
     */
    public static final String ACTION_USER_BIND_PHONE = "ACTION_USER_BIND_PHONE";
    public static final String LOGIN_USER_ID = "loginUserId";
    public static final String USER_LOGIN = "user_login";
    public static final String CITY_ID = "cityId";
    public static final String SHOW_INPUT = "showInput";
    public static final int CODE_1085 = 1085;
    public static final int CODE_1009 = 1009;
    public static final String SEARCH_KEY = "searchKey";
    public static final String QR_CODE_PATH = "qrCodePath";
    public static final String HAD_SHOW_VIP_DIALOG = "hadShowVipDialog";
    public static final String IS_SHOW_PRIVACY_DIALOG = "isShowPrivacyDialog";
    public static final String MEMBER_TYPE = "memberType";
    public static final String ACTIVITY_ID = "activityId";
    public static final String IS_SHOW_ARTICLE_LOADING = "isShowArticleLoading";
    public static final String IS_AGREE_PRIVACY = "isAgreePrivacy";
    public static final String PURCHASE_ID = "purchaseId";
    public static final String SEND_MESSAGE_CODE_REASON = "sendMessageCodeReason";
    public static final String SELF_POSITION = "selfPosition";
    public static final String EXCHANGE_TO_HEADLINE = "exchange_to_headline";
    public static final String EDIT = "edit";
    public static final String IS_SHOW_COLLECTION = "isShowCollection";
    public static final String SOURCE_TYPE = "sourceType";
    public static final String SHARE_INFO = "share_info";
    public static final String CATEGORY_NAME = "categoryName";
    public static final int CODE_9998 = 9998;
    public static final String ORDER_ID = "orderId";
    public static final String TITLE = "title";
    public static final String AUTO_MODEL = "autoModel";
    public static final String IS_EN = "isEn";
    public static final String OPEN_CARD = "openCard";
    /**
     * This value is a file name ending in .apk rather than a key-like word; anything built from it
     * uses exactly this text.
     */
    public static final String APK_FILE_NAME = "ExampleApp.apk";
    public static final String ACTION_FROM = "actionFrom";
    public static final String PURCHASE_TYPE = "purchaseType";
    public static final String IMPROVE_INFO = "improveInfo";
    public static final String SEARCH_TYPE = "searchType";
    public static final String VIDEO_URL = "videoUrl";
    public static final String ENTERPRISE_FRAGMENT = "enterprise_fragment";
    public static final String LAST_WEL_TIME_STAMP = "lastWelTimeStamp";
    public static final String REPORT_ID = "reportId";
    public static final String CATEGORY_VALUE = "categoryValue";
    public static final String ENTERPRISE_COLLECTION = "enterprise_collection";
    public static final String LAST_ENTER_TIME_STAMP = "lastEnterTimeStamp";
    public static final String COMPANY_ID = "companyId";
    public static final String SELECT_ENTERPRISE_FINISH = "select_enterprise_finish";
    public static final String ENTERPRISE_SEARCH = "enterprise_search";
    /**
     * The value is upper-case URL, so it does not match a lowercase url key.
     */
    public static final String URL = "URL";
    public static final String PLAY_SETTING_TYPE = "playSettingType";
    public static final String TAG_VIDEO_HEAD_LINE = "tag_video_headLine";
    public static final String ADVANCE_SELECT_ENTERPRISE_LIST = "advance_select_enterprise_list";
    public static final String HAD_SHOW_NOTIFICATION_DIALOG = "hadShowNotificationDialog";
    public static final String HEAT_MAP_VERSION = "heatMapVersion";
    public static final String TO_NEXT_PAGE = "toNextPage";
    public static final String ACTION_TYPE = "actionType";
    public static final String HEAT_MAP_LIST = "heatMapList";
    public static final String CLIENT_VALUE = "clientValue";
    public static final String TAG_VIDEO_FOCUS = "tag_video_focus";
    public static final String ACTION_ID = "actionId";
    public static final String TAG_VIDEO_DATA = "tag_video_data";
    public static final String LOGIN_PHONE = "login_phone";
    public static final String ENTERPRISE_INTRODUCE = "enterpriseIntroduce";
    public static final String CANCEL_SELECT = "cancelSelect";
    public static final String TAG_VIDEO_ORDINARY = "tag_video_ordinary";
    public static final String LOGIN_ACCOUNT = "login_account";
    public static final String KEY_WORDS = "keyWords";
    public static final String IS_NEED_ROBOT_TEST = "isNeedRobotTest";
    public static final String AREA_ID = "areaId";
    public static final String LOGIN_TYPE = "login_type";
    public static final String TAG_ID = "tagId";
    public static final String IS_VOICE_CODE = "isVoiceCode";
    /**
     * CODE_ONE and ONE further down both hold 1, as TWO holds 2; either name yields the same int.
     */
    public static final int CODE_ONE = 1;
    public static final String TAG_NAME = "tagName";
    public static final String IS_NEW_USER = "isNewUser";
    public static final String CURRENT_ENVIRONMENT = "current_environment";
    public static final String EDIT_ADDRESS = "edit_address";
    public static final String IS_HORIZONTAL_MARGIN = "isHorizontalMargin";
    public static final String TAG_COMPANY_IDS = "tagCompanyIds";
    public static final String PHONE = "phone";
    public static final String MINE_EMAIL_REGISTER = "mine_email_register";
    /**
     * CODE_1100, CODE_11001 and CODE_10101 differ only in the count and placement of their digits,
     * so the intended one should be checked by value.
     */
    public static final int CODE_1100 = 1100;
    public static final int CODE_11001 = 11001;
    public static final int CODE_10101 = 10101;
    public static final String OTHER_CARD_TYPE = "'other_card_type'";
    public static final String IS_FIRST_COLLECT = "isFirstCollect";
    public static final String IS_SHOW_BOTTOM = "isShowBottom";
    public static final int CODE_1001 = 1001;
    /**
     * USER_ID_2 and USER_ID below carry the same text, userId; the _2 suffix gives a second name
     * to an existing value, not a different key. The same holds for PROVINCE_ID_2, CITY_ID_2,
     * CATEGORY_NAME_2, CATEGORY_ID_2 and IMPROVE_INFO_2.
     */
    public static final String USER_ID_2 = "userId";
    public static final String INTENT_TYPE = "intentType";
    public static final String TAG_ENTERPRISE_LIST = "tag_enterprise_list";
    public static final String CARD_TYPE = "cardType";
    /**
     * Same value as CODE_11007 above; an equality test against either name gives the same answer.
     */
    public static final int CODE_11007_2 = 11007;
    public static final String TAB_FLAG_NEWS = "tab_flag_news";
    public static final int CODE_11002 = 11002;
    public static final int CODE_1005 = 1005;
    public static final String ENTERPRISE_NAME = "enterprise_name";
    public static final String IS_SELECT_MODE = "is_select_mode";
    public static final String TAB_NEWS_RE_TOP_CLICK = "tab_news_re_top_click";
    public static final String RESPONSE_CODE = "responseCode";
    public static final String ENTERPRISE_ID = "enterprise_id";
    public static final String SHARE_ID = "shareId";
    public static final String ALBUM_ID = "albumId";
    public static final String RESPONSE_DATA = "responseData";
    /**
     * Duplicates PROVINCE_ID; two String case labels with equal values in one switch would not
     * compile, so only one of these names can label a branch.
     */
    public static final String PROVINCE_ID_2 = "provinceId";
    /**
     * Value is the upper-case form of the name itself, unlike the neighbouring camelCase keys.
     */
    public static final String IS_COLLECT_APPLICATION_INSTALL_LIST = "IS_COLLECT_APPLICATION_INSTALL_LIST";
    public static final String SCROLL_TO_COMMENT = "scrollToComment";
    public static final String RESPONSE_MESSAGE = "responseMessage";
    /**
     * Same text as CITY_ID; writing through one and reading through the other reaches one entry.
     */
    public static final String CITY_ID_2 = "cityId";
    public static final String IS_OPEN_BARRAGE = "isOpenBarrage";
    public static final String SHOW_VIDEO_POPUP = "showVideoPopup";
    /**
     * Despite its name this is a String key whose text is integerValue; the type of whatever is
     * stored under it is set elsewhere.
     */
    public static final String INTEGER_VALUE = "integerValue";
    public static final String ADDRESS = "address";
    public static final String READ_COUNTS = "readCounts";
    public static final String SWITCH_CHANNEL = "switch_channel";
    public static final String MODIFY_BIND_PHONE = "modify_bind_phone";
    public static final String CHANNEL_ID = "channelId";
    public static final String PROVINCE_CITY_NAME = "provinceCityName";
    public static final String CHECK_USER_INFO_COMPLETE_TIME_STAMP = "checkUserInfoCompleteTimeStamp";
    public static final String CLASS_ID = "classId";
    public static final int CODE_1102 = 1102;
    public static final String PS_SENIOR_NAME = "ps_senior_name";
    public static final String IDENTIFY_VALUE = "identifyValue";
    public static final String BEAN = "bean";
    public static final String PROVINCE = "province";
    public static final String PS_SENIOR_COMPANY = "ps_senior_company";
    public static final String EXPORT_VALUE = "exportValue";
    public static final String CITY = "city";
    public static final String USER_INFO = "userInfo";
    public static final String PS_SENIOR_DEPARTMENT = "ps_senior_department";
    public static final String FUND_VALUE = "fundValue";
    /**
     * Same value as USER_ID_2 above.
     */
    public static final String USER_ID = "userId";
    public static final int CODE_1103 = 1103;
    public static final String LIMIT_YEAR_VALUE = "limitYearValue";
    public static final String PS_SENIOR_JOBTITLE = "ps_senior_jobtitle";
    public static final String IS_NEW_COMPANY = "isNewCompany";
    public static final String SIGN_SUCCESS_TIME = "signSuccessTime";
    public static final String PS_SENIOR_PHONE = "ps_senior_phone";
    public static final String COMPANY_TYPE_VALUE = "companyTypeValue";
    /**
     * ONE and TWO hold 1 and 2; ONE equals CODE_ONE, so the two are interchangeable in
     * comparisons.
     */
    public static final int ONE = 1;
    public static final String IS_FROM_ENTERPRISE_INDEX = "isFromEnterpriseIndex";
    public static final String PS_SENIOR_EMAIL = "ps_senior_email";
    public static final String SELECT_WITHOUT_DEFAULT = "selectWithoutDefault";
    public static final String REPORT_TYPE = "reportType";
    public static final int TWO = 2;
    public static final String HOT_SEARCH_KEY_WORDS = "hotSearchKeyWords";
    public static final String SHOW_CONTACT = "showContact";
    public static final String IS_NEED_REFRESH = "isNeedRefresh";
    public static final String EMAIL = "email";
    public static final String HOT_SEARCH_LIST = "hotSearchList";
    public static final String HIDE_OPERATE = "hideOperate";
    public static final String SHOP_URL = "shop_url";
    public static final String ARTICLE_ID = "articleId";
    /**
     * CODE_1000 holds 1000; like the other CODE_ constants, its meaning is fixed only by the code
     * that compares against it.
     */
    public static final int CODE_1000 = 1000;
    public static final String SHARE_USER_ID = "shareUserId";
    public static final String AUTHOR_ID = "authorId";
    public static final String ORDER_URL = "order_url";
    public static final String IS_NEED_LOAD_MORE = "isNeedLoadMore";
    /**
     * The BOTTOM_TAB_ values are snake_case; a camelCase spelling such as bottomTabTitle would
     * address a different entry.
     */
    public static final String BOTTOM_TAB_VERSION = "bottom_tab_version";
    public static final String AD_FLAG = "ad_flag";
    public static final String TYPE = "type";
    /**
     * Same text as CATEGORY_NAME.
     */
    public static final String CATEGORY_NAME_2 = "categoryName";
    public static final String BOTTOM_TAB_TEXT_COLOR_SELECTED = "bottom_tab_text_color_selected";
    public static final String AD_ENTITY = "ad_entity";
    /**
     * Same text as CATEGORY_ID.
     */
    public static final String CATEGORY_ID_2 = "categoryId";
    public static final String BOTTOM_TAB_TEXT_COLOR_UNSELECTED = "bottom_tab_text_color_unselected";
    public static final String COURSE_STATISTICS = "course_statistics";
    public static final String EXCHANGE_ID = "exchangeId";
    public static final String COMMODITY_ID = "commodityId";
    public static final String MEMBER_CENTER_DATA_INTERFACE = "member_center_data_interface";
    public static final String BOTTOM_TAB_TITLE = "bottom_tab_title";
    public static final String COMMODITY_NAME = "commodityName";
    public static final String EXCHANGE = "exchange";
    public static final String ALREADY_BUY = "alreadyBuy";
    public static final String RECOMMEND_SWITCH_STATE = "recommend_switch_state";
    public static final String GOODS_TYPE = "goodsType";
    public static final String VIRTUAL_FILE_PATH = "virtualFilePath";
    public static final String SOURCE_FROM = "sourceFrom";
    public static final String IS_HOT_TOPIC_ARTICLE = "isHotTopicArticle";
    public static final int CODE_1122 = 1122;
    public static final String LOGO = "logo";
    public static final String LIVE_ID = "liveId";
    /**
     * HOT_TOPIC_ID is camelCase while HOT_TOPIC_TAG below is snake_case, so the two differ in
     * style even though their names look parallel.
     */
    public static final String HOT_TOPIC_ID = "hotTopicId";
    public static final String ID = "id";
    public static final String GOODS_DETAIL_URL = "goods_detail_url";
    public static final String SHARE_DESCRIBE = "shareDescribe";
    public static final String HOT_TOPIC_TAG = "hot_topic_tag";
    public static final String PERSON_INFO = "person_info";
    /**
     * Same text as IMPROVE_INFO.
     */
    public static final String IMPROVE_INFO_2 = "improveInfo";
    public static final String IS_NEED_TO_IMPROVE_USER_INFO_WHEN_LOGIN_SUCCESS = "isNeedToImproveUserInfoWhenLoginSuccess";
    /**
     * Nothing in this class depends on the order of its constants, so new entries can go anywhere.
     */
    public static final String MEETING_FILE_ID = "meetingFileId";
}
