/*
 * Shows an author's profile page: an outer scrolling list with a header view that holds the
 * author's avatar, counts, introduction, follow button and a nested list of that author's
 * articles. onCreate reads the author id from the intent. initViews then finds the views, builds
 * the header, requests author info and wires pull-to-refresh, and initListeners attaches the click
 * and scroll handlers to views that exist only after the header is built. Author info is fetched
 * on creation, on every resume and after each follow change, and it sets both the follow state and
 * the share fields the share dialog later uses. Articles are paged through pageIndex into one
 * shared list that the nested adapter draws.
 */
package com.galvinor.tvn.mainfragment.mine.activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.linkedin.LinkedIn;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.ArticleListBean;
import com.galvinor.tvn.bean.AuthorSpecialEntity;
import com.galvinor.tvn.login.LoginActivity;
import com.galvinor.tvn.widget.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import shared.kit.core.adapter.DelegateAdapter;
import com.galvinor.tvn.adapter.WrapperAdapter;
import app.dialog2.MultiDialog;
import com.galvinor.tvn.mainfragment.mine.adapter.AuthorArticleAdapter;
import app.util.MathUtils;
import app.util.DensityUtil;
import app.util.ImageLoadUtils;
import app.util.WindowUtil;
import app.util.ToastUtils;
import app.util.UserInfoUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;


import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import network.packparam.MyJson;
import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import net.melsatia.ResultCallback;

/**
 * Registers itself as the click listener for the back, follow, introduction and share views, so
 * onClick dispatches on the view id.
 */
