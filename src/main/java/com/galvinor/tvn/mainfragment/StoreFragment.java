/*
 * Shows a shop page in a WebView whose address and visibility come from a remote app setting.
 * initView configures the WebView, installs a back-press interceptor on MainActivity, then
 * requests the setting. The callback either shows the unavailable layout or loads the shop URL.
 * currentUrl is tracked by hand on every load and back step, and the back handler uses it to
 * decide between resetting to the shop home and going back one page.
 */
package com.galvinor.tvn.mainfragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import app.net.ApiServiceFactory;
import app.callback2.OnConditionCheck;
import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import com.galvinor.tvn.MainActivity;
import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseFragment;
import com.galvinor.tvn.bean.AppSettingEntity;

/**
 * 商城主页
 */

public class StoreFragment extends BaseFragment {
    public WebView webView;
    public String yzShopUrl;
    public RelativeLayout unavailableLayout;
    public String currentUrl;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_store, container, false);
    }

    @Override
    public void initView(View contentView) {

        // Both views must be assigned before the three calls below, since each of them uses one or
        // both views.
        webView = contentView.findViewById(R.id.fragment_store_webview);
        unavailableLayout = contentView.findViewById(R.id.fragment_store_unavailable_rl);
        initWebView();
        registerBackHandler();
        loadYzShopConfig();
    }

    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed content mode exists only from API 21, hence the version check.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(true);
        settings.setUseWideViewPort(true);
        // Images start blocked; the chrome client unblocks them when progress reaches 100, so page
        // text can render before images load.
        settings.setBlockNetworkImage(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    // URLs with this scheme are handed to another app through ACTION_VIEW; if
                    // starting the activity throws, false is returned and the WebView handles the
                    // URL itself.
                    if (url.startsWith("alipays://")) {
                        Intent paintent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(paintent);
                        return true;
                    }
                } catch (Exception e) {
                    return false;
                }
                // Every other URL loads in this same WebView and is recorded in currentUrl for the
                // back handler.
                view.loadUrl(url);
                currentUrl = url;
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    webView.getSettings().setBlockNetworkImage(false);
                }
            }
        });
    }

    private void loadYzShopConfig() {
        ApiServiceFactory.getInstance().getConfigApi().getAppSetting(new ResultCallback<AppSettingEntity>() {
            @Override
            public void onResult(AppSettingEntity result, Object bindParams) {
                // Only response code 1001 is handled; other codes, errors and a missing config
                // leave the views unchanged. A flag of "0" shows the unavailable layout and loads
                // nothing; any other value hides it and loads the configured URL.
                if (result.getResponseCode() == 1001) {
                    if (result.getResponseData().getYzConfig() == null) {
                        return;
                    }
                    if (result.getResponseData().getYzConfig().getIsShowYZShop().equals("0")) {
                        unavailableLayout.setVisibility(View.VISIBLE);
                    } else {
                        unavailableLayout.setVisibility(View.GONE);
                        yzShopUrl = result.getResponseData().getYzConfig().getYzShopUrl();
                        webView.loadUrl(yzShopUrl);
                        currentUrl = yzShopUrl;
                    }
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object bindParams) {

            }

            @Override
            public void onComplete(Object bindParams) {

            }
        });
    }

    private void registerBackHandler() {
        ((MainActivity) getActivity()).setBackInterceptor(new OnConditionCheck() {
            @Override
            public boolean check() {
                if (webView.canGoBack()) {
                    // On a page whose URL contains this payment-result marker, back clears the
                    // history and reloads the shop home instead of stepping back; returning true
                    // consumes the back press, false lets the activity handle it.
                    if (currentUrl.contains("payresult?request_no")) {
                        webView.clearHistory();
                        webView.loadUrl(yzShopUrl);
                        currentUrl = yzShopUrl;
                    } else {
                        // The history is copied before goBack so that its current index still
                        // points at the page being left; for example, at index 2 currentUrl
                        // becomes the URL of entry 1.
                        WebBackForwardList history = webView.copyBackForwardList();
                        webView.goBack();
                        currentUrl = history.getItemAtIndex(history.getCurrentIndex() - 1).getUrl();
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
    }
}
