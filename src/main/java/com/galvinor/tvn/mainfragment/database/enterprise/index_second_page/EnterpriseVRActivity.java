/*
 * Shows a company's VR panorama by loading a given URL in a JavaScript-enabled WebView titled with
 * the company name. A custom WebViewClient takes over every navigation. A link whose query has
 * inapp=1 and type=showroom closes the screen, and other inapp=1 links are ignored. Any other link
 * is loaded in the same WebView.
 */
package com.galvinor.tvn.mainfragment.database.enterprise.index_second_page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.util.Logger;
import app.util.UrlUtils;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;

import java.util.HashMap;

/**
 * 企业vr全景
 */
public class EnterpriseVRActivity extends BaseActivity {

    /**
     * Read from the "vrPath" extra in init. It may be null, in which case nothing is loaded.
     */
    public String vrPath;

    public static void launch(Context context, String companyName, String vrPath) {
        Intent intent = new Intent(context, EnterpriseVRActivity.class);
        intent.putExtra("companyName", companyName);
        intent.putExtra("vrPath", vrPath);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterpeise_vractivity);
        init();
    }

    private void init() {
        vrPath = getIntent().getStringExtra("vrPath");
        String companyName = getIntent().getStringExtra("companyName");
        // Without a company name, the title set by the base activity stays as it is.
        if (companyName != null) {
            setTitleText(companyName);
        }
        WebView mWebView = findViewById(R.id.activity_enterprise_vr_webView);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.info("url--->" + url);
                HashMap<String, String> params = UrlUtils.parseUrlParams(url);
                String isInApp = params.get("inapp");
                String code = params.get("sourceId");
                String type = params.get("type");

                // Using "1".equals means a missing inapp parameter (null from the map) falls to
                // the else branch rather than throwing.
                if ("1".equals(isInApp)) {
                    if ("showroom".equals(type)) {
                        finish();
                    }
                } else {
                    // Links not marked inapp=1 are opened inside this same WebView.
                    mWebView.loadUrl(url);
                }
                // Returning true stops the WebView from handling the URL itself, so only the
                // explicit loadUrl above navigates. An in-app link that is not type=showroom
                // therefore does nothing.
                return true;
            }
        });

        // If vrPath is empty or null, the WebView stays blank.
        if (!isEmpty(vrPath)) {
            mWebView.loadUrl(vrPath);
        }
    }
}
