/*
 * Shows an activity's detail page in a WebView and lets the user share it. onCreate reads the URL,
 * title, share info and activity id from the launching Intent, configures the WebView and starts
 * the load; the share button appears only when share info was passed. The WebViewClient hands
 * payment deep links to external apps and remembers the submit URL, which onResume reloads once
 * the user comes back. Sharing goes through a lazily built ShareDialog2 whose action listener
 * records a share type code that addShareScore later sends to the server.
 */
package com.galvinor.tvn.mainfragment.find;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import app.dialog2.MultiDialog;
import app.callback2.OnSimpleListener;
import app.share.ShareDialog2;
import app.share.ShareActionListener;
import app.share.EmptyShareListener;
import app.util.AppUtil;
import app.util.UserInfoUtils;
import app.util.ToastUtils;
import app.imageviewer.ImageJsBridge;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.ShareInfoBean;
import com.galvinor.tvn.bean.UserSignEntity;
import com.galvinor.tvn.login.LoginActivity;
import com.galvinor.tvn.poster.ActivityPoster;
import com.galvinor.tvn.widget.StatusView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import network.packparam.MyJson;

import pub.devrel.easypermissions.EasyPermissions;
import app.net.ApiServiceFactory;

public class FindListDetailsActivity extends BaseActivity {

    public ShareInfoBean shareInfo;

    public MultiDialog scoreDialog;
    public ShareDialog2 shareDialog;
    public String url;
    public String title;

    public WebView webView;
    public StatusView statusView;

    public String shareLink;
    public String shareTitle;
    public String shareImage;
    public String shareDesc;

    //Pay
    public boolean resumeOnReturn;
    /**
     * Last URL seen containing pay/submit; onResume reloads it after the external payment app
     * returns and then clears it so it loads only once.
     */
    public String resumeUrl;
    /**
     * Code for the platform last chosen in the share dialog; 0, the default, means none was chosen
     * and makes addShareScore do nothing.
     */
    public int shareType;
    /**
     * -1 marks that no activityId extra was passed; it stops the enroll status request and gives
     * the share dialog an empty stat id.
     */
    public int activityId = -1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK so it can finish platform share callbacks started
        // from the share dialog.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView's own history first and only closes the screen when there is
        // none.
        if (null != webView && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_list_webview);

