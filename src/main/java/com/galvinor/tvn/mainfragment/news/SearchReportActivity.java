package com.galvinor.tvn.mainfragment.news;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.galvinor.tvn.base.BaseSearchActivity;
import com.galvinor.tvn.bean.ResearchReportBean;

import app.common.core.adapter.ResearchReportAdapter;
import app.common.core.api.ApiManager;
import app.common.core.history.HistoryLabelAdapter;

import net.melsatia.ApiCallback;
import net.error.ApiError;

public class SearchReportActivity extends BaseSearchActivity<ResearchReportBean.ResponseDataBean.ListBean> {

    @Override
    public void initData() {
    }

    @Override
    @NonNull
    public RecyclerView.Adapter createAdapter() {
        // The adapter reads the base class's shared items list, which search results fill.
        return new ResearchReportAdapter(this, items, false);
    }

    @NonNull
    @Override
    public HistoryLabelAdapter createHistoryStore() {
        // The "researchReport" key gives report searches their own history.
        return new HistoryLabelAdapter("researchReport");
    }

    @Override
    public void loadData() {
        // 15 results per page, the same size the report list uses.
        ApiManager.getInstance().getService().searchResearchReports(keyword, pageIndex, 15, new ApiCallback<ResearchReportBean>() {
            @Override
            public void onSuccess(ResearchReportBean result, Object res) {
                // The fourth argument is the total count, not a page count as in the news search.
                onSearchResult(result.getResponseCode(),
                        result.getResponseMessage(),
                        result.getResponseData().getList(),
                        result.getResponseData().getTotalCount());

            }

            @Override
            public void onError(ApiError error, Object res) {
                onSearchError(error.getMessage());
            }

            @Override
            public void onFinish(Object res) {

            }
        });
    }
}
