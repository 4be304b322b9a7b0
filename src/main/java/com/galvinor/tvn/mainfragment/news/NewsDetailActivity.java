/*
 * Shows one article: a header block built from the article detail, followed by a paged comment
 * list. The header holds an optional video player or image cover, the title and authors, a WebView
 * with the article body, tags, like and share buttons, an ad and a video album. The comment list
 * is either the ordinary threaded list or the hot-topic list, chosen by an intent flag. onCreate
 * and the login broadcast both run the same sequence: init, loadArticleDetail, initListener,
 * loadShareInfo. The detail callback adds the headers in a fixed order and only then starts the
 * comment load, so adapter.getHeaderCount() is the list index of the first comment row. Likes,
 * favourites, follows and comment edits go to the server first and are mirrored into the fields
 * and views only after a 1001 response, while share text, link and image are collected into fields
 * by two async calls and pushed into a lazily created share dialog whenever it opens.
 */
package com.galvinor.tvn.mainfragment.news;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.donkingliang.labels.LabelsView;
import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videocontroller.component.TitleView;
import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.CommentAdapter;
import com.galvinor.tvn.adapter.HotTopicCommentAdapter;
import com.galvinor.tvn.adapter.RelateAdapter;
import com.galvinor.tvn.adapter.VideoAlbumHorizontalAdapter;
import com.galvinor.tvn.adapter.WrapperAdapter;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.AppSettingEntity;
import com.galvinor.tvn.bean.ArticleCommentBean;
import com.galvinor.tvn.bean.ArticleContentBean;
import com.galvinor.tvn.bean.CommentBean;
import com.galvinor.tvn.bean.HotTopicArticleShareInfoBean;
import com.galvinor.tvn.bean.HotTopicCommentBean;
import com.galvinor.tvn.bean.UserSignEntity;
import com.galvinor.tvn.component.CustomActionWebView;
import com.galvinor.tvn.component.ListItemDecoration;
import com.galvinor.tvn.component.LinearLayoutManagerWithScrollTop;
import com.galvinor.tvn.component.videoUi.PrepareView;
import com.galvinor.tvn.component.videoUi.ControlView;
import com.galvinor.tvn.component.videoUi.GalvinorStandardVideoController;
import com.galvinor.tvn.component.videoUi.VideoCompleteView;
import com.galvinor.tvn.component.videoUi.VideoErrorView;
import com.galvinor.tvn.dialog.EnterpriseBottomDialog;
import com.galvinor.tvn.login.LoginActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.AllEnterpriseRankActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.EnterpriseRankDetailActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.SelectEnterpriseFinishActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.VoteDetailActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.WholeSceneSearchActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.indexHome.EnterpriseIndexActivity;
import com.galvinor.tvn.mainfragment.news.newsPlay.NewsPlayActivity;
import com.galvinor.tvn.mainfragment.news.newsTag.TagNewsActivity;
import com.galvinor.tvn.poster.NewsPosterActivity;
import com.galvinor.tvn.poster.SeedsNewsPosterActivity;
import com.galvinor.tvn.widget.CustomEditTextBottomPopup;
import com.galvinor.tvn.widget.CustomFooter;
import com.galvinor.tvn.widget.HotTopicNavigatorView;
import com.galvinor.tvn.widget.StatusView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import network.packparam.MyJson;

import pub.devrel.easypermissions.EasyPermissions;

import app.analytics.Analytics;
import app.callback2.OnConfirmListener;
import app.callback2.OnIntArgListener;
import app.callback2.OnItemPositionListener;
import app.callback2.OnToggleTextListener;
import app.callback2.OnSimpleListener;
import app.callback2.OnVoidListener;
import app.dialog2.MultiDialog;
import app.dialog2.SeniorApplyDialog;
import app.dialog2.NewsPosterDialog;
import app.dialog2.VideoAlbumPopup;
import app.imageviewer.ImageJsBridge;
import app.imageviewer.PhotoViewImageLoader;
import app.net.ApiServiceFactory;
import app.share.EmptyShareListener;
import app.share.ShareActionListener;
import app.share.ShareDialog2;
import app.util.AppUtil;
import app.util.ClickUtils;
import app.util.DataCache;
import app.util.DensityUtil;
import app.util.ImageLoadUtils;
import app.util.Logger;
import app.util.SpCache;
import app.util.StringUtils;
import app.util.TimeFormatter;
import app.util.ToastUtils;
import app.util.UrlUtils;
import app.util.UserInfoUtils;
import app.util.WindowUtil;
import net.melsatia.ResultCallback;
import app.error.ErrorInfo;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.lxj.xpopup.XPopup;

/**
 * 文章详情Activity
 */
