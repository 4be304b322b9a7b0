/*
 * Holds a share page path template; String.format fills autoId, then commentId.
 */
package app.constant;

/**
 * 分享链接配置
 */

public class ShareUrls {
    public static final String SHARE_CAR_DETAIL_URL_FORMAT = "pages_buyCars/view/carsDetail?from=share&autoId=%s&commentId=%s";
}
