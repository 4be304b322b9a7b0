/*
 * Shows a live room web page for a given room id, with a share dialog and support for full-screen
 * video. onCreate reads the id, configures the WebView and its two clients, registers with
 * EventBus and requests the room details. That response supplies the page URL and the share
 * fields, and the share image is preloaded into the bitmap the share button needs. Page links
 * carrying key=live and an Id either open the profile form or fetch a watermarked file and open it
 * in SalesReportDetailActivity. customView and customViewCallback hold the full-screen state
 * shared by onShowCustomView, exitFullscreen and onBackPressed.
 */
package com.galvinor.tvn.mainfragment.news;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import net.melsatia.ResultCallback;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.LiveDetailBean;
import com.galvinor.tvn.bean.LiveFileBean;
import com.galvinor.tvn.bean.MessageEvent;
import com.galvinor.tvn.bean.UserInfoEntity;
import com.galvinor.tvn.mainfragment.store.SalesReportDetailActivity;
import com.galvinor.tvn.widget.StatusView;
import com.umeng.socialize.UMShareAPI;

import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import app.share.ShareDialog2;
import app.util.DensityUtil;
import app.util.SpCache;
import app.util.ToastUtils;
import app.util.UrlUtils;
import app.util.UserInfoUtils;
import app.util.ViewUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;

import network.packparam.MyJson;

