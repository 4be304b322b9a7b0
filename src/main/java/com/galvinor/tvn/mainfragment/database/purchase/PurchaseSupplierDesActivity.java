/*
 * Shows a help web page in a WebView and turns taps on its links into native screens. The
 * "isSupplier" extra picks the title and which of two URLs from the app settings is loaded; the
 * settings arrive through an asynchronous callback that writes into the WebView set up by init.
 * Every link tap is intercepted, and its "traget" query parameter selects a screen. Actions that
 * need a user first open the login screen with an entrance type. A local "user_login" broadcast
 * carrying that same type then resumes the action through entranceReceiver. The receiver is
 * registered in init and unregistered in onDestroy.
 */
package com.galvinor.tvn.mainfragment.database.purchase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Map;

import net.melsatia.ResultCallback;

import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import app.util.ToastUtils;
import app.util.UrlUtils;
import app.util.UserInfoUtils;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.AppSettingEntity;
import com.galvinor.tvn.bean.UserInfoEntity;
import com.galvinor.tvn.login.ImprovePersonInfoActivity;
import com.galvinor.tvn.login.LoginActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.indexHome.EnterpriseIndexActivity;
import com.galvinor.tvn.mainfragment.mine.activity.ExchangeCenterActivity;
import com.galvinor.tvn.mainfragment.mine.businesscard.BusinessCardInfoActivity;
import com.galvinor.tvn.widget.StatusView;

public class PurchaseSupplierDesActivity extends BaseActivity {

