/*
 * Shows one ranking's detail page: a collapsing image header above a refreshable list of category
 * titles and company items. A scroll listener on the app bar fades in the title bar, swaps icons,
 * shows the category indicator and slides the bottom bar. init reads the rank id, wires the
 * adapters and the login receiver, then triggers a refresh that runs loadRankDetail. Each
 * successful response sets the shared flags (hasFullAccess, isCollected, repeatApply,
 * appActivityId, isSupportRank, shareInfo) before bindRankList flattens the groups, records title
 * positions for indicator jumps, and, without full access, trims the list and attaches an upgrade
 * or login footer.
 */
package com.galvinor.tvn.mainfragment.database.enterprise;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.NativeIndicatorAdapter;
import com.galvinor.tvn.adapter.RankDetailAdapter;
import com.galvinor.tvn.adapter.WrapperAdapter;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.EnterpriseRankDetailBean;
import com.galvinor.tvn.bean.RankDetailBean;
import com.galvinor.tvn.component.ListItemDecoration;
import com.galvinor.tvn.login.LoginActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.rankHelp.RankHelpDetailActivity;
import com.galvinor.tvn.widget.ScrollIndicatorView;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.analytics.Analytics;
import app.callback2.OnItemPositionListener;
import app.dialog2.FreshmanDialog;
import app.dialog2.SeniorApplyDialog;
import app.net.ApiServiceFactory;
import app.share.ShareDialog2;
import app.util.DensityUtil;
import app.util.ImageLoadUtils;
import app.util.Logger;
import app.util.ToastUtils;
import app.util.UserInfoUtils;
import app.util.WindowUtil;
import net.melsatia.ResultCallback;
import app.error.ErrorInfo;
import network.packparam.MyJson;

import pub.devrel.easypermissions.EasyPermissions;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 榜单详情
 */

public class EnterpriseRankDetailActivity extends BaseActivity {

