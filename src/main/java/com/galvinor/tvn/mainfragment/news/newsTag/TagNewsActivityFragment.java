/*
 * Shows the activities filed under one news tag and category as a paged vertical list, reusing the
 * find-screen adapter and its item type. The base fragment binds the views and routes
 * pull-to-refresh and load-more to loadData, which asks the article API for one page and hands a
 * successful, non-empty result to bindActivities. bindActivities copies each returned activity
 * into a find-screen list item, appends it to activityList and redraws. The page counter lives in
 * the base class: a refresh always requests page 1 and then sets page to 2, and each successful
 * load-more advances it by one.
 */
package com.galvinor.tvn.mainfragment.news.newsTag;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import app.util.ToastUtils;

import net.melsatia.ResultCallback;

import com.galvinor.tvn.bean.FindActivityEntity;
import com.galvinor.tvn.bean.TagNewsCategoryBean;
import com.galvinor.tvn.mainfragment.find.FindAdapter;

import java.util.ArrayList;
import java.util.List;

public class TagNewsActivityFragment extends TagNewsBaseFragment {

    public FindAdapter adapter;

    /**
     * The adapter is given this exact list, and every later change is an in-place clear or add
     * followed by notifyDataSetChanged, so the field must keep pointing at the same instance.
     */
    public List<FindActivityEntity.ResponseDataBean.ListBean> activityList = new ArrayList<>();

    @Override
    public void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Called from the base initView after recyclerView is bound, so the adapter exists before
        // any pending refresh is started.
        adapter = new FindAdapter(getContext(), activityList, null);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void loadData(boolean isRefresh) {
        // Trace: page starts at 1; a refresh requests page 1 and sets page to 2; the next
        // load-more requests page 2 and leaves page at 3.
        int currentPage = isRefresh ? 1 : page;

        ApiServiceFactory.getInstance().getArticleApi().getTagViewByCategory(categoryId, tagName, currentPage, pageSize, new ResultCallback<TagNewsCategoryBean>() {
            @Override
            public void onResult(TagNewsCategoryBean bean, Object loadToken) {
                // Skips all UI work when the response arrives while viewCreated is false, so
                // refreshLayout and the adapter are not touched then.
                if (!viewCreated) return;

                // The refresh indicator is stopped before the code check, so it ends on success,
                // empty data and error responses alike.
                if (isRefresh) refreshLayout.finishRefresh();

                // A response code of 1001 is the only one handled as success; any other code shows
                // the server message instead.
                if (bean.getResponseCode() == 1001) {
                    // Null data, a null list and an empty list are handled the same way; an empty
                    // refresh leaves activityList and page unchanged.
                    if (bean.getResponseData() == null || bean.getResponseData().getListByActivity() == null || bean.getResponseData().getListByActivity().size() == 0) {
                        if (!isRefresh)
                            refreshLayout.finishLoadMoreWithNoMoreData();

                    } else {
                        if (isRefresh) {
                            activityList.clear();
                            // Page 1 has just been loaded, so the next load-more must ask for page
                            // 2.
                            page = 2;
                        } else {
                            refreshLayout.finishLoadMore();
                            page++;
                        }
                        // Runs after the clear on refresh, so a refresh replaces the list while a
                        // load-more appends to it.
                        bindActivities(bean.getResponseData());
                    }
                } else {
                    if (!isRefresh) refreshLayout.finishLoadMore();
                    ToastUtils.showMessage(bean.getResponseMessage());
                }
            }

            @Override
            public void onError(ErrorInfo error, Object loadToken) {
                if (!viewCreated) return;

                if (isRefresh) refreshLayout.finishRefresh();
                else refreshLayout.finishLoadMore();

                ToastUtils.showMessage(error.getMessage());
            }

            @Override
            public void onComplete(Object loadToken) {

            }
        });

    }

    /**
     * Builds a new find-screen item for each tag activity by copying thirteen fields one by one,
     * in server order; any field not copied keeps whatever the item's constructor gives it.
     */
    private void bindActivities(TagNewsCategoryBean.ResponseDataBean responseDataBean) {
        List<TagNewsCategoryBean.ResponseDataBean.ListByActivityBean> listByActivityBeans = responseDataBean.getListByActivity();
        for (int i = 0; i < listByActivityBeans.size(); i++) {
            FindActivityEntity.ResponseDataBean.ListBean listBean = new FindActivityEntity.ResponseDataBean.ListBean();
            listBean.setTimeText(listByActivityBeans.get(i).getTimeText());
            listBean.setBtnText(listByActivityBeans.get(i).getBtnText());
            listBean.setLogo(listByActivityBeans.get(i).getLogo());
            listBean.setIsEnroll(listByActivityBeans.get(i).getIsEnroll());
            listBean.setSourceType(listByActivityBeans.get(i).getSourceType());
            listBean.setSourceId(listByActivityBeans.get(i).getSourceId());
            listBean.setLinkUrl(listByActivityBeans.get(i).getLinkUrl());
            listBean.setActivityId(listByActivityBeans.get(i).getActivityId());
            listBean.setIsRegistration(listByActivityBeans.get(i).getIsRegistration());
            listBean.setTitle(listByActivityBeans.get(i).getTitle());
            listBean.setStartTimeStamp(listByActivityBeans.get(i).getStartTimeStamp());
            listBean.setAddress(listByActivityBeans.get(i).getAddress());
            listBean.setShareInfo(listByActivityBeans.get(i).getShareInfo());


            activityList.add(listBean);
        }

        // A full redraw is used because a refresh may also have cleared the list before these
        // items were added.
        adapter.notifyDataSetChanged();

    }
}
