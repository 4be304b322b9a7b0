/*
 * Shows video search results in a list where one shared player is moved into whichever row is
 * tapped, and lets the user like, favorite, comment on or share each result. Pages of up to 15
 * results are requested by keyword from the article API and added through the adapter, and the
 * keyword is saved to search history when a response comes back with code 1001. initHotList builds
 * the player and its controller, and loadHotSearch wires row binding, play on tap and stop on
 * scroll. Both run from setupEmptyState, which also registers a login receiver that onDestroy
 * unregisters. For a logged-in user, like and favorite taps flip the item locally first and flip
 * it back if the request fails or returns another code.
 */
package com.galvinor.tvn.mainfragment.news.search;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback2.OnSimpleListener;
import app.net.ApiServiceFactory;
import app.imageviewer.SearchHistory;
import app.share.ShareDialog2;
import app.util.ClickUtils;
import app.util.ImageLoadUtils;
import app.util.PlayerUtils;
import app.util.TimeFormatter;
import app.util.ToastUtils;
import app.util.UserInfoUtils;

import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videocontroller.component.TitleView;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.VideoAdapter;
import com.galvinor.tvn.bean.VideoBean;
import com.galvinor.tvn.component.SearchVideoItemDecoration;
import com.galvinor.tvn.component.videoUi.ControlView;
import com.galvinor.tvn.component.videoUi.GalvinorStandardVideoController;
import com.galvinor.tvn.component.videoUi.VideoCompleteView;
import com.galvinor.tvn.component.videoUi.VideoErrorView;
import com.galvinor.tvn.login.LoginActivity;
import com.galvinor.tvn.mainfragment.news.NewsDetailActivity;
import com.galvinor.tvn.poster.NewsPosterActivity;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import network.packparam.MyJson;


public class VideoSearchFragment extends BaseSearchFragment<VideoBean.ResponseDataBean.ListBean> {

    /**
     * Adapter position of the row that currently hosts the player, or -1 when none; playVideo uses
     * it to ignore a second tap on the same row and to stop the previous row before switching.
     */
    public int playingPosition = -1;
    /**
     * Starts at -1 because it copies playingPosition's initial value, and is later set from
     * playingPosition when the player reports state 0.
     */
    public int lastPlayingPosition = playingPosition;
    /**
     * Single player instance created in initHotList and moved between row containers; stopPlayer
     * and the detach listener compare against this reference.
     */
    public VideoView videoView;
    public GalvinorStandardVideoController videoController;
    public VideoErrorView errorView;
    public VideoCompleteView completeView;
    public TitleView titleView;
    /**
     * Created on the first share and reused afterwards, with its text, link and image refreshed on
     * every share.
     */
    public ShareDialog2 shareDialog;
    /**
     * Article id remembered when a user who is not logged in taps comment, so loginReceiver can
     * open that article's comments after login.
     */
    public int commentArticleId;

    @NonNull
    @Override
    public SearchHistory createSearchSource() {
        return new SearchHistory("video");
    }

    @Override
    public void setupEmptyState() {
        recyclerView.addItemDecoration(new SearchVideoItemDecoration(getContext(), 8));
        // initHotList runs before loadHotSearch because the row callbacks wired there use
        // videoView, titleView and completeView, which it creates.
        initHotList();
        loadHotSearch();
        // Without a context the receiver is not registered, and onDestroy then skips unregistering
        // it as well.
        IntentFilter filter = new IntentFilter("user_login");
        if (getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(loginReceiver, filter);
        }
    }

