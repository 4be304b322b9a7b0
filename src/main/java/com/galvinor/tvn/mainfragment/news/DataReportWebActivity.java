/*
 * Opens a WebView page whose title, URL and source tag come from the intent that startPage builds.
 * For the "dataService" source, the current user ID is added to the URL as a uid query parameter
 * before loading. The activity itself is exposed to the page's JavaScript as "android", so the
 * page can close this screen or ask for a native SeniorApplyDialog. The page always loads from the
 * network, never from the cache.
 */
package com.galvinor.tvn.mainfragment.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.dialog2.SeniorApplyDialog;
import app.util.Logger;
import app.util.UserInfoUtils;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;

/**
 * 数据报告中转h5界面
 */
public class DataReportWebActivity extends BaseActivity  {

    public WebView webView;
    public String url;
    public String sourceFrom;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_report_web);
        // initView must run first because it fills the url and sourceFrom fields that the loading
        // step reads.
        initView();
        initWebViewAndLoad();
    }

    private void initWebViewAndLoad() {
        WebSettings webSettings = webView.getSettings();

        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

//  设置是否启用JavaScript  这里设为true
        webSettings.setJavaScriptEnabled(true);
//   设置此属性，可任意比例缩放 true
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);
//          不使用缓存, 只从网络获取
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        //    绑定Object插件 并且命名为 android js可以通过  android.xxxx 来调用我们的Object中的方法
        webView.addJavascriptInterface(this, "android");
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());

        // A null or empty URL leaves the WebView blank.
        if (!TextUtils.isEmpty(url)) {
            if ("dataService".equals(sourceFrom)) {
                // Picks the separator from whether a query already exists. For example,
                // "report?id=2" becomes "report?id=2&uid=42", and "report" becomes
                // "report?uid=42".
                if (url.contains("?")) {
                    url = url.concat("&uid=").concat(UserInfoUtils.getUserIdString());
                } else {
                    url = url.concat("?uid=").concat(UserInfoUtils.getUserIdString());
                }
            }
            webView.loadUrl(url);
        }
    }

    private void initView() {
        webView = findViewById(R.id.activity_data_report_web_webView);
        setTitleText(getIntent().getStringExtra("title"));
        url = getIntent().getStringExtra("url");
        sourceFrom = getIntent().getStringExtra("sourceFrom");
    }

    /**
     * Callable from page script as android.closeCurrentPage().
     */
    @JavascriptInterface
    public void closeCurrentPage() {
        finish();
    }

    @JavascriptInterface
    public void showDialog(final String activityName, final String dateSource) {
        Logger.info("activityName--->" + activityName);
        Logger.info("dateSource--->" + dateSource);
        // JavaScript interface calls arrive off the main thread, so the dialog is created and
        // shown on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showDataDialog(activityName, dateSource);
            }
        });
    }

    /**
     * Opens the dialog in mode 4 with the two strings from the page; the submit callback does
     * nothing here.
     */
    private void showDataDialog(String mActivityName, String mDateSource) {
        SeniorApplyDialog seniorApplyDialog = new SeniorApplyDialog(this);
        seniorApplyDialog.setMode(4);
        seniorApplyDialog.setApiParams(mActivityName,mDateSource);
        seniorApplyDialog.setSubmitListener(new SeniorApplyDialog.SubmitListener() {
            @Override
            public void onSubmit(boolean success) {
            }
        });
        seniorApplyDialog.show();
    }

    /**
     * Builds the intent with the three extras that initView reads back.
     */
    public static void startPage(Context context, String title, String url, String sourceFrom) {
        Intent intent = new Intent(context, DataReportWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("sourceFrom", sourceFrom);
        context.startActivity(intent);
    }
}
