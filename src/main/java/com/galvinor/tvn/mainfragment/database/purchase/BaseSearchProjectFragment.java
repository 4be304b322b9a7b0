/*
 * Runs a paged keyword search list inside SearchProjectActivity. The host activity sends a keyword
 * and sort settings to every registered listener. On each new search the fragment goes back to
 * page 1 and, only if it is visible, asks the subclass to loadData. The subclass reports back
 * through onLoadResult or onLoadError, which append items, advance pageIndex and show or hide the
 * empty state. Load-more in the SmartRefreshLayout calls loadData again for the current pageIndex.
 * Subclasses supply the adapter and the SearchHistory helper, and the host must be a
 * SearchProjectActivity because getActivity() is cast to it.
 */
package com.galvinor.tvn.mainfragment.database.purchase;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.imageviewer.SearchHistory;
import app.util.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public abstract class BaseSearchProjectFragment<T> extends Fragment {

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public LinearLayout noResultLayout;
    public ImageView noResultImage;
    public TextView noResultText;
    public ProgressBar progressBar;
    public LinearLayout openVipLayout;
    public TextView openVipText;
    public LinearLayout loginLayout;
    public TextView loginText;
    /**
     * Result list that onLoadResult fills; the adapter is notified after each change, and a new
     * search clears it.
     */
    public List<T> items = new ArrayList<>();
    /**
     * Next page to request, starting at 1; it advances only after a successful page that has
     * items, so a first page of 20 results moves it from 1 to 2.
     */
    public int pageIndex = 1;
    public final int pageSize = 20;
    public String keyword;
    public SearchHistory helper;
    public int sortType, sortOrder;
    public String sortField;
    public RecyclerView.Adapter adapter;
    public SearchProjectActivity.SearchListener searchListener;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initViews must run before setupContent so that subclasses find the views, adapter and
        // helper already in place.
        View view = inflater.inflate(R.layout.fragment_base_search_project, container, false);
        initViews(view);
        setupContent();
        return view;
    }

    @Override
    public void onDestroy() {
        // Unregisters the listener so the activity stops sending searches to a destroyed fragment.
        if (getActivity() != null) {
            ((SearchProjectActivity) getActivity()).removeListener(searchListener);
        }
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Lets a fragment that received a keyword while hidden load its first page when it becomes
        // visible; the pageIndex check stops a reload once a page has arrived.
        if (isVisibleToUser && pageIndex == 1 && !TextUtils.isEmpty(keyword)) {
            progressBar.setVisibility(View.VISIBLE);
            loadData();
        }
    }

    public void initViews(View view) {
        refreshLayout = view.findViewById(R.id.base_search_refresh_layout);
        recyclerView = view.findViewById(R.id.base_search_recyclerview);
        noResultLayout = view.findViewById(R.id.base_search_no_result_ll);
        noResultImage = view.findViewById(R.id.base_search_no_result_iv);
        noResultText = view.findViewById(R.id.base_search_no_result_tv);
        progressBar = view.findViewById(R.id.base_search_progressbar);
        openVipLayout = view.findViewById(R.id.base_search_open_vip_ll);
        openVipText = view.findViewById(R.id.base_search_open_vip_tv);
        loginLayout = view.findViewById(R.id.base_search_login_ll);
        loginText = view.findViewById(R.id.base_search_login_tv);
        helper = createHelper();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        // Only load-more is used, and it does not fire while the list is shorter than the screen.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData();
            }
        });
        Log.i("BaseSearchFragment", getClass().getSimpleName() + "注册了搜索监听对象");
        // When the view is recreated, the previous listener is removed first so the activity does
        // not hold two listeners for this fragment.
        if (searchListener != null) {
            ((SearchProjectActivity) getActivity()).removeListener(searchListener);
        }
        searchListener = new SearchProjectActivity.SearchListener() {
            @Override
            public void onSearch(String keyword, int sortType, String sortField, int sortOrder) {
                BaseSearchProjectFragment.this.keyword = keyword;
                BaseSearchProjectFragment.this.sortType = sortType;
                BaseSearchProjectFragment.this.sortField = sortField;
                BaseSearchProjectFragment.this.sortOrder = sortOrder;
                // A new search resets paging and clears old rows at once; hidden fragments load
                // later through setUserVisibleHint.
                BaseSearchProjectFragment.this.pageIndex = 1;
                items.clear();
                adapter.notifyDataSetChanged();
                if (getUserVisibleHint()) {
                    progressBar.setVisibility(View.VISIBLE);
                    loadData();
                }
            }

            @Override
            public void onSearchFocus() {
                getUserVisibleHint();
            }
        };
        ((SearchProjectActivity) getActivity()).addListener(searchListener);
    }

    public abstract void setupContent();

    public abstract void loadData();

    /**
     * Subclasses call this with the server result code; progress and load-more are always stopped
     * first, so neither stays stuck on any outcome.
     */
    public void onLoadResult(int resultCode, String message, @Nullable List<T> newItems) {
        progressBar.setVisibility(View.GONE);
        refreshLayout.finishLoadMore();
        // The keyword is saved to history only on a 1001 response, whether or not it returned
        // items.
        if (resultCode == 1001) {  // 成功
            if (!TextUtils.isEmpty(keyword)) {
                helper.add(keyword);
            }
            if (newItems != null && !newItems.isEmpty()) {
                // Page 1 replaces the list and later pages append; with pageIndex 3 and 20 new
                // items, the list grows from 40 to 60 rows and pageIndex becomes 4.
                if (pageIndex == 1) {
                    items.clear();
                }
                items.addAll(newItems);
                adapter.notifyDataSetChanged();
                if (pageIndex == 1) {
                    recyclerView.smoothScrollToPosition(0);
                }
                noResultLayout.setVisibility(View.GONE);
                pageIndex++;
            } else if (pageIndex == 1) {
                noResultLayout.setVisibility(View.VISIBLE);
            }
        } else {  // 失败
            refreshLayout.finishLoadMore();
            progressBar.setVisibility(View.GONE);
            ToastUtils.showMessage(message);
            noResultLayout.setVisibility(View.VISIBLE);
            // Code 11007 swaps the empty-state text for the search_sensitive_hint string.
            if (resultCode == 11007) {
                noResultText.setText(getString(R.string.search_sensitive_hint));
                noResultLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The list, empty state and pageIndex stay as they were, so the next load-more asks for the
     * same page again.
     */
    public void onLoadError(String message) {
        progressBar.setVisibility(View.GONE);
        refreshLayout.finishLoadMore();
        ToastUtils.showMessage(message);
    }

    @NonNull
    public abstract SearchHistory createHelper();

    @NonNull
    public abstract RecyclerView.Adapter createAdapter();

    /**
     * An image of 0 or an empty text keeps the current image or text.
     */
    public void showNoResult(int imageRes, String text) {
        if (imageRes != 0) {
            noResultImage.setImageResource(imageRes);
        }
        if (!TextUtils.isEmpty(text)) {
            noResultText.setText(text);
        }
    }

}
