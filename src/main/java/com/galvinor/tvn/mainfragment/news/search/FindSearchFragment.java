/*
 * Search tab for the find list. It supplies a FindAdapter and a "find" history store to
 * BaseSearchFragment and keeps the layout's default empty state. Its loadData requests one page
 * for the current keyword and passes the page's list to onSearchResult, or null when the response
 * carries no data. Failures go to onSearchError.
 */
package com.galvinor.tvn.mainfragment.news.search;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import net.melsatia.ResultCallback;

import com.galvinor.tvn.bean.FindActivityEntity;
import com.galvinor.tvn.mainfragment.find.FindAdapter;

import app.error.ErrorInfo;
import app.imageviewer.SearchHistory;
import app.net.ApiServiceFactory;
import app.util.UserInfoUtils;

/**
 * 搜索-发现. 活动列表
 */
public class FindSearchFragment extends BaseSearchFragment<FindActivityEntity.ResponseDataBean.ListBean> {
    @NonNull
    @Override
    public RecyclerView.Adapter createAdapter() {
        // Passes the base dataList, which onSearchResult fills, along with a fixed tag string.
        return new FindAdapter(getContext(), dataList, "roundup_activity_tab_item");
    }

    @Override
    public int getDataCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @NonNull
    @Override
    public SearchHistory createSearchSource() {
        return new SearchHistory("find");
    }

    @Override
    public void setupEmptyState() {
        // 使用默认空状态
    }

    @Override
    public void loadData() {
        // The 2 is a fixed argument. The keyword, pageIndex and pageSize come from the base class,
        // which advances pageIndex only after a non-empty page.
        ApiServiceFactory.getInstance().getArticleApi().searchActivities(keyword,
                2, UserInfoUtils.getUserIdString(),
                pageIndex, pageSize, new ResultCallback<FindActivityEntity>() {
                    @Override
                    public void onResult(FindActivityEntity data, Object o) {
                        onSearchResult(data.getResponseCode(), data.getResponseMessage(),
                                data.getResponseData() == null ? null : data.getResponseData().getList());
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo, Object o) {
                        onSearchError(errorInfo.getMessage());
                    }

                    @Override
                    public void onComplete(Object o) {
                    }
                });
    }
}
