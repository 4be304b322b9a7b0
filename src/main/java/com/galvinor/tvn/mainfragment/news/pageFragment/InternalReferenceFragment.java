/*
 * Shows a paged, two-column list of articles for one channel, whose id comes from the fragment
 * arguments, with pull-to-refresh and load-more driven by a SmartRefreshLayout. lazyLoad and
 * initView meet through viewCreated and pendingLoad, so the first page is fetched once both the
 * channel id and the views exist. fetchArticles asks for page 1 on refresh or for pageNo on
 * load-more, and its callback updates items, pageNo and the refresh and status views. Scrolling
 * past the bottom navigation's itemWidth, and becoming visible, post a tab_flag_news event. A
 * tab_news_re_top_click event scrolls back to the top and refreshes.
 */
package com.galvinor.tvn.mainfragment.news.pageFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import app.net.ApiServiceFactory;
import app.util.ToastUtils;
import app.util.UserInfoUtils;
import app.callback2.OnVoidListener;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.InternalReferenceAdapter;
import com.galvinor.tvn.base.BaseLazyFragment;
import com.galvinor.tvn.bean.ArticleListBean;
import com.galvinor.tvn.bean.MessageEvent;
import com.galvinor.tvn.component.InternalReferenceSpaceItemDecoration;
import com.galvinor.tvn.widget.HBottomNavigationView;
import com.galvinor.tvn.widget.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class InternalReferenceFragment extends BaseLazyFragment {

    public StatusView statusView;
    public SmartRefreshLayout refreshLayout;
    public InternalReferenceAdapter adapter;
    /**
     * Backing list handed to the adapter; it is changed in place and then followed by
     * notifyDataSetChanged instead of being replaced.
     */
    public List<ArticleListBean.ResponseDataBean.ListBean> items = new ArrayList<>();

    /**
     * Next page to ask for on load-more: a successful non-empty refresh sets it to 2 and each
     * successful non-empty load-more adds one, so after a refresh and two load-mores it is 4.
     */
    public int pageNo = 1;
    public final int pageSize = 15;
    public int channelId;
    /**
     * Running sum of vertical scroll deltas, compared against HBottomNavigationView.itemWidth to
     * decide the tab flag; set back to 0 when the list is sent to the top.
     */
    public int scrollOffset;
    public boolean tabVisible;
    /**
     * Set when lazyLoad runs before initView, so that initView starts the first fetch itself.
     */
    public boolean pendingLoad;
    public GridLayoutManager layoutManager;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_internal_reference, container, false);
    }

    @Override
    public void initView(View rootView) {

        refreshLayout = rootView.findViewById(R.id.fragment_internal_reference_refresh_layout);
        RecyclerView recyclerView = rootView.findViewById(R.id.fragment_internal_reference_recyclerview);
        statusView = rootView.findViewById(R.id.fragment_internal_reference_status_view);
        statusView.setType(StatusView.StatusTypeEnum.LOADING);

        layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new InternalReferenceSpaceItemDecoration(getContext()));
        adapter = new InternalReferenceAdapter(getContext(), items);
        recyclerView.setAdapter(adapter);

        // Load-more only triggers once the list fills the viewport, so a short first page does not
        // at once ask for page 2.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                fetchArticles(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                fetchArticles(true);
            }
        });

        // Tapping the status view starts a refresh, which reaches fetchArticles(true) through
        // onRefresh.
        statusView.setOnStatusViewClickListener(new OnVoidListener() {
            @Override
            public void onAction() {
                refreshLayout.autoRefresh();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Posts only when the running offset crosses the threshold, not on every scroll:
                // with itemWidth 200, going from 150 to 230 posts true once, going back from 230
                // to 170 posts false, and moves between 230 and 400 post nothing.
                int oldValue = scrollOffset;
                scrollOffset += dy;
                if (Math.abs(oldValue) < HBottomNavigationView.itemWidth && Math.abs(scrollOffset) >= HBottomNavigationView.itemWidth) {
                    postTabFlag(true);
                } else if (Math.abs(oldValue) >= HBottomNavigationView.itemWidth && Math.abs(scrollOffset) < HBottomNavigationView.itemWidth) {
                    postTabFlag(false);
                }
            }
        });

        EventBus.getDefault().register(this);

        // Covers the case where lazyLoad ran before the views existed and only set pendingLoad.
        if (pendingLoad) fetchArticles(true);
    }

    @Override
    public void lazyLoad() {

        // Without arguments the channel id is never read and nothing is loaded.
        if (getArguments() != null) {
            channelId = getArguments().getInt("channelId");
            if (viewCreated) {
                fetchArticles(true);
            } else {
                pendingLoad = true;
            }
        }
    }

    @Override
    public void onUserVisibilityChanged(boolean isVisibleToUser) {
        this.tabVisible = isVisibleToUser;

        // Sends the current flag again on becoming visible so the shared tab state matches this
        // page; unlike onScrolled it compares the signed offset.
        if (isVisibleToUser) postTabFlag(scrollOffset >= HBottomNavigationView.itemWidth);
    }

    private void fetchArticles(boolean isRefresh) {

        // Refresh always asks for page 1; load-more asks for pageNo, which only moves on after a
        // page arrives.
        int pageIndex = isRefresh ? 1 : pageNo;
        ApiServiceFactory.getInstance().getArticleApi().getArticleList(UserInfoUtils.getUserIdString(), channelId, 0, 0, pageIndex, pageSize, new ResultCallback<ArticleListBean>() {
            @Override
            public void onResult(ArticleListBean result, Object tag) {

                // The reply can arrive after the views are gone, so all view work is skipped
                // unless viewCreated is set.
                if (viewCreated) {
                    statusView.setVisibility(View.GONE);
                    if (isRefresh) refreshLayout.finishRefresh();
                    // Only response code 1001 is handled as success; any other code finishes
                    // load-more and shows the server's message.
                    if (result.getResponseCode() == 1001) {
                        // An empty page ends here: on load-more it marks that no more data exists,
                        // and on refresh the current items and pageNo stay as they were.
                        if (result.getResponseData().getList() == null || result.getResponseData().getList().size() == 0) {
                            if (!isRefresh) refreshLayout.finishLoadMoreWithNoMoreData();
                            return;
                        }
                        // Refresh replaces the list and points pageNo at the second page;
                        // load-more appends and moves pageNo on by one.
                        if (isRefresh) {
                            items.clear();
                            pageNo = 2;
                        } else {
                            refreshLayout.finishLoadMore();
                            pageNo++;
                        }
                        items.addAll(result.getResponseData().getList());
                        adapter.notifyDataSetChanged();
                    } else {
                        if (!isRefresh) refreshLayout.finishLoadMore();
                        ToastUtils.showMessage(result.getResponseMessage());
                    }
                }
            }

            @Override
            public void onError(ErrorInfo error, Object tag) {
                if (viewCreated) {
                    // Only a failed refresh switches the status view to the network error state; a
                    // failed load-more just stops its spinner and keeps the shown items.
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                        statusView.setType(StatusView.StatusTypeEnum.NET_ERROR);
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                }
            }

            @Override
            public void onComplete(Object tag) {

            }
        });

    }

    private void postTabFlag(boolean isShow) {
        MessageEvent message = new MessageEvent("tab_flag_news");
        message.setFlagValue(isShow ? 1 : 0);
        EventBus.getDefault().post(message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call made in initView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(MessageEvent message) {
        if ("tab_news_re_top_click".equals(message.getMessage())) {
            // Acts only for the page the user is looking at, since the news flash page reacts to
            // the same event.
            if (isVisible() && tabVisible) {
                layoutManager.scrollToPositionWithOffset(0, 0);
                scrollOffset = 0;
                refreshLayout.autoRefresh();
            }
        }
    }
}
