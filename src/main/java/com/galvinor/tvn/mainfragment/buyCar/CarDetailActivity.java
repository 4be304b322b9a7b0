/*
 * Shows one car model's detail page: a collapsing header with specs, brand and ranking entries, a
 * tag strip that filters comments, and a paged comment list where users like, reply, delete and
 * share. onCreate binds views in initView, then starts three independent requests: car detail into
 * setCarDetail, comment tags into setTips, and the first comment page through
 * refreshLayout.autoRefresh, which reaches loadComments(true). The tag filter lives in tipId and
 * is shared by the inline tag grid and the floating tag row, both backed by the same tips list, so
 * a selection in one is mirrored in the other before comments reload. Edits made through dialogs,
 * popups and AddCommentActivity are applied to the local comments and tips lists after the server
 * call succeeds, without reloading.
 */
package com.galvinor.tvn.mainfragment.buyCar;

import com.bumptech.glide.Glide;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.CarCommentAdapter;
import com.galvinor.tvn.adapter.CarDetailTagAdapter;
import com.galvinor.tvn.adapter.FloatingTagAdapter;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.CarCommentBean;
import com.galvinor.tvn.bean.CarCommentTipsBean;
import com.galvinor.tvn.bean.CarDetailBean;
import com.galvinor.tvn.bean.CarShareInfoBean;
import com.galvinor.tvn.bean.CommentResultBean;
import com.galvinor.tvn.bean.ShareItemBean;
import com.galvinor.tvn.component.LinesFlexBoxLayoutManager;
import com.galvinor.tvn.login.LoginActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.EnterpriseRankDetailActivity;
import com.galvinor.tvn.widget.CustomEditTextBottomPopup;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import app.analytics.Analytics;
import app.callback2.OnConfirmListener;
import app.callback2.OnItemPositionListener;
import app.dialog2.CarCommentSuccessDialog;
import app.net.ApiServiceFactory;
import app.share.ShareDialog2;
import app.util.DensityUtil;
import app.util.FlexLineUtils;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.util.UserInfoUtils;
import app.util.ViewUtil;
import app.util.WindowUtil;
import net.melsatia.ResultCallback;
import app.error.ErrorInfo;
import network.packparam.MyJson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lxj.xpopup.XPopup;

/**
 * 选车 - 车型详情页
 */
public class CarDetailActivity extends BaseActivity {

    /**
     * The model id from the "autoId" extra; every request and the add-comment and config screens
     * use it, while carId is filled later from the detail response.
     */
    public String carIdValue;
    public ImageView backIv, shareIv, carIv, brandIv, bgLogoIv;
    public TextView barTitleTv, carNameTv, brandNameTv, typeNameTv, powerTv, priceTv,
            milesTv, wheelbaseTv, capacityTv, speedTv;
    public LinearLayout configLl, rankContainerLl, commentTagTitleLl;
    public RelativeLayout titleContainerRl, headerRl;
    public LinearLayout headerPosterLl;
    public RelativeLayout addCommentRl, rvContainerRl;
    public TextView commentCountTv;
    public ViewFlipper rankViewFlipper;
    public RecyclerView tagRv, commentRv, floatingTagRv;
    public SmartRefreshLayout refreshLayout;
    /**
     * Backs both tag adapters, so an index here is the same item in the inline grid and the
     * floating row; setTips puts a synthetic all tag with id -1 first and may append a fold tag
     * with id -2.
     */
    public List<CarCommentTipsBean.DataBean> tips = new ArrayList<>();
    public CarDetailTagAdapter tagAdapter;
    public FloatingTagAdapter floatingTagAdapter;
    public LinesFlexBoxLayoutManager flexLayoutManager;
    public LinearLayoutManager tagLayoutManager;
    public LinearLayoutManager commentLayoutManager;
    /**
     * Starts true so that the first toggleTagFold call, made from setTips, folds the grid to two
     * lines.
     */
    public boolean expanded = true;
    public AppBarLayout appBarLayout;
    public RelativeLayout containerRl;
    /**
     * Zero until the header has been laid out; the offset listener skips the title fade while it
     * is zero.
     */
    public int totalScrollRange;
    /**
     * Status bar height plus 48dp; used as the background logo's top margin and passed to the
     * poster bitmap in openShare.
     */
    public int titleBarHeight;
    public ImageView rvCoverIv;
    public View typeLineView, powerLineView;
    /**
     * Collapse distance after which the floating tag row is shown; zero until setTips measures it,
     * and a floating tag click collapses the app bar to exactly this distance.
     */
    public int scrollOffset;
    /**
     * Page to request next after a successful refresh, because a refresh always loads page 1.
     */
    public final int firstPage = 2;
    /**
     * Selected tag id sent with every comment request; -1 is the all tag and the only state in
     * which a refresh updates the comment count title.
     */
    public int tipId = -1;
    /**
     * Next page for load-more; set to firstPage after a refresh and incremented after each
     * non-empty load-more.
     */
    public int page = 1;
    public final int pageSize = 20;
    public CarCommentAdapter commentAdapter;
    public List<CarCommentBean.DataBean> comments = new ArrayList<>();
    public String carId;
    public ShareDialog2 shareDialog;
    public CarShareInfoBean shareInfo;
    /**
     * Request code for AddCommentActivity, matched in onActivityResult.
     */
    public final int addCommentRequestCode = 33;
    /**
     * From the "topCommentId" extra, -1 when absent; it is sent with every comment request and
     * enables the one-time jump in loadComments.
     */
    public long topCommentId = -1;
    /**
     * Set in setCarDetail only when the detail has a brand, and passed to the comment share
     * request; it stays null otherwise.
     */
    public String brandLogo;
    public CarCommentSuccessDialog tipDialog;

