// Stand-in for Umeng Share's PlatformConfig: keeps the file providers through which shared images are handed to other apps.
package com.umeng.socialize;

public class PlatformConfig {
    static String sWXFileProvider;
    static String sQQFileProvider;

    /** The app id and secret are only for the WeChat SDK, which is not here. */
    public static void setWeixin(String appId, String appSecret) {
    }

    /** The app id and key are only for the QQ SDK, which is not here. */
    public static void setQQZone(String appId, String appKey) {
    }

    public static void setWXFileProvider(String authority) {
        sWXFileProvider = authority;
    }

    public static void setQQFileProvider(String authority) {
        sQQFileProvider = authority;
    }
}
