/*
 * Shows a paged, pull-to-refresh list of articles, filtered by either a channel or a class, with
 * ArticleAdapter placed inside a WrapperAdapter. lazyLoad reads both ids from the arguments and
 * starts page 1 at once if the view is prepared; otherwise it sets needsLoad so that initView
 * starts it. A refresh replaces the rows and sets page to 2, and a load-more appends the stored
 * page and advances it. A failed refresh switches the status view to an error state, and tapping
 * it starts a new refresh.
 */
package com.galvinor.tvn.mainfragment.news;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseLazyFragment;
import com.galvinor.tvn.bean.ArticleListBean;
import com.galvinor.tvn.component.LinearLayoutManagerWithScrollTop;
import com.galvinor.tvn.widget.StatusView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import app.shared.core.adapter.ArticleAdapter;
import com.galvinor.tvn.adapter.WrapperAdapter;
import app.shared.core.net.ApiManager;
import app.shared.core.listener.ItemChangeListener;
import app.callback2.OnVoidListener;
import app.util.ToastUtils;
import app.util.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

import network.callback.ApiCallback;
import network.error.ApiError;

public class OrdinaryArticleFragment extends BaseLazyFragment {
    public boolean needsLoad;
    public RefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public ArticleAdapter adapter;
    public StatusView statusView;
    /**
     * Rows given to ArticleAdapter; replaced on a non-empty refresh and extended on a non-empty
     * load-more, with the wrapper notified after each change.
     */
    public List<ArticleListBean.ResponseDataBean.ListBean> articles = new ArrayList<>();
    /**
     * Next page for load-more; 2 after a non-empty refresh, then one more after each non-empty
     * load-more.
     */
    public int page = 1;
    /**
     * Number of items requested per page.
     */
    public final int pageCount = 15;
    /**
     * From the "channelId" argument, but forced to 0 whenever classId is non-zero.
     */
    public int channelId;
    /**
     * From the "classId" argument; 0 leaves the channel filter in use.
     */
    public int classId;
    /**
     * Puts header rows before the articles, so wrapper positions are offset by getHeaderCount.
     */
    public WrapperAdapter wrapperAdapter;
    public LinearLayoutManagerWithScrollTop layoutManager;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container,
                                  Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ordinary, container, false);
    }

    @Override
    public void lazyLoad() {
        if (getArguments() != null) {
            classId = getArguments().getInt("classId");
            channelId = getArguments().getInt("channelId");
            // A non-zero class takes precedence: with classId 7 and channelId 3, the request sends
            // channel 0 and class 7.
            if (classId != 0) {
                channelId = 0;
            }
            // If the view is not ready yet, needsLoad hands the first load to initView.
            if (isPrepared) {
                loadArticles(true);
            } else {
                needsLoad = true;
            }
        }
    }

    @Override
    public void initView(View view) {
        refreshLayout = view.findViewById(R.id.fragment_ordinary_refresh_layout);
        recyclerView = view.findViewById(R.id.fragment_ordinary_recyclerview);
        statusView = view.findViewById(R.id.fragment_ordinary_status_view);
        statusView.setType(StatusView.StatusTypeEnum.LOADING);
        layoutManager = new LinearLayoutManagerWithScrollTop(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ArticleAdapter(getContext(), articles);
        wrapperAdapter = new WrapperAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        // Converts the adapter's index to the wrapper position by adding the header count; for
        // example, index 4 with one header maps to position 5.
        adapter.setOnItemChangeListener(new ItemChangeListener() {
            @Override
            public void onItemChanged(int index) {
                wrapperAdapter.notifyItemChanged(wrapperAdapter.getHeaderCount() + index);
            }
        });
        //设置不可下拉
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        // Pull-down reloads page 1; pull-up fetches the next page.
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

        // Tapping the loading or network-error status view calls autoRefresh, which leads back to
        // loadArticles(true).
        statusView.setOnStatusViewClickListener(new OnVoidListener() {
            @Override
            public void onAction() {
                refreshLayout.autoRefresh();
            }
        });
        // Runs the load that lazyLoad postponed.
        if (needsLoad) {
            loadArticles(true);
        }
    }

    private void addSearchHeader() {
        View searchLayout = LayoutInflater.from(getContext()).inflate(R.layout.article_common_search, null);
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SearchNewsActivity.class);
                intent.putExtra("searchType", channelId == 52 ? 1 : 0);
                startActivity(intent);
            }
        });
        wrapperAdapter.addHeaderView(searchLayout);
    }

    /**
     * Sends both channelId and classId with the page number. A refresh asks for page 1 and a
     * load-more for page, for example page 2 right after a non-empty refresh.
     */
    private void loadArticles(final boolean isRefresh) {
        int mPage;
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage = page;
        }

        ApiManager.getInstance().getService().getArticles(2,
                UserInfoUtils.getUserIdString(), channelId, classId, 0, mPage, pageCount,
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
                        // Every onSuccess hides the status view, including one with another
                        // response code or an empty list.
                        statusView.setVisibility(View.GONE);
                        if (isRefresh) {
                            refreshLayout.finishRefresh();
                        }

                        // Code 1001 with a non-empty list updates the rows; any other code shows
                        // the server message and closes a pending load-more.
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

                                wrapperAdapter.notifyDataSetChanged();

                            } else if (!isRefresh) {
                                // An empty page on load-more ends paging; an empty refresh leaves
                                // the old rows shown.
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
                        // failed load-more only stops its spinner.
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
