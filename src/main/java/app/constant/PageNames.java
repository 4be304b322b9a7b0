/*
 * Holds page identifiers as String constants and eight numbered int type values, all compile-time
 * constants that get inlined into the classes that read them.
 */
package app.constant;

/**
 * 页面名称
 */
public class PageNames {
    /**
     * Page name strings are matched exactly and case-sensitively, so each must be reproduced
     * character for character wherever it is compared.
     */
    public static final String NEWS_FLASH_VOICE = "NewsFlashVoice";
    public static final String YZ_VOICE = "YzVoice";

    /**
     * TYPE_n holds exactly n, for n from 1 to 8; as distinct int constants, all eight can label
     * separate cases of one switch.
     */
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;
    public static final int TYPE_8 = 8;

    /**
     * The detail, advert and other page names below are independent values written in PascalCase;
     * their order here carries no meaning.
     */
    public static final String ARTICLE_DETAIL = "ArticleDetail";
    public static final String TOPIC_DETAIL = "TopicDetail";
    public static final String HOT_SPOT_ARTICLE_DETAIL = "HotSpotArticleDetail";
    public static final String NEWS_FLASH_DETAIL = "NewsFlashDetail";
    public static final String ARTICLE_TAG_DETAIL = "ArticleTagDetail";
    public static final String AUTHOR_INFO = "AuthorInfo";
    public static final String SHOW_ROOM = "ShowRoom";
    public static final String SUPPLIER_SEARCH = "SupplirSearch";
    public static final String COMPANY_RANK_DETAIL = "CompanyRankDetail";
    public static final String PBOM_DETAIL = "PbomDetail";
    public static final String COMPANY_SELECT_SHARE = "CompanySelectShare";
    public static final String PURCHASE_DETAIL = "PurchaseDetail";
    public static final String CARD_DETAIL = "CardDetail";
    public static final String ACTIVITY_SCHEDULE = "ActivtySchedule";
    public static final String ACTIVITY_DETAIL = "ActivityDetail";
    public static final String SHOP_HOME = "ShopHome";
    public static final String INVOICE_DETAIL = "InvoiceDetail";
    public static final String MY_COMMODITY_DETAIL = "MyCommodityDetail";
    public static final String COMPANY_TAG = "CompanyTag";
    public static final String MY_EXCHANGE_REPORT_DETAIL = "MyExchangeReportDetail";
    public static final String LIVE_ANNEX_DETAIL = "LiveAnnexDetail";
    public static final String SUPPLIER_PRODUCT_DETAIL = "SupplierProductDetail";
    public static final String MY_EXCLUSIVE_SHOW_ROOM_POSTER = "MyExclusiveShowRoomPoster";
    /**
     * The three ADVERT values end in the same word and differ only in their leading words.
     */
    public static final String LAUNCH_ADVERT = "LaunchAdvert";
    public static final String HOME_RECOMMEND_ADVERT = "HomeRecommendAdvert";
    public static final String HOME_BANNER_ADVERT = "HomeBannerAdvert";
}
