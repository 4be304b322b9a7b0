/*
 * Hosts a web page in a WebView screen that other activities extend. onCreate sets up the WebView
 * before it calls initData, which subclasses may override to choose what to load. The base version
 * loads the "URL" extra directly. When only a type is given, it fetches the app settings and loads
 * the introduction URL with the type appended. All loads go through loadPage, which does nothing
 * once the activity is destroyed. Subclasses can add a share button with setShareInfo, and
 * onActivityResult forwards results to the share dialog.
 */
package com.galvinor.tvn.mainfragment.mine.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.AppSettingEntity;

import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import app.share.ShareDialog2;
import app.util.SignUtils;
import app.util.UserInfoUtils;
import net.melsatia.ResultCallback;

/**
 * In-app web page of the "URL" extra under the "title" extra; without a URL, "type" 1 to 4 opens that
 * part of the identity introduction. Links that are not http(s) go to the system.
 */
public class BaseWebViewActivity extends BaseActivity {
    /**
     * The key is sent in the query by appendTokenSign. The secret only enters the signed input and
     * never appears in the URL.
     */
    private static final String INTGR_KEY = "YOUR_INTGR_KEY";
    private static final String INTGR_SECRET = "YOUR_INTGR_SECRET";

    public WebView webView;
    public ShareDialog2 shareDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_web_view);
        webView = findViewById(R.id.activity_base_web_view_webView);
        setTitleText(getIntent().getStringExtra("title"));
        // initWebView runs before initData, so the settings and clients are in place before the
        // first load.
        initWebView();
        initData();
    }

    public void initData() {
        String url = getIntent().getStringExtra("URL");
        // An explicit URL takes precedence, and type is read only when the URL is absent.
        if (!isEmpty(url)) {
            loadPage(url);
            return;
        }
        final int type = getIntent().getIntExtra("type", 0);
        // A type of 0 or less, including a missing extra, leaves the page blank.
        if (type <= 0) {
            return;
        }
        ApiServiceFactory.getInstance().getConfigApi().getAppSetting(new ResultCallback<AppSettingEntity>() {
            @Override
            public void onResult(AppSettingEntity entity, Object data) {
                if (entity.getResponseCode() == 1001 && entity.getResponseData() != null
                        && !isEmpty(entity.getResponseData().getUserStatusIntroduceUrl())) {
                    // The type is always joined with "?". For example, a settings URL U with type
                    // 2 loads U?type=2.
                    loadPage(entity.getResponseData().getUserStatusIntroduceUrl() + "?type=" + type);
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object data) {
            }

            @Override
            public void onComplete(Object data) {
            }
        });
    }

    public void loadPage(String url) {
        // Network callbacks can arrive after the user has left, and loading into a destroyed
        // WebView is skipped.
        if (!isDestroyed()) {
            webView.loadUrl(url);
        }
    }

    /**
     * Adds the signed user parameters that the integrated H5 pages check: the sign is the upper-case
     * MD5 of key + user id + timestamp (seconds) + secret.
     */
    public String appendTokenSign(String url) {
        String userId = UserInfoUtils.getUserIdString();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000L);
        String token = SignUtils.sign(INTGR_KEY + userId + timestamp + INTGR_SECRET);
        // The separator depends on whether the URL already has a query, so "page?id=1" becomes
        // "page?id=1&source=APP&intgr_key=…", while "page" becomes "page?source=APP…". The
        // timestamp in the query is the same one that was signed.
        return url + (url.contains("?") ? "&" : "?") + "source=APP&intgr_key=" + INTGR_KEY + "&intgr_userId=" + userId
                + "&intgr_timestamp=" + timestamp + "&intgr_token=" + token;
    }

    /**
     * Shows the share icon in the title bar; a tap opens the share sheet with these fields.
     */
    public void setShareInfo(final String title, final String description, final String link, final String image) {
        // Without a link the share icon is never shown.
        if (isEmpty(link)) {
            return;
        }
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageResource(R.mipmap.icon_share_new);
        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built on the first tap from the values captured when setShareInfo
                // ran, then reused. A null title, description or image becomes an empty string.
                if (shareDialog == null) {
                    shareDialog = new ShareDialog2(BaseWebViewActivity.this, title == null ? "" : title,
                            description == null ? "" : description, link, image == null ? "" : image);
                }
                shareDialog.show();
            }
        });
    }

    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Compatibility mode allows some insecure subresources on secure pages.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load http(s) links itself. Any other scheme is
                // handed to the system, and returning true keeps the WebView from loading it.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    return false;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    // No app handles this scheme; the page stays where it is.
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page's own title is used only when the caller gave no "title" extra.
                if (isEmpty(getIntent().getStringExtra("title"))) {
                    setTitleText(title);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share dialog is created lazily. Results that arrive before any share tap go only to
        // the superclass.
        if (shareDialog != null) {
            shareDialog.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first and closes the screen only when there is none
        // left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed here, and the isDestroyed check in loadPage keeps late
        // callbacks from loading into it.
        webView.destroy();
        super.onDestroy();
    }
}
