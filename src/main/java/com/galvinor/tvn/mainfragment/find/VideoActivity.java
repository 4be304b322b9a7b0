/*
 * Shows a two-column grid of videos fetched page by page: pull-to-refresh reloads from the first
 * page and load-more appends the next page. init sets up the grid, the item binder, the click
 * handler and the refresh layout, then starts an automatic refresh whose callback calls
 * loadVideos(true). loadVideos and the adapter share videoList and pageIndex. A response replaces
 * or extends the list, advances the page counter and notifies the adapter, and each response path
 * ends the refresh or load-more state it started so the layout can accept the next gesture.
 */
package com.galvinor.tvn.mainfragment.find;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.melsatia.ResultCallback;

import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import app.callback2.OnViewHolderBindListener;
import app.callback2.OnItemPositionListener;
import app.util.TimeFormatter;
import app.util.ToastUtils;
import app.util.ImageLoadUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.HotVideoListBean;
import com.galvinor.tvn.mainfragment.find.adapter.VideoAdapter;
import com.galvinor.tvn.mainfragment.find.decoration.ActivityItemDecoration;
import com.galvinor.tvn.mainfragment.news.NewsDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class VideoActivity extends BaseActivity {
    @BindView(R.id.activity_video_recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.activity_refresh_layout)
    public SmartRefreshLayout mRefreshLayout;

    /**
     * Built over videoList; each change loadVideos makes to that list is followed by
     * notifyDataSetChanged.
     */
    public VideoAdapter<HotVideoListBean.ResponseDataBean> adapter;
    public List<HotVideoListBean.ResponseDataBean> videoList = new ArrayList<>();
    /**
     * Page number the next load-more will request. It is 2 after any non-empty refresh and grows
     * by one per non-empty page, so a failed or empty request leaves it unchanged.
     */
    public int pageIndex = 1;
    /**
     * Number of items requested per page, passed on every call.
     */
    public final int PAGE_SIZE = 20;

    /**
     * Launches this screen from any context without extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, VideoActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        // Binding must follow setContentView, since the annotated views are looked up in the
        // inflated layout and init uses them right after.
        ButterKnife.bind(this);
        setTitleText("精彩视频");

        init();
    }

    private void init() {
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new ActivityItemDecoration(this));
        adapter = new VideoAdapter<>(this, videoList, new OnViewHolderBindListener<HotVideoListBean.ResponseDataBean>() {
            @Override
            public void onBind(RecyclerView.ViewHolder holder, HotVideoListBean.ResponseDataBean data) {
                VideoAdapter.ViewHolder h = (VideoAdapter.ViewHolder) holder;
                if (data.getTitle() != null) {
                    h.title.setText(data.getTitle());
                }

                // A zero duration hides the label with INVISIBLE rather than GONE, so the label
                // keeps its space in the cell.
                if (data.getVideoDuration() == 0) {
                    h.totalTime.setVisibility(View.INVISIBLE);
                } else {
                    h.totalTime.setVisibility(View.VISIBLE);
                    h.totalTime.setText(TimeFormatter.formatDuration(data.getVideoDuration()));
                }

                // Only the first image path is shown; a null or empty list leaves the image view
                // as it was.
                if (data.getLogoImagePath() != null && !data.getLogoImagePath().isEmpty()) {
                    ImageLoadUtils.loadBannerTop(VideoActivity.this, data.getLogoImagePath().get(0), h.image, 8, R.mipmap.ic_placeholder_activity);
                }
            }
        });
        mRecyclerView.setAdapter(adapter);

        adapter.setListener(new OnItemPositionListener<HotVideoListBean.ResponseDataBean>() {
            @Override
            public void onItemAt(HotVideoListBean.ResponseDataBean hotVideoListBean, int position) {
                // 视频详情
                NewsDetailActivity.start(VideoActivity.this, hotVideoListBean.getId(), false);
            }
        });

        // Keeps load-more from firing when the first page does not fill the screen.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadVideos(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadVideos(true);
            }
        });
        // Triggers onRefresh, which makes the first request for page 1.
        mRefreshLayout.autoRefresh();
    }

    private void loadVideos(boolean isRefresh) {
        // A refresh always asks for page 1 whatever pageIndex holds. For example, after two pages
        // have loaded pageIndex is 3; a refresh requests page 1 and on success resets pageIndex to
        // 2.
        int index = isRefresh ? 1 : pageIndex;
        ApiServiceFactory.getInstance().getActivityApi().getWonderfulVideos(index, PAGE_SIZE, new ResultCallback<HotVideoListBean>() {
            @Override
            public void onResult(HotVideoListBean bean, Object tag) {
                // The refresh indicator is closed before the response is examined, so it stops
                // whatever the result.
                if (isRefresh) {
                    mRefreshLayout.finishRefresh();
                }
                // Only a response code of 1001 takes the data path; any other code shows the
                // server's message.
                if (bean.getResponseCode() == 1001) {
                    if (bean.getResponseData() != null && bean.getResponseData().size() != 0) {
                        if (isRefresh) {
                            // The list is cleared only once new data has arrived, so the old list
                            // stays visible when a refresh fails or comes back empty.
                            videoList.clear();
                            pageIndex = 2;
                        } else {
                            mRefreshLayout.finishLoadMore();
                            pageIndex++;
                        }
                        videoList.addAll(bean.getResponseData());
                        adapter.notifyDataSetChanged();
                    } else {
                        // 没有数据
                        if (!isRefresh) {
                            // An empty page on load-more marks the end of the list, so the layout
                            // stops offering further loads. An empty refresh leaves the list and
                            // the counter as they were.
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                } else {
                    if (!isRefresh) {
                        mRefreshLayout.finishLoadMore();
                    }
                    ToastUtils.showMessage(bean.getResponseMessage());
                }
            }

            @Override
            public void onError(ErrorInfo error, Object tag) {
                // Errors end whichever indicator this request started, then show the error text.
                if (isRefresh) {
                    mRefreshLayout.finishRefresh();
                } else {
                    mRefreshLayout.finishLoadMore();
                }
                ToastUtils.showMessage(error.getMessage());
            }

            @Override
            public void onComplete(Object tag) {

            }
        });
    }
}
