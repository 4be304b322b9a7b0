/*
 * Shows a paged, pull-to-refresh list of articles for one channel, with two header rows above it:
 * an auto-playing banner and a flipping strip of flash titles. The first load starts from lazyLoad
 * if the view is already prepared; otherwise needsLoad passes it to the end of initView. Each
 * refresh fetches banners and flash titles alongside page 1 of the articles, while load-more
 * fetches the page stored in page. Lifecycle, visibility and scroll callbacks start and pause the
 * banner and the flipping so they run only while the header is on screen and the fragment is
 * shown.
 */
package com.galvinor.tvn.mainfragment.news;

import androidx.annotation.NonNull;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvinor.tvn.MainActivity;
import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseLazyFragment;
import com.galvinor.tvn.bean.ArticleListBean;
import com.galvinor.tvn.bean.BannerBean;
import com.galvinor.tvn.bean.NewsFlashBean;
import com.galvinor.tvn.component.LinearLayoutManagerWithScrollTop;
import com.galvinor.tvn.mainfragment.NewsFragment;
import com.galvinor.tvn.widget.HeadLineBanner;
import com.galvinor.tvn.widget.NewsFlashView;
import com.galvinor.tvn.widget.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import app.shared.core.adapter.ArticleAdapter;
import com.galvinor.tvn.adapter.WrapperAdapter;
import app.shared.core.net.ApiManager;
import app.shared.core.listener.ItemChangeListener;
import app.shared.core.listener.VisibilityListener;
import app.callback2.OnVoidListener;
import app.util.ToastUtils;
import app.util.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

import network.callback.ApiCallback;
import network.error.ApiError;

