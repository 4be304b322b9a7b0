/*
 * Shared base for a paged search-results fragment that must be hosted in SearchConnectionActivity,
 * because it casts the activity to register and remove its search listener. onCreateView binds the
 * views, builds the adapter and search history through the subclass factory methods, and only then
 * calls the subclass initViews. The activity delivers each new search through the listener, which
 * resets the filters and paging and, if the page is visible, calls the subclass loadData.
 * Subclasses report back through onSearchResult or onSearchError. pageNo is the shared paging
 * state: it starts at 1, advances only after a non-empty successful page, and also marks the first
 * page for clearing, scrolling and the empty view.
 */
package com.galvinor.tvn.mainfragment.database.connection;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.login.LoginActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.imageviewer.SearchHistory;
import app.util.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public abstract class BaseSearchContactFragment<T> extends Fragment {
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public LinearLayout noResultLayout;
    public ImageView noResultImage;
    public TextView noResultText;
    public LinearLayout loginLayout;
    public TextView loginText;
    public LinearLayout openVipLayout;
    public TextView openVipText;
    public ProgressBar progressBar;
    public TextView loginHintText;

    /**
     * Next page to request. While it is 1, the next successful result replaces the list rather
     * than appending to it.
     */
    public int pageNo = 1;
    public final int pageSize = 20;
    public int areaId, categoryId, tradeId, searchType;
    public SearchConnectionActivity.SearchListener searchListener;
    public SearchHistory searchHistory;
    /**
     * Subclass adapters must show this same list, because changes here are announced only through
     * notifyDataSetChanged.
     */
    public List<T> items = new ArrayList<>();
    public RecyclerView.Adapter adapter;
    public String keyword;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_search_connection, container, false);
        // Must run before initViews, since subclasses use the bound views and the adapter created
        // here.
        bindViews(view);
        initViews();
        return view;
    }

    private void bindViews(View view) {
        refreshLayout = view.findViewById(R.id.base_search_refresh_layout_connection);
        recyclerView = view.findViewById(R.id.base_search_recyclerview_connection);
        noResultLayout = view.findViewById(R.id.base_search_no_result_ll_connection);
        noResultImage = view.findViewById(R.id.base_search_no_result_iv_connection);
        noResultText = view.findViewById(R.id.base_search_no_result_tv_connection);
        progressBar = view.findViewById(R.id.base_search_progressbar_connection);
        openVipLayout = view.findViewById(R.id.base_search_open_vip_ll_connection);
        openVipText = view.findViewById(R.id.base_search_open_vip_tv_connection);
        loginLayout = view.findViewById(R.id.base_search_login_ll_connection);
        loginText = view.findViewById(R.id.base_search_login_tv_connection);
        loginHintText = view.findViewById(R.id.fragment_base_search_connection_login_tv);

        // Created before any search can run, so onSearchResult always has a history to record
        // keywords into.
        searchHistory = createSearchHistory();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);

        refreshLayout.setEnableRefresh(false);
        // Load-more fires only once the list overflows the screen, so a short first page triggers
        // no extra request.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests whatever pageNo currently holds, which onSearchResult has already
                // advanced past the last loaded page.
                loadData();
            }
        });

        searchListener = new SearchConnectionActivity.SearchListener() {
            @Override
            public void onSearch(String keyWord, int searchType, int area, int category, int trade) {
                BaseSearchContactFragment.this.keyword = keyWord;
                pageNo = 1;
                areaId = area;
                categoryId = category;
                tradeId = trade;
                BaseSearchContactFragment.this.searchType = searchType;
                // Clears the old rows at once, so stale results are not shown while the new search
                // loads.
                items.clear();
                adapter.notifyDataSetChanged();
                // Hidden pages skip the request here; setUserVisibleHint loads them later, because
                // pageNo is 1 and the keyword is set.
                if (getUserVisibleHint()) {
                    progressBar.setVisibility(View.VISIBLE);
                    loadData();
                }
            }

            @Override
            public void onSearchFocused() {
                if (getUserVisibleHint()) {}
            }
        };
        ((SearchConnectionActivity) getActivity()).addListener(searchListener);

        loginHintText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.start(getContext(), false, "contact_search_to_login");
            }
        });
    }

    @Override
    public void onDestroy() {
        // getActivity can be null once the fragment is detached; in that case removal is skipped.
        if (getActivity() != null) {
            ((SearchConnectionActivity) getActivity()).removeListener(searchListener);
        }
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Example: a search arrives while this page is hidden, so the keyword is set and pageNo is
        // 1. When the page becomes visible, the first page loads. After a page succeeds, pageNo is
        // 2 or more, so returning to the page does not reload it.
        if (isVisibleToUser && pageNo == 1 && !TextUtils.isEmpty(keyword)) {
            progressBar.setVisibility(View.VISIBLE);
            loadData();
        }
    }

    public void onSearchResult(int responseCode, String responseMessage, List<T> list) {
        progressBar.setVisibility(View.GONE);
        refreshLayout.finishLoadMore();
        // Code 1001 is handled as success. Only this branch records history, shows rows and
        // advances paging.
        if (responseCode == 1001) {
            if (!TextUtils.isEmpty(keyword) && !keyword.equals("")) {
                searchHistory.add(keyword.trim());
            }
            // An empty first page shows the empty view. An empty later page changes nothing, so
            // pageNo stays put and the next load-more asks for the same page.
            if (list == null || list.isEmpty()) {
                if (pageNo == 1) {
                    noResultLayout.setVisibility(View.VISIBLE);
                }
            } else {
                // Example: page 1 returns 20 rows, so items is replaced, the list scrolls to the
                // top and pageNo becomes 2. Page 2 then appends its rows.
                if (pageNo == 1) {
                    items.clear();
                }
                items.addAll(list);
                adapter.notifyDataSetChanged();
                if (pageNo == 1) {
                    recyclerView.smoothScrollToPosition(0);
                }
                noResultLayout.setVisibility(View.GONE);
                pageNo++;
            }
        } else {
            ToastUtils.showMessage(responseMessage);
            // Code 11007 swaps the empty-state text for the sensitive-search hint. Other failure
            // codes only show the toast.
            if (responseCode == 11007) {
                noResultText.setText(getString(R.string.search_sensitive_hint));
                noResultLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Leaves pageNo unchanged, so the next load-more retries the same page.
     */
    public void onSearchError(String responseMessage) {
        progressBar.setVisibility(View.GONE);
        refreshLayout.finishLoadMore();
        ToastUtils.showMessage(responseMessage);
    }

    /**
     * Passing 0 or an empty string keeps the layout's own image or text.
     */
    public void showEmptyState(int imageRes, String text) {
        if (imageRes != 0) {
            noResultImage.setImageResource(imageRes);
        }
        if (!TextUtils.isEmpty(text)) {
            noResultText.setText(text);
        }
    }

    public abstract void initViews();

    /**
     * Implementations should request page pageNo using the current filters, then call
     * onSearchResult or onSearchError.
     */
    public abstract void loadData();

    @NonNull
    public abstract RecyclerView.Adapter createAdapter();

    @NonNull
    public abstract SearchHistory createSearchHistory();
}