public class AuthorSpecialActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Backing list shared with articleAdapter; loadArticles clears it on refresh and appends each
     * non-empty page, then notifies the adapter.
     */
    public List<ArticleListBean.ResponseDataBean.ListBean> articleList = new ArrayList<>();
    public AuthorArticleAdapter articleAdapter;
    /**
     * Next page number to request. It is reset to 1 on refresh and increased only after a page
     * returns items, so an empty or failed page is requested again on the next load-more.
     */
    public int pageIndex = 1;
    public ImageView statusBarBgView;
    public ImageView authorLabelIcon;
    public TextView readNumText;
    public TextView articleNumText;
    public TextView attentionText;
    public ImageView openIntroduceIv;
    /**
     * Nested list inside the header view that shows the articles; it is separate from
     * recyclerView, the outer scrolling list.
     */
    public RecyclerView listRecyclerView;
    public TextView fansNumText;
    public TextView introduceText;
    /**
     * Line count of the introduction, measured in the pre-draw pass set up in loadAuthorInfo; it
     * stays 0 until the first measurement.
     */
    public int introduceLineCount;
    public boolean introduceExpanded;
    /**
     * Taken from the intent extra "authorId" and 0 when that extra is absent; used by both the
     * author info and the article requests.
     */
    public int authorId;
    /**
     * The share fields start null and are filled only from non-empty values in the author info's
     * share info, so a later response with an empty field keeps the earlier value.
     */
    public String shareLink;
    public String shareDescription;
    public String shareTitle;
    public String shareImage;
    public SmartRefreshLayout refreshLayout;
    /**
     * Per-platform code that the share dialog's buttons set before performShare runs.
     */
    public int shareType;
    public TextView authorNameText;
    public CircleImageView headImg;
    public AuthorSpecialEntity.ResponseDataBean authorData;
    /**
     * Local follow flag: derived from the server's follow value in loadAuthorInfo and inverted by
     * toggleFollow after a successful request.
     */
    public boolean followed;
    public RelativeLayout statusBarView;
    public RelativeLayout titleLayout;
    public ImageView titleAvatarIv;
    public TextView titleAuthorText;
    public ImageView titleFollowIv;
    public ImageView titleBackIv;
    public RecyclerView recyclerView;
    public RelativeLayout whiteTitleLayout;
    public ImageView whiteBackIv;
    public DelegateAdapter innerAdapter;
    public WrapperAdapter headerAdapter;
    public LinearLayoutManager layoutManager;
    /**
     * Distance in pixels (20dp) the header must move up before the solid title bar replaces the
     * transparent one; at density 3 this is 60.
     */
    public int scrollThreshold;
    public View shareBlackView;
    public View shareWhiteView;

    /**
     * Created anew each time the share dialog opens and passed to UMeng share actions; LinkedIn
     * shares never reach it.
     */
    public UMShareListener shareListener;
    public MultiDialog shareDialog;
    public ClipboardManager clipboardManager;
    public ClipData clipData;

    /**
     * Binds articleList to a vertical list inside the header. This must run before any
     * loadArticles call, because loadArticles notifies articleAdapter.
     */
    private void setupArticleList() {
        articleAdapter = new AuthorArticleAdapter(this, articleList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        listRecyclerView.setLayoutManager(manager);
        listRecyclerView.setAdapter(articleAdapter);
    }

    private void loadAuthorInfo() {
        // Sends the current user's id along with the author id, so the response can say whether
        // this user follows the author.
        ApiServiceFactory.getInstance().getUserApi().getAuthorSpecial(UserInfoUtils.getUserIdString(), authorId, new ResultCallback<AuthorSpecialEntity>() {
            @Override
            public void onResult(AuthorSpecialEntity response, Object tag) {
                // Only response code 1001 updates the page; other codes and errors leave the views
                // as they were.
                if (response.getResponseCode() == 1001) {
                    authorData = response.getResponseData();
                    // Any nonzero follow value counts as followed. A value of 0 selects the blue
                    // add style in both buttons below, and any other value selects the gray style.
                    followed = authorData.getIsFllows() != 0;

                    // 关注按钮样式更新
                    attentionText.setText(authorData.getIsFllows() == 0 ? "+ 关注" : "已关注");
                    attentionText.setBackgroundResource(authorData.getIsFllows() == 0
                            ? R.drawable.shape_rectangle_12_blue_round
                            : R.drawable.shape_rectangle_12_gray_round);
                    attentionText.setTextColor(authorData.getIsFllows() == 0
                                                     ? Color.parseColor("#ffffff")
                                                     : Color.parseColor("#bbbbbb"));

                    // 顶部标题区域关注按钮
                    titleFollowIv.setImageResource(authorData.getIsFllows() == 0
                            ? R.mipmap.ic_add_follow
                            : R.mipmap.ic_followed);
                    titleFollowIv.setBackgroundResource(authorData.getIsFllows() == 0
                            ? R.drawable.shape_rectangle_11_blue_round
                            : R.drawable.shape_rectangle_12_gray_round);

                    titleAuthorText.setText(authorData.getAuthor());

                    authorNameText.setText(authorData.getAuthor());
                    // The same avatar URL loads into both the header image and the small title-bar
                    // avatar.
                    ImageLoadUtils.load(AuthorSpecialActivity.this, authorData.getUserHeadPic(), headImg);
                    ImageLoadUtils.load(AuthorSpecialActivity.this, authorData.getUserHeadPic(), titleAvatarIv);

                    readNumText.setText(MathUtils.formatCount(authorData.getArticleShowHits()));
                    articleNumText.setText(MathUtils.formatCount(authorData.getArticleCount()));

                    introduceText.setText(authorData.getBriefIntroduction());
                    // The line count is known only after the new text is laid out, so this
                    // listener reads it just before the next draw.
                    introduceText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            introduceLineCount = introduceText.getLineCount();
                            Log.d("====================", "获取的行数为：" + introduceLineCount);
                            // Removing itself makes the listener run once per registration; each
                            // successful author info response adds a new one.
                            introduceText.getViewTreeObserver().removeOnPreDrawListener(this);
                            if (introduceText.getLineCount() > 1) {
                                openIntroduceIv.setVisibility(View.VISIBLE);
                            } else {
                                openIntroduceIv.setVisibility(View.GONE);
                            }
                            // Returning false cancels that draw pass, so the frame is drawn again
                            // with the arrow visibility just set.
                            return false;
                        }
                    });
                    // This check uses the count from an earlier pre-draw pass. On the first
                    // response that count is still 0, so the arrow starts hidden until the
                    // listener above runs.
                    if (introduceLineCount > 1) {
                        openIntroduceIv.setVisibility(View.VISIBLE);
                    } else {
                        openIntroduceIv.setVisibility(View.GONE);
                    }

                    // The label icon shows only when this flag equals 1.
                    if (authorData.getIsVSays() == 1) {
                        authorLabelIcon.setVisibility(View.VISIBLE);
                    } else {
                        authorLabelIcon.setVisibility(View.GONE);
                    }
                    fansNumText.setText(MathUtils.formatCount(authorData.getFansCount()));

                    // 分享配置
                    if (authorData.getShareInfo() != null) {
                        // Each share field is overwritten only when the server sends a non-empty
                        // value.
                        if (!TextUtils.isEmpty(authorData.getShareInfo().getLink())) {
                            shareLink = authorData.getShareInfo().getLink();
                        }
                        if (!TextUtils.isEmpty(authorData.getShareInfo().getDescription())) {
                            shareDescription = authorData.getShareInfo().getDescription();
                        }
                        if (!TextUtils.isEmpty(authorData.getShareInfo().getImage())) {
                            shareImage = authorData.getShareInfo().getImage();
                        }
                        if (!TextUtils.isEmpty(authorData.getShareInfo().getTitle())) {
                            shareTitle = authorData.getShareInfo().getTitle();
                        }
                    }
                }
            }

            @Override
            public void onError(ErrorInfo apiError, Object tag) {

            }

            @Override
            public void onComplete(Object tag) {

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_author_index);
        setTitleBarVisible(false);
        Intent intent = getIntent();
        if (intent != null) {
            // Without the extra the id stays 0, and the requests are sent with that id.
            authorId = intent.getIntExtra("authorId", 0);
        }
        // 只有6.0以上版本才可修改状态栏字色和沉浸式效果
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 允许应用程序的内容在状态栏后面延伸
            getWindow()
                    .getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            // A transparent status bar combined with LAYOUT_FULLSCREEN lets the header image draw
            // behind the status bar; initViews pushes the white title bar down by the status bar
            // height to keep it clear.
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            // Starts with false, the same value the scroll listener uses while the header is near
            // the top.
            WindowUtil.setLightStatusBar(getWindow(), false);
        }
        // initViews must run first, because initListeners attaches handlers to views that
        // initViews and initHeadView look up.
        initViews();
        initListeners();
    }

    private void initViews() {
        scrollThreshold = DensityUtil.dp2px(this, 20.0F);
        recyclerView = findViewById(R.id.detail_recyclerview);
        statusBarView = findViewById(R.id.detail_status_bar);
        titleLayout = findViewById(R.id.detail_title_rl);
        titleAvatarIv = findViewById(R.id.detail_title_avatar_iv);
        titleAuthorText = findViewById(R.id.detail_author_tv);
        titleFollowIv = findViewById(R.id.title_follow_iv);
        titleBackIv = findViewById(R.id.detail_title_back_iv);
        whiteTitleLayout = findViewById(R.id.detail_white_title_rl);
        whiteBackIv = findViewById(R.id.detail_white_back_iv);
        refreshLayout = findViewById(R.id.author_refreshLayout);
        authorNameText = findViewById(R.id.tv_author_name);

        shareBlackView = findViewById(R.id.view_share_black);
        shareWhiteView = findViewById(R.id.view_share_white);

        // 设置沉浸式标题栏
        int statusBarHeight = DensityUtil.getStatusBarHeight(this);
        RelativeLayout.LayoutParams statusBarParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                statusBarHeight);
        // The status bar spacer gets exactly the status bar height and stays hidden until the list
        // scrolls past the threshold.
        statusBarView.setLayoutParams(statusBarParams);
        statusBarView.setVisibility(View.GONE);

        // 初始化标题布局
        titleLayout.setVisibility(View.GONE);
        // Copies the current params to keep their width and height, then adds a top margin equal
        // to the status bar height so the transparent title bar sits below the status bar.
        RelativeLayout.LayoutParams whiteParams = new RelativeLayout.LayoutParams(whiteTitleLayout.getLayoutParams());
        whiteParams.setMargins(0, statusBarHeight, 0, 0);
        whiteTitleLayout.setLayoutParams(whiteParams);

        //设置SmartRefreshLayout
        refreshLayout.autoRefresh();
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // 设置适配器
        innerAdapter = new DelegateAdapter();
        // The outer list uses a wrapper adapter so that a header view can sit around innerAdapter;
        // initHeadView adds that header.
        headerAdapter = new WrapperAdapter<>(innerAdapter);
        recyclerView.setAdapter(headerAdapter);
        setupRefreshListener();

        // Order matters here. initHeadView needs headerAdapter and finds the views that
        // loadAuthorInfo fills, and setupArticleList needs listRecyclerView from that header.
        initHeadView();
        loadAuthorInfo();
        setupArticleList();
    }

    private void initListeners() {
        // Switches between the transparent white title bar and the solid title bar, depending on
        // how far the header has moved up.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // 获取第一个可见视图的顶部偏移量
                View firstView = layoutManager.findViewByPosition(0);
                if (firstView != null) {
                    int top = firstView.getTop();
                    // Example: with a 60px threshold, a header top of -60 or lower shows the solid
                    // bar, while -59 restores the transparent one.
                    if (top <= -scrollThreshold) { // 滚动超过阈值
                        statusBarView.setVisibility(View.VISIBLE);
                        titleLayout.setVisibility(View.VISIBLE);
                        whiteTitleLayout.setVisibility(View.GONE);
                        WindowUtil.setLightStatusBar(getWindow(), true);
                    } else {
                        statusBarView.setVisibility(View.GONE);
                        titleLayout.setVisibility(View.GONE);
                        whiteTitleLayout.setVisibility(View.VISIBLE);
                        WindowUtil.setLightStatusBar(getWindow(), false);
                    }
                }
            }
        });
        // 设置点击事件
        titleBackIv.setOnClickListener(this);
        whiteBackIv.setOnClickListener(this);
        attentionText.setOnClickListener(this);
        openIntroduceIv.setOnClickListener(this);
        titleFollowIv.setOnClickListener(this);
        shareBlackView.setOnClickListener(this);
        shareWhiteView.setOnClickListener(this);
    }

    private void setupRefreshListener() {
        // Pulling down reloads from page 1, and pulling up requests the page held in pageIndex.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadArticles(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadArticles(true);
            }
        });
    }

    private void reserved() {
    }

    /**
     * Builds a fresh dialog and listener each time it opens. Each platform button records
     * shareType, shares with the current share fields and closes the dialog; the copy button puts
     * shareLink on the clipboard as plain text.
     */
    private void showShareDialog() {

        shareListener = new AuthorSpecialActivity.ShareListener(AuthorSpecialActivity.this);
        shareDialog = new MultiDialog(AuthorSpecialActivity.this, "");
        shareDialog.showNewsShare(AuthorSpecialActivity.this);
        shareDialog.setLinkedinClickListener(view -> {
            shareType = 6; //领英
            performShare(SHARE_MEDIA.LINKEDIN);
            shareDialog.dismiss();
        });
        shareDialog.setWechatClickListener(view -> {
            shareType = 8; //微信
            performShare(SHARE_MEDIA.WEIXIN);
            shareDialog.dismiss();
        });
        shareDialog.setWechatCircleClickListener(view -> {
            shareType = 4; //朋友圈
            performShare(SHARE_MEDIA.WEIXIN_CIRCLE);
            shareDialog.dismiss();
        });
        shareDialog.setQQClickListener(view -> {
            shareType = 3; //QQ
            performShare(SHARE_MEDIA.QQ);
            shareDialog.dismiss();
        });
        shareDialog.setSinaClickListener(view -> {
            shareType = 7; //微博
            performShare(SHARE_MEDIA.SINA);
            shareDialog.dismiss();
        });
        shareDialog.setCopyUrlNewsClickListener(view -> {
            shareDialog.dismiss();
            ToastUtils.show("已复制");
            clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // shareLink holds whatever loadAuthorInfo last stored, and it is null before that.
            clipData = ClipData.newPlainText("复制链接", shareLink);
            clipboardManager.setPrimaryClip(clipData);
        });
        shareDialog.show();
    }

    /**
     * Inflates the profile header without a parent, finds its views and adds it to headerAdapter,
     * so headerAdapter must already exist.
     */
    private void initHeadView() {
        // 获取头部布局
        LayoutInflater inflater = LayoutInflater.from(this);
        View headView = inflater.inflate(R.layout.author_index_head_view, null, false);

        // 初始化头部视图组件
        statusBarBgView = headView.findViewById(R.id.status_bar_top_bg);
        headImg = headView.findViewById(R.id.img_head);
        authorLabelIcon = headView.findViewById(R.id.icon_author_label);
        readNumText = headView.findViewById(R.id.tv_read_num);
        articleNumText = headView.findViewById(R.id.tv_article_num);
        attentionText = headView.findViewById(R.id.tv_attention);
        openIntroduceIv = headView.findViewById(R.id.img_open_introduce);
        listRecyclerView = headView.findViewById(R.id.rc_list);
        fansNumText = headView.findViewById(R.id.tv_fans_num);
        introduceText = headView.findViewById(R.id.folder_introduce_author);


        // 设置头部
        headerAdapter.addHeaderView(headView);

        // 设置状态栏背景高度
        int statusBarHeight = 0;
        // Reads the system status bar height from the platform dimen resource; the height stays 0
        // if that resource is not found.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }

        int screenWidth = DensityUtil.getScreenWidth(this);
        ViewGroup.LayoutParams params = statusBarBgView.getLayoutParams();
        params.width = screenWidth;
        // The background covers the status bar plus a 48dp title area. For example, a 72px status
        // bar at density 3 gives 72 + 144 = 216px.
        params.height = statusBarHeight + dpToPx(this, 48.0F);
        statusBarBgView.setLayoutParams(params);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads author info on every resume, so a follow change made elsewhere shows up. On
        // first start this request runs in addition to the one from initViews.
        loadAuthorInfo();
    }

    /**
     * 加载作者文章列表
     *
     * @param isRefresh true刷新 false加载
     */
    private void loadArticles(final boolean isRefresh) {
        // A refresh resets the page index to 1 and empties the list before the request, so page 1
        // replaces the old items rather than being appended.
        if (isRefresh) {
            pageIndex = 1;
            articleList.clear();
            articleAdapter.notifyDataSetChanged();
        }
        // Example: a refresh requests page 1, and a page of ten returned items leaves pageIndex at
        // 2 for the next load-more.
        ApiServiceFactory.getInstance().getUserApi().getUserArticleList(authorId, pageIndex, new ResultCallback<ArticleListBean>() {
            @Override
            public void onResult(ArticleListBean response, Object tag) {
                // A refresh indicator is finished on any result, before the code is checked; the
                // load-more indicator is finished in each branch below.
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                }
                if (response.getResponseCode() == 1001) {
                    if (response.getResponseData() != null
                            && response.getResponseData().getList() != null
                            && !response.getResponseData().getList().isEmpty()) {
                        if (!isRefresh) {
                            refreshLayout.finishLoadMore();
                        }
                        // The index advances only on a non-empty page.
                        pageIndex++;
                        articleList.addAll(response.getResponseData().getList());
                        articleAdapter.notifyDataSetChanged();
                    } else {
                        // An empty page ends paging for load-more; on refresh it just leaves the
                        // list empty.
                        if (!isRefresh) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                } else {
                    if (!isRefresh) {
                        refreshLayout.finishLoadMore();
                    }
                    // Non-success codes show the server's message.
                    ToastUtils.show(response.getResponseMessage());
                }
            }

            @Override
            public void onError(ErrorInfo apiError, Object tag) {
                // Request errors end whichever indicator is running and show the error message.
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                ToastUtils.show(apiError.getMessage());
            }

            @Override
            public void onComplete(Object tag) {
            }
        });
    }


    @Override
    public void onClick(View view) {
        // Dispatches by view id: the back buttons, the two follow controls and the two share areas
        // each share one branch.
        switch (view.getId()) {
            case R.id.img_back:
            case R.id.detail_white_back_iv:
            case R.id.detail_title_back_iv:
                onBackPressed();
                break;
            case R.id.img_open_introduce:
                // 展开或收起简介
                introduceExpanded = !introduceExpanded;
                openIntroduceIv.setVisibility(View.GONE);
                introduceText.setMaxLines(5);
                break;
            case R.id.title_follow_iv:
            case R.id.tv_attention:
                // Users who are not logged in go to the login screen instead of sending a follow
                // request.
                if (!UserInfoUtils.isLoggedIn()) {
                    Intent intent = new Intent();
                    intent.setClass(AuthorSpecialActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    // 点击关注/取消关注

                    toggleFollow(String.valueOf(authorId));
                }
                break;

            case R.id.view_share_black:
            case R.id.view_share_white:
                showShareDialog();
                break;
        }
    }

    /**
     * 操作关注/取消关注
     *
     * @param authorId 作者ID
     */
    private void toggleFollow(String authorId) {
        // The same request is sent for both follow and unfollow. Only the response code is
        // checked, and on 1001 the local flag is inverted.
        ApiServiceFactory.getInstance().getUserApi().batchFollow(UserInfoUtils.getUserIdString(), String.valueOf(authorId), new ResultCallback<MyJson>() {
            @Override
            public void onResult(MyJson response, Object tag) {
                if (response.getInt("responseCode") == 1001) {
                    followed = !followed;
                    attentionText.setText(followed ? "已关注" : "+ 关注");
                    // These styles apply at once; the loadAuthorInfo call below then resets both
                    // buttons from the server's follow value.
                    attentionText.setBackgroundResource(followed
                            ? R.drawable.shape_gray_round // 关注状态
                            : R.drawable.shape_rectangle_12_blue_round);
                    attentionText.setTextColor(followed
                            ? Color.parseColor("#bbbbbb") // 灰色字体
                            : Color.parseColor("#ffffff"));
                    titleFollowIv.setImageResource(followed
                            ? R.mipmap.ic_followed
                            : R.mipmap.ic_add_follow);
                    titleFollowIv.setBackgroundResource(!followed
                            ? R.drawable.shape_rectangle_11_blue_round
                            : R.drawable.shape_gray_round);

                    ToastUtils.show(followed ? "已关注" : "已取消关注");

                    // Reloading brings followed and the counts back in line with the server.
                    loadAuthorInfo(); //取消或者关注后刷新主页信息
                } else {
                    ToastUtils.show(response.getString("responseMessage"));
                }
            }

            @Override
            public void onError(ErrorInfo apiError, Object tag) {
            }

            @Override
            public void onComplete(Object tag) {
            }
        });
    }

    /**
     * LinkedIn goes through ShareSDK rather than UMeng: the link is sent as the text and the
     * description as the comment, with share type 1, and shareListener gets no callback.
     */
    public void shareToLinkedIn(String link, String title, String description) {
        Platform linkedIn = ShareSDK.getPlatform(LinkedIn.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setText(link);
        sp.setComment(description);

        sp.setShareType(1);

        linkedIn.share(sp);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result so that UMShareAPI can finish share flows that return through this
        // activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * UMeng share callback that reports each outcome with a toast; it holds the activity only
     * through a WeakReference.
     */
    public class ShareListener implements UMShareListener {
        public WeakReference<AuthorSpecialActivity> mActivity;

        public ShareListener(AuthorSpecialActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Matches the favorite target by its enum name. That case shows its own toast and then
            // the generic success toast below.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                ToastUtils.show(platform + " 收藏成功啦");
            } else {
                if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS && platform != SHARE_MEDIA.EMAIL && platform != SHARE_MEDIA.FLICKR && platform != SHARE_MEDIA.FOURSQUARE && platform != SHARE_MEDIA.TUMBLR && platform != SHARE_MEDIA.POCKET && platform != SHARE_MEDIA.PINTEREST && platform != SHARE_MEDIA.INSTAGRAM && platform != SHARE_MEDIA.GOOGLEPLUS && platform != SHARE_MEDIA.YNOTE && platform != SHARE_MEDIA.EVERNOTE) {
                }
            }
            // Every successful share reaches this toast.
            ToastUtils.show("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable throwable) {
            // Failures are reported only for platforms outside this list.
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS && platform != SHARE_MEDIA.EMAIL && platform != SHARE_MEDIA.FLICKR && platform != SHARE_MEDIA.FOURSQUARE && platform != SHARE_MEDIA.TUMBLR && platform != SHARE_MEDIA.POCKET && platform != SHARE_MEDIA.PINTEREST && platform != SHARE_MEDIA.INSTAGRAM && platform != SHARE_MEDIA.GOOGLEPLUS && platform != SHARE_MEDIA.YNOTE && platform != SHARE_MEDIA.EVERNOTE) {
                ToastUtils.show("分享失败啦");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.show("分享取消");
        }
    }

    private void performShare(SHARE_MEDIA share_media) {
        // Platforms other than LinkedIn get a web card built from the share fields, with
        // shareImage as its thumbnail, and report back through shareListener.
        if (share_media == SHARE_MEDIA.LINKEDIN) {
            shareToLinkedIn(shareLink, shareTitle, shareDescription);
        } else {
            UMWeb web = new UMWeb(shareLink);
            web.setTitle(shareTitle);
            web.setDescription(shareDescription);
            web.setThumb(new UMImage(this, shareImage));
            new ShareAction(this).withMedia(web).setPlatform(share_media).setCallback(shareListener).share();
        }
    }

    /**
     * Converts density-independent pixels to pixels, adding 0.5 before truncating so positive
     * values round to the nearest pixel. For example, 20dp at density 2.625 gives 52.5 + 0.5,
     * which becomes 53.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density; // 获取屏幕密度
        return (int) (dp * density + 0.5f); // 转换公式
    }
}
