/*
 * Shows a special-topic screen: it reads a topic id and a language flag from the launching intent,
 * sizes and wires the header views, then requests the topic and fills a description banner, up to
 * two video players, an image carousel and a row of day tabs from the reply. Each day tab swaps
 * the grouped article list shown in the RecyclerView. A horizontal channel indicator stays in sync
 * with that list both ways: tapping a title scrolls the list, and scrolling the list moves the
 * selection. Shared fields such as topicData, selectedTabIndex and scrollingByIndicator link these
 * listeners. selectTopicAt needs topicData set first, which only happens in the success path of
 * loadTopic.
 */
package com.galvinor.tvn.mainfragment.news;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.NativeIndicatorAdapter;
import com.galvinor.tvn.adapter.NativeTopicAdapter;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.NativeTopicBean;
import com.galvinor.tvn.bean.NavigateBean;
import com.galvinor.tvn.bean.ShareInfoBean;
import com.galvinor.tvn.component.videoUi.ControlView;
import com.galvinor.tvn.component.videoUi.GalvinorStandardVideoController;
import com.galvinor.tvn.component.videoUi.PrepareView;
import com.galvinor.tvn.component.videoUi.VideoCompleteView;
import com.galvinor.tvn.component.videoUi.VideoErrorView;
import com.galvinor.tvn.widget.ScrollIndicatorView;
import com.google.android.material.appbar.AppBarLayout;
import com.umeng.socialize.UMShareAPI;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import pub.devrel.easypermissions.EasyPermissions;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;
import app.banner.NativeBannerItemBinder;
import app.net.ApiServiceFactory;
import app.imageviewer.PhotoViewImageLoader;
import app.callback2.OnItemPositionListener;
import app.share.ShareDialog2;
import app.util.ActivityNavigator;
import app.util.DensityUtil;
import app.util.ImageLoadUtils;
import app.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;

/**
 * Fields are public and set by onCreate's helpers. topicData, galleryImages and shareInfo stay
 * null until a successful response carries them, and pageTracker and shareDialog are created
 * lazily on first use.
 */
