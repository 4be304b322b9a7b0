/*
 * Shows a paged, pull-to-refresh list of video articles in which one shared player view is moved
 * into whichever row is playing. requestData loads pages from the article API into dataList
 * through the adapter; a refresh clears the list, resets paging and starts row 0. When scrolling
 * settles, the first row whose player area is fully on screen plays, and visibility changes from
 * the parent NewsFragment or setUserVisibleHint pause or resume at resumePosition. Thumbs and
 * favorite taps change the bean at once and undo the change if the request fails. A local
 * "user_login" broadcast, registered in bindViews and unregistered in onDestroy, reloads the list
 * and reopens a comment screen chosen before login.
 */
package com.galvinor.tvn.mainfragment.news.pageFragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import net.melsatia.ResultCallback;

import com.galvinor.tvn.MainActivity;
import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.VideoAdapter;
import com.galvinor.tvn.base.BaseVideoFragment;
import com.galvinor.tvn.bean.VideoListBean;
import com.galvinor.tvn.bean.VideoListBean.ResponseDataBean;
import com.galvinor.tvn.bean.VideoListBean.ResponseDataBean.ShareInfoBean;
import com.galvinor.tvn.component.EndlessRecyclerOnScrollListener;
import com.galvinor.tvn.component.CommonItemDecoration;
import com.galvinor.tvn.login.LoginActivity;
import com.galvinor.tvn.mainfragment.NewsFragment;
import com.galvinor.tvn.mainfragment.news.NewsDetailActivity;
import com.galvinor.tvn.poster.NewsPosterActivity;
import com.galvinor.tvn.widget.StatusView;

import app.error.ErrorInfo;

import network.packparam.MyJson;

import app.net.ApiServiceFactory;
import app.callback2.OnFlagListener;
import app.callback2.OnSimpleListener;
import app.callback2.OnVoidListener;
import app.share.ShareDialog2;
import app.util.ClickUtils;
import app.util.ImageLoadUtils;
import app.util.Logger;
import app.util.PlayerUtils;
import app.util.StringUtils;
import app.util.TextEllipsizer;
import app.util.TimeFormatter;
import app.util.ToastUtils;
import app.util.UserInfoUtils;
import com.dueeeke.videoplayer.player.VideoViewManager;

/**
 * description: 资讯-视频
 */
public class VideoFragment extends BaseVideoFragment<ResponseDataBean> {
    /**
     * Next page for load-more. A successful refresh sets it to 2 because page 1 was just loaded,
     * and each non-empty load-more adds one. Empty or failed responses leave it unchanged, so the
     * next load-more asks for the same page again.
     */
    public int page = 1;
    public final int pageSize = 15;
    /**
     * Article id saved when the comment button is tapped while logged out; loginReceiver opens
     * that article's detail once the login broadcast names the comment entrance. Zero means no
     * article is pending.
     */
    public int pendingArticleId;
    /**
     * Calls requestData(false) near the list end; a successful refresh calls resetState(0, true)
     * on it so its paging starts over.
     */
    public EndlessRecyclerOnScrollListener scrollListener;
    /**
     * Mirrors setUserVisibleHint; resumePlay does nothing while it is false.
     */
    public boolean userVisible;//是否显示状态
    /**
     * Built on the first share and reused afterwards; each later share only replaces its data and
     * its poster listener.
     */
    public ShareDialog2 shareDialog;

    public StatusView statusView;

