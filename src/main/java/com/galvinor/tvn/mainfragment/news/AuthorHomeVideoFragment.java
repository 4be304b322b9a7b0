/*
 * Shows a paged list of one author's videos on top of a base video fragment, which asks this class
 * for each row's play URL, cover and title by position. requestData loads pages from the article
 * API and appends them through the adapter, with `page` carrying the next page number between
 * calls. Like and collect taps flip the row's bean at once for a logged-in user and then call
 * requestToggleAction, which flips it back if the server does not return 1001 or the request
 * fails. A comment tap while logged out saves `pendingArticleId` and opens login. The "user_login"
 * local broadcast, registered in bindViews and unregistered in onDestroy, then reopens that
 * comment input.
 */
package com.galvinor.tvn.mainfragment.news;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import app.net.ApiServiceFactory;
import app.callback2.OnSimpleListener;
import app.callback2.OnVoidListener;
import app.share.ShareDialog2;
import app.util.ClickUtils;
import app.util.ImageLoadUtils;
import app.util.Logger;
import app.util.StringUtils;
import app.util.TextEllipsizer;
import app.util.TimeFormatter;
import app.util.ToastUtils;
import app.util.UserInfoUtils;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.VideoAdapter;
import com.galvinor.tvn.base.BaseVideoFragment;
import com.galvinor.tvn.bean.VideoBean;
import com.galvinor.tvn.component.CommonItemDecoration;
import com.galvinor.tvn.login.LoginActivity;
import com.galvinor.tvn.poster.NewsPosterActivity;
import com.galvinor.tvn.widget.StatusView;

import network.packparam.MyJson;

/**
 * Rows are VideoBean list items, and the base class drives playback through the position-based
 * getters below.
 */
public class AuthorHomeVideoFragment extends BaseVideoFragment<VideoBean.ResponseDataBean.ListBean> {

    //作者id
    public int authorId;
    /**
     * Next page for load-more. A refresh always asks for page 1 and then sets this to 2, and each
     * non-empty load-more adds one. For example, after a refresh, load-more requests page 2 and
     * leaves this at 3.
     */
    public int page = 1;
    /**
     * Number of items asked for in every request.
     */
    public final int pageSize = 15;

    //分享弹窗
    public ShareDialog2 shareDialog;
    //当前未评论的新闻id
    public int pendingArticleId;
    /**
     * Shown only for an empty first page or a refresh network error. Tapping it hides it and
     * starts a new refresh.
     */
    public StatusView statusView;

    @Override
    public void loadData(Bundle savedInstanceState) {
        // authorId is read only from saved state. Without saved state it keeps whatever value the
        // field already holds.
        if (savedInstanceState != null) {
            authorId = savedInstanceState.getInt("authorId");
        }
    }

    @Override
    public void bindViews(View rootView) {
        // The stub must be inflated before status_view can be found in rootView.
        viewStub.setLayoutResource(R.layout.view_status);
        viewStub.inflate();
        statusView = rootView.findViewById(R.id.status_view);
        statusView.setVisibility(View.GONE);
        // Retry path: hides the status view and lets the refresh layout call requestData(true)
        // again.
        statusView.setOnStatusViewClickListener(new OnVoidListener() {
            @Override
            public void onAction() {
                statusView.setVisibility(View.GONE);
                refreshLayout.autoRefresh();
            }
        });
        recyclerView.addItemDecoration(
                new CommonItemDecoration(getContext(), -7, 8));
        //监听登录是否成功，登录成功时特殊处理
        IntentFilter intentFilter = new IntentFilter("user_login");
        // Registration is skipped when there is no context. onDestroy uses the same guard when
        // unregistering.
        if (getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(loginReceiver, intentFilter);
        }

    }

    @Override
    public String getPlayUrl(int position) {
        // Returns an empty string for a null or empty list or a position at or past the end.
        // Negative positions are not checked.
        if (dataList == null || dataList.isEmpty() || position >= dataList.size()) {
            return "";
        }
        return dataList.get(position).getVideoFilePath();
    }

    @Override
    public String getCoverUrl(int position) {
        // The cover is the first entry of getFileNames. A missing or empty list also gives an
        // empty string.
        if (dataList == null || dataList.isEmpty() || position >= dataList.size()
                || dataList.get(position).getFileNames() == null || dataList.get(position).getFileNames().isEmpty()) {
            return "";
        }
        return dataList.get(position).getFileNames().get(0);
    }

