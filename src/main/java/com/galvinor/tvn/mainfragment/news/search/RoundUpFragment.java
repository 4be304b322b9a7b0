/*
 * Runs a single grouped search that returns articles, videos, companies, reports, English
 * articles, topics, activities and an optional pbom item in one response, with no paging
 * parameters. The success path does not use onSearchResult and manages the progress bar and the
 * no-result view itself. When everything is empty, it clears the list and shows noResultLayout.
 * Otherwise fillItems flattens the response into items as section headers followed by typed
 * entries. RoundUpAdapter reads these items, and setupEmptyState turns off refresh and load-more
 * for the list.
 */
package com.galvinor.tvn.mainfragment.news.search;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.imageviewer.SearchHistory;
import app.net.ApiServiceFactory;
import app.util.ToastUtils;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import com.galvinor.tvn.adapter.RoundUpAdapter;
import com.galvinor.tvn.bean.RoundUpBean;
import com.galvinor.tvn.bean.RoundUpSuperBean;
import com.galvinor.tvn.component.RoundUpSearchListItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class RoundUpFragment extends BaseSearchFragment {
    /**
     * A flat list that mixes header rows and entries, separate from the base class's dataList.
     * fillItems refills it in place, so the adapter created in createAdapter keeps the same
     * reference.
     */
    public List<RoundUpSuperBean> items = new ArrayList<>();

    @Override
    public int getDataCount() {
        // Headers and the pbom item are counted too. A result with one article gives 2: a header
        // plus the article.
        return items == null ? 0 : items.size();
    }

    @Override
    public void loadData() {
        // Only the keyword is sent. No page index or page size is passed, unlike the other search
        // fragments.
        ApiServiceFactory.getInstance().getArticleApi().searchArticlesByClass(keyword, new ResultCallback<RoundUpBean>() {
            @Override
            public void onResult(RoundUpBean result, Object tag) {
                // The spinner is hidden before any branch, because this callback handles the
                // result directly instead of going through onSearchResult.
                progressBar.setVisibility(View.GONE);
                // Only 1001 counts as success. Any other code shows the server message and leaves
                // items and the no-result view as they were.
                if (result.getResponseCode() != 1001) {
                    ToastUtils.showMessage(result.getResponseMessage());
                    return;
                }
                boolean isNull;
                // isNull stays true only if every category list is null or empty and there is no
                // pbom item. A single non-empty list, or a pbom item on its own, is enough to show
                // results.
                isNull = result.getResponseData().getArticleList() == null || result.getResponseData().getArticleList().isEmpty();
                isNull = isNull && (result.getResponseData().getCompanyList() == null || result.getResponseData().getCompanyList().isEmpty());
                isNull = isNull && (result.getResponseData().getInstituteList() == null || result.getResponseData().getInstituteList().isEmpty());
                isNull = isNull && (result.getResponseData().getArticleEnList() == null || result.getResponseData().getArticleEnList().isEmpty());
                isNull = isNull && (result.getResponseData().getTopicList() == null || result.getResponseData().getTopicList().isEmpty());
                isNull = isNull && (result.getResponseData().getActivityList() == null || result.getResponseData().getActivityList().isEmpty());
                isNull = isNull && (result.getResponseData().getVideoList() == null || result.getResponseData().getVideoList().isEmpty());
                isNull = isNull && (result.getResponseData().getPbomNews() == null);
                if (isNull) {
                    // The old items are cleared so that a search with no results does not keep the
                    // previous results listed under the no-result view.
                    items.clear();
                    adapter.notifyDataSetChanged();
                    noResultLayout.setVisibility(View.VISIBLE);
                    return;
                }
                noResultLayout.setVisibility(View.GONE);

                // The page index is advanced and the keyword is added to searchSource only when
                // something was found.
                pageIndex++;
                searchSource.add(keyword);
                fillItems(result);
            }

            @Override
            public void onError(ErrorInfo error, Object tag) {
                // Errors go through the base class's onSearchError, while success is handled here.
                onSearchError(error.getMessage());
            }

            @Override
            public void onComplete(Object tag) { }
        });
    }

    @NonNull
    @Override
    public SearchHistory createSearchSource() {
        return new SearchHistory("roundUp");
    }

    @NonNull
    @Override
    public RecyclerView.Adapter createAdapter() {
        return new RoundUpAdapter(getContext(), items);
    }
    @Override
    public void setupEmptyState() {
        // Pull-to-refresh and load-more are disabled here, which fits a loadData that sends no
        // page parameters.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        RoundUpSearchListItemDecoration spaceItemDecoration = new RoundUpSearchListItemDecoration(getContext());
        // This adds one spacing decoration. Calling this method again would stack another
        // decoration on the RecyclerView.
        recyclerView.addItemDecoration(spaceItemDecoration);
    }


    /**
     * Rebuilds items from the response. The pbom item comes first if present. Then, for each
     * non-empty category, a header row is followed by its entries, in the fixed order articles,
     * videos, companies, reports, English articles, topics, activities. The entries are the
     * response's own objects with their type and title set, and one notifyDataSetChanged at the
     * end refreshes the whole list.
     */
    private void fillItems(RoundUpBean result) {
        // Returning here skips both the clear and the notify, so the previous items stay on
        // screen.
        if (result.getResponseData() == null) {
            return;
        }

        items.clear();

        RoundUpBean.ResponseDataBean data = result.getResponseData();
        if (data.getPbomNews() != null) {
            RoundUpSuperBean pbom = data.getPbomNews();
            pbom.setType(7);
            items.add(pbom);
        }

        // Item types: 1 no image, 2 single image, 3 several images, 4 company, 5 report, 6 activity, 7 pbom news
        RoundUpSuperBean superBean;
        if (data.getArticleList() != null && !data.getArticleList().isEmpty()) {
            // Header rows use type 0 and carry the section title and the keyword.
            superBean = new RoundUpSuperBean(0, "文章", keyword);
            items.add(superBean);

            // The number of file names picks the layout. None or null gives type 1, one gives type
            // 2, and two or more give type 3. For example, an article with three file names
            // becomes type 3.
            for (int i = 0; i < data.getArticleList().size(); i++) {
                if (data.getArticleList().get(i).getFileNames() == null || data.getArticleList().get(i).getFileNames().isEmpty()) {
                    data.getArticleList().get(i).setType(1);
                } else {
                    if (data.getArticleList().get(i).getFileNames().size() == 1) {
                        data.getArticleList().get(i).setType(2);
                    } else {
                        data.getArticleList().get(i).setType(3);
                    }
                }
                // Each entry is also tagged with its section title.
                data.getArticleList().get(i).setTitleName("文章");
            }
            items.addAll(data.getArticleList());
        }
        if (data.getVideoList() != null && !data.getVideoList().isEmpty()) {
            superBean = new RoundUpSuperBean(0, "视频", keyword);
            items.add(superBean);

            // Videos follow the same file-name rule as articles.
            for (int i = 0; i < data.getVideoList().size(); i++) {
                if (data.getVideoList().get(i).getFileNames() == null || data.getVideoList().get(i).getFileNames().isEmpty()) {
                    data.getVideoList().get(i).setType(1);
                } else {
                    if (data.getVideoList().get(i).getFileNames().size() == 1) {
                        data.getVideoList().get(i).setType(2);
                    } else {
                        data.getVideoList().get(i).setType(3);
                    }
                }
                data.getVideoList().get(i).setTitleName("视频");
            }
            items.addAll(data.getVideoList());
        }
        if (data.getCompanyList() != null && !data.getCompanyList().isEmpty()) {
            superBean = new RoundUpSuperBean(0, "企业", keyword);
            items.add(superBean);

            for (int i = 0; i < data.getCompanyList().size(); i++) {
                // Companies are always type 4, whatever files they have.
                data.getCompanyList().get(i).setType(4);
            }
            items.addAll(data.getCompanyList());
        }
        if (data.getInstituteList() != null && !data.getInstituteList().isEmpty()) {
            superBean = new RoundUpSuperBean(0, "研报", keyword);
            items.add(superBean);

            for (int i = 0; i < data.getInstituteList().size(); i++) {
                // Report entries are always type 5.
                data.getInstituteList().get(i).setType(5);
            }
            items.addAll(data.getInstituteList());
        }
        if (data.getArticleEnList() != null && !data.getArticleEnList().isEmpty()) {
            superBean = new RoundUpSuperBean(0, "EN", keyword);
            items.add(superBean);

            for (int i = 0; i < data.getArticleEnList().size(); i++) {
                // English articles use the same file-name rule, titled "EN".
                if (data.getArticleEnList().get(i).getFileNames() == null || data.getArticleEnList().get(i).getFileNames().isEmpty()) {
                    data.getArticleEnList().get(i).setType(1);
                } else {
                    if (data.getArticleEnList().get(i).getFileNames().size() == 1) {
                        data.getArticleEnList().get(i).setType(2);
                    } else {
                        data.getArticleEnList().get(i).setType(3);
                    }
                }
                data.getArticleEnList().get(i).setTitleName("EN");
            }
            items.addAll(data.getArticleEnList());
        }
        if (data.getTopicList() != null && !data.getTopicList().isEmpty()) {
            superBean = new RoundUpSuperBean(0, "专题", keyword);
            items.add(superBean);

            for (int i = 0; i < data.getTopicList().size(); i++) {
                // Topics use the same file-name rule as articles.
                if (data.getTopicList().get(i).getFileNames() == null || data.getTopicList().get(i).getFileNames().isEmpty()) {
                    data.getTopicList().get(i).setType(1);
                } else {
                    if (data.getTopicList().get(i).getFileNames().size() == 1) {
                        data.getTopicList().get(i).setType(2);
                    } else {
                        data.getTopicList().get(i).setType(3);
                    }
                }
                data.getTopicList().get(i).setTitleName("专题");
            }
            items.addAll(data.getTopicList());
        }
        if (data.getActivityList() != null && !data.getActivityList().isEmpty()) {
            superBean = new RoundUpSuperBean(0, "活动", keyword);
            items.add(superBean);

            for (int i = 0; i < data.getActivityList().size(); i++) {
                // Activities are always type 6.
                data.getActivityList().get(i).setType(6);
            }
            items.addAll(data.getActivityList());
        }
        // The adapter is notified only once, after every section has been added; without this call
        // it would not show the rebuilt list.
        adapter.notifyDataSetChanged();
    }
}