public class SpecialTopicNativeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 分享弹框
     */
    public ShareDialog2 shareDialog;

    /**
     * 分享内容
     */
    public ShareInfoBean shareInfo;

    /**
     * 話題ID
     */
    public int topicId;

    /**
     * 是否英文环境
     */
    public boolean isEnglish = false;

    /**
     * Indicator display items
     */
    public List<String> indicatorTitles = new ArrayList<>();

    /**
     * topic detail data
     */
    public NativeTopicBean.ResponseDataBean topicData;

    /**
     * 圖集內容
     */
    public List<String> galleryImages;

    /**
     * 内容跳转
     */
    public ActivityNavigator pageTracker;

    /**
     * coordinatorLayout component
     */
    public CoordinatorLayout coordinatorLayout;

    /**
     * appBarLayout container
     */
    public AppBarLayout appBarLayout;

    /**
     * channel indicator
     */
    public ScrollIndicatorView scrollIndicatorView;

    /**
     * content list
     */
    public RecyclerView topicRecyclerView;

    /**
     * list layout manager
     */
    public LinearLayoutManager layoutManager;

    /**
     * topic article adapter
     */
    public NativeTopicAdapter topicAdapter;

    /**
     * index adapter
     */
    public NativeIndicatorAdapter indicatorAdapter;

    /**
     * navigator container
     */
    public LinearLayout navigatorContainer;

    /**
     * selected topic tab
     */
    public int selectedTabIndex = 0;

    /**
     * offset height
     */
    public int headerOffset;

    /**
     * gallery container
     */
    public RelativeLayout galleryContainer;

    /**
     * trigger by indicator scroll
     */
    public boolean scrollingByIndicator;

    /**
     * topic description image
     */
    public ImageView describeImage;

    /**
     * topic description text
     */
    public TextView describeText;

    /**
     * video container
     */
    public LinearLayout videoContainer1;

    /**
     * video container
     */
    public LinearLayout videoContainer2;

    /**
     * video player
     */
    public VideoView videoPlayer1;

    /**
     * video player
     */
    public VideoView videoPlayer2;

    /**
     * video name
     */
    public TextView videoTitle1;

    /**
     * video name
     */
    public TextView videoTitle2;

    /**
     * gallery title
     */
    public TextView galleryTitle;

    /**
     * gallery banner
     */
    public BannerViewPager<String, NativeBannerItemBinder> galleryBanner;

    /**
     * Views must be found in initView before the banner and lists are configured. loadTopic comes
     * last because its callback writes into the adapters and views that the earlier steps create.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_topic_native);
        // Missing extras fall back to 0 and false; start() never sets "isEn", so screens opened
        // through it request the non-English topic.
        topicId = getIntent().getIntExtra("topicId", 0);
        isEnglish = getIntent().getBooleanExtra("isEn", false);

        initView();
        setupGalleryBanner();
        setupLists();
        loadTopic();
    }

    /**
     * Besides binding views, derives heights from the screen width so the media keep fixed aspect
     * ratios. It also registers this activity as the click handler for the gallery arrows and for
     * the base screen's right image.
     */
    private void initView() {
        describeImage = findViewById(R.id.activity_special_topic_native_describe_iv);
        describeText = findViewById(R.id.activity_special_topic_native_describe_tv);
        coordinatorLayout = findViewById(R.id.activity_special_topic_native_coordinatorLayout);
        appBarLayout = findViewById(R.id.activity_special_topic_native_appBarLayout);
        scrollIndicatorView = findViewById(R.id.activity_special_topic_native_indicator_view);
        topicRecyclerView = findViewById(R.id.activity_special_topic_native_recyclerView);
        navigatorContainer = findViewById(R.id.activity_special_topic_navigator_container_ll);
        galleryTitle = findViewById(R.id.activity_special_topic_native_gallery_title);
        galleryContainer = findViewById(R.id.activity_special_topic_native_gallery_banner_container_rl);
        galleryBanner = findViewById(R.id.activity_special_topic_native_gallery_banner);
        ImageView galleryLeft = findViewById(R.id.activity_special_topic_native_gallery_left_iv);
        ImageView galleryRight = findViewById(R.id.activity_special_topic_native_gallery_right_iv);
        videoContainer1 = findViewById(R.id.activity_special_topic_native_video_container_1_ll);
        videoContainer2 = findViewById(R.id.activity_special_topic_native_video_container_2_ll);
        videoPlayer1 = findViewById(R.id.activity_special_topic_native_video_player_1);
        videoPlayer2 = findViewById(R.id.activity_special_topic_native_video_player_2);
        videoTitle1 = findViewById(R.id.activity_special_topic_native_video_title_1_tv);
        videoTitle2 = findViewById(R.id.activity_special_topic_native_video_title_2_tv);

        // Used both as the scroll offset when jumping to a channel and as the threshold that shows
        // the indicator.
        headerOffset = DensityUtil.dp2px(this, 44f);

        ViewGroup.LayoutParams describeParams = describeImage.getLayoutParams();
        // Keeps a 375:158 ratio; on a 1080 px wide screen the image is 1080 * 158 / 375 = 455 px
        // tall after integer division.
        describeParams.height = DensityUtil.getScreenWidth(this) * 158 / 375;
        describeImage.setLayoutParams(describeParams);

        ViewGroup.LayoutParams playerParams = videoPlayer1.getLayoutParams();
        // The 40 dp is subtracted from the width before the ratio is applied; if it converts to
        // 120 px on a 1080 px screen, the height is 960 * 9 / 16 = 540 px, a 16:9 frame.
        playerParams.height = (DensityUtil.getScreenWidth(this) - DensityUtil.dp2px(this, 40f)) * (9) / 16;
        videoPlayer1.setLayoutParams(playerParams);
        ViewGroup.LayoutParams playerParams2 = videoPlayer2.getLayoutParams();
        playerParams2.height = (DensityUtil.getScreenWidth(this) - DensityUtil.dp2px(this, 40f)) * (9) / 16;
        videoPlayer2.setLayoutParams(playerParams2);

        ViewGroup.LayoutParams galleryParams = galleryBanner.getLayoutParams();
        // Uses the same width as the players but a 335:188 ratio; with 960 px available this gives
        // 960 * 188 / 335 = 538 px.
        galleryParams.height = (DensityUtil.getScreenWidth(this) - DensityUtil.dp2px(this, 40f)) * 188 / 335;
        galleryBanner.setLayoutParams(galleryParams);

        galleryLeft.setOnClickListener(this);
        galleryRight.setOnClickListener(this);
        rightImage.setOnClickListener(this);
    }

    /**
     * Wires the article list and the channel indicator so each drives the other, and hides the
     * indicator until the list has scrolled up under the header.
     */
    private void setupLists() {
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        topicRecyclerView.setLayoutManager(layoutManager);
        topicAdapter = new NativeTopicAdapter(this);
        topicAdapter.setOnArticleClickListener(new OnItemPositionListener<NativeTopicBean.ResponseDataBean.TopicListBean.ChannelsBean.ArticleListBean>() {
            @Override
            public void onItemAt(NativeTopicBean.ResponseDataBean.TopicListBean.ChannelsBean.ArticleListBean item, int position) {
                // Source types 1 and 2 with no detail URL get a message saying the piece is not
                // public, and no navigation happens.
                if ((item.getSourceType() == 1 || item.getSourceType() == 2) && TextUtils.isEmpty(item.getDetailUrl())) {
                    ToastUtils.showMessage("应嘉宾要求，本篇内容不与公开");
                    return;
                }

                // The navigator is built on the first tap and reused, so its source tag is set
                // once; onDestroy unregisters it only if it was created.
                if (pageTracker == null) {
                    pageTracker = ActivityNavigator.getInstance(SpecialTopicNativeActivity.this);
                    pageTracker.setSource("sp_topic_native_list");
                }
                NavigateBean bean = new NavigateBean(item.getSourceId(), item.getDetailUrl(), item.getTitle(), item.getShareInfo());
                pageTracker.navigate(item.getSourceType(), bean);
            }
        });
        topicRecyclerView.setAdapter(topicAdapter);

        indicatorAdapter = new NativeIndicatorAdapter(this, indicatorTitles);
        indicatorAdapter.setOnSelectListener(new OnItemPositionListener<String>() {
            @Override
            public void onItemAt(String item, int position) {
                //find target position in articles
                int targetIndex = topicAdapter.indexOfChannel(item);
                // -1 means the adapter has no section for that title, so nothing scrolls.
                if (targetIndex != -1) {
                    // Set before scrolling so the scroll listener ignores the onScrolled callback
                    // this jump triggers and does not overwrite the selection the user just made.
                    scrollingByIndicator = true;
                    // headerOffset places the section's top below the header area instead of at
                    // the very top of the list.
                    layoutManager.scrollToPositionWithOffset(targetIndex, headerOffset);
                }
            }
        });
        scrollIndicatorView.setLeftPadding(DensityUtil.dp2px(this, 7.5f));
        scrollIndicatorView.setAdapter(indicatorAdapter);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The indicator appears once the list's top has moved above headerOffset, meaning
                // the app bar has collapsed far enough for the list to sit under the header;
                // otherwise it is hidden.
                if (topicRecyclerView.getTop() < headerOffset) {
                    scrollIndicatorView.setVisibility(View.VISIBLE);
                } else {
                    scrollIndicatorView.setVisibility(View.GONE);
                }
            }
        });
        topicRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //skip the scroll started by the indicator
                if (scrollingByIndicator) {
                    scrollingByIndicator = false;
                    return;
                }

                // This is the first visible row; the adapter maps it to the index of the channel
                // title that row belongs to, or -1 when there is none.
                int lastIndex = layoutManager.findFirstVisibleItemPosition();
                int index = topicAdapter.getTitlePositionAt(lastIndex);
                if (index != -1) {
                    scrollIndicatorView.setSelectedItem(index);
                }
            }
        });
    }

    /**
     * The banner loops and auto-advances every 5000 ms with a 1200 ms slide, hides its own dots,
     * and opens a full-screen viewer on tap.
     */
    private void setupGalleryBanner() {
        galleryBanner.setAutoPlay(true)
                .setCanLoop(true)
                .setIndicatorVisibility(View.GONE)
                .setIndicatorSlideMode(0)
                .setHolderCreator(NativeBannerItemBinder::new)
                .setInterval(5000)
                .setScrollDuration(1200)
                .setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
                    @Override
                    public void onPageClick(int position) {
                        //open the gallery image viewer
                        if (galleryImages == null || position >= galleryImages.size()) {
                            return;
                        }

                        // Copied into a List<Object> because the image viewer takes a list of
                        // objects rather than strings.
                        List<Object> items = new ArrayList<>();
                        items.addAll(galleryImages);
                        new XPopup.Builder(SpecialTopicNativeActivity.this)
                                .asImageViewer(null, position, items, null, new PhotoViewImageLoader())
                                .isInfinite(true)
                                .isShowSaveButton(true)
                                .show();
                    }
                });
    }

    /**
     * Fetches the topic asynchronously. On a success code it binds the header content and, when
     * there is at least one day, builds the tabs and shows day 0, which matches the initial
     * selectedTabIndex of 0.
     */
    private void loadTopic() {
        ApiServiceFactory.getInstance().getArticleApi().getNativeTopic(isEnglish, topicId, new ResultCallback<NativeTopicBean>() {
            @Override
            public void onResult(NativeTopicBean result, Object tag) {
                dismissLoading();
                // 1001 is treated as success; any other code shows the server's message and leaves
                // the screen unfilled.
                if (result.getResponseCode() == 1001) {
                    if (result.getResponseData() != null) {
                        topicData = result.getResponseData();
                        bindTopicData(topicData);
                        // topicData is assigned before selectTopicAt runs, because that method
                        // reads topicData without a null check.
                        if (topicData.getTopicList() != null && !topicData.getTopicList().isEmpty()) {
                            buildNavigator(topicData.getTopicList());
                            selectTopicAt(0);
                        }
                    }
                } else {
                    ToastUtils.showMessage(result.getResponseMessage());
                }
            }

            @Override
            public void onError(ErrorInfo error, Object tag) {
                dismissLoading();
                ToastUtils.showMessage(error.getMessage());
            }

            @Override
            public void onComplete(Object tag) {
                showLoading();
            }
        });
    }

    /**
     * Each section is filled or hidden from the response. A null title, description or share info
     * leaves the current view untouched rather than clearing it.
     */
    private void bindTopicData(NativeTopicBean.ResponseDataBean item) {
        if (item.getTitle() != null) {
            setTitleText(item.getTitle());
        }
        //get share info
        if (item.getShareInfo() != null) {
            // The share button stays hidden unless share info is present; showShareDialog also
            // returns early when shareInfo is null.
            rightImage.setVisibility(View.VISIBLE);
            rightImage.setImageResource(R.mipmap.icon_share_new);
            shareInfo = item.getShareInfo();
        }
        //get description image
        ImageLoadUtils.loadDefaultSize(this, item.getBanner(), describeImage, R.mipmap.ic_placeholder_big_image);
        //get describe text
        if (item.getDesc() != null) {
            describeText.setText(item.getDesc());
        }
        //set up video players
        if (isValidUrl(item.getVideoUrl()) && isValidUrl(item.getVideoUrl2())) {
            videoContainer1.setVisibility(View.VISIBLE);
            videoContainer2.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getVideoName())) {
                videoTitle1.setVisibility(View.VISIBLE);
                videoTitle1.setText(item.getVideoName());
            } else {
                videoTitle1.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item.getVideoName2())) {
                videoTitle2.setVisibility(View.VISIBLE);
                videoTitle2.setText(item.getVideoName2());
            } else {
                videoTitle2.setVisibility(View.GONE);
            }
            setupVideoPlayer(videoPlayer1, item.getVideoUrl(), item.getVideoImageUrl());
            setupVideoPlayer(videoPlayer2, item.getVideoUrl2(), item.getVideoImageUrl2());
        } else if (isValidUrl(item.getVideoUrl()) || isValidUrl(item.getVideoUrl2())) {
            videoContainer1.setVisibility(View.VISIBLE);
            videoContainer2.setVisibility(View.GONE);
            videoTitle1.setVisibility(View.GONE);
            // When only the second URL is valid, first is false, so player 1 gets videoUrl2 and
            // videoImageUrl2; the first container always holds the one available video.
            boolean first = isValidUrl(item.getVideoUrl());
            setupVideoPlayer(videoPlayer1, first ? item.getVideoUrl() : item.getVideoUrl2(), first ? item.getVideoImageUrl() : item.getVideoImageUrl2());
        } else {
            videoContainer1.setVisibility(View.GONE);
            videoContainer2.setVisibility(View.GONE);
        }
        //get gallery images
        if (item.getTopicGalleryList() == null || item.getTopicGalleryList().isEmpty()) {
            galleryTitle.setVisibility(View.GONE);
            galleryContainer.setVisibility(View.GONE);
        } else {
            galleryTitle.setVisibility(View.VISIBLE);
            galleryContainer.setVisibility(View.VISIBLE);
            galleryImages = item.getTopicGalleryList();
            galleryBanner.create(galleryImages);
        }
    }

    /**
     * check the string is valid url
     *
     * @param url to check
     * @return true if is valid url
     */
    private boolean isValidUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        Pattern pattern = Pattern.compile("[a-zA-z]+://[^\\s]*");
        return pattern.matcher(url).matches();
    }

    /**
     * setup video player
     *
     * @param player to setup
     * @param url    player url
     */
    private void setupVideoPlayer(VideoView player, String url, String imageUrl) {
        // A fresh controller is built per call, so each player gets its own components: a
        // cover-image prepare view, error and completion views, a control bar without a
        // full-screen button, and gesture handling, with orientation changes turned off.
        BaseVideoController controller = new GalvinorStandardVideoController(this);
        controller.setDismissTimeout(1000);//设置1s后隐藏或显示的动画
        PrepareView prepareView = new PrepareView(this);//准备播放界面
        prepareView.setClickStart();
        ImageView thumb = prepareView.findViewById(R.id.thumb);//封面图
        // Glide loads the cover into the prepare view's thumb image, so imageUrl only affects what
        // is shown before playback.
        Glide.with(this).load(imageUrl).into(thumb);//加载封面图
        controller.addControlComponent(new IControlComponent[]{prepareView});
        controller.addControlComponent(new IControlComponent[]{new VideoErrorView(this)});
        controller.addControlComponent(new IControlComponent[]{new VideoCompleteView(this)});
        ControlView controlView = new ControlView(this);
        controlView.setFullScreenButtonVisible(false);
        controller.addControlComponent(new IControlComponent[]{controlView});
        controller.addControlComponent(new IControlComponent[]{new GestureView(this)});
        controller.setEnableOrientation(false);
        player.setVideoController(controller);
        // Only the source is set here; this method does not start playback.
        player.setUrl(url);
    }

    /**
     * build the day navigator tabs
     *
     * @param topics to index
     */
    private void buildNavigator(List<NativeTopicBean.ResponseDataBean.TopicListBean> topics) {
        // Zero or one day needs no switcher, so the row is hidden; in the one-day case the caller
        // still selects day 0.
        if (topics == null || topics.isEmpty() || topics.size() == 1) {
            navigatorContainer.setVisibility(View.GONE);
            return;
        }

        navigatorContainer.setVisibility(View.VISIBLE);
        // Clearing first stops repeated calls from stacking duplicate tabs.
        navigatorContainer.removeAllViews();
        for (int i = 0; i < topics.size(); i++) {
            String text = topics.get(i).getDayStr();
            TextView tab = new TextView(this);
            if (text != null) {
                tab.setText(text);
            }
            tab.setTextSize(14);
            // Tab 0 starts in the selected style, with white text and a blue rounded background,
            // to match selectedTabIndex's initial 0.
            tab.setTextColor(i == 0 ? Color.WHITE : getResources().getColor(R.color.text_color_666666));
            tab.setGravity(Gravity.CENTER);
            if (i == 0) {
                tab.setBackgroundResource(R.drawable.shape_rectangle_4_blue_round);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DensityUtil.dp2px(this, 29f));
            params.gravity = Gravity.CENTER_VERTICAL;
            // WRAP_CONTENT width with weight 1 lets the tabs share the row's spare width evenly.
            params.weight = 1;
            tab.setLayoutParams(params);
            final int index = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the current tab does nothing, so the same day's list is not rebuilt.
                    if (selectedTabIndex == index) {
                        return;
                    }

                    //reset all tabs
                    int count = navigatorContainer.getChildCount();
                    // Children alternate between tabs and dividers, so seq counts only TextViews
                    // to turn a child position into a tab index. With three days the children are
                    // tab0, line, tab1, line, tab2, and child 2 gets seq 1.
                    int seq = -1;
                    for (int j = 0; j < count; j++) {
                        View view = navigatorContainer.getChildAt(j);
                        if (view instanceof TextView) {
                            seq++;
                        }
                        if (!(view instanceof TextView)) {
                            continue;
                        }

                        TextView tab = (TextView) view;
                        tab.setTextColor(seq == index ? Color.WHITE : getResources().getColor(R.color.text_color_666666));
                        tab.setBackgroundResource(seq == index ? R.drawable.shape_rectangle_4_blue_round : R.color.transparent);
                    }
                    // selectedTabIndex is updated after the list is swapped. Both must change
                    // together for the early return above to stay correct.
                    selectTopicAt(index);
                    selectedTabIndex = index;
                }
            });
            navigatorContainer.addView(tab);

            // A divider goes after every tab except the last, so n tabs produce n - 1 lines.
            if (i != topics.size() - 1) {
                View line = new View(this);
                LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(DensityUtil.dp2px(this, 0.5f), DensityUtil.dp2px(this, 15f));
                lineParams.gravity = Gravity.CENTER_VERTICAL;
                line.setLayoutParams(lineParams);
                line.setBackgroundColor(getResources().getColor(R.color.text_color_CCCCCC));
                navigatorContainer.addView(line);
            }
        }
    }

    /**
     * active tab change
     *
     * @param index target to change
     */
    private void selectTopicAt(int index) {
        // Indices past the end of the day list are ignored; topicData must already be set.
        if (index >= topicData.getTopicList().size()) {
            return;
        }

        topicAdapter.setTopicList(topicData.getTopicList().get(index));
        // The list is cleared and refilled in place rather than reassigned, because it is the same
        // object passed to the indicator adapter in setupLists.
        indicatorTitles.clear();
        indicatorTitles.addAll(topicAdapter.getChannelTitles());
        // The indicator's selection is reset before notifying, since the old selected index may
        // not exist among the new day's channel titles.
        indicatorAdapter.resetSelection();
        indicatorAdapter.notifyDataSetChanged();
    }

    private void scrollGallery(boolean next) {
        int seq = galleryBanner.getCurrentItem();
        // Moves one page either way from the current item; looping is enabled on the banner in
        // setupGalleryBanner.
        galleryBanner.setCurrentItem(next ? seq + 1 : seq - 1);
    }

    /**
     * show the share dialog
     */
    private void showShareDialog() {
        if (shareInfo == null) {
            return;
        }
        // The dialog is built once from the share info at that moment and reused on later taps;
        // topicId is passed as a string stat id.
        if (shareDialog == null) {
            shareDialog = new ShareDialog2(this, shareInfo.getTitle(), shareInfo.getDescription(), shareInfo.getLink(), shareInfo.getImage());
            shareDialog.setStatIds("TopicDetail", topicId + "");
        }
        shareDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_special_topic_native_gallery_left_iv:
                scrollGallery(false);
                break;
            case R.id.activity_special_topic_native_gallery_right_iv:
                scrollGallery(true);
                break;
            // This is the base screen's right image, made visible only when share info exists.
            case R.id.activity_base_right_iv:
                showShareDialog();
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Forwards activity results to the share library so it can complete share flows started
        // from this screen.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the share library and both players when the screen is destroyed; the navigator
        // is unregistered only if a list tap created it.
        UMShareAPI.get(this).release();
        if (videoPlayer1 != null) {
            videoPlayer1.release();
        }
        if (videoPlayer2 != null) {
            videoPlayer2.release();
        }
        if (pageTracker != null) {
            pageTracker.unregister();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go to the share dialog as the EasyPermissions receiver, and only once
        // the dialog exists.
        if (shareDialog != null) {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, shareDialog);
        }
    }

    @Override
    public void onBackPressed() {
        // Each player gets the back press first and consumes it when it returns true; the activity
        // handles it only when neither does.
        if (videoPlayer1 != null && videoPlayer1.onBackPressed()) {
            return;
        }
        if (videoPlayer2 != null && videoPlayer2.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Launches with only the topic id, so the language flag defaults to false.
     */
    public static void start(Context context, int topicId) {
        Intent intent = new Intent(context, SpecialTopicNativeActivity.class);
        intent.putExtra("topicId", topicId);
        context.startActivity(intent);
    }

    /**
     * Same as start, but also passes the language flag that onCreate reads into isEnglish.
     */
    public static void startWithEnglish(Context context, int topicId, boolean isEng) {
        Intent intent = new Intent(context, SpecialTopicNativeActivity.class);
        intent.putExtra("topicId", topicId);
        intent.putExtra("isEn", isEng);
        context.startActivity(intent);
    }
}
