/*
 * Shows one channel's column as a paged article list inside a pull-to-refresh layout, with a
 * headline banner and a row of sub-category tags as the list's first two rows. initView reads the
 * channel bean from the arguments and links the two tag views so that picking a tag in either one
 * selects it in the other and reloads page one. It also wires the refresh, paging and scroll
 * listeners; refresh and paging both end up in requestArticles, and a pull-to-refresh also calls
 * loadBanners. Scrolling shows a floating copy of the tag row and pauses the banner, and it posts
 * an EventBus flag when the total scroll crosses the bottom navigation's item width. Lifecycle and
 * parent-visibility callbacks start or pause the banner, and lazyLoad starts the first refresh at
 * once or defers it through needsRefresh until the view exists.
 */
package com.galvinor.tvn.mainfragment.news.pageFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.melsatia.ResultCallback;

import app.error.ErrorInfo;

import app.net.ApiServiceFactory;

import app.callback2.ItemTextProvider;
import app.callback2.OnFlagListener;
import app.callback2.OnPanelListener;
import app.callback2.OnVoidListener;

import app.util.DensityUtil;
import app.util.ToastUtils;
import app.util.UserInfoUtils;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.ArticleCommonAdapter;
import com.galvinor.tvn.adapter.WrapperAdapter;
import com.galvinor.tvn.base.BaseLazyFragment;
import com.galvinor.tvn.bean.ArticleChannelBean;
import com.galvinor.tvn.bean.ArticleListBean;
import com.galvinor.tvn.bean.BannerBean;
import com.galvinor.tvn.bean.MessageEvent;
import com.galvinor.tvn.component.EndlessRecyclerOnScrollListener;
import com.galvinor.tvn.component.LinearLayoutManagerWithScrollTop;
import com.galvinor.tvn.mainfragment.NewsFragment;
import com.galvinor.tvn.widget.HBottomNavigationView;
import com.galvinor.tvn.widget.HeadLineBanner;
import com.galvinor.tvn.widget.HorizontalTagView;
import com.galvinor.tvn.widget.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 专栏tab
 */
public class ColumnFragment extends BaseLazyFragment {

    /**
     * channelId keys the banner request, while classId and parentClassId key the article request;
     * parentClassId changes whenever a tag is picked.
     */
    public int channelId;
    public int classId;
    public int parentClassId;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public StatusView statusView;
    public LinearLayoutManagerWithScrollTop layoutManager;
    public WrapperAdapter wrapperAdapter;
    public ArticleCommonAdapter articleAdapter;
    public List<ArticleListBean.ResponseDataBean.ListBean> articles = new ArrayList<>();

