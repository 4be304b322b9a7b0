/*
 * Shows a fixed channel (id 59) of news-flash articles in a vertical list with sticky headers,
 * loaded page by page from the article API. Pages are requested by lazyLoad, by pull-to-refresh
 * and by two load-more triggers, the refresh layout and an EndlessRecyclerOnScrollListener. All of
 * them go through fetchArticles, which updates items, pageNo and the adapter with range
 * notifications. Selecting an article stores its id in clickedArticleId and opens a share dialog;
 * a completed share is reported by shareArticle, which may show a points dialog. Scroll offset,
 * tab visibility and a re-top event drive tab_flag_news and scroll-to-top in the same way as the
 * reference page.
 */
package com.galvinor.tvn.mainfragment.news.pageFragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import app.net.ApiServiceFactory;
import app.util.AppUtil;
import app.util.ToastUtils;
import app.util.UserInfoUtils;
import app.callback2.OnArticleSelectedListener;
import app.callback2.OnSimpleListener;
import app.callback2.OnVoidListener;
import app.dialog2.MultiDialog;
import app.share.EmptyShareListener;
import app.share.ShareDialog2;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.NewsFlashAdapter;
import com.galvinor.tvn.base.BaseLazyFragment;
import com.galvinor.tvn.bean.ArticleListBean;
import com.galvinor.tvn.bean.MessageEvent;
import com.galvinor.tvn.bean.UserSignEntity;
import com.galvinor.tvn.component.EndlessRecyclerOnScrollListener;
import com.galvinor.tvn.component.StickHeaderDecoration;
import com.galvinor.tvn.poster.NewsPosterActivity;
import com.galvinor.tvn.widget.HBottomNavigationView;
import com.galvinor.tvn.widget.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class NewsFlashFragment extends BaseLazyFragment {

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public StatusView statusView;
    public NewsFlashAdapter adapter;
    /**
     * Backing list shared with the adapter; each change to it is followed by a matching range
     * notification.
     */
    public List<ArticleListBean.ResponseDataBean.ListBean> items = new ArrayList<>();
    /**
     * Built once in initView and reused for every share that earns points.
     */
    public MultiDialog shareScoreDialog;
    public EndlessRecyclerOnScrollListener scrollListener;

    public int pageNo = 1;
    public final int pageSize = 15;
    public int scrollOffset;
    /**
     * Id of the most recently selected article; shareArticle and the poster item read it later,
     * when the share completes, not when the dialog opens.
     */
    public int clickedArticleId;
    public boolean tabVisible;
    public boolean pendingLoad;
    /**
     * Cleared at the end of onResult and onError and set in onComplete; fetchArticles returns
     * early while it is true.
     */
    public boolean loading = false;
    public LinearLayoutManager layoutManager;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news_flash, container, false);
    }

    @Override
    public void initView(View rootView) {

        refreshLayout = rootView.findViewById(R.id.fragment_news_flash_refresh_layout);
        recyclerView = rootView.findViewById(R.id.fragment_news_flash_recyclerview);
        statusView = rootView.findViewById(R.id.fragment_news_flash_status_view);
        statusView.setType(StatusView.StatusTypeEnum.LOADING);

        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new StickHeaderDecoration(getContext()));
        adapter = new NewsFlashAdapter(getContext(), items);
        recyclerView.setAdapter(adapter);

        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                fetchArticles(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                fetchArticles(true);
            }
        });

        statusView.setOnStatusViewClickListener(new OnVoidListener() {
            @Override
            public void onAction() {
                refreshLayout.autoRefresh();
            }
        });
        adapter.setListener(new OnArticleSelectedListener() {
            @Override
            public void onArticleSelected(ArticleListBean.ResponseDataBean.ListBean article) {
                // The id is stored before the share-info check, so it changes even when no dialog
                // can be shown.
                clickedArticleId = article.getArticleId();

                if (article.getShareInfo() == null) return;
                ShareDialog2 shareDialog = new ShareDialog2(getContext(), article.getShareInfo().getTitle(), article.getShareInfo().getDescription(),
                        article.getShareInfo().getLink(), article.getShareInfo().getImage());
                // Only articles with newsFlashType 1 get the extra poster entry, which opens
                // NewsPosterActivity for the stored id.
                if (article.getNewsFlashType() == 1) {
                    shareDialog.addPosterItem();
                    shareDialog.setOrderListener(new OnSimpleListener() {
                        @Override
                        public void onSimple() {
                            NewsPosterActivity.start(getContext(), clickedArticleId);
                        }
                    });
                }
                // Any completed share, whatever the platform, is reported through shareArticle.
                shareDialog.setResultListener(new EmptyShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        shareArticle(share_media);
                    }
                });
                shareDialog.show();
            }
        });

        // Configured once with showAddPoint; shareArticle later only changes its texts before
        // showing it.
        shareScoreDialog = new MultiDialog(getContext());
        shareScoreDialog.showAddPoint(getContext());

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Same threshold crossing as the reference page: the tab flag is posted only when
                // the absolute running offset moves across itemWidth, for example from 150 to 230
                // with itemWidth 200.
                int oldValue = scrollOffset;
                scrollOffset += dy;
                if (Math.abs(oldValue) < HBottomNavigationView.itemWidth && Math.abs(scrollOffset) >= HBottomNavigationView.itemWidth) {
                    postTabFlag(true);
                } else if (Math.abs(oldValue) >= HBottomNavigationView.itemWidth && Math.abs(scrollOffset) < HBottomNavigationView.itemWidth) {
                    postTabFlag(false);
                }
            }
        });
        // Second load-more trigger beside the refresh layout's own; it does nothing while the list
        // is empty, so the first page only comes from a refresh.
        scrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                if (NewsFlashFragment.this.layoutManager.getItemCount() <= 0) {
                    return;
                }
                fetchArticles(false);
            }
        };
        recyclerView.addOnScrollListener(scrollListener);

        EventBus.getDefault().register(this);

        // A pending load goes through autoRefresh, which shows the refresh header and reaches
        // fetchArticles(true) through onRefresh.
        if (pendingLoad) refreshLayout.autoRefresh();
    }

    @Override
    public void lazyLoad() {
        // There are no arguments to read here, because the channel is fixed in fetchArticles.
        if (viewCreated) {
            fetchArticles(true);
        } else {
            pendingLoad = true;
        }
    }

    @Override
    public void onUserVisibilityChanged(boolean isVisibleToUser) {
        this.tabVisible = isVisibleToUser;

        if (isVisibleToUser) postTabFlag(scrollOffset >= HBottomNavigationView.itemWidth);
    }

    private void fetchArticles(boolean isRefresh) {
        // Skip while a request is still in flight
        if (loading) {
            return;
        }
        // Refresh always asks for page 1, load-more for pageNo.
        int pageIndex = isRefresh ? 1 : pageNo;
        // The channel id 59 is passed as a fixed value, not read from arguments.
        ApiServiceFactory.getInstance().getArticleApi().getArticleList(UserInfoUtils.getUserIdString(), 59, 0, 0, pageIndex, pageSize, new ResultCallback<ArticleListBean>() {
            @Override
            public void onResult(ArticleListBean result, Object tag) {

                // The reply can arrive after the views are gone, so view work is skipped unless
                // viewCreated is set, while the loading flag is still reset below.
                if (viewCreated) {
                    statusView.setVisibility(View.GONE);
                    if (isRefresh) refreshLayout.finishRefresh();
                    if (result.getResponseCode() == 1001) {
                        // An empty page does not return early, so the loading reset below still
                        // runs; on load-more it marks the end of data, and on refresh the old
                        // items stay.
                        if (result.getResponseData().getList() == null || result.getResponseData().getList().size() == 0) {
                            if (!isRefresh) refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            if (isRefresh) {
                                // The endless scroll listener is reset before the list is
                                // replaced, in step with pageNo going back to 2.
                                scrollListener.resetState(0, true);
                                // The old size is taken before clear so the removal covers exactly
                                // the old rows: 30 old items and 15 new ones give a removal of
                                // rows 0 to 29, then an insertion of 15 rows at 0.
                                int rangeLength = items.size();
                                items.clear();
                                pageNo = 2;
                                adapter.notifyItemRangeRemoved(0, rangeLength);
                                items.addAll(result.getResponseData().getList());
                                adapter.notifyItemRangeInserted(0, result.getResponseData().getList().size());
                            } else {
                                refreshLayout.finishLoadMore();
                                pageNo++;
                                // The insert position is the size before appending: with 30 items
                                // and a page of 15, rows 30 to 44 are announced.
                                int oldPosition = items.size();
                                items.addAll(result.getResponseData().getList());
                                adapter.notifyItemRangeInserted(oldPosition, result.getResponseData().getList().size());
                            }
                        }
                    } else {
                        // For codes other than 1001, stop the load-more spinner and show the
                        // server's message; a refresh was already finished above.
                        if (!isRefresh) refreshLayout.finishLoadMore();
                        ToastUtils.showMessage(result.getResponseMessage());
                    }
                }
                loading = false;
            }

            @Override
            public void onError(ErrorInfo error, Object tag) {
                if (viewCreated) {
                    // Only a failed refresh shows the network error state; a failed load-more just
                    // stops its spinner.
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
            public void onComplete(Object tag) {
                loading = true;
            }
        });

    }

    private void postTabFlag(boolean isShow) {
        MessageEvent message = new MessageEvent("tab_flag_news");
        message.setFlagValue(isShow ? 1 : 0);
        EventBus.getDefault().post(message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call made in initView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(MessageEvent message) {
        if ("tab_news_re_top_click".equals(message.getMessage())) {
            // Acts only for the page the user is looking at, since the reference page reacts to
            // the same event.
            if (isVisible() && tabVisible) {
                layoutManager.scrollToPositionWithOffset(0, 0);
                scrollOffset = 0;
                refreshLayout.autoRefresh();
            }
        }
    }

    private void shareArticle(SHARE_MEDIA shareTarget) {
        int targetType;
        // Maps the share platform to the numeric target code the API takes: WEIXIN_CIRCLE gives 4,
        // LINKEDIN 6, QQ 3, and any other platform 8.
        if (shareTarget == SHARE_MEDIA.WEIXIN_CIRCLE) {
            targetType = 4;
        } else if (shareTarget == SHARE_MEDIA.LINKEDIN) {
            targetType = 6;
        } else if (shareTarget == SHARE_MEDIA.QQ) {
            targetType = 3;
        } else {
            targetType = 8;
        }
        // Sends the stored clickedArticleId with the device's Android id; the other numeric
        // arguments are fixed values.
        ApiServiceFactory.getInstance().getArticleApi().shareArticle(UserInfoUtils.getUserIdString(), clickedArticleId, targetType, 4, AppUtil.getAndroidId(getContext())
                , 2, new ResultCallback<UserSignEntity>() {
                    @Override
                    public void onResult(UserSignEntity result, Object tag) {
                        // Success needs code 1001 and non-null response data; otherwise, and on
                        // error, nothing is shown to the user.
                        if (result.getResponseCode() == 1001 && result.getResponseData() != null) {
                            // Earned points are shown in the reused dialog, where addScore 5 sets
                            // the pointer text to "+5" followed by a fixed suffix, and the dialog
                            // closes itself after 1800 ms; a share worth no points only shows a
                            // toast.
                            if (result.getResponseData().getAddScore() > 0) {
                                shareScoreDialog.setMileageText("分享成功");
                                shareScoreDialog.setPointerText("+" + result.getResponseData().getAddScore() + "里程");
                                shareScoreDialog.show();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        shareScoreDialog.dismiss();
                                    }
                                }, 1800);
                            } else {
                                ToastUtils.showMessage("分享成功");
                            }
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error, Object tag) {

                    }

                    @Override
                    public void onComplete(Object tag) {

                    }
                });
    }
}
