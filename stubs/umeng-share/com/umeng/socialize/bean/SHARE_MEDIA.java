// Stand-in for Umeng Share's SHARE_MEDIA: the share platforms, each with the app that serves it (none for system shares).
package com.umeng.socialize.bean;

import java.util.Locale;

public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm"),
    WEIXIN_CIRCLE("com.tencent.mm"),
    QQ("com.tencent.mobileqq"),
    SINA("com.sina.weibo"),
    FACEBOOK("com.facebook.katana"),
    LINKEDIN("com.linkedin.android"),
    INSTAGRAM("com.instagram.android"),
    PINTEREST("com.pinterest"),
    TUMBLR("com.tumblr"),
    POCKET("com.ideashower.readitlater.pro"),
    FLICKR("com.yahoo.mobile.client.android.flickr"),
    FOURSQUARE("com.joelapenna.foursquared"),
    EVERNOTE("com.evernote"),
    YNOTE("com.youdao.note"),
    GOOGLEPLUS("com.google.android.apps.plus"),
    SMS(null),
    EMAIL(null),
    MORE(null);

    private final String mPackageName;

    SHARE_MEDIA(String packageName) {
        mPackageName = packageName;
    }

    /** The app that must be installed to share there, or null for the system's own share. */
    public String getPackageName() {
        return mPackageName;
    }

    public String getName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
