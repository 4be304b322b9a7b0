/*
 * Lists a tag's topics in a vertical list, paging through getTagViewByCategory 20 items at a time.
 * Unlike the enterprise and report tabs, it stores the response's ListByTopicBean items directly
 * without converting them, so topicItems holds the response's own types. setupRecyclerView must
 * bind topicAdapter before a result arrives. A refresh requests page 1, replaces the list and sets
 * page to 2; each successful load-more requests the current page and then increments it.
 */
package com.galvinor.tvn.mainfragment.news.newsTag;

import androidx.recyclerview.widget.LinearLayoutManager;

import net.melsatia.ResultCallback;

import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import app.util.ToastUtils;

import com.galvinor.tvn.adapter.TagNewsTopicAdapter;
import com.galvinor.tvn.bean.TagNewsCategoryBean;

import java.util.ArrayList;
import java.util.List;

public class TagNewsTopicFragment extends TagNewsBaseFragment {

    public TagNewsTopicAdapter topicAdapter;
    public List<TagNewsCategoryBean.ResponseDataBean.ListByTopicBean> topicItems = new ArrayList<>();

    @Override
    public void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        topicAdapter = new TagNewsTopicAdapter(getContext(), topicItems);
        recyclerView.setAdapter(topicAdapter);
    }

    @Override
    public void loadData(final boolean isRefresh) {
        ApiServiceFactory.getInstance().getArticleApi().getTagViewByCategory(categoryId, tagName, isRefresh ? 1 : page, 20, new ResultCallback<TagNewsCategoryBean>() {
            @Override
            public void onResult(TagNewsCategoryBean data, Object tag) {
                // When viewCreated is false, the callback returns before touching refreshLayout,
                // topicItems or the adapter.
                if (!viewCreated) {
                    return;
                }
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                }
                if (data.getResponseCode() == 1001) {
                    // A refresh that returns no topics leaves the current list in place; a
                    // load-more that returns none signals there is no more data.
                    if ((data.getResponseData() == null || data.getResponseData().getListByTopic() == null || data.getResponseData().getListByTopic().size() == 0)) {
                        if (!isRefresh) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        return;
                    }
                    if (isRefresh) {
                        topicItems.clear();
                        // Page 1 is already loaded, so the next load-more requests page 2.
                        page = 2;
                    } else {
                        refreshLayout.finishLoadMore();
                        page++;
                    }
                    // New topics are appended, so after a refresh has cleared the list, the
                    // fetched page becomes the whole content.
                    topicItems.addAll(data.getResponseData().getListByTopic());
                    topicAdapter.notifyDataSetChanged();
                } else {
                    if (!isRefresh) {
                        refreshLayout.finishLoadMore();
                    }
                    // A response code other than 1001 shows the server's message and leaves page
                    // and the list unchanged.
                    ToastUtils.showMessage(data.getResponseMessage());
                }
            }

            @Override
            public void onError(ErrorInfo error, Object tag) {
                if (!viewCreated) {
                    return;
                }
                // A failure stops whichever indicator the request started; since page is
                // unchanged, the next load-more retries the same page.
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