        url = getIntent().getStringExtra("URL");
        title = getIntent().getStringExtra("title");
        shareInfo = getIntent().getParcelableExtra("share_info");
        activityId = getIntent().getIntExtra("activityId", -1);
        if (!TextUtils.isEmpty(title))
            setTitleText(title);
        // Without share info the share button stays hidden, so showShareDialog cannot be reached
        // and the share fields stay null.
        if (shareInfo != null) {
            rightImage.setVisibility(View.VISIBLE);
            rightImage.setImageResource(R.mipmap.icon_share_new);
            shareLink = shareInfo.getLink();
            shareTitle = shareInfo.getTitle();
            shareImage = shareInfo.getImage();
            shareDesc = shareInfo.getDescription();
        } else
            rightImage.setVisibility(View.GONE);
        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });
        statusView = findViewById(R.id.find_statusView);
        // The loading view stays until page progress reaches 100, where the WebChromeClient hides
        // it.
        statusView.setType(StatusView.StatusTypeEnum.LOADING);
        webView = findViewById(R.id.activity_find_detail_webview);
        // initWebView must run before loadUrl so the clients, settings and JS bridge are in place
        // for the first page.
        initWebView();
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        loadEnrollStatus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (shareDialog != null) {
            // Only forwarded once the share dialog exists, since it is the object given to
            // EasyPermissions as the receiver.
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, shareDialog);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //微信支付专属
        if (resumeOnReturn && webView != null && resumeUrl != null) {
            webView.loadUrl(resumeUrl);
            resumeUrl = null;
        }
    }

    private void loadEnrollStatus() {
        // The request needs a logged-in user id and a real activity id; otherwise nothing is sent.
        if (!UserInfoUtils.isLoggedIn() || activityId == -1)
            return;
        ApiServiceFactory.getInstance().getUserApi().createUserCardInfo(UserInfoUtils.getUserIdString(),
                13, activityId, new ResultCallback<MyJson>() {
                    @Override
                    public void onResult(MyJson result, Object extra) {

                    }

                    @Override
                    public void onError(ErrorInfo error, Object extra) {

                    }

                    @Override
                    public void onComplete(Object extra) {

                    }
                });
    }

    private void addShareScore() {
        // Nothing is reported unless a platform was picked through the action listener, which sets
        // a nonzero shareType.
        if (this.shareType == 0)
            return;
        ApiServiceFactory.getInstance().getArticleApi().shareArticle(UserInfoUtils.getUserIdString(), 0,
                this.shareType, 26, AppUtil.getAndroidId(this), 2, new ResultCallback<UserSignEntity>() {
                    @Override
                    public void onResult(UserSignEntity result, Object extra) {
                        scoreDialog = new MultiDialog(FindListDetailsActivity.this);
                        scoreDialog.showAddPoint(FindListDetailsActivity.this);
                        // The points dialog appears only for response code 1001 with data and a
                        // positive addScore, e.g. addScore 5 shown as +5 followed by the unit text
                        // for 1.8 seconds; a zero score shows a plain toast instead.
                        if (result.getResponseCode() == 1001) {
                            if (result.getResponseData() != null) {
                                if (result.getResponseData().getAddScore() > 0) {
                                    scoreDialog.setMileageText("分享成功");
                                    scoreDialog.setPointerText("+" + result.getResponseData().getAddScore() + "里程");
                                    scoreDialog.show();
                                    new Handler().postDelayed(() -> scoreDialog.dismiss(), 1800);
                                } else {
                                    ToastUtils.showMessage("分享成功");
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error, Object extra) {

                    }

                    @Override
                    public void onComplete(Object extra) {

                    }
                });
    }

    private void initWebView() {
        webView.setHorizontalScrollBarEnabled(false);      //水平滚动条设置为不可见
        webView.setVerticalScrollBarEnabled(false);      //垂直滚动条设置为不可见

        //允许同时存在http和https的兼容
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets an https page load some mixed http content; the constant exists from API 21,
            // hence the version check.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true); //设置js可用

        settings.setUseWideViewPort(true);      //将图片调整到适合webView的大小,自适应屏幕
        settings.setLoadWithOverviewMode(true);     //缩放范围为最小的范围
        settings.setUseWideViewPort(true);
        // Network images are held back until progress reaches 100, where onProgressChanged
        // unblocks them so text renders first.
        settings.setBlockNetworkImage(true);// 把图片加载放在最后来加载渲染
        // The name imagelistener must match the window.imagelistener object that the script in
        // injectImageListener calls.
        webView.addJavascriptInterface(new ImageJsBridge(this), "imagelistener");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String canJump) {
                // A submit URL is remembered for onResume, and resumeOnReturn is reset so the next
                // weixin pay link may be launched again.
                if (canJump.contains("pay/submit")) {
                    resumeUrl = canJump;
                    resumeOnReturn = false;
                }
                if (canJump.startsWith("weixin://wap/pay?")) {
                    // Launches the pay link in an external app at most once until a new submit URL
                    // resets the flag; if no app handles it, startActivity throws and returning
                    // false lets the WebView try the URL itself.
                    try {
                        if (!resumeOnReturn) {
                            Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(canJump));
                            startActivity(in);
                            resumeOnReturn = true;
                        }
                        return true;
                    } catch (Exception e) {
                        return false;
                    }
                } else if (canJump.startsWith("alipays://")) {
                    try {
                        Intent alipay = new Intent(Intent.ACTION_VIEW, Uri.parse(canJump));
                        startActivity(alipay);
                        return true;
                    } catch (Exception e) {
                        return false;
                    }
                } else if (canJump.contains("wx.tenpay.com")) {
                    //微信支付页面只跳转一次
                    if (resumeOnReturn) {
                        return true;
                    }
                    // The tenpay page is loaded with an explicit Referer header rather than a
                    // plain load, and is skipped entirely once the external pay link has been
                    // launched.
                    Map<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put("Referer", "http://www.bagevent.com");
                    view.loadUrl(canJump, extraHeaders);
                } else {
                    // Every other URL loads in this same WebView; returning true tells the WebView
                    // the method handled the navigation itself.
                    view.loadUrl(canJump);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs on every finished page, so images on each newly loaded page get click
                // handlers.
                injectImageListener(view);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    statusView.setVisibility(View.GONE);
                    webView.getSettings().setBlockNetworkImage(false);
                }
            }
        });
    }

    private void showShareDialog() {
        // The dialog is built once and reused, keeping its listeners and the shareType of earlier
        // choices.
        if (shareDialog != null) {
            shareDialog.show();
            return;
        }
        shareDialog = new ShareDialog2(this, shareTitle, shareDesc, shareLink, shareImage);
        // Stat id is the activity id as text, or an empty string when none was passed.
        shareDialog.setStatIds("ActivityDetail", activityId != -1 ? activityId + "" : "");
        shareDialog.setResultListener(new EmptyShareListener() {
            @Override
            public void onResult(SHARE_MEDIA share_media) {
                // Called after the share completes and uses the shareType recorded in
                // onPlatformShare.
                addShareScore();
            }
        });
        shareDialog.setActionListener(new ShareActionListener() {
            @Override
            public void onPlatformShare(SHARE_MEDIA share_media) {
                // The platform code must be set before shareToPlatform so addShareScore sends it;
                // platforms not listed keep the previous code, 0 if none was set.
                if (share_media == SHARE_MEDIA.WEIXIN) {
                    shareType = 8;
                } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                    shareType = 4;
                } else if (share_media == SHARE_MEDIA.LINKEDIN) {
                    shareType = 6;
                } else if (share_media == SHARE_MEDIA.QQ) {
                    shareType = 3;
                }
                shareDialog.shareToPlatform(share_media);
            }

            @Override
            public void onCopyLink() {
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("复制链接", shareLink);
                cmb.setPrimaryClip(clipData);
                ToastUtils.showMessage("已复制");
            }
        });
        shareDialog.setOrderListener(new OnSimpleListener() {
            @Override
            public void onSimple() {
                // Poster creation needs a logged-in user; otherwise the login screen opens with
                // the activityPoster tag.
                if (UserInfoUtils.isLoggedIn()) {
                    ActivityPoster.launch(FindListDetailsActivity.this, activityId);
                } else {
                    LoginActivity.start(FindListDetailsActivity.this, false, "activityPoster");
                }
            }
        });
        shareDialog.show();
    }

    /**
     * The script collects every img src into one array, then gives each image a click handler that
     * passes its own src and the whole array to the bridge's openImage.
     */
    private void injectImageListener(WebView view) {
        //这里注入JS
        view.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "var array = new Array(); " +
                "for(var j=0;j<objs.length;j++){ " +
                "array[j]=objs[j].src; " +
                "}" +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "    objs[i].onclick=function()      {" +
                "          window.imagelistener.openImage(this.src,array);" +
                "      }  " +
                "}" +
                "})()");
    }
}
