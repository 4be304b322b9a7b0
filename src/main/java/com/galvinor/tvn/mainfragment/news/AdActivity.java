/*
 * Displays a web page in a WebView for ad, push and shared links, adding a share button, payment
 * hand-off to external apps and fullscreen video. onCreate reads the URL, title and either an
 * AdvertisementEntity or a ShareInfoBean from the intent to fill the share fields, configures the
 * WebView and then loads the URL. The WebViewClient intercepts navigations: payment-app schemes go
 * to external apps, pages on the payment host get a Referer header, and URLs carrying inapp=1 open
 * native screens chosen by apptype and apptarget. The paying flag and payUrl link
 * shouldOverrideUrlLoading to onResume, and customView with customViewCallback link the chrome
 * client's fullscreen callbacks to onBackPressed.
 */
package com.galvinor.tvn.mainfragment.news;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvinor.tvn.MainActivity;
import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.AdvertisementEntity;
import com.galvinor.tvn.bean.ShareInfoBean;
import com.galvinor.tvn.login.LoginActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.EnterpriseRankDetailActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.EnterpriseSiftActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.VoteDetailActivity;
import com.galvinor.tvn.mainfragment.find.FindListDetailsActivity;
import com.galvinor.tvn.widget.StatusView;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

import app.share.ShareDialog2;
import app.util.UserInfoUtils;
import app.util.UrlUtils;

/**
 * 广告活动Activity
 */

public class AdActivity extends BaseActivity {

    public WebView webView;
    public String url;
    public String title;

    public boolean adFlag;//点击广告或推送的标志，如果为true按back返回mainActivity
    public boolean paying;//是否正在支付
    public String payUrl;//支付的url

    /**
     * Shows the loading state until page progress reaches 100.
     */
    public StatusView statusView;

    /**
     * Built lazily on the first share tap and then reused; it also receives permission results in
     * onRequestPermissionsResult.
     */
    public ShareDialog2 shareDialog;
    public String shareTitle;
    public String shareDescription;
    public String shareImage;
    public String shareLink;

    /**
     * Holds the page's fullscreen view; a non-null customView is what marks fullscreen mode for
     * onShowCustomView, onBackPressed and exitFullscreen.
     */
    public FrameLayout fullscreenContainer;
    public View customView;
    public WebChromeClient.CustomViewCallback customViewCallback;

