/*
 * Builds a tag's overview as one flat RecyclerView list. loadTabs fetches the tag's tabs.
 * buildSections turns each tab into a title row, its preview items and a "more" row, and records
 * where each title sits in sectionStarts; the adapter shares the items list by reference. When the
 * list scrolls, sectionOf maps the first visible position back to a tab, and TagNewsActivity is
 * told to move its indicator; scrollToTab does the reverse. A click opens that section's full list
 * as a child fragment on the back stack, which scrollToTab pops again.
 */
package com.galvinor.tvn.mainfragment.news.newsTag;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseFragment;
import com.galvinor.tvn.bean.DataObjBean;
import com.galvinor.tvn.bean.NewsTagBean;
import com.galvinor.tvn.bean.SynthesisBean;

import java.util.ArrayList;
import java.util.List;

import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import net.melsatia.ResultCallback;

/**
 * A tag's overview: one section per tab (a title, the first items, a "more" row), kept in step with
 * the tag page's indicator. "More" opens the category's full list over the overview.
 */
public class SynthesisFragment extends BaseFragment {
    /**
     * tagId, isEn and tagName are read from the arguments in createView and stay at their defaults
     * when there are none.
     */
    public int tagId;
    public boolean isEn;
    public String tagName;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public SynthesisAdapter adapter;
    /**
     * Every row of every section, in display order; buildSections rebuilds it in place.
     */
    public List<SynthesisBean> items = new ArrayList<>();
    public List<NewsTagBean.ResponseDataBean.TabsBean> tabs = new ArrayList<>();
    /**
     * Position of each section's title row, in tab order.
     */
    public List<Integer> sectionStarts = new ArrayList<>();
    /**
     * Index into tabs of the section whose title is at or above the first visible row. It is
     * compared on each scroll so that the indicator is told only about changes.
     */
    public int currentTab = 0;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            tagId = getArguments().getInt("tagId");
            isEn = getArguments().getBoolean("isEn");
            tagName = getArguments().getString("tagName");
        }
        return inflater.inflate(R.layout.fragment_synthesis, container, false);
    }

    @Override
    public void initView(View v) {
        recyclerView = v.findViewById(R.id.fragment_synthesis_recyclerView);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SynthesisAdapter(getContext(), items, false);
        adapter.setItemClickListener(new SynthesisAdapter.ItemClickListener<SynthesisBean>() {
            @Override
            public void onItemClick(SynthesisBean bean, int position) {
                // The clicked position is mapped to the section it belongs to, and that section's
                // category list is opened.
                openCategory(sectionOf(position));
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // Runs on every scroll callback. For example, with starts [0, 6, 11], a first
                // visible row of 8 maps to tab 1.
                int tab = sectionOf(layoutManager.findFirstVisibleItemPosition());
                if (tab != currentTab) {
                    currentTab = tab;
                    updateCurrentTab();
                }
            }
        });
        loadTabs();
    }

    private void loadTabs() {
        ApiServiceFactory.getInstance().getArticleApi().getTagShareInfoV2(tagId, isEn, TagNewsActivity.PAGE_SIZE, new ResultCallback<NewsTagBean>() {
            @Override
            public void onResult(NewsTagBean bean, Object data) {
                // Any of these cases leaves the current list as it was: a detached fragment, a
                // response code other than 1001, or missing tabs. Errors are also ignored
                // silently.
                if (getActivity() == null || bean.getResponseCode() != 1001 || bean.getResponseData() == null
                        || bean.getResponseData().getTabs() == null) {
                    return;
                }
                tabs.clear();
                tabs.addAll(bean.getResponseData().getTabs());
                buildSections();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object data) {
            }

            @Override
            public void onComplete(Object data) {
            }
        });
    }

    private void buildSections() {
        items.clear();
        sectionStarts.clear();
        for (NewsTagBean.ResponseDataBean.TabsBean tab : tabs) {
            // Recorded before the title is added, so it is that title's position. For example, a
            // first tab with a title, four items and a "more" row puts the second title at 6.
            sectionStarts.add(items.size());
            items.add(row(new SynthesisBean(), SynthesisAdapter.TYPE_TITLE, tab.getCategoryName()));
            DataObjBean dataObj = tab.getDataObj();
            if (dataObj != null) {
                if (dataObj.getNews() != null) {
                    items.add(row(dataObj.getNews(), SynthesisAdapter.TYPE_SCENE_PIC, tab.getCategoryName()));
                }
                if (dataObj.getListByNews() != null) {
                    for (DataObjBean.ListByNewsBean news : dataObj.getListByNews()) {
                        // As in the channel lists: one or two pictures take the one-picture row.
                        boolean onePic = news.getFileNames() != null && !news.getFileNames().isEmpty() && news.getFileNames().size() < 3;
                        // Posts with no pictures at all, or with three or more, get the
                        // many-picture row.
                        items.add(row(news, onePic ? SynthesisAdapter.TYPE_ONE_PIC : SynthesisAdapter.TYPE_MORE_PIC, tab.getCategoryName()));
                    }
                }
                if (dataObj.getListByVideoArticle() != null) {
                    for (int i = 0; i < dataObj.getListByVideoArticle().size(); i++) {
                        // The first video is shown large, the rest as rows.
                        items.add(row(dataObj.getListByVideoArticle().get(i), i == 0 ? SynthesisAdapter.TYPE_VIDEO_ONE : SynthesisAdapter.TYPE_VIDEO_TWO, tab.getCategoryName()));
                    }
                }
                // Each of these lists uses a single row type, so they share addRows; the order of
                // these calls is their order on screen.
                addRows(dataObj.getListByReport(), SynthesisAdapter.TYPE_REPORT, tab.getCategoryName());
                addRows(dataObj.getListByActivity(), SynthesisAdapter.TYPE_ACTIVITY, tab.getCategoryName());
                addRows(dataObj.getListByTopic(), SynthesisAdapter.TYPE_TOPIC, tab.getCategoryName());
                addRows(dataObj.getListByCompany(), SynthesisAdapter.TYPE_ENTERPRISE, tab.getCategoryName());
                addRows(dataObj.getListByCourse(), SynthesisAdapter.TYPE_COURSE, tab.getCategoryName());
            }
            // Every section ends with a "more" row, even a tab with no data object, so each
            // section has at least two rows.
            items.add(row(new SynthesisBean(), SynthesisAdapter.TYPE_MORE, tab.getCategoryName()));
        }
    }

    private void addRows(List<? extends SynthesisBean> list, int type, String categoryName) {
        if (list != null) {
            for (SynthesisBean bean : list) {
                items.add(row(bean, type, categoryName));
            }
        }
    }

    /**
     * Tags the bean in place with its row type, the page's tag name and its category. Beans from
     * the response are changed directly; title and "more" rows get fresh beans.
     */
    private SynthesisBean row(SynthesisBean bean, int type, String categoryName) {
        bean.syn_type = type;
        bean.syn_tagName = tagName;
        bean.syn_categoryName = categoryName;
        return bean;
    }

    /**
     * Returns the last section whose title is at or before the position. Positions before the
     * first title, a position of -1, and an empty sectionStarts all give 0. For example, starts
     * [0, 6, 11] with position 11 give 2.
     */
    private int sectionOf(int position) {
        int tab = 0;
        for (int i = 0; i < sectionStarts.size(); i++) {
            if (sectionStarts.get(i) <= position) {
                tab = i;
            }
        }
        return tab;
    }

    /**
     * Brings the title of tab position to the top of the overview.
     */
    public void scrollToTab(int position) {
        // Any open category list is popped first, so the overview is what comes into view.
        closeCategory();
        // An out-of-range position, such as one given before the tabs have loaded, only closes the
        // category list.
        if (position >= 0 && position < sectionStarts.size()) {
            currentTab = position;
            // Offset 0 puts the title at the very top. currentTab is set first, so when the scroll
            // lands on this title the scroll listener finds no change to report.
            layoutManager.scrollToPositionWithOffset(sectionStarts.get(position), 0);
        }
    }

    /**
     * Marks the section at the top in the tag page's indicator, whose first entry is the chat
     * room unless the page is the English one.
     */
    public void updateCurrentTab() {
        if (getActivity() instanceof TagNewsActivity) {
            TagNewsActivity activity = (TagNewsActivity) getActivity();
            // For example, tab 2 selects indicator entry 3 on the non-English page and entry 2 on
            // the English one.
            activity.selectIndicator(activity.isEn ? currentTab : currentTab + 1);
        }
    }

    private void openCategory(int tab) {
        // sectionOf returns 0 even when there are no tabs, so this check stops a click before the
        // tabs exist.
        if (tab >= tabs.size()) {
            return;
        }
        NewsTagBean.ResponseDataBean.TabsBean tabsBean = tabs.get(tab);
        DataObjBean dataObj = tabsBean.getDataObj();
        Fragment fragment;
        // The first non-null list decides which full-list fragment opens, so a tab with both news
        // and video opens the article list. A tab with no data object also gets the article list,
        // and a tab whose lists are all null falls through to the course list.
        if (dataObj == null || dataObj.getListByNews() != null) {
            fragment = new TagNewsArticleFragment();
        } else if (dataObj.getListByVideoArticle() != null) {
            fragment = new TagNewsVideoFragment();
        } else if (dataObj.getListByReport() != null) {
            fragment = new TagNewsReportFragment();
        } else if (dataObj.getListByActivity() != null) {
            fragment = new TagNewsActivityFragment();
        } else if (dataObj.getListByTopic() != null) {
            fragment = new TagNewsTopicFragment();
        } else if (dataObj.getListByCompany() != null) {
            fragment = new TagNewsEnterpriseFragment();
        } else {
            fragment = new TagNewsCourseFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putInt("tagId", tagId);
        bundle.putBoolean("isEn", isEn);
        bundle.putString("tagName", tagName);
        bundle.putInt("categoryId", tabsBean.getCategoryId());
        fragment.setArguments(bundle);
        // The lazy tabs load once they are reported visible.
        fragment.setUserVisibleHint(true);
        // Replacing the content of the container and adding the step to the back stack lets Back
        // or closeCategory return to the overview underneath.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragment_synthesis_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    private void closeCategory() {
        getChildFragmentManager().popBackStack();
    }
}
