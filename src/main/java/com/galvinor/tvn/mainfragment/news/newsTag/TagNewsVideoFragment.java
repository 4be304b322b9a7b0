/*
 * Shows a vertical list of video articles for one category and tag, loaded 20 per page from the
 * article API, with one shared VideoView that is moved into whichever row the user taps.
 * setupRecyclerView builds the adapter, creates the player and its controller parts, wires the row
 * bindings and registers a local receiver for "user_login". It must run before playVideo or any
 * row handler fires, since they use videoView, titleView, completeView and layoutManager.
 * playingPosition records which row holds the player, and resetPlayer releases it when that row
 * scrolls away, the page is hidden, a login broadcast arrives or the fragment is destroyed. Like
 * and favorite taps change the bean at once and flip it back if the request fails.
 */
package com.galvinor.tvn.mainfragment.news.newsTag;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videocontroller.component.TitleView;
import com.dueeeke.videoplayer.player.VideoView;
import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.VideoAdapter;
import com.galvinor.tvn.bean.TagNewsCategoryBean;
import com.galvinor.tvn.bean.TagNewsCategoryBean.ResponseDataBean.ListByVideoArticleBean;
import com.galvinor.tvn.component.SearchVideoItemDecoration;
import com.galvinor.tvn.component.videoUi.ControlView;
import com.galvinor.tvn.component.videoUi.GalvinorStandardVideoController;
import com.galvinor.tvn.component.videoUi.VideoCompleteView;
import com.galvinor.tvn.component.videoUi.VideoErrorView;
import com.galvinor.tvn.login.LoginActivity;
import com.galvinor.tvn.mainfragment.news.NewsDetailActivity;
import com.galvinor.tvn.poster.NewsPosterActivity;

import java.util.ArrayList;
import java.util.List;

import network.packparam.MyJson;

import app.callback2.OnSimpleListener;
import app.net.ApiServiceFactory;
import app.share.ShareDialog2;
import app.util.ClickUtils;
import app.util.ImageLoadUtils;
import app.util.PlayerUtils;
import app.util.TimeFormatter;
import app.util.ToastUtils;
import app.util.UserInfoUtils;
import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

