/*
 * Builds a discovery screen that shows three banners, a flipping schedule strip, activity, expert,
 * video and report lists, and a row of category tabs, all filled from separate network requests.
 * initView finds the views, registers a local broadcast receiver for "user_login", sets up every
 * list and banner, and then calls autoRefresh. The refresh listener fires four requests: channel
 * data, banners, schedule and categories. The categories response fills categoryList and then
 * requests activities for the category at index 1, and the login broadcast repeats that same
 * request. Each adapter holds its list field by reference, so responses clear and refill those
 * lists in place and then notify the adapter.
 */
package com.galvinor.tvn.mainfragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseFragment;
import com.galvinor.tvn.bean.ActivityBannerBean;
import com.galvinor.tvn.bean.ActivityCategoryBean;
import com.galvinor.tvn.bean.ActivityChannelListBean;
import com.galvinor.tvn.bean.ActivityChannelListBean.ResponseDataBean.ActivityReportsBean;
import com.galvinor.tvn.bean.ActivityChannelListBean.ResponseDataBean.KnowledgeBaseBean;
import com.galvinor.tvn.bean.ActivityChannelListBean.ResponseDataBean.WonderfulVideosBean;
import com.galvinor.tvn.bean.ActivityListBean;
import com.galvinor.tvn.bean.NavigateBean;
import com.galvinor.tvn.bean.YearScheduleBean;
import com.galvinor.tvn.mainfragment.find.ActivityCategoryActivity;
import com.galvinor.tvn.mainfragment.find.ActivityScheduleActivity;
import com.galvinor.tvn.mainfragment.find.ExpertListActivity;
import com.galvinor.tvn.mainfragment.find.InterviewActivity;
import com.galvinor.tvn.mainfragment.find.VideoActivity;
import com.galvinor.tvn.mainfragment.find.adapter.ActivityAdapter;
import com.galvinor.tvn.mainfragment.find.adapter.ExpertAdapter;
import com.galvinor.tvn.mainfragment.find.adapter.FindReportAdapter;
import com.galvinor.tvn.mainfragment.find.adapter.VideoAdapter;
import com.galvinor.tvn.mainfragment.find.decoration.ActivityItemDecoration;
import com.galvinor.tvn.mainfragment.find.decoration.ExpertItemDecoration;
import com.galvinor.tvn.mainfragment.news.NewsDetailActivity;
import com.galvinor.tvn.mainfragment.news.SpecialTopicActivity;
import com.galvinor.tvn.mainfragment.news.SpecialTopicReviewActivity;
import com.galvinor.tvn.mainfragment.news.search.SearchActivity;
import com.galvinor.tvn.mainfragment.news.search.SearchTypeEn;
import com.galvinor.tvn.widget.HorizontalScrollIndicatorView;
import com.galvinor.tvn.widget.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

import app.net.ApiServiceFactory;
import app.callback2.OnVoidListener;
import app.callback2.OnViewHolderBindListener;
import app.callback2.OnPositionListener;
import app.callback2.OnItemPositionListener;
import net.melsatia.ResultCallback;
import app.error.ErrorInfo;
import app.banner.binder.BannerActivityBinder;
import app.banner.binder.BannerInterviewBinder;
import app.banner.binder.BannerTopicBinder;
import app.util.ActivityNavigator;
import app.util.UserInfoUtils;
import app.util.TimeFormatter;
import app.util.DensityUtil;
import app.util.ToastUtils;
import app.util.ImageLoadUtils;
import app.util.LinkRouter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Fragment for the discovery tab, and the single click handler for the search bar, the phone
 * number and the three "more" links. Every view field is assigned in initView, so they are null
 * before that runs.
 */
public class FindFragment extends BaseFragment implements View.OnClickListener {

