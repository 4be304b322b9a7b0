/*
 * Lists a tag's research reports in a vertical list, loading them 20 at a time through
 * getTagViewByCategory and converting each ListByReportBean into the ResearchReportBean.ListBean
 * that the adapter holds. setupRecyclerView binds the adapter to reportItems and must run before
 * loadData's callback fires, because that callback calls notifyDataSetChanged on the adapter. A
 * refresh requests page 1, clears the list and sets page to 2; a successful load-more requests the
 * current page and then increments it.
 */
package com.galvinor.tvn.mainfragment.news.newsTag;

import androidx.recyclerview.widget.LinearLayoutManager;

import net.melsatia.ResultCallback;

import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import app.util.ToastUtils;

import com.galvinor.tvn.adapter.ResearchReportAdapter;
import com.galvinor.tvn.bean.ResearchReportBean;
import com.galvinor.tvn.bean.TagNewsCategoryBean;

import java.util.ArrayList;
import java.util.List;

public class TagNewsReportFragment extends TagNewsBaseFragment {

    public ResearchReportAdapter adapter;
    public List<ResearchReportBean.ResponseDataBean.ListBean> reportItems = new ArrayList<>();

    @Override
    public void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ResearchReportAdapter(getContext(), reportItems, false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void loadData(final boolean isRefresh) {
        ApiServiceFactory.getInstance().getArticleApi().getTagViewByCategory(categoryId, tagName, isRefresh ? 1 : page, 20, new ResultCallback<TagNewsCategoryBean>() {
            @Override
            public void onResult(TagNewsCategoryBean data, Object tag) {
                // When viewCreated is false, the callback returns without touching refreshLayout
                // or reportItems.
                if (!viewCreated) {
                    return;
                }
                // The refresh indicator stops as soon as any response arrives; a load-more is
                // finished in the branches below.
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                }
                if (data.getResponseCode() == 1001) {
                    // Only the report list decides whether the page is empty; unlike the
                    // enterprise tab, no news item counts.
                    if ((data.getResponseData() == null || data.getResponseData().getListByReport() == null || data.getResponseData().getListByReport().size() == 0)) {
                        // An empty load-more stops further paging, while an empty refresh returns
                        // before clearing, so the old rows remain.
                        if (!isRefresh) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        return;
                    }
                    if (isRefresh) {
                        reportItems.clear();
                        // Page 1 was just fetched, so the next load-more continues from page 2.
                        page = 2;
                    } else {
                        refreshLayout.finishLoadMore();
                        page++;
                    }
                    populateFromResponse(data.getResponseData());
                } else {
                    if (!isRefresh) {
                        refreshLayout.finishLoadMore();
                    }
                    // A response code other than 1001 shows the message and changes neither page
                    // nor the list.
                    ToastUtils.showMessage(data.getResponseMessage());
                }
            }

            @Override
            public void onError(ErrorInfo error, Object tag) {
                if (!viewCreated) {
                    return;
                }
                // A failure stops whichever indicator the request started and leaves page
                // unchanged, so a later load-more requests the same page again.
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

    /**
     * Relies on onResult having already checked that getListByReport is non-null and non-empty; it
     * only appends and then redraws the adapter.
     */
    private void populateFromResponse(TagNewsCategoryBean.ResponseDataBean data) {
        List<TagNewsCategoryBean.ResponseDataBean.ListByReportBean> listByReport = data.getListByReport();
        int size = listByReport.size();
        for (int i = 0; i < size; i++) {
            ResearchReportBean.ResponseDataBean.ListBean bean = new ResearchReportBean.ResponseDataBean.ListBean();
            bean.setLogo(listByReport.get(i).getLogo());
            bean.setTitle(listByReport.get(i).getTitle());
            bean.setReportId(listByReport.get(i).getReportId());
            bean.setAuthor(listByReport.get(i).getAuthor());
            bean.setIssueTime(listByReport.get(i).getIssueTime());
            reportItems.add(bean);
        }
        adapter.notifyDataSetChanged();
    }
}