    @Override
    public String getTitle(int position) {
        if (dataList == null || dataList.isEmpty() || position >= dataList.size()) {
            return "";
        }
        return dataList.get(position).getTitle();
    }

    @Override
    public void onBindItem(VideoAdapter.VideoHolder holder, VideoBean.ResponseDataBean.ListBean listBean, int position) {
        // With no file names the thumbnail is filled with the placeholder colour. Otherwise that
        // colour is passed to the loader as its placeholder.
        if (listBean.getFileNames() == null || listBean.getFileNames().isEmpty()) {
            holder.thumb.setImageResource(R.color.text_color_f5f6f7);
        } else {
            ImageLoadUtils.loadDefaultSize(getContext(), listBean.getFileNames().get(0), holder.thumb,
                    R.color.text_color_f5f6f7);
        }
        holder.totalTimeView.setText(TimeFormatter.formatDuration(listBean.getVideoTime()));
        String title = StringUtils.stripSupTags(listBean.getTitle());
        // The title is stripped of sup tags first. A locked item (isHasLock non-zero) with a
        // non-empty raw title is drawn by TextEllipsizer over 2 lines with the pay icon appended.
        // Everything else is set as plain text.
        if (listBean.getIsHasLock() == 0 || TextUtils.isEmpty(listBean.getTitle())) {
            holder.titleView.setText(title);
        } else {
            TextEllipsizer.showEllipsizedText(getContext(), holder.titleView, title, 2, R.mipmap.ic_pay);
        }
        // The album badge is visible only when videoCount is above 0. Its text is still set when
        // it is hidden.
        holder.albumContainer.setVisibility(listBean.getVideoCount() > 0 ? View.VISIBLE : View.GONE);
        holder.albumCountText.setText(String.format("共%d个视频", listBean.getVideoCount()));
        //默认收藏，是否显示
        updateActionViews(listBean, 2, holder.collectIcon, holder.collectText);
        // 评论数
        holder.commentText.setText(listBean.getCommentCount() == 0 ? "评论" : String.valueOf(listBean.getCommentCount()));
        //点赞数,是否点赞
        updateActionViews(listBean, 1, holder.approvalIcon, holder.approvalText);
        // Listeners are set again on every bind, so a recycled holder always acts on the bean it
        // currently shows.
        holder.titleView.setOnClickListener(view -> NewsDetailActivity.startWithAlbum(getContext(), listBean.getArticleId()
                , listBean.getAblumId()));
        holder.albumContainer.setOnClickListener(view -> NewsDetailActivity.startWithAlbumPopup(getContext(),
                listBean.getArticleId(), listBean.getAblumId()));
        // Optimistic toggle: for a logged-in user the bean and views change before the request.
        // For example, isThumbs 0 with count 5 becomes 1 with count 6 and the animation plays. A
        // logged-out user sees no change, and requestToggleAction opens login instead.
        holder.approvalLayout.setOnClickListener(view -> {
            if (ClickUtils.isFastDoubleClick()) {
                return;
            }
            if (UserInfoUtils.isLoggedIn()) {
                if (listBean.getIsThumbs() == 1) {
                    listBean.setIsThumbs(0);
                    listBean.setThumbsCount(listBean.getThumbsCount() - 1);
                } else {
                    listBean.setIsThumbs(1);
                    listBean.setThumbsCount(listBean.getThumbsCount() + 1);
                    holder.startLottie();
                }
                updateActionViews(listBean, 1, holder.approvalIcon, holder.approvalText);
            }
            requestToggleAction(1, listBean.getArticleId(), listBean, holder.approvalIcon, holder.approvalText);
        });
        // Same optimistic pattern as the like button, but only the favourite flag flips. There is
        // no count to adjust.
        holder.collectLayout.setOnClickListener(view -> {
            if (ClickUtils.isFastDoubleClick()) {
                return;
            }
            if (UserInfoUtils.isLoggedIn()) {
                if (listBean.getIsFavorite() == 1) {
                    listBean.setIsFavorite(0);
                } else {
                    listBean.setIsFavorite(1);
                }
                updateActionViews(listBean, 2, holder.collectIcon, holder.collectText);
            }
            requestToggleAction(2, listBean.getArticleId(), listBean, holder.collectIcon, holder.collectText);
        });

        // Logged out, the article id is kept so the login broadcast can open its comment input
        // once login succeeds.
        holder.commentLayout.setOnClickListener(view -> {
            if (UserInfoUtils.isLoggedIn()) {
                NewsDetailActivity.startToCommentInput(getContext(), listBean.getArticleId());
            } else {
                pendingArticleId = listBean.getArticleId();
                LoginActivity.start(getContext(), false, "author_video_news_comment");
            }
        });
        // A null share info makes showShare show a toast instead of opening the dialog.
        holder.shareLayout.setOnClickListener(view -> showShare(listBean.getShareInfo(), listBean.getArticleId()));
    }

