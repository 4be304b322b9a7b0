/*
 * A lazily loaded news tab page that shows either a paged article feed from the authors the user
 * follows or, when the user follows nobody, a batch-follow list of up to 30 suggested authors.
 * lazyLoad reads channelId and calls loadFocusAuthors, or defers it through pendingLoad until
 * initView has run. That query's answer switches between refreshLayout and followLayout and then
 * calls loadArticles or loadBatchFollowList. One shared VideoView is moved into whichever fully
 * visible video item should play, driven by scroll idle, resume, page visibility and the parent
 * tab listener. Scroll distance past HBottomNavigationView.itemWidth posts "tab_flag_news" events,
 * and the page reacts to a re-top click event and a local "user_login" broadcast.
 */
package com.galvinor.tvn.mainfragment.news.pageFragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.melsatia.ResultCallback;

import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videocontroller.component.TitleView;
import com.dueeeke.videoplayer.player.VideoView;
import com.galvinor.tvn.MainActivity;
import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.BatchFollowAdapter;
import com.galvinor.tvn.adapter.ChannelPageAdapter;
import com.galvinor.tvn.adapter.WrapperAdapter;
import com.galvinor.tvn.base.BaseLazyFragment;
import com.galvinor.tvn.bean.ArticleListBean;
import com.galvinor.tvn.bean.FocusAuthorBean;
import com.galvinor.tvn.bean.MessageEvent;
import com.galvinor.tvn.bean.MoreFocusBean;
import com.galvinor.tvn.component.ChannelPageListItemDecoration;
import com.galvinor.tvn.component.LinearLayoutManagerWithScrollTop;
import com.galvinor.tvn.component.videoUi.ControlView;
import com.galvinor.tvn.component.videoUi.GalvinorStandardVideoController;
import com.galvinor.tvn.component.videoUi.VideoCompleteView;
import com.galvinor.tvn.component.videoUi.VideoErrorView;
import com.galvinor.tvn.mainfragment.NewsFragment;
import com.galvinor.tvn.mainfragment.news.FocusActivity;
import com.galvinor.tvn.mainfragment.news.MoreFocusActivity;
import com.galvinor.tvn.widget.FocusView;
import com.galvinor.tvn.widget.HBottomNavigationView;
import com.galvinor.tvn.widget.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import network.packparam.MyJson;

import org.greenrobot.eventbus.ThreadMode;

