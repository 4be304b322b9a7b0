/*
 * Shows one report. The report id comes from the launching intent, and the article API supplies
 * the title, author line, page URL and share data. The page then loads into a WebView, with a
 * signed URL when a user is logged in. Taps on links in the page never move the WebView. Instead,
 * query parameters can open the store, another report screen or an apply dialog. The share button
 * opens a reusable share dialog fed from fields that the detail response fills in. A finished
 * share reports to the server and may show a score dialog.
 */
package com.galvinor.tvn.mainfragment.news;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.ReportDetailBean;
import com.galvinor.tvn.bean.UserSignEntity;
import com.galvinor.tvn.mainfragment.store.YZStoreActivity;
import com.galvinor.tvn.widget.StatusView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.packparam.MyJson;

import pub.devrel.easypermissions.EasyPermissions;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import app.imageviewer.ImageJsBridge;
import app.dialog2.MultiDialog;
import app.dialog2.SeniorApplyDialog;
import app.share.ShareDialog2;
import app.share.EmptyShareListener;
import app.share.ShareActionListener;
import app.util.AppUtil;
import app.util.UserInfoUtils;
import app.util.ToastUtils;
import app.util.UrlUtils;
import app.util.ClickUtils;
import app.util.Logger;
import app.util.SignUtils;

public class ReportDetailActivity extends BaseActivity {

