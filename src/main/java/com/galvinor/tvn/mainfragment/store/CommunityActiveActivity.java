/*
 * Shows a paged list of activities for an integer category and the current user, with
 * pull-to-refresh, load-more, an empty-state layout and a network-error view. Tapping the error
 * view retries with a full refresh. Each response of ActivityListBean items is copied by
 * setActivities into FindActivityEntity items, because FindAdapter reads activityList in that
 * type. pageIndex always holds the next page to request.
 */
package com.galvinor.tvn.mainfragment.store;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import app.net.ApiServiceFactory;
import app.callback2.OnVoidListener;
import app.util.ToastUtils;
import app.util.UserInfoUtils;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.ActivityListBean;
import com.galvinor.tvn.bean.FindActivityEntity;
import com.galvinor.tvn.mainfragment.find.FindAdapter;
import com.galvinor.tvn.widget.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class CommunityActiveActivity extends BaseActivity {

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public StatusView statusView;
    public LinearLayout no_data_layout;
    public FindAdapter adapter;

    /**
     * Falls back to 0 when the "categoryId" extra is missing.
     */
    public int categoryId;
    public List<FindActivityEntity.ResponseDataBean.ListBean> activityList = new ArrayList<>();
    public int pageIndex = 1;
    public int pageSize = 20;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_active);
        setTitleText("实战营");

        categoryId = getIntent().getIntExtra("categoryId", 0);
        initView();
    }

    private void initView() {
        refreshLayout = findViewById(R.id.community_refreshLayout);
        recyclerView = findViewById(R.id.community_list);
        statusView = findViewById(R.id.community_status_view);
        no_data_layout = findViewById(R.id.ll_no_data_community);

        setupRecyclerView();

        // Tapping the error view reruns a full refresh from page 1.
        statusView.setOnStatusViewClickListener(new OnVoidListener() {
            @Override
            public void onAction() {
                fetchActivities(true);

            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                fetchActivities(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                fetchActivities(true);
            }
        });
        // Load-more is not offered until the loaded items fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        // Starts the first load through onRefresh.
        refreshLayout.autoRefresh();
    }

    private void setupRecyclerView() {
        // FindAdapter holds this same activityList, so changes to it appear after a notify call.
        adapter = new FindAdapter(this, activityList, "activity_find_list_item");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void fetchActivities(final boolean isRefresh) {
        // A refresh empties the list before the request is sent, so the screen stays empty if the
        // request then fails. The notify call keeps the RecyclerView from pointing at removed
        // rows.
        if (isRefresh) {
            pageIndex = 1;
            activityList.clear();
            adapter.notifyDataSetChanged();
        }


        ApiServiceFactory.getInstance().getActivityApi()
                .getActivityCategoryList(UserInfoUtils.getUserIdString(), categoryId, pageIndex, pageSize, new ResultCallback<ActivityListBean>() {
            @Override
            public void onResult(ActivityListBean result, Object source) {
                // Any server response, even an error code, hides the network-error view.
                statusView.setVisibility(View.GONE);
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                }
                if (result.getResponseCode() == 1001) {

                    if (result.getResponseData() != null && result.getResponseData().getList() != null && !result.getResponseData().getList().isEmpty()) {
                        if (!isRefresh) {
                            refreshLayout.finishLoadMore();
                        }
                        no_data_layout.setVisibility(View.GONE);
                        // Example: a refresh requests page 1, and on success pageIndex becomes 2,
                        // so the next load-more asks for page 2.
                        pageIndex++;
                        List<ActivityListBean.ResponseDataBean.ListBean> list = result.getResponseData().getList();
                        setActivities(list);
                        adapter.notifyDataSetChanged();

                    } else {
                        if (!isRefresh) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        // pageIndex is still 1 only when the first page came back empty, so the
                        // empty-state layout appears only then and not at the end of a longer
                        // list.
                        if (pageIndex == 1)
                            no_data_layout.setVisibility(View.VISIBLE);
                    }

                } else {
                    // Codes other than 1001 only stop the load-more indicator and show the
                    // server's message; the list is not changed.
                    if (!isRefresh) {
                        refreshLayout.finishLoadMore();
                    }
                    ToastUtils.showMessage(result.getResponseMessage());
                }
            }

            @Override
            public void onError(ErrorInfo error, Object source) {
                // On failure the matching indicator stops and the network-error view is shown;
                // pageIndex is not advanced.
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                statusView.setVisibility(View.VISIBLE);
                statusView.setType(StatusView.StatusTypeEnum.NET_ERROR);
                ToastUtils.showMessage(error.getMessage());
            }

            @Override
            public void onComplete(Object source) {

            }
        });
    }

    /**
     * Copies twelve fields from each item into a new FindActivityEntity item and appends it.
     * Fields that are not copied keep their defaults, and nothing is cleared here.
     */
    private void setActivities(List<ActivityListBean.ResponseDataBean.ListBean> list) {
        for (ActivityListBean.ResponseDataBean.ListBean bean : list) {
            FindActivityEntity.ResponseDataBean.ListBean listBean = new FindActivityEntity.ResponseDataBean.ListBean();
            listBean.setActivityId(bean.getActivityId());
            listBean.setTitle(bean.getTitle());
            listBean.setLogo(bean.getLogo());
            listBean.setTimeText(bean.getTimeText());
            listBean.setLinkUrl(bean.getLinkUrl());
            listBean.setBtnText(bean.getBtnText());
            listBean.setIsEnroll(bean.getIsEnroll());
            listBean.setShareInfo(bean.getShareInfo());
            listBean.setSourceType(bean.getSourceType());
            listBean.setSourceId(bean.getSourceId());
            listBean.setIsRegistration(bean.getIsRegistration());
            listBean.setAddress(bean.getAddress());
            activityList.add(listBean);
        }
    }
}