import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import app.callback2.OnEnabledListener;
import app.callback2.OnFlagListener;
import app.callback2.OnPanelListener;
import app.callback2.OnStartStopListener;
import app.callback2.OnVoidListener;
import app.util.ImageLoadUtils;
import app.util.PlayerUtils;
import app.util.ToastUtils;
import app.util.UserInfoUtils;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class FocusFragment extends BaseLazyFragment {
    public SmartRefreshLayout refreshLayout;
    public FocusView focusView;
    public RecyclerView listRecyclerView;
    public WrapperAdapter wrapperAdapter;
    public LinearLayoutManager layoutManager;
    public VideoView videoView;
    public TitleView titleView;
    public GalvinorStandardVideoController videoController;
    public VideoErrorView errorView;
    public VideoCompleteView completeView;
    /**
     * Next page number for load-more: set to 2 after a successful reload and incremented after
     * each non-empty load-more, so it points one past the last page appended.
     */
    public int page = 1;
    public final int pageSize = 15;
    /**
     * Shared with ChannelPageAdapter, so the adapter sees every change made here; indexes into
     * this list are data positions, which sit after the wrapper's header items in the
     * RecyclerView.
     */
    public List<ArticleListBean.ResponseDataBean.ListBean> articles = new ArrayList<>();
    public int channelId;
    /**
     * Set by lazyLoad when the view does not exist yet; initView reads it and starts
     * loadFocusAuthors once the widgets are bound.
     */
    public boolean pendingLoad;
    public RecyclerView focusRecyclerView;
    public BatchFollowAdapter batchFollowAdapter;
    /**
     * Suggested authors, capped at maxBatchSize; here each entry's isFollowed flag means "ticked
     * for the batch follow request", and every entry starts ticked after a load.
     */
    public List<MoreFocusBean.ResponseDataBean.ListBean> batchAuthors = new ArrayList<>();
    public final int maxBatchSize = 30;
    /**
     * Count of batchAuthors entries ticked, kept in step by the select-all click, the adapter's
     * toggle callback and loadBatchFollowList; it decides the select-all icon and whether
     * batchFollow may run.
     */
    public int selectedCount;
    public ImageView allSelectImage;
    public TextView focusAllText;
    public TextView authorNumberText;
    public LinearLayout followLayout;
    public StatusView statusView;
    /**
     * Index into articles of the item now playing, or -1 when nothing plays; stopVideo and the
     * player's state 0 callback both reset it to -1.
     */
    public int playingPosition = -1, lastPlayingPosition = playingPosition;
    public boolean visibleToUser;
    /**
     * Running sum of the list's vertical scroll deltas since the last reset, compared with
     * HBottomNavigationView.itemWidth to decide the tab flag.
     */
    public int scrollOffset;
    /**
     * Kept as a field so onDestroy can remove the same instance that initListeners added to the
     * parent NewsFragment.
     */
    public OnFlagListener tabListener;

    /**
     * 监听用户登录广播
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("BroadcastReceiver", "用户登录,刷新我的关注");
            //重新请求网络，获取数据数据
            loadFocusAuthors();
        }
    };

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_focus, container, false);
    }

    @Override
    public void initView(View contentView) {
        refreshLayout = contentView.findViewById(R.id.fragment_focus_refresh_layout);
        focusView = contentView.findViewById(R.id.fragment_focus_focus_view);
        listRecyclerView = contentView.findViewById(R.id.fragment_focus_list_recyclerview);
        focusRecyclerView = contentView.findViewById(R.id.fragment_focus_focus_recyclerview);
        followLayout = contentView.findViewById(R.id.fragment_focus_follow_ll);
        focusAllText = contentView.findViewById(R.id.fragment_focus_focus_all_tv);
        authorNumberText = contentView.findViewById(R.id.fragment_focus_author_number_tv);
        allSelectImage = contentView.findViewById(R.id.fragment_focus_all_select_iv);
        statusView = contentView.findViewById(R.id.fragment_focus_status_view);
        // The status view stays in loading state until loadFocusAuthors hides it on a result or
        // shows the network error type on failure.
        statusView.setType(StatusView.StatusTypeEnum.LOADING);

        IntentFilter filter = new IntentFilter("user_login");    //实例化过滤器并设置要过滤的广播
        if (getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, filter);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        focusRecyclerView.setLayoutManager(linearLayoutManager);
        batchFollowAdapter = new BatchFollowAdapter(getContext(), batchAuthors);
        focusRecyclerView.setAdapter(batchFollowAdapter);
        // Article list manager; playVideo uses it to find an item's view, so it must be the same
        // instance attached to listRecyclerView.
        layoutManager = new LinearLayoutManagerWithScrollTop(getContext(), RecyclerView.VERTICAL, false);
        listRecyclerView.setLayoutManager(layoutManager);
        ChannelPageAdapter channelPageAdapter = new ChannelPageAdapter(getContext(), articles);
        channelPageAdapter.setShowPlatform(true);
        wrapperAdapter = new WrapperAdapter(channelPageAdapter);
        listRecyclerView.setAdapter(wrapperAdapter);
        listRecyclerView.addItemDecoration(new ChannelPageListItemDecoration(getContext(), 2, 0.3f));
        channelPageAdapter.setActionListener(new OnPanelListener.NoOpPanelListener() {
            @Override
            public void onPageChanged(int pageNo) {
                // The adapter reports a data index, so the header count is added to reach the
                // wrapped position; with one header, index 3 becomes item 4.
                wrapperAdapter.notifyItemChanged(wrapperAdapter.getHeaderCount() + pageNo);
            }
        });
        channelPageAdapter.setVideoListener(new ChannelPageAdapter.OnItemPlayListener() {
            @Override
            public void onItemPlay(int position) {
                // Tap-to-play passes isClick true, which skips the autoplay permission check and
                // unmutes the player.
                playVideo(position, true);
            }
        });
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        // Must follow the creation of wrapperAdapter, because the header is added to it.
        addFocusHeader();
        initListeners();
        // Completes a load that lazyLoad requested before the view existed.
        if (pendingLoad) loadFocusAuthors();
    }

    /**
     * 添加关注窗口header
     */
    private void addFocusHeader() {
        View header = LayoutInflater.from(getContext()).inflate(R.layout.view_focus, null);
        FocusView focusView = header.findViewById(R.id.fragment_focus_focus_view);
        focusView.setOnFocusViewClickListener(new OnStartStopListener() {
            @Override
            public void onStart() {
                Intent focusIntent = new Intent(getContext(), FocusActivity.class);
                startActivityForResult(focusIntent, 1009);
            }

            @Override
            public void onStop() {
                Intent moreIntent = new Intent(getContext(), MoreFocusActivity.class);
                startActivityForResult(moreIntent, 1008);
            }
        });
        wrapperAdapter.addHeaderView(header);
    }

    /**
     * Result 1006 reloads the batch list when it comes from request 1007 and auto-refreshes the
     * feed when it comes from request 1008. Result 1009, whatever the request, re-checks followed
     * authors and falls back to the batch list if none remain; for example, unfollowing everyone
     * in FocusActivity hides the feed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1006) {
            if (requestCode == 1007) {
                loadBatchFollowList();
            } else if (requestCode == 1008) {
                //从更多关注页面返回时，刷新当前页面
                refreshLayout.autoRefresh();
            }
        } else if (resultCode == 1009) {
            checkFocusAuthors();
        }
    }

    @Override
    public void onDestroy() {
        // Undoes the EventBus registration, broadcast receiver and parent listener set up in
        // initView and initListeners, then releases the player before the fragment goes.
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
        if (getParentFragment() != null) {
            ((NewsFragment) getParentFragment()).removeListener(tabListener);
        }
        if (videoView != null) {
            stopVideo();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The player is released rather than paused, so onResume has to pick a visible item again
        // through playVisibleVideo.
        pauseVideo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(MessageEvent messageEvent) {
        // The re-top click is handled only by the visible page with a ready list: it jumps to the
        // top, restarts offset tracking from zero and triggers a pull refresh, which calls
        // loadArticles(true).
        if ("tab_news_re_top_click".equals(messageEvent.getMessage())) {
            if (visibleToUser && layoutManager != null) {
                layoutManager.scrollToPositionWithOffset(0, 0);
                scrollOffset = 0;
                refreshLayout.autoRefresh();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        playVisibleVideo();
    }

    private void initListeners() {
        // Pull refresh reloads page 1 and replaces the list, and load-more appends the page held
        // in the page field.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                loadArticles(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                loadArticles(true);
            }
        });
        allSelectImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles all ticks: if every author is ticked, all are cleared and the count goes
                // to 0; otherwise all are ticked, so 28 of 30 ticked becomes 30 of 30.
                if (selectedCount == batchAuthors.size()) {
                    for (MoreFocusBean.ResponseDataBean.ListBean listBean : batchAuthors) {
                        listBean.setIsFollowed(false);
                    }
                    selectedCount = 0;
                    allSelectImage.setImageResource(R.mipmap.ic_batch_unselected);
                } else {
                    for (MoreFocusBean.ResponseDataBean.ListBean listBean : batchAuthors) {
                        listBean.setIsFollowed(true);
                    }
                    selectedCount = batchAuthors.size();
                    allSelectImage.setImageResource(R.mipmap.ic_batch_selected);
                }
                authorNumberText.setText(String.valueOf(selectedCount));
                batchFollowAdapter.notifyDataSetChanged();
            }
        });
        focusAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refuses to send a batch request with nothing ticked, which also guarantees
                // batchFollow has at least one id to join.
                if (selectedCount == 0) {
                    ToastUtils.showMessage("请选择关注作者");
                    return;
                }
                batchFollow();
            }
        });
        batchFollowAdapter.setListener(new OnEnabledListener() {
            @Override
            public void onEnabledChanged(boolean enabled) {
                // The adapter reports each single toggle; for example, with 30 authors, unticking
                // one gives 29 and the unselected icon, and ticking it again reaches 30 and the
                // selected icon.
                if (enabled) {
                    selectedCount++;
                } else {
                    selectedCount--;
                }
                if (selectedCount < batchAuthors.size()) {
                    allSelectImage.setImageResource(R.mipmap.ic_batch_unselected);
                } else {
                    allSelectImage.setImageResource(R.mipmap.ic_batch_selected);
                }
                authorNumberText.setText(String.valueOf(selectedCount));
            }
        });
        // This FocusView belongs to the fragment layout, not the list header. The second action
        // uses request 1007, so a 1006 result from MoreFocusActivity reloads the batch-follow
        // list.
        focusView.setOnFocusViewClickListener(new OnStartStopListener() {
            @Override
            public void onStart() {
                startActivity(new Intent(getContext(), FocusActivity.class));
            }

            @Override
            public void onStop() {
                Intent intent = new Intent(getContext(), MoreFocusActivity.class);
                startActivityForResult(intent, 1007);
            }
        });
        statusView.setOnStatusViewClickListener(new OnVoidListener() {
            @Override
            public void onAction() {
                // Retry from the error state repeats the whole follow check instead of only the
                // article request.
                loadFocusAuthors();
            }
        });
        listRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Autoplay is chosen only once scrolling settles, so items flung past are never
                // started.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    playCenteredVideo(recyclerView);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A flag is posted only when the offset crosses the threshold. With itemWidth 200,
                // going from 150 to 210 posts true, 210 to 190 posts false, and 210 to 300 posts
                // nothing.
                int oldOffset = scrollOffset;
                scrollOffset += dy;
                if (Math.abs(oldOffset) < HBottomNavigationView.itemWidth && Math.abs(scrollOffset) >= HBottomNavigationView.itemWidth) {
                    //滑动距离越过阈值
                    postTabFlag(true);
                } else if (Math.abs(oldOffset) >= HBottomNavigationView.itemWidth && Math.abs(scrollOffset) < HBottomNavigationView.itemWidth) {
                    //滑动距离回到阈值以内
                    postTabFlag(false);
                }
            }
        });
        // The parent NewsFragment calls this when the tab area is hidden or shown: hiding releases
        // the player, and showing tries autoplay again.
        tabListener = new OnFlagListener() {
            @Override
            public void onFlag(boolean hidden) {
                if (hidden) pauseVideo();
                else playVisibleVideo();
            }
        };
        if (getParentFragment() != null) {
            ((NewsFragment) getParentFragment()).addListener(tabListener);
        }
        // Registered last, after all widgets and listeners exist, so onReceiveMessage can safely
        // use refreshLayout and layoutManager.
        EventBus.getDefault().register(this);
    }

    /**
     * A no-op before the first playback, because videoView is created lazily in playVideo.
     */
    private void pauseVideo() {
        if (videoView == null) return;
        stopVideo();
    }

    /**
     * Autoplay runs only on main tab 0, while this page is the visible one and its feed is shown;
     * when the batch-follow list replaces refreshLayout, isShown is false and nothing plays.
     */
    private void playVisibleVideo() {
        if (MainActivity.currentTabIndex != 0) return;
        if (!visibleToUser) return;
        if (refreshLayout != null && !refreshLayout.isShown()) return;
        playCenteredVideo(listRecyclerView);
    }

    /**
     * Releases the player, leaves fullscreen and forces portrait back, then clears playingPosition
     * so a later playVideo for the same item is not skipped as already playing.
     */
    public void stopVideo() {
        if (videoView == null) return;
        videoView.release();
        if (videoView.isFullScreen()) {
            videoView.stopFullScreen();
        }
        if (getActivity() != null && getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        playingPosition = -1;
    }

    /**
     * 发送新闻标签标志事件
     */
    private void postTabFlag(boolean bool) {
        MessageEvent messageEvent = new MessageEvent("tab_flag_news");
        messageEvent.setFlagValue(bool ? 1 : 0);
        EventBus.getDefault().post(messageEvent);
    }

    /**
     * 检查我的关注情况
     */
    private void checkFocusAuthors() {
        ApiServiceFactory.getInstance().getUserApi().getFollowedAuthors(UserInfoUtils.getUserIdString(),
                1, 10, new ResultCallback<FocusAuthorBean>() {
                    @Override
                    public void onResult(FocusAuthorBean userFocusAuthor, Object tag) {
                        if (userFocusAuthor.getResponseCode() == 1001) {
                            if (userFocusAuthor.getResponseData().getList() == null || userFocusAuthor.getResponseData().getList().isEmpty()) {
                                //已取消关注所有作者，显示批量关注列表
                                refreshLayout.setVisibility(View.GONE);
                                followLayout.setVisibility(View.VISIBLE);
                                loadBatchFollowList();
                            }
                        }
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo, Object tag) {
                        ToastUtils.showMessage(errorInfo.getMessage());
                    }

                    @Override
                    public void onComplete(Object tag) {

                    }
                });
    }

    /**
     * 查询关注作者，决定显示文章列表或批量关注列表
     */
    private void loadFocusAuthors() {
        ApiServiceFactory.getInstance().getUserApi().getFollowedAuthors(UserInfoUtils.getUserIdString(),
                1, 10, new ResultCallback<FocusAuthorBean>() {
                    @Override
                    public void onResult(FocusAuthorBean userFocusAuthor, Object tag) {
                        // Any server answer ends the initial loading state; viewCreated guards the
                        // layout changes that follow.
                        statusView.setVisibility(View.GONE);
                        if (userFocusAuthor.getResponseCode() == 1001) {
                            if (!viewCreated) return;
                            if (userFocusAuthor.getResponseData().getList() == null || userFocusAuthor.getResponseData().getList().isEmpty()) {
                                //没有关注作者，显示批量关注列表
                                refreshLayout.setVisibility(View.GONE);
                                followLayout.setVisibility(View.VISIBLE);
                                loadBatchFollowList();
                            } else {
                                refreshLayout.setVisibility(View.VISIBLE);
                                followLayout.setVisibility(View.GONE);
                                loadArticles(true);
                            }
                        } else {
                            ToastUtils.showMessage(userFocusAuthor.getResponseMessage());
                        }
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo, Object tag) {
                        statusView.setVisibility(View.VISIBLE);
                        statusView.setType(StatusView.StatusTypeEnum.NET_ERROR);
                        ToastUtils.showMessage(errorInfo.getMessage());
                    }

                    @Override
                    public void onComplete(Object tag) {

                    }
                });
    }

    /**
     * 加载批量关注列表
     */
    private void loadBatchFollowList() {
        ApiServiceFactory.getInstance().getUserApi().getFollows(UserInfoUtils.getUserIdString(),
                1, 30, new ResultCallback<MoreFocusBean>() {
                    @Override
                    public void onResult(MoreFocusBean moreFocusBean, Object tag) {
                        statusView.setVisibility(View.GONE);
                        if (moreFocusBean.getResponseCode() == 1001) {
                            batchAuthors.clear();
                            for (int i = 0; moreFocusBean.getResponseData().getList() != null && i < moreFocusBean.getResponseData().getList().size(); i++) {
                                if (i < maxBatchSize) {
                                    //最多添加30条数据
                                    batchAuthors.add(moreFocusBean.getResponseData().getList().get(i));
                                }
                            }
                            for (MoreFocusBean.ResponseDataBean.ListBean listBean : batchAuthors) {
                                listBean.setIsFollowed(true);
                            }
                            selectedCount = batchAuthors.size();
                            allSelectImage.setImageResource(R.mipmap.ic_batch_selected);
                            authorNumberText.setText(String.valueOf(batchAuthors.size()));
                            batchFollowAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo, Object tag) {
                        statusView.setType(StatusView.StatusTypeEnum.NET_ERROR);
                    }

                    @Override
                    public void onComplete(Object tag) {

                    }
                });
    }

    /**
     * 批量关注作者
     */
    private void batchFollow() {
        // Joins the ticked ids with commas and then cuts the trailing comma, so ids 5 and 9 become
        // "5,9". This relies on the click handler's selectedCount check putting at least one id
        // in.
        StringBuilder authorIds = new StringBuilder();
        for (MoreFocusBean.ResponseDataBean.ListBean listBean : batchAuthors) {
            if (listBean.isIsFollowed()) {
                authorIds.append(listBean.getLikeId()).append(",");
            }
        }
        String ids = authorIds.toString();
        ids = ids.substring(0, ids.length() - 1);
        ApiServiceFactory.getInstance().getUserApi().batchFollow(UserInfoUtils.getUserIdString(), ids, new ResultCallback<MyJson>() {
            @Override
            public void onResult(MyJson myJson, Object tag) {
                // On success the batch list is replaced by the feed, and autoRefresh triggers
                // onRefresh, which reloads page 1 of the now-followed authors.
                if (myJson.getInt("responseCode") == 1001) {
                    ToastUtils.showMessage("批量关注成功");
                    followLayout.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    refreshLayout.autoRefresh();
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
     * 加载文章列表
     */
    private void loadArticles(boolean isReLoad) {
        // A reload always asks for page 1 and a load-more asks for page. After a reload page is 2,
        // so the next load-more fetches page 2 and then advances page to 3.
        int requestPage = isReLoad ? 1 : page;
        ApiServiceFactory.getInstance().getArticleApi().getArticleList(UserInfoUtils.getUserIdString(), channelId, 0, 0, requestPage, pageSize, new ResultCallback<ArticleListBean>() {
            @Override
            public void onResult(ArticleListBean articleListBean, Object tag) {
                if (!viewCreated) return;
                statusView.setVisibility(View.GONE);
                if (isReLoad) refreshLayout.finishRefresh();
                if (articleListBean.getResponseCode() == 1001) {
                    // An empty page ends load-more with the no-more-data state; for a reload it
                    // returns before clearing, so the current articles stay on screen.
                    if (articleListBean.getResponseData().getList() == null || articleListBean.getResponseData().getList().size() == 0) {
                        if (!isReLoad) refreshLayout.finishLoadMoreWithNoMoreData();
                        return;
                    }
                    if (isReLoad) {
                        articles.clear();
                        page = 2;
                    } else {
                        refreshLayout.finishLoadMore();
                        page++;
                    }
                    articles.addAll(articleListBean.getResponseData().getList());
                    wrapperAdapter.notifyDataSetChanged();
                } else {
                    // A failed load-more leaves page unchanged, so the next attempt requests the
                    // same page again.
                    if (!isReLoad) refreshLayout.finishLoadMore();
                    ToastUtils.showMessage(articleListBean.getResponseMessage());
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object tag) {
                if (!viewCreated) return;
                // A network failure on reload switches the status view to its error type; on
                // load-more it only stops the footer animation.
                if (isReLoad) {
                    refreshLayout.finishRefresh();
                    statusView.setType(StatusView.StatusTypeEnum.NET_ERROR);
                } else {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onComplete(Object tag) {

            }
        });
    }


    /**
     * 初始化播放器
     */
    public void initVideoPlayer() {
        videoView = new VideoView(getContext());
        videoView.setOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                if (playState == 0) {
                    PlayerUtils.removeFromParent(videoView);
                    lastPlayingPosition = playingPosition;
                    playingPosition = -1;
                }
            }
        });
        videoController = new GalvinorStandardVideoController(getActivity());
        videoController.setDismissTimeout(1000);
        errorView = new VideoErrorView(getActivity());
        videoController.addControlComponent(errorView);
        completeView = new VideoCompleteView(getActivity());
        videoController.addControlComponent(completeView);
        titleView = new TitleView(getActivity());
        videoController.addControlComponent(titleView);
        ControlView controlView = new ControlView(getActivity());
        controlView.showBottomProgress(false);
        videoController.addControlComponent(controlView);
        GestureView gestureView = new GestureView(getActivity());
        videoController.addControlComponent(gestureView);
        // Orientation switching by the controller is turned off; stopVideo restores portrait
        // itself.
        videoController.setEnableOrientation(false);
        videoView.setVideoController(videoController);
    }

    /**
     * 播放第一个完全可见的视频，没有则停止播放
     */
    private void playCenteredVideo(RecyclerView recyclerView) {
        if (recyclerView == null) return;
        boolean playFlag = false;
        for (int i = 0, j = recyclerView.getChildCount(); i < j; i++) {
            View view = recyclerView.getChildAt(i);
            if (view == null || !(view.getTag() instanceof ChannelPageAdapter.VideoViewHolder)) continue;
            ChannelPageAdapter.VideoViewHolder viewHolder = (ChannelPageAdapter.VideoViewHolder) view.getTag();
            Rect rect = new Rect();
            viewHolder.container.getLocalVisibleRect(rect);
            int videoHeight = viewHolder.container.getHeight();
            if (rect.top != 0 || rect.bottom != videoHeight) {
                continue;
            }
            playVideo(viewHolder.position, false);
            playFlag = true;
            break;
        }
        if (!playFlag) {
            stopVideo();
        }
    }

    /**
     * 页面可见性变化时控制播放
     */
    @Override
    public void onUserVisibilityChanged(boolean isVisibleToUser) {
        visibleToUser = isVisibleToUser;
        if (visibleToUser) {
            postTabFlag(scrollOffset >= HBottomNavigationView.itemWidth);
            playVisibleVideo();
        } else {
            pauseVideo();
        }
    }

    /**
     * 播放器播放
     */
    public void playVideo(int position, boolean isClick) {
        if (videoView == null) initVideoPlayer();
        if (playingPosition == position) return;
        if (playingPosition != -1) stopVideo();
        if (!isClick && !UserInfoUtils.isPlayAllowed(getContext())) return;
        VideoViewManager.instance().setPlayOnMobileNetwork(true);
        //设置播放地址
        videoView.setUrl(articles.get(position).getVideoFilePath());
        titleView.setTitle(articles.get(position).getTitle());
        //滚动出去了
        View itemView = layoutManager.findViewByPosition(position + wrapperAdapter.getHeaderCount());
        if (itemView == null) return;
        ImageView completeViewImg = completeView.findViewById(R.id.complete_cover_iv);
        // The completion screen shows the article's first file name as its cover, or an empty URL
        // when the article has none.
        String url = articles.get(position).getFileNames() != null && !articles.get(position).getFileNames().isEmpty() ? articles.get(position).getFileNames().get(0) : "";
        ImageLoadUtils.loadDefaultSize(getContext(), url, completeViewImg, R.color.text_color_f5f6f7);
        if (!(itemView.getTag() instanceof ChannelPageAdapter.VideoViewHolder)) return;
        ChannelPageAdapter.VideoViewHolder holder = (ChannelPageAdapter.VideoViewHolder) itemView.getTag();
        videoController.addControlComponent(holder.prepareView, true);
        // A view can have only one parent, so the player is detached from the previous item before
        // being inserted at index 0 of this item's container.
        PlayerUtils.removeFromParent(videoView);
        holder.container.addView(videoView, 0);
        VideoViewManager.instance().add(videoView, "tag_video_focus");
        //视频播放
        videoView.start();
        // A tap always plays with sound. For autoplay, when the library's network type equals 3,
        // the mute choice stored on the player under tag_video_mute is reused, defaulting to muted
        // when none was stored.
        if (isClick) {
            videoView.setMute(false);
        } else if (com.dueeeke.videoplayer.util.PlayerUtils.getNetworkType(getContext()) == 3) {
            Object tag = videoView.getTag(R.id.tag_video_mute);
            if (tag == null) {
                videoView.setMute(true);
            } else {
                boolean isMute = (boolean) tag;
                videoView.setMute(isMute);
            }
        }
        playingPosition = position;
    }

    @Override
    public void lazyLoad() {
        if (getArguments() != null) {
            channelId = getArguments().getInt("channelId");
            if (viewCreated) {
                loadFocusAuthors();
            } else {
                pendingLoad = true;
            }
        }
    }
}
