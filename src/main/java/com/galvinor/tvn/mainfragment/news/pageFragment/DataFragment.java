/*
 * A lazily loaded news page with three parts: a horizontal hot-rank strip, a three-column shortcut
 * grid, and a paged article feed whose video items play inline in one shared VideoView. A refresh
 * requests the rank data and page 1 of the feed. A load-more requests the page held in `page`, and
 * the `loading` flag stops a new request from starting while one is marked as running. When
 * scrolling settles, the first fully visible video item is played, or the player is released if
 * none is. The running vertical scroll offset posts a "tab_flag_news" event each time it crosses
 * HBottomNavigationView.itemWidth. Visibility changes, pause/resume, the parent's flag listener
 * and a re-top click event stop playback, re-check it or trigger a refresh, and playingIndex
 * records which adapter position holds the player, with -1 meaning none.
 */
package com.galvinor.tvn.mainfragment.news.pageFragment;

import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videocontroller.component.TitleView;
import com.dueeeke.videoplayer.player.VideoView;
import com.galvinor.tvn.MainActivity;
import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.ChannelPageAdapter;
import com.galvinor.tvn.adapter.DataHotAdapter;
import com.galvinor.tvn.adapter.DataMenuAdapter;
import com.galvinor.tvn.base.BaseLazyFragment;
import com.galvinor.tvn.bean.ArticleListBean;
import com.galvinor.tvn.bean.DataRankBean;
import com.galvinor.tvn.bean.MessageEvent;
import com.galvinor.tvn.component.ChannelPageListItemDecoration;
import com.galvinor.tvn.component.EndlessRecyclerOnScrollListener;
import com.galvinor.tvn.component.ListItemDecoration;
import com.galvinor.tvn.component.videoUi.ControlView;
import com.galvinor.tvn.component.videoUi.GalvinorStandardVideoController;
import com.galvinor.tvn.component.videoUi.VideoCompleteView;
import com.galvinor.tvn.component.videoUi.VideoErrorView;
import com.galvinor.tvn.mainfragment.NewsFragment;
import com.galvinor.tvn.widget.HBottomNavigationView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import com.dueeeke.videoplayer.player.VideoViewManager;
import app.net.ApiServiceFactory;
import app.callback2.OnPanelListener;
import app.callback2.OnFlagListener;
import app.util.UserInfoUtils;
import app.util.DensityUtil;
import app.util.ToastUtils;
import app.util.ImageLoadUtils;
import app.util.PlayerUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class DataFragment extends BaseLazyFragment {
    private RecyclerView hotRecyclerView;
    private DataHotAdapter hotAdapter;
    /**
     * 快捷入口
     */
    private RecyclerView menuRecyclerView;
    private DataMenuAdapter menuAdapter;
    /**
     * 资讯流
     */
    private SmartRefreshLayout refreshLayout;
    private RecyclerView listRecyclerView;

    private ChannelPageAdapter listAdapter;
    private EndlessRecyclerOnScrollListener loadMoreListener;
    private LinearLayoutManager listLayoutManager;

    /**
     * The same list instance is handed to ChannelPageAdapter in initView, so every change made
     * here must be followed by the matching notify call for the adapter to stay consistent.
     */
    private List<ArticleListBean.ResponseDataBean.ListBean> items = new ArrayList<>();

    /**
     * Fills the hot strip and the shortcut tabs from one rank response, and only when the code is
     * 1001 and responseData is non-null. Errors and other codes are ignored, so whatever the
     * adapters already show stays on screen.
     */
    private void requestRankData() {
        ApiServiceFactory.getInstance().getArticleApi().getChannelSaleRank(new ResultCallback<DataRankBean>() {
            @Override
            public void onResult(DataRankBean data, Object token) {
                if (data.getResponseCode()==1001&&data.getResponseData()!=null){
                    hotAdapter.setData(data.getResponseData().getIndexUrl(),data.getResponseData().getDateStr(),data.getResponseData().getSaleRankList());
                    menuAdapter.setTabs(data.getResponseData().getTabs());
                }
            }

            @Override
            public void onError(ErrorInfo error, Object token) {

            }

            @Override
            public void onComplete(Object token) {

            }
        });
    }
    /**
     * Read from the fragment arguments in lazyLoad; a nonzero classId forces channelId to 0, so
     * the list request carries only one of the two filters.
     */
    private int classId;
    private int channelId;
    /**
     * Set when lazyLoad runs before the view exists; initView checks it at its end and performs
     * the deferred refresh.
     */
    private boolean pendingLoad;
    public VideoView videoView;
    private GalvinorStandardVideoController videoController;
    private VideoErrorView errorView;
    private VideoCompleteView completeView;
    private TitleView titleView;

    private boolean userVisible;
    /**
     * Adapter position whose container currently holds videoView, or -1; playVideo compares
     * against it to skip restarting the item that is already playing.
     */
    public int playingIndex = -1;
    /**
     * Starts at -1 and is updated only when the player reports state 0, which also clears
     * playingIndex.
     */
    public int lastPlayingIndex = playingIndex;

    private boolean loading = false;
    /**
     * Next page to request on load-more; a successful refresh sets it to 2 because page 1 was just
     * loaded, and each non-empty load-more increments it.
     */
    private int page = 1;
    private final int pageSize = 15;
    /**
     * Running sum of every vertical dy the feed has scrolled, reset to 0 only by the re-top event.
     */
    private int scrollOffset;
    private OnFlagListener flagListener;

    @Override
    public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container,
                           Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_data, container, false);
    }

    @Override
    public void initView(@NonNull View rootView) {
        hotRecyclerView = rootView.findViewById(R.id.fragment_data_hot_recyclerView);
        menuRecyclerView = rootView.findViewById(R.id.fragment_data_menu_recyclerView);
        refreshLayout = rootView.findViewById(R.id.fragment_data_refresh_layout);
        listRecyclerView = rootView.findViewById(R.id.fragment_data_recyclerview);

        LinearLayoutManager hotLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        hotRecyclerView.setLayoutManager(hotLayoutManager);
        hotAdapter = new DataHotAdapter(getContext());
        hotRecyclerView.setAdapter(hotAdapter);
        hotRecyclerView.addItemDecoration(new ListItemDecoration() {
            @Override
            public int getLeftOffset(int position) {
                // The first card gets a 20dp leading gap and the rest 10dp, so positions 0, 1 and
                // 2 get 20, 10 and 10 dp on their left.
                if (position==0){
                    return  DensityUtil.dp2px(getContext(),20);
                }
                return DensityUtil.dp2px(getContext(),10);
            }

            @Override
            public int getRightOffset(int position) {
                return 0;
            }

            @Override
            public int getTopOffset(int position) {
                return  0;
            }

            @Override
            public int getBottomOffset(int position) {
                return 0;
            }
        });

        // 快捷入口
        GridLayoutManager menuLayoutManager = new GridLayoutManager(getContext(), 3);
        menuRecyclerView.setLayoutManager(menuLayoutManager);
        menuAdapter = new DataMenuAdapter(getContext());
        menuRecyclerView.setAdapter(menuAdapter);
        menuRecyclerView.addItemDecoration(new ListItemDecoration() {
            @Override
            public int getLeftOffset(int position) {
                // The column is position % 3. Column 0 gets 20dp left and 0 right, column 1 gets
                // 10dp on each side, and column 2 gets 0 left and 20 right. This leaves 20dp at
                // both outer edges and a 10dp gap between neighbours; position 4, for example, has
                // remainder 1 and gets 10dp on both sides.
                int remainder = position % 3;
                if (remainder==0){
                    return DensityUtil.dp2px(getContext(),20);
                }
                if (remainder==1){
                    return DensityUtil.dp2px(getContext(),10);
                }
                return 0;
            }

            @Override
            public int getRightOffset(int position) {
                int remainder = position % 3;
                if (remainder==1){
                    return DensityUtil.dp2px(getContext(),10);
                }
                if (remainder==2){
                    return DensityUtil.dp2px(getContext(),20);
                }
                return 0;
            }

            @Override
            public int getTopOffset(int position) {
                return  0;
            }

            @Override
            public int getBottomOffset(int position) {
                return 0;
            }
        });

        // 资讯流
        listLayoutManager = new LinearLayoutManager(getContext());
        listRecyclerView.setLayoutManager(listLayoutManager);
        listAdapter = new ChannelPageAdapter(getContext(), items);
        listAdapter.setShowPlatform(true);
        listRecyclerView.setAdapter(listAdapter);
        listRecyclerView.addItemDecoration(new ChannelPageListItemDecoration(getContext(), 1, (float) 0.3));
        listAdapter.setActionListener(new OnPanelListener.NoOpPanelListener() {
            @Override
            public void onPageChanged(int position) {
                // Rebinds only the item whose inner page changed instead of the whole feed.
                listAdapter.notifyItemChanged(position);
            }
        });
        listAdapter.setVideoListener(new ChannelPageAdapter.OnItemPlayListener() {
            @Override
            public void onItemPlay(int position) {
                // A tap counts as manual playback, which skips the isPlayAllowed check and unmutes
                // the player in playVideo.
                playVideo(position, true);
            }
        });

        // Pull-up loading stays off while the items do not fill the screen; the endless scroll
        // listener below also starts load-more.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(true);
            }
        });

        listRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Autoplay is evaluated only once scrolling has stopped, not on every scroll
                // frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkVisibleVideo(recyclerView);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only threshold crossings post an event. With itemWidth 200, going from 150 to
                // 210 sends true, further scrolling sends nothing more, and coming back to 190
                // sends false.
                int previousOffset = scrollOffset;
                scrollOffset += dy;

                if (Math.abs(previousOffset) < HBottomNavigationView.itemWidth && Math.abs(scrollOffset) >= HBottomNavigationView.itemWidth) {
                    sendFlag(true);
                } else if (Math.abs(previousOffset) >= HBottomNavigationView.itemWidth && Math.abs(scrollOffset) < HBottomNavigationView.itemWidth) {
                    sendFlag(false);
                }
            }
        });
        // A second scroll listener that requests the next page near the list end; the item-count
        // guard keeps it from loading while the feed is still empty.
        loadMoreListener = new EndlessRecyclerOnScrollListener(listLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                if (listLayoutManager.getItemCount() <= 0) return;
                loadData(false);
            }
        };
        listRecyclerView.addOnScrollListener(loadMoreListener);

        // Parent NewsFragment signal: hidden releases the player, shown re-runs the autoplay check
        // for the currently visible item.
        flagListener = new OnFlagListener() {
            @Override
            public void onFlag(boolean hidden) {
                if (hidden) {
                    pauseVideo();
                } else {
                    checkAutoPlay();
                }
            }
        };
        // The parent is cast to NewsFragment, so this fragment must only be hosted under one; the
        // same listener is removed again in onDestroy.
        if (getParentFragment() != null) {
            ((NewsFragment) getParentFragment()).addListener(flagListener);
        }
        // Needed for onReceiveMessage; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        if (pendingLoad) {
            loadData(true);
        }
    }

    /**
     * Fully releases rather than pausing, so playback later restarts from the start through
     * checkAutoPlay.
     */
    private void pauseVideo() {
        if (videoView == null) {
            return;
        }
        releaseVideo();
    }

    @Override
    public void lazyLoad() {
        // Without arguments nothing is loaded. If the view already exists the refresh runs
        // immediately, otherwise it is deferred through pendingLoad.
        if (getArguments() != null) {
            classId = getArguments().getInt("classId");
            channelId = getArguments().getInt("channelId");
            if (classId != 0) {
                channelId = 0;
            }
            if (viewCreated) {
                loadData(true);
            } else {
                pendingLoad = true;
            }
        }
    }

    private void sendFlag(boolean flag) {
        // The parent side receives the boolean as 1 or 0 in the event's flag value.
        MessageEvent event = new MessageEvent("tab_flag_news");
        event.setFlagValue(flag ? 1 : 0);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onDestroy() {
        // Detaches from the parent and EventBus and releases any player, so no callback reaches
        // this fragment after it is destroyed.
        if (getParentFragment() != null) {
            ((NewsFragment) getParentFragment()).removeListener(flagListener);
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (videoView != null) {
            releaseVideo();
        }
    }

    @Override
    public void onUserVisibilityChanged(boolean isVisibleToUser) {
        this.userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            // On becoming visible the current threshold state is posted again so the shared tab
            // reflects this page's scroll position, then autoplay is re-checked.
            sendFlag(scrollOffset >= HBottomNavigationView.itemWidth);
            checkAutoPlay();
        } else {
            pauseVideo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseVideo();
    }

    @Override
    public void onResume() {
        super.onResume();
        checkAutoPlay();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(MessageEvent messageEvent) {
        // Acts only while this page is visible. Resetting scrollOffset makes later threshold
        // crossings measure from the top again, and autoRefresh ends in onRefresh, which calls
        // loadData(true).
        if ("tab_news_re_top_click".equals(messageEvent.getMessage()) && userVisible) {
            listLayoutManager.scrollToPositionWithOffset(0, 0);
            scrollOffset = 0;
            refreshLayout.autoRefresh();
        }
    }

    /**
     * A refresh also reloads the rank data and always asks for page 1; a load-more asks for the
     * stored page. Nothing is requested while loading is true.
     */
    private void loadData(boolean isRefresh) {
        if (loading) return;
        int request = page;
        if (isRefresh) {
            requestRankData();
            request = 1;
        }
        ApiServiceFactory.getInstance().getArticleApi().getArticleList(
                UserInfoUtils.getUserIdString(), channelId, classId, 0, request, pageSize,
                new ResultCallback<ArticleListBean>() {
                    @Override
                    public void onResult(ArticleListBean data, Object token) {
                        // The response can arrive after the view is gone, so the UI is touched
                        // only while viewCreated holds, but loading is cleared in every case.
                        if (viewCreated) {
                            if (isRefresh) {
                                refreshLayout.finishRefresh();
                            }
                            if (data.getResponseCode() == 1001) {
                                // An empty page on load-more marks the end of data; an empty page
                                // on refresh leaves the current items in place.
                                if (data.getResponseData().getList() == null || data.getResponseData().getList().size() == 0) {
                                    if (!isRefresh) {
                                        refreshLayout.finishLoadMoreWithNoMoreData();
                                    }
                                } else {
                                    if (isRefresh) {
                                        // Resets the endless listener for the new list, then
                                        // removes all old rows and inserts the new page with
                                        // separate notifications so adapter positions stay
                                        // consistent.
                                        loadMoreListener.resetState(0, true);
                                        int itemCount = items.size();
                                        items.clear();
                                        page = 2;
                                        listAdapter.notifyItemRangeRemoved(0, itemCount);
                                        items.addAll(data.getResponseData().getList());
                                        listAdapter.notifyItemRangeInserted(0, data.getResponseData().getList().size());
                                    } else {
                                        // Appends at the old size: with 15 items and 15 new ones,
                                        // rows 15 to 29 are inserted and page moves from 2 to 3.
                                        refreshLayout.finishLoadMore();
                                        page++;
                                        int position = items.size();
                                        items.addAll(data.getResponseData().getList());
                                        listAdapter.notifyItemRangeInserted(position, data.getResponseData().getList().size());
                                    }
                                }
                            } else {
                                // Any other response code ends a pending load-more and shows the
                                // server message.
                                if (!isRefresh) {
                                    refreshLayout.finishLoadMore();
                                }
                                ToastUtils.showMessage(data.getResponseMessage());
                            }
                        }
                        loading = false;
                    }

                    @Override
                    public void onError(ErrorInfo error, Object token) {
                        if (viewCreated) {
                            if (isRefresh) {
                                refreshLayout.finishRefresh();
                            } else {
                                refreshLayout.finishLoadMore();
                            }
                        }
                        loading = false;
                    }

                    // Marks a request as running so no second one is started meanwhile
                    @Override
                    public void onComplete(Object token) {
                        loading = true;
                    }
                });
    }

    public void initVideo() {
        videoView = new VideoView<>(getContext());
        // State 0 detaches the player from its item container and moves the current index into
        // lastPlayingIndex, leaving playingIndex at -1.
        videoView.setOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                if (playState == 0) {
                    PlayerUtils.removeFromParent(videoView);
                    lastPlayingIndex = playingIndex;
                    playingIndex = -1;
                }
            }
        });
        // Built once and reused for every item. The error, completion, title, control and gesture
        // layers are added here, and only the per-item prepare view is attached later in
        // playVideo.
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
        videoController.setEnableOrientation(false);
        videoView.setVideoController(videoController);
    }

    /**
     * Besides releasing the player, this leaves fullscreen and forces the activity back to
     * portrait, so a release during fullscreen playback restores the normal layout.
     */
    public void releaseVideo() {
        if (videoView == null) {
            return;
        }
        videoView.release();
        if (videoView.isFullScreen()) {
            videoView.stopFullScreen();
        }
        if (getActivity() != null && getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        playingIndex = -1;
    }

    /**
     * Scans only the currently attached children, identifying video rows by the VideoViewHolder
     * stored as the view tag. A row counts only when its container is fully shown: with height
     * 400, a visible rect of 0 to 400 plays and 0 to 380 is skipped. The first match wins; with
     * none, the player is released.
     */
    private void checkVisibleVideo(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        int childCount = recyclerView.getChildCount();
        boolean findVisible = false;
        for (int i = 0; i < childCount; i++) {
            View itemView = recyclerView.getChildAt(i);
            if (itemView != null) {
                Object tag = itemView.getTag();
                if (tag instanceof ChannelPageAdapter.VideoViewHolder) {
                    ChannelPageAdapter.VideoViewHolder holder = (ChannelPageAdapter.VideoViewHolder) tag;
                    Rect rect = new Rect();
                    holder.container.getLocalVisibleRect(rect);
                    int height = holder.container.getHeight();
                    if (rect.top == 0 && rect.bottom == height) {
                        playVideo(holder.position, false);
                        findVisible = true;
                        break;
                    }
                }
            }
        }
        if (!findVisible) {
            releaseVideo();
        }
    }

    /**
     * Autoplay is only allowed while the main tab index is 0 and this page is visible to the user.
     */
    private void checkAutoPlay() {
        if (MainActivity.currentTabIndex != 0) {
            return;
        }
        if (!userVisible) {
            return;
        }
        checkVisibleVideo(listRecyclerView);
    }


    /**
     * Creates the player on first use. Calling again for the already playing position does
     * nothing, so repeated idle checks do not restart it, and any other playing item is released
     * first.
     */
    public void playVideo(int position, boolean manual) {
        if (videoView == null) {
            initVideo();
        }
        if (playingIndex == position) {
            return;
        }
        if (playingIndex != -1) {
            releaseVideo();
        }

        // Automatic playback is subject to the user's play setting; manual taps are not.
        if (!manual && !UserInfoUtils.isPlayAllowed(getContext())) {
            return;
        }

        VideoViewManager.instance().setPlayOnMobileNetwork(true);
        videoView.setUrl(items.get(position).getVideoFilePath());
        titleView.setTitle(items.get(position).getTitle());
        // The URL and title are already set when the row turns out to have no laid-out view, in
        // which case playback does not start.
        View itemView = listLayoutManager.findViewByPosition(position);
        if (itemView == null) {
            return;
        }
        ImageView imageView = completeView.findViewById(R.id.complete_cover_iv);
        // The completion cover uses the item's first file name, or an empty string when it has
        // none.
        String coverUrl = "";
        if (items.get(position).getFileNames() != null && !items.get(position).getFileNames().isEmpty()) {
            coverUrl = items.get(position).getFileNames().get(0);
        }
        ImageLoadUtils.loadDefaultSize(getContext(), coverUrl, imageView, R.color.text_color_f5f6f7);
        Object tag = itemView.getTag();
        if (!(tag instanceof ChannelPageAdapter.VideoViewHolder)) {
            return;
        }
        ChannelPageAdapter.VideoViewHolder holder = (ChannelPageAdapter.VideoViewHolder) tag;
        videoController.addControlComponent(holder.prepareView, true);
        // The player is detached from any previous row before being inserted at index 0 of this
        // row's container.
        PlayerUtils.removeFromParent(videoView);
        holder.container.addView(videoView, 0);
        VideoViewManager.instance().add(videoView, "tag_video_data");

        videoView.start();
        // Manual playback always has sound. Automatic playback on network type 3 applies the mute
        // flag stored in the view's tag, muting when none is stored; on other network types the
        // mute state is left unchanged.
        if (manual) {
            videoView.setMute(false);
        } else {
            // On network type 3 the mute state stored on the view is applied
            if (com.dueeeke.videoplayer.util.PlayerUtils.getNetworkType(getContext()) == 3) {
                Object mute = videoView.getTag(R.id.tag_video_mute);
                if (mute == null) {
                    videoView.setMute(true);
                } else {
                    boolean series = (boolean) mute;
                    videoView.setMute(series);
                }
            }
        }
        // Recorded only after start, so the early returns above leave playingIndex at -1.
        playingIndex = position;
    }
}
