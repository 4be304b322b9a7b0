/*
 * Shows a tag's articles as a paged vertical list with pull-to-refresh and load-more, loaded
 * lazily. createView reads the tag id and language flag from the arguments. initView binds the
 * shared articles list to the adapter, then routes refresh to page 1 and load-more to the current
 * page. lazyLoad starts the first refresh, or sets pendingRefresh when the view is not yet built
 * so that initView starts it. Both request paths update the page counter and the articles list.
 */
package com.galvinor.tvn.mainfragment.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.ArticleCommonAdapter;
import com.galvinor.tvn.base.BaseLazyFragment;
import com.galvinor.tvn.bean.ArticleListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import core.app.common.net.ApiManager;
import app.util.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import httpclient.callback.RequestCallback;
import httpclient.error.RequestError;

/**
 * 新闻TAG - 文章
 */
public class TagNewsArticleFragment extends BaseLazyFragment {
    /**
     * Shared with the adapter, which is notified after each change; a refresh replaces its
     * contents and a load-more appends to them.
     */
    public List<ArticleListBean.ResponseDataBean.ListBean> articles = new ArrayList<>();
    public int tagId;
    public RecyclerView recyclerView;
    public ArticleCommonAdapter adapter;
    public boolean isEn;

    /**
     * Next page that load-more will request. A refresh that returns data sets it to 2, and each
     * successful load-more adds one, so refresh gives 2 and one load-more gives 3.
     */
    public int page = 1;
    public final int pageSize = 20;
    public SmartRefreshLayout refreshLayout;
    /**
     * Set by lazyLoad when it runs before initView, so that the first refresh is started once the
     * views exist instead of being lost.
     */
    public boolean pendingRefresh = false;


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requires the fragment to have been created with arguments holding the "tagId" and "isEn"
        // keys.
        tagId = getArguments().getInt("tagId");
        isEn = getArguments().getBoolean("isEn");
        return inflater.inflate(R.layout.fragment_tag_news_article, container, false);
    }

    @Override
    public void initView(View view) {
        refreshLayout = view.findViewById(R.id.fragment_tag_news_article_refresh_layout);
        recyclerView = view.findViewById(R.id.fragment_tag_news_article_recyclerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new ArticleCommonAdapter(getContext(), articles);
        recyclerView.setAdapter(adapter);

        // Keeps load-more from firing while the list is shorter than the screen, so a short first
        // page does not immediately request the next one.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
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

        if (pendingRefresh) {
            refreshLayout.autoRefresh();
        }
    }

    private void fetchArticles(boolean isRefresh) {
        // A refresh always asks for page 1; load-more asks for whatever page the last success left
        // in page.
        int targetPage = isRefresh ? 1 : page;
        ApiManager.getInstance().getApiService().getTagArticleList(isEn, tagId, targetPage, pageSize, new RequestCallback<ArticleListBean>() {

            @Override
            public void onSuccess(ArticleListBean bean, Object tag) {
                // Results arriving after the view is gone are dropped, because the refresh layout
                // and adapter belong to that view.
                if (!isViewCreated) return;

                if (isRefresh) {
                    refreshLayout.finishRefresh();
                }
                // Only response code 1001 leads to the list being updated; any other code shows
                // the server's message instead.
                if (bean.getResponseCode() == 1001) {
                    if (bean.getResponseData() == null || bean.getResponseData().getList() == null ||
                            bean.getResponseData().getList().size() == 0) {
                        // An empty load-more marks the end of the data. An empty refresh leaves
                        // the old list and page untouched, and its spinner was already stopped
                        // above.
                        if (!isRefresh) {
                            //暂无更多数据
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        return;
                    }
                    // Page 1 has just replaced the list, so the next load-more asks for page 2.
                    if (isRefresh) {
                        articles.clear();
                        page = 2;
                    } else {
                        refreshLayout.finishLoadMore();
                        page++;
                    }
                    articles.addAll(bean.getResponseData().getList());
                    adapter.notifyDataSetChanged();
                } else {
                    // A refresh was already finished before the code check, so only load-more
                    // needs stopping here.
                    if (!isRefresh) {
                        refreshLayout.finishLoadMore();
                    }
                    ToastUtils.show(bean.getResponseMessage());
                }

            }

            @Override
            public void onStart(Object tag) {

            }

            @Override
            public void onError(RequestError exception, Object tag) {
                if (!isViewCreated) return;

                // Stops whichever indicator this request started, so a failed request does not
                // leave it spinning.
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                ToastUtils.show(exception.getErrorMessage());
            }
        });
    }

    @Override
    public void lazyLoad() {
        // refreshLayout is only assigned in initView, so before that the refresh is deferred
        // through pendingRefresh.
        if (isViewCreated) {
            refreshLayout.autoRefresh();
        } else {
            pendingRefresh = true;
        }
    }
}
