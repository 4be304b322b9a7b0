/*
 * Shows a paged grid of reports for one category, with an optional row of sub-channel tabs above
 * it. initView reads the categoryId and childChannel arguments, decides between the normal
 * two-column layout and the full-width special layout, wires the grid spacing and click routing,
 * and ends with autoRefresh to trigger the first load. loadReports requests one page for whatever
 * categoryId holds at call time, and its callback replaces or appends to the reports list that the
 * adapter renders. Tapping a sub-channel tab only changes categoryId and starts a refresh, so the
 * grid is reloaded from page 1 for that channel.
 */
package com.galvinor.tvn.mainfragment.news.pageFragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback2.OnItemPositionListener;
import app.net.ApiServiceFactory;
import app.util.DensityUtil;
import app.util.ToastUtils;
import app.util.UserInfoUtils;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.ResearchItemAdapter;
import com.galvinor.tvn.adapter.ResearchItemIndicatorAdapter;
import com.galvinor.tvn.base.BaseFragment;
import com.galvinor.tvn.bean.ReportBean;
import com.galvinor.tvn.bean.ReportCategoryBean;
import com.galvinor.tvn.component.ListItemDecoration;
import com.galvinor.tvn.login.LoginActivity;
import com.galvinor.tvn.mainfragment.news.DataReportWebActivity;
import com.galvinor.tvn.mainfragment.news.ReportDetailActivity;
import com.galvinor.tvn.mainfragment.store.YZStoreActivity;
import com.galvinor.tvn.widget.ScrollIndicatorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class ResearchItemFragment extends BaseFragment {

    /**
     * Number of grid columns, shared by the layout manager, the span lookup and the column
     * arithmetic in the item decoration.
     */
    private static final int SPAN_COUNT = 2;

    private SmartRefreshLayout refreshLayout;
    private ArrayList<ReportCategoryBean.ResponseDataBean.ChildChannelBean> childChannels;
    /**
     * Next page to request on load-more; starts at 1, becomes 2 after a non-empty refresh and
     * grows by one after each non-empty load-more.
     */
    private int pageIndex = 1;
    private final int pageSize = 20;
    private ResearchItemAdapter adapter;
    /**
     * The same list instance is given to the adapter and is only changed in place (clear/addAll)
     * before notifyDataSetChanged, so assigning a new list here would leave the adapter showing
     * the old one.
     */
    private List<ReportBean.ResponseDataBean.ListBean> reports = new ArrayList<>();
    private int categoryId; // 当前栏目id或者二级栏目id
    /**
     * Set only from the argument categoryId (2000, 3000 or 4000), before any sub-channel id
     * replaces it, so picking a tab never changes the layout mode.
     */
    private boolean isSpecialCategory = false;
    private boolean hasChildChannels; // 是否拥有下级栏目

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_item_research, container, false);
    }

    @Override
    public void initView(View view) {
        final ScrollIndicatorView indicatorView = view.findViewById(R.id.fragment_item_research_indicatorView);
        refreshLayout = view.findViewById(R.id.fragment_item_research_refresh_layout);
        RecyclerView recyclerView = view.findViewById(R.id.fragment_item_research_recyclerView);

        if (getArguments() != null) {
            // -99 is used when the argument is absent; it matches none of the special ids.
            categoryId = getArguments().getInt("categoryId", -99);
            childChannels = getArguments().getParcelableArrayList("childChannel");
            if (categoryId == 2000 || categoryId == 3000 || categoryId == 4000) {
                isSpecialCategory = true;
            }
        }

        if (childChannels != null && !childChannels.isEmpty()) {
            hasChildChannels = true;
            indicatorView.setVisibility(View.VISIBLE);
            ResearchItemIndicatorAdapter indicatorAdapter = new ResearchItemIndicatorAdapter(childChannels);
            indicatorView.setAdapter(indicatorAdapter);
            indicatorAdapter.setClickListener(new OnItemPositionListener<ReportCategoryBean.ResponseDataBean.ChildChannelBean>() {
                @Override
                public void onItemAt(ReportCategoryBean.ResponseDataBean.ChildChannelBean value, int position) {
                    // Only the id changes here; autoRefresh leads to onRefresh, which reloads page
                    // 1 for the new id.
                    categoryId = value.getCategoryId();
                    refreshLayout.autoRefresh();
                }
            });
            // With sub-channels present the first channel is loaded initially, so the parent id is
            // used only for the special-category check.
            categoryId = childChannels.get(0).getCategoryId();
        } else {
            hasChildChannels = false;
            indicatorView.setVisibility(View.GONE);
        }

        GridLayoutManager manager = new GridLayoutManager(getContext(), SPAN_COUNT);
        recyclerView.setLayoutManager(manager);
        adapter = new ResearchItemAdapter(getContext(), reports);
        if (isSpecialCategory) {
            adapter.setViewType(1);
        }
        recyclerView.setAdapter(adapter);
        // Special categories give every item both spans (one item per row); otherwise each item
        // takes one cell, two per row.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                if (isSpecialCategory) {
                    return SPAN_COUNT;
                } else {
                    return 1;
                }
            }
        });
        // Spacing by column: position % SPAN_COUNT is the column, e.g. position 5 gives column 1,
        // so it gets 7.5dp left and 20dp right, while column 0 gets 20dp left and 7.5dp right,
        // making a 15dp gap between columns and 20dp at the outer edges.
        recyclerView.addItemDecoration(new ListItemDecoration() {
            @Override
            public int getLeftOffset(int position) {
                if (isSpecialCategory) {
                    return DensityUtil.dp2px(getContext(), 20);
                } else {
                    int column = position % SPAN_COUNT;
                    switch (column) {
                        case 0:
                            return DensityUtil.dp2px(getContext(), 20);
                        case 1:
                            return DensityUtil.dp2px(getContext(), 7.5f);
                    }
                }
                return 0;
            }

            @Override
            public int getRightOffset(int position) {
                if (isSpecialCategory) {
                    return DensityUtil.dp2px(getContext(), 20);
                } else {
                    int column = position % SPAN_COUNT;
                    switch (column) {
                        case 0:
                            return DensityUtil.dp2px(getContext(), 7.5f);
                        case 1:
                            return DensityUtil.dp2px(getContext(), 20);
                    }
                }
                return 0;
            }

            @Override
            public int getTopOffset(int position) {
                // Special layouts use 16dp above every item; otherwise only the first row
                // (positions 0 and 1) differs, with 4dp under the tab row or 20dp when there is no
                // tab row.
                if (isSpecialCategory) {
                    return DensityUtil.dp2px(getContext(), 16);
                } else if (position >= SPAN_COUNT) {
                    return DensityUtil.dp2px(getContext(), 16);
                } else if (hasChildChannels) {
                    return DensityUtil.dp2px(getContext(), 4);
                }
                return DensityUtil.dp2px(getContext(), 20);
            }

            @Override
            public int getBottomOffset(int i) {
                return 0;
            }
        });
        // Click routing: logged-out users go to login; a report with a URL opens the web page
        // (special layouts, passing "dataService" only when the current categoryId is 2000) or the
        // store page; a report without a URL opens the detail screen by report id.
        adapter.setClickListener(new OnItemPositionListener<ReportBean.ResponseDataBean.ListBean>() {
            @Override
            public void onItemAt(ReportBean.ResponseDataBean.ListBean value, int position) {
                if (UserInfoUtils.isLoggedIn()) {
                    if (!TextUtils.isEmpty(value.getUrl())) {
                        if (isSpecialCategory) {
                            DataReportWebActivity.startPage(getContext(), value.getTitle(), value.getUrl(),
                                    categoryId == 2000 ? "dataService" : "");
                        } else {
                            YZStoreActivity.start(getContext(), null, value.getUrl());
                        }
                    } else {
                        ReportDetailActivity.start(getContext(), value.getReportId());
                    }
                } else {
                    // 跳转到登录
                    LoginActivity.start(getContext(), false, "reportPageFragment");
                }
            }
        });
        // Called with false before the listener is registered. The refresh listener below gets
        // onLoadMore for loading the next page and onRefresh for a pull refresh.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        // Both callbacks go through loadReports; the flag decides the page number and whether the
        // list is replaced or appended.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadReports(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadReports(true);
            }
        });
        // Triggers onRefresh, which performs the first load for the initial categoryId.
        refreshLayout.autoRefresh();
    }

    private void loadReports(final boolean isRefresh) {
        // A refresh always requests page 1, whatever pageIndex holds.
        int index = isRefresh ? 1 : pageIndex;
        ApiServiceFactory.getInstance().getArticleApi().getReportsByCategory(categoryId, index, pageSize, new ResultCallback<ReportBean>() {
            @Override
            public void onResult(ReportBean result, Object tag) {
                // The refresh indicator is stopped before the response code is checked, so it ends
                // on success and on error codes alike; load-more is finished separately in each
                // branch below.
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                }
                // Only response code 1001 is handled as data; any other code leaves the list
                // unchanged and shows the server message.
                if (result.getResponseCode() == 1001) {
                    if (result.getResponseData().getList() == null || result.getResponseData().getList().size() == 0) {
                        // An empty page on load-more is taken as the end of the data. An empty
                        // refresh clears the current list.
                        if (!isRefresh) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            reports.clear();
                            pageIndex = 1;
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // Example: a refresh returning 20 items sets pageIndex to 2, so the next
                        // load-more asks for page 2; if that page has items, pageIndex becomes 3.
                        if (isRefresh) {
                            reports.clear();
                            pageIndex = 2;
                        } else {
                            refreshLayout.finishLoadMore();
                            pageIndex++;
                        }
                        reports.addAll(result.getResponseData().getList());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    if (!isRefresh) {
                        refreshLayout.finishLoadMore();
                    }
                    ToastUtils.showMessage(result.getResponseMessage());
                }
            }

            @Override
            public void onError(ErrorInfo error, Object tag) {
                // Ends whichever operation is running and keeps the current list as it is.
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                ToastUtils.showMessage(error.getMessage());
            }

            @Override
            public void onComplete(Object tag) {

            }
        });
    }
}