    /**
     * Binds views and wires every listener; it must run before the requests in onCreate because
     * their callbacks write into these views and adapters.
     */
    private void initView() {
        backIv = findViewById(R.id.activity_car_detail_back_iv);
        shareIv = findViewById(R.id.activity_car_detail_share_iv);
        barTitleTv = findViewById(R.id.activity_car_detail_bar_title_tv);
        carIv = findViewById(R.id.activity_car_detail_iv);
        brandIv = findViewById(R.id.activity_car_detail_brand_iv);
        carNameTv = findViewById(R.id.activity_car_detail_car_name_tv);
        brandNameTv = findViewById(R.id.activity_car_detail_brand_name_tv);
        typeNameTv = findViewById(R.id.activity_car_detail_type_name_tv);
        powerTv = findViewById(R.id.activity_car_detail_power_tv);
        priceTv = findViewById(R.id.activity_car_detail_price_tv);
        milesTv = findViewById(R.id.activity_car_detail_miles_tv);
        wheelbaseTv = findViewById(R.id.activity_car_detail_wheelbase_tv);
        capacityTv = findViewById(R.id.activity_car_detail_capacity_tv);
        speedTv = findViewById(R.id.activity_car_detail_speed_tv);
        configLl = findViewById(R.id.activity_car_detail_config_ll);
        rankContainerLl = findViewById(R.id.activity_car_detail_viewflipper_container_ll);
        rankViewFlipper = findViewById(R.id.activity_car_detail_rank_viewflipper);
        tagRv = findViewById(R.id.activity_car_detail_tag_rv);
        refreshLayout = findViewById(R.id.activity_car_detail_refresh_layout);
        commentRv = findViewById(R.id.activity_car_detail_comment_rv);
        addCommentRl = findViewById(R.id.activity_car_detail_add_comment_rl);
        bgLogoIv = findViewById(R.id.activity_car_detail_bg_logo_iv);
        appBarLayout = findViewById(R.id.activity_car_detail_appbar_layout);
        titleContainerRl = findViewById(R.id.activity_car_detail_title_container_rl);
        headerRl = findViewById(R.id.activity_car_detail_header_rl);
        commentTagTitleLl = findViewById(R.id.activity_car_detail_comment_tag_title_ll);
        containerRl = findViewById(R.id.activity_car_detail_container_rl);
        headerPosterLl = findViewById(R.id.activity_car_detail_header_poster_ll);
        commentCountTv = findViewById(R.id.activity_car_detail_comment_title_count_tv);
        floatingTagRv = findViewById(R.id.activity_car_detail_floating_tag_rv);
        rvContainerRl = findViewById(R.id.rv_container_rl);
        rvCoverIv = findViewById(R.id.activity_car_detail_rv_cover_iv);
        typeLineView = findViewById(R.id.activity_car_detail_type_line_view);
        powerLineView = findViewById(R.id.activity_car_detail_power_line_view);

        // Pads the title bar below the status bar and starts its background fully transparent;
        // mutate gives this view its own drawable state so the alpha change does not reach other
        // users of the same drawable.
        titleContainerRl.setPadding(0, DensityUtil.getStatusBarHeight(this), 0, 0);
        Drawable background = titleContainerRl.getBackground();
        background.mutate().setAlpha(0);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) bgLogoIv.getLayoutParams();
        // The background logo sits just under the title bar, which is the status bar plus a 48dp
        // bar.
        titleBarHeight = DensityUtil.getStatusBarHeight(this) + DensityUtil.dip2px(this, 48);
        params.topMargin = titleBarHeight;
        bgLogoIv.setLayoutParams(params);

