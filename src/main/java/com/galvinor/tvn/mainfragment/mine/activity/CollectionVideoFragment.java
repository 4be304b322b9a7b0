/*
 * Shows the current user's collected videos as a paged, playable list built on BaseVideoFragment,
 * binding each row's thumbnail, duration, title, album count and the thumbs-up, favorite, comment
 * and share actions. requestData fetches pages of 15 from the user API. A refresh (change true)
 * stops playback, clears dataList and asks for page 1, while load-more asks for the page held in
 * the page field. Thumbs-up and favorite taps flip the item locally when logged in and redraw it
 * through bindActionViews. sendAction then posts to the article API and flips the item back if the
 * call fails. The status view covers the empty and network-error states, and tapping it retries
 * with a pull-to-refresh.
 */
package com.galvinor.tvn.mainfragment.mine.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.VideoAdapter;
import com.galvinor.tvn.base.BaseVideoFragment;
import com.galvinor.tvn.bean.VideoBean;
import com.galvinor.tvn.component.CommonItemDecoration;
import com.galvinor.tvn.mainfragment.news.NewsDetailActivity;
import com.galvinor.tvn.poster.NewsPosterActivity;
import com.galvinor.tvn.widget.StatusView;

import network.packparam.MyJson;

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

public class CollectionVideoFragment extends BaseVideoFragment<VideoBean.ResponseDataBean.ListBean> {

    private StatusView statusView;
    private ShareDialog2 shareDialog;

    /**
     * Next page to request on load-more. It becomes 2 after a non-empty refresh and goes up by one
     * after each non-empty load-more page, so failed or empty responses leave it unchanged.
     */
    private int page = 1;
    private final int pageSize = 15;

    @Override
    public void bindViews(View view) {
        // The status layout must be inflated into the base class's ViewStub before findViewById,
        // or statusView would not be found.
        viewStub.setLayoutResource(R.layout.view_status);
        viewStub.inflate();
        statusView = view.findViewById(R.id.status_view);
        statusView.setVisibility(View.GONE);

        // Retry hides the status view and starts a pull-to-refresh through refreshLayout.
        statusView.setOnStatusViewClickListener(new OnVoidListener() {
            @Override
            public void onAction() {
                statusView.setVisibility(View.GONE);
                refreshLayout.autoRefresh();
            }
        });
        recyclerView.addItemDecoration(new CommonItemDecoration(getContext(), -7, 8));
    }

    @Override
    public String getPlayUrl(int position) {
        // Out-of-range or empty-list positions fall back to an empty URL instead of throwing; for
        // example, position 3 with 3 items does not index the list.
        if (dataList != null && !dataList.isEmpty() && position < dataList.size()) {
            return dataList.get(position).getVideoFilePath();
        }
        return "";
    }

    @Override
    public String getCoverUrl(int position) {
        if (dataList != null && !dataList.isEmpty() && position < dataList.size()) {
            // The cover is the first entry of getFileNames(); a null or empty list gives no cover.
            if (dataList.get(position).getFileNames() != null && !dataList.get(position).getFileNames().isEmpty()) {
                return dataList.get(position).getFileNames().get(0);
            }
        }
        return "";
    }

    @Override
    public String getTitle(int position) {
        if (dataList != null && !dataList.isEmpty() && position < dataList.size()) {
            return dataList.get(position).getTitle();
        }
        return "";
    }

