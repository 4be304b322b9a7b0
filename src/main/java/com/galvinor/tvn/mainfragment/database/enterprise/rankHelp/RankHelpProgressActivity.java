/*
 * Lists the user's ranking-help records in two tabs, with pull-to-refresh and load-more paging.
 * Choosing a tab sets status and the adapter view type, then triggers a refresh. Both refresh and
 * load-more go through loadData, which the loading flag limits to one request at a time and which
 * disables both tabs while a request runs. Results are appended to helpList, which the adapter was
 * given at construction. page tracks the next page for load-more, and each successful response
 * updates the tab labels with its counts.
 */
package com.galvinor.tvn.mainfragment.database.enterprise.rankHelp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.melsatia.ResultCallback;

import app.error.ErrorInfo;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.RankHelpProgressAdapter;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.MyShareRankHelpListBean;
import com.galvinor.tvn.component.ListItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.net.ApiServiceFactory;
import app.util.DensityUtil;
import app.util.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class RankHelpProgressActivity extends BaseActivity {

    /**
     * The next page that load-more requests; a refresh always asks for page 1 and then sets this
     * to 2.
     */
    public int page = 1;
    public final int pageSize = 20;
    public List<MyShareRankHelpListBean.ResponseDataBean.ListBean> helpList = new ArrayList<>();
    //1正在助力，2助力成功
    public int status = 1;
    /**
     * True while a request is in flight; loadData returns early while it is set.
     */
    public boolean loading = false;


    public RadioGroup tabGroup;

    public RadioButton progressTab;

    public RadioButton successTab;

    public SmartRefreshLayout refreshLayout;

    public RecyclerView recyclerView;

    public RankHelpProgressAdapter adapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank_help_progress);
        setTitleText("我的记录");
        initView();
    }


    private void initView() {
        tabGroup = findViewById(R.id.activity_rank_help_progress_rg);
        progressTab = findViewById(R.id.activity_rank_help_progress_progress_rb);
        successTab = findViewById(R.id.activity_rank_help_progress_success_rb);
        refreshLayout = findViewById(R.id.activity_rank_help_progress_refresh_layout);
        recyclerView = findViewById(R.id.activity_rank_help_progress_recyclerView);
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // status is changed before autoRefresh so that the refresh requests the newly
                // selected type.
                if (checkedId == R.id.activity_rank_help_progress_progress_rb) {
                    status = 1;
                    adapter.setViewType(RankHelpProgressAdapter.TYPE_PROGRESS);
                    refreshLayout.autoRefresh();
                } else if (checkedId == R.id.activity_rank_help_progress_success_rb) {
                    status = 2;
                    adapter.setViewType(RankHelpProgressAdapter.TYPE_SUCCESS);
                    refreshLayout.autoRefresh();
                }
            }
        });
        // Load-more stays off when the items don't fill the screen, so a short first page won't
        // trigger a second request.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData(true);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(false);
            }
        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new RankHelpProgressAdapter(this, helpList);
        recyclerView.setAdapter(adapter);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // View type 0 gives each item both spans, a full-width row; any other type puts
                // two items per row.
                if (adapter.getViewType() == 0) {
                    return 2;
                }
                return 1;
            }
        });

        recyclerView.addItemDecoration(new ListItemDecoration() {
            @Override
            public int getLeftOffset(int pos) {
                // In the two-column layout, even positions (left column) get 20dp left and 10dp
                // right, and odd positions get the mirror. That leaves 20dp at the outer edges and
                // 20dp between the columns.
                if (adapter.getViewType() == 1) {
                    return DensityUtil.dp2px(RankHelpProgressActivity.this, pos % 2 == 0 ? 20 : 10);
                }
                return 0;
            }

            @Override
            public int getTopOffset(int pos) {
                if (adapter.getViewType() == 1) {
                    // The first row gets only 6dp on top: positions 0 and 1 in two columns,
                    // position 0 in one column. Every later row gets 20dp.
                    return DensityUtil.dp2px(RankHelpProgressActivity.this, pos <= 1 ? 6 : 20);
                } else if (adapter.getViewType() == 0) {
                    return DensityUtil.dp2px(RankHelpProgressActivity.this, pos <= 0 ? 6 : 20);
                } else {
                    return 0;
                }
            }

            @Override
            public int getRightOffset(int pos) {
                if (adapter.getViewType() == 1) {
                    return DensityUtil.dp2px(RankHelpProgressActivity.this, pos % 2 == 0 ? 10 : 20);
                }
                return 0;
            }

            @Override
            public int getBottomOffset(int pos) {
                return 0;
            }
        });
        // Loads the first page for the default status 1 as soon as the views are ready.
        refreshLayout.autoRefresh();

    }

    private void loadData(boolean loadMore) {
        if (loading) {
            return;
        }
        setLoading(true);
        int currentPage = page;
        if (!loadMore) {
            currentPage = 1;
            // A refresh empties the shared list and redraws before the request goes out, so old
            // items vanish at once.
            helpList.clear();
            adapter.notifyDataSetChanged();
        }
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().getActivitySupportRankListByType(status, currentPage, pageSize, new ResultCallback<MyShareRankHelpListBean>() {

            @Override
            public void onComplete(Object tag) {
                setLoading(true);
            }

            @Override
            public void onResult(MyShareRankHelpListBean data, Object tag) {
                if (!loadMore) {
                    refreshLayout.finishRefresh();
                }
                if (data.getResponseCode() == 1001) {
                    if (data.getResponseData() != null) {
                        // A count of zero or less shows the bare label; otherwise the count is
                        // appended, e.g. 3 gives "正在助力(3)".
                        if (data.getResponseData().getCounttype_1() <= 0) {
                            progressTab.setText("正在助力");
                        } else {
                            progressTab.setText(String.format("正在助力(%d)", data.getResponseData().getCounttype_1()));
                        }
                        if (data.getResponseData().getCounttype_2() <= 0) {
                            successTab.setText("助力成功");
                        } else {
                            successTab.setText(String.format("助力成功(%d)", data.getResponseData().getCounttype_2()));
                        }
                    }
                    // On an empty or missing list, load-more is marked as having no more data;
                    // after a refresh the list stays empty because it was already cleared.
                    if (data.getResponseData() == null || data.getResponseData().getList() == null || data.getResponseData().getList().size() == 0) {
                        if (loadMore) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        if (!loadMore) {
                            // After page 1 the next load-more asks for page 2, and each later
                            // non-empty page advances it by one.
                            page = 2;
                        } else {
                            refreshLayout.finishLoadMore();
                            page++;
                        }
                        helpList.addAll(data.getResponseData().getList());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // The refresh animation was already finished above; only a pending load-more
                    // needs to be closed here.
                    if (loadMore) {
                        refreshLayout.finishLoadMore();
                    }
                    ToastUtils.showMessage(data.getResponseMessage());
                }
                // Clearing the flag re-enables the tabs and lets the next request through.
                setLoading(false);
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object tag) {
                // Only the animation that this call started is closed.
                if (loadMore) {
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishRefresh();
                }
                ToastUtils.showMessage(errorInfo.getMessage());
                setLoading(false);
            }
        });

    }

    /**
     * While loading, both tabs are disabled so status can't change while a page of the old type is
     * still on its way.
     */
    private void setLoading(boolean loading) {
        this.loading = loading;
        if (loading) {
            progressTab.setEnabled(false);
            successTab.setEnabled(false);
        } else {
            progressTab.setEnabled(true);
            successTab.setEnabled(true);
        }
    }

    /**
     * Opens the list with no extras; the activity chooses status 1 itself.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, RankHelpProgressActivity.class));
    }
}