    public SmartRefreshLayout refreshLayout;
    public ViewFlipper viewFlipper;
    public TextView phoneTextView;
    //活动 Start
    public RecyclerView activityRecyclerView;
    //活动 End
    //专家 Start
    public RecyclerView expertRecyclerView;
    /**
     * Same list instance the expert adapter reads, created in initExpertList; setChannelData
     * refills it in place, and assigning a new list here would detach it from the adapter.
     */
    public List<KnowledgeBaseBean> knowledgeBaseList;
    public ExpertAdapter<KnowledgeBaseBean> expertAdapter;
    //专家 End
    //精彩视频 Start
    public RecyclerView videoRecyclerView;
    /**
     * Shared by reference with videoAdapter; refilled in place by setChannelData.
     */
    public List<WonderfulVideosBean> wonderfulVideosList;
    public VideoAdapter<WonderfulVideosBean> videoAdapter;
    //精彩视频 End
    //活动报告 Start
    public RecyclerView reportRecyclerView;
    /**
     * Shared by reference with reportAdapter; refilled in place by setChannelData.
     */
    public List<ActivityReportsBean> activityReportsList;
    public FindReportAdapter reportAdapter;
    //活动报告 End

    //活动分类及列表 Start
    public ArrayList<ActivityCategoryBean.ResponseDataBean> categoryList = new ArrayList<>();
    /**
     * Shared by reference with activityAdapter; only loadActivities clears and refills it.
     */
    public List<ActivityListBean.ResponseDataBean.ListBean> activityList;
    public ActivityAdapter<ActivityListBean.ResponseDataBean.ListBean> activityAdapter;
    //活动分类及列表 End

    public BannerViewPager<ActivityChannelListBean.ResponseDataBean.TopicsBean, BannerTopicBinder> topicBanner;
    public BannerViewPager<ActivityChannelListBean.ResponseDataBean.InterviewsBean, BannerInterviewBinder> interviewBanner;
    public BannerViewPager<ActivityBannerBean.ResponseDataBean, BannerActivityBinder> activityBanner;

    /**
     * Replaced whole on each channel response and read by the interview banner's click handler,
     * which checks it for null and for the clicked index.
     */
    public List<ActivityChannelListBean.ResponseDataBean.InterviewsBean> interviewsList;
    /**
     * Replaced on each channel response and read by the topic banner's click handler.
     */
    public List<ActivityChannelListBean.ResponseDataBean.TopicsBean> topicsList;
    /**
     * Null until the first banner response with data; the activity banner's click handler guards
     * against that.
     */
    public List<ActivityBannerBean.ResponseDataBean> bannerList;
    public HorizontalScrollIndicatorView indicatorView;
    /**
     * Stays -1 until the first channel response, so the interview "more" link passes -1 if it is
     * tapped earlier.
     */
    public int interviewClassId = -1;
    /**
     * Created lazily on the first activity banner click and unregistered in onDestroy when
     * present.
     */
    public ActivityNavigator trackHelper;

    public StatusView statusView;