    @Override
    public void loadData() {
        // Requests page pageIndex for the current keyword and user id; pageIndex is advanced only
        // inside the callback, after a non-empty page arrives.
        ApiServiceFactory.getInstance().getArticleApi().searchVideos(keyword, UserInfoUtils.getUserIdString(), pageIndex, 15, new ResultCallback<VideoBean>() {
            @Override
            public void onResult(VideoBean videoBean, Object o) {
                progressBar.setVisibility(View.GONE);
                refreshLayout.finishLoadMore();
                // Only code 1001 records the keyword and updates the list; any other code shows
                // the server message as a toast.
                if (videoBean.getResponseCode() == 1001) {
                    searchSource.add(keyword);
                    // Example: after pages 1 and 2 load, pageIndex is 3; an empty page 3 keeps the
                    // list and pageIndex, so the next load-more asks for page 3 again.
                    if (videoBean.getResponseData().getList() != null && !videoBean.getResponseData().getList().isEmpty()) {
                        // A first page replaces earlier results, so a new keyword or a reload
                        // after login does not append to old rows.
                        if (pageIndex == 1) {
                            dataList.clear();
                        }
                        ((VideoAdapter) adapter).addItems(videoBean.getResponseData().getList());
                        if (pageIndex == 1) {
                            recyclerView.smoothScrollToPosition(0);
                        }
                        noResultLayout.setVisibility(View.GONE);
                        pageIndex++;
                    } else {
                        // An empty first page clears old rows and shows the no-result layout; an
                        // empty later page changes nothing beyond ending the load-more.
                        if (pageIndex == 1) {
                            dataList.clear();
                            adapter.notifyDataSetChanged();
                            noResultLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    ToastUtils.show(videoBean.getResponseMessage());
                    // Code 11007 also swaps the no-result text for the search_sensitive_hint
                    // string and shows that layout.
                    if (videoBean.getResponseCode() == 11007) {
                        noResultText.setText(getString(R.string.search_sensitive_hint));
                        noResultLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object o) {
                onSearchError(errorInfo.getMessage());
            }

            @Override
            public void onComplete(Object o) {

            }
        });
    }

    @Override
    public int getDataCount() {
        // Returns 0 when dataList is null instead of throwing.
        return dataList == null ? 0 : dataList.size();
    }

    @NonNull
    @Override
    public RecyclerView.Adapter createAdapter() {
        return new VideoAdapter<>(dataList);
    }

    private void loadHotSearch() {
        // Watches rows leaving the window so the shared player is released when its row scrolls
        // off.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                FrameLayout playerContainer = view.findViewById(R.id.item_list_video_player_container);
                // playVideo inserts the player at index 0 of the container, so only that child is
                // checked; a player in full screen keeps playing.
                View v = playerContainer.getChildAt(0);
                if (v != null && v == videoView && !videoView.isFullScreen()) {
                    //列表滑动时，回收正在播放的视频
                    stopPlayer();
                }
            }
        });
        // The casts below rely on createAdapter returning a VideoAdapter; otherwise no listeners
        // are attached.
        if (adapter instanceof VideoAdapter) {
            ((VideoAdapter) adapter).setItemClickListener(new VideoAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    playVideo(position);
                }
            });
            ((VideoAdapter) adapter).setBindListener(new VideoAdapter.OnBindListener<VideoBean.ResponseDataBean.ListBean>() {
                @Override
                public void onBind(final VideoAdapter.VideoHolder holder, final VideoBean.ResponseDataBean.ListBean item, final int position) {
                    // The first file name is used as the cover; with none, the cover falls back to
                    // the plain color resource.
                    if (item.getFileNames() != null&&!item.getFileNames().isEmpty()) {
                        ImageLoadUtils.loadDefaultSize(getContext(), item.getFileNames().get(0), holder.thumb, R.color.text_color_f5f6f7);
                    } else {
                        holder.thumb.setImageResource(R.color.text_color_f5f6f7);
                    }
                    // A duration of 0 hides the time label rather than showing a zero duration.
                    if (item.getVideoTime() == 0) {
                        holder.totalTimeView.setVisibility(View.GONE);
                    } else {
                        holder.totalTimeView.setVisibility(View.VISIBLE);
                        holder.totalTimeView.setText(TimeFormatter.formatDuration(item.getVideoTime()));
                    }
                    if (!TextUtils.isEmpty(item.getTitle())) {
                        holder.titleView.setText(item.getTitle());
                    } else {
                        holder.titleView.setText("");
                    }
                    // The album row appears only when the video count is above 0, though its count
                    // text is set either way.
                    holder.albumContainer.setVisibility(item.getVideoCount() > 0 ? View.VISIBLE : View.GONE);
                    holder.albumCountText.setText(String.format("共%d个视频", item.getVideoCount()));
                    updateActionViews(item, 2, holder.collectIcon, holder.collectText);
                    holder.commentText.setText(item.getCommentCount() == 0 ? "评论" : String.valueOf(item.getCommentCount()));
                    updateActionViews(item, 1, holder.approvalIcon, holder.approvalText);
                    //新闻视频标题点击进入文章详情-视频文章
                    holder.titleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NewsDetailActivity.start(getContext(), item.getArticleId(), false);
                        }
                    });
                    //新闻视频多个集合视频
                    holder.albumContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NewsDetailActivity.startWithAlbumPopup(getContext(), item.getArticleId(), item.getAblumId());
                        }
                    });
                    // For a logged-in user the like is applied to the item and views before the
                    // request; for example, isThumbs 0 with a count of 5 becomes 1 and 6, and the
                    // animation plays only when liking.
                    holder.approvalLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //点赞
                            if (ClickUtils.isFastClick()) return;
                            if (UserInfoUtils.isLoggedIn()) {
                                if (item.getIsThumbs() == 1) {
                                    item.setIsThumbs(0);
                                    item.setThumbsCount(item.getThumbsCount() - 1);
                                } else {
                                    item.setIsThumbs(1);
                                    item.setThumbsCount(item.getThumbsCount() + 1);
                                    holder.startLottie();
                                }
                                updateActionViews(item, 1, holder.approvalIcon, holder.approvalText);
                            }
                            // Called whether or not the user is logged in; without login,
                            // requestAction opens the login screen instead of sending anything.
                            requestAction(1, item.getArticleId(), item, holder.approvalIcon, holder.approvalText);
                        }
                    });
                    holder.collectLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //收藏
                            if (ClickUtils.isFastClick()) return;
                            // Favorite only toggles the flag; there is no favorite count to
                            // adjust.
                            if (UserInfoUtils.isLoggedIn()) {
                                if (item.getIsFavorite() == 1) {
                                    item.setIsFavorite(0);
                                } else {
                                    item.setIsFavorite(1);
                                }
                                updateActionViews(item, 2, holder.collectIcon, holder.collectText);
                            }
                            requestAction(2, item.getArticleId(), item, holder.collectIcon, holder.collectText);
                        }
                    });
                    holder.commentLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //评论
                            if (UserInfoUtils.isLoggedIn()) {
                                NewsDetailActivity.start(getContext(), item.getArticleId(), true);
                            } else {
                                // The id is kept so loginReceiver can open this article once login
                                // completes with the matching entrance type.
                                commentArticleId = item.getArticleId();
                                LoginActivity.start(getContext(), false, "search_video_news_comment");
                            }
                        }
                    });
                    holder.shareLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //分享
                            //分享内容
                            shareContent(item.getShareInfo(), item.getArticleId());
                        }
                    });
                }
            });
        }
    }

    /**
     * 初始化列表的播放器
     */
    private void initHotList() {
        // Created once per fragment; every row shares this view and its controller.
        videoView = new VideoView(getContext());
        videoView.setOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                // On state 0 the player leaves its row, and the position moves into
                // lastPlayingPosition, leaving playingPosition at -1.
                if (playState == 0) {
                    PlayerUtils.removeViewFromParent(videoView);
                    lastPlayingPosition = playingPosition;
                    playingPosition = -1;
                }
            }
        });
        videoController = new GalvinorStandardVideoController(getActivity());
        videoController.setDismissTimeout(1000);
        errorView = new VideoErrorView(getActivity());
        // Components are added one by one: error, completion, title, controls without the bottom
        // progress, then gestures.
        videoController.addControlComponent(new IControlComponent[]{errorView});
        completeView = new VideoCompleteView(getActivity());
        videoController.addControlComponent(new IControlComponent[]{completeView});
        titleView = new TitleView(getActivity());
        videoController.addControlComponent(new IControlComponent[]{titleView});
        ControlView controlView = new ControlView(getActivity());
        controlView.showBottomProgress(false);
        videoController.addControlComponent(new IControlComponent[]{controlView});
        videoController.addControlComponent(new IControlComponent[]{new GestureView(getActivity())});
        videoController.setEnableOrientation(false); //不开启屏幕旋转，想开启的自己调用setEnableOrientation(true)
        videoView.setVideoController(videoController);
    }

    public BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //登录状态监听
            stopPlayer();
            // Reloading page 1 with the new user id replaces the list, so like and favorite flags
            // come from the server for this user.
            pageIndex = 1;
            loadData();
            // Only a login started from the comment button reopens an article, and only if an id
            // was recorded.
            if ("search_video_news_comment".equals(intent.getStringExtra("entranceType"))) {
                if (commentArticleId != 0) {
                    NewsDetailActivity.start(getContext(), commentArticleId, true);
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        // Releases the player before removing the receiver and handing off to the superclass.
        stopPlayer();
        if (getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(loginReceiver);
        }
        super.onDestroy();
    }

    /**
     * 释放播放器，退出全屏并恢复竖屏
     */
    private void stopPlayer() {
        // Release comes first; the full-screen exit and orientation reset then return the activity
        // to portrait.
        videoView.release();
        if (videoView.isFullScreen()) {
            videoView.stopFullScreen();
        }
        // Portrait is restored only when the orientation differs, so leaving full
        // screen always ends upright.
        if (getActivity() != null && getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Cleared here as well as in the state listener, so the next playVideo call on any row
        // starts fresh.
        playingPosition = -1;
    }

    /**
     * 播放或切换视频
     */
    public void playVideo(int position) {
        // Tapping the row that is already playing is ignored.
        if (playingPosition == position) return;
        if (playingPosition != -1) {
            stopPlayer();
        }
        // The URL and title are set before checking that the row is laid out; if
        // findViewByPosition returns null, the method returns without starting playback.
        videoView.setUrl(dataList.get(position).getVideoFilePath());
        titleView.setTitle(dataList.get(position).getTitle());
        View itemView = layoutManager.findViewByPosition(position);
        if (itemView == null) return;
        ImageView thumb = completeView.findViewById(R.id.complete_cover_iv);
        if (dataList.get(position).getFileNames() != null&&!dataList.get(position).getFileNames().isEmpty()) {
            ImageLoadUtils.loadDefaultSize(getContext(), dataList.get(position).getFileNames().get(0), thumb, R.color.text_color_f5f6f7);
        } else {
            thumb.setImageResource(R.color.text_color_f5f6f7);
        }
        // The item view's tag must hold its VideoHolder. Its prepare view goes to the controller,
        // and the player moves from any previous parent into this row's container at index 0,
        // where the detach listener looks.
        VideoAdapter.VideoHolder viewHolder = (VideoAdapter.VideoHolder) itemView.getTag();
        videoController.addControlComponent(viewHolder.prepareView, true);
        PlayerUtils.removeViewFromParent(videoView);
        viewHolder.playerContainer.addView(videoView, 0);
        videoView.start();
        // Set only after start, so an early return leaves playingPosition unchanged.
        playingPosition = position;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming hidden stops playback; the null check covers calls that arrive before
        // initHotList has created the player.
        if (!isVisibleToUser) {
            if (videoView == null) return;
            stopPlayer();
        }
    }

    /**
     * Type 1 draws like state and count, and any other type draws favorite state. Selected states
     * use red text and unselected ones grey; a zero like count shows 点赞 instead of 0.
     */
    private void updateActionViews(VideoBean.ResponseDataBean.ListBean item, int type, ImageView imageView, TextView textView) {
        if (type == 1) {
            imageView.setImageResource(item.getIsThumbs() == 0 ? R.mipmap.news_detail_btn_uup_unsel : R.mipmap.news_detail_btn_uup_sel);
            textView.setTextColor(item.getIsThumbs() == 0 ? Color.parseColor("#333333") : Color.parseColor("#FD4246"));
            textView.setText(item.getThumbsCount() == 0 ? "点赞" : String.valueOf(item.getThumbsCount()));
        } else {
            imageView.setImageResource(item.getIsFavorite() == 0 ? R.mipmap.viedo_icon_collect : R.mipmap.viedo_icon_collect_sel);
            textView.setText(item.getIsFavorite() == 0 ? "收藏" : "已收藏");
            textView.setTextColor(item.getIsFavorite() == 0 ? Color.parseColor("#333333") : Color.parseColor("#FD4246"));
        }
    }

    private void shareContent(VideoBean.ResponseDataBean.ListBean.ShareInfoBean shareInfo, int posterId) {
        if (shareInfo == null) {
            ToastUtils.show("暂时无法分享");
            return;
        }
        // The dialog is built with the first shared item's data and a poster item. Later shares
        // refresh it through updateShareData, and the listener is replaced each time so the poster
        // opens for the current article.
        if (shareDialog == null) {
            shareDialog = new ShareDialog2(getContext(), shareInfo.getTitle(), shareInfo.getDescription(), shareInfo.getLink(), shareInfo.getImage());
            shareDialog.addPosterItem();
        }
        shareDialog.setOrderListener(new OnSimpleListener() {
            @Override
            public void onSimple() {
                NewsPosterActivity.start(getContext(), posterId);
            }
        });
        shareDialog.updateShareData(shareInfo.getTitle(), shareInfo.getDescription(), shareInfo.getLink(), shareInfo.getImage());
        shareDialog.show();
    }

    /**
     * 点赞/收藏
     */
    private void requestAction(final int type, int articleId, final VideoBean.ResponseDataBean.ListBean item, final ImageView imageView, final TextView textView) {
        // Without login, no request is sent; the login screen opens with an entrance type picked
        // by type, and the click handlers have not toggled the item.
        if (!UserInfoUtils.isLoggedIn()) {
            LoginActivity.start(getContext(), false, type == 1 ? "search_video_news_approval" : "search_video_news_collection");
            return;
        }
        ApiServiceFactory.getInstance().getArticleApi().articleOperation(type, UserInfoUtils.getUserIdString(), articleId, new ResultCallback<MyJson>() {
            @Override
            public void onResult(MyJson myJson, Object o) {
                // The click handler already flipped the item, so any code other than 1001 flips it
                // back; for example, a like that moved a count from 5 to 6 returns to 5 with the
                // unselected icon.
                if (myJson.getInt("responseCode") != 1001) {
                    if (type == 1) {
                        //点赞
                        if (item.getIsThumbs() == 1) {
                            item.setIsThumbs(0);
                            item.setThumbsCount(item.getThumbsCount() - 1);
                        } else {
                            item.setIsThumbs(1);
                            item.setThumbsCount(item.getThumbsCount() + 1);
                        }
                    } else {
                        //收藏
                        if (item.getIsFavorite() == 1) {
                            item.setIsFavorite(0);
                        } else {
                            item.setIsFavorite(1);
                        }
                    }
                    updateActionViews(item, type, imageView, textView);
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object o) {
                // A failed request undoes the local change the same way as a rejected one.
                if (type == 1) {
                    //点赞
                    if (item.getIsThumbs() == 1) {
                        item.setIsThumbs(0);
                        item.setThumbsCount(item.getThumbsCount() - 1);
                    } else {
                        item.setIsThumbs(1);
                        item.setThumbsCount(item.getThumbsCount() + 1);
                    }
                } else {
                    //收藏
                    if (item.getIsFavorite() == 1) {
                        item.setIsFavorite(0);
                    } else {
                        item.setIsFavorite(1);
                    }
                }
                updateActionViews(item, type, imageView, textView);
            }

            @Override
            public void onComplete(Object o) {

            }
        });
    }
}
