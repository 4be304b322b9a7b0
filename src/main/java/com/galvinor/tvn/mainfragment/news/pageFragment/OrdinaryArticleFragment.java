/*
 * Shows a paged news list in a pull-to-refresh RecyclerView and plays the first fully visible
 * video item in one shared VideoView that moves between rows. lazyLoad reads classId and channelId
 * from the arguments and either loads page 1 now or sets loadPending so initView loads it once the
 * views exist. A refresh replaces the list, and a load-more appends to it. Scroll-idle, resume,
 * parent visibility and user visibility changes all go through autoPlayVisibleVideo, which calls
 * playVideo or releaseVideo. The accumulated scroll offset posts tab-flag events on EventBus, and
 * a top-click event scrolls back to the top and refreshes.
 */
package com.galvinor.tvn.mainfragment.news.pageFragment;

import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net.ApiServiceFactory;
import app.callback2.OnFlagListener;
import app.callback2.OnPanelListener;
import app.callback2.OnVoidListener;
import app.util.ImageLoadUtils;
import app.util.PlayerUtils;
import app.util.ToastUtils;
import app.util.UserInfoUtils;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videocontroller.component.TitleView;
import com.dueeeke.videoplayer.player.VideoView;
import com.galvinor.tvn.MainActivity;
import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.ChannelPageAdapter;
import com.galvinor.tvn.base.BaseLazyFragment;
import com.galvinor.tvn.bean.ArticleListBean;
import com.galvinor.tvn.bean.MessageEvent;
import com.galvinor.tvn.component.ChannelPageListItemDecoration;
import com.galvinor.tvn.component.EndlessRecyclerOnScrollListener;
import com.galvinor.tvn.component.videoUi.ControlView;
import com.galvinor.tvn.component.videoUi.GalvinorStandardVideoController;
import com.galvinor.tvn.component.videoUi.VideoCompleteView;
import com.galvinor.tvn.component.videoUi.VideoErrorView;
import com.galvinor.tvn.mainfragment.NewsFragment;
import com.galvinor.tvn.widget.HBottomNavigationView;
import com.galvinor.tvn.widget.StatusView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import com.dueeeke.videoplayer.player.VideoViewManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class OrdinaryArticleFragment extends BaseLazyFragment {

    RecyclerView recyclerView;
    RefreshLayout refreshLayout;
    /**
     * This list is shared with the adapter, so every change to it is followed by the matching
     * notifyItemRange call.
     */
    private List<ArticleListBean.ResponseDataBean.ListBean> articles = new ArrayList<>();
    private int channelId;
    private int classId;
    /**
     * Sum of every dy seen by onScrolled; it is set back to 0 only when the top-click event
     * scrolls to the top.
     */
    private int scrollOffset; //垂直滑动的距离
    private ChannelPageAdapter adapter;
    private LinearLayoutManager layoutManager; //recyclerView的manager
    /**
     * Next page for load-more to request. A successful non-empty refresh sets it to 2, and each
     * non-empty load-more adds 1.
     */
    private int page = 1; //当前页码
    private final int pageSize = 15;// 每一页数据的size
    /**
     * Set by lazyLoad when it runs before initView; initView checks it and starts the first
     * refresh.
     */
    private boolean loadPending = false; //判断是否有等待生效的加载操作
    private EndlessRecyclerOnScrollListener scrollListener; //上拉加载的滑动监听器
    private OnFlagListener visibilityListener; //父页面的可见状态监听
    private boolean userVisible; //用户对于该页的可见状态

    private StatusView statusView;

    private GalvinorStandardVideoController videoController;
    private VideoView videoView;

    /**
     * -1 means no row holds the player. playVideo sets it only after the player has been attached
     * to a VideoViewHolder.
     */
    private int playingPosition = -1; // 当前正在播放的 item 位置
    private int previousPosition = playingPosition; // 上一次播放的 item 位置

    // view
    private VideoErrorView errorView;
    private VideoCompleteView completeView;
    private TitleView titleView;

    /**
     * loadArticles returns early while this is true. onComplete sets it to true, and onResult and
     * onError set it to false.
     */
    private boolean loading = false;

    @Override
    public void onDestroy() {
        // The cast assumes the parent is a NewsFragment. This removes the listener that initView
        // added to it.
        if (getParentFragment() != null) {
            ((NewsFragment) getParentFragment()).removeListener(visibilityListener);
        }
        super.onDestroy();
        // Pairs with the register call at the end of initView.
        EventBus.getDefault().unregister(this);
        if (videoView != null) {
            releaseVideo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing the player here resets playingPosition, so onResume can start the visible item
        // again.
        stopVideo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(MessageEvent event) {
        // Only the page the user currently sees reacts, so sibling pages in the same parent do not
        // all refresh.
        if ("tab_news_re_top_click".equals(event.getMessage()) && userVisible) {
            layoutManager.scrollToPositionWithOffset(0, 0);
            scrollOffset = 0;
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // playVisibleVideo does nothing unless tab 0 is selected and this page is visible.
        playVisibleVideo();
    }

    private void stopVideo() {
        // If no video has ever been played, the player does not exist yet and there is nothing to
        // release.
        if (videoView == null) return;
        releaseVideo();
    }

    private void playVisibleVideo() {
        if (MainActivity.currentTabIndex != 0) return;
        if (!userVisible) return;
        autoPlayVisibleVideo(recyclerView);
    }

    /**
     * 请求新闻列表
     *
     * @param isRefresh 当前是否是刷新请求, true 为刷新, false 为加载
     */
    private void loadArticles(boolean isRefresh) {
        if (loading) return;
        // This local value shadows the field. A refresh always asks for page 1. For example, after
        // a refresh the field is 2, so the next load-more requests page 2 and then moves the field
        // to 3.
        int page = !isRefresh ? this.page : 1;
        ApiServiceFactory.getInstance().getArticleApi().getArticleList(UserInfoUtils.getUserIdString(), channelId, classId, 0, page, pageSize, new ResultCallback<ArticleListBean>() {
            @Override
            public void onResult(ArticleListBean newsList, Object object) {
                // The response can arrive after the views are gone. In that case no view is
                // touched, but the loading flag is still reset below.
                if (viewCreated) {
                    statusView.setVisibility(View.GONE);
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                    }
                    // Only code 1001 takes the list-handling branch. Any other code ends a pending
                    // load-more and shows the server's message.
                    if (newsList.getResponseCode() == 1001) {
                        // An empty or null list on a refresh leaves the current items in place. On
                        // a load-more it is passed to the refresh layout through finishLoadMoreWithNoMoreData(), and the page
                        // number does not advance.
                        if (newsList.getResponseData().getList() == null || newsList.getResponseData().getList().size() == 0) {
                            if (!isRefresh) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            if (isRefresh) {
                                scrollListener.resetState(0, true);
                                // The old size is read before clear() so the removal notice covers
                                // the rows the adapter still shows.
                                int originSize = articles.size();
                                articles.clear();
                                OrdinaryArticleFragment.this.page = 2;
                                // The removal is notified before the new items are added, so the
                                // adapter never sees a count that mismatches the list.
                                adapter.notifyItemRangeRemoved(0, originSize);
                                articles.addAll(newsList.getResponseData().getList());
                                adapter.notifyItemRangeInserted(0, newsList.getResponseData().getList().size());
                                // 数据等待渲染完成后再设置播放
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        autoPlayVisibleVideo(recyclerView);
                                    }
                                }, 100);
                            } else {
                                refreshLayout.finishLoadMore();
                                // The page number advances only when a load-more actually returned
                                // items.
                                OrdinaryArticleFragment.this.page++;
                                int oldSize = articles.size();
                                articles.addAll(newsList.getResponseData().getList());
                                adapter.notifyItemRangeInserted(oldSize, newsList.getResponseData().getList().size());
                            }
                        }
                    } else {
                        if (!isRefresh) {
                            refreshLayout.finishLoadMore();
                        }
                        ToastUtils.showMessage(newsList.getResponseMessage());
                    }
                }
                loading = false;
            }

            @Override
            public void onError(ErrorInfo error, Object object) {
                // A failed refresh swaps the status view to its network-error state, which the
                // user can tap to retry. A failed load-more only stops the footer.
                if (viewCreated) {
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                        statusView.setType(StatusView.StatusTypeEnum.NET_ERROR);
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                }
                loading = false;
            }

            @Override
            public void onComplete(Object tmp) {
                loading = true;
            }
        });
    }

    /**
     * 向底部导航栏发送新闻标签的状态消息
     */
    private void notifyTabFlag(boolean flag) {
        MessageEvent message = new MessageEvent("tab_flag_news");
        // The boolean is sent as 1 or 0 in the event's flag value.
        message.setFlagValue(flag ? 1 : 0);
        EventBus.getDefault().post(message);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ordinary, container, false);
    }

    @Override
    public void initView(View view) {
        refreshLayout = view.findViewById(R.id.fragment_ordinary_refresh_layout);
        recyclerView = view.findViewById(R.id.fragment_ordinary_recyclerview);
        statusView = view.findViewById(R.id.fragment_ordinary_status_view);
        // The loading state stays visible until the first successful response hides the status
        // view.
        statusView.setType(StatusView.StatusTypeEnum.LOADING);
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets the same list instance that loadArticles changes.
        adapter = new ChannelPageAdapter(getContext(), articles);
        adapter.setShowPlatform(true);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new ChannelPageListItemDecoration(getContext(), LinearLayoutManager.VERTICAL, (float) 0.3));
        adapter.setActionListener(new OnPanelListener.NoOpPanelListener() {
            @Override
            public void onPageChanged(int pos) {
                adapter.notifyItemChanged(pos);
            }
        });

        adapter.setVideoListener(new ChannelPageAdapter.OnItemPlayListener() {
            @Override
            public void onItemPlay(int position) {
                // A tap passes true, which skips the network permission check and unmutes the
                // player in playVideo.
                playVideo(position, true);
            }
        });

        // While the list is shorter than the screen, the refresh layout will not start a
        // load-more.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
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
        statusView.setOnStatusViewClickListener(new OnVoidListener() {
            @Override
            public void onAction() {
                // autoRefresh ends up in onRefresh below, so a tap on the status view retries with
                // loadArticles(true).
                refreshLayout.autoRefresh();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Autoplay runs only when scrolling stops, not on every frame.
                    autoPlayVisibleVideo(recyclerView);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int originOffset = scrollOffset;
                scrollOffset += dy;
                //判断当滑动距离达到底部导航条的宽度时即发送消息
                if (Math.abs(originOffset) < HBottomNavigationView.itemWidth &&
                        Math.abs(scrollOffset) >= HBottomNavigationView.itemWidth) {
                    notifyTabFlag(true);
                } else if (Math.abs(originOffset) >= HBottomNavigationView.itemWidth &&
                        Math.abs(scrollOffset) < HBottomNavigationView.itemWidth) {
                    notifyTabFlag(false);
                }
            }
        });

        //上拉加载
        scrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // With no items there is nothing to page after, so the request is skipped.
                if (layoutManager.getItemCount() <= 0) {
                    return;
                }
                loadArticles(false);
            }
        };
        recyclerView.addOnScrollListener(scrollListener);

        visibilityListener = new OnFlagListener() {
            @Override
            public void onFlag(boolean hidden) {
                // The parent reports its own hidden state here: hiding stops playback and showing
                // tries autoplay again.
                if (hidden) {
                    stopVideo();
                } else {
                    playVisibleVideo();
                }
            }
        };
        if (getParentFragment() != null) {
            ((NewsFragment) getParentFragment()).addListener(visibilityListener);
        }
        EventBus.getDefault().register(this);

        // Handles the case where lazyLoad ran before the views existed.
        if (loadPending) {
            loadArticles(true);
        }
    }

    public void releaseVideo() {
        if (this.videoView == null) return;
        // The player is released before fullscreen is left and before the activity is put back
        // into portrait.
        this.videoView.release();
        if (this.videoView.isFullScreen()) {
            this.videoView.stopFullScreen();
        }

        if (getActivity() != null && getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Resetting this keeps the same-position check in playVideo from skipping the next start
        // of that row.
        playingPosition = -1;
    }

    public void initVideoPlayer() {
        //初始化播放器
        videoView = new VideoView(getContext());
        //监听播放状态的监听
        videoView.setOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                // 0: 空闲状态
                if (playState == 0) {
                    // When the player returns to idle, it is taken out of its row and no row
                    // counts as playing, so autoplay can pick a row again.
                    PlayerUtils.removeFromParent(videoView);
                    previousPosition = playingPosition;
                    playingPosition = -1;
                }
            }
        });

        // view 初始化
        videoController = new GalvinorStandardVideoController(getActivity());
        // Controls hide 1000 ms after they are shown.
        videoController.setDismissTimeout(1000);
        errorView = new VideoErrorView(getActivity());
        videoController.addControlComponent(errorView);
        completeView = new VideoCompleteView(getActivity());
        videoController.addControlComponent(completeView);
        titleView = new TitleView(getActivity());
        videoController.addControlComponent(titleView);
        ControlView controlView = new ControlView(getActivity());
        controlView.setVolumeVisible(false); //非静音播放，无须显示声音控制按钮
        videoController.addControlComponent(controlView);
        videoController.addControlComponent(new GestureView(getActivity()));
        // Turning the device does not rotate into fullscreen, which keeps releaseVideo's portrait
        // reset consistent.
        videoController.setEnableOrientation(false);
        //设置控制器
        videoView.setVideoController(videoController);
    }

    // 自动播放可视的列表
    private void autoPlayVisibleVideo(RecyclerView view) {
        if (view == null) return;
        boolean foundPlayableChild = false;
        int childCount = view.getChildCount();
        // 遍历列表子元素
        for (int index = 0; index < childCount; index++) {
            View v = view.getChildAt(index);
            if (v != null && v.getTag() instanceof ChannelPageAdapter.VideoViewHolder) {
                ChannelPageAdapter.VideoViewHolder holder = (ChannelPageAdapter.VideoViewHolder) v.getTag();
                Rect rect = new Rect();
                // getLocalVisibleRect gives the unclipped part of the container in its own
                // coordinates.
                holder.container.getLocalVisibleRect(rect);
                int height = holder.container.getHeight();

                // 判断是否为播放条件的 holder, 此处要求完全可见
                boolean isVisible = (rect.top == 0 && rect.bottom == height);
                if (isVisible) {
                    // 该 view 为可播放视频 view
                    playVideo(holder.position, false);
                    foundPlayableChild = true;
                    break;
                }
            }
        }

        // When no video row is fully visible, any current playback is stopped.
        if (!foundPlayableChild) {
            // 未播放子 view
            releaseVideo();
        }
    }

    /**
     * 将该页面标识为需要在页面显示后再进行初始化数据的加载.
     */
    @Override
    public void lazyLoad() {
        // Without arguments nothing is loaded and loadPending stays false.
        if (getArguments() != null) {
            classId = getArguments().getInt("classId");
            channelId = getArguments().getInt("channelId");
            // classId 不为 0, 则 channelId 设置为 0
            if (classId != 0) {
                channelId = 0;
            }
            // viewCreated decides whether the refresh can start now or must wait for initView.
            if (viewCreated) {
                loadArticles(true);
            } else {
                loadPending = true;
            }
        }
    }

    @Override
    public void onUserVisibilityChanged(boolean isVisibleToUser) {
        // This value gates playVisibleVideo and the top-click handler.
        userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            // Restores this page's tab flag from its own scroll offset when it becomes visible
            // again.
            notifyTabFlag(scrollOffset >= HBottomNavigationView.itemWidth);
            playVisibleVideo();
        } else {
            stopVideo();
        }
    }


    /**
     * 播放 视频
     *
     * @param position    视频位置
     * @param unignoreNet 无视为网络环境
     */
    public void playVideo(int position, boolean unignoreNet) {
        if (this.videoView == null) {
            initVideoPlayer();
        }

        // Autoplay fires on every scroll-idle, so a row that is already playing is left running.
        if (this.playingPosition == position) {
            // 已经播放了该视频
            return;
        }

        // Only one row can hold the player, so the other row is released before switching.
        if (this.playingPosition != -1) {
            // 已经播放了其他视频, 释放其他视频
            releaseVideo();
        }

        // When this returns, a previous video may already have been released and playingPosition
        // is -1, so nothing plays.
        if (!unignoreNet && !UserInfoUtils.isPlayAllowed(getContext())) {//不允许非wifi播放
            return;
        }

        VideoViewManager.instance().setPlayOnMobileNetwork(true);
        // set url
        this.videoView.setUrl(articles.get(position).getVideoFilePath());
        titleView.setTitle(articles.get(position).getTitle());

        // 获取原始的 view
        View v = layoutManager.findViewByPosition(position);
        if (v == null) return;

        //imageview cover
        ImageView coverView = completeView.findViewById(R.id.complete_cover_iv);
        // The completion cover uses the first entry of getFileNames, or an empty string when that
        // list is null or empty.
        String url = "";
        if (!(articles.get(position).getFileNames() == null || articles.get(position).getFileNames().isEmpty())) {
            url = articles.get(position).getFileNames().get(0);
        }
        ImageLoadUtils.loadDefaultSize(getContext(), url, coverView, R.color.text_color_f5f6f7);

        // 获取 holder
        Object tag = null;
        tag = v.getTag();
        if (tag instanceof ChannelPageAdapter.VideoViewHolder) {
            ChannelPageAdapter.VideoViewHolder holder = (ChannelPageAdapter.VideoViewHolder) tag;
            // 关联预播放 view
            videoController.addControlComponent(holder.prepareView, true);

            // remove old view
            PlayerUtils.removeFromParent(this.videoView);
            // add new view
            holder.container.addView(this.videoView, 0);

            //保存播放信息
            VideoViewManager.instance().add(this.videoView, "tag_video_ordinary");
            //开始播放
            this.videoView.start();

            // Playback the user tapped is always unmuted. On autoplay over the network type
            // checked below, a saved mute tag is applied, or the player is muted by default. On
            // any other network the mute state is left as it was.
            if (unignoreNet) {
                this.videoView.setMute(false);
            } else {
                // 3: wifi 网络
                if (com.dueeeke.videoplayer.util.PlayerUtils.getNetworkType(getContext()) == 3) {
                    Object muteTag = this.videoView.getTag(R.id.tag_video_mute);
                    if (muteTag == null) {
                        this.videoView.setMute(true);
                    } else {
                        boolean isMute = (boolean) muteTag;
                        this.videoView.setMute(isMute);
                    }
                }
            }

            // 保存播放位置
            this.playingPosition = position;
        }
    }
}
