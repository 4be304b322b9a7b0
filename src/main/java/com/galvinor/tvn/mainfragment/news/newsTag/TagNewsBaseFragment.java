/*
 * Abstract base for tag-news lists keyed by a category id and tag name, sharing one layout, one
 * refresh layout and one paging state. initView binds the views, routes pull-to-refresh and
 * load-more to the subclass's loadData, then lets the subclass install its adapter through
 * setupRecyclerView. lazyLoad starts a refresh once the views exist; if it comes earlier it sets
 * refreshPending, and initView starts the refresh at its end. Subclasses read and advance page
 * themselves, with pageSize fixed at 20.
 */
package com.galvinor.tvn.mainfragment.news.newsTag;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseLazyFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public abstract class TagNewsBaseFragment extends BaseLazyFragment {
    public int categoryId;
    public String tagName;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public boolean refreshPending = false;

    public int page = 1;
    public final int pageSize = 20;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are optional here; without them categoryId stays 0 and tagName stays null.
        if (getArguments() != null) {
            this.categoryId = getArguments().getInt("categoryId");
            this.tagName = getArguments().getString("tagName");
        }
        return inflater.inflate(R.layout.fragment_tag_news_base_fragment, container, false);
    }

    @Override
    public void initView(View viewRoot) {
        refreshLayout = viewRoot.findViewById(R.id.fragment_tag_news_base_refresh_layout);
        recyclerView = viewRoot.findViewById(R.id.fragment_tag_news_base_recyclerView);
        // Passing false to setEnableLoadMoreWhenContentNotFull() is done before the listener is attached and before the subclass
        // sets its adapter.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        // a: load the next page, b: reload from the first page
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        // Runs after recyclerView is bound and before the pending refresh below, so the subclass
        // adapter is in place before any load starts.
        setupRecyclerView();

        // Runs after the listener is attached, so the replayed autoRefresh reaches onRefresh and
        // thus loadData(true).
        if (refreshPending) refreshLayout.autoRefresh();
    }

    @Override
    public void lazyLoad() {
        // Before initView has run, refreshLayout is not yet bound, so the request is only
        // remembered.
        if (viewCreated) refreshLayout.autoRefresh();
        else refreshPending = true;
    }

    public abstract void setupRecyclerView();

    /**
     * Receives true from onRefresh and false from onLoadMore; the implementation chooses the page
     * to request and updates page itself.
     */
    public abstract void loadData(boolean isRefresh);
}
