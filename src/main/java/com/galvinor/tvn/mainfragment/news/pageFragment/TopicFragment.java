/*
 * Shows a topic screen whose banner and category strip are fetched together, on the first lazy
 * load or when the status view is tapped to retry. A category response fills the parallel
 * classNames and categories lists, picks the first category's classId and triggers a refresh. The
 * refresh calls loadTopics(false), which replaces the grid with page 1, and reaching the end of
 * the grid calls loadTopics(true) for the next page. The classId and page fields carry state
 * between these calls. Tapping a category reloads the grid, and tapping a grid item or banner
 * opens one of three detail screens.
 */
package com.galvinor.tvn.mainfragment.news.pageFragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net.ApiServiceFactory;
import app.banner.TopicBannerItemBinder;
import app.callback2.OnItemPositionListener;
import app.callback2.OnVoidListener;
import app.util.DensityUtil;
import app.util.ToastUtils;
import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.TopicAdapter;
import com.galvinor.tvn.adapter.TopicIndicatorAdapter;
import com.galvinor.tvn.base.BaseLazyFragment;
import com.galvinor.tvn.bean.TopicBannerBean;
import com.galvinor.tvn.bean.TopicCategoryBean;
import com.galvinor.tvn.bean.TopicListBean;
import com.galvinor.tvn.component.ListItemDecoration;
import com.galvinor.tvn.mainfragment.news.SpecialTopicActivity;
import com.galvinor.tvn.mainfragment.news.SpecialTopicNativeActivity;
import com.galvinor.tvn.mainfragment.news.SpecialTopicReviewActivity;
import com.galvinor.tvn.widget.ScrollIndicatorView;
import com.galvinor.tvn.widget.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Topic list screen: a banner carousel, a horizontal strip of categories and a two-column grid of
 * topics for the selected category. Network callbacks check viewCreated first because a response
 * can arrive after the views are gone.
 */
public class TopicFragment extends BaseLazyFragment {
    private BannerViewPager<TopicBannerBean.ResponseDataBean, TopicBannerItemBinder> bannerViewPager;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private StatusView statusView;

    private TopicIndicatorAdapter indicatorAdapter;
    private TopicAdapter topicAdapter;

    /**
     * classNames holds one display name per entry of categories, in the same order, so an
     * indicator position indexes both lists; both are cleared and refilled in place rather than
     * reassigned.
     */
    private List<String> classNames = new ArrayList<>();
    private List<TopicCategoryBean.ResponseDataBean> categories = new ArrayList<>();
    /**
     * Filled in place by loadTopics and shown through topicAdapter; a refresh replaces its
     * contents and a non-empty load-more appends to them.
     */
    private List<TopicListBean.ResponseDataBean.ListBean> topics = new ArrayList<>();

    /**
     * Last banner list received, kept so a page click can look up the tapped item; null until the
     * first successful banner response with data.
     */
    private List<TopicBannerBean.ResponseDataBean> banners;

    /**
     * Next page number to request on load-more. A successful refresh fetches page 1 and sets this
     * to 2, and each non-empty load-more increments it, e.g. from 2 to 3 after the second page
     * arrives.
     */
    private int page = 1;
    private final int pageSize = 20;
    /**
     * Category whose topics are shown; it is set before every autoRefresh so the refresh request
     * reads the new value, and it holds 0 until categories arrive.
     */
    private int classId;
    // Set when a lazy load was requested before the views were ready
    private boolean needLoad;

