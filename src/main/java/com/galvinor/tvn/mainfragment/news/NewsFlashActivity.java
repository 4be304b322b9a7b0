/*
 * Shows a paged list of news items and lets the user share either one tapped item or an app-wide
 * link through a share dialog. onCreate sets up the title bar and calls initViews, which wires
 * load-more paging, retry and share handlers, then starts the list request, the share-config
 * request, a digest log and the storage-permission check. showShareDialog picks what to share from
 * its url argument: null requests the config again, an empty string shares the tapped item's page
 * built from shareContentUrl and newsId, and any other text shares the configured link. Each
 * platform button except copy-link calls shareByMedia, which sends LinkedIn to ShareSDK and the
 * rest to the UMeng ShareAction. A UMeng success reaches ShareResultListener, which calls
 * submitShareScore with the newsId and channelId left in fields by the last dialog tap.
 */
package com.galvinor.tvn.mainfragment.news;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.annotation.Nullable;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.linkedin.LinkedIn;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.AppSettingEntity;
import com.galvinor.tvn.bean.NewsFlashBean;
import com.galvinor.tvn.bean.UserSignEntity;
import com.galvinor.tvn.widget.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import h.k.a.d.NewsAdapter;
import h.k.a.g.ListDividerDecoration;
import app.dialog2.MultiDialog;
import h.k.a.k.NewsItemClickListener;
import app.callback2.OnVoidListener;
import app.util.AppUtil;
import app.util.ToastUtils;
import app.util.UserInfoUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import net.melsatia.ResultCallback;

/**
 * @Description:  车界新鲜事早知道
 */
