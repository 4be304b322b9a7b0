/*
 * Shows topic search results through the BaseSearchFragment flow. It reads keyword, pageIndex and
 * dataList, which it does not declare, and supplies the adapter, the history source and the page
 * request. Results and errors go back through onSearchResult and onSearchError.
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

import java.util.List;

/*
 * 功    能：专题搜索页面 <br>
 */
public class TopicSearchFragment extends BaseSearchFragment<ArticleListBean.ResponseDataBean.ListBean> {
    @NonNull
    @Override
    public RecyclerView.Adapter createAdapter() {
        return new ArticleCommonAdapter(getContext(), dataList);
    }

    @Override
    public int getDataCount() {
        // A null list counts as 0 items.
        List<ArticleListBean.ResponseDataBean.ListBean> dataList = this.dataList;
        return dataList == null ? 0 : dataList.size();
    }

    @NonNull
    @Override
    public SearchHistory createSearchSource() {
        // This tab's search history is kept under the key "topic".
        return new SearchHistory("topic");
    }

    @Override
    public void setupEmptyState() {

    }

    @Override
    public void loadData() {
        // Requests page pageIndex of results for keyword, 15 items per page, with the current
        // user's id.
        ApiServiceFactory.getInstance().getArticleApi().searchArticles(keyword, 1, 0,
                UserInfoUtils.getUserIdString(), pageIndex, 15,
                new ResultCallback<ArticleListBean>() {
                    @Override
                    public void onResult(ArticleListBean bean, Object o) {
                        // Passes the code, the message and the item list to onSearchResult.
                        onSearchResult(bean.getResponseCode(), bean.getResponseMessage(),
                                bean.getResponseData().getList());
                    }

                    @Override
                    public void onError(ErrorInfo error, Object o) {
                        onSearchError(error.getMessage());
                    }

                    @Override
                    public void onComplete(Object o) {

                    }
                });
    }
}
