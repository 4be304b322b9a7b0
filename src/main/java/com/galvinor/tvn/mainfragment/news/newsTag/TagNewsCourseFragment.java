/*
 * Fills a course list for one category and tag name, paging twenty entries at a time.
 * TagNewsBaseFragment supplies the recycler view, refresh layout, categoryId, tagName, page and
 * viewCreated used here. setupRecyclerView attaches the adapter to courseList. loadData either
 * replaces the list on refresh or appends the next page.
 */
package com.galvinor.tvn.mainfragment.news.newsTag;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.net.ApiServiceFactory;
import app.util.ToastUtils;
import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import com.galvinor.tvn.adapter.TagNewsCourseAdapter;
import com.galvinor.tvn.bean.TagNewsCategoryBean;

import java.util.ArrayList;
import java.util.List;

public class TagNewsCourseFragment extends TagNewsBaseFragment {

    public List<TagNewsCategoryBean.ResponseDataBean.ListByCourseBean> courseList = new ArrayList<>();
    public TagNewsCourseAdapter adapter;

    @Override
    public void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TagNewsCourseAdapter(getContext(), courseList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void loadData(final boolean isRefresh) {
        // Refresh always asks for page 1 and load-more asks for the stored page; after a refresh
        // page becomes 2, so the next load-more requests page 2 and then page becomes 3.
        int tempPage = isRefresh ? 1 : page;
        ApiServiceFactory.getInstance().getArticleApi().getTagViewByCategory(categoryId, tagName, tempPage, 20, new ResultCallback<TagNewsCategoryBean>() {
            @Override
            public void onResult(TagNewsCategoryBean bean, Object reqTag) {
                if (!viewCreated) {
                    return;
                }
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                }
                if (bean.getResponseCode() == 1001) {
                    // An empty page on load-more marks the end of the data; on refresh it leaves
                    // the current list untouched.
                    if (bean.getResponseData() != null && bean.getResponseData().getListByCourse() != null && bean.getResponseData().getListByCourse().size() != 0) {
                        if (isRefresh) {
                            // Clearing happens only once a non-empty first page has arrived, so a
                            // refresh that returns nothing keeps the old entries.
                            courseList.clear();
                            page = 2;
                        } else {
                            refreshLayout.finishLoadMore();
                            page++;
                        }
                        courseList.addAll(bean.getResponseData().getListByCourse());
                        adapter.notifyDataSetChanged();
                    } else {
                        if (!isRefresh) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                } else {
                    // The refresh animation was already ended above, so only load-more needs
                    // finishing before the server message is shown.
                    if (!isRefresh) {
                        refreshLayout.finishLoadMore();
                    }
                    ToastUtils.showMessage(bean.getResponseMessage());
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object reqTag) {
                // Once the view is gone, the error is dropped without touching the refresh layout.
                if (!viewCreated) {
                    return;
                }
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                ToastUtils.showMessage(errorInfo.getMessage());
            }

            @Override
            public void onComplete(Object reqTag) {

            }
        });
    }
}