    public StatusView statusView;
    /**
     * Set again in init from the intent extra, which also defaults to true; it selects both the
     * title and which settings URL loadPageUrl uses.
     */
    public boolean isSupplier = true;
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_supplier_des);
        // init must run before loadPageUrl, because the settings callback loads into webView, which
        // init looks up.
        init();
        loadPageUrl();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init; without it the local broadcast manager would keep a
        // receiver that points at this destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(entranceReceiver);
        if (webView != null)
            webView.destroy();
    }

    /**
     * A missing user does nothing. A company id of 0 opens the profile completion screen.
     * Otherwise a nonzero isCompanyApplied opens the enterprise home for getCompanyId3, and zero
     * shows a toast.
     */
    private void openMyCompany() {

        UserInfoEntity.ResponseDataBean userInfo = UserInfoUtils.getUserInfo();
        if (userInfo == null) {
            return;
        }

        if (userInfo.getCompanyId() == 0) {
            Intent intent = new Intent(this, ImprovePersonInfoActivity.class);
            startActivity(intent);
        } else {
            if (userInfo.getIsCompanyApplied() != 0) {
                EnterpriseIndexActivity.start(this, UserInfoUtils.getCompanyId3());
            } else {
                ToastUtils.showToast("公司信息审核中");
            }

        }

    }

    private void loadPageUrl() {

        // The callback may run at any later time, so it reads webView and isSupplier as they stand
        // at that moment.
        ApiServiceFactory.getInstance().getConfigApi().getAppSetting(new ResultCallback<AppSettingEntity>() {
            @Override
            public void onResult(AppSettingEntity data, Object tag) {

                // Only response code 1001 loads a page; any other code shows the server message.
                // If the chosen URL is empty, nothing loads, so the progress never reaches 100 and
                // the loading view stays visible.
                if (data.getResponseCode() == 1001) {
                    if (data.getResponseData() == null) {
                        return;
                    }
                    if (isSupplier) {
                        if (!TextUtils.isEmpty(data.getResponseData().getPurchaseRegisterUrl())) {
                            // The marker is appended as-is; for example, a URL ending in /register
                            // is loaded as /register?soucefrom=App.
                            webView.loadUrl(data.getResponseData().getPurchaseRegisterUrl() + "?soucefrom=App");
                        }

                    } else {
                        if (!TextUtils.isEmpty(data.getResponseData().getPurchaseViewReportUrl())) {
                            webView.loadUrl(data.getResponseData().getPurchaseViewReportUrl() + "?soucefrom=App");
                        }
                    }
                } else {
                    ToastUtils.showToast(data.getResponseMessage());
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object tag) {
                ToastUtils.showToast(errorInfo.getMessage());
            }

            @Override
            public void onComplete(Object tag) {

            }
        });
    }

    private void init() {
        // Callers that omit the extra, unlike start(), get the supplier page.
        isSupplier = getIntent().getBooleanExtra("isSupplier", true);
        setTitleText(isSupplier ? "如何提高项目报名成功率" : "发布采购需求获取报告");
        webView = findViewById(R.id.activity_purchase_supplier_des_webView);
        statusView = findViewById(R.id.activity_purchase_supplier_des_statusView);
        // The loading state is hidden by the chrome client once progress reports 100.
        statusView.setType(StatusView.StatusTypeEnum.LOADING);
        WebSettings webSettings = webView.getSettings();
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);
        // Each visit fetches the page from the network instead of the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The parameter string is first mapped to a code from 0 to 3, and the second
                // switch then acts on that code.
                Map<?, ?> map = UrlUtils.parseUrlParams(url);
                String traget = (String) map.get("traget");
                int tar = -1;
                // links without a "traget" parameter fall through to the default
                switch (traget == null ? "" : traget) {
                    case "releasePurchase":
                        tar = 0;
                        break;
                    case "viewReport":
                        tar = 1;
                        break;
                    case "myCommpany":
                        tar = 2;
                        break;
                    case "myCard":
                        tar = 3;
                        break;
                }
                // Any other value leaves tar at -1, which matches no case, so the tap does
                // nothing.
                switch (tar) {
                    case 0:
                        // Publishing is the only action here that does not check the login first.
                        PublishPurchaseNeedsActivity.launch(PurchaseSupplierDesActivity.this);
                        break;
                    case 1:
                        // The string passed to checkLogin must equal the one entranceReceiver
                        // compares, or the action is lost after login.
                        if (checkLogin("viewReport")) {
                            ExchangeCenterActivity.launch(PurchaseSupplierDesActivity.this);
                        }

                        break;
                    case 2:
                        if (checkLogin("project_html_my_compay")) {
                            openMyCompany();
                        }
                        break;
                    case 3:
                        if (checkLogin("project_html_my_businessCard")) {
                            BusinessCardInfoActivity.startCardInfo(PurchaseSupplierDesActivity.this);
                        }
                        break;
                }
                // Returning true for every URL stops the WebView from ever navigating away from
                // the loaded page by a link.
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Only a full 100 hides the loading view; it is never shown again on later loads.
                if (newProgress == 100) {
                    statusView.setVisibility(View.GONE);
                }

            }
        });

        IntentFilter intent = new IntentFilter("user_login");
        // Registered here and not in onCreate, so it depends on init having run.
        LocalBroadcastManager.getInstance(this).registerReceiver(entranceReceiver, intent);
    }

    /**
     * On false, the caller skips its action. The type travels to the login screen, and the
     * broadcast handled by entranceReceiver later runs the action.
     */
    private boolean checkLogin(String type) {
        if (UserInfoUtils.isLoggedIn()) {
            return true;
        } else {
            LoginActivity.start(this, false, type);
            return false;
        }
    }

    /**
     * 登录状态下跳转的入口
     */
    public BroadcastReceiver entranceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // The checks are independent comparisons, so an unknown or missing type triggers
                // nothing.
                String entranceType = intent.getStringExtra("entranceType");
                if ("viewReport".equals(entranceType)) {
                    ExchangeCenterActivity.launch(PurchaseSupplierDesActivity.this);
                }

                if ("project_html_my_compay".equals(entranceType)) {
                    openMyCompany();
                }

                if ("project_html_my_businessCard".equals(entranceType)) {
                    BusinessCardInfoActivity.startCardInfo(PurchaseSupplierDesActivity.this);
                }
            }
        }
    };

    public static void start(Context context, boolean isSupplier) {
        // The boolean goes into the same "isSupplier" extra that init reads.
        Intent intent = new Intent(context, PurchaseSupplierDesActivity.class);
        intent.putExtra("isSupplier", isSupplier);
        context.startActivity(intent);
    }
}
