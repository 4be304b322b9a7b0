/*
 * Shows one news channel as a refreshable, endlessly scrolling article list with a banner row and
 * a menu row above it, and plays inline videos inside list rows. initView wires the views,
 * adapters and listeners and registers for EventBus and the "user_login" local broadcast.
 * requestArticles then fetches pages of articles, and each refresh also reloads the banner, the
 * menu config, the hot topics and the grayscale setting. Actions that need a login store what was
 * asked for in pending fields, and loginReceiver replays them once login finishes. One VideoView
 * is created when first needed and moved between rows by playVideoAt, while lifecycle, visibility
 * and parent-hide callbacks pause the banner and release the player.
 */
package com.galvinor.tvn.mainfragment.news.pageFragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;


import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videocontroller.component.TitleView;
import com.dueeeke.videoplayer.player.VideoView;
import com.galvinor.tvn.MainActivity;
import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.ChannelPageAdapter;
import com.galvinor.tvn.adapter.WrapperAdapter;
import com.galvinor.tvn.base.BaseLazyFragment;
import com.galvinor.tvn.bean.AppSettingEntity;
import com.galvinor.tvn.bean.ArticleListBean;
import com.galvinor.tvn.bean.BannerBean;
import com.galvinor.tvn.bean.HeadLineConfigBean;
import com.galvinor.tvn.bean.HotTopicBean;
import com.galvinor.tvn.bean.MessageEvent;
import com.galvinor.tvn.bean.UserInfoEntity;
import com.galvinor.tvn.component.ChannelPageListItemDecoration;
import com.galvinor.tvn.component.EndlessRecyclerOnScrollListener;
import com.galvinor.tvn.component.videoUi.ControlView;
import com.galvinor.tvn.component.videoUi.GalvinorStandardVideoController;
import com.galvinor.tvn.component.videoUi.VideoCompleteView;
import com.galvinor.tvn.component.videoUi.VideoErrorView;
import com.galvinor.tvn.dialog.EnterpriseBottomDialog;
import com.galvinor.tvn.login.LoginActivity;
import com.galvinor.tvn.mainfragment.NewsFragment;
import com.galvinor.tvn.mainfragment.database.enterprise.AllEnterpriseRankActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.EnterpriseMapWebActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.WholeSceneActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.indexHome.EnterpriseIndexActivity;
import com.galvinor.tvn.mainfragment.news.AdActivity;
import com.galvinor.tvn.mainfragment.news.LiveActivity;
import com.galvinor.tvn.mainfragment.news.ProductionSalesActivity;
import com.galvinor.tvn.mainfragment.store.MemberCenterActivity;
import com.galvinor.tvn.mainfragment.store.OpenMemberActivity;
import com.galvinor.tvn.mainfragment.store.PublicCourseActivity;
import com.galvinor.tvn.mainfragment.store.UnApplyPublicCourseActivity;
import com.galvinor.tvn.widget.HBottomNavigationView;
import com.galvinor.tvn.widget.HeadLineBanner;
import com.galvinor.tvn.widget.HeadLineMenu;
import com.galvinor.tvn.widget.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import com.dueeeke.videoplayer.player.VideoViewManager;
import app.net.ApiServiceFactory;
import app.analytics.Analytics;
import app.callback2.OnFlagListener;
import app.callback2.OnHeadLineSelectedListener;
import app.callback2.OnPanelListener;
import app.callback2.OnToggleTextListener;
import app.callback2.OnVoidListener;
import app.util.ClickUtils;
import app.util.ImageLoadUtils;
import app.util.Logger;
import app.util.PlayerUtils;
import app.util.ToastUtils;
import app.util.UserInfoUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import app.error.ErrorInfo;
import net.melsatia.ResultCallback;

public class HeadlinesFragment extends BaseLazyFragment {
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public StatusView statusView;
    public ChannelPageAdapter adapter;
    public WrapperAdapter wrapperAdapter;
    public LinearLayoutManager layoutManager;
    public EndlessRecyclerOnScrollListener endlessScrollListener;
    /**
     * Backing list shared with ChannelPageAdapter; adapter positions index this list directly,
     * while RecyclerView and wrapperAdapter positions are shifted by
     * wrapperAdapter.getHeaderCount().
     */
    public List<ArticleListBean.ResponseDataBean.ListBean> articles = new ArrayList<>();
    public HeadLineBanner headlineBanner;
    public HeadLineMenu headlineMenu;
    public int channelId;
    /**
     * Next page to request on load-more; a refresh that returns articles sets it to 2, and every
     * successful load-more result, even an empty one, adds one.
     */
    public int page = 1;
    public final int pageSize = 15;
    public List<BannerBean.ResponseDataBean> banners = new ArrayList<>();
    /**
     * Saved by openEnterpriseIndex when the user is not logged in; loginReceiver replays them only
     * when both this and pendingIndexId are non-zero.
     */
    public int pendingEnterpriseId;
    public int pendingIndexId;


