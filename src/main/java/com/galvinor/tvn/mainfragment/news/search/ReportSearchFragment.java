/*
 * Runs a paged research-report search for the base class's keyword and pageIndex, and sends the
 * outcome to onSearchResult or onSearchError. Search history is kept under the "researchReport"
 * key. The ResearchReportAdapter is built over the inherited dataList, so the adapter and the base
 * class share that one list.
 */
package com.galvinor.tvn.mainfragment.news.search;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.imageviewer.SearchHistory;
import app.net.ApiServiceFactory;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import com.galvinor.tvn.adapter.ResearchReportAdapter;
import com.galvinor.tvn.bean.ResearchReportBean;

public class ReportSearchFragment extends BaseSearchFragment<ResearchReportBean.ResponseDataBean.ListBean> {

    @Override
    public int getDataCount() {
        // A null dataList is reported as zero items rather than throwing.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public void loadData() {
        // Unlike the news search, only the keyword, the page index and a fixed page size of 15 are
        // sent.
        ApiServiceFactory.getInstance().getArticleApi().searchResearchReports(keyword, pageIndex, 15, new ResultCallback<ResearchReportBean>() {
            @Override
            public void onResult(ResearchReportBean result, Object tag) {
                onSearchResult(result.getResponseCode(), result.getResponseMessage(), result.getResponseData().getList());
            }

            @Override
            public void onError(ErrorInfo error, Object tag) {
                onSearchError(error.getMessage());
            }

            @Override
            public void onComplete(Object tag) { }
        });
    }

    @NonNull
    @Override
    public SearchHistory createSearchSource() {
        return new SearchHistory("researchReport");
    }

    @NonNull
    @Override
    public RecyclerView.Adapter createAdapter() {
        return new ResearchReportAdapter(getContext(), dataList, false);
    }

    @Override
    public void setupEmptyState() { }

}