public class TagNewsVideoFragment extends TagNewsBaseFragment {
    /**
     * A single player instance shared by every row; playVideo detaches it from its previous parent
     * and inserts it at index 0 of the tapped row's container.
     */
    public VideoView videoView;
    public GalvinorStandardVideoController videoController;
    public VideoErrorView errorView;
    public VideoCompleteView completeView;
    public TitleView titleView;
    /**
     * Handed to the adapter at creation and cleared by loadData on refresh; playVideo indexes it
     * by the clicked adapter position, so it must stay in step with the adapter's rows.
     */
    public List<ListByVideoArticleBean> videoList = new ArrayList<>();
    public VideoAdapter<ListByVideoArticleBean> videoAdapter;
    public LinearLayoutManager layoutManager;
    /**
     * 当前正在播放的位置
     */
    public int playingPosition = -1;
    /**
     * Starts at -1 because it copies playingPosition's initial value; afterwards it is written
     * only by the player's state listener, just before playingPosition is cleared.
     */
    public int lastPlayingPosition = playingPosition;
    public ShareDialog2 shareDialog;
    /**
     * Holds the article whose comment button was tapped while logged out; videoReceiver treats a
     * non-zero value as a pending request to open that article after login.
     */
    public int commentArticleId;
    /**
     * After a login broadcast, playback is stopped, paging restarts at page 1 and the list
     * auto-refreshes; if the login began from a row's comment button, that article's detail page
     * opens with the flag true, as it would have for a logged-in user.
     */
    public BroadcastReceiver videoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            resetPlayer();
            page = 1;
            if (refreshLayout != null) {
                refreshLayout.autoRefresh();
            }
            if ("search_video_news_comment".equals(intent.getStringExtra("entranceType")) && commentArticleId != 0) {
                NewsDetailActivity.start(getContext(), commentArticleId, true);
            }
        }
    };

    @Override
    public void onDestroy() {
        // The player is released before the receiver goes away; the context check matches the one
        // made at registration, so an unregister call is only made when a register call could have
        // been made.
        resetPlayer();
        if (getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(videoReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only hiding matters here. The null check is needed because the hint can arrive before
        // setupRecyclerView has created the player, and resetPlayer dereferences videoView without
        // checking.
        if (!isVisibleToUser) {
            if (videoView == null) {
                return;
            }
            resetPlayer();
        }
    }

    @Override
    public void setupRecyclerView() {
        // Adapter setup comes before setupListeners because that method calls setters on
        // videoAdapter; initVideoPlayer must also run first so titleView and completeView exist
        // when a row is tapped.
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        videoAdapter = new VideoAdapter<>(videoList);
        recyclerView.setAdapter(videoAdapter);
        recyclerView.addItemDecoration(new SearchVideoItemDecoration(getContext(), 8));
        initVideoPlayer();
        setupListeners();
        // Registered only when a context exists, the same condition onDestroy uses to unregister.
        IntentFilter filter = new IntentFilter("user_login");
        if (getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(videoReceiver, filter);
        }
    }

    private void setupListeners() {
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // Every row layout must contain this container id; a row without it would make
                // playerContainer null and the next line would throw.
                FrameLayout playerContainer = view.findViewById(R.id.item_list_video_player_container);
                View child = playerContainer.getChildAt(0);
                if (child != null && child == videoView) {
                    if (!videoView.isFullScreen()) {
                        resetPlayer();
                    }
                }
            }
        });
        videoAdapter.setItemClickListener(new VideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                playVideo(position);
            }
        });
        videoAdapter.setBindListener(new VideoAdapter.OnBindListener<ListByVideoArticleBean>() {

            @Override
            public void onBind(VideoAdapter.VideoHolder holder, final ListByVideoArticleBean article, int position) {
                if (null != article.getFileNames() && !article.getFileNames().isEmpty()) {
                    ImageLoadUtils.loadDefaultSize(getContext(), article.getFileNames().get(0),
                            holder.thumb, R.color.text_color_f5f6f7);
                } else {
                    holder.thumb.setImageResource(R.color.text_color_f5f6f7);
                }
                // A duration of 0 hides the badge instead of showing a zero time.
                if (0 == article.getVideoTime()) {
                    holder.totalTimeView.setVisibility(View.GONE);
                } else {
                    holder.totalTimeView.setVisibility(View.VISIBLE);
                    holder.totalTimeView.setText(TimeFormatter.formatDuration(article.getVideoTime()));
                }

                if (!TextUtils.isEmpty(article.getTitle())) {
                    holder.titleView.setText(article.getTitle());
                } else {
                    holder.titleView.setText("");
                }

                // A count of 0 hides the album link; the count text is still set but not shown.
                holder.albumContainer.setVisibility(article.getVideoCount() > 0 ? View.VISIBLE : View.GONE);
                holder.albumCountText.setText(String.format("共%d个视频", article.getVideoCount()));
                updateActionView(article, 2, holder.collectIcon, holder.collectText);
                // With no comments the label text is shown instead of the number "0".
                holder.commentText.setText(article.getCommentCount() == 0 ? "评论" : String.valueOf(article.getCommentCount()));
                updateActionView(article, 1, holder.approvalIcon, holder.approvalText);
                // 跳转详情页
                holder.titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NewsDetailActivity.start(getContext(), article.getArticleId(), false);
                    }
                });
                holder.albumContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NewsDetailActivity.startWithAlbumPopup(getContext(), article.getArticleId(), article.getAblumId());
                    }
                });
                holder.approvalLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The fast-click guard stops two quick taps from toggling twice and
                        // sending two opposite requests that could arrive out of order.
                        if (ClickUtils.isFastDoubleClick()) {
                            return;
                        }
                        // 这里手动取反 如果失败 会回滚
                        if (UserInfoUtils.isLoggedIn()) {
                            if (article.getIsThumbs() == 1) {
                                article.setIsThumbs(0);
                                article.setThumbsCount(article.getThumbsCount() - 1);
                            } else {
                                article.setIsThumbs(1);
                                article.setThumbsCount(article.getThumbsCount() + 1);
                                holder.startLottie();
                            }
                            updateActionView(article, 1, holder.approvalIcon, holder.approvalText);
                        }
                        sendActionRequest(1, article.getArticleId(), article, holder.approvalIcon, holder.approvalText);
                    }
                });
                holder.collectLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtils.isFastDoubleClick()) {
                            return;
                        }
                        // Same instant flip as for likes, but favorites carry no count.
                        if (UserInfoUtils.isLoggedIn()) {
                            if (article.getIsFavorite() == 1) {
                                article.setIsFavorite(0);
                            } else {
                                article.setIsFavorite(1);
                            }
                            updateActionView(article, 2, holder.collectIcon, holder.collectText);
                        }
                        sendActionRequest(2, article.getArticleId(), article, holder.collectIcon, holder.collectText);
                    }
                });
                holder.commentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A logged-out tap saves the article id and starts login with the entrance
                        // type that videoReceiver checks, so the detail page opens once login
                        // succeeds.
                        if (UserInfoUtils.isLoggedIn()) {
                            NewsDetailActivity.start(getContext(), article.getArticleId(), true);
                        } else {
                            commentArticleId = article.getArticleId();
                            LoginActivity.start(getContext(), false, "search_video_news_comment");
                        }
                    }
                });
                holder.shareLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showShareDialog(article.getShareInfo(), article.getArticleId());
                    }
                });
            }
        });
    }

    private void initVideoPlayer() {
        videoView = new VideoView<>(getContext());
        // When the play state becomes 0, the player is taken out of its row and the positions are
        // updated, so the next playVideo sees no current row.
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
        // 竖屏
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
        videoController.addControlComponent(new GestureView(getActivity()));
        // Orientation handling in the controller is turned off; resetPlayer forces the activity
        // back to portrait instead.
        videoController.setEnableOrientation(false);
        videoView.setVideoController(videoController);
    }

    @Override
    public void loadData(final boolean isRefresh) {
        // A refresh always asks for page 1; a load-more asks for the stored page. Example: a
        // refresh that returns items sets page to 2, the next load-more fetches page 2 and sets
        // page to 3.
        int targetPage = isRefresh ? 1 : page;
        ApiServiceFactory.getInstance().getArticleApi().getTagViewByCategory(categoryId, tagName, targetPage,
                20, new ResultCallback<TagNewsCategoryBean>() {
                    @Override
                    public void onResult(TagNewsCategoryBean result, Object id) {
                        // The reply can come after the view is gone; stopping here keeps the code
                        // away from refreshLayout and recyclerView once they are released.
                        if (!viewCreated) {
                            return;
                        }
                        if (isRefresh) {
                            refreshLayout.finishRefresh();
                        }
                        if (result.getResponseCode() == 1001) {
                            if (result.getResponseData() != null
                                    && result.getResponseData().getListByVideoArticle() != null
                                    && result.getResponseData().getListByVideoArticle().size() != 0) {
                                // The list is cleared only when the refresh returned items, so an
                                // empty refresh keeps the old rows on screen.
                                if (isRefresh) {
                                    videoList.clear();
                                    page = 2;
                                } else {
                                    refreshLayout.finishLoadMore();
                                    page++;
                                }
                                videoAdapter.addItems(result.getResponseData().getListByVideoArticle());
                                if (isRefresh) {
                                    recyclerView.smoothScrollToPosition(0);
                                }
                            } else {
                                // An empty page during load-more ends paging for good; an empty
                                // refresh just stops the spinner, which was already done above.
                                if (!isRefresh) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                        } else {
                            // For a code other than 1001 on refresh, the spinner was already
                            // stopped above, so only load-more needs finishing before the message
                            // toast.
                            if (!isRefresh) {
                                refreshLayout.finishLoadMore();
                            }
                            ToastUtils.showMessage(result.getResponseMessage());
                        }
                    }


                    @Override
                    public void onComplete(Object id) {

                    }

                    @Override
                    public void onError(ErrorInfo error, Object id) {
                        // Same guard as in onResult: ignore late failures after the view is gone.
                        if (!viewCreated) {
                            return;
                        }
                        if (isRefresh) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        ToastUtils.showMessage(error.getMessage());
                    }
                });
    }

    private void updateActionView(ListByVideoArticleBean article, int type, ImageView icon, TextView text) {
        // Type 1 styles the like action; any other value is treated as favorite. Zero likes and an
        // unsaved item show their label text instead of a number or "已收藏".
        if (type == 1) {
            icon.setImageResource(article.getIsThumbs() == 0 ? R.mipmap.news_detail_btn_uup_unsel : R.mipmap.news_detail_btn_uup_sel);
            text.setTextColor(article.getIsThumbs() == 0 ? Color.parseColor("#333333") : Color.parseColor("#FD4246"));
            text.setText(article.getThumbsCount() == 0 ? "点赞" : String.valueOf(article.getThumbsCount()));
        } else {
            icon.setImageResource(article.getIsFavorite() == 0 ? R.mipmap.viedo_icon_collect : R.mipmap.viedo_icon_collect_sel);
            text.setText(article.getIsFavorite() == 0 ? "收藏" : "已收藏");
            text.setTextColor(article.getIsFavorite() == 0 ? Color.parseColor("#333333") : Color.parseColor("#FD4246"));
        }
    }

    /**
     * 接口失败时回滚
     *
     * @param type     1，点赞；2，收藏
     * @param id       文章id
     * @param article  数据
     * @param imageTab 图标
     * @param textTab  文字
     */
    private void sendActionRequest(final int type, int id, final ListByVideoArticleBean article, final ImageView imageTab, final TextView textTab) {
        // When logged out, no request is sent; login opens with its own entrance type, and a later
        // login broadcast refreshes the list through videoReceiver.
        if (!UserInfoUtils.isLoggedIn()) {
            LoginActivity.start(getContext(), false, "searchVideoList");
            return;
        }
        ApiServiceFactory.getInstance().getArticleApi().articleOperation(type, UserInfoUtils.getUserIdString(), id,
                new ResultCallback<MyJson>() {
                    @Override
                    public void onResult(MyJson result, Object id) {
                        // Any code other than 1001 undoes the change made by the click handler.
                        // The undo is the same toggle, so doing it twice returns to the start:
                        // liked with 6 becomes unliked with 5.
                        if (result.getInt("responseCode") != 1001) {
                            if (type == 1) {
                                if (article.getIsThumbs() == 1) {
                                    article.setIsThumbs(0);
                                    article.setThumbsCount(article.getThumbsCount() - 1);
                                } else {
                                    article.setIsThumbs(1);
                                    article.setThumbsCount(article.getThumbsCount() + 1);
                                }
                            } else {
                                if (article.getIsFavorite() == 1) {
                                    article.setIsFavorite(0);
                                } else {
                                    article.setIsFavorite(1);
                                }
                            }
                            updateActionView(article, type, imageTab, textTab);
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error, Object id) {
                        // A network or parse failure undoes the change in the same way as a
                        // rejected reply.
                        if (type == 1) {
                            if (article.getIsThumbs() == 1) {
                                article.setIsThumbs(0);
                                article.setThumbsCount(article.getThumbsCount() - 1);
                            } else {
                                article.setIsThumbs(1);
                                article.setThumbsCount(article.getThumbsCount() + 1);
                            }
                        } else {
                            if (article.getIsFavorite() == 1) {
                                article.setIsFavorite(0);
                            } else {
                                article.setIsFavorite(1);
                            }
                        }
                        updateActionView(article, type, imageTab, textTab);
                    }

                    @Override
                    public void onComplete(Object id) {

                    }
                });
    }

    private void showShareDialog(ListByVideoArticleBean.ShareInfoBean shareInfo, final int articleId) {
        // Without share data there is nothing to show, so the user gets a toast and no dialog
        // opens.
        if (shareInfo == null) {
            ToastUtils.showMessage("暂时无法分享");
            return;
        }
        // The dialog is built once, from the first shared article, and then reused;
        // updateShareData below loads the current article's data on each call.
        if (null == shareDialog) {
            shareDialog = new ShareDialog2(getContext(), shareInfo.getTitle(), shareInfo.getDescription(),
                    shareInfo.getLink(), shareInfo.getImage());
            shareDialog.addPosterItem();
        }
        // The listener is replaced each time so the poster item opens the article being shared
        // now, not the one that first created the dialog.
        shareDialog.setOrderListener(new OnSimpleListener() {
            @Override
            public void onSimple() {
                //海报
                NewsPosterActivity.start(getContext(), articleId);
            }
        });
        shareDialog.updateShareData(shareInfo.getTitle(), shareInfo.getDescription(),
                shareInfo.getLink(), shareInfo.getImage());
        shareDialog.show();
    }

    public void playVideo(int position) {
        // Tapping the row that already plays does nothing; tapping another row releases the
        // current playback first.
        if (playingPosition == position) {
            return;
        }
        if (playingPosition != -1) {
            resetPlayer();
        }
        videoView.setUrl(videoList.get(position).getVideoFilePath());
        titleView.setTitle(videoList.get(position).getTitle());
        // If the row is not laid out, the method returns after setting the URL and title without
        // starting; after a reset, playingPosition stays -1.
        View itemView = layoutManager.findViewByPosition(position);
        if (itemView == null) {
            return;
        }

        // The completion screen's cover is set to the row's first image, or to the plain color
        // when the article has no images.
        ImageView thumb = completeView.findViewById(R.id.complete_cover_iv);
        if (null != videoList.get(position).getFileNames() && !videoList.get(position).getFileNames().isEmpty()) {
            ImageLoadUtils.loadDefaultSize(getContext(), videoList.get(position).getFileNames().get(0), thumb,
                    R.color.text_color_f5f6f7);
        } else {
            thumb.setImageResource(R.color.text_color_f5f6f7);
        }
        // The adapter must store each row's VideoHolder as the item view's tag, or this cast
        // fails.
        VideoAdapter.VideoHolder videoHolder = (VideoAdapter.VideoHolder) itemView.getTag();
        videoController.addControlComponent(videoHolder.prepareView, true);
        // A view can have only one parent, so the player is detached from any earlier row before
        // being added to this one.
        PlayerUtils.removeFromParent(videoView);
        videoHolder.playerContainer.addView(videoView, 0);
        videoView.start();
        // Set only after start, so a return above never leaves a row marked as playing.
        playingPosition = position;
    }


    /**
     * 重置播放器
     */
    private void resetPlayer() {
        // Release comes first; fullscreen is then exited so the player is not left outside the
        // list.
        videoView.release();
        if (videoView.isFullScreen()) {
            videoView.stopFullScreen();
        }
        // Whatever orientation the activity was left in, it is set back to portrait, and only when
        // it differs.
        if (getActivity() != null
                && getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Clearing the position lets playVideo start the same row again, because its same-position
        // check no longer matches.
        playingPosition = -1;
    }

}
