/*
 * Holds the shared state and flow for a company's paged lists. onCreate reads companyId, then the
 * subclass calls initList. initList wires the views and requests page 1 through loadPage. Each
 * later scroll to the end requests page + 1. The subclass's callback must report back through
 * handlePage or handleError, so that the spinner stops and the page count and item list stay in
 * step.
 */
package com.galvinor.tvn.mainfragment.database.enterprise.index_second_page;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import app.error.ErrorInfo;
import app.util.ToastUtils;

/**
 * A company's list that only loads more, 20 a page from page 1. Subclasses request a page in
 * loadPage and report it back through handlePage or handleError.
 */
public abstract class BaseLoadMoreActivity<T> extends BaseActivity {
    public int companyId;
    /**
     * The last page that loaded successfully; the next load asks for page + 1.
     */
    public int page = 1;
    public final int pageSize = 20;
    public List<T> items = new ArrayList<>();
    /**
     * Kept so handlePage can notify the adapter after appending to items.
     */
    public RecyclerView.Adapter<?> listAdapter;
    public SmartRefreshLayout refreshLayout;

    public abstract void loadPage(int requestPage);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the subclass's onCreate continues, so loadPage can use it in the first
        // request.
        companyId = getIntent().getIntExtra("companyId", 0);
    }

    public void initList(int layoutId, String title, int refreshLayoutId, int recyclerViewId, RecyclerView.LayoutManager layoutManager, RecyclerView.Adapter<?> adapter) {
        setContentView(layoutId);
        setTitleText(title);
        listAdapter = adapter;
        refreshLayout = findViewById(refreshLayoutId);
        RecyclerView recyclerView = findViewById(recyclerViewId);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh is off; the list only grows, and earlier pages are never reloaded.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                loadPage(page + 1);
            }
        });
        // Requests the first page at once, so initList must be called only after companyId is set.
        loadPage(1);
    }

    /**
     * Adds the page when ok; a short page ends the paging. Returns ok.
     */
    public boolean handlePage(int requestPage, boolean ok, List<T> list) {
        // Runs on every result, successful or not, so the load-more spinner always stops.
        refreshLayout.finishLoadMore();
        if (!ok) {
            return false;
        }
        // Advanced only on success, so a failed page is requested again on the next scroll.
        page = requestPage;
        if (list != null) {
            items.addAll(list);
        }
        listAdapter.notifyDataSetChanged();
        // With pageSize 20, a page of 20 leaves paging on; a page of 7, or none, ends it.
        refreshLayout.setNoMoreData(list == null || list.size() < pageSize);
        return true;
    }

    public void handleError(ErrorInfo errorInfo) {
        refreshLayout.finishLoadMore();
        ToastUtils.showMessage(errorInfo.getMessage());
    }
}
