/*
 * Shows a help and feedback web page inside a WebView, opening it with a form POST that carries
 * the user's nickname, avatar and ID. onCreate resolves those values, and initView configures the
 * WebView before posting; a loading status view stays visible until the page reports full
 * progress. A file input on the page goes through a system image picker: onShowFileChooser keeps
 * the WebView's callback in filePathCallback, and onActivityResult hands the picked URIs back and
 * clears it. Back presses step through WebView history using currentUrl, and onDestroy detaches
 * and destroys the WebView.
 */
package com.galvinor.tvn.mainfragment.mine.activity;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.widget.StatusView;

import app.util.ClickUtils;
import app.util.Logger;
import app.util.UserInfoUtils;

/*
 *
 * 功能描述:腾讯兔小巢帮助中心
 *
 *
 */
public class HelpCenterActivity extends BaseActivity {

    public String avatar;
    public WebView webView;
    public String openId;
    public String nickName;
    /**
     * Last URL loaded through shouldOverrideUrlLoading; it stays null until the first in-page
     * navigation, because the initial POST does not set it.
     */
    public String currentUrl;
    public final String supportUrl = "https://support.qq.com/product/PRODUCT_ID?d-wx-push=1";
    /**
     * Callback the WebView supplies for a pending file input; it is non-null only between
     * onShowFileChooser and the handling of the picker result.
     */
    public ValueCallback<Uri[]> filePathCallback;
    public StatusView statusView;

    public static final int FILE_CHOOSER_REQUEST_CODE = 0x03E4;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_web_view);
        setTitleText("兔小巢");
        openId = UserInfoUtils.getUserIdString();
        // Stored profile values win, and the intent extras "nickName" and "headImg" are read only
        // when the stored value is empty; openId has no fallback.
        if (!TextUtils.isEmpty(UserInfoUtils.getNickName())) {
            nickName = UserInfoUtils.getNickName();
        } else {
            nickName = getIntent().getStringExtra("nickName");
        }
        if (!TextUtils.isEmpty(UserInfoUtils.getHeadImage())) {
            avatar = UserInfoUtils.getHeadImage();
        } else {
            avatar = getIntent().getStringExtra("headImg");
        }
        initView();
    }

    private void initView() {
        statusView = findViewById(R.id.help_center_status_view);
        statusView.setType(StatusView.StatusTypeEnum.LOADING);
        webView = findViewById(R.id.feed_back_ebView);
        // Settings and clients are installed before postUrl, so the first load already uses them.
        init();
        // Values are URL encoded before joining, and a missing value is sent as an empty field.
        String postData = "nickname=" + encodeParam(nickName) + "&avatar=" + encodeParam(avatar)
                + "&openid=" + encodeParam(openId);
        // The body is sent as form data; for example, nickname "A B" with no avatar gives
        // nickname=A%20B&avatar=&openid= followed by the encoded ID.
        webView.postUrl(supportUrl, postData.getBytes());
    }

    private void init() {
        webView.setHorizontalScrollBarEnabled(false);//水平滚动条不显示
        webView.setVerticalScrollBarEnabled(false); //垂直滚动条不显示
        WebSettings webSettings = webView.getSettings();
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true); // 支持Local Storage(本地储存)
        // Cached resources are used whenever present, even if expired, and the network is used
        // only on a cache miss.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.info("url---->" + url);
                // A navigation that arrives inside the fast-double-click window is swallowed:
                // returning true without a load leaves the current page in place.
                if (ClickUtils.isFastDoubleClick()) {
                    return true;
                }
                // Every other link loads in this same WebView rather than an external app, and its
                // URL is recorded for onBackPressed.
                view.loadUrl(url);
                currentUrl = url;
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                // The status view is hidden at 100 percent, and nothing in this class shows it
                // again for later navigations.
                if (progress == 100) {
                    statusView.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true commits this activity to answering the callback later, which
                // onFileChooserResult does before clearing it.
                HelpCenterActivity.this.filePathCallback = filePathCallback;
                launchFileChooser();
                return true;
            }
        });
        // leftSecondImage comes from BaseActivity; tapping it closes the page outright instead of
        // stepping back through history.
        leftSecondImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private static String encodeParam(String value) {
        return value == null ? "" : Uri.encode(value);
    }

    private void launchFileChooser() {
        Intent mIntent = new Intent("android.intent.action.GET_CONTENT");
        mIntent.addCategory("android.intent.category.OPENABLE");
        mIntent.setType("image/*");
        Intent chooser = Intent.createChooser(mIntent, "Image Chooser");
        startActivityForResult(chooser, FILE_CHOOSER_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            // A picker result that arrives with no pending callback is dropped.
            if (filePathCallback == null) {
                return;
            }
            onFileChooserResult(requestCode, resultCode, data);
        }
    }

    private void onFileChooserResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != FILE_CHOOSER_REQUEST_CODE) {
            return;
        }
        if (filePathCallback == null) {
            return;
        }
        Uri[] results = null;
        // A cancelled pick or missing data leaves results null, which the WebView takes as no file
        // chosen.
        if (resultCode == RESULT_OK && data != null) {

            String dataString = data.getDataString();
            ClipData clipData = data.getClipData();

            // Multi-select results arrive as clip data, with one URI per item.
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }

            // A single data URI replaces any clip-data array, so when both are present the page
            // gets one file; for example, two clip items plus a data string yield a one-element
            // array.
            if (dataString != null) {
                results = new Uri[]{Uri.parse(dataString)};
            }
        }

        filePathCallback.onReceiveValue(results);
        // Cleared so a later result cannot answer the same callback twice.
        filePathCallback = null;
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            leftSecondImage.setVisibility(View.VISIBLE);
            // currentUrl only changes in shouldOverrideUrlLoading, so after goBack it still holds
            // the last link followed. When that link equals supportUrl, the history is cleared and
            // the activity finishes instead of going back.
            if (supportUrl.equals(currentUrl)) {
                webView.clearHistory();
                finish();
            } else {
                webView.goBack();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // WebView.destroy expects the view to be out of the view hierarchy, so it is removed
            // from its parent first.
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
        super.onDestroy();
    }
}
