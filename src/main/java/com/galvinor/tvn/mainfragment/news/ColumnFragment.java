/*
 * Shows one channel's articles as a paged list with pull-to-refresh and load-more. A banner
 * carousel and a row of category tags sit above the articles, and a second copy of the tag row
 * floats at the top once the inline row scrolls up. The "bean" argument supplies the channel,
 * class and parent-category ids; both lazyLoad and initView read it. lazyLoad starts the first
 * refresh itself when views are ready, and otherwise leaves needRefresh for initView to act on.
 * Choosing a tag in either row marks the same tag in the other row, switches parentClassId and
 * reloads from page one, while banner autoplay follows resume, pause and visibility.
 */
package com.galvinor.tvn.mainfragment.news;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.ArticleListAdapter;
import com.galvinor.tvn.adapter.WrapperAdapter;
import com.galvinor.tvn.api.ApiManager;
import com.galvinor.tvn.base.BaseLazyFragment;
import com.galvinor.tvn.bean.ArticleChannelBean;
import com.galvinor.tvn.bean.ArticleListBean;
import com.galvinor.tvn.bean.BannerBean;
import com.galvinor.tvn.component.LinearLayoutManagerWithScrollTop;
import lib.core.app.listener.OnBannerPageClickListener;
import com.galvinor.tvn.listener.OnItemChangeListener;
import app.callback2.OnVoidListener;
import app.callback2.ItemTextProvider;
import app.util.DensityUtil;
import app.util.ToastUtils;
import app.util.UserInfoUtils;
import com.galvinor.tvn.widget.BannerView;
import com.galvinor.tvn.widget.HorizontalTagView;
import com.galvinor.tvn.widget.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import http.callback.ApiCallback;
import http.error.ApiError;

public class ColumnFragment extends BaseLazyFragment {

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public ArticleListAdapter adapter;
    /**
     * Handed to ArticleListAdapter in initView and afterwards changed only in place by
     * fetchArticles, which then notifies wrapperAdapter.
     */
    public List<ArticleListBean.ResponseDataBean.ListBean> articleList = new ArrayList<>();
    public WrapperAdapter wrapperAdapter;
    public HorizontalTagView columnTagView;
    public BannerView bannerView;
    /**
     * Page that the next load-more asks for: a refresh sets it to 2, and each non-empty load-more
     * adds one.
     */
    public int page = 1;
    public int channelId;
    public int classId;
    /**
     * Selected parent category, sent with every article request; it starts as parentList's first
     * entry and changes on tag clicks.
     */
    public int parentClassId;
    /**
     * Each request asks for up to 15 articles.
     */
    public final int pageSize = 15;
    public List<ArticleChannelBean.ResponseDataBean.IsUseListBean.ParentListBean> parentList = new ArrayList<>();
    public List<BannerBean.ResponseDataBean> bannerList = new ArrayList<>();
    public LinearLayoutManagerWithScrollTop layoutManager;
    public RelativeLayout suspensionBar;
    public HorizontalTagView suspensionTagView;
    /**
     * Pixel distance from the top at which the floating tag bar appears, set from 10dp in
     * initView.
     */
    public int suspensionThreshold;
    public StatusView statusView;
    /**
     * Set by lazyLoad when views are not ready yet, so initView starts the refresh at its end.
     */
    public boolean needRefresh;

