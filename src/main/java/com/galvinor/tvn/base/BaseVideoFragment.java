/*
 * Lazily loaded fragment that lists videos in a RecyclerView inside a refresh layout. One shared
 * VideoView is moved into whichever row is playing. Subclasses supply the data through
 * requestData, loadData and the item binders, plus each row's URL, title and cover. lazyLoad
 * triggers the first refresh, deferred through pendingRefresh until initView if the view does not
 * exist yet. currentPosition holds the playing row or -1, and resumePosition holds the row to
 * restart when the fragment resumes.
 */
package com.galvinor.tvn.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videocontroller.component.TitleView;
import com.dueeeke.videoplayer.player.VideoView;
import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.VideoAdapter;
import com.galvinor.tvn.component.videoUi.ControlView;
import com.galvinor.tvn.component.videoUi.GalvinorStandardVideoController;
import com.galvinor.tvn.component.videoUi.VideoCompleteView;
import com.galvinor.tvn.component.videoUi.VideoErrorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.util.ImageLoadUtils;
import app.util.Logger;
import app.util.PlayerUtils;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public abstract class BaseVideoFragment<T> extends BaseLazyFragment {
    public String logTag = "BaseVideoFragment";
    public int currentPosition = -1;
    /**
     * Field initializers run in order, so this also starts at -1.
     */
    public int resumePosition = currentPosition;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public VideoView videoView;
    public ViewStub viewStub;
    public GalvinorStandardVideoController videoController;
    public VideoErrorView errorView;
    public VideoCompleteView completeView;
    public VideoAdapter<T> adapter;
    public LinearLayoutManager layoutManager;
    public TitleView titleView;
    public List<T> dataList = new ArrayList<>();
    /**
     * Set when lazyLoad runs before initView, which then starts the refresh itself.
     */
    public boolean pendingRefresh;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_base, container, false);
    }

    @Override
    public void initView(View inflatedView) {
        refreshLayout = inflatedView.findViewById(R.id.fragment_video_base_refresh_layout);
        recyclerView = inflatedView.findViewById(R.id.fragment_video_base_recyclerView);
        viewStub = inflatedView.findViewById(R.id.fragment_video_base_view_stub);
        // Load more is not offered while the list does not fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new VideoAdapter<>(dataList);
        recyclerView.setAdapter(adapter);
        initVideoView();
        initListeners();
        // bindViews runs after the list, the player and the listeners are set up, so subclasses
        // can use all of them.
        bindViews(inflatedView);
        // Covers the case where lazyLoad has already run before the view existed.
        if (pendingRefresh) {
            refreshLayout.autoRefresh();
        }
    }

    public abstract void bindViews(View inflatedView);

    public VideoViewManager getPlayerManager() {
        return VideoViewManager.instance();
    }

    private void initListeners() {
        adapter.setBindListener(new VideoAdapter.OnBindListener<T>() {
            @Override
            public void onBind(VideoAdapter.VideoHolder holder, T data, int position) {
                onBindItem(holder, data, position);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load more calls requestData(false) and a pull refresh calls requestData(true).
                requestData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestData(true);
            }
        });
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // Each row layout is expected to hold this container; the player is always added
                // at index 0, so that child is the one checked.
                FrameLayout playerContainer = view.findViewById(R.id.item_list_video_player_container);
                View v = playerContainer.getChildAt(0);
                // A player in fullscreen keeps playing when its row scrolls off.
                if (v != null && v == videoView && !videoView.isFullScreen()) {
                    stopPlay();
                }
            }
        });
        adapter.setItemClickListener(new VideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Logger.info("视频被点击--->" + position);
                // Before starting, playback on mobile networks is enabled on the shared
                // VideoViewManager.
                VideoViewManager.instance().setPlayOnMobileNetwork(true);
                startPlay(position);
            }
        });
    }

    public abstract void requestData(boolean isLoadMore);

    public abstract void onBindItem(VideoAdapter.VideoHolder viewHolder, T data, int position);

    public void initVideoView() {
        videoView = new VideoView<>(getContext());
        videoView.setOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                // 0：播放器空闲
                if (playState == 0) {
                    // On idle the player leaves its row, and the playing position is kept in
                    // resumePosition before being cleared.
                    PlayerUtils.removeFromParent(videoView);
                    resumePosition = currentPosition;
                    currentPosition = -1;
                }
            }
        });
        // The controller components are added once here; each row's prepareView is added later, in
        // startPlay.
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

    public abstract String getPlayUrl(int position);

    public abstract String getTitle(int position);

    public abstract String getCoverUrl(int position);

    public void startPlay(int position) {
        // Tapping the row that is already playing does nothing; any other playing row is released
        // first.
        if (currentPosition == position) {
            return;
        } else if (currentPosition != -1) {
            stopPlay();
        }
        videoView.setUrl(getPlayUrl(position));
        titleView.setTitle(getTitle(position));
        View itemView = layoutManager.findViewByPosition(position);
        // A row that is not laid out has no view, so playback does not start and currentPosition
        // stays -1, though URL and title are already set.
        if (itemView == null) {
            return;
        }
        ImageView coverImageView = completeView.findViewById(R.id.complete_cover_iv);
        ImageLoadUtils.loadDefaultSize(getContext(), getCoverUrl(position), coverImageView, R.color.text_color_f5f6f7);
        // The row's holder is read from the item view's tag, so the adapter has to store it there.
        VideoAdapter.VideoHolder viewHolder = (VideoAdapter.VideoHolder) itemView.getTag();
        videoController.addControlComponent(viewHolder.prepareView, true);
        // The single VideoView can have only one parent, so it is detached from the previous row;
        // index 0 places it beneath the row's other children.
        PlayerUtils.removeFromParent(videoView);
        viewHolder.playerContainer.addView(videoView, 0);
        // Registered in VideoViewManager under one shared tag.
        getPlayerManager().add(videoView, "tag_list_video");
        videoView.start();
        currentPosition = position;
    }

    public void stopPlay() {
        // Release comes first; after that fullscreen is left and the activity is set back to
        // portrait if it was rotated.
        videoView.release();
        if (videoView.isFullScreen()) {
            videoView.stopFullScreen();
        }
        if (getActivity() != null && getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        currentPosition = -1;
    }

    public void resumePlay() {
        // resumePosition stays -1 until the player first reaches its idle state after playback.
        if (resumePosition == -1) {
            return;
        }
        startPlay(resumePosition);
    }

    @Override
    public void onPause() {
        Logger.debug(logTag, "onPause");
        super.onPause();
        // Leaving the page releases the player entirely, not just pauses it.
        pausePlay();
    }

    public void pausePlay() {
        stopPlay();
    }

    @Override
    public void onResume() {
        Logger.debug(logTag, "onResume");
        super.onResume();
        // Only a fragment that is marked visible restarts playback, from resumePosition.
        if (getUserVisibleHint()) {
            resumePlay();
        }
    }

    @Override
    public void lazyLoad() {
        // loadData receives the fragment's arguments before the first refresh is started.
        Bundle args = getArguments();
        loadData(args);
        if (viewCreated) {
            refreshLayout.autoRefresh();
        } else {
            pendingRefresh = true;
        }

    }

    public abstract void loadData(Bundle args);
}
