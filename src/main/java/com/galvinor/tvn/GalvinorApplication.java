/*
 * Configures process-wide libraries when the app starts and keeps its own record of live
 * activities. onCreate runs the setup in a fixed order: it publishes the static instance,
 * registers for activity lifecycle callbacks, sets up the image cache, data helpers and video
 * player, and then stops unless the stored privacy-consent flag is true. Analytics, push, crash
 * reporting and social sharing start only after that check. The lifecycle callbacks add each
 * created activity to activityStack and remove it on destroy, and the finish and top-activity
 * helpers read that same stack. A static block installs the default pull-to-refresh header and
 * footer.
 */
package com.galvinor.tvn;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import androidx.multidex.MultiDexApplication;

import cn.jiguang.api.JCoreInterface;
import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.facebook.FacebookSdk;
import com.galvinor.tvn.mainfragment.news.newsPlay.NewsPlayActivity;
import com.galvinor.tvn.widget.CustomFooter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import java.io.File;
import java.util.List;
import java.util.Stack;

import app.core.base.manager.AppManager;
import app.net.ApiServiceFactory;
import app.util.DataCache;
import app.util.UserInfoUtils;
import app.log.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.dueeeke.videoplayer.ijk.IjkPlayerFactory;
import com.dueeeke.videoplayer.player.VideoViewConfig;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class GalvinorApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {

    public String logTag = "GalvinorApplication";
    /**
     * Activities in creation order, newest last. Filled by onActivityCreated and emptied by
     * onActivityDestroyed or getTopActivity. It has no locking.
     */
    public Stack<Activity> activityStack;
    /**
     * Set in onCreate, so before that getInstance returns null and getContext throws.
     */
    public static GalvinorApplication instance;

    static {
        //重写加载刷新头
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // The header spinner takes the app blue from the resources of whichever context
                // builds the layout.
                return new MaterialHeader(context).setColorSchemeColors(context.getResources().getColor(R.color.text_color_blue));
            }
        });

        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                CustomFooter footer = new CustomFooter(context);
                // A finish duration of 0 removes the delay the layout waits after a load finishes,
                // so the footer does not hold its finished state.
                footer.setFinishDuration(0);
                return footer;
            }
        });
    }

    public GalvinorApplication() {
        activityStack = new Stack<>();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so the initializers below can already reach getInstance.
        instance = this;
        // Registered before any activity starts, so the stack sees every activity of this process.
        registerActivityLifecycleCallbacks(this);
        initAppManager();

        initPlaceholder();

        // Must run before any WebView is created in this process, which is why it comes this
        // early.
        setWebViewDataDirectorySuffix(this);
        initGlideCache(getCacheDir());

        // The API factory and DataCache get a context here, before DataCache is read below for the
        // privacy flag.
        ApiServiceFactory.getInstance().setContext(getApplicationContext());
        DataCache.context = getApplicationContext();
        LogUtils.configureLogging(false);

        initHttp();

        // Pre-initialisation is allowed before consent; full initialisation waits for the flag
        // check below.
        UMConfigure.preInit(this, getString(R.string.um_key), "");

        // Without stored consent (default false), onCreate ends here and none of the SDKs below
        // are started.
        if (!DataCache.getBooleanOrDefault("isAgreePrivacy", false)) {
            return;
        }
        initUmeng();
        // Push collection is authorised, but termination activity, smart push, debug output and
        // wake-up are switched off before JPushInterface.init runs.
        JCollectionAuth.setAuth(this, true);
        // 禁止极光推送SDK在APP终止后活动
        JCollectionAuth.enableAppTerminate(this, false);
        JPushInterface.setSmartPushEnable(this, false);
        JPushInterface.setDebugMode(false);
        JCoreInterface.setWakeEnable(this, false);
        JPushInterface.init(this);
        // 初始化SDK
        CrashReport.initCrashReport(getApplicationContext(), getString(R.string.bugly_app_id), false);
        // 错误上报关联（APP）用户
        CrashReport.setUserId(UserInfoUtils.getUserIdString());
        FacebookSdk.setAutoInitEnabled(true);
    }

    private void initPlaceholder() {
    }

    private void initHttp() {
        VideoViewManager.setConfig(VideoViewConfig.newBuilder().setPlayerFactory(IjkPlayerFactory.create()).build());
    }

    private void initAppManager() {
        AppManager.getInstance().init(getApplicationContext());
    }

    /**
     * 解决webview多进程问题
     */
    public void setWebViewDataDirectorySuffix(Context context) {
        // From API 28, WebView needs a separate data directory per process; on older versions
        // nothing is done.
        if (Build.VERSION.SDK_INT >= 28) {
            //获取当前进程名
            String processName = getCurrentProcessName(context);
            //设置要使用的数据目录隔离
            if (!"com.galvinor.tvn".equals(processName)) {
                //非主进程中设置
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    private void initGlideCache(File cacheDataDir) {
        // The disk cache lives in cacheDir/GlideCache. Existing contents are only measured and
        // logged, never cleared.
        File descFile = new File(cacheDataDir.getAbsolutePath() + File.separator + "GlideCache");
        if (!descFile.exists()) {
            descFile.mkdir();
        } else {
            File[] files = descFile.listFiles();
            // Sums the sizes of the entries directly in the folder. The log shows whole megabytes,
            // so 15,728,640 bytes prints 15.
            long dirLength = 0;
            for (File file : files) {
                dirLength += file.length();
            }

            Log.e(logTag, "files size: " + files.length + " dirLength: " + (dirLength / 1024 / 1024));
        }
        // The disk cache is capped at 10 MiB (10,485,760 bytes), and the memory cache gets an
        // eighth of the heap limit, so a 256 MiB heap gives 32 MiB. Glide.init has to precede the
        // first Glide use.
        Glide.init(this, new GlideBuilder().setDiskCache(new DiskLruCacheFactory("" + descFile.getAbsolutePath(), 10 * 1024 * 1024)).setMemoryCache(new LruResourceCache(Runtime.getRuntime().maxMemory() / 8)));
    }

    /**
     * 初始化第三方分享登录平台的key
     */
    private void initUmeng() {
        // 友盟sdk 设置分享、登录平台key
        UMConfigure.setLogEnabled(false);
        // Full analytics init with the same key as preInit; reached only after consent.
        UMConfigure.init(this, getString(R.string.um_key), "", UMConfigure.DEVICE_TYPE_PHONE, "");
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        // Both share platforms use the same FileProvider authority, which has to match the
        // provider declared for the app.
        PlatformConfig.setWXFileProvider("com.galvinor.tvn.fileprovider");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setQQFileProvider("com.galvinor.tvn.fileprovider");
        // AUTO lets the analytics SDK record page views from the activity lifecycle without manual
        // page calls.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * Compares each running process entry with the current pid. Returns null for a null context or
     * when no entry matches.
     */
    public String getCurrentProcessName(Context context) {
        if (context == null) return null;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procInfos = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo procInfo : procInfos) {
            if (procInfo.pid == android.os.Process.myPid()) return procInfo.processName;
        }
        return null;
    }

    /**
     * 获取Stack中activity的数量
     *
     * @return SIZE
     */
    public int getActivityCount() {
        return activityStack.size();
    }

    public static GalvinorApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        // Throws NullPointerException if called before onCreate has set instance.
        return instance.getApplicationContext();
    }

    /**
     * Finishes every tracked activity whose simple class name is not in the list; a null or empty
     * list finishes all of them. finish() only requests closing, and entries leave the stack later
     * in onActivityDestroyed, so the loop does not change the stack while it iterates.
     */
    public void finishActivitiesExcept(List<String> currentActivityList) {
        for (Activity activity : activityStack) {
            if (currentActivityList != null && !currentActivityList.isEmpty() && currentActivityList.contains(activity.getClass().getSimpleName())) {
                continue;
            }
            activity.finish();
        }
    }

    /**
     * Requests finish on every tracked activity. The stack empties as each onActivityDestroyed
     * arrives.
     */
    public void finishAllActivities() {
        for (Activity activity : activityStack) {
            Log.e(logTag, "removeActivity: " + activity.getLocalClassName());
            activity.finish();
        }
    }

    /**
     * Throws EmptyStackException when nothing is tracked. A finishing top activity is dropped and
     * the next one, or null if none is left, is returned, but only one entry is checked, so a
     * second finishing activity below it can still be returned.
     */
    public Activity getTopActivity() {
        Activity peak = activityStack.lastElement();

        if (peak.isFinishing()) {
            Log.e(logTag, "activity isFinishing: " + peak.getClass().getSimpleName());
            activityStack.remove(peak);
        }
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The contains check keeps one instance from being stacked twice.
        if (!activityStack.contains(activity)) {
            Log.e(logTag, "activity onActivityCreated: " + activity.getClass().getSimpleName());
            activityStack.add(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Log.e(logTag, "activity onActivityDestroyed: " + activity.getClass().getSimpleName());
        // When an activity whose simple name is WXEntryActivity is destroyed while
        // NewsPlayActivity.shareCompleted is true, NewsPlayActivity is started from it.
        if (activity.getClass().getSimpleName().equals("WXEntryActivity") && NewsPlayActivity.shareCompleted) {
            NewsPlayActivity.startNewsPlayActivity(activity);
        }
        // Removing an activity that is not in the stack does nothing, for example one that
        // getTopActivity already dropped.
        activityStack.remove(activity);
    }
}