    /**
     * The offset listener added in initView reads this bar's scroll offset to drive title bar
     * alpha, icon swaps, indicator visibility and the bottom bar slide.
     */
    @BindView(R.id.activity_enterprise_rank_detail_appBarLayout)
    public AppBarLayout mAppBarLayout;
    @BindView(R.id.activity_enterprise_rank_detail_coordinatorLayout)
    public CoordinatorLayout mCoordinatorLayout;
    /**
     * Filled with the response logo on each successful load, with a placeholder image while
     * loading.
     */
    @BindView(R.id.activity_enterprise_rank_detail_img_iv)
    public ImageView mBackgroundImgIv;
    /**
     * Only made visible when bindRankList finds more than one category and the app bar has
     * scrolled at least collapseDistance.
     */
    @BindView(R.id.activity_enterprise_rank_detail_indicator_view)
    public ScrollIndicatorView mIndicatorView;
    /**
     * Its height is set in initView to imageHeight, so the header keeps a 75:42 width-to-height
     * ratio.
     */
    @BindView(R.id.activity_enterprise_rank_detail_img_container_rl)
    public RelativeLayout mImgContainerRl;
    @BindView(R.id.activity_enterprise_rank_detail_title_tv)
    public TextView mTitleTv;
    @BindView(R.id.activity_enterprise_rank_detail_source_tv)
    public TextView mSourceTv;
    @BindView(R.id.activity_enterprise_rank_detail_share_tv)
    public TextView mShareTv;
    /**
     * Text, color and background switch between the collected and uncollected look, both in
     * loadRankDetail and after a successful collectRank.
     */
    @BindView(R.id.activity_enterprise_rank_detail_collection_tv)
    public TextView mCollectionTv;
    /**
     * Wraps rankDetailAdapter so bindRankList can add a footer; its footer count decides whether
     * the footer is created or only updated, and whether the bottom bar reacts to scrolling.
     */
    public WrapperAdapter wrapperAdapter;
    @BindView(R.id.activity_enterprise_rank_detail_refresh_layout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.activity_enterprise_rank_detail_recyclerView)
    public RecyclerView mRecyclerView;
    /**
     * Slid off by its own height or back to zero by animateBottomBar.
     */
    @BindView(R.id.activity_enterprise_rank_detail_bottom_container_ll)
    public LinearLayout mBottomContainerLl;
    /**
     * Goes back when the page was opened from the all-rank list ("allRank"), otherwise opens that
     * list.
     */
    @BindView(R.id.activity_enterprise_rank_detail_more_rank_tv)
    public TextView mMoreRankTv;
    // 标题栏
    @BindView(R.id.activity_enterprise_rank_detail_titleBar_rl)
    public RelativeLayout mTitleBarRl;
    @BindView(R.id.activity_enterprise_rank_detail_titleBar_back_iv)
    public ImageView mBackIv;
    @BindView(R.id.activity_enterprise_rank_detail_titleBar_share_iv)
    public ImageView mShareIv;
    /**
     * Created lazily on the first share and then reused, so it keeps the share texts from that
     * first shareInfo; it also receives permission results.
     */
    public ShareDialog2 shareDialog;
    /**
     * Captured once from the coordinator layout and reused, so later posters show the screen as it
     * was at the first share.
     */
    public Bitmap shareBitmap;
    /**
     * Set from the response before bindRankList runs, because the footer loads it only when the
     * footer is first inflated.
     */
    public String adImageUrl;
    public LinearLayoutManager layoutManager;
    /**
     * Status bar height plus 48dp plus 44dp; the indicator jump uses it as the target distance
     * from the top. Example at 3x density with a 72px status bar: 72 + 144 + 132 = 348px.
     */
    public int titleBarHeight;
    /**
     * imageHeight minus status bar and 48dp title bar: the absolute app bar offset at which the
     * indicator appears.
     */
    public int collapseDistance;
    /**
     * The part of the header still visible, imageHeight minus the current absolute offset,
     * refreshed on every app bar offset change.
     */
    public int indicatorOffset;
    /**
     * Previous absolute app bar offset, compared with the new one to tell scrolling up from
     * scrolling down.
     */
    public int lastOffset;
    /**
     * True from animation start to animation end; animateBottomBar drops any call made while it is
     * true.
     */
    public boolean isBottomAnimating;
    // 是否正在通过指示器滚动（避免点击时scroll冲突）
    public boolean scrollingToIndicator;
    // 榜单分类指示器Adapter
    public NativeIndicatorAdapter indicatorAdapter;
    // 是否有多个分类
    public boolean hasMultipleCategories;
    // 列表是否以标题项开头（决定首项间距策略）
    public boolean firstIsTitle;
    // 是否已收藏
    public boolean isCollected;
    // 是否已开通高级账号
    public boolean hasFullAccess;
    /**
     * Server flag; together with consultSubmitted it stops the consult dialog from opening again.
     */
    public boolean repeatApply;
    /**
     * Set by the consult dialog's submit callback whatever its success flag, so one submission
     * blocks further dialogs for this page instance.
     */
    public boolean consultSubmitted;
    // 是否支持榜单补充
    public boolean isSupportRank;
    // 需要数据补充的活动id
    public int appActivityId;
    // 未开通或未登录状态底部按钮
    public TextView footerActionTv;
    /**
     * Footer views stay null until bindRankList inflates the footer for a user without full
     * access.
     */
    public TextView footerDescTv;
    public TextView footerShareTv;
    /**
     * Read from the launch intent; only the value "allRank" changes what the more-rank button
     * does.
     */
    public String actionFrom;
    // 顶部图片容器高度
    public int imageHeight;
    // 分页查询榜单列表参数
    public final int pageSize = 500;
    /**
     * The same list instance is handed to RankDetailAdapter, so bindRankList clears and refills it
     * in place and then notifies the wrapper.
     */
    public List<RankDetailBean> rankDetailList = new ArrayList<>();
    public RankDetailAdapter rankDetailAdapter;
    // 榜单Id
    public int rankId;
    // 分享信息
    public EnterpriseRankDetailBean.ResponseDataBean.ShareInfoBean shareInfo;
    /**
     * Registered in init for "user_login" and unregistered in onDestroy; it acts only for the two
     * entrance types this page passes to LoginActivity.start.
     */
    public BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String entranceType = intent.getStringExtra("entranceType");
            if ("company_rank_collection".equals(entranceType)
                    || "company_rank_toLogin".equals(entranceType)) {
                // Skips all work if the views are not bound.
                if (mRefreshLayout != null) {
                    // Brings the bottom bar back, since it may have been slid away while the login
                    // page was open.
                    animateBottomBar(true);
                    // Logs the read now that a user id exists; the first call in init returned
                    // early when logged out.
                    reportRankRead();
                    // New users get refreshed only through requestConsult, whose success path
                    // refreshes and opens the newcomer dialog; others refresh directly to load
                    // their access level.
                    if (intent.getBooleanExtra("isNewUser", false)) {
                        // 新注册用户：上报日志并弹出新人弹窗
                        Logger.info("新注册用户");
                        requestConsult();
                    } else {
                        Logger.info("非新注册用户");
                        mRefreshLayout.autoRefresh();
                    }
                }
            }
        }
    };
    /**
     * Number of data items kept without full access; title items are not counted.
     */
    public final int maxItemCount = 10;
    // 分类标题在列表中的位置映射（类别索引 -> 列表位置）
    public Map<Integer, Integer> titlePositions = new LinkedHashMap<>();
    /**
     * Indicator labels, in the same order as the keys of titlePositions; the list is shared with
     * indicatorAdapter and refilled by bindRankList.
     */
    public List<String> categoryNames = new ArrayList<>();

    /**
     * 活动启动入口
     *
     * @param context 上下文对象
     * @param rankId  榜单标识
     */
    public static void launch(Context context, int rankId) {
        // Uses an empty actionFrom, so the more-rank button opens the all-rank list.
        launch(context, rankId, "");
    }

    public static void launch(Context context, int rankId, String actionFrom) {
        Intent starter = new Intent(context, EnterpriseRankDetailActivity.class);
        // Both extras are read back in init.
        starter.putExtra("rankId", rankId);
        starter.putExtra("actionFrom", actionFrom);
        context.startActivity(starter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the share SDK so its login and share callbacks can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout and ButterKnife binding must come before initView and init, which both use the
        // bound views.
        setContentView(R.layout.activity_enterprise_rank_detail);
        ButterKnife.bind(this);
        isShowStatusBarAndTitleBar(false);
        WindowUtil.setStatusBarLightMode(this.getWindow(), true);
        initView();

        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs the SDK release and the receiver unregistration with their setup in this activity.
        UMShareAPI.get(this).release();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results go to the share dialog only once it exists, because it is the permission
        // callback target.
        if (shareDialog != null) {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, shareDialog);
        }
    }

    @OnClick({R.id.activity_enterprise_rank_detail_titleBar_back_iv, R.id.activity_enterprise_rank_detail_share_tv,
            R.id.activity_enterprise_rank_detail_collection_tv, R.id.activity_enterprise_rank_detail_more_rank_tv,
            R.id.activity_enterprise_rank_detail_titleBar_share_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_enterprise_rank_detail_titleBar_back_iv:
                onBackPressed();
                break;
            case R.id.activity_enterprise_rank_detail_titleBar_share_iv:
            case R.id.activity_enterprise_rank_detail_share_tv:
                shareRank();
                break;
            case R.id.activity_enterprise_rank_detail_collection_tv:
                // The event is logged before any check, so taps by logged-out or locked users
                // count too.
                Analytics.onEvent(this, "rank_detail_collect");
                if (UserInfoUtils.isLoggedIn()) {
                    // Collecting needs full access; a tap on an already collected rank does
                    // nothing.
                    if (!hasFullAccess) {
                        ToastUtils.showMessage("解锁全部信息后可收藏");
                        return;
                    }
                    if (isCollected) {
                        return;
                    }
                    collectRank();
                } else {
                    //未登录进登录页
                    LoginActivity.start(this, false, "company_rank_collection");
                }
                break;
            case R.id.activity_enterprise_rank_detail_more_rank_tv:
                // Returning instead of launching avoids stacking a second all-rank page over the
                // first.
                if ("allRank".equals(actionFrom)) {
                    onBackPressed();
                } else {
                    AllEnterpriseRankActivity.launch(this);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Used by the footer action button and by indicator taps without full access; reports action
     * 41 when the dialog path is taken and 42 when the user is sent to login.
     */
    private void handleConsultClick() {
        if (UserInfoUtils.isLoggedIn()) {
            showConsultDialog();
            reportAction(41);
        } else {
            LoginActivity.start(this, false, "company_rank_toLogin");
            reportAction(42);
        }
    }

    private void init() {
        // A missing extra gives rank id 0, which is still sent to every request.
        rankId = getIntent().getIntExtra("rankId", 0);
        actionFrom = getIntent().getStringExtra("actionFrom");

        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        rankDetailAdapter = new RankDetailAdapter(this, rankDetailList);
        // The wrapper, not the inner adapter, is set on the RecyclerView, so positions and counts
        // seen by the decoration include the footer.
        wrapperAdapter = new WrapperAdapter(rankDetailAdapter);
        mRecyclerView.setAdapter(wrapperAdapter);
        // When the list starts with a title, the first item is pulled up 20dp. Without full
        // access, the item second from the end gets a -100dp bottom offset so the next item
        // overlaps it.
        mRecyclerView.addItemDecoration(new ListItemDecoration() {
            @Override
            public int getTopOffset(int listPosition) {
                return firstIsTitle ? DensityUtil.dp2px(EnterpriseRankDetailActivity.this,
                        listPosition == 0 ? -20 : 0) : 0;
            }

            @Override
            public int getBottomOffset(int listPosition) {
                if (hasFullAccess) {
                    return 0;
                }
                // 倒数第二项（Footer 之前）向上偏移
                return DensityUtil.dp2px(EnterpriseRankDetailActivity.this,
                        listPosition == mRecyclerView.getAdapter().getItemCount() - 2 ? -100 : 0);
            }

            @Override
            public int getLeftOffset(int listPosition) {
                return 0;
            }

            @Override
            public int getRightOffset(int listPosition) {
                return 0;
            }
        });
        // Load-more is off because the whole ranking is fetched as one page of up to 500 items.
        mRefreshLayout.setEnableLoadMore(false);
        // Every refresh, manual or through autoRefresh, reloads the full detail and rebinds the
        // list.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refresh) {
                loadRankDetail();
            }
        });

        // 初始化指示器Adapter并绑定点击回调
        indicatorAdapter = new NativeIndicatorAdapter(this, categoryNames);
        indicatorAdapter.setOnSelectListener(new OnItemPositionListener<String>() {
            @Override
            public void onItemAt(String item, int position) {
                // Locked users cannot jump: the selection is reset and they are routed to consult
                // or login.
                if (!hasFullAccess) {
                    indicatorAdapter.resetSelection();
                    handleConsultClick();
                    return;
                }
                // Looks up the list position recorded for that category index by bindRankList.
                int listPos = titlePositions.get(position);
                if (listPos == -1) {
                    return;
                }
                // The flag makes the next onScrolled return early so it does not move the
                // highlight. The offset leaves room for the bar, e.g. 348 - 216 - 60 (20dp at 3x)
                // = 72px below the top.
                scrollingToIndicator = true;
                // 滚动到分类标题并保留指示器下方空间，不需动画
                layoutManager.scrollToPositionWithOffset(listPos,
                        titleBarHeight - indicatorOffset - DensityUtil.dp2px(EnterpriseRankDetailActivity.this, 20));
            }
        });

        // A 7.5dp left padding for the indicator, converted to pixels for the screen density.
        mIndicatorView.setLeftPadding(DensityUtil.dp2px(this, 7.5f));
        mIndicatorView.setAdapter(indicatorAdapter);

        // Registered before the first refresh so a login started from this page is always heard.
        IntentFilter intentFilter = new IntentFilter("user_login");
        LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver, intentFilter);
        // Triggers onRefresh and so loadRankDetail; the read log is sent immediately only if
        // already logged in.
        mRefreshLayout.autoRefresh();
        reportRankRead();
    }

    private void initView() {
        ViewGroup.LayoutParams layoutParams = mImgContainerRl.getLayoutParams();
        // Multiplying before dividing keeps precision: a 1080px wide screen gives 1080 * 42 / 75 =
        // 604px.
        imageHeight = DensityUtil.getScreenWidth(this) * 42 / 75;
        layoutParams.height = imageHeight;

        // 渐变标题栏高度
        int statusBarHeight = DensityUtil.getStatusBarHeight(this);
        int defaultTitleBarHeight = DensityUtil.dp2px(this, 48);
        // Top padding equal to the status bar keeps the title bar content below it in the
        // full-screen layout.
        mTitleBarRl.setPadding(0, DensityUtil.getStatusBarHeight(this), 0, 0);
        // mutate gives this view its own drawable state, so the alpha changes do not affect other
        // users of the same background; it starts fully transparent.
        mTitleBarRl.getBackground().mutate().setAlpha(0);

        final int topHeight = statusBarHeight + defaultTitleBarHeight;

        // Adds 44dp below the status bar and 48dp title bar to get the jump target.
        titleBarHeight = topHeight + DensityUtil.dp2px(this, 44);
        collapseDistance = imageHeight - topHeight;
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The app bar reports offsets at or below zero while collapsing, so the magnitude
                // is used throughout.
                verticalOffset = Math.abs(verticalOffset);
                // Fraction of the collapse range scrolled. Example: imageHeight 604, top 216 gives
                // a range of 388; offset 194 gives 0.5, so dark icons are shown and alpha is
                // rint(127.5) = 128.
                float positionScaleY = (float) verticalOffset / (imageHeight - topHeight);
                if (positionScaleY >= 0.5f) {
                    mBackIv.setImageResource(R.mipmap.ic_title_back);
                    mShareIv.setImageResource(R.mipmap.icon_share_new);
                } else {
                    mBackIv.setImageResource(R.mipmap.icon_enterprise_back);
                    mShareIv.setImageResource(R.mipmap.icon_enterprise_share);
                }
                int positionAlpha = (int) Math.rint(positionScaleY * 255.0f);
                // Caps alpha at 255 in case the offset passes the collapse range.
                positionAlpha = positionAlpha > 255 ? 255 : positionAlpha;
                mTitleBarRl.getBackground().mutate().setAlpha(positionAlpha);
                // With a single category the indicator stays hidden, as set by bindRankList.
                if (hasMultipleCategories) {
                    if (verticalOffset >= collapseDistance) {
                        mIndicatorView.setVisibility(View.VISIBLE);
                    } else {
                        mIndicatorView.setVisibility(View.GONE);
                    }
                }
                // AppBar 当前可见高度
                indicatorOffset = imageHeight - verticalOffset;

                // Without a footer (full access) the bottom bar does not react; lastOffset then
                // also stays unchanged.
                if (wrapperAdapter == null || wrapperAdapter.getFooterCount() <= 0) {
                    return;
                }
                // 向上滑动时隐藏底部按钮条，向下滑动时显示
                if (Math.abs(verticalOffset) > Math.abs(lastOffset)) {
                    animateBottomBar(false);
                } else {
                    animateBottomBar(true);
                }
                lastOffset = verticalOffset;
            }
        });

        // 监听 RecyclerView 滚动，联动指示器高亮当前可见的分类标题
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Keeps the indicator highlight in step with the list while the user scrolls.
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Highlighting is skipped for locked users and for single-category lists.
                if (!hasFullAccess) return;
                if (!hasMultipleCategories) return;
                // Only the one scroll event right after an indicator jump is ignored.
                if (scrollingToIndicator) {
                    // 点击指示器触发的滚动事件忽略
                    scrollingToIndicator = false;
                    return;
                }
                // 根据首个可见项的下一项查找对应分类并高亮
                int firstVisible = layoutManager.findFirstVisibleItemPosition();
                // Uses the item after the first visible one, so a title sitting just under the bar
                // counts. Example: titles at 0, 8 and 20; first visible 7 checks 8 and selects
                // index 1.
                int indicatorIndex = findTitleIndex(firstVisible + 1);
                if (indicatorIndex != -1) {
                    mIndicatorView.setSelectedItem(indicatorIndex);
                }
            }
        });
    }

    /**
     * 底部按钮条上滑/下滑动画
     *
     * @param visible 显示则上滑出场，隐藏则下滑退场
     */
    private void animateBottomBar(boolean visible) {
        // 动画进行中不重复触发
        if (isBottomAnimating) return;
        // Hidden moves the bar down by its current height; visible returns it to zero. Calls made
        // during a running animation are dropped, not queued.
        ViewPropertyAnimator animator = mBottomContainerLl.animate()
                .translationY(visible ? 0 : mBottomContainerLl.getHeight());
        animator.setDuration(300);    // 动画持续时间
        animator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Cleared on end so the next direction change can animate.
                isBottomAnimating = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isBottomAnimating = true;
            }
        });
        animator.start();
    }

    /**
     * 从 titlePositions 映射中查找给定列表位置所属的分类索引（最后一个标题位置小于等于该位置的分类）
     *
     * @param listPosition 列表（RecyclerView）中的项目位置
     * @return 对应的指示器标签索引，无匹配时返回-1
     */
    private int findTitleIndex(int listPosition) {
        // Goes through every entry and keeps the last key whose position is at or below
        // listPosition, which assumes insertion order matches ascending positions. Example: {0:0,
        // 1:8, 2:20} with 15 gives 1; with a position below 0 it gives -1.
        int result = -1;
        for (Map.Entry<Integer, Integer> entry : titlePositions.entrySet()) {
            if (listPosition >= entry.getValue()) {
                result = entry.getKey();
            }
        }
        return result;
    }

    private void captureShareBitmap() {
        // Uses the laid-out size of the coordinator layout, so it needs a measured layout, since
        // createBitmap rejects zero sizes.
        shareBitmap = Bitmap.createBitmap(mCoordinatorLayout.getMeasuredWidth(), mCoordinatorLayout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shareBitmap);
        mCoordinatorLayout.draw(canvas);
    }

    /**
     * 点击触发分享
     */
    private void shareRank() {
        // shareInfo stays null until a load succeeds with a non-empty list.
        if (shareInfo == null) {
            ToastUtils.showMessage("获取分享信息失败");
            return;
        }
        // The dialog is built once from the current shareInfo; later refreshes do not rebuild it.
        if (shareDialog == null) {
            shareDialog = new ShareDialog2(this,
                    shareInfo.getTitle(),
                    shareInfo.getDescription(),
                    shareInfo.getLink(), shareInfo.getImage());
            shareDialog.setStatIds("CompanyRankDetail", rankId + "");
        }
        if (shareBitmap == null) {
            captureShareBitmap();
        }
        // The poster is the captured screen plus the share link from shareInfo.
        shareDialog.setPosterBitmap(shareBitmap, shareInfo.getWxLink());
        shareDialog.show();
    }

    /**
     * 已登录时上报浏览榜单
     */
    private void reportRankRead() {
        // No user id means nothing to log.
        if (!UserInfoUtils.isLoggedIn()) {
            return;
        }
        // Fire-and-forget: every callback ignores its result.
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().addRankReadLog(
                UserInfoUtils.getUserIdString(),
                rankId,
                new ResultCallback<MyJson>() {
                    @Override
                    public void onResult(MyJson response, Object tag) {
                    }

                    @Override
                    public void onError(ErrorInfo error, Object tag) {
                    }

                    @Override
                    public void onComplete(Object tag) {

                    }
                });
    }

    private void loadRankDetail() {
        // Always asks for page 1 with pageSize items, so one response holds the whole ranking.
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().getSuppliersRankDetail(
                UserInfoUtils.getUserIdString(),
                rankId,
                1,
                pageSize,
                new ResultCallback<EnterpriseRankDetailBean>() {
                    @Override
                    public void onResult(EnterpriseRankDetailBean response, Object tag) {
                        // Ends the refresh animation on every result, success or not.
                        mRefreshLayout.finishRefresh();
                        // 1001 is the success code checked by every request in this activity.
                        if (response.getResponseCode() == 1001) {
                            // An empty list returns before any view or flag changes, so the
                            // previous state stays on screen.
                            if (response.getResponseData().getList() == null
                                    || response.getResponseData().getList().size() == 0) {
                                return;
                            }
                            ImageLoadUtils.loadDefaultSize(EnterpriseRankDetailActivity.this, response.getResponseData().getLogo(), mBackgroundImgIv, R.mipmap.ic_placeholder_big_image);
                            if (response.getResponseData().getTitle() != null) {
                                mTitleTv.setText(response.getResponseData().getTitle());
                            }
                            if (response.getResponseData().getDataSource() != null) {
                                mSourceTv.setText(String.format("数据源：%s", response.getResponseData().getDataSource()));
                            }
                            // All flags are set before bindRankList, which reads hasFullAccess,
                            // appActivityId and adImageUrl.
                            isCollected = response.getResponseData().isIsCollection();
                            if (isCollected) {
                                mCollectionTv.setText("已收藏");
                                mCollectionTv.setTextColor(getResources().getColor(R.color.text_color_black_low));
                                mCollectionTv.setBackgroundResource(R.drawable.shape_rectangle_22_f5f6f7_round);
                            } else {
                                mCollectionTv.setText("收藏");
                                mCollectionTv.setTextColor(getResources().getColor(R.color.white));
                                mCollectionTv.setBackgroundResource(R.drawable.shape_rectangle_22_blue_round);
                            }
                            adImageUrl = response.getResponseData().getMemberPowerImage();
                            hasFullAccess = response.getResponseData().isShowAll();
                            repeatApply = response.getResponseData().isRepeatApply();
                            appActivityId = response.getResponseData().getAppActivityId();
                            isSupportRank = (response.getResponseData().getIsSupportRank() == 1);
                            shareInfo = response.getResponseData().getShareInfo();
                            bindRankList(response.getResponseData().getList());
                        } else {
                            // Other codes show the server message and leave the page unchanged.
                            ToastUtils.showMessage(response.getResponseMessage());
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error, Object tag) {
                        mRefreshLayout.finishRefresh();
                        ToastUtils.showMessage(error.getMessage());
                    }

                    @Override
                    public void onComplete(Object tag) {

                    }
                });
    }

    /**
     * 上报新用户日志，成功后刷新页面并显示新人弹窗
     */
    private void requestConsult() {
        // Sends event type 13 with the rank id as a string; the refresh and newcomer dialog happen
        // only on 1001, and errors are ignored.
        ApiServiceFactory.getInstance().getAppLogApi().addUserRegisterActivityLog(13, rankId + "", new ResultCallback<MyJson>() {
            @Override
            public void onResult(MyJson response, Object tag) {

                if (response.getInt("responseCode") == 1001) {
                    mRefreshLayout.autoRefresh(); // 刷新页面
                    new FreshmanDialog(EnterpriseRankDetailActivity.this).show();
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

    private void showConsultDialog() {
        // A server-recorded or local submission blocks a second request with a toast.
        if (repeatApply || consultSubmitted) {
            ToastUtils.showMessage("您已预约咨询，请勿重复提交");
            return;
        }
        SeniorApplyDialog dialog = new SeniorApplyDialog(this);
        // Opens the apply dialog in mode 3; submitting it sets consultSubmitted.
        dialog.setMode(3);
        dialog.setSubmitListener(new SeniorApplyDialog.SubmitListener() {
            @Override
            public void onSubmit(boolean isSuccess) {
                consultSubmitted = true;
            }
        });

        dialog.show();
    }

    /**
     * 将API响应列表拆解为平铺的列表项，并构建指示器标签和标题位置映射
     * 列表包含：标题项（类别名）+ 数据项
     * 同时按权限截取可见范围
     *
     * @param list API返回的分类列表
     */
    private void bindRankList(List<EnterpriseRankDetailBean.ResponseDataBean.ListBean> list) {
        // 将分组数据拆解为平铺的列表项（标题项 + 数据项）
        categoryNames.clear();
        // firstIsTitle, the item list and the labels are reset on every rebind.
        firstIsTitle = false;
        rankDetailList.clear();
        // listPosition 追踪列表中的位置
        // titleIndex 追踪指示器标签索引，与 indicatorAdapter 标签一一对应
        int listPosition = 0;
        // Counts titles added, so each titlePositions key is the index of the matching label in
        // categoryNames.
        int titleIndex = 0;
        for (int i = 0; i < list.size(); i++) {
            EnterpriseRankDetailBean.ResponseDataBean.ListBean groupItem = list.get(i);
            // Null or empty groups add no title, no label and no position, so indexes stay dense.
            if (groupItem == null || groupItem.getCompanyList() == null || groupItem.getCompanyList().isEmpty()) {
                // 跳过空/无效的分类组
                continue;
            }

            // A group without a category name adds only its items, with no title, label or
            // titlePositions entry.
            if (!TextUtils.isEmpty(groupItem.getCategoryName())) {
                RankDetailBean title = new RankDetailBean();
                title.setIsTitle(true);
                title.setTitleName(groupItem.getCategoryName());
                rankDetailList.add(title);

                // Only the very first list entry can set firstIsTitle, which the item decoration
                // uses.
                if (listPosition == 0) {
                    firstIsTitle = true;
                }

                // Records the title's position in the untrimmed list before advancing past it.
                titlePositions.put(titleIndex++, listPosition);
                listPosition++;

                categoryNames.add(groupItem.getCategoryName());
            }

            // Items are added in server order after their title.
            for (int j = 0; j < groupItem.getCompanyList().size(); j++) {    // 数据项
                rankDetailList.add(groupItem.getCompanyList().get(j));
                listPosition++;
            }
        }

        // 未开通时只展示前10条数据（不计 title 项），并添加或更新 Footer
        if (!hasFullAccess) {
            // Keeps entries until ten data items are taken. Example: title, 6 items, title, 6
            // items gives title, 6, title, 4, which is 12 entries. titlePositions keeps the
            // untrimmed positions, and both readers return early without full access.
            List<RankDetailBean> trimmedList = new ArrayList<>();
            int count = 0;
            for (RankDetailBean item : rankDetailList) {
                if (count >= maxItemCount) break;
                trimmedList.add(item);
                if (!item.isTitle()) count++;
            }
            rankDetailList.clear();
            rankDetailList.addAll(trimmedList);

            // An existing footer is only relabeled; its click handlers and ad image keep what was
            // set when it was inflated.
            if (wrapperAdapter.getFooterCount() != 0) {
                Logger.info("getFootersCount() != 0");
                if (footerDescTv != null) {
                    footerDescTv.setText(UserInfoUtils.isLoggedIn() ? "您未开通，请开通后查看全部信息" : "登录后获取已开通的账号权益");
                }
                if (footerActionTv != null) {
                    footerActionTv.setText(UserInfoUtils.isLoggedIn() ? "开通高级账号" : "登录查看全部");
                }
                if (footerShareTv != null) {
                    // The share button shows only for logged-in users when there is an activity
                    // id; the action button is orange next to it and blue alone.
                    footerShareTv.setVisibility(UserInfoUtils.isLoggedIn() && appActivityId != 0 ? View.VISIBLE : View.GONE);
                    if (footerShareTv.getVisibility() == View.VISIBLE) {
                        footerShareTv.setBackgroundResource(R.drawable.shape_rectangle_22_blue_round);
                        footerActionTv.setBackgroundResource(R.drawable.shape_rectangle_22_ffb250_round);
                    } else {
                        footerActionTv.setBackgroundResource(R.drawable.shape_rectangle_22_blue_round);
                    }
                }
            } else {
                // Inflated without a parent; the wrapper adapter takes the view as its footer.
                View footer = LayoutInflater.from(EnterpriseRankDetailActivity.this).inflate(R.layout.layout_viewer_all_rank_detail, null, false);
                footerDescTv = footer.findViewById(R.id.layout_viewer_all_des2_tv);
                footerActionTv = footer.findViewById(R.id.layout_viewer_all_action_tv);
                ImageView imageView = footer.findViewById(R.id.layout_viewer_all_ad_iv);
                footerShareTv = footer.findViewById(R.id.layout_viewer_all_rank_detail_share_tv);

                footerShareTv.setVisibility(UserInfoUtils.isLoggedIn() && appActivityId != 0 ? View.VISIBLE : View.GONE);
                footerDescTv.setText(UserInfoUtils.isLoggedIn() ? "您未开通，请开通后查看全部信息" : "登录后获取已开通的账号权益");
                footerActionTv.setText(UserInfoUtils.isLoggedIn() ? "开通高级账号" : "登录查看全部");
                if (footerShareTv.getVisibility() == View.VISIBLE) {
                    footerShareTv.setBackgroundResource(R.drawable.shape_rectangle_22_blue_round);
                    footerActionTv.setBackgroundResource(R.drawable.shape_rectangle_22_ffb250_round);
                } else {
                    footerActionTv.setBackgroundResource(R.drawable.shape_rectangle_22_blue_round);
                }

                // Loads the image URL stored from the response.
                ImageLoadUtils.loadDefaultSize(this, adImageUrl, imageView, R.color.text_color_f5f6f7);
                // The main footer button leads to the consult dialog or to login.
                footerActionTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleConsultClick();
                    }
                });
                footerShareTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 已支持补充时直接进入补充详情
                        if (isSupportRank) {
                            // Reads isSupportRank and appActivityId at tap time, so later
                            // refreshes and a successful requestRankHelp change the route.
                            RankHelpDetailActivity.start(EnterpriseRankDetailActivity.this,
                                    appActivityId,
                                    rankId);
                        } else {
                            // 请求开启补充 - 成功后进入补充详情页面
                            requestRankHelp();
                            // The share event is logged only on the request path.
                            Analytics.onEvent(EnterpriseRankDetailActivity.this, "rank_detail_share");
                        }
                    }
                });
                // Added once; later rebinds find it through the footer count.
                wrapperAdapter.addFooterView(footer);
            }
        } else if (wrapperAdapter.getFooterCount() > 0) {
            // 已开通时移除 Footer
            wrapperAdapter.removeFooterViews();
        }

        // One full notify covers trimming, footer changes and new data.
        wrapperAdapter.notifyDataSetChanged();

        // 多于一个标题时展示指示器，否则隐藏
        if (categoryNames.size() <= 1) {
            // With zero or one label the indicator is hidden and the scroll listeners skip
            // highlighting.
            hasMultipleCategories = false;
            mIndicatorView.setVisibility(View.GONE);
        } else {
            hasMultipleCategories = true;
            // Visibility for several labels is left to the app bar offset listener.
            indicatorAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 请求开启补充 - 成功后进入补充详情页面
     */
    private void requestRankHelp() {
        // Asks the server to open data support for this activity and rank; the loading indicator
        // is shown in onComplete and dismissed in onResult and onError.
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().addAppActivitySupport(
                appActivityId,
                rankId,
                new ResultCallback<MyJson>() {
                    @Override
                    public void onResult(MyJson response, Object tag) {
                        dismissLoading();
                        if (response.getInt("responseCode") == 1001) {
                            // Later footer taps go straight to the support page without asking
                            // again.
                            isSupportRank = true;
                            // 跳转到补充详情页
                            RankHelpDetailActivity.start(EnterpriseRankDetailActivity.this, appActivityId, rankId);
                        } else {
                            ToastUtils.showMessage(response.getString("responseMessage"));
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error, Object tag) {
                        dismissLoading();
                        ToastUtils.showMessage(error.getMessage());
                    }

                    @Override
                    public void onComplete(Object tag) {
                        showLoading();
                    }
                });
    }

    /**
     * 收藏
     */
    private void collectRank() {
        // On success the button switches to the same collected look loadRankDetail uses.
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().addCompanyRankFavorite(UserInfoUtils.getUserIdString(), rankId,
                new ResultCallback<MyJson>() {
                    @Override
                    public void onResult(MyJson response, Object tag) {
                        dismissLoading();
                        if (response.getInt("responseCode") == 1001) {
                            ToastUtils.showMessage("收藏成功");
                            isCollected = true;
                            mCollectionTv.setText("已收藏");
                            mCollectionTv.setTextColor(getResources().getColor(R.color.text_color_black_low));
                            mCollectionTv.setBackgroundResource(R.drawable.shape_rectangle_22_f5f6f7_round);
                        } else {
                            ToastUtils.showMessage(response.getString("responseMessage"));
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error, Object tag) {
                        dismissLoading();
                        // Any failure shows one fixed message instead of the error text.
                        ToastUtils.showMessage("收藏失败");
                    }

                    @Override
                    public void onComplete(Object tag) {
                        showLoading();
                    }
                });
    }

    /**
     * 上报用户操作统计
     *
     * @param actionType 操作类型
     */
    private void reportAction(int actionType) {
        // Logs a consult-related action for the user and rank; every callback ignores its result.
        ApiServiceFactory.getInstance().getUserApi().createUserCardInfo(UserInfoUtils.getUserIdString(),
                actionType, rankId,
                new ResultCallback<MyJson>() {
                    @Override
                    public void onResult(MyJson localCompanyResponse, Object o) {

                    }

                    @Override
                    public void onError(ErrorInfo error, Object o) {

                    }

                    @Override
                    public void onComplete(Object o) {

                    }
                });
    }

}
