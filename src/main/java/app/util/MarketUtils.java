package app.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class MarketUtils {

    /**
     * 打开应用市场
     */
    public static void openMarket(Context context, String pname) {
        try {
            Uri uri = Uri.parse("market://details?id=" + pname);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK lets a non-Activity context, such as the application context, start the
            // store activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            anfe.printStackTrace();
            Toast.makeText(context, "您的手机没有安装Android应用市场", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 打开腾讯应用宝
     */
    public static void openTencentMarket(Context context, String pname) {
        try {
            Uri uri = Uri.parse("market://details?id=" + pname);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Targets one fixed component of a single store, so a missing store raises
            // ActivityNotFoundException instead of falling back to another store; unlike
            // openMarket, no NEW_TASK flag is added.
            intent.setClassName("com.tencent.android.qqdownloader",
                    "com.tencent.pangu.link.LinkProxyActivity");
            context.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            anfe.printStackTrace();
            Toast.makeText(context, "您的手机没有安装应用宝", Toast.LENGTH_SHORT).show();
        }
    }

    public static ArrayList<String> getMarketPackages(Context context) {
        // Result order: resolved store packages first, in resolver order, then the known packages
        // not already found, in the order they are added below.
        ArrayList<String> marketPackages = new ArrayList<>();
        // 应用市场对应的包名;
        ArrayList<String> knownMarketPackages = new ArrayList<>();
        knownMarketPackages.add("com.xiaomi.market");
        knownMarketPackages.add("com.lenovo.leos.appstore");
        knownMarketPackages.add("com.oppo.market");
        knownMarketPackages.add("com.tencent.android.qqdownloader");
        knownMarketPackages.add("com.qihoo.appstore");
        knownMarketPackages.add("com.baidu.appsearch");
        knownMarketPackages.add("com.huawei.appmarket");
        knownMarketPackages.add("com.wandoujia.phoenix2");
        knownMarketPackages.add("com.hiapk.marketpho");
        knownMarketPackages.add("com.coolapk.market");
        knownMarketPackages.add("zte.com.market");
        knownMarketPackages.add("com.bbk.appstore");
        knownMarketPackages.add("com.meizu.mstore");
        knownMarketPackages.add("com.pp.assistant");
        knownMarketPackages.add("com.UCMobile");
        knownMarketPackages.add("com.sec.android.app.samsungapps");

        // Both early returns happen before the known list is appended, so a null context or no
        // resolved store gives an empty list, not the known packages.
        if (context == null) {
            return marketPackages;
        }
        Intent intent = new Intent();
        intent.setAction("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.APP_MARKET");
        List<ResolveInfo> resolveInfoList = context.getPackageManager()
                .queryIntentActivities(intent, 0);
        if (resolveInfoList == null || resolveInfoList.size() == 0) {
            return marketPackages;
        }
        int size = resolveInfoList.size();
        for (int i = 0; i < size; i++) {
            String pkgName = "";
            try {
                pkgName = resolveInfoList.get(i).activityInfo.packageName;
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(pkgName)) {
                marketPackages.add(pkgName);
            }
        }
        // Example: if only com.oppo.market resolves, removeAll drops it from the known list, and
        // the result is com.oppo.market followed by the other fifteen known packages; a package
        // resolved by two activities appears twice.
        knownMarketPackages.removeAll(marketPackages);
        marketPackages.addAll(knownMarketPackages);
        return marketPackages;
    }

    /**
     * Runs the same query and filtering as getMarketPackages but adds no known list, so only
     * stores found on the device are returned.
     */
    public static ArrayList<String> getInstalledMarkets(Context context) {
        ArrayList<String> marketPackages = new ArrayList<>();
        if (context == null) {
            return marketPackages;
        }
        Intent intent = new Intent();
        intent.setAction("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.APP_MARKET");
        List<ResolveInfo> resolveInfoList = context.getPackageManager()
                .queryIntentActivities(intent, 0);
        if (resolveInfoList == null || resolveInfoList.size() == 0) {
            return marketPackages;
        }
        int size = resolveInfoList.size();
        for (int i = 0; i < size; i++) {
            String pkgName = "";
            try {
                pkgName = resolveInfoList.get(i).activityInfo.packageName;
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(pkgName)) {
                marketPackages.add(pkgName);
            }
        }
        return marketPackages;
    }

    public static ArrayList<String> filterInstalledPackages(Context context,
            ArrayList<String> pkgNames) {
        ArrayList<String> packageNameList = new ArrayList<>();
        if (context == null) {
            return packageNameList;
        }
        if (pkgNames == null || pkgNames.size() == 0) {
            return packageNameList;
        }

        PackageManager pm = context.getPackageManager();
        // 获取已经安装的所有包名
        List<PackageInfo> packageInfo = pm.getInstalledPackages(0);
        int packageInfoSize = packageInfo.size();
        int pkgNameSize = pkgNames.size();
        // Output follows the order of pkgNames, and the break stops at the first installed match,
        // so a name repeated in pkgNames is also repeated in the result.
        for (int j = 0; j < pkgNameSize; j++) {
            for (int i = 0; i < packageInfoSize; i++) {
                String matchPackage = pkgNames.get(j);
                String pi = "";
                try {
                    pi = packageInfo.get(i).applicationInfo.packageName;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(pi) && pi.equals(matchPackage)) {
                    packageNameList.add(pi);
                    break;
                }
            }
        }
        return packageNameList;
    }

    public static void openMarketApp(Context context, String mAppPackage, String marketPackage) {
        try {
            String appPackage = mAppPackage;
            if (TextUtils.isEmpty(appPackage)) {
                return;
            }
            Uri uri = Uri.parse("market://details?id=" + appPackage);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // With a market package the intent goes only to that store; without one, Android picks
            // a handler or asks the user.
            if (!TextUtils.isEmpty(marketPackage)) {
                intent.setPackage(marketPackage);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
