/*
 * Shows the articles for one tag id as a paged vertical list inside a pull-to-refresh layout,
 * wiring the views itself rather than through TagNewsBaseFragment. createView reads the tag and
 * language flag from the arguments, initView binds the views and attaches a listener that calls
 * loadArticles, and lazyLoad starts the first refresh. Because lazyLoad may run before the views
 * exist, it then only sets refreshPending, and initView starts the refresh at its end. A refresh
 * always requests page 1 and sets page to 2, and each successful load-more moves page on by one.
 */
package com.galvinor.tvn.mainfragment.news.newsTag;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import app.util.ToastUtils;

import net.melsatia.ResultCallback;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.ArticleCommonAdapter;
import com.galvinor.tvn.base.BaseLazyFragment;
import com.galvinor.tvn.bean.ArticleListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class TagNewsArticleFragment extends BaseLazyFragment {

    public boolean isEnglish;
    public int tagId;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public List<ArticleListBean.ResponseDataBean.ListBean> articles = new ArrayList<>();
    public ArticleCommonAdapter adapter;
    public boolean refreshPending = false;

    public int page = 1;
    public final int pageSize = 20;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reads arguments without a null check, so the fragment must be created with a Bundle;
        // absent keys give the Bundle defaults of 0 and false.
        tagId = getArguments().getInt("tagId");
        isEnglish = getArguments().getBoolean("isEn");
        return inflater.inflate(R.layout.fragment_tag_news_article, container, false);
    }

    @Override
    public void lazyLoad() {
        // When the views are not yet bound, the request is remembered and replayed at the end of
        // initView.
        if (viewCreated) refreshLayout.autoRefresh();
        else refreshPending = true;
    }

    @Override
    public void initView(View viewRoot) {
        refreshLayout = viewRoot.findViewById(R.id.fragment_tag_news_article_refresh_layout);
        recyclerView = viewRoot.findViewById(R.id.fragment_tag_news_article_recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets the articles list itself; later updates only clear or add to that same
        // list before notifyDataSetChanged.
        adapter = new ArticleCommonAdapter(getContext(), articles);
        recyclerView.setAdapter(adapter);
        // Passing false to setEnableLoadMoreWhenContentNotFull() here is the same setup step the base fragment runs before attaching
        // the listener.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        // a: load the next page, b: reload from the first page
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadArticles(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadArticles(true);
            }
        });

        // Runs after the listener is attached, so the replayed autoRefresh reaches onRefresh and
        // therefore loadArticles.
        if (refreshPending) refreshLayout.autoRefresh();
    }

    private void loadArticles(boolean isRefresh) {
        // Trace: page starts at 1; a refresh asks for page 1 and sets page to 2; a load-more then
        // asks for page 2 and leaves page at 3.
        int currentPage = isRefresh ? 1 : page;
        // isEnglish picks the language of the list, and each request asks for up to pageSize, that
        // is 20, articles.
        ApiServiceFactory.getInstance().getArticleApi().getArticlesByTag(isEnglish, tagId, currentPage, pageSize, new ResultCallback<ArticleListBean>() {
            @Override
            public void onResult(ArticleListBean bean, Object loadToken) {
                // Drops the response if the views are not bound, so refreshLayout and the adapter
                // are never touched then.
                if (!viewCreated)
                    return;
                // Stopped before the code check so that success, empty data and error responses
                // all end the refresh indicator.
                if (isRefresh)
                    refreshLayout.finishRefresh();
                // Only response code 1001 counts as success.
                if (bean.getResponseCode() == 1001) {
                    if (bean.getResponseData() == null || bean.getResponseData().getList() == null || bean.getResponseData().getList().size() == 0) {
                        // An empty load-more page calls finishLoadMoreWithNoMoreData() to stop further paging, while an empty
                        // refresh keeps the existing articles.
                        if (!isRefresh)
                            refreshLayout.finishLoadMoreWithNoMoreData();

                    } else {
                        if (isRefresh) {
                            articles.clear();
                            // Page 1 was just loaded, so the next load-more asks for page 2.
                            page = 2;
                        } else {
                            refreshLayout.finishLoadMore();
                            page++;
                        }
                        // Appends the server list in the order received; after a refresh this
                        // follows the clear above, so the list is replaced.
                        articles.addAll(bean.getResponseData().getList());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // A failed load-more is finished with finishLoadMore(); a refresh was already finished with
                    // finishRefresh() before the code check.
                    if (!isRefresh) refreshLayout.finishLoadMore();
                    ToastUtils.showMessage(bean.getResponseMessage());
                }
            }

            @Override
            public void onError(ErrorInfo error, Object loadToken) {
                // Same guard as in onResult for responses that arrive while viewCreated is false.
                if (!viewCreated)
                    return;
                // Stops whichever indicator started the request; articles and page stay unchanged,
                // so the next load-more asks for the same page again.
                if (isRefresh) refreshLayout.finishRefresh();
                else refreshLayout.finishLoadMore();

                ToastUtils.showMessage(error.getMessage());
            }

            @Override
            public void onComplete(Object loadToken) {

            }
        });
    }
}