        // Heights are zero until layout, so the range is read in a posted task; it is how far the
        // header can move before it meets the title bar.
        headerRl.post(new Runnable() {
            @Override
            public void run() {
                totalScrollRange = headerRl.getHeight() - titleContainerRl.getHeight();
            }
        });
        // Fades the title bar in as the header collapses, and shows the floating tag row once the
        // comment area reaches the top.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (totalScrollRange != 0) {
                    int abs = Math.abs(verticalOffset);
                    // Maps the collapsed fraction to 0..255; for a 300px range and offset -150,
                    // 150/300*255 = 127.5, which rint rounds to 128, and offsets beyond the range
                    // are clamped to 255.
                    float rint = (float) Math.rint((abs / (float) totalScrollRange) * 255);
                    int i = (int) rint;
                    if (i > 255) {
                        i = 255;
                    }
                    Drawable background = titleContainerRl.getBackground();
                    background.mutate().setAlpha(i);
                }
                // Runs only after setTips has measured scrollOffset; at or beyond that collapse,
                // the floating tag row and its cover are shown, otherwise both are gone.
                if (scrollOffset != 0) {
                    if (Math.abs(verticalOffset) >= scrollOffset) {
                        rvContainerRl.setVisibility(View.VISIBLE);
                        rvCoverIv.setVisibility(View.VISIBLE);
                    } else {
                        rvContainerRl.setVisibility(View.GONE);
                        rvCoverIv.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Load-more is not triggered while the comment list does not fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        // Pull-to-refresh reloads page 1 for the current tag; load-more fetches the next page for
        // it.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                loadComments(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadComments(true);
            }
        });

        // 评论的RecycleView
        commentLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        commentRv.setLayoutManager(commentLayoutManager);
        commentAdapter = new CarCommentAdapter(this, comments);
        commentRv.setAdapter(commentAdapter);
        // Turning off change animations keeps rows updated through notifyItemChanged (likes,
        // replies, tag counts) from cross-fading; the cast assumes the default item animator.
        if (commentRv.getItemAnimator() != null) {
            ((DefaultItemAnimator) commentRv.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        // 标签的RecycleView
        flexLayoutManager = new LinesFlexBoxLayoutManager(this, 0, 1);
        // The inline tag grid wraps tags into lines; toggleTagFold later limits how many lines it
        // shows.
        tagRv.setLayoutManager(flexLayoutManager);
        tagAdapter = new CarDetailTagAdapter(tips);
        tagRv.setAdapter(tagAdapter);
        if (tagRv.getItemAnimator() != null) {
            ((DefaultItemAnimator) tagRv.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // Choosing an inline tag sets the filter, mirrors the selection in the floating row,
        // scrolls that row to the same index (valid because both adapters share tips) and reloads
        // comments through the refresh listener.
        tagAdapter.setTagListener(new OnItemPositionListener<CarCommentTipsBean.DataBean>() {
            @Override
            public void onItemAt(CarCommentTipsBean.DataBean tag, int position) {
                tipId = tag.getId();
                floatingTagAdapter.selectTagById(tipId);
                tagLayoutManager.scrollToPositionWithOffset(position, 0);
                refreshLayout.autoRefresh();
            }
        });
        // Fold and expand both toggle the single expanded flag, so each event reverses whatever
        // state is current.
        tagAdapter.setFoldListener(new CarDetailTagAdapter.FoldListener() {
            @Override
            public void onFold() {
                toggleTagFold();
            }

            @Override
            public void onExpand() {
                toggleTagFold();
            }
        });

        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // shareInfo arrives with the car detail; until that request succeeds a share tap only
        // shows a failure toast.
        shareIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.onEvent(CarDetailActivity.this, "buy_car_detail_share");
                if (shareInfo == null) {
                    ToastUtils.showMessage("获取分享信息失败");
                    return;
                }
                openShare(true, shareInfo.getShareTitle(), shareInfo.getShareDesc(), shareInfo.getH5Link(),
                        shareInfo.getShareImage(), shareInfo.getWxMpLink());
            }
        });
        configLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes whatever model name is currently shown, which is empty before the detail
                // loads.
                CarSeriesActivity.start(CarDetailActivity.this, carIdValue, carNameTv.getText().toString());
            }
        });
        rankContainerLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // rankListId comes from the first ranking in setCarDetail; the container is hidden
                // when there are no rankings.
                EnterpriseRankDetailActivity.launch(CarDetailActivity.this, rankListId);
                Analytics.onEvent(CarDetailActivity.this, "buy_car_detail_config");
            }
        });
        addCommentRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users go to login tagged "car_detail_add_comment", which
                // loginReceiver matches to open the add-comment screen after login.
                if (UserInfoUtils.isLoggedIn()) {
                    openAddComment();
                } else {
                    LoginActivity.start(CarDetailActivity.this, false, "car_detail_add_comment");
                }
            }
        });
        // Maps each row action to a handler; the long click leads to the comment delete
        // confirmation and onReplyLikeClicked to the reply delete confirmation, and both
        // confirmations check ownership themselves.
        commentAdapter.setActionListener(new CarCommentAdapter.CarCommentActionListener<CarCommentBean.DataBean>() {
            @Override
            public void onItemLongClicked(CarCommentBean.DataBean statusEntity, int position) {
                // 删除评论
                confirmDeleteComment(statusEntity, position);
            }

            @Override
            public void onReplyClicked(CarCommentBean.DataBean statusEntity, int position) {
                // 回复评论
                openReplyPopup(statusEntity, position);
            }

            @Override
            public void onLikeClicked(CarCommentBean.DataBean statusEntity, int position) {
                // 点赞
                toggleLike(statusEntity, position);
            }

            @Override
            public void onContentClicked(CarCommentBean.DataBean statusEntity, int position) {
                // 回复评论
                openReplyPopup(statusEntity, position);
            }

            @Override
            public void onOptionClicked(CarCommentBean.DataBean statusEntity, int position) {
                // 分享
                shareComment(statusEntity);
            }

            @Override
            public void onReplyOptionClicked(CarCommentBean.DataBean statusEntity, int position, int itemPosition) {
                // 某人回复某人
                openReplyToReplyPopup(statusEntity, position, itemPosition);
            }

            @Override
            public void onReplyLikeClicked(CarCommentBean.DataBean statusEntity, int position, int itemPosition) {
                // 删除回复
                confirmDeleteReply(statusEntity, position, itemPosition);
            }
        });

        // 吸顶标签
        tagLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        // Horizontal row floating above the list once the header has collapsed by scrollOffset.
        floatingTagRv.setLayoutManager(tagLayoutManager);
        floatingTagAdapter = new FloatingTagAdapter(tips);
        floatingTagRv.setAdapter(floatingTagAdapter);
        if (floatingTagRv.getItemAnimator() != null) {
            ((DefaultItemAnimator) floatingTagRv.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // Selecting a floating tag collapses the app bar to scrollOffset so the row stays visible,
        // scrolls comments to the first row, mirrors the selection in the inline grid and reloads.
        floatingTagAdapter.setItemSelectListener(new OnItemPositionListener<CarCommentTipsBean.DataBean>() {
            @Override
            public void onItemAt(CarCommentTipsBean.DataBean tag, int position) {
                AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
                if (behavior != null) {
                    behavior.setTopAndBottomOffset(-scrollOffset);
                }
                commentLayoutManager.scrollToPositionWithOffset(0, 0);
                tipId = tag.getId();
                tagAdapter.selectById(tipId);
                refreshLayout.autoRefresh();
            }
        });
    }

    /**
     * Handles a successful AddCommentActivity result: inserts the returned comment locally when
     * the extras carry one, then shows a success dialog that closes itself after 1800 ms if still
     * showing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (addCommentRequestCode == requestCode && Activity.RESULT_OK == resultCode) {
            // 添加评论成功
            if (data != null && data.hasExtra("result")) {
                CarCommentBean.DataBean.CommentBean commentBean = data.getParcelableExtra("result");
                // The tag chosen for the new comment; -1 when the extra is absent.
                int tipId = data.getIntExtra("tipId", -1);
                addComment(commentBean, tipId);
            }
            // The dialog is created once and reused for later results.
            if (null == tipDialog) {
                tipDialog = new CarCommentSuccessDialog(this);
            }
            tipDialog.show();
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tipDialog.isShowing()) {
                        tipDialog.dismiss();
                    }
                }
            }, 1800);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_detail);
        isShowStatusBarAndTitleBar(false);
        WindowUtil.setStatusBarLightMode(getWindow(), true);
        // Only "autoId" is set by start; "topCommentId" comes from startWithTopComment and
        // defaults to -1.
        carIdValue = getIntent().getStringExtra("autoId");
        topCommentId = getIntent().getLongExtra("topCommentId", -1);
        initView();

        // 登录通知
        IntentFilter loginFilter = new IntentFilter("user_login");
        // Registered here and unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver, loginFilter);
        // Detail, tags and comments load in parallel; none of these requests waits for another.
        loadCarDetail();
        loadCommentTips();
        refreshLayout.autoRefresh(); // 初始化之后立刻刷新评论列表
        Analytics.onEvent(this, "buy_car_detail_page");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's hold on this activity, then drops the login receiver.
        UMShareAPI.get(this).release();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver);
    }

    /**
     * Opens the page for a model id with no comment to jump to.
     */
    public static void start(Context context, String autoId) {
        Intent intent = new Intent(context, CarDetailActivity.class);
        intent.putExtra("autoId", autoId);
        context.startActivity(intent);
    }

    private void toggleTagFold() {
        expanded = !expanded;
        if (expanded) {
            flexLayoutManager.setMaxLines(-1);
            tagAdapter.resetFold();
        } else {
            // 最后一个可见的
            flexLayoutManager.setMaxLines(2);
            int lastPosition = FlexLineUtils.findLastIndexInLine(tagRv, 1);
            if (lastPosition != -1) {
                tagAdapter.setFoldPosition(lastPosition);
            }
        }
    }

    /**
     * Fills the header from the detail response and keeps its share info for the share button; an
     * error only shows its message.
     */
    private void loadCarDetail() {
        // 获取车型详情数据
        ApiServiceFactory.getInstance().getCarApi().getCarDetail(UserInfoUtils.getUserId2(), carIdValue, new ResultCallback<CarDetailBean>() {
            @Override
            public void onResult(CarDetailBean carDetailBean, Object obj) {
                // Nothing is shown once the user has left: Glide refuses a destroyed activity.
                if (isDestroyed()) {
                    return;
                }
                // The header is filled first; shareInfo is stored afterwards.
                setCarDetail(carDetailBean);
                shareInfo = carDetailBean.getShareInfo();
            }

            @Override
            public void onError(ErrorInfo error, Object obj) {
                ToastUtils.showMessage(error.getMessage());
            }

            @Override
            public void onComplete(Object obj) {
            }
        });
    }

    /**
     * 加载评论的标签
     */
    private void loadCommentTips() {
        // 获取评论的标签
        ApiServiceFactory.getInstance().getCarApi().getCommentTips(UserInfoUtils.getUserId2(), carIdValue, new ResultCallback<CarCommentTipsBean>() {
            @Override
            public void onResult(CarCommentTipsBean carCommentTipsBean, Object obj) {
                setTips(carCommentTipsBean);
            }

            // A failed tag request is ignored, leaving the tag grid empty and the filter on all.
            @Override
            public void onError(ErrorInfo error, Object obj) {
            }

            @Override
            public void onComplete(Object obj) {
            }
        });
    }

    /**
     * 跳转到指定评论
     */
    private void scrollToTopComment() {
        // Collapses the header to the comment section and opens a reply popup; an empty list does
        // nothing.
        if (comments == null || comments.size() == 0) {
            return;
        }
        // 评论标签标题距标题栏底部的距离
        int headerPosterHeight = commentTagTitleLl.getTop() - titleContainerRl.getHeight();
        // Only the AppBarLayout behavior lets the offset be set directly; any other behavior
        // leaves the header where it is.
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            appBarLayoutBehavior.setTopAndBottomOffset(-headerPosterHeight);
        }
        // Opens the reply popup for the first comment in the list.
        openReplyPopup(comments.get(0), 0);
    }

    /**
     * Passes the model id and shown name; the result returns through onActivityResult with
     * addCommentRequestCode.
     */
    private void openAddComment() {
        Intent intent = new Intent(this, AddCommentActivity.class);
        intent.putExtra("autoId", carIdValue);
        intent.putExtra("autoName", carNameTv.getText().toString());
        startActivityForResult(intent, addCommentRequestCode);
    }

    /**
     * Requests one page filtered by tipId and topCommentId and merges it into comments; isRefresh
     * decides whether the page replaces the list or appends to it.
     */
    private void loadComments(boolean isRefresh) {
        int requestPage = page;
        // A refresh empties the list at once so old rows, possibly from another tag, vanish while
        // the request runs, and always asks for page 1.
        if (isRefresh) {
            comments.clear();
            commentAdapter.notifyDataSetChanged();
            requestPage = 1;
        }
        ApiServiceFactory.getInstance().getCarApi().getCarComments(
                UserInfoUtils.getUserId2(), carIdValue, tipId, topCommentId,
                requestPage, pageSize,
                new ResultCallback<CarCommentBean>() {
                    @Override
                    public void onResult(CarCommentBean carCommentBean, Object obj) {
                        if (isRefresh) {
                            refreshLayout.finishRefresh();
                            // Under a tag filter the title keeps the count from the last
                            // unfiltered refresh.
                            if (tipId == -1) {
                                // 全部的时候需要显示评论数
                                commentCountTv.setText(String.format("热议（%d）", carCommentBean.getDataCount()));
                            }
                        }
                        // An empty page ends load-more with no-more-data, while an empty refresh
                        // switches the adapter to empty mode; neither changes page.
                        if (carCommentBean.getData() == null || carCommentBean.getData().size() == 0) {
                            if (!isRefresh) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                commentAdapter.setEmptyMode(true);
                                commentAdapter.notifyDataSetChanged();
                            }
                            return;
                        }
                        // Worked sequence: a refresh loads page 1 and sets page to 2; the next
                        // load-more requests 2 and on success sets page to 3. A failed load-more
                        // leaves page unchanged, so the same page is asked for again.
                        if (isRefresh) {
                            // Clearing again drops rows added while the request was in flight,
                            // such as a comment inserted by addComment.
                            comments.clear();
                            page = firstPage;
                        } else {
                            refreshLayout.finishLoadMore();
                            page++;
                        }
                        comments.addAll(carCommentBean.getData());
                        commentAdapter.setEmptyMode(false);
                        commentAdapter.notifyDataSetChanged();
                        // 自动跳转到对应的评论
                        if (isRefresh && autoScroll && topCommentId != -1) {
                            // autoScroll is cleared on the first refresh that returns rows, so
                            // later refreshes and tag changes do not reopen the reply popup.
                            autoScroll = false;
                            scrollToTopComment();
                        }
                    }

                    // Ends whichever indicator is active so the layout can be pulled again.
                    @Override
                    public void onError(ErrorInfo error, Object obj) {
                        if (isRefresh) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        ToastUtils.showMessage(error.getMessage());
                    }

                    @Override
                    public void onComplete(Object obj) {
                    }
                });
    }

    /**
     * Sends the opposite of the current liked state; only on success does it flip the flag and
     * move the count by one locally, e.g. an unliked comment with 4 likes becomes liked with 5. On
     * error nothing changes.
     */
    private void toggleLike(final CarCommentBean.DataBean statusEntity, final int position) {
        if (!UserInfoUtils.isLoggedIn()) {
            LoginActivity.start(this, false, "car_detail_comment_approval");
            return;
        }
        // 点赞
        ApiServiceFactory.getInstance().getCarApi().likeComment(UserInfoUtils.getUserId2(), statusEntity.getComment().getId(), !statusEntity.getComment().isIsLiked(), new ResultCallback<MyJson>() {
            @Override
            public void onResult(MyJson myJson, Object o) {
                // 直接在本地更新
                boolean isLiked = !statusEntity.getComment().isIsLiked();
                // The new state is read from the entity at response time, not captured when the
                // request was sent.
                statusEntity.getComment().setIsLiked(isLiked);
                if (isLiked) {
                    statusEntity.getComment().setLikeCount(statusEntity.getComment().getLikeCount() + 1);
                } else {
                    statusEntity.getComment().setLikeCount(statusEntity.getComment().getLikeCount() - 1);
                }
                commentAdapter.notifyItemChanged(position);
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object o) {
            }

            @Override
            public void onComplete(Object networkType) {
            }
        });
    }

    /**
     * Shows the delete dialog only when the reply at itemPosition exists, has a user, and that
     * user is the logged-in one; any failed check returns silently.
     */
    private void confirmDeleteReply(CarCommentBean.DataBean dataBean, int position, int itemPosition) {
        // 二级回复某人后删除
        if (dataBean.getReplys() == null) {
            return;
        }
        if (itemPosition >= dataBean.getReplys().size()) {
            return;
        }
        final List<CarCommentBean.DataBean.ReplysBean> replys = dataBean.getReplys();
        CarCommentBean.DataBean.ReplysBean replysBean = replys.get(itemPosition);
        if (replysBean.getUser() == null) {
            return;
        }
        if (UserInfoUtils.getUserId2() != replysBean.getUser().getUserId()) {
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setTitle("提示");
        dialog.setMessage("是否确定删除该评论？");
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Deletion runs only after the positive button.
                deleteReply(dataBean, position, itemPosition);
            }
        });
        dialog.show();
    }

    /**
     * Requires login, then opens a bottom input popup with the keyboard raised and no dimmed
     * background; confirming sends the text as a reply to the reply at itemPosition.
     */
    private void openReplyToReplyPopup(final CarCommentBean.DataBean dataBean, final int position, final int itemPosition) {
        if (!UserInfoUtils.isLoggedIn()) {
            LoginActivity.start(this, false, "car_detail_comment_reply");
            return;
        }
        CustomEditTextBottomPopup customEditTextBottomPopup = new CustomEditTextBottomPopup(this);
        customEditTextBottomPopup.setOnCustomEditTextListener(new OnConfirmListener() {
            @Override
            public void onConfirm(String content) {
                replyToReply(dataBean, position, itemPosition, content);
            }

            @Override
            public void onCancel() {
            }
        });
        new XPopup.Builder(this)
                .hasShadowBg(Boolean.valueOf(false))
                .autoOpenSoftInput(Boolean.valueOf(true))
                .asCustom(customEditTextBottomPopup)
                .show();
    }

    /**
     * True until the first refresh that returns rows while a topCommentId is set.
     */
    public boolean autoScroll = true;

    /**
     * Same popup as the reply-to-reply case, but the text is sent as a reply to the top-level
     * comment.
     */
    private void openReplyPopup(final CarCommentBean.DataBean dataBean, final int position) {
        if (!UserInfoUtils.isLoggedIn()) {
            LoginActivity.start(this, false, "car_detail_comment_reply");
            return;
        }
        CustomEditTextBottomPopup customEditTextBottomPopup = new CustomEditTextBottomPopup(this);
        customEditTextBottomPopup.setOnCustomEditTextListener(new OnConfirmListener() {
            @Override
            public void onConfirm(String content) {
                replyComment(dataBean, position, content);
            }

            @Override
            public void onCancel() {
            }
        });
        new XPopup.Builder(this)
                .hasShadowBg(Boolean.valueOf(false))
                .autoOpenSoftInput(Boolean.valueOf(true))
                .asCustom(customEditTextBottomPopup)
                .show();
    }

    /**
     * Like start, but also passes the comment id to send with comment requests and to trigger the
     * one-time jump in loadComments.
     */
    public static void startWithTopComment(Context context, String autoId, long comment) {
        Intent intent = new Intent(context, CarDetailActivity.class);
        intent.putExtra("autoId", autoId);
        intent.putExtra("topCommentId", comment);
        context.startActivity(intent);
    }

    /**
     * On success removes the reply from the parent's list and redraws only the parent row; errors
     * are ignored.
     */
    private void deleteReply(final CarCommentBean.DataBean dataBean, final int position, final int itemPosition) {
        // itemPosition was checked against the list size in confirmDeleteReply before the dialog
        // was shown.
        CarCommentBean.DataBean.ReplysBean replysBean = dataBean.getReplys().get(itemPosition);
        ApiServiceFactory.getInstance().getCarApi().deleteComment(replysBean.getId(), new ResultCallback<MyJson>() {
            @Override
            public void onResult(MyJson o, Object obj) {
                dataBean.getReplys().remove(itemPosition);
                commentAdapter.notifyItemChanged(position);
                ToastUtils.showMessage("删除成功");
            }

            @Override
            public void onError(ErrorInfo error, Object obj) {
            }

            @Override
            public void onComplete(Object obj) {
            }
        });
    }

    /**
     * Offered only for the user's own comment: the comment, its user and a matching id are all
     * required, otherwise the long click does nothing; the ids are compared as strings.
     */
    private void confirmDeleteComment(final CarCommentBean.DataBean dataBean, final int position) {
        // 有可能评论是空的
        if (dataBean.getComment() == null) {
            return;
        }
        // 有可能评论人是空的
        if (dataBean.getComment().getUser() == null) {
            return;
        }
        // 要比较用户ID
        if (!String.valueOf(dataBean.getComment().getUser().getUserId()).equals(UserInfoUtils.getUserIdString())) {
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setTitle("提示");
        dialog.setMessage("是否确定删除该评论？");
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                removeComment(dataBean.getComment().getId(), position);
            }
        });
        dialog.show();
    }

    /**
     * Deletes by id, then removes the row at position and decrements the count of that comment's
     * tag in tips; the tag is read before the row is removed because it is unreachable afterwards.
     */
    private void removeComment(long commentId, final int position) {
        ApiServiceFactory.getInstance().getCarApi().deleteComment(commentId, new ResultCallback<MyJson>() {
            @Override
            public void onResult(MyJson o, Object obj) {
                // 需要去标签的评论数量-1
                CarCommentBean.DataBean.CommentBean.TipBean tipsBean = comments.get(position).getComment().getTip();
                comments.remove(position);
                commentAdapter.notifyItemRemoved(position);
                // Rows after the removed one shift up, so they are rebound to keep the positions
                // their listeners report current; removing position 2 of 10 leaves 9 rows and
                // rebinds positions 2 through 8.
                commentAdapter.notifyItemRangeChanged(position, comments.size() - position);
                ToastUtils.showMessage("删除成功");
                if (tipsBean != null) {
                    // The same index serves both tag adapters because they share tips; the loop
                    // stops at the first tag with a matching id.
                    for (int i = 0; i < tips.size(); i++) {
                        if (tips.get(i).getId() == tipsBean.getId()) {
                            tips.get(i).setCount(tips.get(i).getCount() - 1);
                            tagAdapter.notifyItemChanged(i);
                            floatingTagAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
            }

            @Override
            public void onError(ErrorInfo error, Object obj) {
            }

            @Override
            public void onComplete(Object obj) {
            }
        });
    }

    /**
     * Requests share data for one comment, sending its text with line breaks stripped and the
     * brand logo, then opens the share dialog with isShowCard false.
     */
    private void shareComment(CarCommentBean.DataBean dataBean) {
        CarCommentBean.DataBean.CommentBean commentBean = dataBean.getComment();
        ApiServiceFactory.getInstance().getCarApi().getCommentShareInfo(carIdValue, commentBean.getId(), StringUtils.stripLineBreaks(commentBean.getCommentContent()), brandLogo,
                new ResultCallback<CarShareInfoBean>() {
                    @Override
                    public void onResult(CarShareInfoBean carShareInfoBean, Object object) {
                        dismissLoading();
                        openShare(false, carShareInfoBean.getShareTitle(), carShareInfoBean.getShareDesc(),
                                carShareInfoBean.getH5Link(), carShareInfoBean.getShareImage(), carShareInfoBean.getWxMpLink());
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo, Object object) {
                        dismissLoading();
                        ToastUtils.showMessage("获取分享信息失败");
                    }

                    @Override
                    public void onComplete(Object object) {
                        showLoading();
                    }
                });
    }

    /**
     * Posts a first-level reply and appends the returned comment locally through applyReply.
     */
    private void replyComment(final CarCommentBean.DataBean dataBean, final int position, String content) {
        ApiServiceFactory.getInstance().getCarApi().replyComment(UserInfoUtils.getUserId2(), dataBean.getComment().getId(), content, new ResultCallback<CommentResultBean>() {
            @Override
            public void onResult(CommentResultBean myJson, Object obj) {
                applyReply(true, myJson, dataBean, position);
            }

            @Override
            public void onError(ErrorInfo error, Object obj) {
                // The error message is parsed as JSON: with both status and detail present, detail
                // is shown only for status 400 and non-empty text, and other statuses show
                // nothing; without those fields the raw message is shown.
                MyJson detailJson = new MyJson(error.getMessage());
                if (detailJson.has("status") && detailJson.has("detail")) {
                    int status = detailJson.getInt("status");
                    String detail = detailJson.getString("detail");
                    if (status == 400 && !TextUtils.isEmpty(detail)) {
                        ToastUtils.showMessage(detail);
                    }
                } else {
                    ToastUtils.showMessage(error.getMessage());
                }
            }

            @Override
            public void onComplete(Object obj) {
            }
        });
    }

    /**
     * Targets the selected reply's own id instead of the top-level comment, and appends the result
     * through applyReply with isFirstReply false.
     */
    private void replyToReply(final CarCommentBean.DataBean dataBean, final int position, final int itemPosition, String content) {
        // 二级回复
        List<CarCommentBean.DataBean.ReplysBean> replys = dataBean.getReplys();
        CarCommentBean.DataBean.ReplysBean replysBean = replys.get(itemPosition);
        ApiServiceFactory.getInstance().getCarApi().replyComment(UserInfoUtils.getUserId2(), replysBean.getId(), content, new ResultCallback<CommentResultBean>() {
            @Override
            public void onResult(CommentResultBean myJson, Object obj) {
                applyReply(false, myJson, dataBean, position);
            }

            @Override
            public void onError(ErrorInfo error, Object obj) {
                MyJson detailJson = new MyJson(error.getMessage());
                if (detailJson.has("status") && detailJson.has("detail")) {
                    int status = detailJson.getInt("status");
                    String detail = detailJson.getString("detail");
                    if (status == 400 && !TextUtils.isEmpty(detail)) {
                        ToastUtils.showMessage(detail);
                    }
                } else {
                    ToastUtils.showMessage(error.getMessage());
                }
            }

            @Override
            public void onComplete(Object obj) {
            }
        });
    }

    /**
     * Builds a reply row from the comment the server returns and appends it to the parent's
     * replies; a null response or value leaves the list untouched.
     */
    private void applyReply(boolean isFirstReply, CommentResultBean myJson, CarCommentBean.DataBean dataBean, int position) {
        if (myJson == null || myJson.getValue() == null) {
            return;
        }
        CarCommentBean.DataBean.CommentBean commentBean = myJson.getValue();
        List<CarCommentBean.DataBean.ReplysBean> replys = dataBean.getReplys();
        // A comment with no replies gets a new list, stored back through setReplys.
        if (replys == null) {
            replys = new ArrayList<>();
        }
        CarCommentBean.DataBean.ReplysBean replysBean = new CarCommentBean.DataBean.ReplysBean();
        replysBean.setId(commentBean.getId());
        // First-level replies are stored with 0, replies to replies with 100.
        replysBean.setReplyTo(isFirstReply ? 0L : 100L);
        replysBean.setCommentContent(commentBean.getCommentContent());
        // Author and addressee are both copied from the returned comment, which must carry both
        // users.
        replysBean.setUser(new CarCommentBean.DataBean.ReplysBean.UserBean(commentBean.getUser().getNickName(), commentBean.getUser().getAvatar(), commentBean.getUser().getId(), commentBean.getUser().getUserId()));
        replysBean.setToUser(new CarCommentBean.DataBean.ReplysBean.ToUserBean(commentBean.getToUser().getNickName(), commentBean.getToUser().getAvatar(), commentBean.getToUser().getId(), commentBean.getToUser().getUserId()));
        replys.add(replysBean);
        dataBean.setReplys(replys);
        commentAdapter.notifyItemChanged(position);
    }

    /**
     * 添加评论后本地更新
     */
    private void addComment(CarCommentBean.DataBean.CommentBean commentBean, int tipId) {
        // Inserts a freshly added comment at the top and raises its tag's count; a null comment
        // changes nothing.
        if (commentBean == null) {
            return;
        }
        // With the all filter (-1) any new comment is shown; with filter 5 only a comment tagged 5
        // is inserted.
        if (this.tipId == -1 || this.tipId == tipId) {
            // 如果没有选中标签 或者 选中的标签和评论的标签一样则显示出来
            CarCommentBean.DataBean dataBean = new CarCommentBean.DataBean();
            dataBean.setComment(commentBean);
            comments.add(0, dataBean);
            commentAdapter.notifyDataSetChanged();
        }
        // The tag count rises whether or not the row was shown under the current filter.
        if (tipId != -1) {
            for (int i = 0; i < tips.size(); i++) {
                if (tips.get(i).getId() == tipId) {
                    tips.get(i).setCount(tips.get(i).getCount() + 1);
                    tagAdapter.notifyItemChanged(i);
                    floatingTagAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * Rebuilds tips with the all entry first, then measures the grid after a delay to decide on
     * folding and to compute scrollOffset; a missing or empty response keeps the old tags.
     */
    private void setTips(CarCommentTipsBean carCommentTipsBean) {
        if (carCommentTipsBean == null || carCommentTipsBean.getData() == null || carCommentTipsBean.getData().size() == 0) {
            return;
        }
        tips.clear();
        // 添加全部显示
        CarCommentTipsBean.DataBean all = new CarCommentTipsBean.DataBean();
        all.setTipName("全部");
        all.setId(-1);
        tips.add(all);
        tips.addAll(carCommentTipsBean.getData());
        tagAdapter.notifyDataSetChanged();
        floatingTagAdapter.notifyDataSetChanged();
        // Waits 200 ms so the flex layout has lines to count; with more than two lines a fold tag
        // (id -2) is appended and toggleTagFold folds the grid, since expanded starts true.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (flexLayoutManager.getFlexLines().size() > 2) {
                    // 添加一个收起的标签
                    CarCommentTipsBean.DataBean fold = new CarCommentTipsBean.DataBean();
                    fold.setTipName("收起");
                    fold.setId(-2);
                    tips.add(fold);
                    tagAdapter.notifyDataSetChanged();
                    toggleTagFold();
                }
                // Posted after the fold change so the measurement comes later in the queue.
                refreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        int top = refreshLayout.getTop();
                        // With a top of 900px, a 200px title bar and 52dp at 3x density (156px),
                        // scrollOffset becomes 900 - 200 - 156 = 544px.
                        int contentOffset = top - titleContainerRl.getHeight() - DensityUtil.dip2px(CarDetailActivity.this, 52);
                        scrollOffset = contentOffset;
                    }
                });
            }
        }, 200);
    }

    /**
     * Fills the header views from the detail; a null detail changes nothing.
     */
    private void setCarDetail(CarDetailBean carDetailBean) {
        if (null == carDetailBean) {
            return;
        }
        carId = carDetailBean.getId();
        barTitleTv.setText(carDetailBean.getAutoModel());
        Glide.with(this).load(carDetailBean.getImgPath()).into(carIv);
        carNameTv.setText(carDetailBean.getAutoModel());
        // A lowest price "10.5" and highest "15" show as "10.5-15万".
        priceTv.setText(String.format("%1$s-%2$s万", carDetailBean.getLowestPrice(), carDetailBean.getHighestPrice()));
        if (carDetailBean.getBrand() != null) {
            brandLogo = carDetailBean.getBrand().getLogo();
            Glide.with(this).load(brandLogo).into(brandIv);
            brandNameTv.setText(carDetailBean.getBrand().getBrandName());
        }
        // An empty body or power type hides its separator line and clears the text.
        if (TextUtils.isEmpty(carDetailBean.getBodyType())) {
            typeLineView.setVisibility(View.GONE);
            typeNameTv.setText("");
        } else {
            typeLineView.setVisibility(View.VISIBLE);
            typeNameTv.setText(carDetailBean.getBodyType());
        }
        if (TextUtils.isEmpty(carDetailBean.getPowerType())) {
            powerLineView.setVisibility(View.GONE);
            powerTv.setText("");
        } else {
            powerLineView.setVisibility(View.VISIBLE);
            powerTv.setText(carDetailBean.getPowerType());
        }
        // Missing specs show "-".
        milesTv.setText(TextUtils.isEmpty(carDetailBean.getDrivingRange()) ? "-" : carDetailBean.getDrivingRange());
        wheelbaseTv.setText(TextUtils.isEmpty(carDetailBean.getWheelbase()) ? "-" : carDetailBean.getWheelbase());
        capacityTv.setText(TextUtils.isEmpty(carDetailBean.getBatteryCapacitySize()) ? "-" : carDetailBean.getBatteryCapacitySize());
        speedTv.setText(!TextUtils.isEmpty(carDetailBean.getAcceleration()) ? carDetailBean.getAcceleration() : "-");
        // Without rankings the container is hidden and the method ends here.
        if (carDetailBean.getCompanyRank() == null || carDetailBean.getCompanyRank().isEmpty()) {
            rankContainerLl.setVisibility(View.GONE);
            return;
        }
        rankContainerLl.setVisibility(View.VISIBLE);
        // 上榜情况
        List<CarDetailBean.CompanyRankBean> companyRanks = carDetailBean.getCompanyRank();
        // Taps on the ranking strip open the list of the first ranking, whichever item the flipper
        // is showing.
        rankListId = companyRanks.get(0).getListId();
        // Cleared first so a repeated call does not duplicate items; each ranking adds one
        // "product：company" line.
        rankViewFlipper.removeAllViews();
        for (int i = 0; i < companyRanks.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_car_detail_flipper, null, false);
            TextView itemProdectTv = view.findViewById(R.id.item_car_detail_flipper_tv_product_name_tv);
            itemProdectTv.setText(String.format("%1$s：%2$s", companyRanks.get(i).getProductName(), companyRanks.get(i).getCompanyName()));
            rankViewFlipper.addView(view);
        }
    }

    /**
     * Zero until a detail with rankings arrives.
     */
    public int rankListId;

    /**
     * Builds the dialog once with three channels, then on every call replaces its text, link and
     * image, rebuilds the poster from the header and shows it.
     */
    private void openShare(boolean isShowCard, String shareTitle, String shareDesc, String h5Link, String imgUrl, String wxMpLink) {
        if (null == shareDialog) {
            shareDialog = new ShareDialog2(this, "", "", "", "");
            List<ShareItemBean> shareItemBeans = new ArrayList<>();
            shareItemBeans.add(new ShareItemBean(R.mipmap.umeng_socialize_wechat, "微信", 0));
            shareItemBeans.add(new ShareItemBean(R.mipmap.umeng_socialize_wxcircle, "朋友圈", 1));
            shareItemBeans.add(new ShareItemBean(R.mipmap.umeng_socialize_copyurl, "复制链接", 5));
            shareDialog.setShareItems(shareItemBeans);
        }
        shareDialog.updateShareData(shareTitle, shareDesc, h5Link, imgUrl);
        shareDialog.shareByType(1);
        // The poster is a bitmap of the header section, drawn with titleBarHeight passed along.
        Bitmap bitmap = ViewUtil.createBitmap(headerPosterLl, titleBarHeight);
        shareDialog.setPosterBitmap(bitmap, wxMpLink);
        shareDialog.show();
    }

    /**
     * Reacts to "user_login" broadcasts; only a login that started from the add-comment button
     * reopens that screen.
     */
    public BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("car_detail_add_comment".equals(intent.getStringExtra("entranceType"))) {
                openAddComment();
            }
        }
    };
}
