/*
 * Shows a topic review screen: it reads a topic id from the launching intent, requests that
 * topic's review data once, and fills a header image, an image banner, a featured video with a
 * grid of further videos, viewpoint and report lists, guest and partner grids, a banner of related
 * links, and a share button. onCreate binds and sizes the views, then builds the banners,
 * adapters, span lookups and item decorations, and only then loads, because the load callback
 * writes into the adapters made there. Each section is shown only when the response holds data for
 * it. Fields such as atlasUrls, articleId, moreList and shareInfo are filled by the load and read
 * later by click listeners. Sharing uses a dialog built on first use, and this activity forwards
 * activity and permission results to it.
 */
package com.galvinor.tvn.mainfragment.news;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.melsatia.ResultCallback;

import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import app.share.ShareDialog2;
import app.util.DensityUtil;
import app.util.ImageLoadUtils;
import app.banner.TopicReviewMoreBinder;
import app.banner.TopicReviewPicBinder;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.ReviewCooAdapter;
import com.galvinor.tvn.adapter.ReviewGuestAdapter;
import com.galvinor.tvn.adapter.ReviewVideoAdapter;
import com.galvinor.tvn.adapter.ReviewViewPointAdapter;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.TopicReviewBean;
import com.galvinor.tvn.component.ListItemDecoration;
import com.galvinor.tvn.component.ProgressImageViewerPopup;
import com.galvinor.tvn.mainfragment.find.FindListDetailsActivity;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.umeng.socialize.UMShareAPI;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;
import com.lxj.xpopup.XPopup;

/**
 * 专题详情
 */
