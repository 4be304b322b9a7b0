/*
 * Runs research report search on top of BaseSearchActivity, keeping its history under
 * "researchReport" and showing results with the same adapter type as the report list. loadData
 * queries by keyword and pageIndex with 15 items per page. It forwards the response to
 * onSearchResult, or the error text to onSearchError.
 */
package com.galvinor.tvn.mainfragment.news;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.base.BaseSearchActivity;
import com.galvinor.tvn.bean.ResearchReportBean;

import com.galvinor.tvn.adapter.ResearchReportAdapter;
import app.imageviewer.SearchHistory;
import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import net.melsatia.ResultCallback;


public class SearchReportActivity extends BaseSearchActivity<ResearchReportBean.ResponseDataBean.ListBean> {

    /**
     * There is nothing to read from the launching intent; the report list's search header starts
     * this screen with a plain intent.
     */
    @Override
    public void initData() {
    }

    @Override
    @NonNull
    public RecyclerView.Adapter createAdapter() {
        return new ResearchReportAdapter(this, items, false);
    }

    @NonNull
    @Override
    public SearchHistory createHistoryStore() {
        return new SearchHistory("researchReport");
    }

    @Override
    public void loadData() {
        ApiServiceFactory.getInstance().getArticleApi().searchResearchReports(keyword, pageIndex, 15, new ResultCallback<ResearchReportBean>() {
            @Override
            public void onResult(ResearchReportBean result, Object res) {
                // The fourth argument here is the total count, not a page count as in news search.
                onSearchResult(result.getResponseCode(),
                        result.getResponseMessage(),
                        result.getResponseData().getList(),
                        result.getResponseData().getTotalCount());

            }

            @Override
            public void onError(ErrorInfo error, Object res) {
                onSearchError(error.getMessage());
            }

            @Override
            public void onComplete(Object res) {

            }
        });
    }
}
