/*
 * Supplies the article search tab of the shared search list. It plugs an article adapter, an
 * "autonews" history store and a fixed empty-state message into BaseSearchFragment. Its loadData
 * asks the article API for one page of matches for the current keyword and passes the page's list
 * to onSearchResult, or null when the response has no data. Failures go to onSearchError, and
 * paging and list state stay in the base class.
 */
package com.galvinor.tvn.mainfragment.news.search;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import net.melsatia.ResultCallback;

import com.galvinor.tvn.adapter.ArticleCommonAdapter;
import com.galvinor.tvn.bean.ArticleListBean;

import app.error.ErrorInfo;
import app.imageviewer.SearchHistory;
import app.net.ApiServiceFactory;
import app.util.UserInfoUtils;

/**
 * 搜索-汽车资讯列表
 */
public class AutoNewsSearchFragment extends BaseSearchFragment<ArticleListBean.ResponseDataBean.ListBean> {
    @NonNull
    @Override
    public RecyclerView.Adapter createAdapter() {
        // Passes the base class's dataList, which onSearchResult clears and fills before calling
        // notifyDataSetChanged on this adapter.
        return new ArticleCommonAdapter(getContext(), dataList);
    }

    @Override
    public int getDataCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @NonNull
    @Override
    public SearchHistory createSearchSource() {
        return new SearchHistory("autonews");
    }

    @Override
    public void setupEmptyState() {
        // A resource id of 0 makes showEmptyState keep the layout's image, so only the text is
        // replaced.
        showEmptyState(0, "No search result. Please try another word.");
    }

    @Override
    public void loadData() {
        // The 0 and 1 are fixed arguments. The keyword, pageIndex and pageSize come from the base
        // class, which advances pageIndex only after a non-empty page.
        ApiServiceFactory.getInstance().getArticleApi().searchArticles(keyword,
                0, 1, UserInfoUtils.getUserIdString(),
                pageIndex, pageSize, new ResultCallback<ArticleListBean>() {
                    @Override
                    public void onResult(ArticleListBean data, Object o) {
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
