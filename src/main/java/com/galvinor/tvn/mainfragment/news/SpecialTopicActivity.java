/*
 * Shows a topic page in a WebView and lets the user share it. The page comes either from the
 * article API by article id or straight from the intent's URL. onCreate reads the intent, sets up
 * the WebView with initWebView, then calls loadTopic or applies the title, URL and share info from
 * the extras; both paths fill the share fields that showShareDialog passes to a ShareDialog2 built
 * on first use. Page links with inapp=1 open native screens, HTML5 full-screen views move into
 * fullscreenContainer, and each finished share is reported through addShareScore.
 */
package com.galvinor.tvn.mainfragment.news;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import app.dialog2.MultiDialog;
import app.share.EmptyShareListener;
import app.share.ShareActionListener;
import app.share.ShareDialog2;
import app.util.AppUtil;
import app.util.ToastUtils;
import app.util.UrlUtils;
import app.util.UserInfoUtils;

import net.melsatia.ResultCallback;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.ShareInfoBean;
import com.galvinor.tvn.bean.TopicBean;
import com.galvinor.tvn.bean.UserSignEntity;
import com.galvinor.tvn.login.LoginActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.EnterpriseRankDetailActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.EnterpriseSiftActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.VoteDetailActivity;
import com.galvinor.tvn.mainfragment.find.FindListDetailsActivity;
import com.galvinor.tvn.widget.StatusView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;

import pub.devrel.easypermissions.EasyPermissions;

public class SpecialTopicActivity extends BaseActivity {

