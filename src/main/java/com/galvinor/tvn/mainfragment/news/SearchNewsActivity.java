/*
 * Plugs news search into BaseSearchActivity. It supplies the adapter over the base class's items,
 * a history store under the key "news" and the query that the base class runs through loadData.
 * Results go back to onSearchResult as code, message, list and a page count, and failures go to
 * onSearchError as the error message.
 */
package com.galvinor.tvn.mainfragment.news;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.base.BaseSearchActivity;
import com.galvinor.tvn.bean.ArticleListBean;

import com.galvinor.tvn.adapter.ArticleCommonAdapter;
import app.imageviewer.SearchHistory;
import app.util.UserInfoUtils;
import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import net.melsatia.ResultCallback;


/**
 * Function: 新闻搜索
 */
public class SearchNewsActivity extends BaseSearchActivity<ArticleListBean.ResponseDataBean.ListBean> {

    public int searchType;
    public SearchHistory historyLabelAdapter;

    @Override
    @NonNull
    public RecyclerView.Adapter createAdapter() {
        return new ArticleCommonAdapter(this, items);
    }

    @NonNull
    @Override
    public SearchHistory createHistoryStore() {
        return new SearchHistory("news");
    }

    @Override
    public void loadData() {
        // Sends keyword, searchType, the current user id string and pageIndex with a page size of
        // 15; the third argument is always 0.
        ApiServiceFactory.getInstance().getArticleApi().searchArticles(keyword, searchType, 0, UserInfoUtils.getUserIdString(), pageIndex, 15, new ResultCallback<ArticleListBean>() {
            @Override
            public void onResult(ArticleListBean result, Object res) {
                // Passes getPageCount as the fourth argument, where the report search passes
                // getTotalCount.
                onSearchResult(result.getResponseCode(),
                        result.getResponseMessage(),
                        result.getResponseData().getList(),
                        result.getResponseData().getPageCount());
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

    @Override
    public void initData() {
        // A caller that leaves out the searchType extra gets 0.
        searchType = getIntent().getIntExtra("searchType", 0);
    }
}
