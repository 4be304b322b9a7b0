/*
 * Shows a full-screen WebView map page whose address comes from the app settings API. onCreate
 * sets the layout and the fullscreen flag, then init() binds the WebView and StatusView and
 * configures them, and only then does loadMapUrl() ask for the settings, so webView is already set
 * when the callback loads the URL. Link requests from the page are never loaded; they are only
 * read for a type parameter that either opens the member screen or closes this one. The loading
 * status view hides once progress reaches 100.
 */
package com.galvinor.tvn.mainfragment.database.enterprise;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.net.ApiServiceFactory;
import app.util.Logger;
import app.util.ToastUtils;
import app.util.UrlUtils;
import app.util.UserInfoUtils;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.AppSettingEntity;
import com.galvinor.tvn.dialog.EnterpriseBottomDialog;
import com.galvinor.tvn.widget.StatusView;

public class EnterpriseMapWebActivity extends BaseActivity {

    public WebView webView;

    public StatusView statusView;

    public EnterpriseBottomDialog bottomDialog;

    /**
     * Fetches the settings asynchronously. On response code 1001 with a non-empty map URL it loads
     * that URL plus the user id, so "X" becomes "X?userId=42". Any other code shows the server
     * message as a toast, and an empty URL leaves the page blank with the loading view still up.
     */
    private void loadMapUrl() {
        ApiServiceFactory.getInstance().getConfigApi().getAppSetting(new ResultCallback<AppSettingEntity>() {
            @Override
            public void onResult(AppSettingEntity data, Object object) {
                if (data.getResponseCode() == 1001) {
                    if (!TextUtils.isEmpty(data.getResponseData().getNewMapH5Url())) {
                        webView.loadUrl(data.getResponseData().getNewMapH5Url() + "?userId=" + UserInfoUtils.getUserIdString());
                    }
                } else {
                    ToastUtils.showMessage(data.getResponseMessage());
                }
            }

            @Override
            public void onError(ErrorInfo error, Object object) {
                ToastUtils.showMessage(error.getMessage());
            }

            @Override
            public void onComplete(Object object) {

            }
        });
    }

    private void init() {
        webView = findViewById(R.id.activity_enterprise_map_web_view);
        statusView = findViewById(R.id.activity_enterprise_map_web_statusView);
        // Starts in the loading state; the chrome client below hides it when the page reaches full
        // progress.
        statusView.setType(StatusView.StatusTypeEnum.LOADING);

        WebSettings settings = webView.getSettings();
        // Compatibility mode lets a secure page load some plain-http resources.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        // LOAD_NO_CACHE makes every load go to the network, so a changed map page is picked up on
        // the next open.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.info("url--->" + url);
                String type = UrlUtils.parseUrlParams(url).get("type");
                if ("openVip".equals(type)) {
                    ApplyMemberActivity.launch(EnterpriseMapWebActivity.this);
                } else if ("close".equals(type)) {
                    onBackPressed();
                }
                // Returning true stops the WebView from following any link, so the page can only
                // trigger the two actions above; any other type value is ignored.
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    statusView.setVisibility(View.GONE);
                }
            }
        });
    }

    public void bindListeners() {
        // The dialog is built and configured once; later calls just show the same instance again.
        if (bottomDialog == null) {
            bottomDialog = new EnterpriseBottomDialog(this);
            bottomDialog.showOpenSeniorAccountDialog(this, 1);
        }
        bottomDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_map_web);
        setTitleBarVisible(false);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        init();
        loadMapUrl();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroying the WebView releases its resources once the activity is gone.
        if (null != webView) {
            webView.destroy();
        }
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, EnterpriseMapWebActivity.class);
        context.startActivity(intent);
    }

}