    public WebView webView;
    /**
     * These fields are filled from a ShareInfoBean in onCreate or loadTopic and stay null until
     * then; showShareDialog passes them on exactly as they are at click time.
     */
    public String shareLink, shareTitle, shareImage, shareDescription;
    public FrameLayout fullscreenContainer;
    /**
     * Non-null only while a page-supplied full-screen view is shown: onShowCustomView sets it,
     * exitFullscreen clears it, and onBackPressed and onShowCustomView test it.
     */
    public View customView;
    public WebChromeClient.CustomViewCallback customViewCallback;
    public StatusView statusView;
    public ShareInfoBean shareInfo;
    public String pageUrl;
    public int articleId;
    public ShareDialog2 shareDialog;
    /**
     * Numeric channel code sent by addShareScore. onPlatformShare sets it for four platforms only,
     * so any other platform sends the last value set, which starts at 0.
     */
    public int shareChannel;
    /**
     * pageIndex, sourceType and pageSize go unchanged into the shareArticle call; nothing in this
     * class assigns them after initialization.
     */
    public int pageIndex = 0;
    public int sourceType = 2;
    public int pageSize = 28;
    public MultiDialog scoreDialog;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (customView != null) {
            exitFullscreen();
        } else {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_topic);
        // An articleId of 0, which is also the value when the extra is missing, selects the
        // direct-URL path below.
        articleId = getIntent().getIntExtra("articleId", 0);
        String title = getIntent().getStringExtra("title");
        pageUrl = getIntent().getStringExtra("URL");
        shareInfo = getIntent().getParcelableExtra("share_info");
        webView = findViewById(R.id.activity_special_topic_webview);
        statusView = findViewById(R.id.activity_special_status_view);
        fullscreenContainer = findViewById(R.id.activity_special_frame_layout);
        statusView.setType(StatusView.StatusTypeEnum.LOADING);
        // rightImage is inherited from BaseActivity and is shown as a share icon only once share
        // info is known, so this click opens the dialog only after that.
        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });
        // initWebView has to run before either path loads a URL, so that link routing and progress
        // handling are already attached.
        initWebView();

        // A non-zero id fetches the title, detail URL and share info from the server, while an id
        // of 0 takes them from the intent extras.
        if (articleId != 0) {
            loadTopic();
        } else {
            if (!TextUtils.isEmpty(title)) {
                setTitleText(title);
            }

            if (!TextUtils.isEmpty(pageUrl)) {
                webView.loadUrl(pageUrl);
            }

            if (shareInfo != null) {
                rightImage.setVisibility(View.VISIBLE);
                rightImage.setImageResource(R.mipmap.icon_share_new);
                shareLink = shareInfo.getLink();
                shareTitle = shareInfo.getTitle();
                shareImage = shareInfo.getImage();
                shareDescription = shareInfo.getDescription();
            } else {
                rightImage.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Releases the share SDK before tearing down the WebView.
        UMShareAPI.get(this).release();
        if (webView != null) {
            // The WebView is detached from its parent and has JavaScript and both clients removed
            // before destroy(), so the clients set in initWebView are not called during teardown.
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

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go to EasyPermissions with shareDialog as the receiver; if the dialog
        // was never opened, null is passed.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, shareDialog);
    }

    private void addShareScore() {
        // Reports a completed share to the article API with the user id, the device Android id and
        // shareChannel.
        ApiServiceFactory.getInstance().getArticleApi().shareArticle(UserInfoUtils.getUserIdString(), pageIndex, shareChannel,
                pageSize, AppUtil.getAndroidId(this), sourceType, new ResultCallback<UserSignEntity>() {
                    @Override
                    public void onResult(UserSignEntity data, Object tag) {
                        // The dialog is created before the response is checked. With a positive
                        // addScore of, say, 5, it shows "+5" followed by the points label and
                        // dismisses itself after 1800 ms; a score of zero or less only shows a
                        // toast.
                        scoreDialog = new MultiDialog(SpecialTopicActivity.this);
                        scoreDialog.showAddPoint(SpecialTopicActivity.this);
                        // Any other response code, or a missing responseData, shows nothing, and
                        // onError and onComplete are empty, so a failed report goes unnoticed by
                        // the user.
                        if (data.getResponseCode() == 1001 && data.getResponseData() != null) {
                            if (data.getResponseData().getAddScore() > 0) {
                                scoreDialog.setMileageText("分享成功");
                                scoreDialog.setPointerText("+" + data.getResponseData().getAddScore() + "里程");
                                scoreDialog.show();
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
                    public void onError(ErrorInfo error, Object tag) {
                    }

                    @Override
                    public void onComplete(Object tag) {
                    }
                });
    }

    private void loadTopic() {
        // On code 1001 with data, a non-null share title becomes the screen title, the detail URL
        // loads in the WebView, and the share icon is shown only when share info exists.
        ApiServiceFactory.getInstance().getArticleApi().getTopic(articleId, new ResultCallback<TopicBean>() {
            @Override
            public void onResult(TopicBean data, Object tag) {
                if (data.getResponseCode() == 1001 && data.getResponseData() != null) {
                    if (data.getResponseData().getShareInfo() != null) {
                        if (data.getResponseData().getShareInfo().getTitle() != null) {
                            setTitleText(data.getResponseData().getShareInfo().getTitle());
                        }
                    }
                    webView.loadUrl(data.getResponseData().getDetailUrl());
                    shareInfo = data.getResponseData().getShareInfo();
                    if (shareInfo != null) {
                        rightImage.setVisibility(View.VISIBLE);
                        rightImage.setImageResource(R.mipmap.icon_share_new);
                        shareLink = shareInfo.getLink();
                        shareTitle = shareInfo.getTitle();
                        shareImage = shareInfo.getImage();
                        shareDescription = shareInfo.getDescription();
                    } else {
                        rightImage.setVisibility(View.GONE);
                    }
                } else {
                    // Any other code shows the server's message and hides the share icon; a
                    // network error only shows the error text and leaves the icon as it was.
                    ToastUtils.showMessage(data.getResponseMessage());
                    rightImage.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(ErrorInfo error, Object tag) {
                ToastUtils.showMessage(error.getMessage());
            }

            @Override
            public void onComplete(Object tag) {

            }
        });
    }

    /**
     * Undoes enterFullscreen step by step and returns at once when no custom view is shown, so a
     * second call, for example from onHideCustomView after back was pressed, does nothing.
     */
    private void exitFullscreen() {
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
        // customView is already null here, so if the callback leads back into onHideCustomView,
        // the check at the top returns early.
        customViewCallback.onCustomViewHidden();
        customViewCallback = null;
    }

    private void initWebView() {
        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.setVerticalScrollBarEnabled(false); //垂直不显示
        // Mixed-content mode exists only from API 21; in compatibility mode an HTTPS page may
        // still load some HTTP resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        WebSettings webSettings = webView.getSettings();
        // 支持JavaScript
        webSettings.setJavaScriptEnabled(true);
        // 将图片调整到适合webView的大小
        webSettings.setUseWideViewPort(true);
        // 缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("SpecialTopicActivity", "url---->" + url);
                HashMap<String, String> param = UrlUtils.parseUrlParams(url);
                if (param.get("inapp") != null && "1".equals(param.get("inapp"))) {
                    // Without both apptype and apptarget the link is dropped: the method still
                    // returns true and nothing loads.
                    String appType = param.get("apptype");
                    String appTarget = param.get("apptarget");
                    //处理app内部跳转
                    if (appType == null || appTarget == null) return true;
                    try {
                    switch (appType) {
                        case "news":
                            Intent intentNews = new Intent(SpecialTopicActivity.this, NewsDetailActivity.class);
                            // apptarget must be a decimal integer for news, autonews, vote, rank
                            // and institute; Integer.parseInt throws NumberFormatException on
                            // anything else, e.g. an empty string, which is caught below so the
                            // link opens nothing.
                            intentNews.putExtra("articleId", Integer.parseInt(appTarget));
                            startActivity(intentNews);
                            break;
                        case "link":
                            Intent intentLink = new Intent(SpecialTopicActivity.this, AdActivity.class);
                            intentLink.putExtra("URL", appTarget);
                            startActivity(intentLink);
                            break;
                        case "activity":
                            Intent intent = new Intent(SpecialTopicActivity.this, FindListDetailsActivity.class);
                            intent.putExtra("URL", appTarget);
                            startActivity(intent);
                            break;
                        case "autonews":
                            Intent intentAutoNews = new Intent(SpecialTopicActivity.this, AutoNewsDetailActivity.class);
                            intentAutoNews.putExtra("articleId", Integer.parseInt(appTarget));
                            startActivity(intentAutoNews);
                            break;
                        case "vote":
                            VoteDetailActivity.start(SpecialTopicActivity.this, Integer.parseInt(appTarget));
                            break;
                        case "rank":
                            EnterpriseRankDetailActivity.launch(SpecialTopicActivity.this,
                                    Integer.parseInt(appTarget));
                            break;
                        // institute requires a logged-in user; otherwise LoginActivity starts with
                        // a source tag and the report is not opened.
                        case "institute":
                            if (UserInfoUtils.isLoggedIn()) {
                                Intent intentReport = new Intent(SpecialTopicActivity.this, ReportDetailActivity.class);
                                intentReport.putExtra("reportId", Integer.parseInt(appTarget));
                                startActivity(intentReport);
                            } else {
                                LoginActivity.start(SpecialTopicActivity.this, false, "web_institude");
                            }
                            break;
                        // companylist ignores apptarget and passes the categoryId, provinceId and
                        // cityId parameters on as strings, each of which may be null.
                        case "companylist":
                            Intent intentData = new Intent(SpecialTopicActivity.this, EnterpriseSiftActivity.class);
                            intentData.putExtra("categoryId", param.get("categoryId"));
                            intentData.putExtra("provinceId", param.get("provinceId"));
                            intentData.putExtra("cityId", param.get("cityId"));
                            startActivity(intentData);
                            break;
                        // An unknown apptype opens nothing, and the page stays where it is.
                        default:
                            break;
                    }
                    } catch (NumberFormatException e) {
                        // a non-numeric apptarget opens nothing
                    }

                } else {
                    // Links that do not target the app keep browsing inside this WebView instead
                    // of leaving it.
                    webView.loadUrl(url);
                }
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onHideCustomView() {
                // Exits full screen before the base callback, so the container and orientation are
                // restored when the page hides its view.
                exitFullscreen();
                super.onHideCustomView();
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The loading StatusView is hidden only when progress reaches 100, so a page that
                // never finishes keeps it visible.
                if (newProgress == 100) {
                    statusView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Only one custom view is kept at a time: a second request is refused at once by
                // calling its own callback.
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

    private void showShareDialog() {
        // The dialog is built once with the share data known at the first click. Every click then
        // refreshes it with updateShareData, so share fields filled later by loadTopic still reach
        // it.
        if (shareDialog == null) {
            shareDialog = new ShareDialog2(this, shareTitle, shareDescription, shareLink, shareImage);
            shareDialog.setStatIds("TopicDetail", articleId + "");
            // Each share result calls addShareScore, which sends the shareChannel just set in
            // onPlatformShare.
            shareDialog.setResultListener(new EmptyShareListener() {
                @Override
                public void onResult(SHARE_MEDIA platform) {
                    addShareScore();
                }
            });
            shareDialog.setActionListener(new ShareActionListener() {
                @Override
                public void onPlatformShare(SHARE_MEDIA media) {
                    // Each listed platform maps to a fixed channel code; any other platform leaves
                    // shareChannel unchanged before sharing.
                    if (media == SHARE_MEDIA.WEIXIN) {
                        shareChannel = 8;
                    } else if (media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                        shareChannel = 4;
                    } else if (media == SHARE_MEDIA.LINKEDIN) {
                        shareChannel = 6;
                    } else if (media == SHARE_MEDIA.QQ) {
                        shareChannel = 3;
                    }
                    shareDialog.shareToPlatform(media);
                }

                @Override
                public void onCopyLink() {
                    shareDialog.copyLink();
                }
            });
        }
        shareDialog.updateShareData(shareTitle, shareDescription, shareLink, shareImage);
        shareDialog.show();
    }

    public static void launch(Context context, int articleId) {
        // A non-zero articleId goes to SpecialTopicNativeActivity instead. Only an id of 0 opens
        // this activity, and launch adds no URL, title or share extras.
        if (articleId != 0) {
            SpecialTopicNativeActivity.start(context, articleId);
        } else {
            Intent intent = new Intent(context, SpecialTopicActivity.class);
            intent.putExtra("articleId", articleId);
            context.startActivity(intent);
        }
    }

    public static void launchWithShareInfo(Context context, int articleId, String title, String pageUrl,
                                           ShareInfoBean shareInfo) {
        // Routes the same way as launch, but in the 0 case it also carries the title, URL and
        // share info for onCreate's direct path; shareInfo is cast so putExtra takes the
        // Parcelable overload.
        if (articleId != 0) {
            SpecialTopicNativeActivity.start(context, articleId);
        } else {
            Intent intent = new Intent(context, SpecialTopicActivity.class);
            intent.putExtra("articleId", articleId);
            intent.putExtra("title", title);
            intent.putExtra("URL", pageUrl);
            intent.putExtra("share_info", (Parcelable) shareInfo);
            context.startActivity(intent);
        }
    }

    private void enterFullscreen(View view) {
        // Hides the WebView and shows the page's custom view in fullscreenContainer in landscape,
        // with no status bar or title bar; exitFullscreen reverses each of these steps.
        webView.setVisibility(View.GONE);
        fullscreenContainer.setVisibility(View.VISIBLE);
        fullscreenContainer.addView(view);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().addFlags
                (WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setTitleBarVisible(false);
    }
}
