/*
 * Shows the current user's article list from the user API in a vertical RecyclerView, with
 * pull-to-refresh and load-more handled by SmartRefreshLayout. A lazy-load call starts a refresh,
 * or sets pendingRefresh so that initView starts it once the views exist. Refresh and load-more
 * both go through fetchArticles, which writes the shared articles list and the page counter. That
 * list is also the adapter's data. An empty first page shows a no-data status view, and an empty
 * later page ends load-more.
 */
package com.galvinor.tvn.mainfragment.mine.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.melsatia.ResultCallback;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.ArticleCommonAdapter;
import com.galvinor.tvn.base.BaseLazyFragment;
import com.galvinor.tvn.bean.ArticleListBean;
import com.galvinor.tvn.widget.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import app.util.ToastUtils;
import app.util.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class CollectionArticleFragment extends BaseLazyFragment {

    public SmartRefreshLayout refreshLayout;

    public RecyclerView recyclerView;

    public StatusView statusView;

    /**
     * Page number that the next load-more will request. A non-empty refresh sets it to 2, and each
     * non-empty load-more adds one.
     */
    public int page = 1;
    public final int pageSize = 20;
    public ArticleCommonAdapter adapter;
    /**
     * This same list instance is handed to the adapter in initView. fetchArticles changes it in
     * place with clear and addAll, then calls notifyDataSetChanged.
     */
    public List<ArticleListBean.ResponseDataBean.ListBean> articles = new ArrayList<>();
    // Set when loading is requested before the view exists
    public boolean pendingRefresh = false;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_collection_article, container, false);
    }

    @Override
    public void initView(View view) {
        refreshLayout = view.findViewById(R.id.fragment_collection_article_refresh_layout);
        recyclerView = view.findViewById(R.id.fragment_collection_article_recyclerview);
        statusView = view.findViewById(R.id.fragment_collection_article_status_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ArticleCommonAdapter(getContext(), articles);
        recyclerView.setAdapter(adapter);

        // With this off, load-more cannot start while the loaded items do not yet fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        // Both gestures share fetchArticles, and the boolean picks the mode: true is a refresh
        // from page 1, false is the next page.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                fetchArticles(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                fetchArticles(true);
            }
        });
        // Covers lazyLoad having run before the view existed. That call only set the flag, so the
        // refresh starts here instead.
        if (pendingRefresh) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void lazyLoad() {
        // refreshLayout is assigned only in initView. If the view is not created yet, the refresh
        // is deferred through pendingRefresh.
        if (viewCreated) {
            refreshLayout.autoRefresh();
        } else {
            pendingRefresh = true;
        }
    }

    private void fetchArticles(boolean isRefresh) {
        // A refresh always asks for page 1 and ignores the counter. Load-more asks for the stored
        // page.
        int currentPage = isRefresh ? 1 : page;
        ApiServiceFactory.getInstance().getUserApi().getOperationList(UserInfoUtils.getUserIdString(), currentPage, pageSize, new ResultCallback<ArticleListBean>() {
            @Override
            public void onResult(ArticleListBean articleListBean, Object tag) {
                // Drops the result when viewCreated is false, so no view field is touched.
                if (!viewCreated) {
                    return;
                }
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                }
                // The list is processed only when the response code equals 1001. Any other code
                // finishes a pending load-more and shows the response message in a toast.
                if (articleListBean.getResponseCode() == 1001) {
                    if (articleListBean.getResponseData().getList() == null || articleListBean.getResponseData().getList().size() == 0) {
                        // An empty result means different things by mode. On refresh it shows the
                        // no-data status. On load-more it marks that no more data exists. Either
                        // way the list is left unchanged.
                        if (isRefresh) {
                            statusView.showStatus(StatusView.StatusTypeEnum.NO_DATA, "暂无收藏");
                            statusView.setVisibility(View.VISIBLE);
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        return;
                    }
                    if (isRefresh) {
                        articles.clear();
                        // Page 1 was just loaded, so the next load-more requests page 2. For
                        // example, refresh gives page 2, then one load-more fetches page 2 and
                        // leaves page at 3.
                        page = 2;
                    } else {
                        refreshLayout.finishLoadMore();
                        page++;
                    }
                    articles.addAll(articleListBean.getResponseData().getList());
                    adapter.notifyDataSetChanged();
                } else {
                    if (!isRefresh) {
                        refreshLayout.finishLoadMore();
                    }
                    ToastUtils.showMessage(articleListBean.getResponseMessage());
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object tag) {
                // The refresh header or footer is finished only while the view exists. The error
                // toast is shown in every case.
                if (viewCreated) {
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                }
                ToastUtils.showMessage(errorInfo.getMessage());
            }

            @Override
            public void onComplete(Object tag) {
                // Hides the status view, including a no-data status shown earlier by onResult.
                statusView.setVisibility(View.GONE);
            }
        });
    }
}