import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class LiveActivity extends BaseActivity {

    @BindView(R.id.activity_live_container_fl)
    public RelativeLayout mContainerRl;
    @BindView(R.id.activity_live_webview)
    public WebView mWebView;
    @BindView(R.id.activity_live_status_view)
    public StatusView mStatusView;
    @BindView(R.id.activity_live_frame_layout)
    public FrameLayout mWebVideoContainer;
    /**
     * Stays -1 until init reads the extra, and -1 is what gets sent to the room request if the
     * extra is absent.
     */
    public int liveId = -1;
    /**
     * Non-null exactly while a full-screen view is in mWebVideoContainer; onShowCustomView,
     * exitFullscreen and onBackPressed all branch on it.
     */
    public View customView;
    /**
     * A clicked URL whose "key" parameter equals this value is handled as a file share instead of
     * being loaded.
     */
    public final String liveKey = "live";
    /**
     * Filled from the room details; wxShareLink starts null, and showShareDialog refuses to open
     * while it is null or empty.
     */
    public String shareTitle = "", shareDescription = "", shareLink = "", shareImage = "",
            wxShareLink;
    /**
     * Created on the first successful share tap and reused; it is also the EasyPermissions
     * receiver in onRequestPermissionsResult, where it may still be null.
     */
    public ShareDialog2 shareDialog;
    /**
     * Set only once Glide has loaded shareImage, so the share button shows a failure toast until
     * then.
     */
    public Bitmap shareBitmap;
    public WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * The extra name must match the one init reads back.
     */
    public static void start(Context context, int liveId) {
        Intent intent = new Intent(context, LiveActivity.class);
        intent.putExtra("liveId", liveId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
        // Must run before init, which uses the bound views.
        ButterKnife.bind(this);
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageResource(R.mipmap.icon_share_new);
        init();
        setupShareButton();
        // Needed to receive the profile-completed event in onMessageEventLoad; unregistered in
        // onDestroy.
        EventBus.getDefault().register(this);
        loadLiveDetail();
    }

    private void init() {
        Intent intent = getIntent();
        liveId = intent.getIntExtra("liveId", -1);
        mStatusView.setType(StatusView.StatusTypeEnum.LOADING);
        ViewGroup.LayoutParams layoutParams = mWebView.getLayoutParams();
        // The width is the smaller of the screen width and 539 dp in pixels, e.g. if 539 dp comes
        // to 1617 px, a 1080 px screen keeps 1080 while a 2000 px screen is capped at 1617.
        layoutParams.width = Math.min(DensityUtil.getScreenWidth(this), DensityUtil.dp2px(this, 539));
        mWebView.setLayoutParams(layoutParams);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);
        // Network images stay blocked until onProgressChanged reaches 100, so page text can render
        // before images are fetched.
        webSettings.setBlockNetworkImage(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //重写此方法表明点击网页里面的链接还是在当前的webView里跳转，不跳到浏览器那边
                HashMap<String, String> urlParams = UrlUtils.parseUrlParams(url);
                // For a link ending in ?key=live&Id=42 the click is consumed and shareLive(42)
                // runs; any other link returns false and the WebView loads it itself.
                String fileId = urlParams.get("Id");
                String key = urlParams.get("key");
                if (fileId != null && liveKey.equals(key)) {
                    shareLive(Integer.parseInt(fileId));
                    return true;
                }
                return false;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onHideCustomView() {
                exitFullscreen();
                super.onHideCustomView();
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The only place the loading status view is hidden and image blocking lifted.
                if (newProgress == 100) {
                    mStatusView.setVisibility(View.GONE);
                    mWebView.getSettings().setBlockNetworkImage(false);
                }
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Only one full-screen view is kept; a second request is dismissed at once through
                // its own callback.
                if (customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                customView = view;
                customViewCallback = callback;
                showCustomView(view);
                super.onShowCustomView(view, callback);
            }
        });
    }

    /**
     * Does nothing when no user info is stored.
     */
    private void shareLive(int fileId) {
        UserInfoEntity.ResponseDataBean userInfo = UserInfoUtils.getUserInfo();
        if (userInfo == null) {
            return;
        }
        // All five profile fields must be non-empty for the profile to count as complete.
        boolean isBaseInfoFull = !isEmpty(userInfo.getUserName()) &&
                !isEmpty(userInfo.getEmail()) && !isEmpty(userInfo.getCompany())
                && !isEmpty(userInfo.getDepartment()) &&
                !isEmpty(userInfo.getJob());
        // Ask for the missing profile details unless they were completed within the last five hours
        boolean isShowFileDeclaration = !SpCache.getInstance(this).getBoolean("complete_userinfo_in_five_hour", false) &&
                !isBaseInfoFull;
        // After the form succeeds, onMessageEventLoad sets the cached flag, so a later tap skips
        // the form until that flag expires.
        if (isShowFileDeclaration) {
            FileDeclarationActivity.launch(this);
        } else {
            // On response code 1001 the file title and share image go to openFileDetail, which
            // makes a second request; any other code shows the server message.
            ApiServiceFactory.getInstance().getArticleApi().getLiveRoomFileById(fileId, new ResultCallback<LiveFileBean>() {
                @Override
                public void onResult(LiveFileBean liveFileBean, Object cookie) {
                    dismissLoading();
                    if (liveFileBean.getResponseCode() == 1001) {
                        openFileDetail(String.valueOf(fileId), liveFileBean.getResponseData().getFileTitle(),
                                liveFileBean.getResponseData().getShareImage());
                    } else {
                        ToastUtils.showMessage(liveFileBean.getResponseMessage());
                    }
                }

                @Override
                public void onError(ErrorInfo error, Object cookie) {
                    dismissLoading();
                    ToastUtils.showMessage(error.getMessage());
                }

                @Override
                public void onComplete(Object cookie) {
                    showLoading();
                }
            });
        }
    }

    private void setupShareButton() {
        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShareDialog();
            }
        });
    }

    /**
     * Without a share image URL, shareBitmap stays null and sharing stays unavailable.
     */
    private void loadShareImage() {
        if (TextUtils.isEmpty(shareImage)) {
            return;
        }
        Glide.with(this).load(shareImage).diskCacheStrategy(DiskCacheStrategy.RESOURCE).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Returning false from both listener methods leaves Glide's own handling of the
                // result unchanged.
                shareBitmap = ViewUtil.drawableToBitmap(resource, 5, 4);
                return false;
            }
        }).preload();
    }


    /**
     * Both wxShareLink and the poster bitmap are required; either one missing gives the failure
     * toast.
     */
    private void showShareDialog() {
        if (!TextUtils.isEmpty(wxShareLink) && shareBitmap != null) {
            if (shareDialog == null) {
                shareDialog = new ShareDialog2(this, shareTitle, shareDescription, shareLink, shareImage);
            }
            // Refreshed on every showing, so a dialog created earlier still gets the current share
            // fields.
            shareDialog.updateShareData(shareTitle, shareDescription, shareLink, shareImage);
            shareDialog.setPosterBitmap(shareBitmap, wxShareLink);
            shareDialog.show();
        } else {
            ToastUtils.showMessage("获取分享信息失败");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventLoad(MessageEvent mt) {
        if ("file_personInfo_success".equals(mt.getMessage())) {
            // Stored with an expiry of 18000 passed to SpCache, the window that shareLive's "five
            // hours" comment refers to.
            SpCache.getInstance(this).saveBooleanWithExpiry("complete_userinfo_in_five_hour", true,
                    18000);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the share SDK so share flows started from the dialog can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands permission results to EasyPermissions, with the share dialog as the receiver.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, shareDialog);
    }

    /**
     * Reached from both onHideCustomView and onBackPressed; the null check makes a call when
     * nothing is full screen a no-op.
     */
    private void exitFullscreen() {
        if (customView == null) {
            return;
        }
        mWebVideoContainer.removeAllViews();
        mWebVideoContainer.setVisibility(View.GONE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        isShowStatusBarAndTitleBar(true);
        customView = null;
        // The WebView is told the view is hidden only after the container is cleared and the
        // portrait layout restored.
        customViewCallback.onCustomViewHidden();
        customViewCallback = null;
    }

    /**
     * Undone step for step by exitFullscreen: container hidden, portrait orientation, bars shown
     * again.
     */
    private void showCustomView(View view) {
        mWebVideoContainer.setVisibility(View.VISIBLE);
        mWebVideoContainer.addView(view);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        isShowStatusBarAndTitleBar(false);
    }

    @Override
    public void onBackPressed() {
        // While video is full screen, Back leaves full screen instead of closing the activity.
        if (customView != null) {
            exitFullscreen();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        UMShareAPI.get(this).release();
        EventBus.getDefault().unregister(this);
        if (mWebView != null) {
            // The WebView is detached from its parent before it is stopped, stripped of its
            // clients and destroyed.
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }
            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.setWebViewClient(null);
            mWebView.setWebChromeClient(null);
            mWebView.clearHistory();
            mWebView.clearView();
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        super.onDestroy();
    }

    /**
     * The page is loaded and the share fields set only when the code is 1001, the data is non-null
     * and the room URL is non-null; the title is optional. A null URL changes nothing, so the
     * status view stays in its loading state.
     */
    private void loadLiveDetail() {
        ApiServiceFactory.getInstance().getArticleApi().getLiveRoomById(liveId, new ResultCallback<LiveDetailBean>() {
            @Override
            public void onResult(LiveDetailBean mt, Object cookie) {
                if (mt.getResponseCode() == 1001 && mt.getResponseData() != null) {
                    if (mt.getResponseData().getLiveRoomUrl() != null) {
                        if (mt.getResponseData().getLiveRoomTitle() != null) {
                            setTitleText(mt.getResponseData().getLiveRoomTitle());
                        }
                        mWebView.loadUrl(mt.getResponseData().getLiveRoomUrl());
                        shareTitle = mt.getResponseData().getShareTitle();
                        shareDescription = mt.getResponseData().getShareDescription();
                        shareLink = mt.getResponseData().getShareLink();
                        shareImage = mt.getResponseData().getShareImage();
                        wxShareLink = mt.getResponseData().getWxShareLink();
                        // Runs after shareImage is assigned, since it reads that field.
                        loadShareImage();
                    }
                } else {
                    ToastUtils.showMessage(mt.getResponseMessage());
                }
            }

            @Override
            public void onError(ErrorInfo error, Object cookie) {
                ToastUtils.showMessage(error.getMessage());
            }

            @Override
            public void onComplete(Object cookie) {

            }
        });
    }

    /**
     * On response code 1001 the responseData string becomes virtualFilePath for
     * SalesReportDetailActivity, together with the title and logo from shareLive.
     */
    private void openFileDetail(String fileId, String commodityName, String logo) {
        ApiServiceFactory.getInstance().getShopApi().getWaterMarkFile(fileId,
                4, null, new ResultCallback<MyJson>() {
                    @Override
                    public void onResult(MyJson mt, Object cookie) {
                        dismissLoading();
                        if (mt.getInt("responseCode") == 1001) {
                            Intent intent = new Intent(LiveActivity.this, SalesReportDetailActivity.class);
                            intent.putExtra("commodityName", commodityName);
                            intent.putExtra("virtualFilePath", mt.getString("responseData"));
                            intent.putExtra("logo", logo);
                            intent.putExtra("shareDescribe", "示例资讯APP直播");
                            startActivity(intent);
                        } else {
                            ToastUtils.showMessage(mt.getString("responseMessage"));
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error, Object cookie) {
                        dismissLoading();
                        ToastUtils.showMessage(error.getMessage());
                    }

                    @Override
                    public void onComplete(Object cookie) {
                        showLoading();
                    }
                });
    }

}