    /**
     * Reloads the activity list for the category at index 1 whenever a "user_login" broadcast
     * arrives, so the request goes out again with the current user id string.
     */
    public BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Index 0 is never shown or loaded, so at least two categories are needed. Before the
            // first categories response the list is empty and the broadcast is ignored.
            if (categoryList == null || categoryList.size() <= 1) {
                return;
            }
            loadActivities(categoryList.get(1).getKey());
        }
    };

    /**
     * Undoes the receiver registration made in initView and releases the navigator. Both steps are
     * skipped when getContext() returns null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(loginReceiver);
            if (trackHelper != null) {
                trackHelper.unregister();
            }
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_find, container, false);
    }

    @Override
    public void initView(View view) {
        // Wires views, listeners, lists and banners in one pass, then starts the first load. All
        // the init helpers must run before autoRefresh, because the response callbacks write into
        // the lists and adapters they create.
        refreshLayout = view.findViewById(R.id.fragment_find_refresh_layout);
        View statusBarView = view.findViewById(R.id.fragment_find_status_bar_view);
        RelativeLayout searchRelativeLayout = view.findViewById(R.id.fragment_find_search_rl);
        viewFlipper = view.findViewById(R.id.fragment_find_viewFlipper);
        activityRecyclerView = view.findViewById(R.id.fragment_find_activity_recyclerView);
        expertRecyclerView = view.findViewById(R.id.fragment_find_expert_recyclerView);
        videoRecyclerView = view.findViewById(R.id.fragment_find_video_recyclerView);
        reportRecyclerView = view.findViewById(R.id.fragment_find_report_recyclerView);
        TextView expertMoreTextView = view.findViewById(R.id.fragment_find_expert_more_tv);
        TextView interviewMoreTextView = view.findViewById(R.id.fragment_find_interview_more_tv);
        TextView videoMoreTextView = view.findViewById(R.id.fragment_find_video_more_tv);
        activityBanner = view.findViewById(R.id.fragment_find_activity_banner_view);
        topicBanner = view.findViewById(R.id.fragment_find_topic_banner_view);
        interviewBanner = view.findViewById(R.id.fragment_find_interview_banner_view);
        indicatorView = view.findViewById(R.id.fragment_find_indicator);
        phoneTextView = view.findViewById(R.id.fragment_find_phone_tv);
        statusView = view.findViewById(R.id.fragment_find_status_view);
        // Shows the loading state until loadChannelData answers; none of the other three requests
        // touches the status view.
        statusView.setType(StatusView.StatusTypeEnum.LOADING);

        // Sizes the spacer view to the status bar height so the content below starts under the
        // system bar.
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        layoutParams.height = DensityUtil.getStatusBarHeight(getContext());
        statusBarView.setLayoutParams(layoutParams);

        // The action string must match the one used by the sender of the login broadcast, or
        // loginReceiver never fires.
        IntentFilter filter = new IntentFilter("user_login");
        if (getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(loginReceiver, filter);
        }

        searchRelativeLayout.setOnClickListener(this);
        expertMoreTextView.setOnClickListener(this);
        interviewMoreTextView.setOnClickListener(this);
        videoMoreTextView.setOnClickListener(this);
        phoneTextView.setOnClickListener(this);

        // Each helper creates its backing list and adapter; the load methods call clear() on these
        // lists, so this order must stay ahead of any request.
        initActivityList();
        initExpertList();
        initVideoList();
        initReportList();
        initCategoryIndicator();
        initActivityBanner();
        initInterviewBanner();
        initTopicBanner();

        // Only pull-to-refresh is used; the screen has no paging.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // All four requests start without waiting on each other, and finishRefresh runs
                // right away, so the spinner stops before any response arrives. Responses can come
                // back in any order.
                loadChannelData();
                loadBanners();
                loadSchedule();
                loadCategories();
                FindFragment.this.refreshLayout.finishRefresh();
            }
        });
        statusView.setOnStatusViewClickListener(new OnVoidListener() {
            @Override
            public void onAction() {
                // Tapping the error view triggers the same refresh listener, which re-runs all
                // four requests.
                refreshLayout.autoRefresh();
            }
        });
        // Starts the first load; it ends up in the onRefresh listener above.
        refreshLayout.autoRefresh();
    }

    /**
     * Dispatches on the clicked view's id; ids with no case do nothing.
     */
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.fragment_find_expert_more_tv:
                ExpertListActivity.launch(getContext());
                break;
            case R.id.fragment_find_interview_more_tv:
                // Passes whatever class id the last channel response held, or -1 if none has
                // arrived yet.
                InterviewActivity.start(getContext(), interviewClassId);
                break;
            case R.id.fragment_find_search_rl:
                intent = new Intent(getContext(), SearchActivity.class);
                // Sends the enum's ordinal as an int, so the receiving screen must map it back
                // with the same enum order.
                intent.putExtra("searchType", SearchTypeEn.ACTIVITY.ordinal());
                startActivity(intent);
                break;
            case R.id.fragment_find_phone_tv:
                // ACTION_DIAL opens the dialer with the number filled in from the string resource;
                // the user still has to place the call.
                Intent phoneIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.customer_service_phone)));
                startActivity(phoneIntent);
                break;
            case R.id.fragment_find_video_more_tv:
                VideoActivity.start(getContext());
                break;
        }
    }

    /**
     * Vertical list of reports. Tapping one opens the news detail screen for that report's id.
     */
    private void initReportList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),
                RecyclerView.VERTICAL, false);
        reportRecyclerView.setLayoutManager(linearLayoutManager);
        activityReportsList = new ArrayList<>();
        reportAdapter = new FindReportAdapter(getContext(), activityReportsList);
        reportRecyclerView.setAdapter(reportAdapter);
        reportAdapter.setListener(new OnItemPositionListener<ActivityChannelListBean.ResponseDataBean.ActivityReportsBean>() {
            @Override
            public void onItemAt(ActivityChannelListBean.ResponseDataBean.ActivityReportsBean itemBean, int position) {
                NewsDetailActivity.start(getContext(), itemBean.getId(), false);
            }
        });
    }

    private void initTopicBanner() {
        ViewGroup.LayoutParams layoutParams = topicBanner.getLayoutParams();
        // Height is the usable width (screen width minus 40dp of side space) at a 335:100 ratio.
        // Multiplying before dividing keeps integer precision: a 1080px screen at density 3 gives
        // (1080 - 120) * 100 / 335 = 286px.
        layoutParams.height = (DensityUtil.getScreenWidth(getContext()) - DensityUtil.dp2px(getContext(), 40.0F)) * 100 / 335;
        topicBanner.setLayoutParams(layoutParams);
        // The topic banner loops but does not auto-play, unlike the other two banners; the
        // indicator settings are the same for all three.
        topicBanner.setAutoPlay(false)
                .setCanLoop(true)
                .setIndicatorSlideMode(0)
                .setHolderCreator(BannerTopicBinder::new)
                .setInterval(5000).setScrollDuration(1200)
                .setIndicatorStyle(4)
                .setIndicatorSliderColor(Color.parseColor("#4DFFFFFF"), Color.parseColor("#FFFFFF"))
                .setIndicatorSliderWidth(DensityUtil.dp2px(getContext(), 7.0F), DensityUtil.dp2px(getContext(), 10.0F))
                .setIndicatorHeight(DensityUtil.dp2px(getContext(), 2.0F))
                .setIndicatorSliderGap(DensityUtil.dp2px(getContext(), 3.0F))
                .setIndicatorMargin(0, 0, 0, DensityUtil.dp2px(getContext(), 8.0F))
                .setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
                    @Override
                    public void onPageClick(int i) {
                        // A click can arrive for an index the current list lacks, or before the
                        // first channel response; both cases are ignored.
                        if (topicsList == null || topicsList.size() <= i) {
                            return;
                        }
                        // Source type 18 opens the review screen with only the id; any other type
                        // opens the topic screen with title, detail URL and share info.
                        if (topicsList.get(i).getSourceType() == 18) {
                            SpecialTopicReviewActivity.startTopicReview(getContext(), topicsList.get(i).getId());
                        } else {
                            SpecialTopicActivity.launchWithShareInfo(getContext(), topicsList.get(i).getId(), topicsList.get(i).getTitle(), topicsList.get(i).getDetailUrl(), topicsList.get(i).getShareInfo());
                        }
                    }
                });
    }

    private void initInterviewBanner() {
        ViewGroup.LayoutParams layoutParams = interviewBanner.getLayoutParams();
        // Same width rule as the topic banner but at 335:188, so 960px of usable width gives 960 *
        // 188 / 335 = 538px.
        layoutParams.height = (DensityUtil.getScreenWidth(getContext()) - DensityUtil.dp2px(getContext(), 40.0F)) * 188 / 335;
        interviewBanner.setLayoutParams(layoutParams);
        interviewBanner.setAutoPlay(true)
                .setCanLoop(true)
                .setIndicatorSlideMode(0)
                .setHolderCreator(BannerInterviewBinder::new)
                .setInterval(5000).setScrollDuration(1200)
                .setIndicatorStyle(4)
                .setIndicatorSliderColor(Color.parseColor("#4DFFFFFF"), Color.parseColor("#FFFFFF"))
                .setIndicatorSliderWidth(DensityUtil.dp2px(getContext(), 7.0F), DensityUtil.dp2px(getContext(), 10.0F))
                .setIndicatorHeight(DensityUtil.dp2px(getContext(), 2.0F))
                .setIndicatorSliderGap(DensityUtil.dp2px(getContext(), 3.0F))
                .setIndicatorMargin(0, 0, 0, DensityUtil.dp2px(getContext(), 8.0F))
                .setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
                    @Override
                    public void onPageClick(int i) {
                        // Ignores clicks when the interview list is null or shorter than the
                        // clicked index.
                        if (interviewsList == null || interviewsList.size() <= i) {
                            return;
                        }
                        // Interviews open in the same news detail screen as reports and videos,
                        // keyed by id.
                        NewsDetailActivity.start(getContext(), interviewsList.get(i).getId(), false);
                    }
                });
    }

    private void initActivityBanner() {
        ViewGroup.LayoutParams layoutParams = activityBanner.getLayoutParams();
        // Same 335:188 sizing as the interview banner.
        layoutParams.height = (DensityUtil.getScreenWidth(getContext()) - DensityUtil.dp2px(getContext(), 40.0F)) * 188 / 335;
        activityBanner.setLayoutParams(layoutParams);
        activityBanner.setAutoPlay(true)
                .setCanLoop(true)
                .setIndicatorSlideMode(0)
                .setHolderCreator(BannerActivityBinder::new)
                .setInterval(5000).setScrollDuration(1200)
                .setIndicatorStyle(4)
                .setIndicatorSliderColor(Color.parseColor("#4DFFFFFF"), Color.parseColor("#FFFFFF"))
                .setIndicatorSliderWidth(DensityUtil.dp2px(getContext(), 7.0F), DensityUtil.dp2px(getContext(), 10.0F))
                .setIndicatorHeight(DensityUtil.dp2px(getContext(), 2.0F))
                .setIndicatorSliderGap(DensityUtil.dp2px(getContext(), 3.0F))
                .setIndicatorMargin(0, 0, 0, DensityUtil.dp2px(getContext(), 8.0F))
                .setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
                    @Override
                    public void onPageClick(int i) {
                        // Ignores clicks before banner data arrives or past its end.
                        if (bannerList == null || bannerList.size() <= i) {
                            return;
                        }
                        // Created on the first click instead of in initView, so onDestroy may find
                        // it still null.
                        if (trackHelper == null) {
                            trackHelper = ActivityNavigator.getInstance(getContext());
                        }
                        // The source is set again before every navigation, so it always reads
                        // "find_top_banner" for clicks from this banner.
                        trackHelper.setSource("find_top_banner");
                        ActivityBannerBean.ResponseDataBean bannerBean = bannerList.get(i);
                        // Packs the article id, detail URL, title and share info; the source type
                        // passed next chooses where the navigator goes.
                        NavigateBean navigateBean = new NavigateBean(bannerBean.getArticleId(), bannerBean.getDetailUrl(), bannerBean.getTitle(), bannerBean.getShareInfo());
                        trackHelper.navigate(bannerBean.getSourceType(), navigateBean);
                    }
                });
    }

    private void initCategoryIndicator() {
        //初始化tab指示器
        indicatorView.setOnItemClickListener(new OnPositionListener() {
            @Override
            public void onPosition(int position) {
                // Tab titles are built from categoryList index 1 onward, so tab position 0 is
                // category 1; the +1 turns the tab position back into a categoryList index before
                // passing the whole list.
                ActivityCategoryActivity.start(getContext(), categoryList, position + 1);
            }
        });
    }

    private void initVideoList() {
        // Two-column grid with the same item decoration as the activity grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        videoRecyclerView.setLayoutManager(gridLayoutManager);
        videoRecyclerView.addItemDecoration(new ActivityItemDecoration(getContext()));
        wonderfulVideosList = new ArrayList<>();
        videoAdapter = new VideoAdapter<>(getContext(), wonderfulVideosList, new OnViewHolderBindListener<WonderfulVideosBean>() {
            @Override
            public void onBind(RecyclerView.ViewHolder holder, WonderfulVideosBean item) {
                VideoAdapter.ViewHolder viewHolder = (VideoAdapter.ViewHolder) holder;
                // The title is set only when it is non-null; otherwise the holder keeps whatever
                // text it already had.
                if (item.getTitle() != null) {
                    viewHolder.title.setText(item.getTitle());
                }
                // A zero duration hides the time label with INVISIBLE, so it keeps its space in
                // the layout; any other value is formatted by TimeFormatter.
                if (item.getVideoDuration() == 0) {
                    viewHolder.totalTime.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.totalTime.setVisibility(View.VISIBLE);
                    viewHolder.totalTime.setText(TimeFormatter.formatDuration(item.getVideoDuration()));
                }
                // Only the first image path is loaded, and nothing is loaded when the path list is
                // null or empty.
                if (item.getLogoImagePath() != null && !item.getLogoImagePath().isEmpty()) {
                    ImageLoadUtils.loadBannerTop(getContext(), item.getLogoImagePath().get(0), viewHolder.image, 4, R.mipmap.ic_placeholder_activity);
                }
            }
        });
        videoRecyclerView.setAdapter(videoAdapter);
        videoAdapter.setListener(new OnItemPositionListener<WonderfulVideosBean>() {
            @Override
            public void onItemAt(WonderfulVideosBean itemBean, int position) {
                NewsDetailActivity.start(getContext(), itemBean.getId(), false);
            }
        });
    }

    /**
     * Horizontal strip of experts filled from the knowledge-base part of the channel response.
     */
    private void initExpertList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),
                RecyclerView.HORIZONTAL, false);
        expertRecyclerView.setLayoutManager(linearLayoutManager);
        expertRecyclerView.addItemDecoration(new ExpertItemDecoration(getContext()));
        knowledgeBaseList = new ArrayList<>();
        expertAdapter = new ExpertAdapter<>(getContext(), knowledgeBaseList, new OnViewHolderBindListener<KnowledgeBaseBean>() {
            @Override
            public void onBind(RecyclerView.ViewHolder holder, KnowledgeBaseBean item) {
                ExpertAdapter.ViewHolder viewHolder = (ExpertAdapter.ViewHolder) holder;
                // The title is written only when it is non-empty.
                if (!TextUtils.isEmpty(item.getTitle())) {
                    viewHolder.titleView.setText(item.getTitle());
                }
                // Loads the first logo path with rounded corners, falling back to the expert
                // placeholder.
                if (item.getLogoImagePath() != null && !item.getLogoImagePath().isEmpty()) {
                    ImageLoadUtils.loadRoundedWithSize(getContext(), item.getLogoImagePath().get(0), viewHolder.imageView, 4, R.mipmap.ic_placeholder_expert);
                }
            }
        });
        expertRecyclerView.setAdapter(expertAdapter);
        expertAdapter.setClickListener(new OnItemPositionListener<KnowledgeBaseBean>() {
            @Override
            public void onItemAt(KnowledgeBaseBean itemBean, int position) {
            }
        });
    }

    /**
     * Two-column grid of activities for the category at index 1, filled by loadActivities.
     */
    private void initActivityList() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        activityRecyclerView.setLayoutManager(gridLayoutManager);
        activityRecyclerView.addItemDecoration(new ActivityItemDecoration(getContext()));
        activityList = new ArrayList<>();
        activityAdapter = new ActivityAdapter<>(getContext(), activityList, new OnViewHolderBindListener<ActivityListBean.ResponseDataBean.ListBean>() {
            @Override
            public void onBind(RecyclerView.ViewHolder holder, ActivityListBean.ResponseDataBean.ListBean item) {
                ActivityAdapter.ViewHolder viewHolder = (ActivityAdapter.ViewHolder) holder;
                if (!TextUtils.isEmpty(item.getTitle())) {
                    viewHolder.titleView.setText(item.getTitle());
                }
                // The logo is passed on with no null or empty check; unlike the title, it is
                // loaded on every bind.
                ImageLoadUtils.loadBannerTop(getContext(), item.getLogo(), viewHolder.imageView, 4, R.mipmap.ic_placeholder_activity);
            }
        });
        activityRecyclerView.setAdapter(activityAdapter);
        activityAdapter.setClickListener(new OnItemPositionListener<ActivityListBean.ResponseDataBean.ListBean>() {
            @Override
            public void onItemAt(ActivityListBean.ResponseDataBean.ListBean itemBean, int position) {
                // Hands every routing field of the tapped item to LinkRouter under the
                // "activity_comm_find_recommend" tag; the source type decides the target screen.
                LinkRouter.route("activity_comm_find_recommend", getContext(), itemBean.getSourceType(), itemBean.getSourceId(),
                        itemBean.getLinkUrl(), itemBean.getActivityId(), itemBean.getIsRegistration(), itemBean.getTitle(),
                        itemBean.getTimeText(), itemBean.getAddress(), itemBean.getShareInfo());
            }
        });
    }

    /**
     * Requests the category list. The response rebuilds the tab titles and loads the first shown
     * category. Errors are silent.
     */
    private void loadCategories() {
        ApiServiceFactory.getInstance().getActivityApi().getActivityCategory(new ResultCallback<ActivityCategoryBean>() {
            @Override
            public void onResult(ActivityCategoryBean activityCategoryBean, Object tag) {
                // Only a response code of 1001 is acted on; any other code leaves the tabs and
                // list untouched, with no message.
                if (activityCategoryBean.getResponseCode() == 1001) {
                    // A null or empty list keeps the previous categories instead of clearing them.
                    if (activityCategoryBean.getResponseData() == null || activityCategoryBean.getResponseData().isEmpty()) {
                        return;
                    }
                    categoryList.clear();
                    categoryList.addAll(activityCategoryBean.getResponseData());

                    // With a single category, the list is stored, but the tab titles are not
                    // changed and no activities are loaded.
                    if (categoryList.size() <= 1) {
                        return;
                    }
                    List<String> titles = new ArrayList<>();
                    // Skips index 0. For categories [A, B, C] the tabs read [B, C] and activities
                    // load for B's key.
                    for (int i = 1; i < categoryList.size(); i++) {
                        titles.add(categoryList.get(i).getValue());
                    }
                    indicatorView.setTitles(titles);
                    loadActivities(categoryList.get(1).getKey());
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object tag) {
            }

            @Override
            public void onComplete(Object tag) {
            }
        });
    }

    /**
     * Rebuilds the flipper from the schedule response, one inflated item view per entry. Failures
     * are silent and keep the current items.
     */
    private void loadSchedule() {
        ApiServiceFactory.getInstance().getActivityApi().getYearScheduleBanner(new ResultCallback<YearScheduleBean>() {
            @Override
            public void onResult(YearScheduleBean yearScheduleBean, Object tag) {
                if (yearScheduleBean.getResponseCode() == 1001 && yearScheduleBean.getResponseData() != null) {
                    List<YearScheduleBean.ResponseDataBean> data = yearScheduleBean.getResponseData();
                    // Clears the old items first so a refresh does not stack duplicates.
                    viewFlipper.removeAllViews();
                    for (int i = 0; i < data.size(); i++) {
                        // If the fragment loses its context partway through, the loop stops and
                        // keeps only the items added so far.
                        if (getContext() == null) {
                            return;
                        }
                        View item = LayoutInflater.from(getContext()).inflate(R.layout.item_find_flipper, null, false);
                        ImageView type = item.findViewById(R.id.item_find_flipper_type_iv), typeSub = item.findViewById(R.id.item_find_flipper_type_sub_iv);
                        TextView textView = item.findViewById(R.id.item_find_flipper_text_tv);
                        // Statuses 1, 2 and 3 each set a pair of images; any other status leaves
                        // both image views empty.
                        switch (data.get(i).getStatus()) {
                            case 1:
                                type.setImageResource(R.mipmap.act_img_join);
                                typeSub.setImageResource(R.mipmap.act_img_join_font);
                                break;
                            case 2:
                                type.setImageResource(R.mipmap.act_img_live);
                                typeSub.setImageResource(R.mipmap.act_img_live_font);
                                break;
                            case 3:
                                type.setImageResource(R.mipmap.act_img_review);
                                typeSub.setImageResource(R.mipmap.act_img_review_font);
                                break;
                        }
                        if (!TextUtils.isEmpty(data.get(i).getTitle())) {
                            textView.setText(data.get(i).getTitle());
                        }
                        // Copied into an effectively final local so each click listener holds its
                        // own entry.
                        YearScheduleBean.ResponseDataBean scheduleEntry = data.get(i);
                        item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A click first starts the schedule screen for the entry's
                                // activity id, then also sends all of the entry's fields to
                                // LinkRouter under the "activity_comm_find_flipper" tag.
                                ActivityScheduleActivity.launch(getContext(), scheduleEntry.getActivityId());
                                LinkRouter.route("activity_comm_find_flipper", getContext(), scheduleEntry.getSourceType(), scheduleEntry.getSourceId(),
                                        scheduleEntry.getLinkUrl(), scheduleEntry.getActivityId(), scheduleEntry.getIsRegistration(), scheduleEntry.getTitle(),
                                        scheduleEntry.getTimeText(), scheduleEntry.getAddress(), scheduleEntry.getShareInfo());
                            }
                        });
                        viewFlipper.addView(item);
                    }
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object tag) {

            }

            @Override
            public void onComplete(Object tag) {

            }
        });
    }

    /**
     * 数据加载
     */
    private void loadBanners() {
        // Only a non-empty list with response code 1001 replaces bannerList and rebuilds the
        // banner; anything else keeps the old pages.
        ApiServiceFactory.getInstance().getActivityApi().getActivityBanner(new ResultCallback<ActivityBannerBean>() {
            @Override
            public void onResult(ActivityBannerBean activityBannerBean, Object tag) {
                if (activityBannerBean.getResponseCode() == 1001) {
                    if (activityBannerBean.getResponseData() == null || activityBannerBean.getResponseData().isEmpty()) {
                        return;
                    }
                    bannerList = activityBannerBean.getResponseData();
                    // bannerList is the same list the banner was built from, so click indices line
                    // up with the pages.
                    activityBanner.create(bannerList);
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object tag) {
            }

            @Override
            public void onComplete(Object tag) {
            }
        });
    }

    /**
     * 加载活动
     *
     * @param categoryId 类别id
     */
    private void loadActivities(int categoryId) {
        // Always asks for the first page of 6 items for the given category, with the current user
        // id string. Called from the categories response and from loginReceiver.
        ApiServiceFactory.getInstance().getActivityApi().getActivityCategoryList(UserInfoUtils.getUserIdString(), categoryId, 1, 6, new ResultCallback<ActivityListBean>() {
            @Override
            public void onResult(ActivityListBean activityListBean, Object tag) {
                if (activityListBean.getResponseCode() == 1001) {
                    // A null data block or a null list keeps the old items.
                    if (activityListBean.getResponseData() != null && activityListBean.getResponseData().getList() != null) {
                        activityList.clear();
                        activityList.addAll(activityListBean.getResponseData().getList());
                        activityAdapter.notifyDataSetChanged();
                    }
                } else {
                    // A non-1001 code shows the server's message and keeps the list as it was.
                    ToastUtils.showMessage(activityListBean.getResponseMessage());
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object tag) {
                // A transport failure shows a toast but, unlike the channel request, leaves the
                // status view alone.
                ToastUtils.showMessage(errorInfo.getMessage());
            }

            @Override
            public void onComplete(Object tag) {

            }
        });
    }

    private void loadChannelData() {
        // The only request that changes the status view: a 1001 code hides it, and any other code
        // or an error shows the network error state, which can be tapped to refresh.
        ApiServiceFactory.getInstance().getActivityApi().getActivityChannelList(new ResultCallback<ActivityChannelListBean>() {
            @Override
            public void onResult(ActivityChannelListBean hotActivityBean, Object tag) {
                if (hotActivityBean.getResponseCode() == 1001) {
                    setChannelData(hotActivityBean.getResponseData());
                    // The status view is hidden even when the response data is null, since
                    // setChannelData just returns in that case.
                    statusView.setVisibility(View.GONE);
                } else {
                    ToastUtils.showMessage(hotActivityBean.getResponseMessage());
                    statusView.setType(StatusView.StatusTypeEnum.NET_ERROR);
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object tag) {
                ToastUtils.showMessage(errorInfo.getMessage());
                statusView.setType(StatusView.StatusTypeEnum.NET_ERROR);
            }

            @Override
            public void onComplete(Object tag) {
            }
        });
    }

    /**
     * Spreads one channel response over the expert, video and report lists, the interview class id
     * and the two content banners. A null payload changes nothing.
     */
    private void setChannelData(ActivityChannelListBean.ResponseDataBean data) {
        if (data == null) {
            return;
        }
        // Each list is replaced only when its part of the response is non-null; a null part keeps
        // the old items.
        if (data.getKnowledgeBase() != null) {
            knowledgeBaseList.clear();
            knowledgeBaseList.addAll(data.getKnowledgeBase());
            expertAdapter.notifyDataSetChanged();
        }
        if (data.getWonderfulVideos() != null) {
            wonderfulVideosList.clear();
            wonderfulVideosList.addAll(data.getWonderfulVideos());
            videoAdapter.notifyDataSetChanged();
        }
        if (data.getActivityReports() != null) {
            activityReportsList.clear();
            activityReportsList.addAll(data.getActivityReports());
            reportAdapter.notifyDataSetChanged();
        }
        // The class id, interviews and topics are overwritten on every call, with no null check
        // before the banners are rebuilt.
        interviewClassId = data.getInterviewClassId();
        interviewsList = data.getInterviews();
        // The banner is built from the same list reference its click handler reads, so page index
        // and list index match.
        interviewBanner.create(interviewsList);
        topicsList = data.getTopics();
        topicBanner.create(topicsList);
    }

}