    @Override
    public void lazyLoad() {
        if (getArguments() != null) {
            ArticleChannelBean.ResponseDataBean.IsUseListBean bean =
                    getArguments().getParcelable("bean");
            if (bean != null) {
                channelId = bean.getChannelID();
                classId = bean.getClassId();
                parentList = bean.getParentList();
                if (parentList != null && !parentList.isEmpty()) {
                    // With a null or empty parentList, parentClassId keeps its previous value,
                    // which is 0 at first.
                    parentClassId = parentList.get(0).getClassId();
                }
            }
            // views not created yet: refresh once initView runs
            if (isPrepared) {
                refreshLayout.autoRefresh();
            } else {
                needRefresh = true;
            }
        }
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_column, container, false);
    }

    @Override
    public void initView(View contentView) {
        refreshLayout = contentView.findViewById(R.id.fragment_column_refresh_layout);
        recyclerView = contentView.findViewById(R.id.fragment_column_recyclerview);
        suspensionBar = contentView.findViewById(R.id.fragment_column_suspension_bar);
        statusView = contentView.findViewById(R.id.fragment_column_status_view);
        suspensionTagView = contentView.findViewById(R.id.fragment_column_suspension_tag_view);

        // The loading state stays until the first successful article response hides the status
        // view.
        statusView.setType(StatusView.StatusTypeEnum.LOADING);
        if (getArguments() != null) {
            ArticleChannelBean.ResponseDataBean.IsUseListBean bean =
                    getArguments().getParcelable("bean");
            if (bean != null) {
                channelId = bean.getChannelID();
                classId = bean.getClassId();
                parentList = bean.getParentList();
                if (parentList != null && !parentList.isEmpty()) {
                    parentClassId = parentList.get(0).getClassId();
                }
            }
        }
        // suspension tagView
        suspensionTagView.setData(parentList, new ItemTextProvider<ArticleChannelBean.ResponseDataBean
                .IsUseListBean.ParentListBean>() {
            @Override
            public void bindAt(int pos, ArticleChannelBean.ResponseDataBean.IsUseListBean.ParentListBean
                    bean) {
                // columnTagView is only assigned in initHeaderViews further down, but a click can
                // only come after initView has finished.
                columnTagView.setSelectedPosition(pos);
                parentClassId = bean.getClassId();
                fetchArticles(true);
            }

            @Override
            public String textOf(ArticleChannelBean.ResponseDataBean.IsUseListBean.ParentListBean bean) {
                return bean.getClassName();
            }
        });
        // Tapping the status view, for example after a network error, retries through a full
        // refresh.
        statusView.setOnStatusViewClickListener(new OnVoidListener() {
            @Override
            public void onAction() {
                refreshLayout.autoRefresh();
            }
        });

        layoutManager = new LinearLayoutManagerWithScrollTop(getContext(), 1, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ArticleListAdapter(getContext(), articleList);
        // The wrapper shows header views before the articles, so a wrapper position equals the
        // article position plus getHeaderCount().
        wrapperAdapter = new WrapperAdapter<>(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        adapter.setOnItemChangeListener(new OnItemChangeListener() {
            @Override
            public void onItemChanged(int position) {
                // item positions are shifted by the header views
                wrapperAdapter.notifyItemChanged(wrapperAdapter.getHeaderCount() + position);
            }
        });
        // Must run after wrapperAdapter exists, because it adds the banner and the tag row to it
        // as headers.
        initHeaderViews();
        // Load-more stays off while the items do not fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                fetchArticles(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Banners and the first article page load independently; only the article request
                // ends the refresh animation.
                loadBanners();
                fetchArticles(true);
            }
        });

        suspensionThreshold = DensityUtil.dp2px(getContext(), 10.0F);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx,
                    int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // show the suspension bar once the tag header reaches the top
                View stickyInfoView = layoutManager.findViewByPosition(1);
                if (stickyInfoView != null) {
                    if (stickyInfoView.getTop() <= suspensionThreshold) {
                        suspensionBar.setVisibility(View.VISIBLE);
                    } else {
                        suspensionBar.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Covers the case where lazyLoad ran before the views existed.
        if (needRefresh) {
            refreshLayout.autoRefresh();
        }
    }

    private void initHeaderViews() {
        // headerView 初始化
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout
                .layout_common_banner, null);
        bannerView = headerView.findViewById(R.id.headline_banner_view);
        bannerView.setOnBannerPageClickListener(new OnBannerPageClickListener() {
            @Override
            public void onPageClick(int position) {
                Intent intent = null;
                // A banner tap opens a detail screen only for channel ids 6 and 57; for any other
                // channel it does nothing.
                if (channelId == 6) {
                    intent = new Intent(getContext(), NewsDetailActivity.class);
                } else if (channelId == 57) {
                    intent = new Intent(getContext(), AutoNewsDetailActivity.class);
                }
                if (intent != null) {
                    // The click position indexes bannerList, which loadBanners fills before
                    // handing it to the banner view.
                    intent.putExtra("articleId", bannerList.get(position)
                            .getArticleId());
                    startActivity(intent);
                }
            }
        });
        // Order matters: the banner goes first and the tag row second, which is why the scroll
        // listener looks at position 1.
        wrapperAdapter.addHeaderView(headerView);
        View columnTagViewLayout = LayoutInflater.from(getContext()).inflate(R.layout
                .layout_column_tag_view, null);
        columnTagView = columnTagViewLayout.findViewById(R.id.viwe_column_tag_view);
        columnTagView.setData(parentList, new ItemTextProvider<ArticleChannelBean.ResponseDataBean.IsUseListBean.ParentListBean>() {
            @Override
            public void bindAt(int pos, ArticleChannelBean.ResponseDataBean.IsUseListBean.ParentListBean bean) {
                // Keeps the floating row's selection in step with the inline row.
                suspensionTagView.setSelectedPosition(pos);
                parentClassId = bean.getClassId();
                fetchArticles(true);
            }

            @Override
            public String textOf(ArticleChannelBean.ResponseDataBean.IsUseListBean.ParentListBean bean) {
                return bean.getClassName();
            }
        });
        wrapperAdapter.addHeaderView(columnTagViewLayout);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks here and in the methods below are needed because these callbacks can run
        // before initView has created bannerView.
        if (bannerView != null) {
            bannerView.pauseBanner();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bannerView != null) {
            bannerView.stopAutoPlay();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerView != null) {
            bannerView.startAutoPlay();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Autoplay runs only while this fragment is the visible page, on top of the onResume and
        // onPause handling.
        if (isVisibleToUser) {
            if (bannerView != null) {
                bannerView.startAutoPlay();
            }
        } else {
            if (bannerView != null) {
                bannerView.stopAutoPlay();
            }
        }
    }

    private void fetchArticles(final boolean isRefresh) {
        // A refresh always asks for page 1. For example, a refresh returning 15 items sets page to
        // 2, and a load-more then asks for page 2 and, if it gets items, moves page to 3.
        int requestPage = isRefresh ? 1 : page;
        ApiManager.getInstance().getApi().getArticleList(3, UserInfoUtils.getUserIdString(),
                0, classId, parentClassId,
                requestPage, pageSize,
                new ApiCallback<ArticleListBean>() {
                    @Override
                    public void onSuccess(ArticleListBean articleListBean,
                            Object tag) {
                        // Views are only touched while isPrepared is set.
                        if (isPrepared) {
                            statusView.setVisibility(View.GONE);
                            if (isRefresh) {
                                refreshLayout.finishRefresh();
                            } else {
                                refreshLayout.finishLoadMore();
                            }
                            // Only response code 1001 counts as success; any other code shows the
                            // response message as a toast and leaves the list and page unchanged.
                            if (articleListBean.getResponseCode() == 1001) {
                                // An empty load-more result leaves both `page` and `articleList`
                                // as they were, so load-more keeps asking for the same page. A
                                // refresh always replaces the list, even with an empty result.
                                if (isRefresh || articleListBean.getResponseData().getList().size() !=
                                        0) {
                                    if (isRefresh) {
                                        articleList.clear();
                                        page = 2;
                                    } else {
                                        page++;
                                    }
                                    articleList.addAll(articleListBean.getResponseData()
                                            .getList());
                                    // The whole wrapper is notified because a refresh replaces
                                    // every item.
                                    wrapperAdapter.notifyDataSetChanged();
                                }
                            } else {
                                ToastUtils.showToast(articleListBean.getResponseMessage());
                            }
                        }
                    }

                    @Override
                    public void onFinish(Object tag) {

                    }

                    @Override
                    public void onFailure(ApiError apiError, Object o) {
                        // A failed refresh shows the network-error state, whose tap retries. A
                        // failed load-more only stops the spinner, so page is unchanged and the
                        // next load-more asks for the same page again.
                        if (isPrepared) {
                            if (isRefresh) {
                                refreshLayout.finishRefresh();
                                statusView.setType(StatusView.StatusTypeEnum.NET_ERROR);
                            } else {
                                refreshLayout.finishLoadMore();
                            }
                        }
                    }
                });
    }

    private void loadBanners() {
        // Banners depend only on channelId, not on the selected tag. A failure, a code other than
        // 1001 or null data leaves the current banners in place.
        ApiManager.getInstance().getApi().getBannerList(channelId, new ApiCallback<BannerBean>() {
            @Override
            public void onSuccess(BannerBean bannerBean, Object tag) {
                if (bannerBean.getResponseCode() == 1001) {
                    if (bannerBean.getResponseData() != null) {
                        bannerList.clear();
                        bannerList.addAll(bannerBean.getResponseData());
                        bannerView.setData(bannerList);
                    }
                }
            }

            @Override
            public void onFinish(Object tag) {

            }

            @Override
            public void onFailure(ApiError apiError, Object tag) {

            }
        });
    }
}