    @Override
    public View createView(LayoutInflater inflater,
                           ViewGroup parent,
                           Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_topic, parent, false);
    }

    @Override
    public void initView(View rootView) {
        bannerViewPager = rootView.findViewById(R.id.fragment_topic_banner_view);
        ScrollIndicatorView indicatorView = rootView.findViewById(R.id.fragment_topic_indicator_view);
        refreshLayout = rootView.findViewById(R.id.fragment_topic_refresh_layout);
        recyclerView = rootView.findViewById(R.id.fragment_topic_recyclerView);
        statusView = rootView.findViewById(R.id.fragment_topic_statusView);

        // The status view stays in its loading state until a category response hides it or an
        // error switches it to the network-error state; a tap then retries both requests.
        statusView.setType(StatusView.StatusTypeEnum.LOADING);
        statusView.setOnStatusViewClickListener(new OnVoidListener() {
            @Override
            public void onAction() {
                loadBanners();
                loadCategories();
            }
        });
        initBanner();

        indicatorAdapter = new TopicIndicatorAdapter(getContext(), classNames);
        indicatorAdapter.setListener(new OnItemPositionListener<String>() {
            @Override
            public void onItemAt(String data, int position) {
                // position indexes categories directly, which holds because classNames was built
                // from categories in the same order; autoRefresh then leads to onRefresh and
                // loadTopics(false), so the grid restarts at page 1 for the new category.
                classId = categories.get(position).getClassId();
                refreshLayout.autoRefresh();
            }
        });
        indicatorView.setAdapter(indicatorAdapter);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        topicAdapter = new TopicAdapter(getContext(), topics);
        ListItemDecoration itemDecoration = new ListItemDecoration() {
            @Override
            public int getRightOffset(int position) {
                // With two columns and no span size lookup set, even positions sit in the left
                // column and odd positions in the right; each item gets 10dp on one side and 20dp
                // on the other.
                if (position % 2 == 0) {
                    return DensityUtil.dip2px(getContext(), 20);
                } else {
                    return DensityUtil.dip2px(getContext(), 10);
                }
            }

            @Override
            public int getLeftOffset(int position) {
                if (position % 2 == 0) {
                    return DensityUtil.dip2px(getContext(), 10);
                } else {
                    return DensityUtil.dip2px(getContext(), 20);
                }
            }

            @Override
            public int getTopOffset(int position) {
                // Positions 0 and 1 make up the first row, so only they get the smaller 5dp top
                // gap; every later row gets 15dp.
                if (position < 2) {
                    return DensityUtil.dip2px(getContext(), 5);
                } else {
                    return DensityUtil.dip2px(getContext(), 15);
                }
            }

            @Override
            public int getBottomOffset(int position) {
                return 0;
            }
        };
        recyclerView.addItemDecoration(itemDecoration);
        topicAdapter.setListener(new OnItemPositionListener<TopicListBean.ResponseDataBean.ListBean>() {
            @Override
            public void onItemAt(TopicListBean.ResponseDataBean.ListBean data, int position) {
                // Source type 18 opens the review screen; otherwise an article id of 0 opens the
                // screen that takes title, detail URL and share info, and any other id opens the
                // native screen by id.
                if (data.getSourceType() == 18) {
                    SpecialTopicReviewActivity.startTopicReview(getContext(), data.getArticleId());
                } else {
                    if (data.getArticleId() == 0) {
                        SpecialTopicActivity.launchWithShareInfo(getContext(),
                            data.getArticleId(),
                            data.getTitle(),
                            data.getDetailUrl(),
                            data.getShareInfo());
                    } else {
                        SpecialTopicNativeActivity.start(getContext(), data.getArticleId());
                    }
                }
            }
        });
        recyclerView.setAdapter(topicAdapter);

        // Keeps load-more from firing while the grid does not fill the viewport, such as after a
        // short first page.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadTopics(true);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadTopics(false);
            }
        });

        // Replays a lazy load that arrived before the views existed; it runs last so that the
        // adapters and the refresh listener are in place when the responses land.
        if (needLoad) {
            loadBanners();
            loadCategories();
        }
    }

    @Override
    public void lazyLoad() {
        // viewCreated comes from the base fragment; loading before initView would touch views that
        // are still null, so the request is deferred through needLoad instead.
        if (viewCreated) {
            loadBanners();
            loadCategories();
        } else {
            needLoad = true;
        }
    }

    private void loadCategories() {
        ApiServiceFactory.getInstance().getArticleApi().getTopicCategories(new ResultCallback<TopicCategoryBean>() {
            @Override
            public void onResult(TopicCategoryBean result, Object tag) {
                if (viewCreated) {
                    // The status view is hidden on any response, even one with a failure code, so
                    // only onError leaves it visible.
                    statusView.setVisibility(View.GONE);
                    // Only code 1001 is handled as success; any other code shows the server's
                    // message and leaves the lists as they were.
                    if (result.getResponseCode() == 1001) {
                        if (result.getResponseData() != null) {
                            classNames.clear();
                            categories.clear();
                            categories.addAll(result.getResponseData());
                            for (TopicCategoryBean.ResponseDataBean category : categories) {
                                classNames.add(category.getClassName());
                            }
                            indicatorAdapter.notifyDataSetChanged();
                            // An empty category list leaves classId and the grid untouched, so no
                            // topics are requested.
                            if (!categories.isEmpty()) {
                                classId = categories.get(0).getClassId();
                                refreshLayout.autoRefresh();
                            }
                        }
                    } else {
                        ToastUtils.showMessage(result.getResponseMessage());
                    }
                }
            }

            @Override
            public void onError(ErrorInfo error, Object tag) {
                // The toast is shown even when the views are gone; the status view is only touched
                // while they exist.
                ToastUtils.showMessage(error.getMessage());
                if (viewCreated) {
                    statusView.setType(StatusView.StatusTypeEnum.NET_ERROR);
                }
            }

            @Override
            public void onComplete(Object tag) {

            }
        });
    }

    private void initBanner() {
        // Keep the banner at a 335:188 aspect ratio of the usable width
        ViewGroup.LayoutParams layoutParams = bannerViewPager.getLayoutParams();
        // Integer math, multiplying before dividing: if the screen is 1080px wide and dip2px(40)
        // gives 120px, then (1080 - 120) * 188 / 335 = 538 after truncation.
        layoutParams.height =
            (DensityUtil.getScreenWidth(getContext()) - DensityUtil.dip2px(getContext(), 40)) * 188 / 335;
        bannerViewPager.setLayoutParams(layoutParams);
        // The banner plays automatically and loops, advancing every 5000 ms with a 1200 ms scroll,
        // and the holder creator builds one TopicBannerItemBinder per page.
        bannerViewPager
            .setAutoPlay(true)
            .setCanLoop(true)
            .setIndicatorSlideMode(0)
            .setHolderCreator(TopicBannerItemBinder::new)
            .setInterval(5000)
            .setScrollDuration(1200)
            .setIndicatorStyle(4)
            .setIndicatorSliderColor(Color.parseColor("#4DFFFFFF"),
                Color.parseColor("#FFFFFF"))
            .setIndicatorSliderWidth(DensityUtil.dip2px(getContext(), 7),
                DensityUtil.dip2px(getContext(), 10))
            .setIndicatorHeight(DensityUtil.dip2px(getContext(), 2))
            .setIndicatorSliderGap(DensityUtil.dip2px(getContext(), 3))
            .setIndicatorMargin(0,
                0,
                0,
                DensityUtil.dip2px(getContext(), 8))
            .setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
                @Override
                public void onPageClick(int position) {
                    // Guards against a click arriving before any banner list was stored, and
                    // against an index outside that list.
                    if (banners != null) {
                        if (banners.size() > position) {
                            TopicBannerBean.ResponseDataBean banner = banners.get(position);
                            // Unlike the grid, a banner whose source type is not 18 always opens
                            // the screen that takes share info, whatever its article id.
                            if (banner.getSourceType() == 18) {
                                SpecialTopicReviewActivity.startTopicReview(getContext(),
                                    banner.getArticleId());
                            } else {
                                SpecialTopicActivity.launchWithShareInfo(getContext(),
                                    banner.getArticleId(),
                                    banner.getTitle(),
                                    banner.getDetailUrl(),
                                    banner.getShareInfo());
                            }
                        }
                    }
                }
            });
    }

    private void loadBanners() {
        ApiServiceFactory.getInstance().getArticleApi().getTopicBanners(new ResultCallback<TopicBannerBean>() {
            @Override
            public void onResult(TopicBannerBean result, Object tag) {
                if (viewCreated) {
                    if (result.getResponseCode() == 1001) {
                        if (result.getResponseData() != null) {
                            // The list is kept for click lookups and also passed to create, which
                            // builds the pages; a null payload leaves the previous banners in
                            // place.
                            banners = result.getResponseData();
                            bannerViewPager.create(banners);
                        }
                    } else {
                        ToastUtils.showMessage(result.getResponseMessage());
                    }
                }
            }

            @Override
            public void onError(ErrorInfo error, Object tag) {
                // Banner errors only show a toast; the status view is driven by the category
                // request alone.
                ToastUtils.showMessage(error.getMessage());
            }

            @Override
            public void onComplete(Object tag) {

            }
        });
    }

    // A refresh starts again at the first page; loading more requests the next page
    private void loadTopics(boolean isLoadMore) {
        // isLoadMore picks the page, using the stored page for load-more and 1 for a refresh;
        // classId is read when the request is sent, so a later category tap does not change a
        // request already in flight.
        ApiServiceFactory.getInstance().getArticleApi().getTopicListByClass(classId, isLoadMore ? page : 1, pageSize, new ResultCallback<TopicListBean>() {
            @Override
            public void onResult(TopicListBean result, Object tag) {
                if (viewCreated) {
                    if (!isLoadMore) {
                        // The refresh animation ends on any response, while load-more is finished
                        // later in whichever branch applies.
                        refreshLayout.finishRefresh();
                    }
                    if (result.getResponseCode() == 1001) {
                        // An empty refresh clears the topics, and an empty load-more leaves page
                        // where it was.
                        if (result.getResponseData().getList() != null && result.getResponseData().getList().size() != 0) {
                            if (isLoadMore) {
                                refreshLayout.finishLoadMore();
                                page++;
                            } else {
                                topics.clear();
                                // Page 1 was just fetched, so the next load-more asks for page 2.
                                page = 2;
                            }
                            topics.addAll(result.getResponseData().getList());
                            topicAdapter.notifyDataSetChanged();
                            if (!isLoadMore) {
                                // After a refresh the grid returns to the top so that the new
                                // first page is visible.
                                recyclerView.scrollToPosition(0);
                            }
                        } else {
                            if (isLoadMore) {
                                // Marks the end of the list in the refresh layout so that no
                                // further pages are requested.
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                // page also resets to 2 here, and the adapter is notified so the
                                // previous category's topics disappear from the grid.
                                topics.clear();
                                page = 2;
                                topicAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // A failure code during load-more still ends the spinner, and page stays
                        // unchanged, so the next attempt asks for the same page.
                        if (isLoadMore) {
                            refreshLayout.finishLoadMore();
                        }
                        ToastUtils.showMessage(result.getResponseMessage());
                    }
                }
            }

            @Override
            public void onError(ErrorInfo error, Object tag) {
                // Network errors only end whichever indicator is running; topics and page stay
                // unchanged and no message is shown.
                if (viewCreated) {
                    if (!isLoadMore) {
                        refreshLayout.finishRefresh();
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
}