    /**
     * page is the next page a load-more asks for; a refresh always asks for page 1 and then sets
     * this to 2.
     */
    public int page = 1;
    public final int pageSize = 15;
    public EndlessRecyclerOnScrollListener scrollListener;
    public RelativeLayout suspensionBar;
    public HorizontalTagView suspensionTagView;
    public List<ArticleChannelBean.ResponseDataBean.IsUseListBean.ParentListBean> parentList = new ArrayList<>();
    public HeadLineBanner headLineBanner;
    public HorizontalTagView columnTagView;
    public List<BannerBean.ResponseDataBean> banners = new ArrayList<>();
    /**
     * Distance in pixels, 10dp, within which the tag header's top counts as having reached the top
     * of the list.
     */
    public int threshold;
    /**
     * Running sum of every vertical dy since the last reset, so it measures how far the list has
     * scrolled overall.
     */
    public int scrollOffset;
    /**
     * Set when lazyLoad runs before the view exists; initView checks it at its end.
     */
    public boolean needsRefresh;
    /**
     * Last value passed to onUserVisibilityChanged; the scroll-to-top event is acted on only while
     * this is true.
     */
    public boolean visible;
    public OnFlagListener visibilityListener;
    /**
     * While true, requestArticles returns at once; the result and error handlers set it back to
     * false.
     */
    public boolean loading = false;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_column, container, false);
    }

    @Override
    public void initView(View rootView) {
        refreshLayout = rootView.findViewById(R.id.fragment_column_refresh_layout);
        recyclerView = rootView.findViewById(R.id.fragment_column_recyclerview);
        suspensionBar = rootView.findViewById(R.id.fragment_column_suspension_bar);
        statusView = rootView.findViewById(R.id.fragment_column_status_view);
        suspensionTagView = rootView.findViewById(R.id.fragment_column_suspension_tag_view);

        // The loading state stays until the first article result hides the status view, or a
        // failed refresh switches it to the network error state.
        statusView.setType(StatusView.StatusTypeEnum.LOADING);

        // When the parent list is null or empty, parentClassId keeps its current value, which is 0
        // on first use.
        if (getArguments() != null) {
            ArticleChannelBean.ResponseDataBean.IsUseListBean bean = getArguments().getParcelable("bean");
            if (bean != null) {
                channelId =  bean.getChannelID();
                classId = bean.getClassId();
                parentList = bean.getParentList();
                if (parentList != null && !parentList.isEmpty()) {
                    parentClassId = parentList.get(0).getClassId();
                }
            }
        }

        // Picking a tag in the floating bar selects the same position in the header tag row and
        // reloads from page 1 for that sub-category; columnTagView is assigned by setupHeaderViews
        // further down this method.
        suspensionTagView.setData(parentList, new ItemTextProvider<ArticleChannelBean.ResponseDataBean.IsUseListBean.ParentListBean>() {
            @Override
            public String textOf(ArticleChannelBean.ResponseDataBean.IsUseListBean.ParentListBean bean) {
                return bean.getClassName();
            }

            @Override
            public void bindAt(int position, ArticleChannelBean.ResponseDataBean.IsUseListBean.ParentListBean bean) {
                columnTagView.setSelectedPosition(position);
                parentClassId = bean.getClassId();
                requestArticles(true);
            }
        });

        // A tap on the status view, for example after a network error, goes through autoRefresh
        // and so reloads both the banners and the articles.
        statusView.setOnStatusViewClickListener(new OnVoidListener() {
            @Override
            public void onAction() {
                refreshLayout.autoRefresh();
            }
        });

        layoutManager = new LinearLayoutManagerWithScrollTop(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        articleAdapter = new ArticleCommonAdapter(getContext(), articles);
        articleAdapter.setShowPlatform(true);
        articleAdapter.setShowTag(true);
        articleAdapter.setShowVideoDuration(true);
        // WrapperAdapter puts header views before the articles, so article index i sits at adapter
        // position getHeaderCount() + i.
        wrapperAdapter = new WrapperAdapter(articleAdapter);
        recyclerView.setAdapter(wrapperAdapter);
        articleAdapter.setListener(new OnPanelListener.NoOpPanelListener() {
            @Override
            public void onPageChanged(int position) {
                // With the two headers, an article at index 3 is redrawn at adapter position 5.
                wrapperAdapter.notifyItemChanged(wrapperAdapter.getHeaderCount() + position);
            }
        });

        // Adds the banner at adapter position 0 and the tag row at position 1; the scroll listener
        // below relies on these positions.
        setupHeaderViews();

        // The refresh layout's own load-more is turned off, so paging is driven by the scroll
        // listener that follows.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestArticles(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadBanners();
                requestArticles(true);
            }
        });
        scrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                // When the adapter holds only the header rows, no page is requested.
                if (layoutManager.getItemCount() <= wrapperAdapter.getHeaderCount()) {
                    return;
                }
                requestArticles(false);
            }
        };
        recyclerView.addOnScrollListener(scrollListener);

        threshold = DensityUtil.dp2px(getContext(), 10.0F);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Position 1 is the tag header: once its top is within threshold of the list top,
                // the floating bar takes its place; when that row is not laid out, the bar keeps
                // its current visibility.
                View view = layoutManager.findViewByPosition(1);
                if (view != null) {
                    if (view.getTop() <= threshold) {
                        suspensionBar.setVisibility(View.VISIBLE);
                    } else {
                        suspensionBar.setVisibility(View.GONE);
                    }
                }

                // The banner runs only while its own row, position 0, is the first visible item.
                if (layoutManager.findFirstVisibleItemPosition() != 0) {
                    headLineBanner.pauseBanner();
                } else {
                    headLineBanner.startBanner();
                }

                // A flag is posted only when the total crosses itemWidth. With itemWidth 200, an
                // offset of 190 plus a dy of 20 gives 210 and posts true; a later dy of -30 gives
                // 180 and posts false. Moves that stay on one side post nothing.
                int offset = scrollOffset;
                scrollOffset += dy;
                if (Math.abs(offset) < HBottomNavigationView.itemWidth && Math.abs(scrollOffset) >= HBottomNavigationView.itemWidth) {
                    postNewsTabFlag(true);
                } else if (Math.abs(offset) >= HBottomNavigationView.itemWidth && Math.abs(scrollOffset) < HBottomNavigationView.itemWidth) {
                    postNewsTabFlag(false);
                }
            }
        });

        // Registered here and unregistered in onDestroy, so onReceiveMessage gets the
        // scroll-to-top events.
        EventBus.getDefault().register(this);

        // 添加父容器可见监听
        visibilityListener = new OnFlagListener() {
            @Override
            public void onFlag(boolean hidden) {
                // When the parent reports this page hidden, the banner pauses; when shown, it
                // restarts only if the banner row is the first visible item.
                if (hidden) {
                    headLineBanner.pauseBanner();
                } else {
                    if (headLineBanner != null) {
                        if (layoutManager != null) {
                            if (layoutManager.findFirstVisibleItemPosition() == 0) {
                                headLineBanner.startBanner();
                            }
                        }
                    }
                }
            }
        };
        // The parent is cast to NewsFragment so this listener can be added; onDestroy removes it
        // again.
        if (getParentFragment() != null) {
            ((NewsFragment) getParentFragment()).addListener(visibilityListener);
        }

        // 若外部有刷新需求
        if (needsRefresh) {
            // Runs the refresh that lazyLoad deferred because it ran before the view existed.
            refreshLayout.autoRefresh();
        }
    }

    private void setupHeaderViews() {
        // The header view is inflated without a parent; WrapperAdapter shows it as the first row.
        View bannerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_headline_banner, null);
        headLineBanner = bannerView.findViewById(R.id.headline_banner_view);
        wrapperAdapter.addHeaderView(bannerView);

        View tagViewRoot = LayoutInflater.from(getContext()).inflate(R.layout.layout_column_tag_view, null);
        columnTagView = tagViewRoot.findViewById(R.id.viwe_column_tag_view);
        // The header tag row mirrors the floating bar: a pick selects the same position there and
        // reloads page 1.
        columnTagView.setData(parentList, new ItemTextProvider<ArticleChannelBean.ResponseDataBean.IsUseListBean.ParentListBean>() {
            @Override
            public String textOf(ArticleChannelBean.ResponseDataBean.IsUseListBean.ParentListBean bean) {
                return bean.getClassName();
            }

            @Override
            public void bindAt(int position, ArticleChannelBean.ResponseDataBean.IsUseListBean.ParentListBean bean) {
                suspensionTagView.setSelectedPosition(position);
                parentClassId = bean.getClassId();
                requestArticles(true);
            }
        });
        wrapperAdapter.addHeaderView(tagViewRoot);
    }

    /**
     * The stored banners are replaced only when the response code is 1001 and the data is
     * non-null; any other code, and any error, leaves the current banners showing.
     */
    private void loadBanners() {
        ApiServiceFactory.getInstance().getArticleApi().getBanners(channelId, new ResultCallback<BannerBean>() {
            @Override
            public void onResult(BannerBean bannerBean, Object o) {
                if (bannerBean.getResponseCode() != 1001) {
                    return;
                }
                if (bannerBean.getResponseData() == null) {
                    return;
                }
                banners.clear();
                banners.addAll(bannerBean.getResponseData());
                headLineBanner.setData(banners);
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object o) {

            }

            @Override
            public void onComplete(Object o) {

            }
        });
    }

    /**
     * Posts "tab_flag_news" with 1 for true and 0 for false.
     */
    private void postNewsTabFlag(boolean flag) {
        MessageEvent event = new MessageEvent("tab_flag_news");
        event.setFlagValue(flag ? 1 : 0);
        EventBus.getDefault().post(event);
    }

    /**
     * Acts only when the fragment is shown and marked visible: it jumps to the top, sets
     * scrollOffset to 0 so the next crossing is measured from zero, and refreshes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(MessageEvent event) {
        if ("tab_news_re_top_click".equals(event.getMessage())) {
            if (isVisible() && visible) {
                layoutManager.scrollToPositionWithOffset(0,0);
                scrollOffset = 0;
                refreshLayout.autoRefresh();
            }
        }
    }

    /**
     * The banner view and layout manager are null until initView runs, hence the checks before the
     * banner is restarted.
     */
    @Override
    public void onResume() {
        if (headLineBanner != null) {
            if (layoutManager != null) {
                if (layoutManager.findFirstVisibleItemPosition() == 0) {
                    headLineBanner.startBanner();
                }
            }
        }
        super.onResume();
    }

    /**
     * This can be called before the view exists, so every banner call is null-checked.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            if (headLineBanner != null) {
                if (layoutManager != null) {
                    if (layoutManager.findFirstVisibleItemPosition() == 0) {
                        headLineBanner.startBanner();
                    }
                }
            }
        } else {
            if (headLineBanner != null) {
                headLineBanner.pauseBanner();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onPause() {
        if (headLineBanner != null) {
            headLineBanner.pauseBanner();
        }
        super.onPause();
    }

    /**
     * Removes both the EventBus registration and the parent listener added in initView, and stops
     * the banner.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (headLineBanner != null) {
            headLineBanner.stopBanner();
        }
        if (getParentFragment() != null) {
            ((NewsFragment) getParentFragment()).removeListener(visibilityListener);
        }
        super.onDestroy();
    }

    /**
     * On becoming visible, posts the flag for the current scrollOffset so the parent's tab matches
     * this page.
     */
    @Override
    public void onUserVisibilityChanged(boolean isVisible) {
        visible = isVisible;
        if (isVisible) {
            postNewsTabFlag(scrollOffset >= HBottomNavigationView.itemWidth);
        }
    }

    /**
     * Fetches one page of articles for classId and parentClassId, either replacing the list on a
     * refresh or appending to it on a load-more, and updates the refresh layout and status view to
     * match.
     */
    private void requestArticles(boolean isRefresh) {
        if (loading) {
            return;
        }
        // A refresh always requests page 1; a load-more requests page.
        int curPage = isRefresh ? 1 : page;
        ApiServiceFactory.getInstance().getArticleApi().getArticleList(
                UserInfoUtils.getUserIdString(), 0, classId, parentClassId, curPage, pageSize, new ResultCallback<ArticleListBean>() {
                    @Override
                    public void onResult(ArticleListBean articleListBean, Object o) {
                        // Once the view is torn down, the result is dropped and only loading is
                        // cleared.
                        if (!viewCreated) {
                            loading = false;
                            return;
                        }
                        statusView.setVisibility(View.GONE);
                        if (isRefresh) {
                            refreshLayout.finishRefresh();
                        }
                        // For any code other than 1001, a load-more is finished and the server
                        // message is shown; a refresh was already finished above.
                        if (articleListBean.getResponseCode() != 1001) {
                            if (!isRefresh) {
                                refreshLayout.finishLoadMore();
                            }
                            ToastUtils.showMessage(articleListBean.getResponseMessage());
                            loading = false;
                            return;
                        }

                        // An empty page on load-more marks the list as having no more data; on a
                        // refresh it clears the list.
                        if (articleListBean.getResponseData().getList() == null || articleListBean.getResponseData().getList().size() == 0) {
                            if (!isRefresh) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                articles.clear();
                                wrapperAdapter.notifyDataSetChanged();
                            }
                        } else {
                            if (isRefresh) {
                                // Resets the scroll listener's paging state, then removes the old
                                // rows and inserts the new ones after the headers. With 30 old and
                                // 15 new articles, this removes 30 rows from position 2 and then
                                // inserts 15 at position 2.
                                scrollListener.resetState(0, true);
                                int size = articles.size();
                                articles.clear();
                                page = 2;
                                wrapperAdapter.notifyItemRangeRemoved(wrapperAdapter.getHeaderCount(), size);
                                articles.addAll(articleListBean.getResponseData().getList());
                                wrapperAdapter.notifyItemRangeInserted(wrapperAdapter.getHeaderCount(), articleListBean.getResponseData().getList().size());
                            } else {
                                refreshLayout.finishLoadMore();
                                // With 15 articles shown and page at 2, the next 15 are inserted
                                // at adapter position 2 + 15 = 17, and page becomes 3.
                                page++;
                                int size = articles.size();
                                articles.addAll(articleListBean.getResponseData().getList());
                                wrapperAdapter.notifyItemRangeInserted(wrapperAdapter.getHeaderCount() + size, articleListBean.getResponseData().getList().size());
                            }
                        }
                        loading = false;
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo, Object o) {
                        // A failed refresh shows the network error state, while a failed load-more
                        // only ends the spinner; loading is cleared even if the view is gone.
                        if (viewCreated) {
                            if (isRefresh) {
                                refreshLayout.finishRefresh();
                                statusView.setType(StatusView.StatusTypeEnum.NET_ERROR);
                            } else {
                                refreshLayout.finishLoadMore();
                            }
                        }
                        loading = false;
                    }

                    @Override
                    public void onComplete(Object o) {
                        // loading is set here, in onComplete, not before the request starts; the
                        // result and error handlers clear it. This always runs before them.
                        loading = true;
                    }
                });
    }

    /**
     * Reads the arguments again and then refreshes now if the view exists, or sets needsRefresh so
     * initView refreshes later; nothing happens when there are no arguments.
     */
    @Override
    public void lazyLoad() {
        if (getArguments() != null) {
            ArticleChannelBean.ResponseDataBean.IsUseListBean bean = getArguments().getParcelable("bean");
            if (bean != null) {
                channelId =  bean.getChannelID();
                classId = bean.getClassId();
                parentList = bean.getParentList();
                if (parentList != null && !parentList.isEmpty()) {
                    parentClassId = parentList.get(0).getClassId();
                }
            }
            if (viewCreated) {
                refreshLayout.autoRefresh();
            } else {
                needsRefresh = true;
            }
        }
    }
}
