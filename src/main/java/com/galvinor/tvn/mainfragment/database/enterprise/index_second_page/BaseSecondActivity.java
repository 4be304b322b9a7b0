/*
 * Runs a pull-to-refresh, load-more list for one kind of company record. onCreate builds the
 * layout and an adapter that hands rows to bindItem over the shared items list. It then calls
 * initPage, wires the refresh layout and loads page 1 as a refresh. Every request ends in
 * handleResult or handleError, which stop the matching spinner. Only a 1001 result changes items,
 * page and the no-more-data flag.
 */
package com.galvinor.tvn.mainfragment.database.enterprise.index_second_page;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import app.util.ToastUtils;

/**
 * Paged list of one kind of company record. Subclasses set the title in initPage, request a page in
 * requestData and report it through handleResult or handleError.
 */
public abstract class BaseSecondActivity<T> extends BaseActivity {
    public int pageSize = 20;
    /**
     * The last page that loaded successfully; only handleResult changes it.
     */
    public int page = 1;
    /**
     * The adapter renders from this same list, so every change is followed by
     * notifyDataSetChanged.
     */
    public List<T> items = new ArrayList<>();
    public BaseQuickAdapter<T, BaseViewHolder> adapter;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public abstract void initPage();

    public abstract int getItemLayoutId();

    public abstract void requestData(boolean refresh, int page, int pageSize);

    public abstract void bindItem(BaseViewHolder helper, T item);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_second);
        refreshLayout = findViewById(R.id.activity_base_second_refreshLayout);
        recyclerView = findViewById(R.id.activity_base_second_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Created before initPage so subclasses can attach item listeners there.
        adapter = new BaseQuickAdapter<T, BaseViewHolder>(getItemLayoutId(), items) {
            @Override
            protected void convert(BaseViewHolder helper, T item) {
                bindItem(helper, item);
            }
        };
        recyclerView.setAdapter(adapter);
        // Runs before any request, so subclass fields such as companyId are set by the time
        // requestData is first called.
        initPage();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                requestData(true, 1, pageSize);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // page only advances when a page arrives, so a failed load-more asks for the same
                // page again.
                requestData(false, page + 1, pageSize);
            }
        });
        requestData(true, 1, pageSize);
    }

    /**
     * A short page (fewer rows than pageSize) ends the paging. Only response code 1001 counts.
     */
    public void handleResult(boolean refresh, int responseCode, List<T> list) {
        // The spinner stops whatever the response code is.
        finishLoading(refresh);
        // A non-success code keeps the current rows and shows no message.
        if (responseCode != 1001) {
            return;
        }
        if (refresh) {
            items.clear();
            page = 1;
        } else {
            page++;
        }
        if (list != null) {
            items.addAll(list);
        }
        adapter.notifyDataSetChanged();
        // With pageSize 20, a page of 20 rows keeps load-more on, while a page of 7 rows, an empty
        // list or a null list turns it off. A full refresh turns it back on.
        refreshLayout.setNoMoreData(list == null || list.size() < pageSize);
    }

    public void handleError(boolean refresh, String message) {
        finishLoading(refresh);
        ToastUtils.showMessage(message);
    }

    private void finishLoading(boolean refresh) {
        if (refresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }
}