    public AdvertisementEntity.ResponseDataBean adEntity;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);
        //判断传过来的intent对象是什么类型的数据
        url = getIntent().getStringExtra("URL");
        title = getIntent().getStringExtra("title");
        adFlag = getIntent().getBooleanExtra("ad_flag", false);

        // An ad entity takes priority for share data; the ShareInfoBean is read only when no ad
        // entity was passed, and with neither the share button stays hidden.
        adEntity = (AdvertisementEntity.ResponseDataBean) getIntent().getSerializableExtra("ad_entity");
        if (adEntity != null) {
            rightImage.setVisibility(View.VISIBLE);
            rightImage.setImageResource(R.mipmap.icon_share_new);
            shareLink = adEntity.getUrl();
            shareTitle = adEntity.getTitle();
            // The share image prefers fileName1's path and falls back to fileName2's; if both are
            // empty shareImage stays null.
            if (!TextUtils.isEmpty(adEntity.getFileName1().getPath())) {
                shareImage = adEntity.getFileName1().getPath();
            } else if (!TextUtils.isEmpty(adEntity.getFileName2().getPath())) {
                shareImage = adEntity.getFileName2().getPath();
            }
            shareDescription = adEntity.getDescription();
        } else {
            rightImage.setVisibility(View.GONE);
            ShareInfoBean shareInfoBean = getIntent().getParcelableExtra("share_info");
            if (shareInfoBean != null) {
                rightImage.setVisibility(View.VISIBLE);
                rightImage.setImageResource(R.mipmap.icon_share_new);
                shareLink = shareInfoBean.getLink();
                shareTitle = shareInfoBean.getTitle();
                shareImage = shareInfoBean.getImage();
                shareDescription = shareInfoBean.getDescription();
            } else {
                rightImage.setVisibility(View.GONE);
            }
        }
        // The intent title is shown until onPageFinished replaces it with the page's own title.
        if (!TextUtils.isEmpty(title)) {
            setTitleText(title);
        }
        webView = findViewById(R.id.activity_ad_webview);

        statusView = findViewById(R.id.activity_ad_status_view);

        fullscreenContainer = findViewById(R.id.activity_ad_frame_layout);

        statusView.setType(StatusView.StatusTypeEnum.LOADING);

        // Settings and clients are installed before the first load so that load already uses them.
        initWebView(); //初始化webView

        setupShareButton();//绑定事件

        webView.loadUrl(url);//加载网页


    }

    private void setupShareButton() {
        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });
    }

    /**
     * The dialog is constructed with the share data only once, so updateShareData runs on every
     * show to pass the current fields. Stat parameters are attached only when the intent carries a
     * non-empty shareSourceType.
     */
    private void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new ShareDialog2(this, shareTitle, shareDescription, shareLink, shareImage);
            if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("shareSourceType"))) {
                shareDialog.setStatParams(getIntent().getStringExtra("shareSourceType"), url);
            }
        }
        shareDialog.updateShareData(shareTitle, shareDescription, shareLink, shareImage);
        shareDialog.show();
    }

    private void initWebView() {
        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);  //支持js
        webSettings.setUseWideViewPort(true);
        // Mixed content mode exists only from API 21 onwards, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setPluginState(WebSettings.PluginState.ON);// 设置支持插件
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(false); // 不允许访问文件
        webSettings.setAllowContentAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);
        // 加快网页加载完成的速度，等网页执行完毕后再去加载图片
        webSettings.setBlockNetworkImage(true);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("xxAddActivity", "url---->" + url);
                // The last pay/submit URL is remembered so onResume can reload it after an
                // external payment app returns. A new pay/submit URL starts a new payment.
                if (url.contains("pay/submit")) {
                    payUrl = url;
                    paying = false;
                }
                try {
                    // Payment-app schemes are opened with ACTION_VIEW. While paying is true a
                    // repeated pay-scheme URL is swallowed so the external app is not launched
                    // twice; if no app can handle the URL, startActivity throws and the catch
                    // returns false so the WebView handles it itself.
                    if (url.startsWith("weixin://wap/pay?")) {
                        if (paying) {
                            return true;
                        } else {
                            Log.i("xxAddActivity", "进入微信支付");
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                            paying = true;
                            return true;
                        }
                    } else if (url.startsWith("alipays://")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return false;
                }
                // Pages on the payment host are loaded with an explicit Referer header, and
                // ignored once a payment is under way.
                if (url.contains("wx.tenpay.com")) {
                    if (paying) {
                        return true;
                    }
                    //设置header
                    Map<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put("Referer", "http://www.bagevent.com");
                    Log.i("xxAddActivity", "referer加载----->");
                    //加载
                    view.loadUrl(url, extraHeaders);
                } else {
                    // Any other URL has its query parsed, and inapp=1 marks an in-app link.
                    // Example: a link ending ?inapp=1&apptype=news&apptarget=42 opens
                    // NewsDetailActivity with articleId 42 instead of loading the page.
                    HashMap<String, String> params = UrlUtils.parseUrlParams(url);
                    boolean inApp = false;
                    inApp = params.get("inapp") != null && "1".equals(params.get("inapp"));
                    if (inApp) {
                        String type = params.get("apptype");
                        String target = params.get("apptarget");
                        // An in-app link missing either apptype or apptarget is consumed without
                        // loading anything.
                        if (type == null || target == null) {
                            return true;
                        }
                        // Numeric targets go through Integer.parseInt; a non-number such as
                        // apptarget=abc is logged and the navigation is still consumed. An apptype
                        // with no matching case does nothing.
                        try {
                        switch (type) {
                            case "news": {
                                Intent intent = new Intent(AdActivity.this, NewsDetailActivity.class);
                                intent.putExtra("articleId", Integer.parseInt(target));
                                startActivity(intent);
                                break;
                            }

                            case "companylist": {
                                Intent intent = new Intent(AdActivity.this, EnterpriseSiftActivity.class);
                                // The filter ids are passed as strings straight from the URL; any
                                // that are absent arrive as null.
                                intent.putExtra("categoryId", params.get("categoryId"));
                                intent.putExtra("provinceId", params.get("provinceId"));
                                intent.putExtra("cityId", params.get("cityId"));
                                startActivity(intent);
                                break;
                            }
                            case "institute":
                                // Reports need a logged-in user; otherwise the login screen opens
                                // with the source tag web_institude.
                                if (UserInfoUtils.isLoggedIn()) {
                                    Intent intent = new Intent(AdActivity.this, ReportDetailActivity.class);
                                    intent.putExtra("reportId", Integer.parseInt(target));
                                    startActivity(intent);
                                } else {
                                    LoginActivity.start(AdActivity.this, false, "web_institude");
                                }
                                break;
                            case "link": {
                                // A link target opens in a new AdActivity, so it gets its own
                                // screen and back handling.
                                Intent intent = new Intent(AdActivity.this, AdActivity.class);
                                intent.putExtra("URL", target);
                                startActivity(intent);
                                break;
                            }
                            case "autonews": {
                                Intent intent = new Intent(AdActivity.this, AutoNewsDetailActivity.class);
                                intent.putExtra("articleId", Integer.parseInt(target));
                                startActivity(intent);
                                break;
                            }
                            case "activity": {
                                Intent intent = new Intent(AdActivity.this, FindListDetailsActivity.class);
                                intent.putExtra("URL", target);
                                startActivity(intent);
                                break;
                            }
                            case "vote":
                                VoteDetailActivity.start(AdActivity.this, Integer.parseInt(target));
                                break;

                            case "rank":
                                EnterpriseRankDetailActivity.launch(AdActivity.this, Integer.parseInt(target));
                                break;
                        }
                        } catch (NumberFormatException e) {
                            Log.w("xxAddActivity", "invalid apptarget: " + target);
                        }
                        return true;
                    } else {
                        // Ordinary links load in this same WebView, and the method then reports
                        // the navigation as handled.
                        view.loadUrl(url);
                    }
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A non-empty page title replaces whatever title was shown before.
                String webViewTitle = view.getTitle();
                if (!TextUtils.isEmpty(webViewTitle)) {

                    setTitleText(webViewTitle);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onHideCustomView() {
                Log.i("adActivity", "onHideCustomView");
                exitFullscreen();
                super.onHideCustomView();
            }


            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // At 100 the status view is hidden and image loading, blocked in initWebView, is
                // switched back on.
                if (newProgress == 100) {
                    statusView.setVisibility(View.GONE);
                    webView.getSettings().setBlockNetworkImage(false);

                }

            }

            @Override
            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
                Log.i("adActivity", "onShowCustomView");
                // Only one custom view is shown at a time; a second request is refused at once
                // through its own callback.
                if (customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                customView = view;
                customViewCallback = callback;
                enterFullscreen(view);
                super.onShowCustomView(view, callback);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share results returning from other apps are passed on to UMShareAPI.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onBackPressed() {
        // Back is handled in order: leave fullscreen first, then go back in WebView history, then
        // for ad or push launches (adFlag) open MainActivity and finish, otherwise the default
        // back.
        if (customView != null) {
            exitFullscreen();
        } else {
            if (webView.canGoBack()) {
                webView.goBack();
            } else if (adFlag) {
                Intent intent = new Intent();
                intent.setClass(AdActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            } else {
                super.onBackPressed();
            }
        }

    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // The WebView is detached from its parent, stopped and stripped of its clients before
            // destroy, so no page callbacks reach the finishing activity.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
        // The share API's resources for this activity are released along with the WebView.
        UMShareAPI.get(this).release();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (shareDialog != null) {
            // Permission results reach the share dialog through EasyPermissions only once the
            // dialog has been created.
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, shareDialog);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // After returning from a payment app, the saved pay URL is reloaded once to show the result.
        // The paying flag is not cleared here.
        if (paying && payUrl != null) {
            if (webView != null) {
                Log.i("xxAddActivity", "支付返回,加载支付结果");
                webView.loadUrl(payUrl);
                payUrl = null;

            }
        }
    }

    private void enterFullscreen(View view) {
        webView.setVisibility(View.GONE);
        fullscreenContainer.setVisibility(View.VISIBLE);
        fullscreenContainer.addView(view);
        // Fullscreen switches to landscape, sets FLAG_FULLSCREEN and hides the title bar;
        // exitFullscreen reverses each of these steps.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setTitleBarVisible(false);
    }

    private void exitFullscreen() {
        // Returns at once unless fullscreen is active, so a second call from back handling or
        // onHideCustomView does nothing.
        if (customView == null) {
            return;
        }
        webView.setVisibility(View.VISIBLE);
        fullscreenContainer.removeAllViews();
        fullscreenContainer.setVisibility(View.GONE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setTitleBarVisible(true);
        customView = null;
        // customView is cleared before the callback is told the view is hidden, so
        // onShowCustomView will accept the next view.
        customViewCallback.onCustomViewHidden();
        customViewCallback = null;
    }

    //为每一个图片添加一个点击事件
    private void injectImageClickListener(WebView view) {
        // The script gathers the src of every img element into an array, then gives each image an
        // onclick that calls window.imagelistener.openImage with the clicked src and that array.
        String javascriptFun = "javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "var array = new Array(); " +
                "for(var j=0;j<objs.length;j++){ " +
                "array[j]=objs[j].src; " +
                "}" +
                "for(var i=0;i<objs.length;i++)  " +
                "{    " +
                "objs[i].onclick=function() " +
                "     " +
                "{          " +
                "window.imagelistener.openImage(this.src,array);" +
                "      }  " +
                "}" +
                "})()";
        // The script runs in the current page through a javascript: URL.
        view.loadUrl(javascriptFun);
    }

}
