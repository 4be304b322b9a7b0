/*
 * Runs a paged article search for the base class's current keyword and pageIndex, and passes the
 * response code, message and list to onSearchResult, or the error message to onSearchError. Search
 * history is kept under the "news" key. The ArticleCommonAdapter is built over the inherited
 * dataList, so it shows whatever the base class puts in that list.
 */
package com.galvinor.tvn.mainfragment.news.search;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.imageviewer.SearchHistory;
import app.net.ApiServiceFactory;
import app.util.UserInfoUtils;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import com.galvinor.tvn.adapter.ArticleCommonAdapter;
import com.galvinor.tvn.bean.ArticleListBean;

public class NewsSearchFragment extends BaseSearchFragment<ArticleListBean.ResponseDataBean.ListBean> {

    @Override
    public int getDataCount() {
        // A dataList that is still null counts as zero items.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public void loadData() {
        // The page size is fixed at 15. The two zero arguments and the user id are passed with
        // every page.
        ApiServiceFactory.getInstance().getArticleApi().searchArticles(keyword, 0, 0, UserInfoUtils.getUserIdString(), pageIndex, 15, new ResultCallback<ArticleListBean>() {
            @Override
            public void onResult(ArticleListBean result, Object tag) {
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
        return new SearchHistory("news");
    }

    @NonNull
    @Override
    public RecyclerView.Adapter createAdapter() {
        return new ArticleCommonAdapter(getContext(), dataList);
    }

    @Override
    public void setupEmptyState() { }

}
