/*
 * Shows one news article by id. loadArticle fetches the detail, loads its content URL into a
 * WebView and, when the detail has a video path, switches to a video layout and builds the player
 * controller. WebView progress drives the rest: at 100 the loading view hides, network images
 * unblock and any video starts. Links tapped in the page never navigate in place; mailto links
 * open a mail chooser and in-app links open another article or a tag list. The share dialog is
 * built on first use and reused, and a successful share posts a score request that may show a
 * credits dialog.
 */
package com.galvinor.tvn.mainfragment.news;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videocontroller.component.TitleView;
import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.player.VideoView;
import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.ArticleContentBean;
import com.galvinor.tvn.bean.ShareItemBean;
import com.galvinor.tvn.bean.UserSignEntity;
import com.galvinor.tvn.component.videoUi.PrepareView;
import com.galvinor.tvn.component.videoUi.ControlView;
import com.galvinor.tvn.component.videoUi.GalvinorStandardVideoController;
import com.galvinor.tvn.component.videoUi.VideoCompleteView;
import com.galvinor.tvn.component.videoUi.VideoErrorView;
import com.galvinor.tvn.mainfragment.news.newsTag.TagNewsActivity;
import com.galvinor.tvn.poster.NewsPosterActivity;
import com.galvinor.tvn.widget.StatusView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import app.imageviewer.ImageJsBridge;
import app.dialog2.MultiDialog;
import app.callback2.OnSimpleListener;
import app.share.ShareDialog2;
import app.share.EmptyShareListener;
import app.share.ShareActionListener;
import app.util.AppUtil;
import app.util.UserInfoUtils;
import app.util.WindowUtil;
import app.util.ToastUtils;
import app.util.UrlUtils;
import app.util.ClickUtils;
import app.util.ImageLoadUtils;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 自动头条文章详情
 */

public class AutoNewsDetailActivity extends BaseActivity {

    /**
     * Views looked up in init(), which onCreate runs before any other method reads them.
     */
    public StatusView statusView;
    public WebView webView;
    public RelativeLayout videoContainer;
    public VideoView videoView;
    public ImageView backButton;

    /**
     * Read from the "articleId" extra in onCreate, defaulting to 0, and sent with the content,
     * score and poster requests.
     */
    public int articleId;
    /**
     * Set only when the content response has code 1001; initVideoController reads its video logo,
     * so it must be assigned before that call.
     */
    public ArticleContentBean.ResponseDataBean.DetailBean articleDetail;
    /**
     * Stays null for articles without video, and onProgressChanged uses that to decide whether to
     * start playback.
     */
    public String videoFilePath;

    public ImageView shareIcon;
    /**
     * Null until the first share tap; the activity-result and permission callbacks forward to it
     * only once it exists.
     */
    public ShareDialog2 shareDialog;

    public int shareChannel;

    /**
     * Copied from the loaded detail, then passed to the share dialog when it is first built;
     * onCopyLink also reads shareUrl.
     */
    public String shareUrl;
    public String briefContent;
    public String articleTitle;
    public String fileName;
    /**
     * Fixed values passed unchanged to shareArticle beside the channel code.
     */
    public int scoreAction = 29;
    public int scoreType = 2;

    /**
     * The extra key here must match the one onCreate reads. In-page links with apptype autonews
     * also call this, which opens a new instance on top of the current one.
     */
    public static void launch(Context context, int articleId) {
        Intent intent = new Intent(context, AutoNewsDetailActivity.class);
        intent.putExtra("articleId", articleId);
        context.startActivity(intent);
    }

