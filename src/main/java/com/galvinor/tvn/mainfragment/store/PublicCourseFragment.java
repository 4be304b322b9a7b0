/*
 * Lists the courses of one category, fetched page by page from getCommoditiesByCategory.
 * createView reads the category and the mode from the arguments, and initView builds the list in
 * one of two modes. lazyLoad starts the first request: at once if the view already exists,
 * otherwise through pendingLoad when initView runs. In load-more mode, pages of 15 are fetched
 * each time the user scrolls to the bottom. Otherwise, a single page of 5 is shown with a footer
 * that opens CategoryCourseListActivity. page, courses and the adapters are shared between these
 * steps and the request callbacks.
 */
package com.galvinor.tvn.mainfragment.store;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import app.net.ApiServiceFactory;
import app.util.ToastUtils;
import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.WrapperAdapter;
import com.galvinor.tvn.base.BaseLazyFragment;
import com.galvinor.tvn.bean.CategoryCourseBean;
import com.galvinor.tvn.component.CourseListItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class PublicCourseFragment extends BaseLazyFragment {

    public SmartRefreshLayout refreshLayout;
    public ProgressBar progressBar;

    /**
     * The next page to request, starting at 1; it only goes up when a non-empty page arrives.
     */
    public int page = 1;
    /**
     * initView sets this to 15 or 5, depending on needLoadMore; loadCourses also uses it to spot
     * the last page.
     */
    public int pageSize = 5;
    public List<CategoryCourseBean.ResponseDataBean.ListBean> courses = new ArrayList<>();
    public CourseAdapter courseAdapter;
    public String categoryId;
    public boolean needLoadMore;
    public WrapperAdapter wrapperAdapter;
    public String categoryName;
    /**
     * Set by lazyLoad when it runs before the view exists, so that initView starts the load.
     */
    public boolean pendingLoad;

    /**
     * Example with pageSize 15: page 1 returns 15 items, so page becomes 2 and more loading stays
     * enabled. Page 2 then returns 7 items, so page becomes 3 and the layout is marked as having
     * no more data.
     */
    private void loadCourses() {
        ApiServiceFactory.getInstance().getShopApi().getCommoditiesByCategory(categoryId, page, pageSize, new ResultCallback<CategoryCourseBean>() {
            @Override
            public void onResult(CategoryCourseBean result, Object tag) {
                progressBar.setVisibility(View.GONE);
                if (result.getResponseCode() == 1001) {
                    // An empty or missing list also marks the end, and page is not advanced in
                    // that case.
                    if (result.getResponseData().getList() != null && !result.getResponseData().getList().isEmpty()) {
                        courses.addAll(result.getResponseData().getList());
                        page++;
                        if (result.getResponseData().getList().size() < pageSize) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    // Notifies the adapter that initView attached: courseAdapter directly in
                    // load-more mode, wrapperAdapter in footer mode.
                    if (needLoadMore) {
                        courseAdapter.notifyDataSetChanged();
                    } else {
                        wrapperAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.showMessage(result.getResponseMessage());
                    // Ends the load-more spinner even when the server returns another code, so the
                    // user can pull again.
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(ErrorInfo error, Object tag) {
                ToastUtils.showMessage(error.getMessage());
                refreshLayout.finishLoadMore();
                progressBar.setVisibility(View.GONE);

            }

            @Override
            public void onComplete(Object tag) {
                // page is 1 only until the first non-empty page arrives, so the progress bar is
                // shown only for the first load.
                if (page == 1) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_public_course, container, false);
        // With no arguments, categoryId and categoryName stay null and needLoadMore stays false,
        // which gives the five-item footer mode.
        if (getArguments() != null) {
            categoryId = getArguments().getString("categoryId");
            categoryName = getArguments().getString("categoryName");
            needLoadMore = getArguments().getBoolean("isNeedLoadMore");
        }
        return rootView;
    }

    @Override
    public void initView(View rootView) {
        refreshLayout = rootView.findViewById(R.id.fragment_public_course_refreshlayout);
        progressBar = rootView.findViewById(R.id.fragment_public_course_progressbar);
        RecyclerView recyclerView = rootView.findViewById(R.id.fragment_public_course_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false));
        courseAdapter = new CourseAdapter(getContext(), courses);
        recyclerView.addItemDecoration(new CourseListItemDecoration(getContext()));
        // Pull-to-refresh stays off in both modes; only loading more at the bottom is used.
        refreshLayout.setEnableRefresh(false);
        if (needLoadMore) {
            refreshLayout.setEnableLoadMore(true);
            pageSize = 15;
            recyclerView.setAdapter(courseAdapter);
            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    loadCourses();
                }
            });
        } else {
            // Nested scrolling is turned off here, in the five-item mode that has no load-more.
            recyclerView.setNestedScrollingEnabled(false);
            refreshLayout.setEnableLoadMore(false);
            pageSize = 5;
            // Wraps courseAdapter so that a footer row can come after the courses.
            wrapperAdapter = new WrapperAdapter<>(courseAdapter);
            recyclerView.setAdapter(wrapperAdapter);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.course_footer, null, false);
            wrapperAdapter.addFooterView(view);
            // The footer opens the full list for this fragment's category and name.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CategoryCourseListActivity.start(getContext(), categoryId, categoryName);
                }
            });
        }
        // Handles a lazyLoad call that came before the views existed; without this, that first
        // request would be lost.
        if (pendingLoad) {
            loadCourses();
        }
    }


    @Override
    public void lazyLoad() {
        if (viewCreated) {
            loadCourses();
        } else {
            pendingLoad = true;
        }
    }
}
