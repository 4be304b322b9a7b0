/*
 * Holds package names of common share and map apps, and checks whether a given package is
 * installed on the device.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class ThirdPartyApps {

    /**
     * These six share-app names are not final and can be reassigned at runtime, unlike the three
     * map package names below.
     */
    public static String facebookPkg = "com.facebook.katana";
    public static String wechatPkg = "com.tencent.mm";
    public static String qqPkg = "com.tencent.mobileqq";
    public static String timPkg = "com.tencent.tim";
    public static String linkedinPkg = "com.linkedin.android";
    public static String twitterPkg = "com.twitter.android";
    public static final String baiduMapPkg = "com.baidu.BaiduMap";
    public static final String amapPkg = "com.autonavi.minimap";
    public static final String tencentMapPkg = "com.tencent.map";

    /**
     * Returns true when the package manager finds the package and false when it throws
     * NameNotFoundException; other exceptions are not caught here.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

}