    /**
     * Set by lazyLoad when it runs before the view exists, so that initView issues the first
     * refresh itself.
     */
    public boolean pendingInitialLoad;
    /**
     * Written only by onUserVisibilityChanged; resumeVideo and the re-top handler do nothing while
     * it is false.
     */
    public boolean visibleToUser;
    public OnFlagListener parentVisibilityListener;
    public Context hostContext;
    public View rootView;
    /**
     * Running sum of every dy reported by the list, reset to 0 only by the re-top click, and
     * compared with HBottomNavigationView.itemWidth to decide the bottom tab flag.
     */
    public int scrollOffset;
    /**
     * The panel listener sets this position or one of the two flags below and clears the other
     * two, so one deferred action is pending after each login prompt; -1 means no article is
     * pending.
     */
    public int pendingArticlePosition = -1;
    public boolean pendingMemberLogin = false;
    public boolean pendingCourseLogin = false;
    /**
     * Adapter position of the row that currently holds videoView, or -1 when none does;
     * playVideoAt uses it to ignore a repeat request for the same row.
     */
    public int playingPosition = -1;
    /**
     * Starts at -1 and receives the old playingPosition when the state listener in initVideoPlayer
     * sees play state 0.
     */
    public int previousPlayingPosition = playingPosition;
    /**
     * Created on the first playVideoAt call by initVideoPlayer and reused for every row after
     * that.
     */
    public VideoView videoView;
    public GalvinorStandardVideoController videoController;
    public TitleView titleView;
    public VideoCompleteView videoCompleteView;
    public VideoErrorView videoErrorView;


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for starting activities from network callbacks and from loginReceiver.
        hostContext = context;
    }

    // saturation 0 renders the whole page in grayscale, 1 restores the colours
    private void applyGrayscale(int saturation) {
        // Does nothing until initView has stored rootView; initView stores it before its own
        // loadHomepageSettings call.
        if (rootView != null) {
            Paint paint = new Paint();
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(saturation);
            paint.setColorFilter(new ColorMatrixColorFilter(cm));
            // The colour filter is applied through the paint of a hardware layer, so the whole
            // view tree is filtered when the layer is composited, headers and list rows alike.
            rootView.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_headlines, container, false);
    }

    @Override
    public void initView(View view) {
        rootView = view;
        // Requires arguments that carry channelId; lazyLoad reads the same value again.
        channelId = getArguments().getInt("channelId");
        refreshLayout = view.findViewById(R.id.fragment_headline_refresh_layout);
        recyclerView = view.findViewById(R.id.fragment_headlines_recyclerview);
        statusView = view.findViewById(R.id.fragment_headline_status_view);
        // Shows the loading state until the first article response hides the status view.
        statusView.setType(StatusView.StatusTypeEnum.LOADING);
        layoutManager = new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter shares the articles list, so later code changes the list in place and then
        // notifies wrapperAdapter with header-offset positions.
        adapter = new ChannelPageAdapter(getContext(), articles);
        adapter.setShowTypeLabel(true);
        adapter.setShowPlatform(true);


        // Wraps the list adapter so header views can be placed in front of the articles; every
        // notify call below goes through this wrapper.
        wrapperAdapter = new WrapperAdapter(adapter);


        recyclerView.addItemDecoration(new ChannelPageListItemDecoration(getContext(), 3, 0.3f));
        recyclerView.setAdapter(wrapperAdapter);


        // The banner header is added first, which is why the banner is started or paused depending
        // on whether findFirstVisibleItemPosition is 0.
        addHeaderViews();

        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        // Pull-to-refresh and footer load-more both go through requestArticles, whose loading
        // check also covers the scroll listener's load-more below.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestArticles(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestArticles(true);
            }
        });

        adapter.setVideoListener(new ChannelPageAdapter.OnItemPlayListener() {
            @Override
            public void onItemPlay(int position) {
                playVideoAt(position, true);

            }
        });
        adapter.setActionListener(new OnPanelListener() {
            @Override
            public void onPageChanged(int position) {
                // Converts the adapter position to a wrapper position by adding the header count
                // before notifying.
                wrapperAdapter.notifyItemChanged(wrapperAdapter.getHeaderCount()+position);
            }

            @Override
            public void onScrollTo(int position) {
                if (UserInfoUtils.isLoggedIn()) {
                    LiveActivity.start(getContext(), position);
                } else {
                    // Logging in sends the "articleList" entrance type, and loginReceiver then
                    // opens this position in LiveActivity.
                    pendingArticlePosition = position;
                    pendingCourseLogin = false;
                    pendingMemberLogin = false;
                    LoginActivity.start(getContext(), false, "articleList");
                }
            }

            @Override
            public void onOpen() {
                if (UserInfoUtils.isLoggedIn()) {
                    if (UserInfoUtils.isCardValid()) {
                        MemberCenterActivity.start(getContext());
                    } else {
                        OpenMemberActivity.launch(getContext());
                    }
                } else {
                    // Same deferral as onScrollTo, but for the member page: only
                    // pendingMemberLogin is left set.
                    pendingArticlePosition = -1;
                    pendingCourseLogin = false;
                    pendingMemberLogin = true;
                    LoginActivity.start(getContext(), false, "articleList");
                }
            }

            @Override
            public void onClose() {
                if (UserInfoUtils.isLoggedIn()) {
                    if (UserInfoUtils.isCardValid()) {
                        PublicCourseActivity.start(getContext());
                    } else {
                        UnApplyPublicCourseActivity.launch(getContext());
                    }
                } else {
                    // Same deferral for the public course page: only pendingCourseLogin is left
                    // set.
                    pendingArticlePosition = -1;
                    pendingCourseLogin = true;
                    pendingMemberLogin = false;
                    LoginActivity.start(getContext(), false, "articleList");
                }
            }

            @Override
            public void onSizeChanged(int enterpriseId, int indexId) {
                openEnterpriseIndex(enterpriseId, indexId);
            }
        });

        statusView.setOnStatusViewClickListener(new OnVoidListener() {
            @Override
            public void onAction() {
                // The status view's retry triggers autoRefresh, which reaches onRefresh and
                // requestArticles(true).
                refreshLayout.autoRefresh();
            }
        });


        endlessScrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                // While the list holds only header rows no article page has arrived yet, so the
                // first page is left to the refresh path rather than requested as a load-more.
                if (layoutManager.getItemCount() <= wrapperAdapter.getHeaderCount()) {
                    return;
                }
                requestArticles(false);
            }
        };
        recyclerView.addOnScrollListener(endlessScrollListener);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Auto-play is checked only when scrolling has stopped, so videos are not started
                // and released during a fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    autoPlayVisibleVideo(recyclerView);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example with itemWidth 200: going from 150 to 230 posts true, going back from
                // 230 to 190 posts false, and moves that stay on one side of 200 post nothing.
                int start = Math.abs(scrollOffset);
                scrollOffset += dy;
                int end = Math.abs(scrollOffset);
                // notify the bottom tab only when the offset crosses the threshold
                if (start < HBottomNavigationView.itemWidth && end >= HBottomNavigationView.itemWidth) {
                    postTabFlag(true);
                } else if (start >= HBottomNavigationView.itemWidth && end < HBottomNavigationView.itemWidth) {
                    postTabFlag(false);
                }


                // The banner runs only while its row, the first position, is at least partly on
                // screen.
                if (layoutManager.findFirstVisibleItemPosition() != 0) {
                    headlineBanner.pauseBanner();
                } else {
                    headlineBanner.startBanner();
                }
            }
        });
        // Called by NewsFragment with hidden set when the parent page is hidden or shown again.
        parentVisibilityListener = new OnFlagListener() {
            @Override
            public void onFlag(boolean hidden) {
                // On hide the banner pauses and the player is released; on show the banner
                // restarts only if its row is the first visible one, then auto-play is tried
                // again.
                if (hidden) {
                    headlineBanner.pauseBanner();
                    stopPlayingVideo();


                } else {
                    if (headlineBanner != null && layoutManager != null && layoutManager.findFirstVisibleItemPosition() == 0) {
                        headlineBanner.startBanner();
                    }
                    resumeVideo();


                }
            }
        };
        // Assumes any parent fragment is a NewsFragment; onDestroy removes the same listener.
        if (getParentFragment() != null) {
            ((NewsFragment) getParentFragment()).addListener(parentVisibilityListener);
        }
        // Login results arrive as this local broadcast and are handled by loginReceiver; onDestroy
        // unregisters it.
        IntentFilter intentFilter = new IntentFilter("user_login");
        if(getContext()!=null){
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(loginReceiver,intentFilter);
        }
        // Needed for onReceiveMessage to receive the re-top event; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Covers the case where lazyLoad ran before the view was created.
        if (pendingInitialLoad) {
            requestArticles(true);
        }
        // The grayscale setting is fetched once here and again on every refresh.
        loadHomepageSettings();
    }

    /**
     * Sends "tab_flag_news" with 1 for true and 0 for false, so the bottom tab can react to this
     * page's scroll position.
     */
    private void postTabFlag(boolean value) {
        MessageEvent event = new MessageEvent("tab_flag_news");
        event.setFlagValue(value ? 1 : 0);
        EventBus.getDefault().post(event);
    }

    private void addHeaderViews() {
        // Inflated without a parent and then handed to wrapperAdapter as the first header.
        View bannerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_headline_banner, null);
        headlineBanner = bannerView.findViewById(R.id.headline_banner_view);
        wrapperAdapter.addHeaderView(bannerView);
        View menuView = LayoutInflater.from(getContext()).inflate(R.layout.view_horizontal_menu, null, false);
        headlineMenu = menuView.findViewById(R.id.headline_menu);
        headlineMenu.setOnHaeLineMenuItemClickListener(new OnHeadLineSelectedListener() {
            @Override
            public void onHeadLineSelected(HeadLineConfigBean.ResponseDataBean.ListBean listBean) {
                // A second tap within the fast-double-click window is ignored, so one tap cannot
                // open two screens.
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                // Action types 1, 2 and 4 post events for other parts of the app, 3 and 5 open the
                // item's detail URL, 6 and 9 need a login and then open card page 1 or 2, 7 and 10
                // open screens directly, 8 needs a login, and any other type only shows a toast.
                switch (listBean.getActionType()) {
                    case 1:
                        EventBus.getDefault().post(new MessageEvent("project"));
                        Analytics.onEvent(getContext(), "topHeader_MI_enterprise");
                        break;
                    case 2:
                        EventBus.getDefault().post(new MessageEvent("purchase"));
                        Analytics.onEvent(getContext(), "topHeader_MI_project");
                        break;
                    case 3:
                        Analytics.onEvent(getContext(), "topHeader_MI_salesList");
                        Intent intent = new Intent(getContext(), ProductionSalesActivity.class);
                        intent.putExtra("URL", listBean.getDetailUrl());
                        HeadlinesFragment.this.startActivity(intent);
                        break;
                    case 4:
                        Analytics.onEvent(getContext(), "topHeader_MI_activity");
                        EventBus.getDefault().post(new MessageEvent("activity"));
                        break;
                    case 5:
                        Intent linkIntent = new Intent(getContext(), AdActivity.class);
                        linkIntent.putExtra("URL", listBean.getDetailUrl());
                        startActivity(linkIntent);
                        break;
                    case 6:
                        Analytics.onEvent(getContext(), "topHeader_MI_classRoom");

                        if(UserInfoUtils.isLoggedIn()){
                            openCardPage(1);
                        }else {
                            // The "university" entrance type is matched by loginReceiver, which
                            // then calls openCardPage(1) as if the tap were repeated.
                            LoginActivity.start(getContext(), false, "university");
                        }
                        break;
                    case 7:
                        Analytics.onEvent(getContext(), "topHeader_MI_modelMatching");
                        AllEnterpriseRankActivity.launch(getContext());
                        break;
                    case 8:
                        if (UserInfoUtils.isLoggedIn()) {
                            EnterpriseMapWebActivity.launch(getContext());
                        } else {
                            // The "industry_map" entrance type makes loginReceiver open the map
                            // after login.
                            LoginActivity.start(getContext(), false, "industry_map");
                        }
                        break;
                    case 9:
                        Analytics.onEvent(getContext(), "topHeader_MI_studyClub");
                        if(UserInfoUtils.isLoggedIn()){
                            openCardPage(2);
                        }else {
                            // The "member" entrance type makes loginReceiver call openCardPage(2)
                            // after login.
                            LoginActivity.start(getContext(), false, "member");
                        }
                        break;
                    case 10:
                        WholeSceneActivity.start(getContext());
                        break;
                    default:
                        ToastUtils.showMessage("敬请期待");
                        break;

                }

            }
        });
        wrapperAdapter.addHeaderView(menuView);
    }

    private void requestArticles(boolean isRefresh) {
        // Returns at once while loading is set, so refresh, footer load-more and scroll load-more
        // never issue a second request at the same time.
        if (loading) {
            return;
        }
        // A refresh always asks for page 1; a load-more asks for the current page value.
        int targetPage = page;
        if (isRefresh) {
            targetPage = 1;
            // Header data is reloaded only on refresh, together with an event asking for bottom
            // tab info.
            loadHomepageSettings();
            loadBanners();
            loadHeadlineConfig();
            loadHotTopics();
            EventBus.getDefault().post(new MessageEvent("get_bottom_tab_info"));
        }
        // Collects the ids of already loaded articles, skipping id 0, and sends them only on
        // load-more; loaded ids 12, 0 and 40 give "12,40", while a refresh sends an empty string.
        List<String> listString = new ArrayList<>();

        for (ArticleListBean.ResponseDataBean.ListBean listBean : articles) {
            if (listBean.getArticleId() != 0) {
                listString.add(String.valueOf(listBean.getArticleId()));
            }
        }
        ApiServiceFactory.getInstance().getArticleApi().getArticleListByIds(UserInfoUtils.getUserIdString(),
                isRefresh ? "" : String.join(",", listString),
                channelId, 0, 0, targetPage, pageSize,
                new ResultCallback<ArticleListBean>() {
                    @Override
                    public void onResult(ArticleListBean articleListBean, Object tag) {
                        loading = false;
                        // Views are touched only while viewCreated is set, so a response that
                        // arrives with no view only clears loading.
                        if (viewCreated) {
                            statusView.setVisibility(View.GONE);
                            if (isRefresh) {
                                refreshLayout.finishRefresh();
                            }
                            // Only response code 1001 is handled as article data; any other code
                            // shows the response message and ends the footer loading.
                            if (articleListBean.getResponseCode() == 1001) {
                                if (articleListBean.getResponseData().getList() != null && articleListBean.getResponseData().getList().size() != 0) {
                                    if (isRefresh) {
                                        // The endless-scroll state is reset and the adapter's two
                                        // pending flags are set before the list is replaced.
                                        endlessScrollListener.resetState(0, true);
                                        adapter.setProductLoadPending();
                                        adapter.setCyclopediaLoadPending();
                                        // The old size is taken before clearing so the removal
                                        // covers every old row; with 2 headers, 30 old rows and 15
                                        // new ones, positions 2 to 31 are removed and 15 rows are
                                        // inserted at 2.
                                        int removeCount = articles.size();
                                        articles.clear();
                                        // Page 1 has just been loaded, so the next load-more asks
                                        // for page 2.
                                        page = 2;
                                        wrapperAdapter.notifyItemRangeRemoved(wrapperAdapter.getHeaderCount(), removeCount);
                                        articles.addAll(articleListBean.getResponseData().getList());
                                        wrapperAdapter.notifyItemRangeInserted(wrapperAdapter.getHeaderCount(), articleListBean.getResponseData().getList().size());
                                    } else {
                                        refreshLayout.finishLoadMore();
                                        page++;
                                        // New rows go after the existing ones; with 2 headers and
                                        // 15 loaded articles, 15 more are inserted starting at
                                        // position 17.
                                        int startInsert = articles.size();
                                        articles.addAll(articleListBean.getResponseData().getList());
                                        wrapperAdapter.notifyItemRangeInserted(wrapperAdapter.getHeaderCount() + startInsert, articleListBean.getResponseData().getList().size());
                                    }
                                } else {
                                    // an empty page while loading more: skip it and end the footer loading
                                    if (!isRefresh) {
                                        // The page number still moves forward, so an empty page is
                                        // not requested again. The next page is asked for only on
                                        // the next load-more.
                                        page++;
                                        refreshLayout.finishLoadMore();
                                    }
                                }
                            } else {
                                if (!isRefresh) {
                                    refreshLayout.finishLoadMore();
                                }
                                ToastUtils.showMessage(articleListBean.getResponseMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo, Object tag) {
                        loading = false;
                        if (viewCreated) {
                            if (isRefresh) {
                                refreshLayout.finishRefresh();
                                // A failed refresh shows the network-error state, whose click
                                // listener retries through autoRefresh; a failed load-more only
                                // ends the footer.
                                statusView.setType(StatusView.StatusTypeEnum.NET_ERROR);
                            } else {
                                refreshLayout.finishLoadMore();
                            }
                        }
                    }

                    @Override
                    public void onComplete(Object tag) {
                        loading = true;
                    }
                });
    }

    private void loadBanners() {
        // Replaces the banner list only when the response has code 1001 and data; errors are
        // ignored and the old banners stay shown.
        ApiServiceFactory.getInstance().getArticleApi().getBanners(channelId, new ResultCallback<BannerBean>() {
            @Override
            public void onResult(BannerBean bannerBean, Object tag) {
                if (bannerBean.getResponseCode() == 1001) {
                    if (bannerBean.getResponseData() != null) {
                        banners.clear();
                        banners.addAll(bannerBean.getResponseData());
                        headlineBanner.setData(banners);
                    }
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object tag) {

            }

            @Override
            public void onComplete(Object tag) {

            }
        });
    }

    private void loadHomepageSettings() {
        // An isHomepageGray value of 1 gives saturation 0 and any other value gives saturation 1;
        // on errors or other response codes the current look is kept.
        ApiServiceFactory.getInstance().getConfigApi().getAppSetting(new ResultCallback<AppSettingEntity>() {
            @Override
            public void onResult(AppSettingEntity appSettingEntity, Object tag) {
                if (appSettingEntity.getResponseCode() == 1001) {
                    if (appSettingEntity.getResponseData() != null) {
                        applyGrayscale(appSettingEntity.getResponseData().getIsHomepageGray() == 1 ? 0 : 1);
                    }
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object tag) {

            }

            @Override
            public void onComplete(Object tag) {

            }
        });
    }

    private void loadHeadlineConfig() {
        // Passes the menu entries and the two page colours to the menu header; errors leave the
        // old menu in place.
        ApiServiceFactory.getInstance().getConfigApi().getHeadlinesConfig(new ResultCallback<HeadLineConfigBean>() {
            @Override
            public void onResult(HeadLineConfigBean headLineConfigBean, Object tag) {
                if (headLineConfigBean.getResponseCode() == 1001) {
                    if (headLineConfigBean.getResponseData() != null) {
                        headlineMenu.setData(headLineConfigBean.getResponseData().getList(),
                                headLineConfigBean.getResponseData().getPageColor(),
                                headLineConfigBean.getResponseData().getPageSelectColor()
                        );
                    }
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object tag) {

            }

            @Override
            public void onComplete(Object tag) {

            }
        });
    }

    private void loadHotTopics() {
        // Hot topics are handed to the adapter only when the list is present and the adapter
        // exists; errors are ignored.
        ApiServiceFactory.getInstance().getArticleApi().getHotSpotArticles(new ResultCallback<HotTopicBean>() {
            @Override
            public void onResult(HotTopicBean hotTopicBean, Object tag) {
                if (hotTopicBean.getResponseCode() == 1001) {
                    if (hotTopicBean.getResponseData() != null && hotTopicBean.getResponseData().getList() != null) {
                        if (adapter != null) {
                            adapter.setHotTopics(hotTopicBean.getResponseData().getList());
                        }
                    }
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object tag) {

            }

            @Override
            public void onComplete(Object tag) {

            }
        });
    }

    /**
     * Without a login the ids are stored and login starts with "headline_list_production";
     * loginReceiver calls this method again afterwards, and then only when both ids are non-zero.
     */
    private void openEnterpriseIndex(int companyId, int indexId) {
        if (!UserInfoUtils.isLoggedIn()) {
            pendingEnterpriseId = companyId;
            pendingIndexId = indexId;
            LoginActivity.start(hostContext, false, "headline_list_production");
            return;
        }
        // When the permission check reports open, the enterprise page opens; otherwise the upgrade
        // dialog is shown after an 1800 ms delay.
        UserInfoUtils.requestVisitPermission(new OnToggleTextListener() {
            @Override
            public void onToggleText(boolean isOpen, String text) {
                if (isOpen) {
                    EnterpriseIndexActivity.launchCompanyWithProduct(hostContext, companyId, indexId);
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EnterpriseBottomDialog bottomDialog = new EnterpriseBottomDialog(hostContext);
                            bottomDialog.showOpenSeniorAccountDialog(hostContext, 1);
                            bottomDialog.show();
                        }
                    }, 1800);
                }
            }
        });
    }

    /**
     * Safe to call with no player; otherwise it releases playback, leaves full screen, forces
     * portrait if another orientation was requested, and marks no row as playing.
     */
    public void releaseVideoPlayer() {
        if (videoView == null) {
            return;
        }
        videoView.release();
        if (videoView.isFullScreen()) {
            videoView.stopFullScreen();
        }

        if (getActivity() != null) {
            if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        playingPosition = -1;
    }

    /**
     * Used wherever playback must end because the page is paused, hidden or no longer visible.
     */
    private void stopPlayingVideo() {
        if (videoView == null) {
            return;
        }
        releaseVideoPlayer();

    }

    /**
     * Restarts auto-play only while the main activity's current tab index is 0 and this page is
     * visible to the user.
     */
    private void resumeVideo() {
        Logger.info("resumeVideo");
        if (MainActivity.currentTabIndex != 0) {
            return;
        }
        if (!visibleToUser) {
            return;
        }
        autoPlayVisibleVideo(recyclerView);
    }

    /**
     * Handles the tab re-top click only when this fragment is visible and marked visible to the
     * user: it jumps to the top, resets the scroll offset used by the tab flag logic and
     * refreshes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(MessageEvent messageEvent) {
        if ("tab_news_re_top_click".equals(messageEvent.getMessage())) {
            if (isVisible()) {
                if (visibleToUser) {
                    layoutManager.scrollToPositionWithOffset(0, 0);
                    scrollOffset = 0;
                    refreshLayout.autoRefresh();
                }
            }
        }
    }

    @Override
    public void onResume() {
        // The banner restarts only if its row is the first visible item, matching the rule in the
        // scroll listener.
        if (headlineBanner != null && layoutManager != null
                && layoutManager.findFirstVisibleItemPosition() == 0) {
            headlineBanner.startBanner();
        }
        resumeVideo();
        super.onResume();
    }

    @Override
    public void onPause() {
        // Pausing always stops the banner and releases the video player, whatever row is playing.
        if (headlineBanner != null) {
            headlineBanner.pauseBanner();
        }
        stopPlayingVideo();
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This override only starts or pauses the banner; video playback follows
        // onUserVisibilityChanged.
        if (isVisibleToUser) {
            if (headlineBanner != null && layoutManager != null
                    && layoutManager.findFirstVisibleItemPosition() == 0) {
                headlineBanner.startBanner();
            }
        } else {
            if (headlineBanner != null) {
                headlineBanner.pauseBanner();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        // Undoes each registration made in initView: EventBus, the local login receiver and the
        // parent visibility listener, then stops the banner and releases the player.
        EventBus.getDefault().unregister(this);
        if (headlineBanner != null) {
            headlineBanner.stopBanner();
        }
        if(getContext()!=null){
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(loginReceiver);
        }
        if (getParentFragment() != null) {
            ((NewsFragment) getParentFragment()).removeListener(parentVisibilityListener);
        }
        if (videoView != null) {
            releaseVideoPlayer();
        }
        super.onDestroy();
    }

    // resumes the action that was waiting for the user to log in
    public BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without an entrance type is ignored; each type is checked in its own if,
            // and the strings match those this class passes to LoginActivity.start.
            if(intent.getStringExtra("entranceType")==null){
                return;
            }
            String type=intent.getStringExtra("entranceType");
            if ("member".equals(type)) {
                openCardPage(2);
            }
            if ("university".equals(type)) {
                openCardPage(1);
            }
            if("industry_map".equals(type)){
                EnterpriseMapWebActivity.launch(hostContext);
            }
            if("headline_list_production".equals(type)){
                // An id of 0 is treated as nothing pending, so no enterprise page opens in that
                // case.
                if(pendingEnterpriseId!=0 && pendingIndexId!=0){
                    openEnterpriseIndex(pendingEnterpriseId,pendingIndexId);
                }
            }
            if("articleList".equals(type)){
                // A position of -1 means no article is waiting; the member and course flags then
                // pick the page by whether the card is valid.
                if(pendingArticlePosition!=-1){
                    LiveActivity.start(hostContext,pendingArticlePosition);
                }
                if(pendingMemberLogin){
                    if (UserInfoUtils.isCardValid()) {
                        MemberCenterActivity.start(hostContext);
                    } else {
                        OpenMemberActivity.launch(hostContext);
                    }
                }
                if(pendingCourseLogin){
                    if (UserInfoUtils.isCardValid()) {
                        PublicCourseActivity.start(hostContext);
                    } else {
                        UnApplyPublicCourseActivity.launch(hostContext);
                    }
                }
            }
        }
    };
    /**
     * Checked by requestArticles; the result and error callbacks both set it to false before
     * touching views.
     */
    public boolean loading=false;
    /**
     * Fetches user info and compares cardEndTime with the current time in seconds; an end time
     * equal to now counts as expired because the check is strictly greater. Page type 1 opens the
     * course page or its apply page, type 2 the member center or the open-member page, other types
     * open nothing, and errors are ignored.
     */
    private void openCardPage(int pageType) {
        ApiServiceFactory.getInstance().getUserApi().getUserInfo(UserInfoUtils.getUserIdString(), new ResultCallback<UserInfoEntity>() {
            @Override
            public void onResult(UserInfoEntity userInfoEntity, Object tag) {
                if (userInfoEntity.getResponseCode() == 1001) {
                    long endTime = userInfoEntity.getResponseData().getCardEndTime();
                    long now = System.currentTimeMillis() / 1000;
                    Intent intent;
                    if (pageType == 1) {
                        if (endTime > now) {
                            intent = new Intent(hostContext, PublicCourseActivity.class);
                        } else {
                            intent = new Intent(hostContext, UnApplyPublicCourseActivity.class);
                        }
                        hostContext.startActivity(intent);
                    }
                    if (pageType == 2) {
                        if (endTime > now) {
                            intent = new Intent(hostContext, MemberCenterActivity.class);
                        } else {
                            intent = new Intent(hostContext, OpenMemberActivity.class);
                        }
                        hostContext.startActivity(intent);
                    }
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object tag) {

            }

            @Override
            public void onComplete(Object tag) {

            }
        });
    }

    public void initVideoPlayer() {
        videoView = new VideoView(getContext());
        // When the player reports state 0, the view is detached from its row and the playing
        // position moves into previousPlayingPosition, so the next playVideoAt on that row is not
        // skipped.
        videoView.setOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                if (playState == 0) {
                    PlayerUtils.removeFromParent(videoView);
                    previousPlayingPosition = playingPosition;
                    playingPosition = -1;
                }
            }
        });
        videoController = new GalvinorStandardVideoController(getActivity());
        // Controls hide 1000 ms after they are shown.
        videoController.setDismissTimeout(1000);
        videoErrorView = new VideoErrorView(getActivity());
        videoController.addControlComponent(videoErrorView);
        videoCompleteView = new VideoCompleteView(getActivity());
        videoController.addControlComponent(videoCompleteView);
        titleView = new TitleView(getActivity());
        videoController.addControlComponent(titleView);
        ControlView cVideoView = new ControlView(getActivity());
        // The control component is added with its controls disabled, next to the error, complete,
        // title and gesture components, and automatic orientation changes are turned off.
        cVideoView.setControlEnabled(false);
        videoController.addControlComponent(cVideoView);
        videoController.addControlComponent(new GestureView(getActivity()));
        videoController.setEnableOrientation(false);
        videoView.setVideoController(videoController);
        // Playback over mobile networks is allowed here and again before each playVideoAt start.
        VideoViewManager.instance().setPlayOnMobileNetwork(true);
    }

    // plays the first video whose container is fully visible, otherwise stops playback
    private void autoPlayVisibleVideo(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        boolean hasVisible = false;
        int childCount = recyclerView.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = recyclerView.getChildAt(i);
            if (child == null) {
                continue;
            }

            // Video rows are recognised by a VideoViewHolder stored as the row view's tag; other
            // rows are skipped.
            if (!(child.getTag() instanceof ChannelPageAdapter.VideoViewHolder)) {
                continue;
            }
            ChannelPageAdapter.VideoViewHolder viewHolder = (ChannelPageAdapter.VideoViewHolder) child.getTag();
            Rect rect = new Rect();
            // A container counts as fully visible only when its visible rect spans its whole
            // height; for a 400 px container clipped by 50 px at the top, rect.top is 50 and the
            // row is skipped.
            viewHolder.container.getLocalVisibleRect(rect);
            int height = viewHolder.container.getHeight();
            if (rect.top == 0 && rect.bottom == height) {
                hasVisible = true;
                // The first fully visible video row wins, and the loop stops there.
                playVideoAt(viewHolder.position, false);
                break;
            }
        }

        if (!hasVisible) {
            // With no fully visible video row, any running video is released.
            releaseVideoPlayer();
        }
    }

    public void playVideoAt(int adapterPosition, boolean userClick) {
        if (videoView == null) {
            // Creates the shared player on first use, so every later call reuses the same view and
            // controller.
            initVideoPlayer();
        }
        if (playingPosition == adapterPosition) {
            return;
        }
        // Positions past the end of the loaded articles are ignored.
        if (adapterPosition >= articles.size()) {
            return;
        }
        if (playingPosition != -1) {
            releaseVideoPlayer();
        }

        // Auto-play, unlike a user tap, also needs UserInfoUtils.isPlayAllowed; the old video has
        // already been released by this point.
        if (!userClick && !UserInfoUtils.isPlayAllowed(getContext())) {
            return;
        }

        VideoViewManager.instance().setPlayOnMobileNetwork(true);
        videoView.setUrl(articles.get(adapterPosition).getVideoFilePath());
        titleView.setTitle(articles.get(adapterPosition).getTitle());
        // The row view is looked up with the header offset; if it is not laid out the call ends
        // with the URL set but playback not started and playingPosition still -1.
        View child = layoutManager.findViewByPosition(wrapperAdapter.getHeaderCount() + adapterPosition);

        if (child == null) {
            return;
        }
        ImageView completeImage = videoCompleteView.findViewById(R.id.complete_cover_iv);
        // The completion cover uses the article's first file name, or an empty string when there
        // is none.
        String url = articles.get(adapterPosition).getFileNames() != null
                && !articles.get(adapterPosition).getFileNames().isEmpty() ?
                articles.get(adapterPosition).getFileNames().get(0) : "";
        ImageLoadUtils.loadDefaultSize(getContext(), url, completeImage, R.color.text_color_f5f6f7);

        if (!(child.getTag() instanceof ChannelPageAdapter.VideoViewHolder)) {
            return;
        }
        ChannelPageAdapter.VideoViewHolder videoViewHolder = (ChannelPageAdapter.VideoViewHolder) child.getTag();
        // The row's prepare view joins the controller, and the player is detached from any
        // previous row before being inserted at index 0 of this row's container.
        videoController.addControlComponent(videoViewHolder.prepareView, true);
        PlayerUtils.removeFromParent(videoView);
        videoViewHolder.container.addView(videoView, 0);
        VideoViewManager.instance().add(videoView, "tag_video_headLine");
        videoView.start();
        // A tap always plays with sound; auto-play only changes mute when the network type is 3,
        // then reuses a mute value stored on the view under tag_video_mute and mutes when none is
        // stored.
        if (userClick) {
            videoView.setMute(false);
        } else {
            if (com.dueeeke.videoplayer.util.PlayerUtils.getNetworkType(getContext()) == 3) {
                Object tag = videoView.getTag(R.id.tag_video_mute);
                if (tag == null) {
                    videoView.setMute(true);
                } else {
                    boolean previousMute = (boolean) tag;
                    videoView.setMute(previousMute);
                }
            }
        }
        // Set only after playback has started, so each early return above leaves no row marked as
        // playing.
        playingPosition = adapterPosition;
    }

    @Override
    public void lazyLoad() {
        // Reads channelId and refreshes at once if the view exists; otherwise it sets
        // pendingInitialLoad so initView performs the first refresh.
        if (getArguments() != null) {
            channelId = getArguments().getInt("channelId");
            if (viewCreated) {
                requestArticles(true);
            } else {
                pendingInitialLoad = true;
            }
        }
    }

    @Override
    public void onUserVisibilityChanged(boolean visible) {
        // When shown, the tab flag is re-sent for this page's own scroll offset and auto-play is
        // tried; when hidden, playback stops.
        this.visibleToUser = visible;
        if (visibleToUser) {
            postTabFlag(scrollOffset >= HBottomNavigationView.itemWidth);
            resumeVideo();
        } else {
            stopPlayingVideo();
        }


    }
}
