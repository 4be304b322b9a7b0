package com.galvinor.tvn.mainfragment.news;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.galvinor.tvn.base.BaseSearchActivity;
import com.galvinor.tvn.bean.ArticleListBean;

import app.common.core.adapter.NewsAdapter;
import app.common.core.api.ApiManager;
import app.common.core.history.HistoryLabelAdapter;
import app.common.core.util.UserUtils;

import net.melsatia.ApiCallback;
import net.error.ApiError;

/**
 * Function: 新闻搜索
 */
public class SearchNewsActivity extends BaseSearchActivity<ArticleListBean.ResponseDataBean.ListBean> {

    /**
     * Read from the launching intent in initData; 0 when the extra is absent.
     */
    public int searchType;
    public HistoryLabelAdapter historyLabelAdapter;

    @Override
    @NonNull
    public RecyclerView.Adapter createAdapter() {
        // items is the list owned by BaseSearchActivity, so the adapter sees results that the base
        // class adds to it.
        return new NewsAdapter(this, items);
    }

    @NonNull
    @Override
    public HistoryLabelAdapter createHistoryStore() {
        // The "news" key keeps this screen's search history apart from other search screens.
        return new HistoryLabelAdapter("news");
    }

    @Override
    public void loadData() {
        // The third argument is fixed at 0, and 15 results are requested per page.
        ApiManager.getInstance().getService().searchNews(keyword, searchType, 0, UserUtils.getUserId(), pageIndex, 15, new ApiCallback<ArticleListBean>() {
            @Override
            public void onSuccess(ArticleListBean result, Object res) {
                // Paging limits are passed from getPageCount here, while the report search passes
                // getTotalCount.
                onSearchResult(result.getResponseCode(),
                        result.getResponseMessage(),
                        result.getResponseData().getList(),
                        result.getResponseData().getPageCount());
            }

            @Override
            public void onError(ApiError error, Object res) {
                onSearchError(error.getMessage());
            }

            @Override
            public void onFinish(Object res) {

            }
        });
    }

    @Override
    public void initData() {
        searchType = getIntent().getIntExtra("searchType", 0);
    }
}