public class NewsFlashActivity extends BaseActivity {

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public NewsAdapter adapter;
    public StatusView statusView;
    public MultiDialog shareDialog;
    /**
     * Backing list handed to NewsAdapter in initViews; fetchNewsList only appends to it and then
     * notifies the adapter, so the adapter always sees this same instance.
     */
    public List<NewsFlashBean.ResponseDataBean.ListBean> newsList = new ArrayList<>();
    /**
     * Next page to request; it starts at 1 and only grows after a successful, non-empty page, so a
     * failed or empty load retries the same page.
     */
    public int currentPage = 1;
    /**
     * Page size sent with every list request, so each request asks for up to 15 items.
     */
    public final int pageSize = 15;
    /**
     * Null until loadShareConfig() succeeds. Until then the title-bar share opens nothing and
     * requests the config again.
     */
    public String shareUrl;  //分享配置的url
    /**
     * Article id of the item whose share button was tapped last; used both in shareHtmlUrl and in
     * the score submission.
     */
    public int newsId;
    /**
     * Title and description of the configured link; they start as empty strings so a share before
     * the config arrives has non-null text.
     */
    public String shareTitle = "";
    public String shareDesc = "";
    /**
     * Summary and image of the last tapped item, used only when the dialog was opened for an item.
     */
    public String briefContent;
    public String thumbUrl;
    public UMShareListener shareListener;
    public ClipboardManager clipboardManager;
    public ClipData clipData;
    public String articleTitle;
    /**
     * Set by each platform button in the share dialog right after shareByMedia is called, and read
     * by submitShareScore when the share listener reports success.
     */
    public int channelId;
    public MultiDialog scoreDialog;
    /**
     * Base address from the app setting response; the item page address is this text followed by
     * the article id and ".html".
     */
    public String shareContentUrl;
    public String shareHtmlUrl;
    /**
     * Hex text of the last digest computed by logMd5; it is rebuilt on each call.
     */
    public StringBuilder md5Hex;
    public final int permissionRequestCode = 200;
    /**
     * Only the first entry is checked in requestStoragePermission and onRequestPermissionsResult,
     * but both are requested together.
     */
    public String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_flash);
        setTitleText("车界新鲜事早知道");
        // leftImage and rightImage come from BaseActivity; the right image becomes the share
        // button that initViews wires.
        leftImage.setImageResource(R.mipmap.ic_title_finish_left);
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageResource(R.mipmap.ic_title_share);
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the UMeng share API held for this activity so it does not keep a reference
        // after destruction.
        UMShareAPI.get(NewsFlashActivity.this).release();
    }

    /**
     * 初始化
     */
    private void initViews() {
        // Order matters in this method: the adapter must exist before its share listener is set,
        // and all listeners are set before the requests below can return.
        refreshLayout = findViewById(R.id.activity_news_flash_refresh_layout);
        recyclerView = findViewById(R.id.activity_news_flash_recyclerview);
        statusView = findViewById(R.id.activity_news_flash_status_view);
        // The status view shows loading until the first list response hides it or an error on page
        // 1 switches it to the network-error state.
        statusView.setType(StatusView.StatusTypeEnum.LOADING);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new ListDividerDecoration(this));
        adapter = new NewsAdapter(this, newsList);
        recyclerView.setAdapter(adapter);
        // Pull-down refresh is off; new pages only come from the load-more gesture, which
        // fetchNewsList ends with finishLoadMore.
        refreshLayout.setEnableRefresh(false);
        // Load-more is not offered while the list does not fill the screen, so a short first page
        // does not trigger a second request by itself.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                fetchNewsList();
            }
        });
        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the field's current value, so a null shareUrl makes showShareDialog
                // request the config instead of opening the dialog.
                showShareDialog(shareUrl);
            }
        });
        statusView.setOnStatusViewClickListener(new OnVoidListener() {
            @Override
            public void onAction() {
                // Retry after an error reloads currentPage, which has not moved since the failed
                // request.
                fetchNewsList();
            }
        });

        //item 的分享点击事件
        adapter.setOnShareClickListener(new NewsItemClickListener() {
            @Override
            public void onShareClick(NewsFlashBean.ResponseDataBean.ListBean bean) {
                newsId = bean.getArticleId();
                articleTitle = bean.getTitle();
                briefContent = bean.getBriefContent();
                thumbUrl = bean.getFileName();
                showShareDialog("");
            }
        });
        //请求获取加里成功的提示
        scoreDialog = new MultiDialog(NewsFlashActivity.this);
        scoreDialog.showAddPoint(NewsFlashActivity.this);
        fetchNewsList();
        loadShareConfig();
        // Runs synchronously on the UI thread during setup; a failure to find MD5 or UTF-8 would
        // throw out of initViews.
        logMd5();
        requestStoragePermission();
    }

    /**
     * 文件权限
     */
    private void requestStoragePermission() {
        // Below Android M permissions are granted at install time, so the else branch just
        // installs the share handlers directly.
        try {
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
                // If write access is missing both permissions are requested, and the answer
                // arrives in onRequestPermissionsResult under permissionRequestCode.
                if (ContextCompat.checkSelfPermission(NewsFlashActivity.this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, permissions, permissionRequestCode);
                } else {
                    //文章分享
                    rightImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showShareDialog(shareUrl);
                        }
                    });
                    //item 的分享点击事件
                    adapter.setOnShareClickListener(new NewsItemClickListener() {
                        @Override
                        public void onShareClick(NewsFlashBean.ResponseDataBean.ListBean bean) {
                            newsId = bean.getArticleId();
                            articleTitle = bean.getTitle();
                            briefContent = bean.getBriefContent();
                            thumbUrl = bean.getFileName();
                            showShareDialog("");
                        }
                    });
                }
            } else {
                rightImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showShareDialog(shareUrl);
                    }
                });
                //item 的分享点击事件
                adapter.setOnShareClickListener(new NewsItemClickListener() {
                    @Override
                    public void onShareClick(NewsFlashBean.ResponseDataBean.ListBean bean) {
                        newsId = bean.getArticleId();
                        articleTitle = bean.getTitle();
                        briefContent = bean.getBriefContent();
                        thumbUrl = bean.getFileName();
                        showShareDialog("");
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 动态申请读取文件权限
     *
     * @param requestCode  请求码
     * @param permissions  权限名称，数组类型
     * @param grantResults 允许结果，数组类型
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only requests made with permissionRequestCode are handled here; any other code goes
        // straight to the superclass.
        switch (requestCode) {
            case permissionRequestCode:
                try {
                    // An empty result array means the request was interrupted, so nothing is
                    // changed; only the first result, for write access, is checked.
                    if (grantResults.length > 0) {
                        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            //文章分享
                            rightImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showShareDialog(shareUrl);
                                }
                            });
                            //item 的分享点击事件
                            adapter.setOnShareClickListener(new NewsItemClickListener() {
                                @Override
                                public void onShareClick(NewsFlashBean.ResponseDataBean.ListBean bean) {
                                    newsId = bean.getArticleId();
                                    articleTitle = bean.getTitle();
                                    briefContent = bean.getBriefContent();
                                    thumbUrl = bean.getFileName();
                                    showShareDialog("");
                                }
                            });
                        }
                    }
                    // The break sits inside the try, so the superclass is reached from this case
                    // only when the code above throws.
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 出错时继续交给父类处理
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 请求page列表数据
     */
    private void fetchNewsList() {
        // The callback is asynchronous; currentPage is read when the request starts, so a second
        // load-more before this one returns asks for the same page.
        ApiServiceFactory.getInstance().getArticleApi().getNewsFlashes(currentPage, pageSize, new ResultCallback<NewsFlashBean>() {
            @Override
            public void onResult(NewsFlashBean newsFlashBean, Object tag) {
                refreshLayout.finishLoadMore();
                // The loading or error view is hidden on any reply, including one whose response
                // code is not 1001.
                statusView.setVisibility(View.GONE);
                // Only response code 1001 is treated as success; any other code shows the server's
                // message as a toast and leaves the list and page unchanged.
                if (newsFlashBean.getResponseCode() == 1001) {
                    if (newsFlashBean.getResponseData().getList() != null
                            && !newsFlashBean.getResponseData().getList().isEmpty()) {
                        // Example: page 1 returns 15 items, so the list holds 15 and the next
                        // load-more asks for page 2; an empty page leaves currentPage as it is.
                        currentPage++;
                        newsList.addAll(newsFlashBean.getResponseData().getList());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.show(newsFlashBean.getResponseMessage());
                }
            }

            @Override
            public void onError(ErrorInfo apiError, Object tag) {
                refreshLayout.finishLoadMore();
                // Only a failure on the first page replaces the status view with the network-error
                // state; later pages keep the loaded list and just show a toast.
                if (currentPage == 1) {
                    statusView.setType(StatusView.StatusTypeEnum.NET_ERROR);
                }
                ToastUtils.show(apiError.getMessage());
            }

            @Override
            public void onComplete(Object tag) {
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // No enter animation for the screen below and the bottom_out animation for this one as it
        // leaves.
        overridePendingTransition(0, R.anim.bottom_out);
    }


    /**
     * 分享成功之后提交分享数据
     */
    private void submitShareScore() {
        // The user id string and the device's Android id go to the server along with newsId and
        // channelId from the last dialog tap; 4 and 2 are sent unchanged on every call.
        String accessToken = UserInfoUtils.getUserIdString();
        String encryptString = AppUtil.getAndroidId(NewsFlashActivity.this);
        ApiServiceFactory.getInstance().getArticleApi().shareArticle(accessToken, newsId, channelId, 4, encryptString, 2, new ResultCallback<UserSignEntity>() {
            @Override
            public void onResult(UserSignEntity signEntity, Object tag) {
                if (signEntity.getResponseCode() == 1001) {
                    if (signEntity.getResponseData() != null) {
                        // A positive score shows the points dialog for 1800 ms, for example
                        // "+5里程"; zero or less gives only a toast, and a non-1001 code, missing
                        // data or an error shows nothing.
                        if (signEntity.getResponseData().getAddScore() > 0) {
                            String hintText = signEntity.getResponseData().getAddScore() + "";
                            scoreDialog.setMileageText("分享成功");
                            scoreDialog.setPointerText("+" + hintText + "里程");
                            scoreDialog.show();
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    scoreDialog.dismiss();
                                }
                            }, 1800);
                        } else {
                            ToastUtils.show("分享成功");
                        }
                    }
                }
            }

            @Override
            public void onComplete(Object tag) {

            }

            @Override
            public void onError(ErrorInfo apiError, Object tag) {

            }
        });
    }

    /**
     * 请求分享的相关数据
     */
    private void loadShareConfig() {
        ApiServiceFactory.getInstance().getConfigApi().getAppSetting(new ResultCallback<AppSettingEntity>() {
            @Override
            public void onResult(AppSettingEntity entity, Object tag) {
                // On success the four share fields are filled together; a reply without urlConfig
                // leaves them as they were, so shareUrl can stay null and the next title-bar tap
                // asks again.
                if (entity.getResponseCode() == 1001) {
                    if (entity.getResponseData() != null && entity.getResponseData().getUrlConfig() != null) {
                        shareUrl = entity.getResponseData().getUrlConfig().getUrl();
                        shareTitle = entity.getResponseData().getUrlConfig().getTitle();
                        shareDesc = entity.getResponseData().getUrlConfig().getDesc();
                        shareContentUrl = entity.getResponseData().getShareArticleContentUrl();
                    }
                }
            }

            @Override
            public void onComplete(Object tag) {

            }

            @Override
            public void onError(ErrorInfo apiError, Object tag) {
            }
        });
    }

    private void logMd5() {
        // The user id string is hashed as UTF-8 and logged under the "MD5" tag.
        String md5Text = UserInfoUtils.getUserIdString();
        byte[] bytes = null;
        try {
            bytes = MessageDigest.getInstance("MD5").digest(md5Text.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("NoSuchAlgorithmException", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UnsupportedEncodingException", e);
        }
        // An MD5 digest has 16 bytes, so the capacity is 32 characters, two per byte.
        md5Hex = new StringBuilder(2 * bytes.length);
        for (byte b : bytes) {
            // Masking turns the signed byte into 0 to 255, for example -1 becomes 255 and prints
            // "ff".
            int i = b & 0xFF;
            // Values below 16 get a leading zero so each byte takes exactly two digits, for
            // example 10 prints "0a" rather than "a".
            if (i < 0x10) md5Hex.append("0");
            md5Hex.append(Integer.toHexString(i));
        }
        Log.d("MD5", "MD5---->" + md5Hex.toString());
    }

    /**
     * 展示分享dialog
     */
    private void showShareDialog(String url) {
        // null means the share config has not arrived yet; an empty string is not treated this way
        // and goes on to open the dialog for the tapped item.
        if (url == null) {
            loadShareConfig();
            return;
        }
        // A new listener and dialog are built on every call, so each opened dialog uses its own
        // url and the latest item fields.
        shareListener = new ShareResultListener(NewsFlashActivity.this);
        shareDialog = new MultiDialog(NewsFlashActivity.this, "");
        shareDialog.showNewsShare(NewsFlashActivity.this);
        // Example: with shareContentUrl "base/" and newsId 42 this gives "base/42.html"; it is
        // computed when the dialog opens, so it uses the item tapped just before.
        shareHtmlUrl = shareContentUrl + newsId + ".html";
        shareDialog.setLinkedinClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same rule holds for every button below: an empty url shares the item's page,
                // title, summary and image, while a non-empty url shares the configured link with
                // its title and description and the default logo.
                if (TextUtils.isEmpty(url)) {
                    shareByMedia(SHARE_MEDIA.LINKEDIN, shareHtmlUrl, articleTitle, briefContent, thumbUrl);
                } else {
                    shareByMedia(SHARE_MEDIA.LINKEDIN, url, shareTitle, shareDesc, "");
                }
                channelId = 6;
                shareDialog.dismiss();
            }
        });
        shareDialog.setWechatClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(url)) {
                    shareByMedia(SHARE_MEDIA.WEIXIN, shareHtmlUrl, articleTitle, briefContent, thumbUrl);
                } else {
                    shareByMedia(SHARE_MEDIA.WEIXIN, url, shareTitle, shareDesc, "");
                }
                channelId = 8;
                shareDialog.dismiss();
            }
        });
        shareDialog.setWechatCircleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(url)) {
                    shareByMedia(SHARE_MEDIA.WEIXIN_CIRCLE, shareHtmlUrl, articleTitle, briefContent, thumbUrl);
                } else {
                    shareByMedia(SHARE_MEDIA.WEIXIN_CIRCLE, url, shareTitle, shareDesc, "");
                }
                channelId = 4;
                shareDialog.dismiss();
            }
        });
        shareDialog.setQQClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(url)) {
                    shareByMedia(SHARE_MEDIA.QQ, shareHtmlUrl, articleTitle, briefContent, thumbUrl);
                } else {
                    shareByMedia(SHARE_MEDIA.QQ, url, shareTitle, shareDesc, "");
                }
                channelId = 3;
                shareDialog.dismiss();
            }
        });
        shareDialog.setSinaClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(url)) {
                    shareByMedia(SHARE_MEDIA.SINA, shareHtmlUrl, articleTitle, briefContent, thumbUrl);
                } else {
                    shareByMedia(SHARE_MEDIA.SINA, url, shareTitle, shareDesc, "");
                }
                channelId = 7;
                shareDialog.dismiss();
            }
        });
        shareDialog.setCopyUrlNewsClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copying does not go through shareByMedia or the share listener, so it never
                // triggers submitShareScore; the toast is shown before the clipboard is written.
                shareDialog.dismiss();
                ToastUtils.show("已复制");
                clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                if (TextUtils.isEmpty(url)) {
                    clipData = ClipData.newPlainText("复制链接", shareHtmlUrl);
                } else {
                    clipData = ClipData.newPlainText("复制链接", url);
                }
                clipboardManager.setPrimaryClip(clipData);
            }
        });
        shareDialog.show();
    }

    public void shareToLinkedIn(String url, String title, String desc) {
        // LinkedIn is shared as plain text through ShareSDK, with the address as the text and the
        // description as the comment; this method registers no action listener, so no score is
        // submitted from here.
        Platform platform = ShareSDK.getPlatform(LinkedIn.NAME);
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(title);
        params.setText(url);
        params.setComment(desc);
        params.setShareType(Platform.SHARE_TEXT);
        platform.share(params);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the UMeng share API so it can complete shares that switched
        // to another app and then call shareListener.
        UMShareAPI.get(NewsFlashActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    private void shareByMedia(SHARE_MEDIA share_media, String url, String title, String desc, String picUrl) {
        // LinkedIn goes to ShareSDK and ignores the picture argument; every other platform is
        // shared as a UMeng web link.
        if (SHARE_MEDIA.LINKEDIN.equals(share_media)) {
            shareToLinkedIn(url, title, desc);
        } else {
            UMWeb web = new UMWeb(url);
            web.setTitle(title);
            web.setDescription(desc);
            // With a non-empty picture argument the thumbnail is loaded from thumbUrl; otherwise
            // the bundled share logo is used, which is the case for every configured-link share.
            if (!TextUtils.isEmpty(picUrl)) {
                web.setThumb(new UMImage(NewsFlashActivity.this, thumbUrl));
            } else {
                web.setThumb(new UMImage(NewsFlashActivity.this, R.mipmap.icon_share_logo));
            }
            // The share runs asynchronously and its outcome arrives in shareListener, the
            // ShareResultListener made when the dialog was opened.
            new ShareAction(NewsFlashActivity.this)
                    .withMedia(web)
                    .setPlatform(share_media)
                    .setCallback(shareListener)
                    .share();
        }
    }

    /**
     * Receives UMeng share outcomes: success submits the share score, failure on the main
     * platforms shows a toast and cancel always shows a toast.
     */
    public class ShareResultListener implements UMShareListener {
        public WeakReference<NewsFlashActivity> activityRef;

        public ShareResultListener(NewsFlashActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // The favourite target is matched by name; it gets its own toast but, like every other
            // platform, still falls through to submitShareScore.
            if ("WEIXIN_FAVORITE".equals(platform.name())) {
                ToastUtils.show(platform + " 收藏成功啦");
            } else if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                    && platform != SHARE_MEDIA.EMAIL && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE && platform != SHARE_MEDIA.TUMBLR
                    && platform != SHARE_MEDIA.POCKET && platform != SHARE_MEDIA.PINTEREST
                    && platform != SHARE_MEDIA.INSTAGRAM && platform != SHARE_MEDIA.GOOGLEPLUS
                    && platform != SHARE_MEDIA.YNOTE && platform != SHARE_MEDIA.EVERNOTE) {

            }
            // Called for every successful share, using newsId and channelId as they stand now.
            submitShareScore();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Failures on the listed platforms are silent; any other platform, including the five
            // offered in the dialog, gets a failure toast.
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                    && platform != SHARE_MEDIA.EMAIL && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE && platform != SHARE_MEDIA.TUMBLR
                    && platform != SHARE_MEDIA.POCKET && platform != SHARE_MEDIA.PINTEREST
                    && platform != SHARE_MEDIA.INSTAGRAM && platform != SHARE_MEDIA.GOOGLEPLUS
                    && platform != SHARE_MEDIA.YNOTE && platform != SHARE_MEDIA.EVERNOTE) {
                ToastUtils.show("分享失败啦");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // Cancel shows a toast for every platform and submits no score.
            ToastUtils.show("分享取消");
        }
    }
}