public class HeadlinesFragment extends BaseLazyFragment {
    /**
     * Article rows handed to ArticleAdapter; a non-empty refresh replaces them and a non-empty
     * load-more appends to them, and each change is followed by notifying the wrapper adapter.
     */
    public List<ArticleListBean.ResponseDataBean.ListBean> articles = new ArrayList<>();
    /**
     * Read from the "channelId" argument and sent with both the article request and the banner
     * request.
     */
    public int channelId;
    public ArticleAdapter adapter;
    /**
     * Puts header views before the articles, so adapter index i appears at wrapper position
     * headerCount + i.
     */
    public WrapperAdapter wrapperAdapter;
    public LinearLayoutManagerWithScrollTop layoutManager;
    /**
     * Set by lazyLoad when it runs before the view is prepared, so that initView makes the first
     * load instead.
     */
    public boolean needsLoad;
    public RecyclerView recyclerView;
    public StatusView statusView;
    public SmartRefreshLayout refreshLayout;
    /**
     * Next page to fetch on load-more; stays 1 until the first non-empty refresh sets it to 2,
     * then goes up by one after each non-empty load-more.
     */
    public int page = 1;
    public final int pageSize = 15;
    public HeadLineBanner headLineBanner;
    public NewsFlashView newsFlashView;
    /**
     * Titles copied out of the last successful flash response and handed to newsFlashView.
     */
    public List<String> flashTitles = new ArrayList<>();
    /**
     * Banner entries from the last successful banner response, handed to headLineBanner.
     */
    public List<BannerBean.ResponseDataBean> banners = new ArrayList<>();

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_headlines, container, false);
    }

    @Override
    public void lazyLoad() {
        // Without arguments nothing is loaded here.
        if (getArguments() != null) {
            channelId = getArguments().getInt("channelId");
            // If the view exists the refresh runs now; otherwise needsLoad defers it to the end of
            // initView.
            if (isPrepared) {
                loadArticles(true);
            } else {
                needsLoad = true;
            }
        }
    }

    @Override
    public void initView(View view) {
        channelId = getArguments().getInt("channelId");
        refreshLayout = view.findViewById(R.id.fragment_headline_refresh_layout);
        recyclerView = view.findViewById(R.id.fragment_headlines_recyclerview);
        statusView = view.findViewById(R.id.fragment_headline_status_view);
        statusView.setType(StatusView.StatusTypeEnum.LOADING);
        layoutManager = new LinearLayoutManagerWithScrollTop(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ArticleAdapter(getContext(), articles);
        wrapperAdapter = new WrapperAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        // Runs after wrapperAdapter is created because the headers are added to it, and it assigns
        // headLineBanner, which the scroll and visibility listeners below use.
        addHeaderViews();
        //设置不可下拉
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        // Pull-down reloads page 1; pull-up fetches the next page.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadArticles(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadArticles(false);
            }
        });

        // The article adapter reports its own index, so the header count is added to reach the
        // wrapper position; with the two headers added here, index 3 becomes position 5.
        adapter.setOnItemChangeListener(new ItemChangeListener() {
            @Override
            public void onItemChanged(int index) {
                wrapperAdapter.notifyItemChanged(wrapperAdapter.getHeaderCount() + index);
            }
        });

        // Tapping the status view, in its loading or network-error state, goes through
        // autoRefresh, which ends in onRefresh and so in loadArticles(true).
        statusView.setOnStatusViewClickListener(new OnVoidListener() {
            @Override
            public void onAction() {
                refreshLayout.autoRefresh();
            }
        });
        // Picks up the load that lazyLoad deferred because the view was not prepared yet.
        if (needsLoad) {
            loadArticles(true);
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                // The banner is the first header, at position 0, so it plays only while that row
                // is the first visible one.
                if (layoutManager.findFirstVisibleItemPosition() != 0) {
                    //不是第一项
                    headLineBanner.pauseBanner();
                } else {
                    headLineBanner.startBanner();
                }

            }
        });
        ((NewsFragment) getParentFragment()).addVisibilityListener(new VisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean isTop) {
                if (isTop) {
                    headLineBanner.pauseBanner();
                } else if (headLineBanner != null && layoutManager != null && layoutManager.findFirstVisibleItemPosition() == 0) {
                    headLineBanner.startBanner();
                }
            }
        });
    }

    /**
     * A refresh requests page 1 and also fetches banners and flash titles; a load-more requests
     * the stored page. For example, after a non-empty refresh page is 2, so the next load-more
     * asks for page 2 and, if that page has items, leaves page at 3.
     */
    private void loadArticles(final boolean isRefresh) {
        int mPage;
        if (isRefresh) {
            loadBanners();
            loadFlashes();
            mPage = 1;
        } else {
            mPage = page;
        }

        ApiManager.getInstance().getService().getArticles(1,
                UserInfoUtils.getUserIdString(), channelId, 0, 0, mPage, pageSize,
                new ApiCallback<ArticleListBean>() {
                    @Override
                    public void onStart(Object tag) {

                    }

                    @Override
                    public void onSuccess(ArticleListBean result, Object tag) {
                        // The response is ignored while isPrepared is false, so no views are
                        // touched.
                        if (!isPrepared) {
                            return;
                        }
                        // The status view is hidden on every onSuccess, even one with another
                        // response code or an empty list.
                        statusView.setVisibility(View.GONE);
                        if (isRefresh) {
                            refreshLayout.finishRefresh();
                        }

                        // Only response code 1001 is read as data; any other code shows the server
                        // message as a toast.
                        if (result.getResponseCode() == 1001) {
                            if (result.getResponseData().getList() != null &&
                                    result.getResponseData().getList().size() != 0) {
                                // A non-empty refresh replaces the rows; a non-empty load-more
                                // appends them and advances page.
                                if (isRefresh) {
                                    articles.clear();
                                    page = 2;
                                } else {
                                    refreshLayout.finishLoadMore();
                                    page++;
                                }

                                articles.addAll(result.getResponseData().getList());


                                wrapperAdapter.notifyDataSetChanged();


                            } else if (!isRefresh) {
                                // Reached when the list is null or empty: a load-more is marked as
                                // having no more data, while an empty refresh leaves the current
                                // rows in place.
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            // The load-more spinner still has to be closed here; a refresh was
                            // already finished above.
                            if (!isRefresh) {
                                refreshLayout.finishLoadMore();
                            }
                            ToastUtils.show(result.getResponseMessage());
                        }
                    }

                    @Override
                    public void onError(ApiError error, Object tag) {
                        if (!isPrepared) {
                            return;
                        }
                        // A failed refresh switches the status view to the network-error state,
                        // from which a tap retries; a failed load-more only closes its spinner and
                        // keeps the loaded rows.
                        if (isRefresh) {
                            refreshLayout.finishRefresh();
                            statusView.setType(StatusView.StatusTypeEnum.NET_ERROR);
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                });

    }


    /**
     * Adds the banner header first and the flash header second, which puts the banner at position
     * 0 for the visibility checks elsewhere.
     */
    private void addHeaderViews() {
        View headBannerView = LayoutInflater.from(getContext()).
                inflate(R.layout.layout_headline_banner, null);
        headLineBanner = headBannerView.findViewById(R.id.headline_banner_view);
        wrapperAdapter.addHeaderView(headBannerView);

        View flashView = LayoutInflater.from(getContext()).inflate(R.layout.flash_view, null);
        newsFlashView = flashView.findViewById(R.id.news_flash_view);
        newsFlashView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast to MainActivity is needed for overridePendingTransition, so the host
                // activity must be a MainActivity.
                startActivity(new Intent(getContext(), NewsFlashActivity.class));
                ((MainActivity) getContext()).overridePendingTransition(R.anim.login_in, R.anim.login_out);
            }
        });
        wrapperAdapter.addHeaderView(flashView);
    }

    @Override
    public void onDestroy() {
        // The null checks cover views that were never created before the fragment is destroyed.
        if (headLineBanner != null)
            headLineBanner.releaseBanner();
        if (newsFlashView != null)
            newsFlashView.clearFlipping();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Stops banner auto-play and flipping while the fragment is paused.
        if (headLineBanner != null)
            headLineBanner.pauseBanner();
        if (newsFlashView != null)
            newsFlashView.stopFlipping();
        super.onPause();
    }

    @Override
    public void onResume() {
        // The banner restarts only if it is scrolled into view, the same rule the scroll listener
        // uses; flipping restarts whenever the view exists.
        if (headLineBanner != null && layoutManager != null && layoutManager.findFirstVisibleItemPosition() == 0) {
            headLineBanner.startBanner();
        }
        if (newsFlashView != null) {
            newsFlashView.startFlipping();
        }
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This can be called before initView, hence the null checks. Showing the fragment restarts
        // the same animations as onResume, and hiding it stops them.
        if (isVisibleToUser) {
            if (newsFlashView != null)
                newsFlashView.startFlipping();

            if (headLineBanner != null) {
                if (layoutManager != null && layoutManager.findFirstVisibleItemPosition() == 0) {
                    headLineBanner.startBanner();
                }
            }
        } else {
            if (newsFlashView != null)
                newsFlashView.stopFlipping();
            if (headLineBanner != null)
                headLineBanner.pauseBanner();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Only on code 1001 with data are the banners replaced and pushed to headLineBanner; errors
     * and other codes keep the previous banners.
     */
    private void loadBanners() {
        ApiManager.getInstance().getService().getBanners(channelId, new ApiCallback<BannerBean>() {
            @Override
            public void onStart(Object tag) {

            }

            @Override
            public void onSuccess(BannerBean result, Object tag) {
                if (result.getResponseCode() == 1001 &&
                        result.getResponseData() != null) {
                    banners.clear();
                    banners.addAll(result.getResponseData());
                    headLineBanner.setData(banners);
                }
            }

            @Override
            public void onError(ApiError error, Object tag) {
            }
        });
    }

    /**
     * Requests flash items with the fixed arguments 1 and 6 and keeps only their titles; on an
     * error or any other code the previous titles stay.
     */
    private void loadFlashes() {
        ApiManager.getInstance().getService().getNewsFlashes(1, 6,
                new ApiCallback<NewsFlashBean>() {
                    @Override
                    public void onStart(Object tag) {

                    }

                    @Override
                    public void onSuccess(NewsFlashBean result, Object tag) {
                        if (result.getResponseCode() == 1001 &&
                                result.getResponseData() != null) {
                            flashTitles.clear();
                            for (NewsFlashBean.ResponseDataBean.ListBean bean :
                                    result.getResponseData().getList()) {
                                flashTitles.add(bean.getTitle());
                            }
                            newsFlashView.setData(flashTitles);
                        }
                    }

                    @Override
                    public void onError(ApiError error, Object tag) {

                    }
                });
    }
}
