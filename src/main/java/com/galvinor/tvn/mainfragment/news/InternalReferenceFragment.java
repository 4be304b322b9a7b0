/*
 * Shows the articles of one channel in a two-column grid with pull-to-refresh and paged load-more.
 * lazyLoad reads the channel id from the "channelId" argument and either loads page 1 at once or
 * sets needsLoad so that initView loads once the views exist. Each response either replaces the
 * rows (refresh) or extends them (load-more) and advances page. The grid adapter is notified
 * directly, so no header offset applies.
 */
package com.galvinor.tvn.mainfragment.news;

import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseLazyFragment;
import com.galvinor.tvn.bean.ArticleListBean;
import com.galvinor.tvn.widget.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import com.galvinor.tvn.adapter.InternalReferenceAdapter;
import app.shared.core.net.ApiManager;
import com.galvinor.tvn.component.InternalReferenceSpaceItemDecoration;
import app.callback2.OnVoidListener;
import app.util.ToastUtils;
import app.util.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

import network.callback.ApiCallback;
import network.error.ApiError;

/**
 * 内参
 */
public class InternalReferenceFragment extends BaseLazyFragment {
    public InternalReferenceAdapter adapter;
    public SmartRefreshLayout refreshLayout;
    /**
     * Rows shared with InternalReferenceAdapter; cleared on a non-empty refresh and extended on a
     * non-empty load-more.
     */
    public List<ArticleListBean.ResponseDataBean.ListBean> articles = new ArrayList<>();
    public StatusView statusView;
    /**
     * Next page for load-more; becomes 2 after a non-empty refresh and goes up by one after each
     * non-empty load-more.
     */
    public int page = 1;
    public final int pageSize = 15;
    /**
     * True when lazyLoad ran before the views were prepared; initView then makes the first load.
     */
    public boolean needsLoad;
    /**
     * Set only in lazyLoad, from the "channelId" argument.
     */
    public int channelId;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_internal_reference, container, false);
    }

    @Override
    public void lazyLoad() {

        if (getArguments() != null) {
            channelId = getArguments().getInt("channelId");
            // If the views are not ready, the request waits for initView through needsLoad.
            if (isPrepared) {
                loadArticles(true);
            } else {
                needsLoad = true;
            }
        }
    }

    @Override
    public void initView(View view) {
        refreshLayout = view.findViewById(R.id.fragment_internal_reference_refresh_layout);
        RecyclerView recyclerView = view.findViewById(R.id.fragment_internal_reference_recyclerview);
        statusView = view.findViewById(R.id.fragment_internal_reference_status_view);
        statusView.setType(StatusView.StatusTypeEnum.LOADING);
        // Two columns per row, spaced by the item decoration added below.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.addItemDecoration(new InternalReferenceSpaceItemDecoration(getContext()));
        adapter = new InternalReferenceAdapter(getContext(), articles);
        recyclerView.setAdapter(adapter);
        // Load-more is not offered while the items do not fill the grid.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadArticles(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadArticles(false);
            }
        });

        // A retry from the loading or network-error state goes through autoRefresh, which ends in
        // loadArticles(true).
        statusView.setOnStatusViewClickListener(new OnVoidListener() {
            @Override
            public void onAction() {
                refreshLayout.autoRefresh();
            }
        });
        // Runs the first load that lazyLoad postponed.
        if (needsLoad) {
            loadArticles(true);
        }
    }

    /**
     * A refresh asks for page 1 and a load-more for the stored page; after a refresh and one
     * non-empty load-more, page is 3.
     */
    private void loadArticles(final boolean isRefresh) {
        int mPage;
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage = page;
        }

        ApiManager.getInstance().getService().getArticles(2,
                UserInfoUtils.getUserIdString(), channelId, 0, 0, mPage, pageSize,
                new ApiCallback<ArticleListBean>() {
                    @Override
                    public void onStart(Object tag) {

                    }

                    @Override
                    public void onSuccess(ArticleListBean result, Object tag) {
                        // Responses that arrive while isPrepared is false are dropped without
                        // touching any views.
                        if (!isPrepared) {
                            return;
                        }
                        statusView.setVisibility(View.GONE);
                        if (isRefresh) {
                            refreshLayout.finishRefresh();
                        }

                        // Only code 1001 counts as data; any other code closes a pending load-more
                        // and shows the server message.
                        if (result.getResponseCode() == 1001) {
                            if (result.getResponseData().getList() != null &&
                                    result.getResponseData().getList().size() != 0) {
                                if (isRefresh) {
                                    articles.clear();
                                    page = 2;
                                } else {
                                    refreshLayout.finishLoadMore();
                                    page++;
                                }

                                articles.addAll(result.getResponseData().getList());
                                adapter.notifyDataSetChanged();

                            } else if (!isRefresh) {
                                // A null or empty list ends paging on load-more; an empty refresh
                                // keeps the old rows.
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            if (!isRefresh) {
                                refreshLayout.finishLoadMore();
                            }
                            ToastUtils.show(result.getResponseMessage());
                        }
                    }

                    @Override
                    public void onError(ApiError error, Object tag) {
                        if (!isPrepared) {
                            return;
                        }
                        // A failed refresh shows the network-error state for a tap-to-retry; a
                        // failed load-more keeps the rows and only stops the spinner.
                        if (isRefresh) {
                            refreshLayout.finishRefresh();
                            statusView.setType(StatusView.StatusTypeEnum.NET_ERROR);
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                });

    }
}