    /**
     * Read from the "reportId" extra. The default of 0 means no extra was given, and then no
     * request is made.
     */
    public int reportId;
    public WebView webView;
    public TextView titleView;
    public TextView authorView;
    public UMShareListener shareListener;
    public ShareDialog2 shareDialog;
    public ClipboardManager clipboardManager;
    public ClipData clipData;
    public String shareTitle;
    public String shareDescription;
    public String shareUrl;
    public String shareImage;
    public String reportUrl;
    /**
     * Set by onPlatformShare just before sharing and later sent by addShareScore. It stays 0 until
     * a mapped platform is chosen.
     */
    public int shareChannel;
    public MultiDialog scoreDialog;
    public StatusView statusView;
    /**
     * These three values go unchanged into every shareArticle request.
     */
    public int scoreAction = 0;
    public int scoreModuleId = 27;
    public int scoreSubType = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_detail);
        reportId = getIntent().getIntExtra("reportId", 0);
        // Placeholder dialog. addShareScore replaces it with a new instance on every share result.
        scoreDialog = new MultiDialog(this, "");
        init();
        // Without a real id the status view stays in its loading state, because only page progress
        // hides it.
        if (reportId != 0) {
            loadReportDetail();
            addReadRecord();
        }
    }

    private void init() {
        titleView = findViewById(R.id.activity_report_detail_title_tv);
        authorView = findViewById(R.id.activity_report_detail_author_info_tv);
        webView = findViewById(R.id.activity_report_detail_webview);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Only set on API 21 and up, where this setting exists.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Images stay blocked until progress reaches 100, so the text shows before images are
        // fetched.
        webView.getSettings().setBlockNetworkImage(true);
        // The name "imagelistener" must match window.imagelistener in the script from
        // injectImageScript.
        webView.addJavascriptInterface(new ImageJsBridge(this), "imagelistener");
        statusView = findViewById(R.id.activity_report_detail_status_view);
        statusView.setType(StatusView.StatusTypeEnum.LOADING);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // Runs after each finished page, so images on every loaded page get the click
                // handler.
                injectImageScript(webView);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                // A tap inside the fast double-click window is swallowed, and the WebView still
                // does not navigate.
                if (ClickUtils.isFastDoubleClick()) {
                    return true;
                }
                Logger.info("url---->" + webResourceRequest.getUrl());
                // Keys are looked up exactly as "inapp", "apptype", "apptarget", "activityName"
                // and "dataSource".
                HashMap<String, String> urlParams = UrlUtils.parseUrlParams(webResourceRequest.getUrl().toString());
                String inApp = urlParams.get("inapp");
                // Links without inapp=1 do nothing at all, since the method returns true either
                // way.
                if ("1".equals(inApp)) {
                    String appType = urlParams.get("apptype");
                    String appTarget = urlParams.get("apptarget");
                    String activityName = urlParams.get("activityName");
                    String dataSource = urlParams.get("dataSource");
                    if ("goods".equals(appType) && appTarget != null) {
                        // The target carries its own query in escaped form. For example,
                        // "shop(*1)id(*3)5(*2)n(*3)1" becomes "shop?id=5&n=1".
                        appTarget = appTarget.replace("(*1)", "?").replace("(*2)", "&").replace("(*3)", "=");
                        YZStoreActivity.start(ReportDetailActivity.this, null, appTarget);
                    }
                    // These checks are separate ifs, but apptype can equal only one of the three
                    // values.
                    if ("institutePdf".equals(appType) && appTarget != null) {
                        try {
                            Intent intent = new Intent(ReportDetailActivity.this, IndustryLayoutAndYouZanReportActivity.class);
                            // A target that is not a whole number makes parseInt throw here; the link is then ignored.
                            intent.putExtra("reportId", Integer.parseInt(appTarget));
                            // The opened screen gets the parsed id with reportType 1.
                            intent.putExtra("reportType", 1);
                            startActivity(intent);
                        } catch (NumberFormatException e) {
                            Logger.info("invalid apptarget---->" + appTarget);
                        }
                    }
                    // Both activityName and dataSource must be non-empty, or the dialog is not
                    // shown.
                    if ("dialog".equals(appType) && !TextUtils.isEmpty(activityName) && !TextUtils.isEmpty(dataSource)) {
                        SeniorApplyDialog seniorApplyDialog = new SeniorApplyDialog(ReportDetailActivity.this);
                        seniorApplyDialog.setMode(4);
                        seniorApplyDialog.setApiParams(activityName, dataSource);
                        seniorApplyDialog.show();
                    }
                }
                // True for every URL, so the WebView never follows a link by itself.
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Full progress hides the loading view and lifts the image block set in init.
                if (newProgress == 100) {
                    statusView.setVisibility(View.GONE);
                    webView.getSettings().setBlockNetworkImage(false);
                }
            }
        });
        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share fields stay null until loadReportDetail succeeds, so an early tap opens
                // the dialog with empty data.
                showShareDialog();
            }
        });
    }

    private void loadReportDetail() {
        ApiServiceFactory.getInstance().getArticleApi().getReportDetail(reportId, 1, new ResultCallback<ReportDetailBean>() {
            @Override
            public void onResult(ReportDetailBean reportDetailBean, Object o) {
                // Success requires response code 1001 and non-null data. Anything else only shows
                // the server message as a toast.
                if (reportDetailBean.getResponseCode() == 1001 && reportDetailBean.getResponseData() != null) {
                    rightImage.setVisibility(View.VISIBLE);
                    rightImage.setImageResource(R.mipmap.icon_share_new);
                    titleView.setText(reportDetailBean.getResponseData().getTitle());
                    // This must be set before loadWebContent, which builds the page URL from it.
                    reportUrl = reportDetailBean.getResponseData().getUrl();
                    // Source, author and issue time are joined by single spaces, for example "Src
                    // Ann T".
                    authorView.setText(String.format("%1$s %2$s %3$s", reportDetailBean.getResponseData().getSourceFrom(), reportDetailBean.getResponseData().getAuthor(), reportDetailBean.getResponseData().getIssueTime()));
                    loadWebContent();
                    // The shared link gets "&type=1", while the page shown here uses "&type=3".
                    shareUrl = reportDetailBean.getResponseData().getUrl() + "&type=1";
                    shareTitle = reportDetailBean.getResponseData().getTitle();
                    shareDescription = reportDetailBean.getResponseData().getCorePrompt();
                    shareImage = reportDetailBean.getResponseData().getLogo();
                } else {
                    ToastUtils.showMessage(reportDetailBean.getResponseMessage());
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object o) {
                ToastUtils.showMessage(errorInfo.getMessage());
            }

            @Override
            public void onComplete(Object o) {

            }
        });
    }

    private void loadWebContent() {
        // Guests get the plain report URL with only "&type=3" added.
        if (!UserInfoUtils.isLoggedIn()) {
            webView.loadUrl(reportUrl.concat("&type=3"));
        } else {
            // The timestamp is in whole seconds, and the same value goes into both the sign and
            // the URL.
            String time = String.valueOf(System.currentTimeMillis() / 1000);
            String secret = "YOUR_SIGN_SECRET";
            Map<String, String> params = new HashMap<>();
            params.put("timestamp", time);
            params.put("appkey", "YOUR_APP_KEY");
            params.put("userid", UserInfoUtils.getUserIdString());
            params.put("reportid", String.valueOf(reportId));
            List<String> paramKeys = new ArrayList<>();
            paramKeys.add("timestamp");
            paramKeys.add("appkey");
            paramKeys.add("userid");
            paramKeys.add("reportid");
            // Sorting puts the keys in the order appkey, reportid, timestamp, userid. With report
            // 42, user 7 and time 1000, the middle of the sign input reads "appkey" plus its
            // value, then "reportid42timestamp1000userid7".
            Collections.sort(paramKeys);
            // Sorted key/value pairs wrapped in the secret on both sides form the sign input
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < paramKeys.size(); i++) {
                builder.append(paramKeys.get(i));
                builder.append(params.get(paramKeys.get(i)));
            }
            // The secret variable now holds the whole sign input, and SignUtils.sign hashes it
            // into the sign.
            secret = secret + builder.toString() + secret;
            String sign = SignUtils.sign(secret);
            // reportUrl must already carry a query string, since the extra parameters start with
            // "&" rather than "?". The values are appended in the order user id, sign, time.
            String url = reportUrl.concat("&userid=" + UserInfoUtils.getUserIdString() + "&type=3&sign=" + sign + "&timestamp=" + time + "&brand=android");
            // The app key goes only into the sign and is not added to the URL.
            webView.loadUrl(url);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go to EasyPermissions, with the share dialog as the receiver of its
        // callbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, shareDialog);
    }

    private void showShareDialog() {
        // The dialog and its listeners are built once and then reused on later taps.
        if (shareDialog == null) {
            shareDialog = new ShareDialog2(this, shareTitle, shareDescription, shareUrl, shareImage);
            shareDialog.setResultListener(new EmptyShareListener() {
                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    // Every share result reported through this listener triggers one score
                    // request.
                    addShareScore();
                }
            });
            shareDialog.setActionListener(new ShareActionListener() {
                @Override
                public void onPlatformShare(SHARE_MEDIA share_media) {
                    // Each of the four platforms maps to its own channel number. Any other
                    // platform leaves shareChannel at its previous value.
                    if (share_media == SHARE_MEDIA.WEIXIN) {
                        shareChannel = 8;
                    } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                        shareChannel = 4;
                    } else if (share_media == SHARE_MEDIA.LINKEDIN) {
                        shareChannel = 6;
                    } else if (share_media == SHARE_MEDIA.QQ) {
                        shareChannel = 3;
                    }
                    // The share starts after shareChannel is set, so the later score request sends
                    // the channel chosen here.
                    shareDialog.shareToPlatform(share_media);
                }

                @Override
                public void onCopyLink() {
                    // Copying the link goes through the dialog and does not change shareChannel.
                    shareDialog.copyLink();
                }
            });
        }
        // Fields are refreshed on each show, because the dialog may have been built before the
        // detail arrived.
        shareDialog.updateShareData(shareTitle, shareDescription, shareUrl, shareImage);
        shareDialog.show();
    }

    private void addReadRecord() {
        // Read records are sent only for logged-in users, and all responses are ignored.
        if (!UserInfoUtils.isLoggedIn()) {
            return;
        }
        // The user id, the fixed type 25 and the report id are sent.
        ApiServiceFactory.getInstance().getUserApi().createUserCardInfo(UserInfoUtils.getUserIdString(), 25, reportId, new ResultCallback<MyJson>() {
            @Override
            public void onResult(MyJson myJson, Object o) {

            }

            @Override
            public void onError(ErrorInfo errorInfo, Object o) {

            }

            @Override
            public void onComplete(Object o) {

            }
        });
    }

    private void addShareScore() {
        // The request sends the user id, the score fields, the chosen channel and the device's
        // Android id.
        ApiServiceFactory.getInstance().getArticleApi().shareArticle(UserInfoUtils.getUserIdString(), scoreAction, shareChannel, scoreModuleId, AppUtil.getAndroidId(this), scoreSubType, new ResultCallback<UserSignEntity>() {
            @Override
            public void onResult(UserSignEntity userSignEntity, Object o) {
                // A fresh dialog is built on every result before any check of the response.
                scoreDialog = new MultiDialog(ReportDetailActivity.this);
                scoreDialog.showAddPoint(ReportDetailActivity.this);
                // Nothing more happens unless the response code is 1001 and the data is non-null.
                if (userSignEntity.getResponseCode() == 1001 && userSignEntity.getResponseData() != null) {
                    // A positive score shows the dialog with "+" and the amount, for example "+5"
                    // followed by the unit text. Zero or less shows only a toast.
                    if (userSignEntity.getResponseData().getAddScore() > 0) {
                        scoreDialog.setMileageText("分享成功");
                        scoreDialog.setPointerText("+" + userSignEntity.getResponseData().getAddScore() + "里程");
                        scoreDialog.show();
                        // The dialog closes itself 1800 ms after it is shown.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                scoreDialog.dismiss();
                            }
                        }, 1800);
                    } else {
                        ToastUtils.showMessage("分享成功");
                    }
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object o) {

            }

            @Override
            public void onComplete(Object o) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's resources held for this activity.
        UMShareAPI.get(this).release();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results so the share SDK can finish its callbacks after returning from
        // another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    // Makes every image on the page open the image viewer with the list of all image urls
    private void injectImageScript(WebView webView) {
        // The script first collects every image src into an array. It then gives each image a
        // click handler that sends the clicked src and the full array to the bridge's openImage.
        webView.loadUrl("javascript:(function(){"
                +
                "var objs = document.getElementsByTagName(\"img\"); "
                +
                "var array = new Array(); "
                +
                "for(var j=0;j<objs.length;j++){ "
                +
                "array[j]=objs[j].src; "
                +
                "}"
                +
                "for(var i=0;i<objs.length;i++)  "
                +
                "{"
                +
                "    objs[i].onclick=function()  "
                +
                "    {"
                +
                "          window.imagelistener.openImage(this.src,array);  "
                +
                "    }"
                +
                "  }"
                +
                "})()");
    }

    /**
     * Entry point that puts the id into the "reportId" extra. An id of 0 leads to a screen with no
     * request made.
     */
    public static void start(Context context, int reportId) {
        Intent intent = new Intent(context, ReportDetailActivity.class);
        intent.putExtra("reportId", reportId);
        context.startActivity(intent);
    }
}
