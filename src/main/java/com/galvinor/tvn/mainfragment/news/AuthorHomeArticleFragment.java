/*
 * Shows one author's articles as a paged list with pull-to-refresh and load-more. initView wires
 * both gestures to loadArticles and starts the first refresh. loadArticles asks for page 1 or for
 * the page after pageIndex, and it finishes whichever gesture is running. On a response code of
 * 1001 it appends the returned page to articleList, which the adapter shares by reference.
 * pageIndex moves only when a page comes back with items.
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
import com.galvinor.tvn.base.BaseFragment;
import com.galvinor.tvn.bean.ArticleListBean;
import com.galvinor.tvn.mainfragment.mine.adapter.AuthorArticleAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import app.util.ToastUtils;
import net.melsatia.ResultCallback;

/**
 * The articles tab of an author's home page ("authorId" argument), paged as the server sizes them.
 */
public class AuthorHomeArticleFragment extends BaseFragment {
    /**
     * Stays 0 when the fragment has no arguments.
     */
    public int authorId;
    /**
     * The last page that came back with items; load-more asks for the page after this one.
     */
    public int pageIndex = 1;
    public List<ArticleListBean.ResponseDataBean.ListBean> articleList = new ArrayList<>();
    public AuthorArticleAdapter adapter;
    public SmartRefreshLayout refreshLayout;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            authorId = getArguments().getInt("authorId");
        }
        return inflater.inflate(R.layout.fragment_author_home_article, container, false);
    }

    @Override
    public void initView(View v) {
        refreshLayout = v.findViewById(R.id.fragment_author_home_article_refreshLayout);
        RecyclerView recyclerView = v.findViewById(R.id.fragment_author_home_article_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AuthorArticleAdapter(getContext(), articleList);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                loadArticles(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                loadArticles(false);
            }
        });
        loadArticles(true);
    }

    private void loadArticles(final boolean refresh) {
        // For example, after pages 1 and 2 have loaded, pageIndex is 2, so load-more asks for page
        // 3 and refresh asks for page 1.
        final int requestPage = refresh ? 1 : pageIndex + 1;
        ApiServiceFactory.getInstance().getUserApi().getUserArticleList(authorId, requestPage, new ResultCallback<ArticleListBean>() {
            @Override
            public void onResult(ArticleListBean response, Object tag) {
                // The gesture that started this request is finished before any early return, so
                // its indicator stops even when the response code is not 1001.
                if (refresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                if (response.getResponseCode() != 1001) {
                    ToastUtils.showMessage(response.getResponseMessage());
                    return;
                }
                List<ArticleListBean.ResponseDataBean.ListBean> list = response.getResponseData() != null ? response.getResponseData().getList() : null;
                // Cleared only on a refresh and only after the code check passes, so a failed
                // refresh keeps the old list.
                if (refresh) {
                    articleList.clear();
                }
                // An empty or missing page sets no-more-data and leaves pageIndex unchanged. A
                // refresh that returns nothing therefore leaves the list empty.
                if (list == null || list.isEmpty()) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    // Set to the page that was actually requested, so a successful refresh brings
                    // pageIndex back to 1.
                    pageIndex = requestPage;
                    articleList.addAll(list);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object tag) {
                // On a network error only the running gesture is finished; the list and pageIndex
                // stay as they were.
                if (refresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                ToastUtils.showMessage(errorInfo.getMessage());
            }

            @Override
            public void onComplete(Object tag) {
            }
        });
    }
}