    /**
     * Results go first to the share SDK and then, if the dialog was built, to the dialog, so a
     * return from an outside share app reaches both.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (shareDialog != null) {
            shareDialog.handleActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * EasyPermissions passes the grant result to the dialog as its callback receiver; before the
     * dialog exists the result goes nowhere.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (shareDialog != null) {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, shareDialog);
        }
    }

    /**
     * init must run before bindClickListeners and loadArticle, because both use the views it looks
     * up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_news_detail);
        articleId = getIntent().getIntExtra("articleId", 0);
        init();
        bindClickListeners();
        loadArticle();
        // rightImage is inherited from BaseActivity; only its icon is set here, and loadArticle
        // later decides whether it is shown.
        rightImage.setImageResource(R.mipmap.icon_share_new);
    }

    /**
     * Requests the article for the current user id and handles the reply on the callback. Code
     * 1001 with a detail sets up video, loads the page and copies the share fields; 1001 with no
     * detail hides the share button; any other code shows the server message.
     */
    private void loadArticle() {
        ApiServiceFactory.getInstance().getArticleApi().getArticleContent(UserInfoUtils.getUserIdString(), articleId, 1,
                -1, new ResultCallback<ArticleContentBean>() {
                    @Override
                    public void onResult(ArticleContentBean response, Object tag) {
                        if (response.getResponseCode() == 1001) {
                            articleDetail = response.getResponseData().getDetail();
                            if (articleDetail != null) {
                                // A non-empty video path switches to the video layout: container
                                // shown, black status bar, title bar hidden. The video itself
                                // starts only once page progress reaches 100.
                                if (!TextUtils.isEmpty(articleDetail.getVideoFilePath())) {
                                    videoContainer.setVisibility(View.VISIBLE);
                                    WindowUtil.setStatusBarColor(getWindow(), Color.parseColor("#000000"));
                                    setTitleBarVisible(false);
                                    videoFilePath = articleDetail.getVideoFilePath();
                                    initVideoController();
                                }
                                String articleContent = articleDetail.getArticleContent();
                                // Logged-in users get their id appended as a uid query, e.g.
                                // content "/a/7.html" with user id 42 loads "/a/7.html?uid=42".
                                if (UserInfoUtils.isLoggedIn()) {
                                    articleContent += "?uid=" + UserInfoUtils.getUserIdString();
                                }
                                webView.loadUrl(articleContent);
                                rightImage.setVisibility(View.VISIBLE);
                                shareUrl = articleDetail.getShareUrl();
                                briefContent = articleDetail.getBriefContent();
                                articleTitle = articleDetail.getTitle();
                                fileName = articleDetail.getFileName();
                            } else {
                                rightImage.setVisibility(View.GONE);
                            }
                        } else {
                            ToastUtils.showMessage(response.getResponseMessage());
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
     * The player gets the first chance to consume back; the activity handles it only when there is
     * no player or the player returns false.
     */
    @Override
    public void onBackPressed() {
        if (videoView == null || !videoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    private void bindClickListeners() {
        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });
        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShareDialog();
            }
        });
        //后退按钮
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routed through onBackPressed so the player check above also applies to this
                // button.
                onBackPressed();
            }
        });
    }

    /**
     * Called only from loadArticle after articleDetail is set, since it reads the video logo.
     * Auto-rotation is off and controls hide 1000 ms after being shown.
     */
    private void initVideoController() {
        BaseVideoController controller = new GalvinorStandardVideoController(this);
        controller.setEnableOrientation(false);
        controller.setDismissTimeout(1000);
        //准备播放界面
        PrepareView prepareView = new PrepareView(this);
        ImageView thumb = prepareView.findViewById(R.id.thumb);
        ImageLoadUtils.loadDefaultSize(this, articleDetail.getVideoLogo(), thumb, R.color.text_color_f5f6f7);
        // The prepare view's own back and share icons are hidden; this screen uses backButton and
        // shareIcon for those actions.
        prepareView.findViewById(R.id.back_iv).setVisibility(View.GONE);
        prepareView.findViewById(R.id.share_iv).setVisibility(View.GONE);
        // 播放完成界面
        VideoCompleteView completeView = new VideoCompleteView(this);
        ImageView completeImg = completeView.findViewById(R.id.complete_cover_iv);
        // The completion view shows the same cover image as the prepare view.
        ImageLoadUtils.loadDefaultSize(this, articleDetail.getVideoLogo(), completeImg, R.color.text_color_f5f6f7);
        // 错误界面
        VideoErrorView errorView = new VideoErrorView(this);
        // 控制栏
        ControlView controlView = new ControlView(this);
        // 标题栏
        TitleView titleView = new TitleView(this);
        titleView.setTitle("");
        // 手势控制
        GestureView gestureView = new GestureView(this);
        // All six components go to one controller, which is then attached to the player.
        controller.addControlComponent(prepareView, completeView, errorView, controlView, titleView, gestureView);
        videoView.setVideoController(controller);
    }

    /**
     * The dialog and its listeners are built on the first call only; later calls just show it
     * again, keeping the title, text and URL captured at that moment.
     */
    private void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new ShareDialog2(this, articleTitle, briefContent, shareUrl, fileName);
            shareDialog.setErrorMessage(getResources().getString(R.string.apk_un_exist_en));
            List<ShareItemBean> shareItems = new ArrayList<>();
            // Each item pairs an icon, a label and an index that is passed as given.
            shareItems.add(new ShareItemBean(R.mipmap.umeng_socialize_wechat, "WeChat", 0));
            shareItems.add(new ShareItemBean(R.mipmap.umeng_socialize_wxcircle, "Moments", 1));
            shareItems.add(new ShareItemBean(R.mipmap.ic_share_poster, "Save Image", 2));
            shareItems.add(new ShareItemBean(R.mipmap.umeng_socialize_facebook, "Facebook", 6));
            shareItems.add(new ShareItemBean(R.mipmap.umeng_socialize_copyurl, "Copy link", 5));
            shareDialog.setShareItems(shareItems);
            shareDialog.setResultListener(new EmptyShareListener() {
                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    // Only a share the SDK reports as finished triggers the score request;
                    // failures just toast.
                    addShareScore();
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    ToastUtils.showMessage("Send failed");
                }
            });
            shareDialog.setActionListener(new ShareActionListener() {
                @Override
                public void onPlatformShare(SHARE_MEDIA share_media) {
                    // The channel code is recorded before sharing so addShareScore reports it with
                    // the score request. Media other than these four leave the previous value in
                    // place, and it starts at 0.
                    if (share_media == SHARE_MEDIA.WEIXIN) {
                        shareChannel = 8;
                    } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                        shareChannel = 4;
                    } else if (share_media == SHARE_MEDIA.LINKEDIN) {
                        shareChannel = 6;
                    } else if (share_media == SHARE_MEDIA.FACEBOOK) {
                        shareChannel = 9;
                    }
                    // After the channel is recorded, the dialog performs the actual platform
                    // share.
                    shareDialog.shareToPlatform(share_media);
                }

                @Override
                public void onCopyLink() {
                    // Copying the link puts shareUrl on the clipboard and requests no score.
                    ClipboardManager cb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    cb.setPrimaryClip(ClipData.newPlainText(null, shareUrl));
                    ToastUtils.showMessage("copied");
                }
            });
            // The poster option opens the poster page for this article id.
            shareDialog.setOrderListener(new OnSimpleListener() {
                @Override
                public void onSimple() {
                    // 打开新闻海报页
                    NewsPosterActivity.startWithLanguage(AutoNewsDetailActivity.this, articleId, true);
                }
            });
        }
        shareDialog.show();
    }

    /**
     * Reports the share with the user id, article id, last recorded channel, fixed action and
     * type, and the device's Android id.
     */
    private void addShareScore() {
        ApiServiceFactory.getInstance().getArticleApi().shareArticle(UserInfoUtils.getUserIdString(),
                articleId, shareChannel, scoreAction, AppUtil.getAndroidId(this), scoreType,
                new net.melsatia.ResultCallback<UserSignEntity>() {
                    @Override
                    public void onResult(UserSignEntity response, Object tag) {
                        // The credits dialog is built before the reply is checked but shown only
                        // when the reply carries a positive score.
                        MultiDialog multiDialog = new MultiDialog(AutoNewsDetailActivity.this);
                        multiDialog.showAddPoint(AutoNewsDetailActivity.this);
                        if (response.getResponseCode() == 1001
                                && response.getResponseData() != null) {
                            if (response.getResponseData().getAddScore() > 0) {
                                multiDialog.setPointerText(String.format("Sent with %d credits granted"
                                        , response.getResponseData().getAddScore()));
                                multiDialog.show();
                                // The dialog closes itself after 1800 ms; e.g. addScore 5 shows
                                // "Sent with 5 credits granted" for 1.8 seconds.
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        multiDialog.dismiss();
                                    }
                                }, 1800);
                            } else {
                                // A score of zero or less gives a plain toast, while a code other
                                // than 1001 or missing data shows nothing.
                                ToastUtils.showMessage("Sent");
                            }
                        }
                    }

                    // Score request failures are ignored.
                    @Override
                    public void onError(ErrorInfo error, Object tag) {

                    }

                    @Override
                    public void onComplete(Object tag) {

                    }
                });
    }

    /**
     * Binds the views, shows the loading state and configures the WebView and its two clients.
     */
    private void init() {
        statusView = findViewById(R.id.activity_auto_news_status_view);
        webView = findViewById(R.id.activity_auto_news_webview);
        videoContainer = findViewById(R.id.activity_auto_news_detail_video_container_rl);
        videoView = findViewById(R.id.activity_auto_news_detail_video_view);
        backButton = findViewById(R.id.activity_auto_news_detail_video_title_back_iv);
        shareIcon = findViewById(R.id.activity_auto_news_detail_video_title_share_iv);

        // The loading view stays until page progress reaches 100.
        statusView.setType(StatusView.StatusTypeEnum.LOADING);

        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setFocusable(false);
        // The mixed-content setting exists only from Lollipop (API 21), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // JavaScript is needed for the image script run in onPageFinished and for the
        // imagelistener bridge that script calls.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        // Network images stay blocked while the page loads; onProgressChanged lifts the block at
        // 100.
        webView.getSettings().setBlockNetworkImage(true);

        //js添加接口
        webView.addJavascriptInterface(new ImageJsBridge(this), "imagelistener");
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // The image script runs after each finished page, so images on any loaded page get
                // tap handlers.
                super.onPageFinished(view, url);
                //html加载完成之后，解析html中<image>标签
                injectImageScript(view);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A fast repeat tap consumes the URL and does nothing.
                if (ClickUtils.isFastDoubleClick()) {
                    return true;
                }
                //邮箱处理
                if (url.startsWith("mailto")) {
                    Intent intent = new Intent(Intent.ACTION_SENDTO,
                            Uri.parse(url));
                    // The address extra gets the URL with "mailto:" removed; subject and body are
                    // left empty.
                    intent.putExtra(Intent.EXTRA_EMAIL, url.replace("mailto:", ""));
                    intent.putExtra(Intent.EXTRA_SUBJECT, "");
                    intent.putExtra(Intent.EXTRA_TEXT, "");
                    startActivity(Intent.createChooser(intent, "请选择邮件发送软件"));
                    return true;
                }
                // Only URLs with inapp=1 and both apptype and apptarget are acted on, e.g. a query
                // of inapp=1&apptype=autonews&apptarget=12 opens article 12. Other apptype values
                // match no case and do nothing.
                HashMap<String, String> params = UrlUtils.parseUrlParams(url);
                String inApp = params.get("inapp");
                String appType = params.get("apptype");
                String appTarget = params.get("apptarget");

                if ("1".equals(inApp) && appType != null && appTarget != null) {
                    try {
                        switch (appType) {
                            case "autonews":
                                // A non-numeric apptarget makes Integer.parseInt throw
                                // NumberFormatException, and the link is then ignored.
                                launch(AutoNewsDetailActivity.this, Integer.parseInt(appTarget));
                                break;
                            case "enNewsTag":
                                TagNewsActivity.launchEn(AutoNewsDetailActivity.this, Integer.parseInt(appTarget), true);
                                break;
                        }
                    } catch (NumberFormatException e) {
                        // ignored
                    }
                }

                // Returning true for every URL stops the WebView from leaving the article, so
                // links without matching parameters do nothing.
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Full progress hides the loading view, releases network images and starts the
                // video if this article has one.
                if (newProgress == 100) {
                    statusView.setVisibility(View.GONE);
                    webView.getSettings().setBlockNetworkImage(false);
                    if (!isEmpty(videoFilePath)) {
                        videoView.setUrl(videoFilePath);
                        videoView.start();
                    }
                }
            }
        });
    }

    /**
     * Builds a one-off script that collects every img src into an array, then gives each image a
     * click handler that calls openImage on the bridge with the tapped src and the whole list.
     * E.g. tapping the second of three images passes its src and all three srcs.
     */
    private void injectImageScript(WebView view) {
        String jsStr = "javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "var array = new Array(); " +
                "for(var j=0;j<objs.length;j++){ " +
                "array[j]=objs[j].src; " +
                "}" +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "    objs[i].onclick=function()  " +
                "    {  " +
                "        window.imagelistener.openImage(this.src,array);  " +
                "    }  " +
                "}" +
                "})()";
        view.loadUrl(jsStr);
    }

    /**
     * Playback pauses when the activity leaves the foreground and resumes in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoView != null) {
            videoView.resume();
        }
    }

    /**
     * Releases the share SDK for this activity and then the player.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
        if (videoView != null) {
            videoView.release();
        }
    }
}
