package com.galvinor.tvn.mainfragment.news;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.ShareInfoBean;
import com.galvinor.tvn.login.LoginActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.indexHome.EnterpriseIndexActivity;
import com.galvinor.tvn.mainfragment.find.FindListDetailsActivity;
import com.galvinor.tvn.widget.StatusView;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;

import app.share.ShareDialog2;
import app.util.ClickUtils;
import app.util.UrlUtils;
import app.util.UserInfoUtils;
import pub.devrel.easypermissions.EasyPermissions;

public class InternalReferenceDetailActivity extends BaseActivity {
    public StatusView statusView;
    public WebView webView;
    public String  shareLink;       // 内参分享地址， from info.link
    public String  shareTitle;      // 内参分享标题
    public String  shareImage;      // 内参分享图片
    public String  shareDescription;// 内参分享描述， from info.description
    // set while navigating back so the next url load is not intercepted
    public boolean goingBack;
    /**
     * Set only by shouldOverrideUrlLoading and by the payment-result branch of onBackPressed;
     * goBack leaves it unchanged.
     */
    public String  currentUrl;
    /**
     * Start URL from the intent; onBackPressed finishes when currentUrl equals it and reloads it
     * after a payment result page.
     */
    public String  initialUrl;
    /**
     * Stays null until the share button is first tapped, and is also the receiver given to
     * EasyPermissions.
     */
    public ShareDialog2 shareDialog;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internal_reference_detail);
        initialUrl = getIntent().getStringExtra("URL");
        currentUrl = initialUrl;
        String title = getIntent().getStringExtra("title");
        ShareInfoBean shareInfo = getIntent().getParcelableExtra("share_info");
        if (!isEmpty(title)) {
            setTitleText(title);
        }
        // The share button stays hidden without share_info, so the share fields are only filled
        // when the button can be tapped.
        if (shareInfo != null) {
            rightImage.setVisibility(View.VISIBLE);
            rightImage.setImageResource(R.mipmap.icon_share_new);
            shareLink = shareInfo.getLink();
            shareDescription = shareInfo.getDescription();
            shareTitle = shareInfo.getTitle();
            shareImage = shareInfo.getImage();
        }
        // init must come before loadUrl, because it finds the WebView and installs the clients
        // that handle the first page.
        init();
        bindListeners();
        webView.loadUrl(initialUrl);
    }


    /**
     * The dialog is built once and its data is refreshed on every tap, so a reused dialog always
     * shows the current share fields.
     */
    private void triggerShare() {
        if (shareDialog == null) {
            shareDialog = new ShareDialog2(this, shareTitle, shareDescription, shareLink, shareImage);
        }
        shareDialog.updateShareData(shareTitle, shareDescription, shareLink, shareImage);
        shareDialog.show();
    }

    private void bindListeners() {
        rightImage.setOnClickListener(v -> triggerShare());
    }

    private void init() {
        webView = findViewById(R.id.activity_internal_reference_webview);
        statusView = findViewById(R.id.activity_internal_reference_status_view);
        // The loading view stays until the chrome client reports progress 100.
        statusView.setType(StatusView.StatusTypeEnum.LOADING);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        WebSettings webSettings = webView.getSettings();
        //设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        //设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true);
        //设置加载进来的页面自适应手机屏幕
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);
        // Network images are held back until onProgressChanged reaches 100, where the block is
        // lifted.
        webSettings.setBlockNetworkImage(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Clears the back flag when a page finishes, so a back press that caused no
                // intercepted load does not leave it set for the next link.
                goingBack = false;
                String title = view.getTitle();
                if (!TextUtils.isEmpty(title)) {
                    setTitleText(title);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true drops the navigation, so a link tapped too soon after the
                // previous one opens nothing.
                if (ClickUtils.isFastDoubleClick()) {
                    return true;
                }
                // The first load after a back press goes through unfiltered and clears the flag,
                // for example the reload of initialUrl after a payment result page.
                if (goingBack) {
                    goingBack = false;
                    return false;
                }
                // Example: with parsed params inapp=1, apptype=news and apptarget=42,
                // NewsDetailActivity opens with articleId 42 and the web page stays where it is.
                HashMap<String, String> params = UrlUtils.parseUrlParams(url);
                String inApp = params.get("inapp");
                // Every inapp=1 link is consumed by the return true below, even when apptype or
                // apptarget is missing or the type is unknown, so it never loads in the WebView.
                if (inApp != null && "1".equals(inApp)) {
                    String appType = params.get("apptype");
                    String target = params.get("apptarget");
                    if (appType != null && target != null) {
                        try {
                        switch (appType) {
                            case "news":
                                Intent newsIntent = new Intent(InternalReferenceDetailActivity.this, NewsDetailActivity.class);
                                // The numeric cases parse apptarget with Integer.parseInt, so a
                                // non-numeric target such as "abc" throws NumberFormatException,
                                // which is caught below so the link opens nothing.
                                newsIntent.putExtra("articleId", Integer.parseInt(target));
                                startActivity(newsIntent);
                                break;
                            case "link":
                                Intent linkIntent = new Intent(InternalReferenceDetailActivity.this, AdActivity.class);
                                linkIntent.putExtra("URL", target);
                                startActivity(linkIntent);
                                break;
                            case "activity":
                                Intent activityIntent = new Intent(InternalReferenceDetailActivity.this, FindListDetailsActivity.class);
                                activityIntent.putExtra("URL", target);
                                startActivity(activityIntent);
                                break;
                            case "autonews":
                                Intent autoNewsIntent = new Intent(InternalReferenceDetailActivity.this, AutoNewsDetailActivity.class);
                                autoNewsIntent.putExtra("articleId", Integer.parseInt(target));
                                startActivity(autoNewsIntent);
                                break;
                            case "institute":
                                // Report details need a logged-in user; otherwise only the login
                                // screen opens.
                                if (UserInfoUtils.isLoggedIn()) {
                                    Intent intent = new Intent(InternalReferenceDetailActivity.this, ReportDetailActivity.class);
                                    intent.putExtra("reportId", Integer.parseInt(target));
                                    startActivity(intent);
                                } else {
                                    LoginActivity.start(InternalReferenceDetailActivity.this, false, "");
                                }
                                break;
                            case "company":
                                Intent companyIntent = new Intent(InternalReferenceDetailActivity.this, EnterpriseIndexActivity.class);
                                companyIntent.putExtra("companyId", Integer.parseInt(target));
                                startActivity(companyIntent);
                                break;
                            default:
                                break;
                        }
                        } catch (NumberFormatException e) {
                            // a non-numeric apptarget opens nothing
                        }
                    }
                    return true;
                }
                try {
                    if (url.startsWith("alipays://")) {
                        Intent alipayIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(alipayIntent);
                        return true;
                    }
                } catch (Exception e) {
                    return false;
                }
                // Any other URL loads in this WebView and becomes currentUrl, which onBackPressed
                // checks.
                webView.loadUrl(url);
                currentUrl = url;
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // This can fire on every page, but the image block is never set again, so only the
                // first load waits for images.
                if (newProgress == 100) {
                    statusView.setVisibility(View.GONE);
                    webView.getSettings().setBlockNetworkImage(false);
                }
            }
        });
    }

    @Override public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results to UMShareAPI so that shares finished in other apps report back.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions dispatches the result to shareDialog as the receiver of share-related
        // permission requests.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, shareDialog);
    }

    /**
     * Gives every img an onclick that calls window.imagelistener.openImage with the clicked src
     * and the srcs of all images, so it needs a JavaScript interface registered as imagelistener.
     */
    private void injectImageListener(WebView webView) {
        webView.loadUrl("javascript:(function(){var objs = document.getElementsByTagName(\"img\"); var array = new Array(); for(var j=0;j<objs.length;j++){ array[j]=objs[j].src; }for(var i=0;i<objs.length;i++)  {    objs[i].onclick=function()      {          window.imagelistener.openImage(this.src,array);      }  }})()");
    }

    @Override public void onBackPressed() {
        // The screen handles back itself only while the WebView has history; otherwise the
        // activity's normal back handling runs.
        if (webView.canGoBack()) {
            goingBack = true;
            // after a payment result page, return to the initial page instead of going back through the history
            if (currentUrl.contains("payresult?request_no")) {
                // History is cleared before the reload, so later back presses cannot step into the
                // payment pages again.
                webView.clearHistory();
                webView.loadUrl(initialUrl);
                currentUrl = initialUrl;
            } else if (currentUrl.equals(initialUrl)) {
                finish();
            } else {
                webView.goBack();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override public void onDestroy() {
        // Releases the share library for this activity before the WebView is torn down.
        UMShareAPI.get(this).release();
        if (webView != null) {
            webView.stopLoading();
            // JavaScript and both clients are detached before destroy, so no page callback reaches
            // the finishing activity.
            webView.getSettings().setJavaScriptEnabled(false);
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }
}
