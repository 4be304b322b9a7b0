/*
 * Reads this app's version code and version name from the package manager through the application
 * context, and reads the device's Android id from secure settings.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.galvinor.tvn.GalvinorApplication;

public class AppUtil {
    /**
     * 获取程序 包的信息
     *
     * @return 当前的版本号
     */
    public static int getVersionCode() {
        PackageInfo packageInfo = null;
        try {
            // Looks up this app's own package info; the GET_CONFIGURATIONS flag does not affect
            // the version fields read from it.
            packageInfo = GalvinorApplication.getContext().getPackageManager().getPackageInfo(GalvinorApplication.getContext().getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
            return packageInfo.versionCode;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageInfo.versionCode;
    }

    /**
     * 获取程序 包的信息
     *
     * @return 当前的版本名称
     */
    public static String getVersionName() {
        PackageInfo packageInfo = null;
        try {
            // Same lookup as getVersionCode, reading versionName instead.
            packageInfo = GalvinorApplication.getContext().getPackageManager().getPackageInfo(GalvinorApplication.getContext().getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
            return packageInfo.versionName;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageInfo.versionName;
    }

    /**
     * Returns the ANDROID_ID secure setting through the given context's content resolver.
     */
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
