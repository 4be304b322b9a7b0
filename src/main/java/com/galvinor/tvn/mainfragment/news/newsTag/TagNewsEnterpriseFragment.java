/*
 * Shows a tag's companies, headed on a refresh by a single news item, in a vertical list that
 * loads 20 rows per request through getTagViewByCategory. setupRecyclerView binds the adapter to
 * enterpriseItems, and loadData's callback fills that list and redraws the adapter, so
 * setupRecyclerView must run before any result arrives. A refresh requests page 1 and then sets
 * page to 2; each successful load-more requests the current page and then increments it.
 * populateFromResponse copies each response object field by field from the TagNewsCategoryBean
 * types into the EnterpriseBean types the adapter holds.
 */
package com.galvinor.tvn.mainfragment.news.newsTag;

import androidx.recyclerview.widget.LinearLayoutManager;

import net.melsatia.ResultCallback;

import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import app.util.ToastUtils;

import com.galvinor.tvn.adapter.EnterpriseAdapter;
import com.galvinor.tvn.bean.EnterpriseBean;
import com.galvinor.tvn.bean.TagNewsCategoryBean;

import java.util.ArrayList;
import java.util.List;

public class TagNewsEnterpriseFragment extends TagNewsBaseFragment {

    public EnterpriseAdapter adapter;
    /**
     * The adapter's backing list; it is only changed in place by clear and add, so the adapter
     * keeps seeing the same list object.
     */
    public List<EnterpriseBean.ResponseDataBean.CompanyListBean> enterpriseItems = new ArrayList<>();

    @Override
    public void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new EnterpriseAdapter(getContext(), enterpriseItems);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void loadData(final boolean isRefresh) {
        // The page size is fixed at 20, and a refresh always requests page 1 whatever the current
        // value of page is.
        ApiServiceFactory.getInstance().getArticleApi().getTagViewByCategory(categoryId, tagName, isRefresh ? 1 : page, 20, new ResultCallback<TagNewsCategoryBean>() {
            @Override
            public void onResult(TagNewsCategoryBean data, Object tag) {
                // When viewCreated is false, the callback returns before it touches refreshLayout,
                // the list or the adapter.
                if (!viewCreated) {
                    return;
                }
                if (isRefresh) {
                    // The refresh indicator stops on every response, before the code is checked; a
                    // load-more is finished separately in each branch below.
                    refreshLayout.finishRefresh();
                }
                if (data.getResponseCode() == 1001) {
                    // The page counts as empty when there are no companies and, on a refresh, no
                    // news, so a refresh carrying only the news item still replaces the list.
                    if ((data.getResponseData() == null || data.getResponseData().getListByCompany() == null || data.getResponseData().getListByCompany().size() == 0) && (!isRefresh || data.getResponseData() == null || data.getResponseData().getNews() == null)) {
                        // An empty refresh returns without clearing, so the previous rows stay on
                        // screen; an empty load-more marks the end of the data.
                        if (!isRefresh) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        return;
                    }
                    if (isRefresh) {
                        enterpriseItems.clear();
                        // Page 1 has just been loaded, so the next load-more asks for page 2. For
                        // example, a refresh followed by two load-mores requests pages 1, 2 and 3,
                        // which leaves page at 4.
                        page = 2;
                    } else {
                        refreshLayout.finishLoadMore();
                        page++;
                    }
                    populateFromResponse(data.getResponseData(), isRefresh);
                } else {
                    if (!isRefresh) {
                        refreshLayout.finishLoadMore();
                    }
                    // Any response code other than 1001 shows the server's message and leaves both
                    // page and the list unchanged.
                    ToastUtils.showMessage(data.getResponseMessage());
                }
            }

            @Override
            public void onError(ErrorInfo error, Object tag) {
                if (!viewCreated) {
                    return;
                }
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
     * Appends to enterpriseItems and never clears it; on a refresh, onResult has already cleared
     * the list.
     */
    private void populateFromResponse(TagNewsCategoryBean.ResponseDataBean data, boolean isRefresh) {
        TagNewsCategoryBean.ResponseDataBean.NewsBean newsBean = null;
        // The news item is taken only on a refresh, so it sits once at the top instead of being
        // repeated with every page.
        if (isRefresh && data.getNews() != null) {
            newsBean = data.getNews();
        }
        if (newsBean != null) {
            EnterpriseBean.ResponseDataBean.NewsBean news = new EnterpriseBean.ResponseDataBean.NewsBean();
            news.setCategoryId(newsBean.getCategoryId());
            news.setSourceId(newsBean.getSourceId());
            news.setLogo(newsBean.getLogo());
            news.setDescribe(newsBean.getDescribe());
            news.setTitle(newsBean.getTitle());
            news.setParamJson(newsBean.getParamJson());
            // NewsBean can be added to a list of CompanyListBean, so it is a subtype of it;
            // itemType 2 sets it apart from the company rows, which get 0.
            news.itemType = 2;
            enterpriseItems.add(news);
        }
        List<TagNewsCategoryBean.ResponseDataBean.ListByCompanyBean> listByCompany = data.getListByCompany();
        if (listByCompany != null) {
            int size = listByCompany.size();
            for (int i = 0; i < size; i++) {
                EnterpriseBean.ResponseDataBean.CompanyListBean company = new EnterpriseBean.ResponseDataBean.CompanyListBean();
                company.setCompanyID(listByCompany.get(i).getCompanyID());
                company.setCompanyName(listByCompany.get(i).getCompanyName());
                company.setMemberType(listByCompany.get(i).getMemberType());
                company.setLogoImagePath(listByCompany.get(i).getLogoImagePath());
                company.setMainProduct(listByCompany.get(i).getMainProduct());
                company.setMainTypicClient(listByCompany.get(i).getMainTypicClient());
                company.setShowRoomTagList(listByCompany.get(i).getShowRoomTagList());
                company.setStatusTypeIcon(listByCompany.get(i).getStatusTypeIcon());
                company.itemType = 0;
                enterpriseItems.add(company);
            }
        }
        // One full redraw, done after both the news item and the companies have been appended.
        adapter.notifyDataSetChanged();
    }
}
