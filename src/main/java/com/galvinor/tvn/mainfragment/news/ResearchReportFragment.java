/*
 * Shows a paged list of research reports with pull-to-refresh, load-more and a status view for the
 * loading and network-error states. initView binds the views, sends both refresh gestures to
 * loadData and sets a wrapped adapter over dataList. lazyLoad starts the first fetch, or sets
 * pendingLoad so that initView starts it once the view exists. Each loadData callback refills or
 * extends dataList, moves page forward and stops the refresh or load-more spinner.
 */
package com.galvinor.tvn.mainfragment.news;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseLazyFragment;
import com.galvinor.tvn.bean.ResearchReportBean;
import com.galvinor.tvn.component.LinearLayoutManagerWithScrollTop;
import com.galvinor.tvn.widget.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.galvinor.tvn.adapter.WrapperAdapter;
import com.galvinor.tvn.adapter.ResearchReportAdapter;
import app.common.core.api.ApiManager;
import app.util.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import net.melsatia.ApiCallback;
import net.error.ApiError;

/**
 * 描述:分析报告Fragment
 * <p>
 */
public class ResearchReportFragment extends BaseLazyFragment {

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public StatusView statusView;
    public WrapperAdapter adapter;
    public List<ResearchReportBean.ResponseDataBean.ListBean> dataList = new ArrayList<>();
    /**
     * Next page that load more asks for. A refresh that returns data sets it to 2, and each
     * non-empty load more adds one, so after a refresh and two load mores it is 4.
     */
    public int page = 1;
    public final int pageSize = 15;
    public boolean pendingLoad = false;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_research_report, container, false);
    }

    @Override
    public void initView(View view) {
        refreshLayout = view.findViewById(R.id.fragment_research_report_refresh_layout);
        recyclerView = view.findViewById(R.id.fragment_research_report_recyclerview);
        statusView = view.findViewById(R.id.fragment_research_report_status_view);

        statusView.setType(StatusView.StatusTypeEnum.LOADING);

        // Load more stays off while the list does not fill the screen, so a short first page
        // cannot trigger it.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // load more: keeps the current page
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                loadData(true);
            }

            // refresh: starts again from the first page
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                loadData(false);
            }
        });
        LinearLayoutManagerWithScrollTop layoutManager = new LinearLayoutManagerWithScrollTop(getContext(),
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter gets dataList, which loadData later clears or extends before calling
        // notifyDataSetChanged on this wrapper.
        ResearchReportAdapter mAdapter = new ResearchReportAdapter(getContext(), dataList, false);
        adapter = new WrapperAdapter<>(mAdapter);
        recyclerView.setAdapter(adapter);
        if (pendingLoad) {
            loadData(false);
        }
    }

    private void addSearchHeader() {
        View searchView = LayoutInflater.from(getContext()).inflate(R.layout.article_common_search, null);
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SearchReportActivity.class);
                startActivity(intent);
            }
        });
        adapter.addHeaderView(searchView);
    }

    @Override
    public void lazyLoad() {
        // If the view is not created yet, the callback would return early and drop the result, so
        // the load is deferred through pendingLoad.
        if (isViewCreated) {
            loadData(false);
        } else {
            pendingLoad = true;
        }
    }

    private void loadData(final boolean isLoadMore) {
        // A refresh always asks for page 1, while load more asks for the current page. For
        // example, with page at 3, load more fetches page 3 and a refresh fetches page 1.
        int thisTimePage = page;
        if (isLoadMore == false) {
            thisTimePage = 1;
        }
        ApiManager.getInstance().getService().getResearchReports(thisTimePage, pageSize, new ApiCallback<ResearchReportBean>() {
            @Override
            public void onSuccess(ResearchReportBean result, Object res) {
                // Results that arrive while isViewCreated is false are ignored, so no unbound view
                // is touched.
                if (!isViewCreated) {
                    return;
                }
                statusView.setVisibility(View.GONE);
                if (!isLoadMore) {
                    refreshLayout.finishRefresh();
                }
                // Only code 1001 takes the data path. Any other code stops load more and shows the
                // server message as a toast.
                if (result.getResponseCode() == 1001) {
                    if (result.getResponseData().getList() != null && result.getResponseData().getList().size() != 0) {
                        if (isLoadMore) {
                            page++;
                            refreshLayout.finishLoadMore();
                        } else {
                            // A refresh replaces the list and resets paging, so the next load more
                            // fetches page 2.
                            dataList.clear();
                            page = 2;
                        }
                        dataList.addAll(result.getResponseData().getList());
                        adapter.notifyDataSetChanged();
                    } else {
                        if (isLoadMore) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                } else {
                    if (isLoadMore) {
                        refreshLayout.finishLoadMore();
                    }
                    ToastUtils.show(result.getResponseMessage());
                }
            }

            @Override
            public void onError(ApiError error, Object res) {
                if (!isViewCreated) {
                    return;
                }
                if (isLoadMore) {
                    refreshLayout.finishLoadMore();
                } else {
                    // A failed refresh switches the status view to the network-error state, while
                    // a failed load more only stops the spinner and keeps the list.
                    refreshLayout.finishRefresh();
                    statusView.setType(StatusView.StatusTypeEnum.NET_ERROR);
                }
            }

            @Override
            public void onFinish(Object res) {

            }
        });
    }
}