public class NewsDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Tag passed to LoginActivity from the read-permission gate; loginReceiver compares the
     * entranceType extra of the login broadcast with it and reports user action 40 when they
     * match.
     */
    public static final String loginFlagSp = "login_flag_sp";
    public CustomActionWebView webView;
    /**
     * Article shown now; read from the intent in onCreate and replaced by playAlbumVideo when
     * another album video is picked, after which the detail, comment, like and share requests all
     * use the new id.
     */
    public int articleId;
    /**
     * Album id sent with the detail request; -1 when the intent carries none.
     */
    public int albumId;
    public String videoFilePath;
    public boolean showInputOnLoad;
    public String articleUrl;
    /**
     * Last HTTP error status reported by the WebView client, 0 when none. onProgressChanged treats
     * any nonzero value at 100% as a failed load, and the retry link resets it to 0 before
     * reloading.
     */
    public int httpStatusCode;
    public long startTime;
    public StatusView statusView;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    // 评论数据
    public List<ArticleCommentBean> commentList = new ArrayList<>();
    // 获取数据的页数
    public int page = 1;
    /**
     * Comments per request, shared by the ordinary and the hot-topic list.
     */
    public final int pageSize = 15;
    /**
     * Wraps commentAdapter or hotTopicAdapter and holds the header views, so list positions of
     * comment rows are shifted by getHeaderCount(); init replaces it each time it runs.
     */
    public WrapperAdapter adapter;
    public TextView authorName;
    public TextView titleText;
    public TextView followText;
    public ImageView titleFollowIcon;
    public TextView titleRightText;
    public ImageView titleBackIcon;
    public ImageView titleRightIcon;
    public TextView timeText;
    public LinearLayout authorContainer;
    public LottieAnimationView approvalLottie;
    public ImageView approvalIcon;
    public TextView approvalCount;
    public ImageView collectIcon;
    public TextView commentCountText;
    public TextView commentFlagText;
    public LinearLayout commentFlagContainer;
    public LinearLayout commentContainer;
    public ImageView shareIcon;
    public ImageView bottomCommentIcon;
    public TextView bottomCommentCount;
    public TextView bottomApprovalCount;
    public LottieAnimationView bottomApprovalLottie;
    public FrameLayout fullScreenContainer;
    public LinearLayout bottomContainer;
    public LinearLayout bottomBar;
    public HotTopicNavigatorView hotTopicNavigator;
    public HotTopicNavigatorView hotTopicNavigatorInList;
    public RelativeLayout imageTitleBar;
    public ImageView imageTitleBackIcon;
    public ImageView imageTitleShareIcon;
    public RelativeLayout videoContainer;
    public ImageView videoBackIcon;
    public ImageView videoShareIcon;
    // 详情页内容
    public ArticleContentBean.ResponseDataBean.DetailBean detail;
    public VideoView videoView;
    public ImageView videoPrepareThumb;
    public ImageView completeCoverIcon;
    public LinearLayout voicePlayContainer;
    public LinearLayout permissionContainer;
    public TextView permissionDescribe;
    public TextView permissionHint;
    public TextView permissionAction;
    public RelativeLayout titleAvatarContainer;

    /**
     * Format for the comment-count label; 12 comments give 评论（12）.
     */
    public String commentCountFormat = "评论（%d）";
    public LinearLayoutManagerWithScrollTop layoutManager;
    public CommentAdapter commentAdapter;
    public RelateAdapter relateAdapter;
    public List<ArticleContentBean.ResponseDataBean.RelatedsBean> relatedList = new ArrayList<>();

    // 视频相关
    public boolean hasVideo;
    // 图片详情相关
    public boolean hasImages;
    public RelativeLayout detailTitleBar;
    public int titleBarHeight;
    public int imageHeight;
    /**
     * One-shot flag: the first 100% progress starts the video and opens the requested input, later
     * reloads only redo the error and gate checks.
     */
    public boolean webImageLoaded;
    // 此时文章是否是有关联作者的
    public boolean hasAuthor;
    // 作者ID
    public int authorUserId;
    // 评论数
    public int commentCount;
    // 是否关注
    public boolean isFollowed;
    // 是否收藏
    public boolean isFavorite;

    public MultiDialog shareHelper;
    public ShareDialog2 shareDialog;
    /**
     * Non-null exactly while WebView full-screen content is shown; onBackPressed and
     * onShowCustomView test it, and hideCustomView clears it.
     */
    public View customView; // 全屏时的View
    public WebChromeClient.CustomViewCallback customViewCallback; // 全屏时的Callback

    public String shareTitle;
    public boolean isThumbed;
    public int thumbsCount;
    /**
     * Fallback share text; replaced by the article's brief content or the hot-topic share
     * description only when those are non-empty.
     */
    public String shareDescription = "汽车业内人士的第一时间资讯先锋";
    public String shareImage;
    public String shareLink;
    public boolean isFromEnterpriseIndex = false;
    public int companyId;
    public String companyTitle;
    /**
     * Reward task id recorded when a platform is picked in the share dialog; it stays 0 until
     * then, and reportShareScore sends nothing while it is 0.
     */
    public int shareTaskId;
    /**
     * Set by playAlbumVideo so the rebuilt header keeps the configured player instead of building
     * a second controller and resetting the title bars.
     */
    public boolean isAlbumSwitched = false;
    /**
     * Index of the current article inside the album list, -1 when it is not there; it is the
     * selected card in the horizontal list and in the popup.
     */
    public int albumIndex = -1;
    public VideoAlbumPopup albumPopup;
    public RelativeLayout webStateContainer;
    public ImageView webStateIcon;
    public TextView webStateText;
    public TextView webRefreshText;
    public boolean scrollToComment;
    public View contentView;
    public boolean showVideoPopup;
    public RelativeLayout webContainer;
    public boolean isTrialUsed;
    /**
     * Read once when the activity is constructed. When false, showWebLoading, hideWebState and
     * showWebError return at once and the full-screen status view stays up until the page reaches
     * 100% without an HTTP error.
     */
    public boolean isShowArticleLoading = DataCache.getBooleanOrDefault("isShowArticleLoading", false);

    /**
     * Runs on the user_login local broadcast registered in onCreate: resets paging and both
     * comment lists, then repeats the setup sequence so the detail, read gate, likes, follow state
     * and comments are fetched again for the new user.
     */
    public BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            page = 1;
            commentList.clear();
            hotTopicCommentList.clear();
            init();
            loadArticleDetail();
            initListener();
            loadShareInfo();
            if (intent != null && loginFlagSp.equals(intent.getStringExtra("entranceType"))) {
                reportUserAction(40);
            }
        }
    };

    /**
     * Set after the read-permission apply form is submitted, so a later tap in the same session
     * only shows the already-applied toast.
     */
    public boolean isOpenApplied = false;
    public boolean isHotTopicArticle = false;
    public int hotTopicId;
    /**
     * Backing list of hotTopicAdapter; a page-1 result replaces it and later pages are appended.
     */
    public List<HotTopicCommentBean.ResponseDataBean.CommentListBean> hotTopicCommentList = new ArrayList<>();
    public HotTopicCommentAdapter hotTopicAdapter;
    /**
     * Sort sent with hot-topic comment requests: 2 for the first navigator tab, 1 for the second;
     * both navigators set it and reset page to 1 before reloading.
     */
    public int commentSortType = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        WindowUtil.setLightStatusBar(getWindow(), true);
        startTime = System.currentTimeMillis();
        articleId = getIntent().getIntExtra("articleId", 0);
        // 记录观察过此文章
        SpCache.getInstance(this).saveBooleanWithExpiry(String.valueOf(articleId), true, 2592000);
        showInputOnLoad = getIntent().getBooleanExtra("showInput", false);
        albumId = getIntent().getIntExtra("albumId", -1);
        scrollToComment = getIntent().getBooleanExtra("scrollToComment", false);
        showVideoPopup = getIntent().getBooleanExtra("showVideoPopup", false);
        isHotTopicArticle = getIntent().getBooleanExtra("isHotTopicArticle", false);
        hotTopicId = getIntent().getIntExtra("hotTopicId", -1);
        // 登录状态改变时接收更新数据
        IntentFilter filter = new IntentFilter("user_login");
        LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver, filter);
        Analytics.onEvent(this, "news_open");
        init();
        loadArticleDetail();
        initListener();
        loadShareInfo();
    }

    /**
     * Looks up the fixed views, puts the status view into its loading state, sizes the player and
     * builds the list with a fresh wrapper adapter. It runs again after login and after an album
     * switch, so every field it assigns is replaced each time.
     */
    private void init() {
        recyclerView = findViewById(R.id.activity_news_detail_recyclerview);
        detailTitleBar = findViewById(R.id.activity_news_detail_title_rl);
        commentContainer = findViewById(R.id.activity_news_detail_comment_ll);
        collectIcon = findViewById(R.id.activity_news_detail_collect_iv);
        shareIcon = findViewById(R.id.activity_news_detail_share_iv);
        authorName = findViewById(R.id.activity_news_detail_author_tv);
        titleFollowIcon = findViewById(R.id.activity_news_detail_title_follow_iv);
        titleBackIcon = findViewById(R.id.activity_news_detail_title_back_iv);
        titleRightIcon = findViewById(R.id.activity_news_detail_title_right_iv);
        titleRightText = findViewById(R.id.activity_news_detail_title_right_tv);
        refreshLayout = findViewById(R.id.activity_news_detail_refresh_layout);
        statusView = findViewById(R.id.activity_news_detail_status_view);
        titleAvatarContainer = findViewById(R.id.activity_news_detail_title_avatar_container_ll);
        fullScreenContainer = findViewById(R.id.activity_news_detail_frame_layout);
        videoContainer = findViewById(R.id.activity_news_detail_video_container_rl);
        videoBackIcon = findViewById(R.id.activity_news_detail_video_title_back_iv);
        videoShareIcon = findViewById(R.id.activity_news_detail_video_title_share_iv);
        videoView = findViewById(R.id.news_detail_video_view);
        imageTitleBar = findViewById(R.id.activity_news_detail_img_type_titleBar_rl);
        imageTitleBackIcon = findViewById(R.id.activity_news_detail_img_type_titleBar_back_iv);
        imageTitleShareIcon = findViewById(R.id.activity_news_detail_img_type_titleBar_share_iv);
        bottomCommentIcon = findViewById(R.id.activity_news_detail_bottom_comment_iv);
        bottomCommentCount = findViewById(R.id.activity_news_detail_bottom_comment_tv);
        bottomApprovalCount = findViewById(R.id.activity_news_detail_bottom_approval_tv);
        bottomApprovalLottie = findViewById(R.id.activity_news_detail_bottom_approval_lottie_view);
        bottomContainer = findViewById(R.id.activity_news_detail_bottom_container_ll);
        bottomBar = findViewById(R.id.activity_news_detail_bottom_ll);
        hotTopicNavigator = findViewById(R.id.activity_news_detail_hot_topic_navigatorView);
        voicePlayContainer = findViewById(R.id.activity_news_detail_voice_play_ll);

        // The loading status view covers the page until loadArticleDetail or the WebView's 100%
        // progress hides it.
        statusView.setType(StatusView.StatusTypeEnum.LOADING);
        statusView.setBackVisible(true);
        statusView.setVisibility(View.VISIBLE);
        isFromEnterpriseIndex = getIntent().getBooleanExtra("isFromEnterpriseIndex", false);
        // From the enterprise-index entry the title shows a related-news text button, backed by
        // companyId and companyTitle, in place of the share icon.
        if (isFromEnterpriseIndex) {
            //企业指数相关新闻动态的入口
            titleRightText.setVisibility(View.VISIBLE);
            titleRightText.setText("更多相关新闻");
            companyId = getIntent().getIntExtra("companyId", 0);
            companyTitle = getIntent().getStringExtra("title");
        } else {
            titleRightIcon.setVisibility(View.VISIBLE);
        }
        ViewGroup.LayoutParams playerParams = videoView.getLayoutParams();
        // 16:9 player: on a 1080 px wide screen the height is 1080 * 9 / 16 = 607 px after integer
        // division.
        playerParams.height = DensityUtil.getScreenWidth(this) * 9 / 16;
        videoView.setLayoutParams(playerParams);

        statusView.setOnBackImgClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //刷新时会触发
        statusView.setOnStatusViewClickListener(new OnVoidListener() {
            @Override
            public void onAction() {
                // Tapping the status view, for example in its network-error state, repeats only
                // the detail request.
                loadArticleDetail();
            }
        });

        // Pull-to-refresh stays off; the layout serves only load-more paging of comments, and not
        // while the content is shorter than the screen.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);

        // 初始化RecyclerView
        layoutManager = new LinearLayoutManagerWithScrollTop(this);
        recyclerView.setLayoutManager(layoutManager);
        // Change animations are turned off so notifyItemChanged after a like redraws the row in
        // place instead of cross-fading it.
        if (recyclerView.getItemAnimator() != null) {
            ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // commentAdapter is built even for hot-topic articles because initListener always sets its
        // listener.
        commentAdapter = new CommentAdapter(this, commentList);
        adapter = new WrapperAdapter<>(commentAdapter);

        // 热点文章
        if (isHotTopicArticle) {
            hotTopicAdapter = new HotTopicCommentAdapter(this, hotTopicCommentList);
            adapter = new WrapperAdapter<>(hotTopicAdapter);
            // 设置Recyclerview添加间隔
            recyclerView.addItemDecoration(new ListItemDecoration() {
                @Override
                public int getTopOffset(int position) {
                    // Adds 18 dp above the first comment row only, the row right after the
                    // headers.
                    if (adapter != null && position == adapter.getHeaderCount()) {
                        return DensityUtil.dp2px(NewsDetailActivity.this, 18.0F);
                    }
                    return 0;
                }

                @Override
                public int getBottomOffset(int position) {
                    return 0;
                }

                @Override
                public int getLeftOffset(int position) {
                    return 0;
                }

                @Override
                public int getRightOffset(int position) {
                    return 0;
                }
            });
            hotTopicAdapter.setListener(new HotTopicCommentAdapter.OnCommentActionListener() {
                @Override
                public void onSubCommentClick(int levelNum, int position, HotTopicCommentBean.ResponseDataBean.CommentListBean parent, HotTopicCommentBean.ResponseDataBean.CommentListBean.ListBean comment) {
                    showHotTopicCommentInput(levelNum, parent, comment, position);
                }

                @Override
                public void onSubCommentLongClick(int levelNum, int position, HotTopicCommentBean.ResponseDataBean.CommentListBean parent, HotTopicCommentBean.ResponseDataBean.CommentListBean.ListBean comment, int subPosition) {
                    // Long press deletes only the user's own comment: for level 1 the parent's
                    // author is compared with the current user, for level 2 the reply's author.
                    if (levelNum == 1 && parent != null) {
                        if (UserInfoUtils.getUserIdString().equals(String.valueOf(parent.getUserId()))) {
                            confirmDeleteHotTopicComment(levelNum, position, parent, comment, subPosition);
                        }
                    } else if (levelNum == 2 && comment != null && UserInfoUtils.getUserIdString().equals(String.valueOf(comment.getUserId()))) {
                        confirmDeleteHotTopicComment(levelNum, position, parent, comment, subPosition);
                    }
                }

                @Override
                public void onCommentAction(int position, HotTopicCommentBean.ResponseDataBean.CommentListBean parent) {
                    // Liking a hot-topic comment needs a login; without one the login screen opens
                    // and no request is sent.
                    if (!UserInfoUtils.isLoggedIn()) {
                        LoginActivity.start(NewsDetailActivity.this, false, "news_detail_comment_approval");
                        return;
                    }
                    thumbHotTopicComment(parent, position);
                }
            });
        }
        recyclerView.setAdapter(adapter);
        // Dialog used by reportShareScore to show the mileage earned by a share.
        shareHelper = new MultiDialog(this);
        shareHelper.showAddPoint(this);
    }

    /**
     * Opens the article and scrolls to the comments once the first comment page has arrived.
     */
    public static void startToComment(Context context, int articleId) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra("articleId", articleId);
        intent.putExtra("scrollToComment", true);
        context.startActivity(intent);
    }

    /**
     * Opens the article with an album id, which the detail request passes on.
     */
    public static void startWithAlbum(Context context, int articleId, int albumId) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra("articleId", articleId);
        intent.putExtra("albumId", albumId);
        context.startActivity(intent);
    }

    /**
     * showInput opens the comment input after the page first reaches 100%.
     */
    public static void start(Context context, int articleId, boolean showInput) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra("articleId", articleId);
        intent.putExtra("showInput", showInput);
        context.startActivity(intent);
    }

    /**
     * Also opens the album popup 300 ms after the album header has been built.
     */
    public static void startWithAlbumPopup(Context context, int articleId, int albumId) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra("articleId", articleId);
        intent.putExtra("albumId", albumId);
        intent.putExtra("showVideoPopup", true);
        context.startActivity(intent);
    }

    /**
     * Combines the scroll to the comments with opening the comment input.
     */
    public static void startToCommentInput(Context context, int articleId) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra("articleId", articleId);
        intent.putExtra("scrollToComment", true);
        intent.putExtra("showInput", true);
        context.startActivity(intent);
    }

    /**
     * Puts the screen into hot-topic mode: hot-topic comments, navigator tabs and share info
     * fetched by hotTopicId.
     */
    public static void startHotTopic(Context context, int articleId, int hotTopicId) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra("articleId", articleId);
        intent.putExtra("isHotTopicArticle", true);
        intent.putExtra("hotTopicId", hotTopicId);
        context.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so share callbacks started from the share dialog
        // are delivered.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back is consumed in priority order: the video player first, then WebView full-screen
        // content, then WebView history, and only then does the activity finish.
        if (videoView != null && videoView.onBackPressed()) {
            return;
        }

        // 横屏切换竖屏
        if (customView != null) {
            hideCustomView();
            // 返回，退出
        } else if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Handles the fixed views registered in initListener; like, favourite and follow need a
        // login and open the login screen otherwise.
        switch (v.getId()) {
            case R.id.activity_news_detail_author_tv:
            case R.id.activity_news_detail_title_avatar_iv:
                // 跳转到作者
                AuthorHomePageActivity.launch(this, authorUserId);
                break;
            case R.id.activity_news_detail_bottom_approval_lottie_view:
                // 防止重复点击
                if (ClickUtils.isFastClick(R.id.activity_news_detail_bottom_approval_lottie_view, 2000L)) {
                    return;
                }
                // 点赞
                if (UserInfoUtils.isLoggedIn()) {
                    // Source 2 marks the bottom bar, which decides in thumbOrCollect which Lottie
                    // view plays and which one jumps to its end.
                    thumbOrCollect(1, 2);
                } else {
                    LoginActivity.start(this, false, "news_detail_approval");
                    overridePendingTransition(R.anim.login_in, R.anim.login_out);
                }
                break;
            case R.id.activity_news_detail_bottom_comment_iv:
                // 滑动到评论的上方
                layoutManager.scrollToPositionWithOffset(adapter.getHeaderCount(), 0);
                break;
            case R.id.activity_news_detail_collect_iv:
                // 收藏
                if (!UserInfoUtils.isLoggedIn()) {
                    LoginActivity.start(this, false, "news_detail_collection");
                    overridePendingTransition(R.anim.login_in, R.anim.login_out);
                } else {
                    // Mode 2 takes the favourite branch of thumbOrCollect.
                    thumbOrCollect(2, 0);
                    Analytics.onEvent(this, "news_articleCollection");
                }
                break;
            case R.id.activity_news_detail_comment_ll:
                // 评论文章
                if (isHotTopicArticle) {
                    showHotTopicCommentInput(0, null, null, 0);
                } else {
                    // Level 0 starts a top-level comment; 100 and 1 go to addComment as replyId
                    // and position.
                    showCommentInput(0, 100, 1);
                }
                break;
            case R.id.activity_news_detail_img_type_titleBar_back_iv:
            case R.id.activity_news_detail_title_back_iv:
            case R.id.activity_news_detail_video_title_back_iv:
                // 返回
                onBackPressed();
                break;
            case R.id.activity_news_detail_img_type_titleBar_share_iv:
            case R.id.activity_news_detail_share_iv:
            case R.id.activity_news_detail_title_right_iv:
            case R.id.activity_news_detail_video_title_share_iv:
                // 分享
                showShareDialog();
                Analytics.onEvent(this, "news_articleShare");
                break;
            case R.id.activity_news_detail_title_follow_iv:
                // 关注
                followAuthor();
                break;
            case R.id.activity_news_detail_title_right_tv:
                // 相关新闻动态
                RelatedNewsActivity.start(this, 0, companyTitle, companyId);
                break;
            case R.id.activity_news_detail_voice_play_ll:
                // 语音播放
                NewsPlayActivity.startNewsPlayActivityWithIds(this, articleId, 1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only logs the new orientation; nothing is rebuilt here.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏
            Log.i(NewsDetailActivity.class.getSimpleName(), "-------------横屏-------------");
        } else {
            // 竖屏
            Log.i(NewsDetailActivity.class.getSimpleName(), "-------------竖屏-------------");
        }
    }

    @Override
    public void onDestroy() {
        // Releases the share SDK and the receiver, then detaches and shuts down the WebView before
        // destroying it: removing it from its parent, stopping loads, turning off JavaScript and
        // dropping both clients keeps late page callbacks from reaching this activity. The player
        // is released after super.onDestroy.
        UMShareAPI.get(this).release();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver);
        if (webView != null) {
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
        if (videoView != null) {
            videoView.release();
        }
    }

    @Override
    public void onPause() {
        // Pauses the player with the activity; onResume resumes it.
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go to EasyPermissions with the share dialog passed as the object to
        // notify.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, shareDialog);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoView != null) {
            videoView.resume();
        }
    }

    /**
     * Toggles following of authorUserId. The same batchFollow call is sent for follow and
     * unfollow; on 1001 the local isFollowed flips and both the header button and the title icon
     * are restyled, so they rely on bindDetail having set the starting state.
     */
    private void followAuthor() {
        if (!UserInfoUtils.isLoggedIn()) {
            LoginActivity.start(this, false, "news_detail_author_follow");
            overridePendingTransition(R.anim.login_in, R.anim.login_out);
            return;
        }
        ApiServiceFactory.getInstance().getUserApi().batchFollow(UserInfoUtils.getUserIdString(), String.valueOf(authorUserId), new ResultCallback<MyJson>() {
            @Override
            public void onResult(MyJson result, Object tag) {
                if (result.getInt("responseCode") == 1001) {
                    isFollowed = !isFollowed;
                    followText.setText(isFollowed ? "已关注" : "+ 关注");
                    followText.setTextColor(isFollowed ? Color.parseColor("#BBBBBB") : Color.WHITE);
                    followText.setBackgroundResource(isFollowed ? R.drawable.shape_rectangle_12_gray_round : R.drawable.shape_rectangle_12_blue_round);
                    titleFollowIcon.setImageResource(isFollowed ? R.mipmap.ic_followed : R.mipmap.ic_add_follow);
                    titleFollowIcon.setBackgroundResource(!isFollowed ? R.drawable.shape_rectangle_12_blue_round : R.drawable.shape_rectangle_12_gray_round);
                    ToastUtils.showMessage(isFollowed ? "关注成功" : "取消关注");
                } else {
                    ToastUtils.showMessage(result.getString("responseMessage"));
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
     * Requests page `page` of the ordinary comments. A non-empty page updates the count labels,
     * merges rows through setCommentData and advances page; an empty page ends paging, and on page
     * 1 it also hides the comment prompt. Failures stop the load-more spinner so a later pull can
     * retry.
     */
    private void loadComments() {
        ApiServiceFactory.getInstance().getArticleApi().getComments(UserInfoUtils.getUserIdString(), articleId, page, pageSize, new ResultCallback<CommentBean>() {
            @Override
            public void onResult(CommentBean result, Object tag) {
                if (result.getResponseCode() == 1001) {
                    if (result.getResponseData().getCommentList() != null && !result.getResponseData().getCommentList().isEmpty()) {
                        refreshLayout.finishLoadMore();
                        commentFlagContainer.setVisibility(View.VISIBLE);
                        // pageCount is used as the total comment count; 150 shows 评论（150） and 99+
                        // at the bottom.
                        commentCount = result.getResponseData().getPageCount();
                        commentCountText.setText(String.format(commentCountFormat, commentCount));
                        if (commentCount > 0) {
                            bottomCommentCount.setText(commentCount > 99 ? "99+" : String.valueOf(commentCount));
                        }
                        setCommentData(result.getResponseData().getCommentList(), page);
                        // The scroll to the comments happens only on the first page, and the flag
                        // is cleared so later pages do not jump.
                        if (page == 1 && scrollToComment && layoutManager != null) {
                            layoutManager.scrollToPositionWithOffset(adapter.getHeaderCount(), 0);
                            scrollToComment = false;
                        }
                        page++;
                    } else {
                        // With no comments at all the no-more-data footer gets a 0x0 size so
                        // nothing shows under the headers; on later pages it is full width.
                        if (page == 1) {
                            commentFlagContainer.setVisibility(View.GONE);
                            refreshLayout.setRefreshFooter(new CustomFooter(NewsDetailActivity.this), 0, 0);
                        } else {
                            refreshLayout.setRefreshFooter(new CustomFooter(NewsDetailActivity.this), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        }
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    if (page == 1) {
                        commentFlagContainer.setVisibility(View.GONE);
                    }
                    refreshLayout.finishLoadMore();
                    ToastUtils.showMessage(result.getResponseMessage());
                }
            }

            @Override
            public void onError(ErrorInfo error, Object tag) {
                refreshLayout.finishLoadMore();
                ToastUtils.showMessage(error.getMessage());
            }

            @Override
            public void onComplete(Object tag) {
            }
        });
    }

    private void loadArticleDetail() {
        // Fetches the article and builds the screen from it. Headers are added in order:
        // initHeaderViews (cover, title, WebView, tags, share, ad, album), then related articles
        // for ordinary articles, then the comment header or the hot-topic space and navigator.
        // Comments load last, so their rows sit after every header. A non-1001 reply only shows
        // the message and hides the title share icon; a network error switches the status view to
        // its error state.
        ApiServiceFactory.getInstance().getArticleApi().getArticleContent(UserInfoUtils.getUserIdString(), articleId, 0, albumId, new ResultCallback<ArticleContentBean>() {
            @Override
            public void onResult(ArticleContentBean result, Object tag) {
                if (result.getResponseCode() == 1001) {
                    // With the in-content loading overlay the full-screen status view is dropped
                    // at once; otherwise it stays until the WebView reports 100%.
                    if (isShowArticleLoading) {
                        statusView.setVisibility(View.GONE);
                    }
                    titleRightIcon.setVisibility(View.VISIBLE);
                    if (result.getResponseData().getDetail() != null) {
                        detail = result.getResponseData().getDetail();
                        videoFilePath = detail.getVideoFilePath();
                        // Hot-topic share data comes from loadShareInfo, so the detail must not
                        // overwrite it.
                        if (!isHotTopicArticle) {
                            shareTitle = detail.getTitle();
                            if (!isEmpty(detail.getBriefContent())) {
                                shareDescription = detail.getBriefContent();
                            }
                            if (!isEmpty(detail.getFileName())) {
                                shareImage = detail.getFileName();
                            }
                        }
                        initHeaderViews();
                        bindDetail(detail);
                        // Starts the in-content loading overlay while the loadUrl issued in
                        // bindDetail runs.
                        showWebLoading(true);
                    }
                    if (!isHotTopicArticle && result.getResponseData().getRelateds() != null && !result.getResponseData().getRelateds().isEmpty()) {
                        relatedList.clear();
                        relatedList.addAll(result.getResponseData().getRelateds());
                        addRelateHeader();
                    }
                    if (!isHotTopicArticle) {
                        addCommentHeader();
                        loadComments();
                    } else {
                        addHotTopicHeader();
                        loadHotTopicComments();
                    }
                } else {
                    ToastUtils.showMessage(result.getResponseMessage());
                    titleRightIcon.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(ErrorInfo error, Object tag) {
                statusView.setType(StatusView.StatusTypeEnum.NET_ERROR);
                ToastUtils.showMessage(error.getMessage());
                titleRightIcon.setVisibility(View.GONE);
            }

            @Override
            public void onComplete(Object tag) {
            }
        });
    }

    /**
     * Loads a page of hot-topic comments with the current commentSortType. pageCount updates the
     * bottom badge; an empty page ends paging and leaves page unchanged. Page 1 replaces the list,
     * which is how a tab switch (page reset to 1) swaps the order, and page advances after each
     * non-empty page.
     */
    private void loadHotTopicComments() {
        ApiServiceFactory.getInstance().getArticleApi().getCommentsByListType(articleId, UserInfoUtils.getUserIdString(), commentSortType, page, pageSize, new ResultCallback<HotTopicCommentBean>() {
            @Override
            public void onResult(HotTopicCommentBean result, Object tag) {
                dismissLoading();
                if (result.getResponseCode() == 1001) {
                    if (result.getResponseData() != null && result.getResponseData().getPageCount() > 0) {
                        bottomCommentCount.setText(result.getResponseData().getPageCount() > 99 ? "99+" : String.valueOf(result.getResponseData().getPageCount()));
                    }
                    if (result.getResponseData() == null || result.getResponseData().getCommentList() == null || result.getResponseData().getCommentList().isEmpty()) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        return;
                    }
                    refreshLayout.finishLoadMore();
                    if (page == 1) {
                        // 刷新时清除之前的
                        hotTopicCommentList.clear();
                    }
                    hotTopicCommentList.addAll(result.getResponseData().getCommentList());
                    adapter.notifyDataSetChanged();
                    page++;
                } else {
                    refreshLayout.finishLoadMore();
                    ToastUtils.showMessage(result.getResponseMessage());
                }
            }

            @Override
            public void onError(ErrorInfo error, Object tag) {
                dismissLoading();
                refreshLayout.finishLoadMore();
                ToastUtils.showMessage(error.getMessage());
            }

            @Override
            public void onComplete(Object tag) {
                if (page == 1) {
                    showLoading();
                }
            }
        });
    }

    /**
     * Fills the share fields asynchronously; the share dialog reads them when it opens, so a share
     * tapped before these replies arrive uses whatever the fields hold then. Hot-topic articles
     * take the title, the link and a non-empty description and image from the topic; other
     * articles only get a link here.
     */
    private void loadShareInfo() {
        if (isHotTopicArticle) {
            ApiServiceFactory.getInstance().getArticleApi().getHotSpotTalkById(hotTopicId, articleId, new ResultCallback<HotTopicArticleShareInfoBean>() {
                @Override
                public void onResult(HotTopicArticleShareInfoBean result, Object tag) {
                    if (result.getResponseCode() == 1001 && result.getResponseData() != null && result.getResponseData().getShareInfo() != null) {
                        HotTopicArticleShareInfoBean.ResponseDataBean.ShareInfoBean shareInfoBean = result.getResponseData().getShareInfo();
                        shareTitle = shareInfoBean.getShareTitle();
                        if (!TextUtils.isEmpty(shareInfoBean.getShareDescription())) {
                            shareDescription = shareInfoBean.getShareDescription();
                        }
                        if (!TextUtils.isEmpty(shareInfoBean.getShareImage())) {
                            shareImage = shareInfoBean.getShareImage();
                        }
                        shareLink = shareInfoBean.getShareLink();
                    }
                }

                @Override
                public void onError(ErrorInfo error, Object tag) {
                }

                @Override
                public void onComplete(Object tag) {
                }
            });
            return;
        }
        ApiServiceFactory.getInstance().getConfigApi().getAppSetting(new ResultCallback<AppSettingEntity>() {
            @Override
            public void onResult(AppSettingEntity result, Object tag) {
                if (result.getResponseCode() != 1001 || isEmpty(result.getResponseData().getShareArticleContentUrl())) {
                    return;
                }

                // The link is the configured base plus the id and .html; a base ending in / with
                // articleId 123 gives base + 123.html.
                shareLink = result.getResponseData().getShareArticleContentUrl() + articleId + ".html";
            }

            @Override
            public void onError(ErrorInfo error, Object tag) {
            }

            @Override
            public void onComplete(Object tag) {
            }
        });
    }

    /**
     * Leaves WebView full-screen: removes the view, returns to portrait and clears the full-screen
     * window flag. customView is cleared before the callback runs, so any further call, such as
     * one from onHideCustomView, stops at the null check.
     */
    private void hideCustomView() {
        if (customView == null) {
            return;
        }

        fullScreenContainer.removeAllViews();
        fullScreenContainer.setVisibility(View.GONE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        customView = null;
        customViewCallback.onCustomViewHidden();
        customViewCallback = null;
    }

    /**
     * Hides the in-content loading or error overlay and lets the content header wrap its content
     * again after showWebLoading fixed its height. Nothing happens without the overlay option or
     * before showWebLoading has looked up the views.
     */
    private void hideWebState() {
        if (!isShowArticleLoading) {
            return;
        }
        if (webStateContainer == null) {
            return;
        }
        webStateContainer.setVisibility(View.GONE);
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        if (params != null) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            contentView.setLayoutParams(params);
        }
    }

    /**
     * Wires load-more paging, both hot-topic navigators, the scroll-driven title bars and the
     * click handlers. Load more dispatches to the list that matches the article type.
     */
    private void initListener() {
        // 加载更多时会触发
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                if (isHotTopicArticle) {
                    loadHotTopicComments();
                } else {
                    loadComments();
                }
            }
        });
        // The sticky navigator and the one inside the list mirror each other's tab; picking a tab
        // sets the sort, resets page and reloads, and page 1 then replaces the list.
        hotTopicNavigator.setOnNavigatorViewClickListener(new HotTopicNavigatorView.OnNavigatorViewClickListener() {
            @Override
            public void onNewTabSelected() {
                if (hotTopicNavigatorInList != null) {
                    hotTopicNavigatorInList.setSelectIndex(0);
                }
                commentSortType = 2;
                page = 1;
                loadHotTopicComments();
            }

            @Override
            public void onHotTabSelected() {
                if (hotTopicNavigatorInList != null) {
                    hotTopicNavigatorInList.setSelectIndex(1);
                }
                commentSortType = 1;
                page = 1;
                loadHotTopicComments();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Running sum of dy since this listener was added, used as the scroll distance from
            // the top for the image-header fade.
            public int scrolledDistance = 0;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Video articles keep their player title bar; nothing here changes it.
                if (hasVideo) {
                    return;
                }

                if (hasImages) {
                    scrolledDistance = scrolledDistance + dy;
                    // Fraction of the fade range scrolled. Example: a 1080 px wide screen gives
                    // imageHeight 607; with a 216 px title bar the range is 391, so 234 px
                    // scrolled gives 0.598, still below 0.6, and alpha rint(152.6) = 153.
                    float alphaFloat = (float) Math.abs(scrolledDistance) / (imageHeight - titleBarHeight);
                    // From 0.6 of the range the title icons switch to the second icon set.
                    if (alphaFloat >= 0.6F) {
                        imageTitleBackIcon.setImageResource(R.mipmap.ic_title_back);
                        imageTitleShareIcon.setImageResource(R.mipmap.icon_share_new);
                    } else {
                        imageTitleBackIcon.setImageResource(R.mipmap.icon_enterprise_back);
                        imageTitleShareIcon.setImageResource(R.mipmap.icon_enterprise_share);
                    }

                    int alpha = (int) Math.rint(alphaFloat * 255.0F);
                    // Past the fade range the fraction exceeds 1: 500 px scrolled gives 1.28 and
                    // 326, capped to 255.
                    if (alpha > 255) {
                        alpha = 255;
                    }
                    // mutate keeps the alpha change on this bar's background instead of changing
                    // shared drawable state.
                    imageTitleBar.getBackground().mutate().setAlpha(alpha);
                    return;
                }

                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                // Title avatars, author name and follow icon appear only once the first header has
                // scrolled out.
                if (firstVisibleItemPosition == 0) {
                    titleAvatarContainer.setVisibility(View.GONE);
                } else {
                    titleAvatarContainer.setVisibility(View.VISIBLE);
                }
                if (hasAuthor) {
                    if (firstVisibleItemPosition == 0) {
                        authorName.setVisibility(View.GONE);
                        titleFollowIcon.setVisibility(View.GONE);
                    } else {
                        authorName.setVisibility(View.VISIBLE);
                        titleFollowIcon.setVisibility(View.VISIBLE);
                    }
                }

                if (isHotTopicArticle) {
                    // The in-list navigator is the last header, at headerCount - 1; once it
                    // reaches the top the sticky copy is shown above the list.
                    if (firstVisibleItemPosition < adapter.getHeaderCount() - 1) {
                        hotTopicNavigator.setVisibility(View.GONE);
                    } else {
                        hotTopicNavigator.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        commentContainer.setOnClickListener(this);
        titleFollowIcon.setOnClickListener(this);
        collectIcon.setOnClickListener(this);
        titleRightText.setOnClickListener(this);
        titleBackIcon.setOnClickListener(this);
        authorName.setOnClickListener(this);
        titleRightIcon.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
        videoBackIcon.setOnClickListener(this);
        videoShareIcon.setOnClickListener(this);
        imageTitleBackIcon.setOnClickListener(this);
        imageTitleShareIcon.setOnClickListener(this);
        bottomCommentIcon.setOnClickListener(this);
        bottomApprovalLottie.setOnClickListener(this);
        voicePlayContainer.setOnClickListener(this);
        commentAdapter.setListener(new OnIntArgListener() {
            @Override
            public void onPair(int id, int pos) {
                // The adapter passes the comment id and its row index; 1 is sent when the row is
                // not yet liked and 100 otherwise, and thumbComment flips the row after a 1001
                // reply.
                int isThumb = commentList.get(pos).getIsThumb();
                thumbComment(isThumb == 0 ? 1 : 100, id, pos);
            }

            @Override
            public void onTriplet(int level, int replyId, int pos) {
                showCommentInput(level, replyId, pos);
            }

            @Override
            public void onQuad(int mode, int userId, int id, int pos) {
                confirmDeleteComment(mode, userId, id, pos);
            }

            @Override
            public void onUpdate() {
                // onUpdate opens a new top-level comment, asking for a login first.
                if (UserInfoUtils.isLoggedIn()) {
                    showCommentInput(0, 100, 1);
                } else {
                    LoginActivity.start(NewsDetailActivity.this, false, "news_detail_comment_reply");
                    overridePendingTransition(R.anim.login_in, R.anim.login_out);
                }
            }
        });
    }

    /**
     * Creates the share dialog once; later calls return at once, and callers push the current
     * share fields with updateShareData because they may have changed since creation.
     */
    private void initShareDialog() {
        if (shareDialog != null) {
            return;
        }
        shareDialog = new ShareDialog2(this, shareTitle, shareDescription, shareLink, shareImage);
        shareDialog.addPosterItem();
        shareDialog.setStatIds(isHotTopicArticle ? "HotSpotArticleDetail" : "ArticleDetail", "" + articleId);
        shareDialog.setResultListener(new EmptyShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                reportShareScore();
            }
        });
        shareDialog.setActionListener(new ShareActionListener() {
            @Override
            public void onPlatformShare(SHARE_MEDIA platform) {
                // The platform choice sets the reward task sent by reportShareScore; other
                // platforms leave shareTaskId as it was.
                if (platform == SHARE_MEDIA.WEIXIN) {
                    shareTaskId = 8;
                } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                    shareTaskId = 4;
                } else if (platform == SHARE_MEDIA.LINKEDIN) {
                    shareTaskId = 6;
                } else if (platform == SHARE_MEDIA.QQ) {
                    shareTaskId = 3;
                }
                shareDialog.shareToPlatform(platform);
            }

            @Override
            public void onCopyLink() {
                shareDialog.copyLink();
            }
        });

        shareDialog.setOrderListener(new OnSimpleListener() {
            @Override
            public void onSimple() {
                // The poster item does nothing until the detail has loaded, and seeds articles
                // open their own poster screen.
                if (detail == null) {
                    return;
                }
                if (detail.getIsSeedsArticle() == 1) {
                    SeedsNewsPosterActivity.launch(NewsDetailActivity.this, articleId);
                } else {
                    NewsPosterActivity.start(NewsDetailActivity.this, articleId);
                }
            }
        });
    }

    /**
     * Builds the player controller from its parts, in this order: prepare, complete, error,
     * control, title and gesture views. It needs detail for the cover image, and keeps the prepare
     * thumb and complete cover in fields so playAlbumVideo can swap them. Orientation following is
     * off and the controls hide after 1000 ms.
     */
    private void initVideoController() {
        BaseVideoController controller = new GalvinorStandardVideoController(this);
        controller.setEnableOrientation(false);
        controller.setDismissTimeout(1000);

        // 准备播放界面
        PrepareView prepareView = new PrepareView(this);
        videoPrepareThumb = prepareView.findViewById(R.id.thumb);
        // 设置封面
        ImageLoadUtils.loadDefaultSize(this, detail.getVideoLogo(), videoPrepareThumb, R.color.text_color_f5f6f7);
        prepareView.findViewById(R.id.back_iv).setVisibility(View.GONE);
        prepareView.findViewById(R.id.share_iv).setVisibility(View.GONE);
        controller.addControlComponent(new IControlComponent[]{prepareView});

        // 完成界面
        VideoCompleteView completeView = new VideoCompleteView(this);
        completeCoverIcon = completeView.findViewById(R.id.complete_cover_iv);
        // 设置封面
        ImageLoadUtils.loadDefaultSize(this, detail.getVideoLogo(), completeCoverIcon, R.color.text_color_f5f6f7);
        controller.addControlComponent(new IControlComponent[]{completeView});

        // 错误界面
        controller.addControlComponent(new IControlComponent[]{new VideoErrorView(this)});

        // 控制界面
        controller.addControlComponent(new IControlComponent[]{new ControlView(this)});

        // 标题界面
        TitleView titleView = new TitleView(this);
        titleView.setTitle("");
        controller.addControlComponent(new IControlComponent[]{titleView});

        // 手势界面
        controller.addControlComponent(new IControlComponent[]{new GestureView(this)});

        videoView.setVideoController(controller);
    }

    /**
     * Empty at 0, the number up to 99, and 99+ above: 42 shows 42, 150 shows 99+.
     */
    private void updateBottomApprovalCount() {
        if (thumbsCount == 0) {
            bottomApprovalCount.setText("");
        } else {
            if (thumbsCount > 99) {
                bottomApprovalCount.setText("99+");
            } else {
                bottomApprovalCount.setText(String.valueOf(thumbsCount));
            }
        }
    }

    /**
     * Offers the open-access apply form unless the server says the user already applied or it was
     * submitted in this session.
     */
    private void showOpenApplyDialog() {
        if (detail.getArticleOpenFLTIsApply() != 1 && !isOpenApplied) {
            SeniorApplyDialog dialog = new SeniorApplyDialog(this);
            dialog.setMode(2);
            dialog.setSubmitListener(new SeniorApplyDialog.SubmitListener() {
                @Override
                public void onSubmit(boolean isOpen) {
                    isOpenApplied = true;
                    ToastUtils.showMessage("已解锁今日试看1次机会");
                    // Passing true skips the gate conditions and hides the gate immediately.
                    checkReadPermission(true);
                    // The trial key userId+articleId, read by checkReadPermission on later loads,
                    // lasts (24 - hour) hours: at hour 15 that is 9 * 3600 = 32400 s.
                    int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                    // 试看资格保留到当天结束
                    SpCache.getInstance(NewsDetailActivity.this).saveBooleanWithExpiry(UserInfoUtils.getUserIdString() + articleId, true, (24 - hour) * 3600);
                }
            });
            dialog.show();
            return;
        }
        ToastUtils.showMessage("您已预约咨询，请勿重复提交");
    }

    /**
     * Creates the dialog on first use and refreshes its data from the share fields before showing
     * it.
     */
    private void showShareDialog() {
        initShareDialog();
        shareDialog.updateShareData(shareTitle, shareDescription, shareLink, shareImage);
        shareDialog.show();
    }

    /**
     * Shows the error state over the content. For 5xx statuses no retry is offered; otherwise the
     * retry link clears httpStatusCode, so the next 100% is not read as an error, reloads
     * articleUrl and shows the loading state again.
     */
    private void showWebError() {
        //加载失败
        if (!isShowArticleLoading) {
            return;
        }
        if (webStateContainer == null) {
            return;
        }
        webStateContainer.setVisibility(View.VISIBLE);
        webStateIcon.setImageResource(R.mipmap.bg_no_net);
        webStateText.setVisibility(View.VISIBLE);
        if (httpStatusCode >= 500) {
            webRefreshText.setVisibility(View.GONE);
        } else {
            webRefreshText.setVisibility(View.VISIBLE);
            webRefreshText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    httpStatusCode = 0;
                    webView.loadUrl(articleUrl);
                    showWebLoading(false);
                }
            });
        }
    }

    /**
     * Called from the share result listener; reports the share with the chosen task id and the
     * device id. A positive addScore shows the mileage dialog for 1800 ms, e.g. addScore 5 shows
     * +5里程; otherwise a plain success toast appears.
     */
    private void reportShareScore() {
        if (shareTaskId == 0) {
            return;
        }
        ApiServiceFactory.getInstance().getArticleApi().shareArticle(UserInfoUtils.getUserIdString(), detail.getArticleId(), shareTaskId, 4, AppUtil.getAndroidId(this), 2, new ResultCallback<UserSignEntity>() {
            @Override
            public void onResult(UserSignEntity result, Object tag) {
                if (result.getResponseCode() == 1001 && result.getResponseData() != null) {
                    if (result.getResponseData().getAddScore() > 0) {
                        shareHelper.setMileageText("分享成功");
                        shareHelper.setPointerText("+" + result.getResponseData().getAddScore() + "里程");
                        shareHelper.show();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                shareHelper.dismiss();
                            }
                        }, 1800L);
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

    /**
     * Shows the prompt to comment only when comments exist and none of the level-1 rows belongs to
     * the current user; setCommentData sets level 1 on top-level comments, which is what the loop
     * checks. Logged-out users keep whatever visibility the load set.
     */
    private void updateCommentFlagVisibility() {
        if (!UserInfoUtils.isLoggedIn()) {
            return;
        }

        int userId = UserInfoUtils.getUserId2();
        boolean showFlag = commentList != null && !commentList.isEmpty();

        if (commentList != null) {
            for (ArticleCommentBean comment : commentList) {
                if (comment.getLevelNum() == 1 && userId == comment.getUserId()) {
                    // 当前用户已发表过评论
                    showFlag = false;
                    break;
                }
            }
        }

        commentFlagContainer.setVisibility(showFlag ? View.VISIBLE : View.GONE);
    }

    /**
     * Adds a spacer and then the in-list navigator as the last headers; the scroll listener relies
     * on the navigator sitting at headerCount - 1. Its tabs mirror onto the sticky navigator and
     * reload with the chosen sort.
     */
    private void addHotTopicHeader() {
        View spaceView = LayoutInflater.from(this).inflate(R.layout.news_detail_hot_topic_space_view, null, false);
        adapter.addHeaderView(spaceView);
        View navigatorView = LayoutInflater.from(this).inflate(R.layout.news_detail_hot_topic_naviagtor, null, false);
        hotTopicNavigatorInList = navigatorView.findViewById(R.id.news_detail_hot_topic_navigator_view);
        hotTopicNavigatorInList.setOnNavigatorViewClickListener(new HotTopicNavigatorView.OnNavigatorViewClickListener() {
            @Override
            public void onNewTabSelected() {
                hotTopicNavigator.setSelectIndex(0);
                commentSortType = 2;
                page = 1;
                loadHotTopicComments();
            }

            @Override
            public void onHotTabSelected() {
                hotTopicNavigator.setSelectIndex(1);
                commentSortType = 1;
                page = 1;
                loadHotTopicComments();
            }
        });
        adapter.addHeaderView(navigatorView);
    }

    /**
     * Adds the comment header and binds commentCountText, commentFlagText and
     * commentFlagContainer, which loadComments writes to, so it must run before loadComments. The
     * prompt shows the current user's avatar and opens a top-level comment input.
     */
    private void addCommentHeader() {
        View view = LayoutInflater.from(this).inflate(R.layout.news_detail_comment_view, null, false);
        ImageView headIcon = view.findViewById(R.id.news_detail_comment_flag_comment_avatar_iv);
        commentCountText = view.findViewById(R.id.news_detail_comment_flag_count_tv);
        commentFlagText = view.findViewById(R.id.news_detail_comment_flag_comment_tv);
        commentFlagContainer = view.findViewById(R.id.news_detail_comment_flag_comment_ll);
        ImageLoadUtils.loadHead(this, UserInfoUtils.getHeadImage(), headIcon);
        commentFlagText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCommentInput(0, 100, 1);
            }
        });

        adapter.addHeaderView(view);
    }

    /**
     * Shows the loading animation over the content header and fixes its height to the space below
     * the first list child, so the overlay fills the visible area while the page loads. Example:
     * bottom bar top 2000, refresh layout top 200 and a 300 px first child give 1500 px.
     */
    private void showWebLoading(boolean isFirstLoad) {
        if (!isShowArticleLoading) {
            return;
        }
        webStateContainer = contentView.findViewById(R.id.news_detail_content_view_web_state_container_rl);
        webStateIcon = contentView.findViewById(R.id.news_detail_content_view_web_state_iv);
        webStateText = contentView.findViewById(R.id.news_detail_content_view_web_state_tv);
        webRefreshText = contentView.findViewById(R.id.news_detail_content_view_web_state_refresh_tv);
        // Glide refuses a destroyed activity, so the animation is skipped then.
        if (!isDestroyed()) {
            Glide.with(this)
                .load(Integer.valueOf(R.drawable.article_loading))
                .into(webStateIcon);
        }
        webStateText.setVisibility(View.GONE);
        webRefreshText.setVisibility(View.GONE);
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        int height = bottomBar.getTop() - refreshLayout.getTop();
        // The first child is subtracted only when the list has laid one out.
        if (recyclerView.getChildAt(0) != null) {
            height -= recyclerView.getChildAt(0).getHeight();
        }
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        contentView.setLayoutParams(params);
        // 加载网页
        webStateContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Adds the related articles as a nested vertical list over relatedList, which
     * loadArticleDetail fills first.
     */
    private void addRelateHeader() {
        View view = LayoutInflater.from(this).inflate(R.layout.news_detail_relate_view, null, false);
        RecyclerView relateRecyclerView = view.findViewById(R.id.news_detail_relate_article_recyclerview);
        relateRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        relateAdapter = new RelateAdapter(this, relatedList);
        relateRecyclerView.setAdapter(relateAdapter);
        adapter.addHeaderView(view);
    }

    /**
     * Decides whether the article body is gated. The gate shows when the call is not unlocked, the
     * server flag says the user needs access (nonzero) and no cached trial exists for
     * userId+articleId. The content is then clipped to the visible area as in showWebLoading, and
     * both the hint link and the button lead to login or to the apply form. Otherwise the gate
     * hides and the content wraps its height.
     */
    private void checkReadPermission(boolean isUnlocked) {
        if (isDestroyed()) {
            return;
        }
        permissionContainer = contentView.findViewById(R.id.activity_news_detail_permission_container_ll);
        permissionDescribe = contentView.findViewById(R.id.activity_news_detail_permission_describe_tv);
        permissionHint = contentView.findViewById(R.id.activity_news_detail_permission_hint_tv);
        permissionAction = contentView.findViewById(R.id.activity_news_detail_permission_action_tv);

        ViewGroup.LayoutParams webParams = contentView.getLayoutParams();

        boolean isNoNeedOpenPermission = detail.getUserIsNeedOpenFLT() == 0;
        boolean hasTrial = SpCache.getInstance(this).getBoolean(UserInfoUtils.getUserIdString() + articleId, false);
        if (!isUnlocked && !isNoNeedOpenPermission && !hasTrial) {
            permissionContainer.setVisibility(View.VISIBLE);
            int webHeight = bottomBar.getTop() - refreshLayout.getTop() - recyclerView.getChildAt(0).getHeight();
            if (webParams != null) {
                webParams.height = webHeight;
                contentView.setLayoutParams(webParams);
            }
            boolean isLogin = UserInfoUtils.isLoggedIn();
            permissionAction.setText(isLogin ? "开通" : "登录");
            String text;
            if (isLogin) {
                text = "您未开通，请 开通 后阅读";
            } else {
                text = "登录 后获取已开通的账号权益";
            }
            SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(text);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (isLogin) {
                        // Reports action 39 before opening the apply form; logged-out taps go to
                        // login tagged with loginFlagSp, which loginReceiver answers with action
                        // 40.
                        reportUserAction(39);
                        showOpenApplyDialog();
                    } else {
                        LoginActivity.start(NewsDetailActivity.this, false, loginFlagSp);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(Color.parseColor("#FF007CCD"));
                    ds.setUnderlineText(true);
                }
            };
            // The link span covers characters 7 to 9 of the logged-in text, the 开通 after 请, and 0
            // to 2 of the logged-out text, the leading 登录; ends are exclusive.
            spannableBuilder.setSpan(clickableSpan, isLogin ? 7 : 0, isLogin ? 9 : 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod is what lets the span's onClick receive taps.
            permissionHint.setMovementMethod(LinkMovementMethod.getInstance());
            permissionHint.setText(spannableBuilder);
            permissionAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isLogin) {
                        reportUserAction(39);
                        showOpenApplyDialog();
                    } else {
                        LoginActivity.start(NewsDetailActivity.this, false, loginFlagSp);
                    }
                }
            });
            return;
        }
        permissionContainer.setVisibility(View.GONE);
        if (webParams != null) {
            webParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            contentView.setLayoutParams(webParams);
        }
    }

    /**
     * Adds the article headers in list order and sets up the top bar: video player or plain title,
     * an optional image cover with a fading overlay title bar, then title and authors, the WebView
     * content, tags, the like and share row, ad and video album. Player setup is skipped after an
     * album switch so the running player keeps its controller.
     */
    private void initHeaderViews() {
        View view;

        // After an album switch the player and title-bar state from the first build are kept.
        if (!isAlbumSwitched) {
            if (!isEmpty(videoFilePath)) {
                //视频文章
                initVideoController();
                WindowUtil.setStatusBarColor(getWindow(), Color.parseColor("#000000"));
                detailTitleBar.setVisibility(View.GONE);
                videoContainer.setVisibility(View.VISIBLE);
                hasVideo = true;
            } else {
                //非 视频文章
                detailTitleBar.setVisibility(View.VISIBLE);
                videoContainer.setVisibility(View.GONE);
                hasVideo = false;
            }
        }

        if (detail.getImageList() != null && !detail.getImageList().isEmpty()) {
            //有多张顶图
            hasImages = true;
            detailTitleBar.setVisibility(View.GONE);
            imageTitleBar.setVisibility(View.VISIBLE);
            isShowStatusBarAndTitleBar(false);
            statusView.setBackVisible(false);
            // End of the fade range: status bar plus 48 dp, e.g. a 72 px status bar and 48 dp at
            // 3x density give 216 px; read by the scroll listener.
            titleBarHeight = DensityUtil.getStatusBarHeight(this) + DensityUtil.dp2px(this, 48.0F);

            imageHeight = DensityUtil.getScreenWidth(this) * 9 / 16;

            imageTitleBar.setPadding(0, DensityUtil.getStatusBarHeight(this), 0, 0);
            // The overlay title bar starts fully transparent over the cover and gains alpha while
            // scrolling.
            imageTitleBar.getBackground().mutate().setAlpha(0);
            view = LayoutInflater.from(this).inflate(R.layout.news_detail_img_view, null, false);
            ImageView coverView = view.findViewById(R.id.news_detail_img_view_cover_iv);
            TextView sumView = view.findViewById(R.id.news_detail_img_view_sum_tv);
            ImageLoadUtils.loadDefaultSize(this, detail.getImageList().get(0), coverView, R.mipmap.ic_placeholder_big_image);
            sumView.setText(String.format("查看全部%d张", Integer.valueOf(detail.getImageList().size())));
            // A copy of the image list is handed to the viewer and to the picture screen.
            ArrayList imgs = (ArrayList) detail.getImageList();
            List imageList = new ArrayList<>(imgs);
            //显示图片
            coverView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clickedView) {
                    new XPopup.Builder(NewsDetailActivity.this)
                        .asImageViewer(null, 0, imageList, null,
                            new PhotoViewImageLoader())
                        .isShowSaveButton(true)
                        .isInfinite(true)
                        .show();
                }
            });
            //显示图片集合
            sumView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clickedView) {
                    NewsPictureActivity.start(NewsDetailActivity.this, new ArrayList<>(imageList),
                        "newsDetail");
                }
            });

            adapter.addHeaderView(view);
        } else {
            //没有图片
            hasImages = false;
        }
        view = LayoutInflater.from(this).inflate(R.layout.news_detail_head_view, null, false);
        titleText = view.findViewById(R.id.news_detail_title_tv);
        timeText = view.findViewById(R.id.news_detail_time_tv);
        followText = view.findViewById(R.id.news_detail_follow_tv);
        authorContainer = view.findViewById(R.id.news_detail_author_container_ll);
        //关注
        followText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                followAuthor();
            }
        });

        adapter.addHeaderView(view);

        contentView = LayoutInflater.from(this).inflate(R.layout.news_detail_content_view, null, false);
        webContainer = contentView.findViewById(R.id.news_detail_web_view_container_rl);
        webView = contentView.findViewById(R.id.news_detail_web_view);
        // 不支持横向滚动
        webView.setHorizontalScrollBarEnabled(false);
        // 不支持竖向滚动
        webView.setVerticalScrollBarEnabled(false);
        webView.setFocusable(false);
        // Compatibility mode lets an HTTPS page load some HTTP resources.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // 开启Javascript
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        // 开启localStorage
        webView.getSettings().setDomStorageEnabled(true);
        // 延迟加载图片
        webView.getSettings().setBlockNetworkImage(true);
        // The bridge name imagelistener is the one the script in addImageClickListener calls.
        webView.addJavascriptInterface(new ImageJsBridge(this), "imagelistener");
        //H5加载监听
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Image click hooks are installed once the page has finished loading.
                addImageClickListener(view);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // Also fires for sub-resources; the last status wins and stays until the retry
                // link clears it.
                httpStatusCode = errorResponse.getStatusCode();
                Logger.info("加载网页错误--->" + request.getUrl().getPath() + "---StatusCode---->" + httpStatusCode);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A second tap right after the first returns false, letting the WebView load the
                // URL itself.
                if (ClickUtils.isFastDoubleClick()) {
                    return false;
                }
                Logger.info("url--->" + url);

                HashMap<String, String> params = UrlUtils.parseUrlParams(url);
                String isInApp = params.get("inapp");
                // Only links with inapp=1 are routed into the app; other links reach the final
                // return true, so the WebView does not load them.
                if ("1".equals(isInApp)) {
                    String type = params.get("type");
                    String id = params.get("sourceId");
                    String name = params.get("keyWord");

                    // Example: ?inapp=1&type=news&sourceId=42 maps to target 0 and opens another
                    // detail screen for article 42.
                    if (type != null && id != null) {
                        // 应用内跳转
                        int targetType = -1;
                        switch (type) {
                            case "companyNews":
                                targetType = 1;
                                break;
                            case "showroom":
                                targetType = 2;
                                break;
                            case "news":
                                targetType = 0;
                                break;
                            case "pbom":
                                targetType = 3;
                                break;
                            default:
                                break;
                        }

                        switch (targetType) {
                            case 0:
                                // 新闻文章
                                Intent intent = new Intent(NewsDetailActivity.this, NewsDetailActivity.class);
                                intent.putExtra("articleId", Integer.parseInt(id));
                                startActivity(intent);
                                break;
                            case 1:
                                //相关新闻动态
                                RelatedNewsActivity.start(NewsDetailActivity.this, 0, name, Integer.parseInt(id));
                                break;
                            case 2:
                                openEnterpriseIndex(Integer.parseInt(id));
                                break;
                            case 3:
                                WholeSceneSearchActivity.startWithShareJson(NewsDetailActivity.this, id);
                                break;
                            default:
                                break;
                        }
                        // Returns true once type and sourceId are both present, even for an
                        // unknown type.
                        return true;
                    }
                    // apptarget can be null while apptype is present. A missing or non-numeric
                    // target is ignored for the numeric types, and the null is passed straight on
                    // for companyTag and linkUrl.
                    String actionType = params.get("apptype");
                    String appTarget = params.get("apptarget");

                    if (actionType != null) {
                        int targetType = -1;
                        switch (actionType) {
                            case "specialTopic":
                                targetType = 3;
                                break;
                            case "companyTag":
                                targetType = 2;
                                break;
                            case "rank":
                                targetType = 1;
                                break;
                            case "vote":
                                targetType = 0;
                                break;
                            case "linkUrl":
                                targetType = 5;
                                break;
                            case "rankAll":
                                targetType = 4;
                                break;
                            default:
                                break;
                        }

                        try {
                        switch (targetType) {
                            case 0:
                                VoteDetailActivity.start(NewsDetailActivity.this, Integer.parseInt(appTarget));
                                break;
                            case 1:
                                EnterpriseRankDetailActivity.launch(NewsDetailActivity.this, Integer.parseInt(appTarget));
                                break;
                            case 2:
                                SelectEnterpriseFinishActivity.launch(NewsDetailActivity.this, null, appTarget);
                                break;
                            case 3:
                                SpecialTopicActivity.launch(NewsDetailActivity.this, Integer.parseInt(appTarget));
                                break;
                            case 4:
                                AllEnterpriseRankActivity.launch(NewsDetailActivity.this);
                                break;
                            case 5:
                                Intent intent = new Intent(NewsDetailActivity.this, AdActivity.class);
                                intent.putExtra("URL", appTarget);
                                startActivity(intent);
                                break;
                            default:
                                break;
                        }
                        } catch (NumberFormatException e) {
                            Logger.info("apptarget--->" + appTarget);
                        }
                    }
                }
                return true;
            }
        });
        webView.setOnActionClickListener(new CustomActionWebView.OnActionClickListener() {
            @Override
            public void onShare(String text) {
                // Selection actions are posted to the UI thread before building the poster dialog
                // or showing the toast.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new NewsPosterDialog(NewsDetailActivity.this, articleId, text).show();
                    }
                });
            }

            @Override
            public void onCopy(String text) {
                ClipboardManager systemService = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                systemService.setPrimaryClip(ClipData.newPlainText(null, text));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showMessage("已复制");
                    }
                });
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onHideCustomView() {
                //全屏播放退出全屏
                hideCustomView();
                super.onHideCustomView();
            }

            // At 100% network images are unblocked for the current WebView. A stored HTTP error
            // then shows the error state; otherwise the gate is evaluated
            // and the overlays are dropped. onReceivedHttpError also fires for sub-resources, so
            // any failed request on the page counts as an error.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    view.getSettings().setBlockNetworkImage(false);
                    if (httpStatusCode != 0) {
                        showWebError();
                    } else {
                        hideWebState();
                        checkReadPermission(false);
                        statusView.setVisibility(View.GONE);
                    }
                }
                // Runs once: the first 100% starts the video with the article's file and, when the
                // intent asked for it, opens the comment input by clicking the comment bar.
                if (newProgress == 100 && !webImageLoaded) {
                    webImageLoaded = true;
                    webView.getSettings().setBlockNetworkImage(false);
                    if (hasVideo) {
                        videoView.release();
                        videoView.setUrl(videoFilePath);
                        videoView.start();
                    }
                    if (showInputOnLoad) {
                        commentContainer.performClick();
                        showInputOnLoad = false;
                    }
                }
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                //全屏播放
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
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves long presses to the WebView's default handling.
                return false;
            }
        });
        adapter.addHeaderView(contentView);

        // Tag labels open the tag's news list with its tag id.
        if (detail.getTagList() != null && !detail.getTagList().isEmpty()) {
            view = LayoutInflater.from(this).inflate(R.layout.news_detail_tag_view, null, false);
            LabelsView tagLabelsView = view.findViewById(R.id.news_detail_tag_view_labelsView);

            tagLabelsView.setLabels(detail.getTagList(), new LabelsView.LabelTextProvider<ArticleContentBean.ResponseDataBean.DetailBean.TagListBean>() {
                @Override
                public CharSequence getLabelText(TextView label, int position, ArticleContentBean.ResponseDataBean.DetailBean.TagListBean data) {
                    return data.getTagName();
                }
            });
            tagLabelsView.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
                @Override
                public void onLabelClick(TextView label, Object data, int position) {
                    ArticleContentBean.ResponseDataBean.DetailBean.TagListBean bean = (ArticleContentBean.ResponseDataBean.DetailBean.TagListBean) data;
                    TagNewsActivity.launch(NewsDetailActivity.this, bean.getTagId());
                }
            });

            adapter.addHeaderView(view);
        }
        view = LayoutInflater.from(this).inflate(R.layout.news_detail_share_view, null, false);
        RelativeLayout approvalLayout = view.findViewById(R.id.news_detail_approval_rl);
        approvalLottie = view.findViewById(R.id.news_detail_approval_lottie_view);
        approvalIcon = view.findViewById(R.id.news_detail_approval_iv);
        approvalCount = view.findViewById(R.id.news_detail_approval_tv);
        RelativeLayout approvalWXLayout = view.findViewById(R.id.news_detail_share_wx_rl);
        RelativeLayout approvalPYQLayout = view.findViewById(R.id.news_detail_share_pyq_ll);
        approvalLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserInfoUtils.isLoggedIn()) {
                    // Source 1 marks this header button for the animation choice in
                    // thumbOrCollect.
                    thumbOrCollect(1, 1);
                } else {
                    LoginActivity.start(NewsDetailActivity.this, false, "news_detail_approval");
                    overridePendingTransition(R.anim.login_in, R.anim.login_out);
                }
            }
        });
        approvalWXLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Direct share buttons skip showing the dialog but still create it, since the
                // share goes through it and needs the current share fields.
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                initShareDialog();
                shareDialog.updateShareData(shareTitle, shareDescription, shareLink, shareImage);
                shareDialog.shareToPlatform(SHARE_MEDIA.WEIXIN);
                Analytics.onEvent(NewsDetailActivity.this, "news_articleShare");
            }
        });
        approvalPYQLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                initShareDialog();
                shareDialog.updateShareData(shareTitle, shareDescription, shareLink, shareImage);
                shareDialog.shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                Analytics.onEvent(NewsDetailActivity.this, "news_articleShare");
            }
        });
        adapter.addHeaderView(view);

        if (!isHotTopicArticle && !TextUtils.isEmpty(detail.getArticleAd())) {
            //文章详情广告
            view = LayoutInflater.from(this).inflate(R.layout.news_detail_footer_ad_view, null, false);
            ImageView adImageView = view.findViewById(R.id.news_detail_footer_ad_view_iv);
            ImageLoadUtils.loadRoundedWithPlaceholders(this, detail.getArticleAd(), adImageView, 4, R.drawable.shape_rectangle_8_f5f6f7_round);
            adImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastDoubleClick()) {
                        return;
                    }
                    Analytics.onEvent(NewsDetailActivity.this, "news_articleAdvertisement");
                    // The click is logged before the apply check, so it counts even when the form
                    // does not open.
                    reportAdClick(detail.getArticleAdDataSource(), detail.getArticleAdTypeName());
                    // The apply form opens only if the server has no application and no submission
                    // with open set happened in this session; isTrialUsed takes the isOpen value.
                    if (!isTrialUsed && detail.getArticleAdDIsApply() != 1) {
                        if (UserInfoUtils.isLoggedIn()) {
                            SeniorApplyDialog dialog = new SeniorApplyDialog(NewsDetailActivity.this);
                            dialog.setMode(1);
                            dialog.setApiParams(detail.getArticleAdTypeName(),
                                detail.getArticleAdDataSource());
                            dialog.setSubmitListener(new SeniorApplyDialog.SubmitListener() {
                                @Override
                                public void onSubmit(boolean isOpen) {
                                    isTrialUsed = isOpen;
                                }
                            });
                            dialog.show();
                        } else {
                            LoginActivity.start(NewsDetailActivity.this, false, "news_detail_comment_footer_ad");
                        }
                    } else {
                        ToastUtils.showMessage("您已预约咨询，请勿重复提交");
                    }
                }
            });

            adapter.addHeaderView(view);
        }

        if (detail.getAblum() != null && !detail.getAblum().isEmpty()) {
            view = LayoutInflater.from(this).inflate(R.layout.news_detail_video_album, null, false);
            RecyclerView videoRecyclerView = view.findViewById(R.id.news_detail_video_album_recyclerview);
            LinearLayout videoMoreLayout = view.findViewById(R.id.news_detail_video_album_more_ll);
            TextView videoCountTv = view.findViewById(R.id.news_detail_video_album_more_tv);

            videoCountTv.setText(detail.getAblum().size() + "个视频");
            videoMoreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAlbumPopup(detail.getAblumTitle(), detail.getAblum(), albumIndex);
                }
            });

            LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            videoRecyclerView.setLayoutManager(layoutManager);
            // First card 20 dp from the left edge, and each card 8 dp to its right.
            videoRecyclerView.addItemDecoration(new ListItemDecoration() {
                @Override
                public int getLeftOffset(int position) {
                    return position == 0 ? DensityUtil.dp2px(NewsDetailActivity.this, 20.0F) : 0;
                }

                @Override
                public int getRightOffset(int position) {
                    return DensityUtil.dp2px(NewsDetailActivity.this, 8.0F);
                }

                @Override
                public int getBottomOffset(int position) {
                    return 0;
                }

                @Override
                public int getTopOffset(int position) {
                    return 0;
                }
            });
            // This local adapter shadows the field, hence this.adapter when adding the header
            // below.
            VideoAlbumHorizontalAdapter adapter = new VideoAlbumHorizontalAdapter(this, detail.getAblum());
            adapter.setItemClickListener(new OnItemPositionListener<ArticleContentBean.ResponseDataBean.DetailBean.AblumBean>() {
                @Override
                public void onItemAt(ArticleContentBean.ResponseDataBean.DetailBean.AblumBean model, int position) {
                    albumIndex = position;
                    showAlbumPopup(detail.getAblumTitle(), detail.getAblum(), position);
                    playAlbumVideo(model);
                }
            });
            videoRecyclerView.setAdapter(adapter);
            albumIndex = -1;
            // Finds the current article in the album; albumIndex stays -1 when it is absent.
            for (int index = 0; index < detail.getAblum().size(); index++) {
                if (articleId == detail.getAblum().get(index).getArticleId()) {
                    albumIndex = index;
                    break;
                }
            }

            if (albumIndex != -1) {
                adapter.selectItem(albumIndex);
                // Scrolls the current card into view with a 20 dp lead, none for the first card.
                layoutManager.scrollToPositionWithOffset(albumIndex, albumIndex != 0 ? DensityUtil.dp2px(this, 20.0F) : 0);
            }

            this.adapter.addHeaderView(view);

            // The 300 ms delay gives the header time to be laid out before showAlbumPopup reads
            // on-screen positions.
            if (showVideoPopup) {
                videoMoreLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        videoMoreLayout.performClick();
                    }
                }, 300L);
            }
        }
    }

    /**
     * Sends a user action of the given type for this article; the result is ignored.
     */
    private void reportUserAction(int type) {
        ApiServiceFactory.getInstance().getUserApi().createUserCardInfo(UserInfoUtils.getUserIdString(), type, articleId, new ResultCallback<MyJson>() {
            @Override
            public void onError(ErrorInfo error, Object tag) {
            }

            @Override
            public void onComplete(Object tag) {
            }

            @Override
            public void onResult(MyJson result, Object tag) {
            }
        });
    }

    /**
     * Logged-out users open the enterprise index directly; logged-in users go through the
     * visit-permission check, and a denial shows the open-account bottom dialog after 1800 ms.
     */
    private void openEnterpriseIndex(int id) {
        if (!UserInfoUtils.isLoggedIn()) {
            EnterpriseIndexActivity.start(this, id);
            return;
        }
        UserInfoUtils.requestVisitPermission(new OnToggleTextListener() {
            @Override
            public void onToggleText(boolean granted, String message) {
                if (granted) {
                    EnterpriseIndexActivity.start(NewsDetailActivity.this, id);
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EnterpriseBottomDialog dialog = new EnterpriseBottomDialog(NewsDetailActivity.this);
                            dialog.showOpenSeniorAccountDialog(NewsDetailActivity.this, 1);
                            dialog.show();
                        }
                    }, 1800L);
                }
            }
        });
    }

    /**
     * Login-gated bottom input; on confirm the text goes to addComment with the same level,
     * replyId and list position.
     */
    private void showCommentInput(int level, int replyId, int position) {
        if (!UserInfoUtils.isLoggedIn()) {
            LoginActivity.start(this, false, "news_detail_comment_reply");
            overridePendingTransition(R.anim.login_in, R.anim.login_out);
            return;
        }
        CustomEditTextBottomPopup popup = new CustomEditTextBottomPopup(this);
        popup.setOnCustomEditTextListener(new OnConfirmListener() {
            @Override
            public void onConfirm(String text) {
                addComment(level, text, replyId, position);
            }

            @Override
            public void onCancel() {
            }
        });
        new XPopup.Builder(this)
            .hasShadowBg(Boolean.valueOf(false))
            .autoOpenSoftInput(Boolean.valueOf(true))
            .asCustom(popup)
            .show();
    }

    private void showSaveImageDialog(String url) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("保存图片");
        builder.setMessage("是否保存图片到本地");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    /**
     * Deletes on the server and, after a 1001 reply, removes the rows locally through
     * removeComment.
     */
    private void deleteComment(int level, int commentId, int position) {
        ApiServiceFactory.getInstance().getArticleApi().deleteComment(UserInfoUtils.getUserIdString(), commentId, new ResultCallback<MyJson>() {
            @Override
            public void onResult(MyJson result, Object tag) {
                if (result.getInt("responseCode") == 1001) {
                    removeComment(level, commentId, position);
                } else {
                    ToastUtils.showMessage(result.getString("responseMessage"));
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
     * Asks before deleting a hot-topic comment or reply; only the confirm button calls
     * deleteHotTopicComment.
     */
    private void confirmDeleteHotTopicComment(int level, int position, HotTopicCommentBean.ResponseDataBean.CommentListBean comment, HotTopicCommentBean.ResponseDataBean.CommentListBean.ListBean sub, int subPosition) {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setTitle("提示");
        dialog.setMessage("是否确定删除该评论？");
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int which) {
                dialog.dismiss();
            }
        });
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int which) {
                dialog.dismiss();
                deleteHotTopicComment(level, position, comment, sub, subPosition);
            }
        });
        dialog.show();
    }

    /**
     * Sends the like or unlike and, after a 1001 reply, flips isThumb and adjusts the count on the
     * row at position. The wrapper position adds the header count: with 6 headers, row 3 is item
     * 9.
     */
    private void thumbComment(int type, int commentId, int position) {
        String deviceId = AppUtil.getAndroidId(this);
        ApiServiceFactory.getInstance().getArticleApi().setCommentThumbs(type, UserInfoUtils.getUserIdString(), commentId, deviceId, new ResultCallback<MyJson>() {
            @Override
            public void onResult(MyJson result, Object tag) {
                if (result.getInt("responseCode") == 1001) {
                    ArticleCommentBean comment = commentList.get(position);
                    int isThumb = comment.getIsThumb();
                    int thumpUpCount = comment.getThumpUpCount();
                    // 修改点赞信息
                    comment.setIsThumb(isThumb == 0 ? 1 : 0);
                    comment.setThumpUpCount(isThumb == 0 ? ++thumpUpCount : --thumpUpCount);
                    adapter.notifyItemChanged(adapter.getHeaderCount() + position);
                } else {
                    ToastUtils.showMessage(result.getString("responseMessage"));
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
     * The id sent is the reply's for level 2, the parent's for level 1, otherwise 0. Level 1
     * removes the whole comment from the list; level 2 removes the reply only when subPosition is
     * inside the parent's reply list, then redraws that row.
     */
    private void deleteHotTopicComment(int level, int position, HotTopicCommentBean.ResponseDataBean.CommentListBean comment, HotTopicCommentBean.ResponseDataBean.CommentListBean.ListBean sub, int subPosition) {
        int parentId = level == 1 && comment != null ? comment.getId() : 0;
        int id = level == 2 && sub != null ? sub.getId() : parentId;
        ApiServiceFactory.getInstance().getArticleApi().deleteComment(UserInfoUtils.getUserIdString(), id, new ResultCallback<MyJson>() {
            @Override
            public void onResult(MyJson result, Object tag) {
                if (result.getInt("responseCode") == 1001) {
                    if (level == 1) {
                        hotTopicCommentList.remove(comment);
                        adapter.notifyItemRemoved(position);
                    } else if (level == 2 && comment.getList() != null && subPosition < comment.getList().size()) {
                        comment.getList().remove(subPosition);
                        adapter.notifyItemChanged(position);
                    }
                } else {
                    ToastUtils.showMessage(result.getString("responseMessage"));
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
     * Login-gated input for the hot-topic list; level 0 with null beans writes a new top-level
     * comment.
     */
    private void showHotTopicCommentInput(int level, HotTopicCommentBean.ResponseDataBean.CommentListBean comment, HotTopicCommentBean.ResponseDataBean.CommentListBean.ListBean sub, int position) {
        if (!UserInfoUtils.isLoggedIn()) {
            LoginActivity.start(this, false, "news_detail_comment_reply");
            return;
        }
        CustomEditTextBottomPopup popup = new CustomEditTextBottomPopup(this);
        popup.setOnCustomEditTextListener(new OnConfirmListener() {
            @Override
            public void onConfirm(String text) {
                addHotTopicComment(level, text, comment, sub, position);
            }

            @Override
            public void onCancel() {
            }
        });
        new XPopup.Builder(this)
            .hasShadowBg(Boolean.valueOf(false))
            .autoOpenSoftInput(Boolean.valueOf(true))
            .asCustom(popup)
            .show();
    }

    /**
     * Posts a hot-topic comment; the reply target is the parent id for level 1, the reply id for
     * level 2 and 0 for a new comment. The server's comment is read as ArticleCommentBean and
     * copied field by field into the hot-topic bean types.
     */
    private void addHotTopicComment(int level, String content, HotTopicCommentBean.ResponseDataBean.CommentListBean comment, HotTopicCommentBean.ResponseDataBean.CommentListBean.ListBean sub, int position) {
        int id = level == 1 && comment != null ? comment.getId() : level == 2 && sub != null ? sub.getId() : 0;
        ApiServiceFactory.getInstance().getArticleApi().addComment(1, UserInfoUtils.getUserIdString(), articleId, level, AppUtil.getAndroidId(this), content, id, new ResultCallback<MyJson>() {
            @Override
            public void onResult(MyJson result, Object tag) {
                dismissLoading();
                if (result.getInt("responseCode") == 1001) {
                    String json = result.getJson("responseData").toString();
                    ArticleCommentBean newComment = new Gson().fromJson(json, ArticleCommentBean.class);
                    // A new top-level comment goes to the front of the list, the first row after
                    // the headers.
                    if (level == 0) {
                        HotTopicCommentBean.ResponseDataBean.CommentListBean commentListBean = new HotTopicCommentBean.ResponseDataBean.CommentListBean();
                        commentListBean.setId(newComment.getId());
                        commentListBean.setUserId(newComment.getUserId());
                        commentListBean.setNickName(newComment.getNickName());
                        commentListBean.setFileName(newComment.getFileName());
                        commentListBean.setCommentContent(newComment.getCommentContent());
                        commentListBean.setApproveTimeStr(newComment.getApproveTimeStr());
                        hotTopicCommentList.add(0, commentListBean);
                        adapter.notifyItemInserted(adapter.getHeaderCount());
                    } else {
                        HotTopicCommentBean.ResponseDataBean.CommentListBean.ListBean commentListBean = new HotTopicCommentBean.ResponseDataBean.CommentListBean.ListBean();
                        commentListBean.setId(newComment.getId());
                        commentListBean.setUserId(newComment.getUserId());
                        commentListBean.setLevelNum(newComment.getLevelNum());
                        commentListBean.setNickName(newComment.getNickName());
                        commentListBean.setCommentContent(newComment.getCommentContent());
                        commentListBean.setReplyNickName(newComment.getReplyNickName());
                        // Replies are appended to the parent's reply list, which is created when
                        // null, and the parent row is redrawn.
                        if (comment != null) {
                            List<HotTopicCommentBean.ResponseDataBean.CommentListBean.ListBean> son = comment.getList();
                            if (son == null) {
                                son = new ArrayList<>();
                            }
                            son.add(commentListBean);
                            comment.setList(son);
                            adapter.notifyItemChanged(position);
                        }
                    }
                } else {
                    ToastUtils.showMessage(result.getString("responseMessage"));
                }
            }

            @Override
            public void onError(ErrorInfo error, Object tag) {
                dismissLoading();
            }

            @Override
            public void onComplete(Object tag) {
                showLoading();
            }
        });
    }

    /**
     * Same toggle as thumbComment for a hot-topic comment: 1 is sent when not liked, 100
     * otherwise, and the bean flips only after a 1001 reply.
     */
    private void thumbHotTopicComment(HotTopicCommentBean.ResponseDataBean.CommentListBean comment, int position) {
        ApiServiceFactory.getInstance().getArticleApi().setCommentThumbs(comment.getIsThumb() == 0 ? 1 : 100, UserInfoUtils.getUserIdString(), comment.getId(), AppUtil.getAndroidId(this), new ResultCallback<MyJson>() {
            @Override
            public void onResult(MyJson result, Object tag) {
                if (result.getInt("responseCode") == 1001) {
                    int isThumb = comment.getIsThumb();
                    int thumpUpCount = comment.getThumpUpCount();
                    // 修改点赞信息
                    comment.setIsThumb(isThumb == 0 ? 1 : 0);
                    comment.setThumpUpCount(isThumb == 0 ? ++thumpUpCount : --thumpUpCount);
                    adapter.notifyItemChanged(position);
                } else {
                    ToastUtils.showMessage(result.getString("responseMessage"));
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
     * Logs an ad click with its data source and type name; the result is ignored.
     */
    private void reportAdClick(String dataSource, String typeName) {
        ApiServiceFactory.getInstance().getArticleApi().addActivityDataFlowLog(UserInfoUtils.getUserIdString(), dataSource, typeName, new ResultCallback<MyJson>() {
            @Override
            public void onError(ErrorInfo error, Object tag) {
            }

            @Override
            public void onComplete(Object tag) {
            }

            @Override
            public void onResult(MyJson result, Object tag) {
            }
        });
    }

    /**
     * Shows the album list just under the player, and only while the video container is visible.
     * The popup is created once, with its height set to the gap between the player's bottom and
     * the bottom container's bottom; later calls reuse it with fresh albums and selection.
     */
    private void showAlbumPopup(String title, List<ArticleContentBean.ResponseDataBean.DetailBean.AblumBean> albums, int index) {
        if (videoContainer.getVisibility() != View.VISIBLE) {
            return;
        }
        final int[] videoLocation = new int[2];
        videoContainer.getLocationInWindow(videoLocation);
        final int[] bottomLocation = new int[2];
        bottomContainer.getLocationInWindow(bottomLocation);
        if (albumPopup == null) {
            // Example: player top 0 and height 607, bottom container top 1800 and height 120 give
            // 1800 + 120 - 0 - 607 = 1313 px.
            albumPopup = new VideoAlbumPopup(this, bottomLocation[1] + bottomContainer.getHeight() - videoLocation[1] - videoContainer.getHeight());
            albumPopup.setListener(new OnItemPositionListener<ArticleContentBean.ResponseDataBean.DetailBean.AblumBean>() {
                @Override
                public void onItemAt(ArticleContentBean.ResponseDataBean.DetailBean.AblumBean model, int position) {
                    playAlbumVideo(model);
                }
            });
        }
        albumPopup.setAlbums(albums);
        albumPopup.selectAlbum(index);
        albumPopup.showAtLocation(videoContainer, Gravity.NO_GRAVITY, videoLocation[0], videoLocation[1] + videoContainer.getHeight());
    }

    /**
     * Switches to another album video inside this activity: marks the switch so initHeaderViews
     * keeps the player, swaps both cover images and restarts playback with the new file. It then
     * points articleId at the chosen article and reruns the setup sequence so the headers,
     * comments and share data follow.
     */
    private void playAlbumVideo(ArticleContentBean.ResponseDataBean.DetailBean.AblumBean model) {
        isAlbumSwitched = true;
        ImageLoadUtils.loadDefaultSize(this, model.getVideoLogo(), videoPrepareThumb, R.color.text_color_f5f6f7);
        ImageLoadUtils.loadDefaultSize(this, model.getVideoLogo(), completeCoverIcon, R.color.text_color_f5f6f7);
        videoView.release();
        videoView.setUrl(model.getVideoFilePath());
        videoView.start();

        articleId = model.getArticleId();
        page = 1;
        commentList.clear();
        init();
        loadArticleDetail();
        initListener();
        loadShareInfo();
    }

    /**
     * Counterpart of hideCustomView: shows the WebView's full-screen view in its container, in
     * landscape with a full-screen window.
     */
    private void showCustomView(View view) {
        fullScreenContainer.setVisibility(View.VISIBLE);
        fullScreenContainer.addView(view);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); // 横屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Injects a script that collects every img's data-original URL into one array and makes each
     * image call imagelistener.openImage with its own URL and that array.
     */
    private void addImageClickListener(WebView w) {
        // 为网页中的图片添加点击事件，点击时交给imagelistener打开图片
        w.loadUrl("javascript:(function(){" +
            "var objs = document.getElementsByTagName(\"img\"); " +
            "var array = new Array(); " +
            "for(var j=0;j<objs.length;j++){ " +
            "array[j]=objs[j].getAttribute('data-original'); " +
            "}" +
            "for(var i=0;i<objs.length;i++) " +
            " {" +
            "    objs[i].onclick=function() " +
            "     {" +
            "          window.imagelistener.openImage(this.getAttribute('data-original'),array);" +
            "      }" +
            "  }" +
            "})()");
    }

    /**
     * Flattens the comment tree into adapter rows: each top-level comment, marked level 1, then
     * its replies, then a synthetic footer row that copies the comment's id, time and like state.
     * Example: two comments, the first with three replies, give seven rows: C1, R, R, R, F1, C2,
     * F2. Page 1 clears the list first.
     */
    private void setCommentData(List<ArticleCommentBean> data, int page) {
        if (page == 1) commentList.clear();
        for (ArticleCommentBean comment : data) {
            // 标记为一级评论
            comment.setLevelNum(1);

            // 添加评论内容
            commentList.add(comment);

            if (comment.getList() != null && !comment.getList().isEmpty()) {
                // 添加该评论的回复
                commentList.addAll(comment.getList());
            }

            // 用于评论点赞及底部文本显示
            ArticleCommentBean footer = new ArticleCommentBean();
            // The footer shares the comment's id, so removeComment deletes it together with the
            // comment.
            footer.setCommentFooter(true);

            footer.setApproveTimeStr(comment.getApproveTimeStr());
            footer.setId(comment.getId());
            footer.setIsThumb(comment.getIsThumb());
            footer.setThumpUpCount(comment.getThumpUpCount());

            commentList.add(footer);
        }
        commentAdapter.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
        updateCommentFlagVisibility();
    }

    /**
     * Posts a comment or reply; after a 1001 reply the server's comment is parsed with Gson and
     * inserted locally. A top-level comment and its new footer go to the front and the counters
     * grow by one; replies go through insertReply.
     */
    private void addComment(int level, String content, int replyId, int position) {
        String deviceId = AppUtil.getAndroidId(this);
        ApiServiceFactory.getInstance().getArticleApi().addComment(1, UserInfoUtils.getUserIdString(), articleId, level, deviceId, content, replyId, new ResultCallback<MyJson>() {
            @Override
            public void onResult(MyJson result, Object tag) {
                dismissLoading();
                if (result.getInt("responseCode") == 1001) {
                    String json = result.getJson("responseData").toString();
                    ArticleCommentBean comment = new Gson().fromJson(json, ArticleCommentBean.class);
                    if (level == 0) {
                        ArticleCommentBean footer = new ArticleCommentBean();
                        footer.setCommentFooter(true);
                        footer.setApproveTimeStr(comment.getApproveTimeStr());
                        footer.setId(comment.getId());
                        footer.setIsThumb(comment.getIsThumb());
                        footer.setThumpUpCount(comment.getThumpUpCount());
                        commentList.add(0, footer);
                        // Inserted after the footer at index 0, so the comment ends up above its
                        // footer.
                        commentList.add(0, comment);
                        commentAdapter.notifyDataSetChanged();
                        adapter.notifyDataSetChanged();
                        commentCount++;
                        commentCountText.setText(String.format(commentCountFormat, Integer.valueOf(commentCount)));
                        bottomCommentCount.setText(commentCount > 99 ? "99+" : String.valueOf(commentCount));
                    } else {
                        insertReply(level, position, comment);
                    }
                    updateCommentFlagVisibility();
                } else {
                    ToastUtils.showMessage(result.getString("responseMessage"));
                }
            }

            @Override
            public void onError(ErrorInfo error, Object tag) {
                dismissLoading();
            }

            @Override
            public void onComplete(Object tag) {
                showLoading();
            }
        });
    }

    /**
     * Places a reply inside its thread: when the row at position has view type 1 or 2, the reply
     * goes just before the next row of view type 4 after it; otherwise, or when none follows, it
     * is inserted at position itself.
     */
    private void insertReply(int level, int position, ArticleCommentBean comment) {
        int itemViewType = commentAdapter.getItemViewType(position);
        if (itemViewType == 1 || itemViewType == 2) {
            for (int i = position + 1; i < commentList.size(); i++) {
                if (commentAdapter.getItemViewType(i) == 4) {
                    commentList.add(i, comment);
                    commentAdapter.notifyDataSetChanged();
                    adapter.notifyDataSetChanged();
                    return;
                }
            }
        }
        commentList.add(position, comment);
        commentAdapter.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
    }

    /**
     * Only the comment's author gets the confirm dialog; for other users the call returns
     * silently.
     */
    private void confirmDeleteComment(int level, int userId, int commentId, int position) {
        if (!String.valueOf(userId).equals(UserInfoUtils.getUserIdString())) {
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setTitle("提示");
        dialog.setMessage("是否确定删除该评论？");
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int which) {
                dialog.dismiss();
            }
        });
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int which) {
                dialog.dismiss();
                deleteComment(level, commentId, position);
            }
        });
        dialog.show();
    }

    /**
     * Level 1 removes every row whose id or replyRootID equals commentId, which covers the
     * comment, its footer (same id) and rows pointing at it, and lowers the count; at 0 the labels
     * fall back to plain text. Other levels remove the single row at position.
     */
    private void removeComment(int level, int commentId, int position) {
        if (level == 1) {
            // 删除一级评论及其回复
            Iterator<ArticleCommentBean> iterator = commentList.iterator();
            while (iterator.hasNext()) {
                ArticleCommentBean comment = iterator.next();
                if (commentId == comment.getId() || commentId == comment.getReplyRootID()) {
                    iterator.remove();
                }
            }
            commentCount--;
            if (commentCount == 0) {
                commentCountText.setText("评论");
                bottomCommentCount.setText("");
            } else {
                commentCountText.setText(String.format(commentCountFormat, Integer.valueOf(commentCount)));
                bottomCommentCount.setText(commentCount > 99 ? "99+" : String.valueOf(commentCount));
            }
        } else {
            commentList.remove(position);
        }
        adapter.notifyDataSetChanged();
        updateCommentFlagVisibility();
    }

    /**
     * Mode 1 toggles the article like, any other mode the favourite; state changes only after a
     * 1001 reply. Source 1 animates the header Lottie and snaps the bottom one to its end, other
     * sources the reverse; unliking resets both to the start and shows 点赞 when the count drops to
     * 0 or below.
     */
    private void thumbOrCollect(int mode, int source) {
        ApiServiceFactory.getInstance().getArticleApi().articleOperation(mode, UserInfoUtils.getUserIdString(), articleId, new ResultCallback<MyJson>() {
            @Override
            public void onResult(MyJson result, Object tag) {
                if (result.getInt("responseCode") == 1001) {
                    if (mode == 1) {
                        isThumbed = !isThumbed;
                        if (isThumbed) {
                            // 点赞之后
                            thumbsCount++;
                            approvalCount.setText(String.valueOf(thumbsCount));
                            approvalCount.setTextColor(getResources().getColor(R.color.text_color_red));

                            if (source == 1) {
                                approvalIcon.setVisibility(View.GONE);
                                approvalLottie.setVisibility(View.VISIBLE);
                                approvalLottie.playAnimation();
                                bottomApprovalLottie.setProgress(1.0F);
                            } else {
                                approvalIcon.setVisibility(View.GONE);
                                approvalLottie.setProgress(1.0F);
                                approvalLottie.setVisibility(View.VISIBLE);
                                bottomApprovalLottie.playAnimation();
                            }
                        } else {
                            // 取消点赞
                            thumbsCount--;
                            if (thumbsCount <= 0) {
                                approvalCount.setText("点赞");
                            } else {
                                approvalCount.setText(String.valueOf(thumbsCount));
                            }
                            approvalCount.setTextColor(getResources().getColor(R.color.text_color_black));
                            approvalIcon.setVisibility(View.VISIBLE);
                            approvalLottie.setProgress(0.0F);
                            approvalLottie.setVisibility(View.GONE);
                            bottomApprovalLottie.setProgress(0.0F);
                        }
                        updateBottomApprovalCount();
                    } else {
                        // 收藏
                        isFavorite = !isFavorite;
                        ToastUtils.showMessage(isFavorite ? getResources().getString(R.string.article_collect_add) : getResources().getString(R.string.article_collect_cancel));
                        collectIcon.setImageResource(isFavorite ? R.mipmap.viedo_icon_collect_sel : R.mipmap.viedo_icon_collect);
                    }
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
     * Fills the header views from the detail: loads the article URL into the WebView, then sets
     * the voice button, follow state, title, time, author line, title avatars, and the like and
     * favourite state.
     */
    private void bindDetail(ArticleContentBean.ResponseDataBean.DetailBean bean) {
        if (bean.getArticleContent() != null && webView != null) {
            articleUrl = bean.getArticleContent();
            if (UserInfoUtils.isLoggedIn()) {
                // Logged-in users get their id appended: a content URL ending in a.html with user
                // 7 loads a.html?uid=7.
                articleUrl = articleUrl.concat("?uid=").concat(UserInfoUtils.getUserIdString());
            }
            Logger.info("加载网页地址----url---->" + articleUrl);
            webView.loadUrl(articleUrl);
        }
        voicePlayContainer.setVisibility(bean.getIsShowVoice() == 1 ? View.VISIBLE : View.GONE);
        List<ArticleContentBean.ResponseDataBean.DetailBean.AuthorListBean> authorList = bean.getAuthorList();
        // The follow button appears only for a single author with a nonzero user id.
        if (authorList != null && authorList.size() == 1 && authorList.get(0).getAuthorUserId() != 0) {
            followText.setVisibility(View.VISIBLE);
            hasAuthor = true;
            authorName.setText(authorList.get(0).getAuthor());
            authorUserId = authorList.get(0).getAuthorUserId();
            isFollowed = authorList.get(0).getIsFllows() == 1;
            followText.setText(isFollowed ? "已关注" : "+ 关注");
            followText.setTextColor(isFollowed ? Color.parseColor("#BBBBBB") : Color.WHITE);
            followText.setBackgroundResource(isFollowed ? R.drawable.shape_rectangle_12_gray_round : R.drawable.shape_rectangle_12_blue_round);
            titleFollowIcon.setImageResource(isFollowed ? R.mipmap.ic_followed : R.mipmap.ic_add_follow);
            titleFollowIcon.setBackgroundResource(!isFollowed ? R.drawable.shape_rectangle_12_blue_round : R.drawable.shape_rectangle_12_gray_round);
        } else {
            followText.setVisibility(View.GONE);
        }
        titleText.setText(StringUtils.formatTitle(bean.getTitle()));
        timeText.setText(TimeFormatter.formatIssueTime(bean.getIssueTimeStr()));
        if (authorList != null) {
            authorContainer.removeAllViews();
            titleAvatarContainer.removeAllViews();
            // 最多显示两位作者
            for (int i = 0; i < authorList.size() && i != 2; i++) {
                int userId = authorList.get(i).getAuthorUserId();
                String userHeadPic = authorList.get(i).getUserHeadPic();
                if (i == 0 && !isEmpty(authorList.get(i).getSourceFrom())) {
                    TextView sourceView = new TextView(this);
                    sourceView.setTextColor(getResources().getColor(R.color.text_color_black_low));
                    if (!isEmpty(authorList.get(i).getAuthor())) {
                        sourceView.setText(authorList.get(i).getSourceFrom().concat(" "));
                    } else {
                        sourceView.setText(authorList.get(i).getSourceFrom());
                    }
                    sourceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0F);
                    authorContainer.addView(sourceView);
                }
                TextView authorView = new TextView(this);
                if (i == 0) {
                    authorView.setText(authorList.get(i).getAuthor());
                } else if (i == 1 && authorList.size() > 2) {
                    authorView.setText("  ".concat(authorList.get(i).getAuthor()).concat("..."));
                } else {
                    authorView.setText("  ".concat(authorList.get(i).getAuthor()));
                }
                authorView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0F);
                // Authors with user id 0 use text_color_black_low and take no click; others are
                // blue and open the author page.
                if (userId == 0) {
                    authorView.setTextColor(getResources().getColor(R.color.text_color_black_low));
                } else {
                    authorView.setTextColor(getResources().getColor(R.color.text_color_blue));
                    authorView.setOnClickListener(clicked -> AuthorHomePageActivity.launch(this, userId));
                }
                authorContainer.addView(authorView);
                if (!isEmpty(userHeadPic)) {
                    ImageView avatarView = new ImageView(this);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtil.dp2px(this, 24.0F),
                        DensityUtil.dp2px(this, 24.0F));
                    params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    // Avatars overlap in 19 dp steps, so the second sits 19 dp in; a badge goes 14
                    // dp further, at 14 or 33 dp, aligned to the bottom.
                    int margin = i * 19;
                    params.setMargins(DensityUtil.dp2px(this, (float) margin), 0, 0, 0);
                    avatarView.setLayoutParams(params);
                    ImageLoadUtils.loadHead(this, authorList.get(i).getUserHeadPic(), avatarView);
                    avatarView.setOnClickListener(clicked -> AuthorHomePageActivity.launch(this, userId));
                    titleAvatarContainer.addView(avatarView);
                    if (authorList.get(i).getIsVSays() == 1) {
                        ImageView bigVView = new ImageView(this);
                        bigVView.setImageResource(R.mipmap.ic_focus_list_big_v);
                        RelativeLayout.LayoutParams bigVParams = new RelativeLayout.LayoutParams(DensityUtil.dp2px(this, 12.0F),
                            DensityUtil.dp2px(this, 12.0F));
                        margin += 14;
                        bigVParams.setMargins(DensityUtil.dp2px(this, (float) margin), 0, 0, 0);
                        bigVParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        bigVView.setLayoutParams(bigVParams);
                        titleAvatarContainer.addView(bigVView);
                    }
                }
            }
        }
        thumbsCount = bean.getThumbsCount();
        isThumbed = bean.getIsThumbs() != 0;
        // Both Lottie views are set to their end frame when liked and to the start frame
        // otherwise, without playing.
        approvalLottie.setProgress(isThumbed ? 1.0F : 0.0F);
        bottomApprovalLottie.setProgress(isThumbed ? 1.0F : 0.0F);
        updateBottomApprovalCount();
        if (isThumbed) {
            approvalCount.setText(String.valueOf(thumbsCount));
            approvalCount.setTextColor(getResources().getColor(R.color.text_color_red));
            approvalLottie.setVisibility(View.VISIBLE);
            approvalLottie.setProgress(1.0F);
            approvalIcon.setVisibility(View.GONE);
        } else {
            if (thumbsCount == 0) {
                approvalCount.setText("点赞");
            } else {
                approvalCount.setText(String.valueOf(thumbsCount));
            }
            approvalCount.setTextColor(getResources().getColor(R.color.text_color_black));
            approvalIcon.setVisibility(View.VISIBLE);
            approvalLottie.setVisibility(View.GONE);
        }
        isFavorite = bean.getIsFavorite() != 0;
        collectIcon.setImageResource(bean.getIsFavorite() == 0 ? R.mipmap.viedo_icon_collect : R.mipmap.viedo_icon_collect_sel);
    }
}