public class SpecialTopicReviewActivity extends BaseActivity {
    public ImageView logoIv;//顶部图片
    public TextView videoTitle;//视频标题
    public BannerViewPager<String, TopicReviewPicBinder> picBanner;//图片
    public TextView picAllTv;//全部图片按钮
    public RelativeLayout videoContainer;//视频容器，整体点击进入视频详情
    public RelativeLayout picBannerContainer;//图片banner容器
    public ImageView videoThumb;//视频第一张图片
    public RecyclerView videoRecycler;
    public RecyclerView viewPointRecycler;//观点
    public RecyclerView reportRecycler;//报告
    public RecyclerView guestRecycler;//嘉宾
    public RecyclerView cooRecycler;//合作
    public BannerViewPager<TopicReviewBean.ResponseDataBean.MoreBean, TopicReviewMoreBinder> moreBanner;//更多banner
    /**
     * Set from the response in loadTopicReview and read by the more banner's page click listener,
     * which checks it for null and for range before indexing.
     */
    public List<TopicReviewBean.ResponseDataBean.MoreBean> moreList;
    public ReviewGuestAdapter guestAdapter;
    /**
     * Backing list handed to the guest adapter's constructor in setupRecyclers; the load appends
     * to it and then notifies that adapter.
     */
    public List<TopicReviewBean.ResponseDataBean.GuestBean> guests = new ArrayList<>();
    /**
     * Backing list handed to the partner adapter's constructor; it is filled and notified in the
     * same way as guests.
     */
    public List<TopicReviewBean.ResponseDataBean.PartnersBean> partners = new ArrayList<>();
    public ReviewCooAdapter cooAdapter;
    public ReviewVideoAdapter videoAdapter;
    public ReviewViewPointAdapter viewPointAdapter;
    public ReviewViewPointAdapter reportAdapter;
    public TextView guestTv, cooTv, moreTv, viewPointTv, reportTv, videoTv;//guest/coo/more/viewPoint/report/video
    /**
     * Stays -1 when the intent carries no "topicId" extra, and in that case no request is made.
     */
    public int topicId;//专题id
    public int articleId;//视频对应的资讯id，点击视频时传递id给详情
    public ArrayList<String> atlasUrls = new ArrayList<>();//传递给图片详情的图片列表
    /**
     * Null until a response carries share info; showShareDialog returns early while it is null.
     */
    public TopicReviewBean.ResponseDataBean.ShareInfoBean shareInfo;
    /**
     * Built on the first share tap and reused afterwards, so it keeps the share texts from that
     * first tap.
     */
    public ShareDialog2 shareDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initView must run before setupRecyclers, which configures the banners it looks up, and
        // setupRecyclers must run before the load, whose callback calls methods on the adapters it
        // creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_topic_review);
        initView();
        setupRecyclers();
        // The key matches the one written by startTopicReview; -1 is the fallback when the extra
        // is absent.
        topicId = getIntent().getIntExtra("topicId", -1);
        if (topicId != -1) {
            loadTopicReview();
        }
    }

    private void initView() {
        logoIv = findViewById(R.id.activity_review_logo_iv);
        videoTitle = findViewById(R.id.activity_review_video_title_tv);
        picBanner = findViewById(R.id.activity_review_pic_banner);
        picAllTv = findViewById(R.id.activity_review_pic_all_tv);
        videoContainer = findViewById(R.id.activity_review_video_container_rl);
        picBannerContainer = findViewById(R.id.activity_review_pic_banner_container_rl);
        videoThumb = findViewById(R.id.activity_review_video_thumb_iv);
        videoRecycler = findViewById(R.id.activity_review_video_recyclerview);
        viewPointRecycler = findViewById(R.id.activity_review_viewPoint_recyclerview);
        reportRecycler = findViewById(R.id.activity_review_report_recyclerview);
        guestRecycler = findViewById(R.id.activity_review_guest_recyclerview);
        cooRecycler = findViewById(R.id.activity_review_coo_recyclerview);
        moreBanner = findViewById(R.id.activity_review_more_banner);
        guestTv = findViewById(R.id.activity_review_guest_tv);
        cooTv = findViewById(R.id.activity_review_coo_tv);
        moreTv = findViewById(R.id.activity_review_more_tv);
        viewPointTv = findViewById(R.id.activity_review_viewPoint_tv);
        reportTv = findViewById(R.id.activity_review_report_tv);
        videoTv = findViewById(R.id.activity_review_video_tv);
        // Heights are set in code from the screen width so each area keeps a fixed aspect ratio.
        // For a 1080 px wide screen the header becomes 1080 * 110 / 375 = 316 px after integer
        // division.
        ViewGroup.LayoutParams layoutParams = logoIv.getLayoutParams();
        layoutParams.height = DensityUtil.getScreenWidth(this) * 110 / 375;
        logoIv.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams picBannerParams = picBannerContainer.getLayoutParams();
        // The 40 dp taken off is the content width left inside the margins. At density 3 it is 120
        // px, so a 1080 px screen gives (1080 - 120) * 2 / 3 = 640 px.
        picBannerParams.height = (DensityUtil.getScreenWidth(this) - DensityUtil.dp2px(this, 40f)) * 2 / 3;
        picBannerContainer.setLayoutParams(picBannerParams);
        ViewGroup.LayoutParams videoParams = videoContainer.getLayoutParams();
        // A 335:188 ratio of the content width, so 960 * 188 / 335 = 538 px on the same screen;
        // the more banner below uses the same height.
        videoParams.height = (DensityUtil.getScreenWidth(this) - DensityUtil.dp2px(this, 40f)) * 188 / 335;
        videoContainer.setLayoutParams(videoParams);
        ViewGroup.LayoutParams moreBannerParams = moreBanner.getLayoutParams();
        moreBannerParams.height = (DensityUtil.getScreenWidth(this) - DensityUtil.dp2px(this, 40f)) * 188 / 335;
        moreBanner.setLayoutParams(moreBannerParams);
        picAllTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full gallery with every atlas URL, not only the first eight that the
                // banner shows.
                NewsPictureActivity.start(SpecialTopicReviewActivity.this, atlasUrls, "topicReview");
            }
        });
        videoContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads articleId when tapped, so it passes the id of the first video once loaded,
                // and 0 before then.
                NewsDetailActivity.start(SpecialTopicReviewActivity.this, articleId, false);
            }
        });
        //「分享」按钮监听
        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });
    }


    private void loadTopicReview() {
        // Only onResult does anything; onError and onComplete leave the screen as laid out.
        ApiServiceFactory.getInstance().getActivityApi().getActivityReview(topicId, new net.melsatia.ResultCallback<TopicReviewBean>() {
            @Override
            public void onResult(TopicReviewBean topicReviewBean, Object mTag) {
                // Sections are filled only when the response code equals 1001 and response data is
                // present; otherwise every view keeps its layout state.
                if (topicReviewBean.getResponseCode() == 1001 && topicReviewBean.getResponseData() != null) {
                    //顶部图片和标题
                    if (topicReviewBean.getResponseData().getTitle() != null) {
                        setTitleText(topicReviewBean.getResponseData().getTitle());
                    }
                    ImageLoadUtils.loadDefaultSize(SpecialTopicReviewActivity.this, topicReviewBean.getResponseData().getBanner(), logoIv,
                            R.color.text_color_f5f6f7);
                    //图片
                    if (topicReviewBean.getResponseData().getAtlas() != null && !topicReviewBean.getResponseData().getAtlas().isEmpty()) {
                        picBannerContainer.setVisibility(View.VISIBLE);
                        // The banner gets at most the first eight URLs. With 12 atlas images,
                        // indices 0 to 7 are added, the loop breaks at 8, and the "all" button
                        // shows because 12 > 8.
                        List<String> urls = new ArrayList<>();
                        for (int i = 0; i < topicReviewBean.getResponseData().getAtlas().size(); i++) {
                            if (i < 8) {//最多8张图片
                                urls.add(topicReviewBean.getResponseData().getAtlas().get(i));
                            } else {
                                break;
                            }
                        }
                        picAllTv.setVisibility(topicReviewBean.getResponseData().getAtlas().size() > 8 ? View.VISIBLE : View.GONE);
                        picBanner.create(urls);
                        atlasUrls.clear();
                        // atlasUrls holds the complete list. Both the "all" button and the banner
                        // page click read it, and a banner position maps to the same index because
                        // the banner shows a prefix of this list.
                        atlasUrls.addAll(topicReviewBean.getResponseData().getAtlas());
                    } else {
                        picBannerContainer.setVisibility(View.GONE);
                    }
                    //视频：第一个视频显示图片和标题，点击进入视频详情
                    if (topicReviewBean.getResponseData().getVideos() != null && !topicReviewBean.getResponseData().getVideos().isEmpty()) {
                        videoTv.setVisibility(View.VISIBLE);
                        videoContainer.setVisibility(View.VISIBLE);
                        videoRecycler.setVisibility(View.VISIBLE);
                        // The first video fills the large tappable container, and its article id
                        // is kept for the container's click listener.
                        TopicReviewBean.ResponseDataBean.VideosBean videosBean = topicReviewBean.getResponseData().getVideos().get(0);
                        videoTitle.setText(videosBean.getTitle() == null ? "" : videosBean.getTitle());
                        ImageLoadUtils.loadBannerRounded(SpecialTopicReviewActivity.this, videosBean.getVideoLogo(), videoThumb, 8);
                        articleId = videosBean.getArticleId();
                        // Only videos from index 1 onward go to the grid adapter. With a single
                        // video the recycler is made visible but the adapter is given no list
                        // here.
                        if (topicReviewBean.getResponseData().getVideos().size() > 1) {//多个视频时，其他视频在列表中显示
                            videoAdapter.setVideos(topicReviewBean.getResponseData().getVideos().subList(1, topicReviewBean.getResponseData().getVideos().size()));
                        }
                    } else {
                        videoTv.setVisibility(View.GONE);
                        videoContainer.setVisibility(View.GONE);
                        videoRecycler.setVisibility(View.GONE);
                    }
                    //观点；
                    if (topicReviewBean.getResponseData().getPoints() != null && !topicReviewBean.getResponseData().getPoints().isEmpty()) {
                        viewPointTv.setVisibility(View.VISIBLE);
                        viewPointRecycler.setVisibility(View.VISIBLE);
                        // Viewpoints and reports use two instances of the same adapter type, each
                        // with its own list.
                        viewPointAdapter.setPoints((topicReviewBean.getResponseData().getPoints()));
                    } else {
                        viewPointTv.setVisibility(View.GONE);
                        viewPointRecycler.setVisibility(View.GONE);
                    }
                    //报告
                    if (topicReviewBean.getResponseData().getReports() != null && !topicReviewBean.getResponseData().getReports().isEmpty()) {
                        reportTv.setVisibility(View.VISIBLE);
                        reportRecycler.setVisibility(View.VISIBLE);
                        reportAdapter.setPoints(topicReviewBean.getResponseData().getReports());
                    } else {
                        reportTv.setVisibility(View.GONE);
                        reportRecycler.setVisibility(View.GONE);
                    }
                    //嘉宾
                    if (topicReviewBean.getResponseData().getGuest() != null && !topicReviewBean.getResponseData().getGuest().isEmpty()) {
                        guestTv.setVisibility(View.VISIBLE);
                        guestRecycler.setVisibility(View.VISIBLE);
                        // Appended rather than replaced; onCreate starts the load only once, so
                        // the list starts from the empty list created with the field.
                        guests.addAll(topicReviewBean.getResponseData().getGuest());
                        guestAdapter.notifyDataSetChanged();
                    } else {
                        guestTv.setVisibility(View.GONE);
                        guestRecycler.setVisibility(View.GONE);
                    }
                    //合作
                    if (topicReviewBean.getResponseData().getPartners() != null && !topicReviewBean.getResponseData().getPartners().isEmpty()) {
                        cooTv.setVisibility(View.VISIBLE);
                        cooRecycler.setVisibility(View.VISIBLE);
                        partners.addAll(topicReviewBean.getResponseData().getPartners());
                        cooAdapter.notifyDataSetChanged();
                    } else {
                        cooTv.setVisibility(View.GONE);
                        cooRecycler.setVisibility(View.GONE);
                    }
                    //更多
                    moreList = topicReviewBean.getResponseData().getMore();
                    if (moreList != null && !moreList.isEmpty()) {
                        moreTv.setVisibility(View.VISIBLE);
                        moreBanner.setVisibility(View.VISIBLE);
                        moreBanner.create(moreList);
                    } else {
                        moreTv.setVisibility(View.GONE);
                        moreBanner.setVisibility(View.GONE);
                    }
                    //分享
                    if (topicReviewBean.getResponseData().getShareInfo() != null) {
                        // Shown only in this case; when share info is absent the button keeps
                        // whatever visibility the base layout gives it.
                        rightImage.setVisibility(View.VISIBLE);
                        rightImage.setImageResource(R.mipmap.icon_share_new);
                        shareInfo = topicReviewBean.getResponseData().getShareInfo();
                    }
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object mTag) {

            }

            @Override
            public void onComplete(Object mTag) {

            }
        });
    }

    /**
     * Returns the side margin that centres one item of a third-of-screen width minus 20 dp. For
     * 1080 px at density 3 the item is 360 - 60 = 300 px and each side gets (1080 - 300) / 2 = 390
     * px.
     */
    private int gridSpacing() {
        int spaceHorizontal;
        int itemWidth = DensityUtil.getScreenWidth(this) / 3 - DensityUtil.dp2px(this, 20);
        spaceHorizontal = (DensityUtil.getScreenWidth(this) - itemWidth) / 2;
        return spaceHorizontal;
    }

    /**
     * Sets up both banners and all five recyclers. The span lookups and decorations read the
     * adapters live, so they follow whatever data the load puts in later.
     */
    private void setupRecyclers() {
        picBanner.setAutoPlay(true)
                .setCanLoop(true)
                .setIndicatorSlideMode(0)
                .setHolderCreator(TopicReviewPicBinder::new)
                .setInterval(5000)
                .setScrollDuration(1200)
                .setIndicatorStyle(4)
                .setIndicatorSliderColor(Color.parseColor("#4DFFFFFF"), Color.parseColor("#FFFFFF"))
                .setIndicatorSliderWidth(DensityUtil.dp2px(this, 7), DensityUtil.dp2px(this, 10))
                .setIndicatorHeight(DensityUtil.dp2px(this, 2))
                .setIndicatorSliderGap(DensityUtil.dp2px(this, 3))
                .setIndicatorMargin(0, 0, 0, DensityUtil.dp2px(this, 9))
                .setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
                    @Override
                    public void onPageClick(int position) {
                        // The viewer gets a List<Object> copy of every atlas URL and opens at the
                        // tapped position. A null source view means no view is passed to
                        // setSrcView.
                        List<Object> uRls = new ArrayList<>();
                        uRls.addAll(atlasUrls);
                        ImageViewerPopupView imageViewerPopupView = new ProgressImageViewerPopup(SpecialTopicReviewActivity.this);
                        imageViewerPopupView.setImageUrls(uRls);
                        imageViewerPopupView.setSrcView(null, position);
                        imageViewerPopupView.setXPopupImageLoader(new ProgressImageViewerPopup.ProgressImageLoader());
                        new XPopup.Builder(SpecialTopicReviewActivity.this).asCustom(imageViewerPopupView).show();
                    }
                });
        moreBanner.setAutoPlay(true)
                .setCanLoop(true)
                .setIndicatorSlideMode(0)
                .setHolderCreator(TopicReviewMoreBinder::new)
                .setInterval(5000)
                .setScrollDuration(1200)
                .setIndicatorStyle(4)
                .setIndicatorSliderColor(Color.parseColor("#4DFFFFFF"), Color.parseColor("#FFFFFF"))
                .setIndicatorSliderWidth(DensityUtil.dp2px(this, 7), DensityUtil.dp2px(this, 10))
                .setIndicatorHeight(DensityUtil.dp2px(this, 2))
                .setIndicatorSliderGap(DensityUtil.dp2px(this, 3))
                .setIndicatorMargin(0, 0, 0, DensityUtil.dp2px(this, 9))
                .setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
                    @Override
                    public void onPageClick(int position) {
                        // The bounds check guards against a tap before moreList is set or against
                        // a position beyond the list; the link is passed under the "URL" key.
                        if (moreList != null && position < moreList.size()) {
                            Intent intent = new Intent();
                            intent.setClass(SpecialTopicReviewActivity.this, FindListDetailsActivity.class);
                            intent.putExtra("URL", moreList.get(position).getLink());
                            SpecialTopicReviewActivity.this.startActivity(intent);
                        }
                    }
                });
        // Two-column grid in which items of view type 1 take both spans and all other items take
        // one.
        final GridLayoutManager gMgr = new GridLayoutManager(this, 2);
        videoRecycler.setLayoutManager(gMgr);
        videoAdapter = new ReviewVideoAdapter(this);
        videoRecycler.setAdapter(videoAdapter);
        gMgr.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (videoAdapter.getItemViewType(position)) {
                    case 1:
                        return 2;
                    default:
                        return 1;
                }
            }
        });
        videoRecycler.addItemDecoration(new ListItemDecoration() {
            private boolean isFullWidthItem(int position) {
                return videoAdapter.getItemViewType(position) == 1;
            }

            @Override
            public int getLeftOffset(int position) {
                // Full-width items get no side or top offsets. Half-width items get 20 dp on the
                // outer edge and 10 dp toward the middle, chosen by whether the raw adapter
                // position is even or odd.
                if (isFullWidthItem(position)) {
                    return 0;
                }
                // 左边距
                return position % 2 == 0 ? DensityUtil.dp2px(SpecialTopicReviewActivity.this, 20) : DensityUtil.dp2px(SpecialTopicReviewActivity.this, 10);
            }

            @Override
            public int getRightOffset(int position) {
                if (isFullWidthItem(position)) {
                    return 0;
                }
                // 右边距
                return position % 2 == 0 ? DensityUtil.dp2px(SpecialTopicReviewActivity.this, 10) : DensityUtil.dp2px(SpecialTopicReviewActivity.this, 20);
            }

            @Override
            public int getTopOffset(int position) {
                if (isFullWidthItem(position)) {
                    return 0;
                }
                // 第一行之后的顶部间距
                return position >= 2 ? DensityUtil.dp2px(SpecialTopicReviewActivity.this, 15) : 0;
            }

            @Override
            public int getBottomOffset(int position) {
                return 0;
            }
        });
        //观点
        viewPointRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        viewPointAdapter = new ReviewViewPointAdapter(this);
        viewPointRecycler.setAdapter(viewPointAdapter);
        //报告
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        reportRecycler.setLayoutManager(manager);
        reportAdapter = new ReviewViewPointAdapter(this);
        reportRecycler.setAdapter(reportAdapter);
        //嘉宾
        final GridLayoutManager gridManager = new GridLayoutManager(this, 2);
        guestRecycler.setLayoutManager(gridManager);
        guestAdapter = new ReviewGuestAdapter(this, guests);
        guestRecycler.setAdapter(guestAdapter);
        gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                //单个item占据一行
                return guestAdapter.isLastSingleItem(position) ? 2 : 1;
            }
        });
        guestRecycler.addItemDecoration(new ListItemDecoration() {

            @Override
            public int getLeftOffset(int position) {
                //单个item占据一行，左右边距20
                if (guestAdapter.isLastSingleItem(position)) {
                    // A single item gets 20 dp on both sides. Paired items get 20 dp outside and
                    // 7.5 dp inside, so two neighbours sit 15 dp apart.
                    return DensityUtil.dp2px(SpecialTopicReviewActivity.this, 20);
                }
                //双个item，第一个左边距20，右边距7.5；第二个左边距7.5，右边距20
                return position % 2 == 0 ? DensityUtil.dp2px(SpecialTopicReviewActivity.this, 20) : DensityUtil.dp2px(SpecialTopicReviewActivity.this, 7.5f);
            }

            @Override
            public int getRightOffset(int position) {
                //单个item占据一行，左右边距20
                if (guestAdapter.isLastSingleItem(position)) {
                    return DensityUtil.dp2px(SpecialTopicReviewActivity.this, 20);
                }
                //双个item，第一个左边距20，右边距7.5；第二个左边距7.5，右边距20
                return position % 2 == 0 ? DensityUtil.dp2px(SpecialTopicReviewActivity.this, 7.5f) : DensityUtil.dp2px(SpecialTopicReviewActivity.this, 20);
            }

            @Override
            public int getTopOffset(int position) {
                //顶部间距15
                return DensityUtil.dp2px(SpecialTopicReviewActivity.this, 15);
            }

            @Override
            public int getBottomOffset(int position) {
                return 0;
            }
        });
        //合作
        final GridLayoutManager cooGridManager = new GridLayoutManager(this, 6);
        cooRecycler.setLayoutManager(cooGridManager);
        cooAdapter = new ReviewCooAdapter(this, partners);
        cooRecycler.setAdapter(cooAdapter);
        cooGridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (cooAdapter.getSpanSize(position)) {
                    case 1:
                        return 6;
                    case 2:
                        return 3;
                    default:
                        return 2;
                }
            }
        });
        cooRecycler.addItemDecoration(new ListItemDecoration() {

            @Override
            public int getLeftOffset(int position) {
                switch (cooAdapter.getSpanSize(position)) {
                    //单个item占满一行6份，左右留白使其居中
                    case 1:
                        // A lone item is squeezed by gridSpacing on both sides, so it keeps the
                        // width of a three-per-row item and sits centred.
                        return gridSpacing();
                    //两个item各占3份，向中间靠拢
                    case 2:
                        return computeItemGap(position, true);
                    //三个item各占2份，第1列左边距20，第2列左右边距10，第3列右边距20
                    default:
                        // Three per row: position % 3 of 0 gets 20 dp on the left, 1 gets 10 dp
                        // and 2 gets 0; the right side mirrors this, so the row is 20, 10/10, 20
                        // from edge to edge.
                        return position % 3 == 0 ? DensityUtil.dp2px(SpecialTopicReviewActivity.this, 20) : (position % 3 == 1 ? DensityUtil.dp2px(SpecialTopicReviewActivity.this, 10) : 0);
                }
            }

            @Override
            public int getRightOffset(int position) {
                switch (cooAdapter.getSpanSize(position)) {
                    //单个item占满一行6份，左右留白使其居中
                    case 1:
                        return gridSpacing();
                    //两个item各占3份，向中间靠拢
                    case 2:
                        return computeItemGap(position, false);
                    //三个item各占2份，第1列左边距20，第2列左右边距10，第3列右边距20
                    default:
                        return position % 3 == 1 ? DensityUtil.dp2px(SpecialTopicReviewActivity.this, 10) : (position % 3 == 2 ? DensityUtil.dp2px(SpecialTopicReviewActivity.this, 20) : 0);
                }
            }

            @Override
            public int getTopOffset(int position) {
                // The first three positions get 15 dp above them and every later item gets 10 dp.
                return position < 3 ? DensityUtil.dp2px(SpecialTopicReviewActivity.this, 15) : DensityUtil.dp2px(SpecialTopicReviewActivity.this, 10);
            }

            @Override
            public int getBottomOffset(int position) {
                return 0;
            }
        });
    }

    /**
     * 显示分享弹窗
     */
    private void showShareDialog() {
        // The share button can be tapped before the load finishes or when the topic has no share
        // info; nothing happens in either case.
        if (null == shareInfo) {
            return;
        }
        if (null == shareDialog) {
            shareDialog = new ShareDialog2(this, shareInfo.getShareTitle(), shareInfo.getShareDescription(), shareInfo.getShareLink(), shareInfo.getShareImage());
            // Tags the dialog with the "TopicDetail" label and the topic id as a string, for
            // example "42".
            shareDialog.setStatIds("TopicDetail", topicId + "");
        }
        shareDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the UMeng share SDK so share flows started from the dialog can
        // finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (null != shareDialog) {
            // Permission results are sent to the share dialog as the EasyPermissions receiver, but
            // only once it exists.
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, shareDialog);
        }
    }

    public static void startTopicReview(Context context, int topicId) {
        Intent intent = new Intent(context, SpecialTopicReviewActivity.class);
        // Writes the same "topicId" key that onCreate reads; a caller passing -1 gets a screen
        // that never loads.
        intent.putExtra("topicId", topicId);
        context.startActivity(intent);
    }
    
    /**
     * 获取合作列表每项的左右间距
     *
     * @param position 角标，取余判断位置
     * @param isLeft   判断左右间距：true为左，false为右
     */
    private int computeItemGap(int position, boolean isLeft) {
        // Centres each of a two-item row's items inside its half of the screen, with 5 dp between
        // each item and the middle. The item width matches gridSpacing's, for example 300 px on a
        // 1080 px screen at density 3.
        int itemWidth = DensityUtil.getScreenWidth(this) / 3 - DensityUtil.dp2px(this, 20);
        // A position % 3 of 0 is treated as the left item. Its left gap is 540 - 300 - 15 = 225 px
        // and its right gap is 15 px, which adds up to the 540 px half. Any other position is
        // handled as the right item, with the two gaps swapped.
        if (position % 3 == 0) {
            return isLeft ? (DensityUtil.getScreenWidth(this) / 2 - itemWidth) - DensityUtil.dp2px(this, 5) : DensityUtil.dp2px(this, 5);
        } else {
            return isLeft ? DensityUtil.dp2px(this, 5) : (DensityUtil.getScreenWidth(this) / 2 - itemWidth) - DensityUtil.dp2px(this, 5);
        }
    }
}