    @Override
    public void onBindItem(VideoAdapter.VideoHolder viewHolder, VideoBean.ResponseDataBean.ListBean item, int position) {
        // Uses the first file name as the thumbnail, otherwise paints the placeholder color so a
        // recycled holder does not keep the previous row's image.
        if (item.getFileNames() != null && !item.getFileNames().isEmpty()) {
            ImageLoadUtils.loadDefaultSize(getContext(), item.getFileNames().get(0), viewHolder.thumb, R.color.text_color_f5f6f7);
        } else {
            viewHolder.thumb.setImageResource(R.color.text_color_f5f6f7);
        }

        viewHolder.totalTimeView.setText(TimeFormatter.formatDuration(item.getVideoTime()));

        // The displayed title has sup tags stripped, but the lock check below looks at the raw
        // title.
        String title = StringUtils.stripSupTags(item.getTitle());
        // Locked items with a non-empty title are fitted to 2 lines with the pay icon appended.
        if (item.getIsHasLock() != 0 && !TextUtils.isEmpty(item.getTitle())) {
            TextEllipsizer.showEllipsizedText(getContext(), viewHolder.titleView, title, 2, R.mipmap.ic_pay);
        } else {
            viewHolder.titleView.setText(title);
        }

        // The album row is visible only for a positive video count, though its text is set either
        // way.
        viewHolder.albumContainer.setVisibility(item.getVideoCount() > 0 ? View.VISIBLE : View.GONE);
        viewHolder.albumCountText.setText(String.format("共%d个视频", item.getVideoCount()));

        bindActionViews(item, 2, viewHolder.collectIcon, viewHolder.collectText);
        // A zero count shows the label instead of "0"; for example, 12 comments shows "12".
        viewHolder.commentText.setText(item.getCommentCount() == 0 ? "评论" : String.valueOf(item.getCommentCount()));
        bindActionViews(item, 1, viewHolder.approvalIcon, viewHolder.approvalText);

        viewHolder.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsDetailActivity.startWithAlbum(getContext(), item.getArticleId(), item.getAblumId());
            }
        });

        viewHolder.albumContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsDetailActivity.startWithAlbumPopup(getContext(), item.getArticleId(), item.getAblumId());
            }
        });

        viewHolder.approvalLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                // When logged out the item is not flipped, but sendAction still runs; its
                // failure path then leaves the item as it is.
                if (UserInfoUtils.isLoggedIn()) {
                    // Optimistic toggle before the server replies: isThumbs 1 with count 5 becomes
                    // 0 with 4, and isThumbs 0 with 4 becomes 1 with 5.
                    if (item.getIsThumbs() == 1) {
                        item.setIsThumbs(0);
                        item.setThumbsCount(item.getThumbsCount() - 1);
                    } else {
                        item.setIsThumbs(1);
                        item.setThumbsCount(item.getThumbsCount() + 1);
                        // The animation plays only when turning the thumbs-up on.
                        viewHolder.startLottie();
                    }
                    bindActionViews(item, 1, viewHolder.approvalIcon, viewHolder.approvalText);
                }
                sendAction(1, item.getArticleId(), item, viewHolder.approvalIcon, viewHolder.approvalText);
            }
        });

        viewHolder.collectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                // Favorite has no counter, so only the flag is flipped.
                if (UserInfoUtils.isLoggedIn()) {
                    if (item.getIsFavorite() == 1) {
                        item.setIsFavorite(0);
                    } else {
                        item.setIsFavorite(1);
                    }
                    bindActionViews(item, 2, viewHolder.collectIcon, viewHolder.collectText);
                }
                sendAction(2, item.getArticleId(), item, viewHolder.collectIcon, viewHolder.collectText);
            }
        });

        viewHolder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsDetailActivity.startToCommentInput(getContext(), item.getArticleId());
            }
        });

        viewHolder.shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare(item.getShareInfo(), item.getArticleId());
            }
        });

    }

    // type 1: thumbs up, otherwise: favorite
    private void bindActionViews(VideoBean.ResponseDataBean.ListBean item, int type, ImageView icon, TextView text) {
        // State 0 gets the unselected icon and grey text. Any other value gets the selected icon
        // and red text. A zero thumbs count shows the label rather than a number.
        if (type == 1) {
            icon.setImageResource(item.getIsThumbs() == 0 ? R.mipmap.news_detail_btn_uup_unsel : R.mipmap.news_detail_btn_uup_sel);
            text.setTextColor(item.getIsThumbs() == 0 ? Color.parseColor("#333333") : Color.parseColor("#FD4246"));
            text.setText(item.getThumbsCount() == 0 ? "点赞" : String.valueOf(item.getThumbsCount()));
        } else {
            icon.setImageResource(item.getIsFavorite() == 0 ? R.mipmap.viedo_icon_collect : R.mipmap.viedo_icon_collect_sel);
            text.setText(item.getIsFavorite() == 0 ? "收藏" : "已收藏");
            text.setTextColor(item.getIsFavorite() == 0 ? Color.parseColor("#333333") : Color.parseColor("#FD4246"));
        }
    }

    // Reverts the optimistic state change when the request fails
    private void sendAction(final int type, int articleId, VideoBean.ResponseDataBean.ListBean item, final ImageView iconView, final TextView textView) {
        // Captured before the request so the callbacks undo only a change the click handler
        // actually made; when logged out nothing was flipped and nothing is reverted.
        final boolean flipped = UserInfoUtils.isLoggedIn();
        ApiServiceFactory.getInstance().getArticleApi().articleOperation(type, UserInfoUtils.getUserIdString(), articleId, new ResultCallback<MyJson>() {
            @Override
            public void onResult(MyJson result, Object tag) {
                // Any code other than 1001 counts as failure. Applying the same toggle again
                // restores the earlier state; for example, an un-like that went 1/5 to 0/4 goes
                // back to 1/5.
                if (flipped && result.getInt("responseCode") != 1001) {
                    if (type == 1) {
                        if (item.getIsThumbs() == 1) {
                            item.setIsThumbs(0);
                            item.setThumbsCount(item.getThumbsCount() - 1);
                        } else {
                            item.setIsThumbs(1);
                            item.setThumbsCount(item.getThumbsCount() + 1);
                        }
                    } else {
                        if (item.getIsFavorite() == 1) {
                            item.setIsFavorite(0);
                        } else {
                            item.setIsFavorite(1);
                        }
                    }
                    bindActionViews(item, type, iconView, textView);
                }

            }

            @Override
            public void onError(ErrorInfo error, Object tag) {
                if (!flipped) {
                    return;
                }
                // A network error reverts the local change the same way a rejected response does.
                if (type == 1) {
                    if (item.getIsThumbs() == 1) {
                        item.setIsThumbs(0);
                        item.setThumbsCount(item.getThumbsCount() - 1);
                    } else {
                        item.setIsThumbs(1);
                        item.setThumbsCount(item.getThumbsCount() + 1);
                    }
                } else {
                    if (item.getIsFavorite() == 1) {
                        item.setIsFavorite(0);
                    } else {
                        item.setIsFavorite(1);
                    }
                }
                bindActionViews(item, type, iconView, textView);
            }

            @Override
            public void onComplete(Object tag) {

            }
        });
    }

    /**
     * Left empty because list content arrives through requestData.
     */
    @Override
    public void loadData(Bundle savedInstanceState) {

    }

    private void showShare(VideoBean.ResponseDataBean.ListBean.ShareInfoBean shareInfo, final int articleId) {
        if (shareInfo == null) {
            ToastUtils.showMessage("暂时无法分享");
            return;
        }
        // One dialog is created on first use and reused. Its share data is replaced on every call,
        // so a later row shares its own title, description, link and image.
        if (shareDialog == null) {
            shareDialog = new ShareDialog2(getContext(), shareInfo.getTitle(), shareInfo.getDescription(), shareInfo.getLink(), shareInfo.getImage());
            shareDialog.addPosterItem();
        }
        // The listener is replaced on each call so the poster opens for the article that was
        // tapped last.
        shareDialog.setOrderListener(new OnSimpleListener() {
            @Override
            public void onSimple() {
                NewsPosterActivity.start(getContext(), articleId);
            }
        });
        shareDialog.updateShareData(shareInfo.getTitle(), shareInfo.getDescription(), shareInfo.getLink(), shareInfo.getImage());
        shareDialog.show();
    }

    @Override
    public void requestData(final boolean change) {
        // Load-more uses the stored page, while a refresh always asks for page 1 without changing
        // page until a response arrives.
        int pageNo = page;
        if (change) {
            stopPlay();
            pageNo = 1;
            // The list is cleared before the request, so a failed refresh leaves it empty behind
            // the error status.
            dataList.clear();
            adapter.notifyDataSetChanged();
        }
        ApiServiceFactory.getInstance().getUserApi().getOperationVideoList(UserInfoUtils.getUserIdString(), pageNo, pageSize, new ResultCallback<VideoBean>() {
            @Override
            public void onResult(VideoBean result, Object tag) {
                // Skips all UI work when the view no longer exists, since the callback can arrive
                // after the view is destroyed.
                if (viewCreated) {
                    statusView.setVisibility(View.GONE);
                    if (change) {
                        refreshLayout.finishRefresh();
                    }
                    if (result.getResponseCode() == 1001) {
                        // An empty page shows the no-data status on refresh, and on load-more
                        // tells refreshLayout there is nothing further.
                        if (result.getResponseData().getList() == null || result.getResponseData().getList().size() == 0) {
                            if (change) {
                                statusView.showStatus(StatusView.StatusTypeEnum.NO_DATA, "暂无收藏");
                                statusView.setVisibility(View.VISIBLE);
                            } else {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            if (change) {
                                // Page 1 was just loaded, so the next load-more asks for page 2.
                                page = 2;
                            } else {
                                refreshLayout.finishLoadMore();
                                page++;
                            }
                            adapter.addItems(result.getResponseData().getList());
                        }

                    } else {
                        // The refresh indicator was already stopped above, so only a load-more
                        // needs finishing here.
                        if (!change) {
                            refreshLayout.finishLoadMore();
                        }
                        ToastUtils.showMessage(result.getResponseMessage());
                    }
                }

            }

            @Override
            public void onError(ErrorInfo error, Object tag) {
                if (viewCreated) {
                    // A failed refresh shows the network-error status, which can be tapped to
                    // retry; a failed load-more only shows a toast.
                    if (change) {
                        refreshLayout.finishRefresh();
                        statusView.setType(StatusView.StatusTypeEnum.NET_ERROR);
                        statusView.setVisibility(View.VISIBLE);
                    } else {
                        refreshLayout.finishLoadMore();
                        ToastUtils.showMessage(error.getMessage());
                    }

                }

            }

            @Override
            public void onComplete(Object tag) {

            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.info(logTag, "setUserVisibleHint------>" + isVisibleToUser);
        // Playback pauses when the fragment stops being visible. The null check covers a hint
        // arriving before the video view exists.
        if (!isVisibleToUser) {
            if (videoView == null) {
                return;
            }
            pausePlay();
        }
    }
}