    @Override
    public void bindViews(View view) {
        // The status view shows LOADING until the first successful response hides it, and it is
        // reused for the network error state.
        viewStub.setLayoutResource(R.layout.view_status);
        viewStub.inflate();
        statusView = view.findViewById(R.id.status_view);
        statusView.setType(StatusView.StatusTypeEnum.LOADING);

        videoView.setLooping(true);

        recyclerView.addItemDecoration(new CommonItemDecoration(getContext(), -10, 8));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Autoplay waits until scrolling stops, so rows flung past do not start and stop
                // the player one after another.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    autoPlayFullyVisible(recyclerView);
                }
            }
        });
        scrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                // With no items loaded, the first page is left to the refresh path instead of a
                // load-more request.
                if (layoutManager.getItemCount() <= 0) return;
                requestData(false);
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
        ((NewsFragment) getParentFragment()).addListener(new OnFlagListener() {
            @Override
            public void onFlag(boolean hidden) {
                if (hidden) {
                    pausePlay();
                } else {
                    resumePlay();
                }
            }
        });

        statusView.setOnStatusViewClickListener(new OnVoidListener() {
            @Override
            public void onAction() {
                // Tapping the status view, for example after a network error, retries by starting
                // the refresh layout's refresh.
                refreshLayout.autoRefresh();
            }
        });
        // Registration is skipped when there is no context; onDestroy unregisters the same
        // receiver.
        IntentFilter loginFilter = new IntentFilter("user_login");
        if (getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(loginReceiver, loginFilter);
        }
    }

    /**
     * Walks the attached rows in layout order and plays the first whose player container is wholly
     * visible. getLocalVisibleRect gives the visible part in the container's own coordinates, so
     * full visibility means top is 0 and bottom equals the height. Example: a 200 px container
     * with 50 px clipped at the top gives top 50 and is skipped. userClick is false, so
     * playVideoAt applies its play-allowed check, and it returns at once if that position is
     * already playing.
     */
    private void autoPlayFullyVisible(RecyclerView recyclerView) {
        if (recyclerView == null) return;

        for (int i = 0, size = recyclerView.getChildCount(); i < size; i++) {
            View child = recyclerView.getChildAt(i);
            if (child == null) {
                continue;
            }
            // Each row view carries its VideoHolder as its tag, and holder.position is the adapter
            // position passed to playVideoAt.
            VideoAdapter.VideoHolder holder = (VideoAdapter.VideoHolder) child.getTag();
            Rect rect = new Rect();
            holder.playerContainer.getLocalVisibleRect(rect);
            int height = holder.playerContainer.getHeight();
            if (rect.top == 0 && rect.bottom == height) {//完全可见
                //释放上一个点并播放
                playVideoAt(holder.position, false);
                return;
            }
        }
    }

    @Override
    public void onBindItem(VideoAdapter.VideoHolder holder, ResponseDataBean bean, int position) {
        //封面图
        if (bean.getFileNames() == null || bean.getFileNames().isEmpty()) {
            holder.thumb.setImageResource(R.color.text_color_f5f6f7);
        } else {
            ImageLoadUtils.loadDefaultSize(getContext(), bean.getFileNames().get(0),
                    holder.thumb, R.color.text_color_f5f6f7);
        }

        //播放时长
        if (bean.getVideoTime() == 0) {
            holder.totalTimeView.setVisibility(View.GONE);
        } else {
            holder.totalTimeView.setVisibility(View.VISIBLE);
            holder.totalTimeView.setText(TimeFormatter.formatDuration(bean.getVideoTime()));
        }

        String videoTitle = bean.getTitle();
        videoTitle = StringUtils.stripSupTags(videoTitle);
        //是否显示付费标签
        if (bean.getIsHasLock() == 0 || TextUtils.isEmpty(bean.getTitle())) {
            holder.titleView.setText(videoTitle);
        } else {
            TextEllipsizer.showEllipsizedText(getContext(), holder.titleView, videoTitle, 2, R.mipmap.ic_pay);
        }
        //是否显示合集视频个数
        holder.albumContainer.setVisibility(bean.getVideoCount() > 0 ? View.VISIBLE : View.GONE);
        holder.albumCountText.setText(String.format("共%d个视频", bean.getVideoCount()));
        //收藏、评论、点赞状态
        updateActionState(bean, 2, holder.collectIcon, holder.collectText);
        // A zero count shows the label text instead of the number 0.
        holder.commentText.setText(bean.getCommentCount() == 0
                ? "评论"
                : String.valueOf(bean.getCommentCount()));
        updateActionState(bean, 1, holder.approvalIcon, holder.approvalText);

        holder.titleView.setOnClickListener(v -> {
            NewsDetailActivity.startWithAlbum(
                    getContext(),
                    bean.getArticleId(),
                    bean.getAblumId()
            );
        });
        holder.albumContainer.setOnClickListener(v -> {
            NewsDetailActivity.startWithAlbumPopup(
                    getContext(),
                    bean.getArticleId(),
                    bean.getAblumId()
            );
        });
        holder.approvalLayout.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick()) {
                return;
            }
            // When logged in, the flag and count change here before the request, so the row
            // updates at once; sendActionRequest flips them back if the server rejects the request
            // or it fails. When logged out nothing changes here, and sendActionRequest opens the
            // login screen. The animation plays only when adding a thumbs-up. Example: count 5
            // with isThumbs 1 becomes 4 with isThumbs 0.
            if (UserInfoUtils.isLoggedIn()) {
                if (bean.getIsThumbs() == 1) {
                    bean.setIsThumbs(0);
                    bean.setThumbsCount(bean.getThumbsCount() - 1);
                } else {
                    bean.setIsThumbs(1);
                    bean.setThumbsCount(bean.getThumbsCount() + 1);
                    holder.startLottie();
                }
                updateActionState(bean, 1, holder.approvalIcon, holder.approvalText);
            }
            sendActionRequest(1, bean.getArticleId(), bean, holder.approvalIcon, holder.approvalText);
        });
        holder.collectLayout.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick()) {
                return;
            }
            // Same pattern as the thumbs button, but only the favorite flag changes and there is
            // no count.
            if (UserInfoUtils.isLoggedIn()) {
                if (bean.getIsFavorite() == 1) {
                    bean.setIsFavorite(0);
                } else {
                    bean.setIsFavorite(1);
                }
                updateActionState(bean, 2, holder.collectIcon, holder.collectText);
            }
            sendActionRequest(2, bean.getArticleId(), bean, holder.collectIcon, holder.collectText);
        });
        holder.commentLayout.setOnClickListener(v -> {
            // A logged-out tap saves the article id so the login broadcast can open the comments
            // after login.
            if (UserInfoUtils.isLoggedIn()) {
                NewsDetailActivity.start(
                        getContext(),
                        bean.getArticleId(),
                        true
                );
            } else {
                pendingArticleId = bean.getArticleId();
                LoginActivity.start(getContext(), false, "video_channel_news_comment");
            }
        });
        holder.shareLayout.setOnClickListener(v -> {
            openShareDialog(bean.getShareInfo(), bean.getArticleId());
        });
    }

    /**
     * Type 1 draws the thumbs state and any other value draws the favorite state. The off state is
     * grey and the on state red; a zero thumbs count shows the label text instead of 0.
     */
    private void updateActionState(ResponseDataBean data, int type, ImageView image, TextView textView) {
        if (type == 1) {
            image.setImageResource(data.getIsThumbs() == 0
                    ? R.mipmap.news_detail_btn_uup_unsel
                    : R.mipmap.news_detail_btn_uup_sel);
            textView.setTextColor(data.getIsThumbs() == 0
                    ? Color.parseColor("#333333")
                    : Color.parseColor("#FD4246"));
            textView.setText(data.getThumbsCount() == 0
                    ? "点赞"
                    : String.valueOf(data.getThumbsCount()));
        } else {
            image.setImageResource(data.getIsFavorite() == 0
                    ? R.mipmap.viedo_icon_collect
                    : R.mipmap.viedo_icon_collect_sel);
            textView.setText(data.getIsFavorite() == 0 ? "收藏" : "已收藏");
            textView.setTextColor(data.getIsFavorite() == 0
                    ? Color.parseColor("#333333")
                    : Color.parseColor("#FD4246"));
        }
    }

    /**
     * Missing share info only shows a toast. The dialog is built with the first shared item's
     * data, so updateShareData is called on every open to show the current item, and the poster
     * listener is replaced so it opens the poster for this articleId.
     */
    private void openShareDialog(ShareInfoBean shareInfoBean, int articleId) {
        if (shareInfoBean == null) {
            ToastUtils.showMessage("暂时无法分享");
            return;
        }
        if (shareDialog == null) {
            shareDialog = new ShareDialog2(
                    getContext(),
                    shareInfoBean.getTitle(),
                    shareInfoBean.getDescription(),
                    shareInfoBean.getLink(),
                    shareInfoBean.getImage());
            shareDialog.addPosterItem();
        }
        shareDialog.setOrderListener(new OnSimpleListener() {
            @Override
            public void onSimple() {
                NewsPosterActivity.start(getContext(), articleId);
            }
        });
        shareDialog.updateShareData(shareInfoBean.getTitle(),
                shareInfoBean.getDescription(),
                shareInfoBean.getLink(),
                shareInfoBean.getImage()
        );
        shareDialog.show();
    }

    /**
     * When logged out, opens login with an entrance tag for the action and sends nothing, which
     * matches the click handlers only changing state when logged in. Otherwise it sends the
     * operation for type; any response code other than 1001, or an error, flips the same flag (and
     * thumbs count) back and redraws the icon and text, undoing the change the click made. A 1001
     * response keeps the local state.
     */
    private void sendActionRequest(int type, int articleId,
                                   ResponseDataBean data, ImageView imageView, TextView textView) {
        if (!UserInfoUtils.isLoggedIn()) {
            LoginActivity.start(getContext(), false, type == 1
                    ? "video_channel_news_approval"
                    : "video_channel_news_collection");
            return;
        }
        ApiServiceFactory.getInstance().getArticleApi().articleOperation(
                type,
                UserInfoUtils.getUserIdString(),
                articleId, new ResultCallback<MyJson>() {
                    @Override
                    public void onResult(MyJson myJson, Object o) {
                        if (myJson.getInt("responseCode") != 1001) {
                            if (type == 1) {
                                if (data.getIsThumbs() == 1) {
                                    data.setIsThumbs(0);
                                    data.setThumbsCount(data.getThumbsCount() - 1);
                                } else {
                                    data.setIsThumbs(1);
                                    data.setThumbsCount(data.getThumbsCount() + 1);
                                }
                            } else {
                                if (data.getIsFavorite() == 1) {
                                    data.setIsFavorite(0);
                                } else {
                                    data.setIsFavorite(1);
                                }
                            }
                            updateActionState(data, type, imageView, textView);
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error, Object faceErrorBean) {
                        if (type == 1) {
                            if (data.getIsThumbs() == 1) {
                                data.setIsThumbs(0);
                                data.setThumbsCount(data.getThumbsCount() - 1);
                            } else {
                                data.setIsThumbs(1);
                                data.setThumbsCount(data.getThumbsCount() + 1);
                            }
                        } else {
                            if (data.getIsFavorite() == 1) {
                                data.setIsFavorite(0);
                            } else {
                                data.setIsFavorite(1);
                            }
                        }
                        updateActionState(data, type, imageView, textView);
                    }

                    @Override
                    public void onComplete(Object o) {
                    }
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // userVisible is stored before resumePlay runs, because resumePlay checks it.
        this.userVisible = isVisibleToUser;
        Logger.info(logTag, "setUserVisibleHint------>" + isVisibleToUser);
        if (isVisibleToUser) {
            resumePlay();
        } else {
            pausePlay();
        }
    }

    @Override
    public void pausePlay() {
        // The hint or the parent listener can arrive before the player view exists, so pausing is
        // skipped then.
        if (videoView == null) return;
        super.pausePlay();
    }

    @Override
    public String getPlayUrl(int position) {
        // Returns an empty string when there is no list or the position is past its end.
        if (dataList == null
                || dataList.isEmpty()
                || position >= dataList.size()) return "";
        return dataList.get(position).getVideoFilePath();
    }

    @Override
    public String getTitle(int position) {
        if (dataList == null
                || dataList.isEmpty()
                || position >= dataList.size()) return "";
        return dataList.get(position).getTitle();
    }

    @Override
    public String getCoverUrl(int position) {
        // Also returns an empty string when the item has no image list, matching the placeholder
        // case in onBindItem.
        if (dataList == null
                || dataList.isEmpty()
                || position >= dataList.size()
                || dataList.get(position).getFileNames() == null
                || dataList.get(position).getFileNames().isEmpty()) {
            return "";
        }
        return dataList.get(position).getFileNames().get(0);
    }

    @Override
    public void startPlay(int position) {
        // A play the user started passes userClick true, which skips the play-allowed check and
        // unmutes.
        playVideoAt(position, true);
    }

    @Override
    public void resumePlay() {
        // Resumes only when a position was saved (-1 means none), main tab 0 is selected, this
        // page is visible and the player exists. It plays as an automatic play, and playVideoAt
        // returns early if that position is already current.
        if (resumePosition == -1) return;
        if (MainActivity.currentTabIndex != 0) return;
        if (!userVisible) return;
        if (videoView == null) return;
        playVideoAt(resumePosition, false);
    }

    @Override
    public void requestData(boolean refresh) {
        // Requests are skipped while loading is set; the callbacks below set and clear it.
        if (loading) return;
        // A refresh always asks for page 1, and load-more asks for the stored page.
        int requestPage = refresh ? 1 : page;

        ApiServiceFactory.getInstance().getArticleApi()
                .getVideoArticles(UserInfoUtils.getUserIdString(), requestPage,
                        pageSize, new ResultCallback<VideoListBean>() {
                            @Override
                            public void onResult(VideoListBean bean, Object o) {
                                // The view may be gone when the reply arrives; the UI is left
                                // alone then, but loading is still cleared.
                                if (viewCreated) {
                                    statusView.setVisibility(View.GONE);
                                    if (refresh) {
                                        refreshLayout.finishRefresh();
                                    }
                                    // 1001 is the success code checked throughout this class.
                                    if (bean.getResponseCode() == 1001) {
                                        // An empty success ends load-more with no more data; an
                                        // empty refresh only finishes the refresh and keeps the
                                        // old list.
                                        if (bean.getResponseData() == null
                                                || bean.getResponseData().size() == 0) {
                                            if (!refresh) {
                                                refreshLayout.finishLoadMoreWithNoMoreData();
                                            }
                                        } else {
                                            // The list is cleared and the adapter notified before
                                            // addItems, so the new rows start at position 0.
                                            if (refresh) {
                                                scrollListener.resetState(0, true);
                                                dataList.clear();
                                                adapter.notifyDataSetChanged();
                                                page = 2;
                                            } else {
                                                refreshLayout.finishLoadMore();
                                                page++;
                                            }
                                            adapter.addItems(bean.getResponseData());

                                            if (refresh) {
                                                // Posted so row 0 is laid out before playVideoAt
                                                // looks it up with findViewByPosition; run at once,
                                                // the lookup could return null and nothing would
                                                // play.
                                                recyclerView.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        playVideoAt(0, false);
                                                    }
                                                });
                                            }
                                        }
                                    } else {
                                        if (!refresh) {
                                            refreshLayout.finishLoadMore();
                                        }
                                        ToastUtils.showMessage(bean.getResponseMessage());
                                    }
                                }
                                loading = false;
                            }

                            @Override
                            public void onError(ErrorInfo error, Object o) {
                                if (viewCreated) {
                                    // A failed refresh covers the list with the network error
                                    // state, while a failed load-more only shows a toast.
                                    if (refresh) {
                                        refreshLayout.finishRefresh();
                                        statusView.setType(StatusView.StatusTypeEnum.NET_ERROR);
                                        statusView.setVisibility(View.VISIBLE);
                                    } else {
                                        refreshLayout.finishLoadMore();
                                        ToastUtils.showMessage(error.getMessage());
                                    }
                                }
                                loading = false;
                            }

                            @Override
                            public void onComplete(Object o) {
                                loading = true;
                            }
                        });
    }

    /**
     * 播放某个位置的视频
     *
     * @param userClick 是否是用户主动点击
     */
    public void playVideoAt(int position, boolean userClick) {
        // Playing the current position again does nothing. Any current playback stops first, so if
        // an automatic play is then not allowed, nothing plays. The URL and title are set before
        // the row lookup; if the row is not attached, it returns without starting and
        // currentPosition is not updated.
        if (currentPosition == position) return;
        if (currentPosition != -1) {
            stopPlay();
        }
        if (!userClick) {
            if (!UserInfoUtils.isPlayAllowed(getContext())) {
                return;
            }
        }
        VideoViewManager.instance().setPlayOnMobileNetwork(true);
        videoView.setUrl(getPlayUrl(position));
        titleView.setTitle(getTitle(position));

        View view = layoutManager.findViewByPosition(position);
        if (view == null) return;
        //设置播放结束时显示的封面图
        ImageView completeCover = completeView.findViewById(R.id.complete_cover_iv);
        ImageLoadUtils.loadDefaultSize(getContext(), getCoverUrl(position),
                completeCover, R.color.text_color_f5f6f7);
        //添加播放器到列表
        VideoAdapter.VideoHolder holder = (VideoAdapter.VideoHolder) view.getTag();
        // The row's prepareView becomes a control of the shared controller. Android lets a view
        // have only one parent, so the player is removed from its old row before it is added at
        // index 0 of this row's container.
        videoController.addControlComponent(holder.prepareView, true);
        PlayerUtils.removeViewFromParent(videoView);
        holder.playerContainer.addView(videoView, 0);

        getPlayerManager().add(videoView, "tag_video_channel");
        videoView.start();
        // A user click always unmutes. On automatic plays over network type 3, the mobile case,
        // the player is muted unless a mute choice is stored under tag_video_mute, which is then
        // used; on other networks the mute state is left as it is.
        if (userClick) {
            videoView.setMute(false);
        } else {
            // 3 表示移动网络
            if (com.dueeeke.videoplayer.util.PlayerUtils.getNetworkType(getContext()) == 3) {
                Object tag = videoView.getTag(R.id.tag_video_mute);
                if (tag == null) {
                    videoView.setMute(true);
                } else {
                    boolean isMute = (boolean) tag;
                    videoView.setMute(isMute);
                }
            }
        }

        // Set only after playback starts, so the early-return paths above leave the old value in
        // place.
        currentPosition = position;
    }

    /**
     * Any login broadcast stops playback and refreshes the list, since per-user flags such as
     * thumbs and favorite come with the list. A pending article opens only when the broadcast's
     * entranceType is the comment entrance and an id was saved.
     */
    public BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            stopPlay();
            requestData(true);

            if ("video_channel_news_comment".equals(intent.getStringExtra("entranceType"))) {
                if (pendingArticleId != 0) {
                    NewsDetailActivity.start(getContext(), pendingArticleId, true);
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        // Matches the registration in bindViews; skipped if the fragment no longer has a context.
        if (getContext() != null)
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(loginReceiver);
        super.onDestroy();
    }

    @Override
    public void loadData(Bundle bundle) {
    }

    /**
     * Read by requestData to skip new requests; onComplete sets it and onResult and onError clear
     * it.
     */
    public boolean loading;

}