    @Override
    public void requestData(boolean isRefresh) {
        // A refresh ignores `page` and always fetches page 1.
        int requestPage = isRefresh ? 1 : page;
        ApiServiceFactory.getInstance().getArticleApi().getUserArticleVideos(authorId, UserInfoUtils.getUserIdString(), requestPage
                , pageSize, new ResultCallback<VideoBean>() {

                    @Override
                    public void onResult(VideoBean data, Object action) {
                        // Responses that arrive after the view is gone are dropped without
                        // touching any views.
                        if (!viewCreated) {
                            return;
                        }
                        statusView.setVisibility(View.GONE);
                        if (isRefresh) {
                            refreshLayout.finishRefresh();
                        }
                        // 1001 is the success code. Any other code shows the server message as a
                        // toast.
                        if (data.getResponseCode() == 1001) {
                            // An empty first page shows the "no videos" status. An empty later
                            // page ends load-more with no more data, and `page` stays unchanged.
                            if (data.getResponseData().getList() == null || data.getResponseData().getList().size() == 0) {
                                if (isRefresh) {
                                    statusView.showStatus(StatusView.StatusTypeEnum.NO_DATA, "暂无视频");
                                    statusView.setVisibility(View.VISIBLE);
                                } else {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                                return;
                            }
                            // On refresh the old rows are cleared and `page` is set to 2, ready
                            // for the next load-more. On load-more the counter advances only after
                            // a non-empty page.
                            if (isRefresh) {
                                page = 2;
                                dataList.clear();
                            } else {
                                refreshLayout.finishLoadMore();
                                page++;
                            }
                            adapter.addItems(data.getResponseData().getList());
                        } else {
                            // The refresh indicator was already finished above, so only load-more
                            // still needs closing here.
                            if (!isRefresh) {
                                refreshLayout.finishLoadMore();
                            }
                            ToastUtils.showMessage(data.getResponseMessage());
                        }

                    }

                    @Override
                    public void onError(ErrorInfo error, Object action) {
                        if (!viewCreated) {
                            return;
                        }
                        // A failed refresh shows the network-error status, which can be tapped to
                        // retry. A failed load-more only shows the error message as a toast.
                        if (isRefresh) {
                            refreshLayout.finishRefresh();
                            statusView.setType(StatusView.StatusTypeEnum.NET_ERROR);
                            statusView.setVisibility(View.VISIBLE);
                        } else {
                            refreshLayout.finishLoadMore();
                            ToastUtils.showMessage(error.getMessage());
                        }
                    }

                    @Override
                    public void onComplete(Object action) {
                    }
                });
    }


    /**
     * 处理列表点赞和收藏的UI改变
     *
     * @param listBean 视频列表bean
     * @param actionType 点赞-1  收藏-2
     * @param iconView 点赞图标/收藏图标
     * @param textView 点赞文本/收藏文本
     */
    private void updateActionViews(VideoBean.ResponseDataBean.ListBean listBean, int actionType, ImageView iconView, TextView textView) {
        // actionType 1 is like. Every other value is treated as collect.
        if (actionType == 1) {
            iconView.setImageResource(listBean.getIsThumbs() == 0 ? R.mipmap.news_detail_btn_uup_unsel
                    : R.mipmap.news_detail_btn_uup_sel);
            textView.setTextColor(listBean.getIsThumbs() == 0 ? Color.parseColor("#333333") : Color.parseColor(
                    "#FD4246"));
            // A zero count shows the "like" label instead of the number 0.
            textView.setText(listBean.getThumbsCount() == 0 ? "点赞" : String.valueOf(listBean.getThumbsCount()));
        } else {
            iconView.setImageResource(listBean.getIsFavorite() == 0 ? R.mipmap.viedo_icon_collect
                    : R.mipmap.viedo_icon_collect_sel);
            textView.setText(listBean.getIsFavorite() == 0 ? "收藏" : "已收藏");
            textView.setTextColor(listBean.getIsFavorite() == 0 ? Color.parseColor("#333333") : Color.parseColor(
                    "#FD4246"));
        }
    }

    private void showShare(VideoBean.ResponseDataBean.ListBean.ShareInfoBean shareInfoBean, int articleId) {
        if (shareInfoBean == null) {
            ToastUtils.showMessage("暂时无法分享");
            return;
        }
        // The dialog is built once, from the first item shared. Later calls reuse it and pass the
        // new item's data to updateShareData before showing it.
        if (shareDialog == null) {
            shareDialog = new ShareDialog2(getContext(), shareInfoBean.getTitle(),
                    shareInfoBean.getDescription(), shareInfoBean.getLink(), shareInfoBean.getImage());
            shareDialog.addPosterItem();
        }
        // The poster listener is replaced on every call, so the poster opens for the article just
        // tapped rather than the first one.
        shareDialog.setOrderListener(new OnSimpleListener() {
            @Override
            public void onSimple() {
                NewsPosterActivity.start(getContext(), articleId);
            }
        });
        shareDialog.updateShareData(shareInfoBean.getTitle(), shareInfoBean.getDescription(), shareInfoBean.getLink(), shareInfoBean.getImage());
        shareDialog.show();
    }

    //接口共点赞和收藏用此方法
    private void requestToggleAction(int type, int articleId, VideoBean.ResponseDataBean.ListBean listBean, ImageView icon,
                                     TextView textView) {
        // Logged out: opens login with an entrance type matching the action and sends no request.
        // The bean was not changed by the click handler in this case.
        if (!UserInfoUtils.isLoggedIn()) {
            LoginActivity.start(getContext(), false, type == 1 ?
                    "author_video_news_approval" : "author_video_news_collection");
            return;
        }
        ApiServiceFactory.getInstance().getArticleApi().articleOperation(type, UserInfoUtils.getUserIdString(), articleId, new ResultCallback<MyJson>() {

            @Override
            public void onResult(MyJson myJson, Object action) {
                // 1001 keeps the optimistic state. Any other code flips the flag again to undo the
                // tap. For example, a like that moved the count from 5 to 6 goes back to 5.
                if (myJson.getInt("responseCode") == 1001) {
                    return;
                }
                if (type == 1) {
                    if (listBean.getIsThumbs() == 1) {
                        listBean.setIsThumbs(0);
                        listBean.setThumbsCount(listBean.getThumbsCount() - 1);
                    } else {
                        listBean.setIsThumbs(1);
                        listBean.setThumbsCount(listBean.getThumbsCount() + 1);
                    }
                } else {
                    if (listBean.getIsFavorite() == 1) {
                        listBean.setIsFavorite(0);
                    } else {
                        listBean.setIsFavorite(1);
                    }
                }
                updateActionViews(listBean, type, icon, textView);
            }

            @Override
            public void onError(ErrorInfo error, Object action) {
                if (type == 1) {
                    if (listBean.getIsThumbs() == 1) {
                        listBean.setIsThumbs(0);
                        listBean.setThumbsCount(listBean.getThumbsCount() - 1);
                    } else {
                        listBean.setIsThumbs(1);
                        listBean.setThumbsCount(listBean.getThumbsCount() + 1);
                    }
                } else {
                    if (listBean.getIsFavorite() == 1) {
                        listBean.setIsFavorite(0);
                    } else {
                        listBean.setIsFavorite(1);
                    }
                }
                updateActionViews(listBean, type, icon, textView);
            }

            @Override
            public void onComplete(Object action) {
            }
        });
    }

    //创建广播来监听用户登录成功
    public BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only logins started from this list's comment button react. A pendingArticleId of 0
            // means no comment is waiting.
            if ("author_video_news_comment".equals(intent.getStringExtra("entranceType"))) {
                if (pendingArticleId != 0) {
                    NewsDetailActivity.startToCommentInput(getContext(), pendingArticleId);
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        // Undoes the registration made in bindViews, using the same context guard.
        if (getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(loginReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.info(logTag, "setUserVisibleHint------>" + isVisibleToUser);
        // The fragment pauses playback only when it becomes hidden and a video view exists.
        // Becoming visible does nothing here beyond the base call and the log line.
        if (!isVisibleToUser && videoView == null) {
            return;
        }
        if (!isVisibleToUser) {
            pausePlay();
        }
    }
}
