/*
 * Turns a feed of article beans into nine kinds of list rows: ads, inline-video articles,
 * one-picture and multi-picture articles, and five self-loading panels (hot-topic banner,
 * recommended authors, recommended products, an encyclopedia strip and hot tags). getItemViewType
 * maps each bean's type code and media fields to a row kind, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills the article rows and installs a row click that ends
 * in handleItemClick. handleItemClick routes ads by source type and articles by type to detail
 * screens, and it stores a per-article read flag in SpCache that the next bind reads back to dim
 * the title. The panel holders call the article API themselves and keep their own lists; products
 * and encyclopedia load only while their pending flags are set, and the host re-arms those flags
 * through the two setters at the end. Display flags and listeners are plain fields that are read
 * at bind time, so the host sets them before rows are bound.
 */
package com.galvinor.tvn.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Outline;
import android.os.Parcelable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dueeeke.videoplayer.player.VideoView;
import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.ArticleListBean;
import com.galvinor.tvn.bean.CyclopediaBean;
import com.galvinor.tvn.bean.HotArticleTagBean;
import com.galvinor.tvn.bean.HotTopicBean;
import com.galvinor.tvn.bean.RecommendAuthorBean;
import com.galvinor.tvn.bean.RecommendProductBean;
import com.galvinor.tvn.component.EndlessRecyclerOnScrollListener;
import com.galvinor.tvn.component.ListItemDecoration;
import com.galvinor.tvn.component.videoUi.PrepareView;
import com.galvinor.tvn.mainfragment.database.enterprise.AllEnterpriseRankActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.EnterpriseRankDetailActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.SelectEnterpriseFinishActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.VoteDetailActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.indexHome.EnterpriseIndexActivity;
import com.galvinor.tvn.mainfragment.database.purchase.PublishPurchaseNeedsActivity;
import com.galvinor.tvn.mainfragment.news.AdActivity;
import com.galvinor.tvn.mainfragment.news.AllNewsTagActivity;
import com.galvinor.tvn.mainfragment.news.AutoNewsDetailActivity;
import com.galvinor.tvn.mainfragment.news.NewsDetailActivity;
import com.galvinor.tvn.mainfragment.news.ProductionSalesActivity;
import com.galvinor.tvn.mainfragment.news.ReportDetailActivity;
import com.galvinor.tvn.mainfragment.news.SpecialTopicActivity;
import com.galvinor.tvn.mainfragment.news.SpecialTopicNativeActivity;
import com.galvinor.tvn.mainfragment.news.SpecialTopicReviewActivity;
import com.galvinor.tvn.mainfragment.news.newsPlay.NewsPlayActivity;
import com.galvinor.tvn.mainfragment.news.newsTag.TagNewsActivity;
import com.galvinor.tvn.mainfragment.store.YZStoreActivity;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.analytics.Analytics;
import app.net.ApiServiceFactory;
import app.callback2.OnPanelListener;
import app.util.DensityUtil;
import app.util.ImageLoadUtils;
import app.util.SpCache;
import app.util.StringUtils;
import app.util.TextEllipsizer;
import app.util.TimeFormatter;
import app.util.ToastUtils;
import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

/**
 * Holds the feed list by reference and rebuilds every row from it on each bind. The only state
 * kept across binds is the two pending-load flags and whatever the panel holders cache themselves.
 */
public class ChannelPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Returned for positions outside the list. onCreateViewHolder has no branch for it, so it
     * never becomes a real row.
     */
    public static final int VIEW_TYPE_INVALID = -1000;
    /**
     * These ids are produced by getItemViewType and handed back to onCreateViewHolder. They are
     * not the bean's own type codes: an ad is bean type 3 but view type 0, and a hot-topic panel
     * is bean type 9 but view type 4.
     */
    public static final int VIEW_TYPE_AD = 0;
    public static final int VIEW_TYPE_VIDEO = 1;
    public static final int VIEW_TYPE_ONE_PIC = 2;
    public static final int VIEW_TYPE_MORE_PIC = 3;
    public static final int VIEW_TYPE_HOT_TOPIC = 4;
    public static final int VIEW_TYPE_RECOMMEND_AUTHOR = 5;
    public static final int VIEW_TYPE_PRODUCTION = 6;
    public static final int VIEW_TYPE_CYCLOPEDIA = 7;
    public static final int VIEW_TYPE_HOT_TAG = 8;
    /**
     * Used for resources, SpCache lookups and starting activities. Layout inflation uses the
     * parent's context instead.
     */
    public Context context;
    /**
     * Assigned straight from the constructor argument, so the host's later changes to this list
     * are what the adapter shows. Those changes must be followed by a notify call, because click
     * listeners capture positions at bind time.
     */
    public List<ArticleListBean.ResponseDataBean.ListBean> items;
    /**
     * When set, a tap on a video thumbnail only reports the position, and starting playback is
     * left to the listener. When null, the adapter starts the VideoView it finds in the row's
     * container.
     */
    public OnItemPlayListener videoListener;
    /**
     * When true, pinned items (bean type 2) show the pin label and hide their issue time. When
     * false, the pin label is always hidden.
     */
    public boolean showTypeLabel = false;
    /**
     * Read on each bind, like showPlatform below it. Changing either one only affects rows bound
     * afterwards.
     */
    public boolean showAuthor = true;
    public boolean showPlatform = false;
    /**
     * Optional host callback. Every use checks it for null first, and the adapter uses it for page
     * changes, scroll-to, open and close requests, and product size reports.
     */
    public OnPanelListener actionListener;
    /**
     * Passed to the hot-topic holder only when that holder is created. A null or empty list makes
     * the holder fetch topics itself.
     */
    public List<HotTopicBean.ResponseDataBean.ListBean> hotTopics;
    /**
     * Line cap used by the tag-title truncation loop in bindTitleWithTags.
     */
    public final int maxTitleLines = 3;
    /**
     * Appended to a shortened title by buildTagSpan whenever its hasEllipsis argument is true.
     */
    public final String ellipsis = new String(new char[]{8230});
    /**
     * One-shot flag that the first product-panel bind consumes. Scrolling the panel away and back
     * does not refetch; setProductLoadPending re-arms it.
     */
    public boolean productLoadPending = true;
    /**
     * Same one-shot rule as productLoadPending, but for the encyclopedia panel, which
     * setCyclopediaLoadPending re-arms.
     */
    public boolean cyclopediaLoadPending = true;

    /**
     * Stores both arguments as given, without copying the list. A null list gives zero rows
     * through getItemCount, but the other methods read items without a null check and so expect a
     * list once rows exist.
     */
    public ChannelPageAdapter(Context context, List<ArticleListBean.ResponseDataBean.ListBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * The checks run in a fixed order, and the first match wins. Explicit bean type codes come
     * first, so a type-9 bean that also carries a video path is still a hot-topic panel; then a
     * video path; then the picture count. For example, a type-1 bean with no video and 2 file
     * names becomes ONE_PIC, one with 3 or more becomes MORE_PIC, and one with no names also
     * becomes MORE_PIC, whose bind then hides the picture strip.
     */
    @Override
    public int getItemViewType(int position) {
        // The bounds check matters because onBindViewHolder and handleItemClick also call this
        // method with positions captured earlier.
        if (position >= items.size() || position < 0) {
            return VIEW_TYPE_INVALID;    // 位置越界，返回无效类型
        }
        if (items.get(position).getType() == 3) {  // 类型为广告
            return VIEW_TYPE_AD;
        } else if (items.get(position).getType() == 9) {    // 热门话题
            return VIEW_TYPE_HOT_TOPIC;
        } else if (items.get(position).getType() == 10) {    // 推荐作者
            return VIEW_TYPE_RECOMMEND_AUTHOR;
        } else if (items.get(position).getType() == 11) {    // 推荐产品
            return VIEW_TYPE_PRODUCTION;
        } else if (items.get(position).getType() == 12) {    // 百科榜单
            return VIEW_TYPE_CYCLOPEDIA;
        } else if (items.get(position).getType() == 13) {    // 热门标签
            return VIEW_TYPE_HOT_TAG;
        } else if (!TextUtils.isEmpty(items.get(position).getVideoFilePath())) {    // 视频
            return VIEW_TYPE_VIDEO;
        } else if (items.get(position).getFileNames() != null && !items.get(position).getFileNames().isEmpty() && items.get(position).getFileNames().size() < 3) {  // VIEW_TYPE_ONE_PIC 适用于fileNames里有1或2张图片的情况
            return VIEW_TYPE_ONE_PIC;
        } else {    // VIEW_TYPE_MORE_PIC 适用于fileNames里有3张及以上图片，或没有图片的情况
            return VIEW_TYPE_MORE_PIC;
        }
    }

    /**
     * The position is final because the click listeners below capture it. Each listener keeps
     * using the index from this bind until the row is bound again. The article and ad branches
     * fill their views fully. Product and encyclopedia rows only trigger their one-shot loads and
     * then fall through to the row click. The hot-tag branch returns before that row click is
     * installed.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        int itemViewType = getItemViewType(position);
        // Ads skip the lookup and are never dimmed. For other rows the key is the article id as a
        // string, which is the same key handleItemClick writes with an expiry.
        boolean isRead = (itemViewType != VIEW_TYPE_AD) && SpCache.getInstance(context).getBoolean(String.valueOf(items.get(position).getArticleId()), false);
        if (itemViewType == VIEW_TYPE_AD) {
            AdViewHolder adHolder = (AdViewHolder) holder;
            // The title has sup tags stripped before display, as every title in this adapter does.
            adHolder.titleView.setText(StringUtils.stripSupTags(items.get(position).getTitle()));
            adHolder.tagView.setVisibility(items.get(position).getIsShowType() == 1 ? View.VISIBLE : View.GONE);
            adHolder.tagView.setText(items.get(position).getTypeName() != null ? items.get(position).getTypeName() : "");
            // The first file name becomes the cover image, loaded with corners rounded to 4dp.
            if (items.get(position).getFileNames() != null && !items.get(position).getFileNames().isEmpty()) {
                ImageLoadUtils.loadRounded(context, items.get(position).getFileNames().get(0), adHolder.imageView, DensityUtil.dp2px(context, 4));
            }
            // The duration label is only managed for ads with source type 8 or a video path.
            // Within that case it shows only when the duration is above zero.
            if (items.get(position).getSourceType() == 8 || !TextUtils.isEmpty(items.get(position).getVideoFilePath())) {    // 如果广告类型为视频
                if (items.get(position).getVideoDuration() > 0) {
                    adHolder.totalTimeView.setVisibility(View.VISIBLE);
                    adHolder.totalTimeView.setText(TimeFormatter.formatDuration(items.get(position).getVideoDuration()));
                } else {
                    adHolder.totalTimeView.setVisibility(View.GONE);
                }
            }
        } else if (itemViewType == VIEW_TYPE_VIDEO) {
            VideoViewHolder videoHolder = (VideoViewHolder) holder;
            // The holder sets itself as its itemView's tag, so code that reaches the holder
            // through that tag can read which row it currently shows.
            videoHolder.position = position;
            // A recycled holder can still contain a player from the row it showed before.
            // Releasing that player first keeps the old video from continuing under the new row's
            // content.
            if (videoHolder.container.getChildCount() > 0 && videoHolder.container.getChildAt(0) != null && videoHolder.container.getChildAt(0) instanceof VideoView) {
                ((VideoView) videoHolder.container.getChildAt(0)).release();
            }

            String title = StringUtils.stripSupTags(items.get(position).getTitle());
            // Read rows get the low-contrast title colour; unread rows get the normal black.
            videoHolder.titleView.setTextColor(context.getResources().getColor(isRead ? R.color.text_color_black_low : R.color.text_color_black));
            // The lock check looks at the raw title, but the stripped title is what gets drawn.
            // TextEllipsizer is given a 3-line limit and the pay icon so the icon stays visible
            // after the ellipsis.
            if (items.get(position).getIsHasLock() != 0 && !TextUtils.isEmpty(items.get(position).getTitle())) {   // 如果有付费标识，拼接图片
                TextEllipsizer.showEllipsizedText(context, videoHolder.titleView, title, 3, R.mipmap.ic_pay);
            } else {
                videoHolder.titleView.setText(title);
            }
            // Despite its name, this flag only decides whether the issue time is shown. It turns
            // false only when showTypeLabel is on and the bean is pinned (type 2).
            boolean canShowAudio = true;
            if (showTypeLabel) {
                videoHolder.fixTopView.setVisibility(items.get(position).getType() == 2 ? View.VISIBLE : View.GONE);
                canShowAudio = items.get(position).getType() != 2;      // 置顶时不显示时间
            } else {
                videoHolder.fixTopView.setVisibility(View.GONE);
            }
            // The platform label needs both the showPlatform flag and a non-empty platform value.
            if (showPlatform && !TextUtils.isEmpty(items.get(position).getPlatformChoice())) {
                videoHolder.platformView.setVisibility(View.VISIBLE);
                videoHolder.platformView.setText(items.get(position).getPlatformChoice());
            } else {
                videoHolder.platformView.setVisibility(View.GONE);
            }
            if (showAuthor && !TextUtils.isEmpty(items.get(position).getAuthor())) {
                videoHolder.authorView.setVisibility(View.VISIBLE);
                String authorInfo = items.get(position).getAuthor();
                // Commas in the author string become spaces, so "A,B" is shown as "A B". The regex
                // here is a single literal comma.
                if (authorInfo.contains(",")) {
                    authorInfo = authorInfo.replaceAll(",", " ");
                }
                videoHolder.authorView.setText(authorInfo);
            } else {
                videoHolder.authorView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(items.get(position).getIssueTimeStr()) && canShowAudio) {
                videoHolder.timeView.setVisibility(View.VISIBLE);
                videoHolder.timeView.setText(TimeFormatter.formatRelativeTime(items.get(position).getIssueTimeStr()));
            } else {
                videoHolder.timeView.setVisibility(View.GONE);
            }
            // A zero count hides the label. Any other count is shown with the 赞 suffix, so 12
            // becomes "12赞".
            if (items.get(position).getThumbsCount() == 0) {
                videoHolder.approvalView.setVisibility(View.GONE);
            } else {
                videoHolder.approvalView.setVisibility(View.VISIBLE);
                videoHolder.approvalView.setText(items.get(position).getThumbsCount() + "赞");
            }
            // This row type always hides the comment count, and the comment container a few lines
            // below.
            videoHolder.commentCountView.setVisibility(View.GONE);
            // Only the first tag is shown. Tapping it opens the tag's news list with that tag's
            // id, looked up again from items at click time.
            if (items.get(position).getTagList() == null || items.get(position).getTagList().isEmpty()) {
                videoHolder.tagView.setVisibility(View.GONE);
            } else {
                videoHolder.tagView.setVisibility(View.VISIBLE);
                videoHolder.tagView.setText(items.get(position).getTagList().get(0).getTagName() != null ? items.get(position).getTagList().get(0).getTagName() : "");
                videoHolder.tagView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TagNewsActivity.launch(context, items.get(position).getTagList().get(0).getTagId());
                    }
                });
            }
            videoHolder.commentContainer.setVisibility(View.GONE);
            // Without a file name, the thumbnail falls back to the plain placeholder colour. This
            // also clears any image left from a recycled row.
            if (items.get(position).getFileNames() != null && !items.get(position).getFileNames().isEmpty()) {
                ImageLoadUtils.loadDefaultSize(context, items.get(position).getFileNames().get(0), videoHolder.thumbView, R.color.text_color_f5f6f7);
            } else {
                videoHolder.thumbView.setImageResource(R.color.text_color_f5f6f7);
            }
            if (items.get(position).getVideoDuration() > 0) {
                videoHolder.totalTimeView.setVisibility(View.VISIBLE);
                videoHolder.totalTimeView.setText(TimeFormatter.formatDuration(items.get(position).getVideoDuration()));
            } else {
                videoHolder.totalTimeView.setVisibility(View.GONE);
            }
            // This listener is set on the prepare view, which covers the thumbnail. The rest of
            // the row keeps the article click installed at the end of this method.
            videoHolder.prepareView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (videoListener != null) {
                        // The position from this bind is what the host receives. The host is
                        // expected to create or attach the player itself.
                        videoListener.onItemPlay(position);
                    } else {
                        // Without a listener, the tap only starts a VideoView that is already
                        // inside the container. If the container is empty, the tap does nothing.
                        if (videoHolder.container.getChildCount() > 0 && videoHolder.container.getChildAt(0) != null && videoHolder.container.getChildAt(0) instanceof VideoView) {
                            ((VideoView) videoHolder.container.getChildAt(0)).start();
                        }
                    }
                }
            });
        } else if (itemViewType == VIEW_TYPE_MORE_PIC) {
            // Multi-picture rows also include articles with no pictures, because getItemViewType
            // sends them here.
            MorePicViewHolder morePicHolder = (MorePicViewHolder) holder;
            String title = StringUtils.stripSupTags(items.get(position).getTitle());
            morePicHolder.titleView.setTextColor(context.getResources().getColor(isRead ? R.color.text_color_black_low : R.color.text_color_black));
            if (items.get(position).getIsHasLock() != 0 && !TextUtils.isEmpty(items.get(position).getTitle())) {   // 如果有付费标识，拼接图片
                TextEllipsizer.showEllipsizedText(context, morePicHolder.titleView, title, 3, R.mipmap.ic_pay);
            } else {
                morePicHolder.titleView.setText(title);
            }
            // With no file names the inner strip is hidden, so the row shows text only.
            if (items.get(position).getFileNames() == null || items.get(position).getFileNames().isEmpty()) {
                morePicHolder.picRecycler.setVisibility(View.GONE);
            } else {
                morePicHolder.picRecycler.setVisibility(View.VISIBLE);
                // Each bind creates a new horizontal layout manager and inner adapter for this
                // row's pictures. The spacing decoration is not recreated here; it was added once
                // in the holder constructor so it doesn't stack up.
                LinearLayoutManager morePicLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                morePicHolder.picRecycler.setLayoutManager(morePicLayoutManager);
                ChannelPageInnerPicAdapter morePicAdapter = new ChannelPageInnerPicAdapter(context, items.get(position).getFileNames(), items.get(position));
                morePicHolder.picRecycler.setAdapter(morePicAdapter);
            }
            morePicHolder.commentContainer.setVisibility(View.GONE);
            // The audio icon shows only when the bean's voice flag is 1. Its listener is installed
            // either way and opens the audio player with the article id and voice source type.
            morePicHolder.voiceView.setVisibility(items.get(position).getIsShowVoice() == 1 ? View.VISIBLE : View.GONE);   // 是否展示音频标识
            morePicHolder.voiceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewsPlayActivity.startNewsPlayActivityWithIds(context, items.get(position).getArticleId(), items.get(position).getVoiceSourceType());
                }
            });
            // Same pin rule as the video row: a pinned bean hides its issue time, but only while
            // showTypeLabel is on.
            boolean canShowAudio = true;
            if (showTypeLabel) {
                morePicHolder.fixTopView.setVisibility(items.get(position).getType() == 2 ? View.VISIBLE : View.GONE);
                canShowAudio = items.get(position).getType() != 2;      // 置顶时不显示时间
            } else {
                morePicHolder.fixTopView.setVisibility(View.GONE);
            }
            if (showPlatform && !TextUtils.isEmpty(items.get(position).getPlatformChoice())) {
                morePicHolder.platformView.setVisibility(View.VISIBLE);
                morePicHolder.platformView.setText(items.get(position).getPlatformChoice());
            } else {
                morePicHolder.platformView.setVisibility(View.GONE);
            }
            // Author, time, thumbs-up and tag handling below match the video row field for field.
            // A change to one row type usually needs the same change in the others.
            if (showAuthor && !TextUtils.isEmpty(items.get(position).getAuthor())) {
                morePicHolder.authorView.setVisibility(View.VISIBLE);
                String authorInfo = items.get(position).getAuthor();
                if (authorInfo.contains(",")) {
                    authorInfo = authorInfo.replaceAll(",", " ");
                }
                morePicHolder.authorView.setText(authorInfo);
            } else {
                morePicHolder.authorView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(items.get(position).getIssueTimeStr()) && canShowAudio) {
                morePicHolder.timeView.setVisibility(View.VISIBLE);
                morePicHolder.timeView.setText(TimeFormatter.formatRelativeTime(items.get(position).getIssueTimeStr()));
            } else {
                morePicHolder.timeView.setVisibility(View.GONE);
            }
            if (items.get(position).getThumbsCount() == 0) {
                morePicHolder.approvalView.setVisibility(View.GONE);
            } else {
                morePicHolder.approvalView.setVisibility(View.VISIBLE);
                morePicHolder.approvalView.setText(items.get(position).getThumbsCount() + "赞");
            }
            if (items.get(position).getTagList() == null || items.get(position).getTagList().isEmpty()) {
                morePicHolder.tagView.setVisibility(View.GONE);
            } else {
                morePicHolder.tagView.setVisibility(View.VISIBLE);
                morePicHolder.tagView.setText(items.get(position).getTagList().get(0).getTagName() != null ? items.get(position).getTagList().get(0).getTagName() : "");
                morePicHolder.tagView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TagNewsActivity.launch(context, items.get(position).getTagList().get(0).getTagId());
                    }
                });
            }
            morePicHolder.commentCountView.setVisibility(View.GONE);
        } else if (itemViewType == VIEW_TYPE_ONE_PIC) {
            // One-picture rows always have one or two file names, because that is the only case in
            // which getItemViewType assigns this type.
            OnePicViewHolder onePicHolder = (OnePicViewHolder) holder;
            String title = StringUtils.stripSupTags(items.get(position).getTitle());
            onePicHolder.titleView.setTextColor(context.getResources().getColor(isRead ? R.color.text_color_black_low : R.color.text_color_black));
            if (items.get(position).getIsHasLock() != 0 && !TextUtils.isEmpty(items.get(position).getTitle())) {   // 如果有付费标识，拼接图片
                TextEllipsizer.showEllipsizedText(context, onePicHolder.titleView, title, 3, R.mipmap.ic_pay);
            } else {
                onePicHolder.titleView.setText(title);
            }
            // This is posted so it runs after layout, when the view positions and heights are
            // real. The title gets a minimum height that pushes the bottom info bar down until it
            // lines up with the picture's bottom edge, 16dp above it. For example, with the
            // picture bottom at 300px, 16dp = 48px, title top 36px and bar height 60px: 300 - 48 -
            // 36 - 60 = 156px minimum height.
            onePicHolder.titleView.post(new Runnable() {
                @Override
                public void run() {
                    // 调整标题最小高度，使底部容器与图片底部对齐
                    int subHeight = onePicHolder.picView.getBottom() - DensityUtil.dp2px(context, 16);
                    int topValue = subHeight - onePicHolder.titleView.getTop() - onePicHolder.bottomContainer.getHeight();

                    onePicHolder.titleView.setMinHeight(topValue);
                }
            });
            // Only the first file name is shown, even when the bean has two. get(0) relies on the
            // ONE_PIC rule in getItemViewType, which guarantees at least one name.
            ImageLoadUtils.loadRoundedWithSize(context, items.get(position).getFileNames().get(0), onePicHolder.picView, 4, R.mipmap.ic_placeholder_news_list);
            // The audio icon works exactly as in the multi-picture row.
            onePicHolder.voiceView.setVisibility(items.get(position).getIsShowVoice() == 1 ? View.VISIBLE : View.GONE);   // 是否展示音频标识
            onePicHolder.voiceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewsPlayActivity.startNewsPlayActivityWithIds(context, items.get(position).getArticleId(), items.get(position).getVoiceSourceType());
                }
            });
            // Same pin rule as the other article rows: pinned beans hide their time while
            // showTypeLabel is on.
            boolean canShowAudio = true;
            if (showTypeLabel) {
                onePicHolder.fixTopView.setVisibility(items.get(position).getType() == 2 ? View.VISIBLE : View.GONE);
                canShowAudio = items.get(position).getType() != 2;      // 置顶时不显示时间
            } else {
                onePicHolder.fixTopView.setVisibility(View.GONE);
            }
            if (showPlatform && !TextUtils.isEmpty(items.get(position).getPlatformChoice())) {
                onePicHolder.platformView.setVisibility(View.VISIBLE);
                onePicHolder.platformView.setText(items.get(position).getPlatformChoice());
            } else {
                onePicHolder.platformView.setVisibility(View.GONE);
            }
            if (showAuthor && !TextUtils.isEmpty(items.get(position).getAuthor())) {
                onePicHolder.authorView.setVisibility(View.VISIBLE);
                String authorInfo = items.get(position).getAuthor();
                if (authorInfo.contains(",")) {
                    authorInfo = authorInfo.replaceAll(",", " ");
                }
                onePicHolder.authorView.setText(authorInfo);
            } else {
                onePicHolder.authorView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(items.get(position).getIssueTimeStr()) && canShowAudio) {
                onePicHolder.timeView.setVisibility(View.VISIBLE);
                onePicHolder.timeView.setText(TimeFormatter.formatRelativeTime(items.get(position).getIssueTimeStr()));
            } else {
                onePicHolder.timeView.setVisibility(View.GONE);
            }
            if (items.get(position).getThumbsCount() == 0) {
                onePicHolder.approvalView.setVisibility(View.GONE);
            } else {
                onePicHolder.approvalView.setVisibility(View.VISIBLE);
                onePicHolder.approvalView.setText(items.get(position).getThumbsCount() + "赞");
            }
            onePicHolder.commentCountView.setVisibility(View.GONE);
            if (items.get(position).getTagList() == null || items.get(position).getTagList().isEmpty()) {
                onePicHolder.tagView.setVisibility(View.GONE);
            } else {
                onePicHolder.tagView.setVisibility(View.VISIBLE);
                onePicHolder.tagView.setText(items.get(position).getTagList().get(0).getTagName() != null ? items.get(position).getTagList().get(0).getTagName() : "");
                onePicHolder.tagView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TagNewsActivity.launch(context, items.get(position).getTagList().get(0).getTagId());
                    }
                });
            }
        } else if (itemViewType == VIEW_TYPE_PRODUCTION) {
            // The first bind loads the first page with clearAdapter true, which resets the page
            // counter. The flag is cleared right away rather than when the response arrives, so
            // later binds never request again, whether that first request succeeds or fails, until
            // the host re-arms it.
            RecommendProductViewHolder cyclopediaHolder = (RecommendProductViewHolder) holder;
            if (productLoadPending) {
                cyclopediaHolder.loadProducts(true);
                productLoadPending = false;
            }
        } else if (itemViewType == VIEW_TYPE_CYCLOPEDIA) {
            // Same one-shot pattern as the product panel. This is the only place the encyclopedia
            // list gets fetched, because its holder does not load in its constructor.
            CyclopediaViewHolder cyclopediaHolder = (CyclopediaViewHolder) holder;
            if (cyclopediaLoadPending) {
                cyclopediaHolder.loadCyclopedia();
                cyclopediaLoadPending = false;
            }
        } else if (itemViewType == VIEW_TYPE_HOT_TAG) {
            // The "more" link opens the full tag list. The early return skips the row click
            // listener below, so this row has no whole-row click from this method.
            HotTagViewHolder hotTagViewHolder = (HotTagViewHolder) holder;
            hotTagViewHolder.moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AllNewsTagActivity.start(context);
                }
            });
            return;
        }
        // Hot-topic, author, product and encyclopedia rows also get this listener, but
        // handleItemClick returns at once for them.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rebind requested here happens on a later layout pass, after handleItemClick
                // has saved the read flag. So when the row comes back its title is already dimmed.
                notifyItemChanged(position);   // update read status
                handleItemClick(position);
            }
        });

    }

    /**
     * Inflates against the parent without attaching, as RecyclerView requires. Any view type
     * without a branch, including VIEW_TYPE_INVALID, falls through to null.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_AD) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_page_ad, parent, false);
            return new AdViewHolder(view);
        } else if (viewType == VIEW_TYPE_VIDEO) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_page_video, parent, false);
            return new VideoViewHolder(view);
        } else if (viewType == VIEW_TYPE_ONE_PIC) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_page_one_pic, parent, false);
            return new OnePicViewHolder(view);
        } else if (viewType == VIEW_TYPE_MORE_PIC) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_page_more_pic, parent, false);
            return new MorePicViewHolder(view);
        } else if (viewType == VIEW_TYPE_HOT_TOPIC) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_page_hot_topic, parent, false);
            // The banner holder gets the hotTopics list as it is at this moment. A later
            // setHotTopics call does not reach a banner that already exists.
            return new HotTopicBannerViewHolder(context, view, hotTopics);
        } else if (viewType == VIEW_TYPE_RECOMMEND_AUTHOR) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_page_recommend_author, parent, false);
            return new RecommendAuthorViewHolder(context, view);
        } else if (viewType == VIEW_TYPE_PRODUCTION) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_page_production, parent, false);
            return new RecommendProductViewHolder(context, view);
        } else if (viewType == VIEW_TYPE_CYCLOPEDIA) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_page_cyclopedia, parent, false);
            return new CyclopediaViewHolder(context, view);
        } else if (viewType == VIEW_TYPE_HOT_TAG) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_hot_tag, parent, false);
            return new HotTagViewHolder(view);
        }
        return null;
    }

    /**
     * Caches the ad layout's views so onBindViewHolder doesn't repeat the view lookups on every
     * bind.
     */
    public static class AdViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView playIcon;
        public TextView titleView;
        public TextView tagView;
        public TextView totalTimeView;

        public AdViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_channel_page_ad_iv);
            playIcon = itemView.findViewById(R.id.item_channel_page_play_iv);
            titleView = itemView.findViewById(R.id.item_channel_page_ad_title_tv);
            tagView = itemView.findViewById(R.id.item_channel_page_ad_tag_tv);
            totalTimeView = itemView.findViewById(R.id.item_channel_page_ad_total_time_tv);
        }
    }

    /**
     * Caches the video row's views. The position field is refreshed on each bind.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout container;
        public PrepareView prepareView;
        public ImageView thumbView;
        public TextView totalTimeView;
        public TextView titleView;
        public TextView fixTopView;
        public TextView platformView;
        public TextView authorView;
        public TextView timeView;
        public TextView commentView;
        public TextView commentMoreView;
        public TextView approvalView;
        public TextView commentCountView;
        public LinearLayout commentContainer;
        public TextView tagView;
        public int position;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_channel_page_video_title_tv);
            fixTopView = itemView.findViewById(R.id.item_channel_page_video_fix_top_tv);
            platformView = itemView.findViewById(R.id.item_channel_page_video_platform_tv);
            authorView = itemView.findViewById(R.id.item_channel_page_video_author_tv);
            timeView = itemView.findViewById(R.id.item_channel_page_video_time_tv);
            approvalView = itemView.findViewById(R.id.item_channel_page_video_approval_count_tv);
            commentCountView = itemView.findViewById(R.id.item_channel_page_video_comment_count_tv);
            container = itemView.findViewById(R.id.item_channel_page_video_container_fl);
            prepareView = itemView.findViewById(R.id.item_channel_page_video_prepare_view);
            // The thumbnail and total-time views live inside the PrepareView's own layout, so they
            // are looked up from it rather than from itemView.
            thumbView = prepareView.findViewById(R.id.thumb);
            totalTimeView = prepareView.findViewById(R.id.total_time_tv);
            commentContainer = itemView.findViewById(R.id.item_channel_page_video_comment_container_ll);
            commentView = itemView.findViewById(R.id.item_channel_page_video_comment_tv);
            commentMoreView = itemView.findViewById(R.id.item_channel_page_video_comment_more_tv);
            tagView = itemView.findViewById(R.id.item_channel_page_video_tag_tv);
            // The outline is recomputed from the container's current size whenever it is queried,
            // giving 4dp rounded corners at any size. Turning on clipping below makes the player
            // and thumbnail follow those corners.
            container.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    int width = view.getWidth();
                    int height = view.getHeight();
                    outline.setRoundRect(0, 0, width, height, DensityUtil.dp2px(itemView.getContext(), 4));
                }
            });
            container.setClipToOutline(true);

            // Exposes the holder through its itemView. Code that only has the view, such as a
            // scroll or attach listener, can reach the holder and its position this way.
            itemView.setTag(this);
        }
    }

    /**
     * bottomContainer is kept for the post-layout minimum-height calculation in onBindViewHolder.
     */
    public static class OnePicViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView picView;
        public ImageView voiceView;
        public TextView fixTopView;
        public TextView platformView;
        public TextView authorView;
        public TextView timeView;
        public TextView approvalView;
        public TextView commentCountView;
        public TextView tagView;
        public LinearLayout bottomContainer;

        public OnePicViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_channel_page_one_pic_title_tv);
            picView = itemView.findViewById(R.id.item_channel_page_one_pic_iv);
            voiceView = itemView.findViewById(R.id.item_channel_page_one_pic_voice_iv);
            fixTopView = itemView.findViewById(R.id.item_channel_page_one_pic_fix_top_tv);
            platformView = itemView.findViewById(R.id.item_channel_page_one_pic_platform_tv);
            authorView = itemView.findViewById(R.id.item_channel_page_one_pic_author_tv);
            timeView = itemView.findViewById(R.id.item_channel_page_one_pic_time_tv);
            approvalView = itemView.findViewById(R.id.item_channel_page_one_pic_approval_count_tv);
            commentCountView = itemView.findViewById(R.id.item_channel_page_one_pic_comment_count_tv);
            tagView = itemView.findViewById(R.id.item_channel_page_one_pic_tag_tv);
            bottomContainer = itemView.findViewById(R.id.item_channel_page_one_pic_bottom_container_ll);
        }
    }

    /**
     * The comment views are looked up here, but the bind only hides their container.
     */
    public static class MorePicViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public RecyclerView picRecycler;
        public TextView fixTopView;
        public TextView platformView;
        public TextView authorView;
        public TextView timeView;
        public TextView approvalView;
        public TextView commentCountView;
        public TextView commentView;
        public TextView commentMoreView;
        public LinearLayout commentContainer;
        public TextView tagView;
        public ImageView voiceView;

        public MorePicViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_channel_page_more_pic_title_tv);
            commentView = itemView.findViewById(R.id.item_channel_page_more_pic_comment_tv);
            commentMoreView = itemView.findViewById(R.id.item_channel_page_more_pic_comment_more_tv);
            picRecycler = itemView.findViewById(R.id.item_channel_page_more_pic_recyclerView);
            fixTopView = itemView.findViewById(R.id.item_channel_page_more_pic_fix_top_tv);
            platformView = itemView.findViewById(R.id.item_channel_page_more_pic_platform_tv);
            authorView = itemView.findViewById(R.id.item_channel_page_more_pic_author_tv);
            timeView = itemView.findViewById(R.id.item_channel_page_more_pic_time_tv);
            approvalView = itemView.findViewById(R.id.item_channel_page_more_pic_approval_count_tv);
            commentCountView = itemView.findViewById(R.id.item_channel_page_more_pic_comment_count_tv);
            commentContainer = itemView.findViewById(R.id.item_channel_page_more_pic_comment_container_ll);
            tagView = itemView.findViewById(R.id.item_channel_page_more_pic_tag_tv);
            voiceView = itemView.findViewById(R.id.item_channel_page_more_pic_voice_iv);
            // Added once per holder so the offsets don't accumulate across binds. Taking position
            // modulo 3 gives, for a strip of three pictures, left/right offsets of 0/2, 1/1 and
            // 2/0 dp. That makes 3dp gaps between neighbours, no outer margin, and the same 2dp
            // taken from each item. authorView only supplies a context, and it is assigned above,
            // before any offset can be queried.
            picRecycler.addItemDecoration(new ListItemDecoration() {
                @Override
                public int getLeftOffset(int position) {
                    if ((position % 3) == 0) {
                        return 0;
                    } else if ((position % 3) == 1) {
                        return DensityUtil.dp2px(authorView.getContext(), 1);
                    } else if ((position % 3) == 2) {
                        return DensityUtil.dp2px(authorView.getContext(), 2);
                    }
                    // Only reached for a negative position, where the modulo results above fall
                    // outside 0 to 2.
                    return 0;
                }

                @Override
                public int getRightOffset(int position) {
                    if ((position % 3) == 0) {
                        return DensityUtil.dp2px(authorView.getContext(), 2);
                    } else if ((position % 3) == 1) {
                        return DensityUtil.dp2px(authorView.getContext(), 1);
                    } else if ((position % 3) == 2) {
                        return 0;
                    }
                    return 0;
                }

                @Override
                public int getBottomOffset(int position) {
                    return 0;
                }

                @Override
                public int getTopOffset(int position) {
                    return 0;
                }
            });
        }
    }

    /**
     * Shows hot topics in a looping banner. The topics come either from the adapter or from this
     * holder's own request.
     */
    public static class HotTopicBannerViewHolder extends RecyclerView.ViewHolder {
        public BannerViewPager<HotTopicBean.ResponseDataBean.ListBean, HotTopicHolderCreator> banner;
        public List<HotTopicBean.ResponseDataBean.ListBean> topics;

        public HotTopicBannerViewHolder(Context context, @NonNull View itemView, List<HotTopicBean.ResponseDataBean.ListBean> items) {
            super(itemView);
            banner = itemView.findViewById(R.id.item_channel_page_hot_topic_viewPager);
            // Uses the same tag string as the author, product and encyclopedia holders, so all
            // four panel rows carry one shared marker.
            itemView.setTag("hot_topic_tag");
            // Kept as a field because both the page click listener and loadHotTopics read and
            // replace it.
            topics = items;
            // Turns off autoplay and turns on looping, with a 2dp page gap and 12dp of each
            // neighbouring page left visible at the edges. HotTopicHolderCreator supplies and
            // binds each page.
            banner.setAutoPlay(false)
                    .setCanLoop(true)
                    .setIndicatorVisibility(8)
                    .setPageMargin(DensityUtil.dp2px(context, 2))
                    .setRevealWidth(DensityUtil.dp2px(context, 12))
                    .setPageStyle(2)
                    .setHolderCreator(HotTopicHolderCreator::new)
                    .setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
                        @Override
                        public void onPageClick(int position) {
                            // The listener reads the topics field on every click, so it also sees
                            // a list fetched later. The size check keeps a page position from
                            // going beyond that list.
                            if (topics != null && position < topics.size()) {
                                Analytics.onEvent(context, "topHeader_hotTopic");
                                NewsDetailActivity.startHotTopic(context, topics.get(position).getArticleId(), topics.get(position).getId());
                            }
                        }
                    });

            // create is called exactly once per holder: right away for a list that was passed in,
            // or from the fetch callback otherwise.
            if (topics != null && !topics.isEmpty()) {
                banner.create(topics);
            } else {
                loadHotTopics();
            }
        }

        /**
         * Replaces topics and builds the banner only when the response code is 1001 and a list is
         * present. Errors are ignored, which leaves the banner empty. The result object itself is
         * used without a null check.
         */
        private void loadHotTopics() {
            ApiServiceFactory.getInstance().getArticleApi().getHotSpotArticles(new ResultCallback<HotTopicBean>() {
                @Override
                public void onResult(HotTopicBean result, Object tag) {
                    if (result.getResponseCode() == 1001 &&
                            result.getResponseData() != null &&
                            result.getResponseData().getList() != null) {
                        topics = result.getResponseData().getList();
                        banner.create(topics);
                    }
                }

                @Override
                public void onError(ErrorInfo error, Object tag) {
                }

                @Override
                public void onComplete(Object tag) {
                }
            });
        }
    }

    /**
     * Binds one banner page: the topic's logo, its title, a participant count and, when comments
     * exist, a vertically flipping comment list.
     */
    public static class HotTopicHolderCreator implements com.zhpan.bannerview.holder.ViewHolder<HotTopicBean.ResponseDataBean.ListBean> {
        @Override
        public int getLayoutId() {
            return R.layout.item_page_hot_topic;
        }

        @Override
        public void onBind(View view, HotTopicBean.ResponseDataBean.ListBean data, int position, int pageSize) {
            ImageView topicIv = view.findViewById(R.id.item_page_hot_topic_iv);
            TextView topicTitle = view.findViewById(R.id.item_page_hot_topic_title_tv);
            TextView topicComment = view.findViewById(R.id.item_page_hot_topic_partake_tv);
            ImageLoadUtils.loadDefaultSize(view.getContext(), data.getLogo(), topicIv, R.color.text_color_f5f6f7);
            topicTitle.setText(StringUtils.stripSupTags(data.getTitle()));
            // The comment count fills the %d placeholder, so 35 is shown as "35人正在参与".
            topicComment.setText(String.format("%d人正在参与", data.getCommentCounts()));
            List<HotTopicBean.ResponseDataBean.ListBean.CommentsBean> comments = data.getComments();
            // The flipper list is set up only when the topic has comments. Pages without comments
            // never start a timer.
            if (comments != null && !comments.isEmpty()) {
                RecyclerView rvFlipper = view.findViewById(R.id.item_page_hot_topic_recyclerView);
                rvFlipper.setVisibility(View.VISIBLE);
                final LinearLayoutManager mgr = new LinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false);
                rvFlipper.setLayoutManager(mgr);
                // A new adapter is built on every page bind, so the flipper always shows this
                // page's comments.
                HotTopicFlipperAdapter adapter = new HotTopicFlipperAdapter(view.getContext(), data.getComments());
                rvFlipper.setAdapter(adapter);
                // The Timer is replaced each time a page with comments is bound or reattached, and
                // cancelled on detach. It scrolls the comment list every 5000ms after an initial
                // 5000ms delay.
                if (rvFlipper.getTag() == null) {
                    // Only the first bind on a given list adds this listener. startFlipTimer below
                    // stores a Timer in the tag, so later binds see a non-null tag and don't
                    // register it again.
                    rvFlipper.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                        @Override
                        public void onViewAttachedToWindow(View v) {
                            // Reattaching cancels the previous timer and starts a new one, so
                            // scrolling resumes with a fresh 5000ms delay.
                            startFlipTimer(rvFlipper);
                        }

                        @Override
                        public void onViewDetachedFromWindow(View v) {
                            // The cancelled Timer stays in the tag. This keeps the tag non-null,
                            // so the listener is not added again, and the next attach or bind
                            // replaces it.
                            Object current = rvFlipper.getTag();
                            if (current instanceof Timer) {
                                ((Timer) current).cancel();
                            }
                        }
                    });
                }
                // Runs on every bind, not only on the first. The previous timer is cancelled
                // inside startFlipTimer, so only one timer per list is ever active.
                startFlipTimer(rvFlipper);
            }
        }

        /**
         * Cancels whatever Timer the tag holds, stores the new one and schedules a tick every
         * 5000ms after an initial 5000ms. The Timer runs on its own background thread, so each
         * tick posts its scroll work to the view's UI thread.
         */
        private static void startFlipTimer(final RecyclerView rvFlipper) {
            Object previous = rvFlipper.getTag();
            if (previous instanceof Timer) {
                ((Timer) previous).cancel();
            }
            final Timer timer = new Timer();
            rvFlipper.setTag(timer);
            timer.schedule(new TimerTask() {
                public void run() {
                    rvFlipper.post(new Runnable() {
                        @Override
                        public void run() {
                            final LinearLayoutManager mgr = (LinearLayoutManager) rvFlipper.getLayoutManager();
                            // No children or no layout manager means the list is not laid out yet,
                            // so this tick does nothing and the next one tries again.
                            int count = rvFlipper.getChildCount();// 获取可视区域的item的个数
                            if (count == 0 || mgr == null) {
                                return;
                            }
                            int firstVisibleItem = mgr.findFirstVisibleItemPosition();// 获取第一个可见view的位置
                            int lastVisibleItem = mgr.findLastVisibleItemPosition();// 获取最后一个可见view的位置
                            // A value of -1 means nothing is visible at the moment, so this tick
                            // is skipped as well.
                            if (firstVisibleItem == -1 || lastVisibleItem == -1) {
                                return;
                            }
                            // The difference gives the child index of the last visible item,
                            // because child 0 is the first visible item. For example, with first 4
                            // and last 6 this picks child 2. If its top is 120px, the list scrolls
                            // by 120px over 400ms at a constant speed, which brings that item to
                            // the top.
                            int nextVisibleIndex = lastVisibleItem - firstVisibleItem;
                            if (nextVisibleIndex < count && rvFlipper.getChildAt(nextVisibleIndex) != null) {
                                int nextY = rvFlipper.getChildAt(nextVisibleIndex).getTop();
                                rvFlipper.smoothScrollBy(0, nextY, new LinearInterpolator(), 400);//让列表滑动到指定位置
                            }
                        }
                    });
                }
            }, 5000, 5000);
        }
    }

    /**
     * Panel rows return before any analytics or navigation. Rows marked as customer content log
     * their own event first. Ads then branch on source type, and all other rows count as articles.
     */
    private void handleItemClick(int position) {
        if (getItemViewType(position) == VIEW_TYPE_HOT_TOPIC ||
                getItemViewType(position) == VIEW_TYPE_RECOMMEND_AUTHOR ||
                getItemViewType(position) == VIEW_TYPE_PRODUCTION ||
                getItemViewType(position) == VIEW_TYPE_CYCLOPEDIA ||
                getItemViewType(position) == VIEW_TYPE_HOT_TAG) {
            return;
        } else if (items.get(position).getIsCustomer() == 1) {
            Analytics.onEvent(context, "custom_headline_list");
        }
        // 广告
        if (getItemViewType(position) == VIEW_TYPE_AD) {
            // The ad destination is chosen by source type. Types 8, 10 and 11 only call the host
            // listener, so they do nothing when it is unset. Any other unlisted value, including
            // 16, shows the update-version message. The advertising event is logged after every
            // branch. Ads never set the read flag.
            switch (items.get(position).getSourceType()) {
                case 1:     //新闻
                    NewsDetailActivity.start(context, items.get(position).getArticleId(), false);
                    break;
                case 2:
                    AutoNewsDetailActivity.launch(context, items.get(position).getArticleId());
                    break;
                case 3:     //专题
                    SpecialTopicActivity.launchWithShareInfo(context, items.get(position).getArticleId(), items.get(position).getTitle(), items.get(position).getDetailUrl(), items.get(position).getShareInfo());
                    break;
                case 4:     //报告
                    ReportDetailActivity.start(context, items.get(position).getArticleId());
                    break;
                case 5:
                    EnterpriseIndexActivity.launchCompany(context, items.get(position).getArticleId());
                    break;
                case 6:     //广告
                    // The web ad screen reads the URL, title, share info and share-source string
                    // from these extra keys. The share info cast throws if the bean returns an
                    // object that is not Parcelable.
                    Intent adIntent = new Intent(context, AdActivity.class);
                    adIntent.putExtra("URL", items.get(position).getDetailUrl());
                    adIntent.putExtra("title", items.get(position).getTitle());
                    adIntent.putExtra("share_info", (Parcelable) items.get(position).getShareInfo());
                    adIntent.putExtra("shareSourceType", "HomeRecommendAdvert");
                    context.startActivity(adIntent);
                    break;
                case 7:     //产销
                    ProductionSalesActivity.start(context, items.get(position).getDetailUrl());
                    break;
                case 8:
                    if (actionListener != null) {
                        actionListener.onScrollTo(items.get(position).getArticleId());
                    }
                    break;
                case 9:
                    SelectEnterpriseFinishActivity.launch(context, null, String.valueOf(items.get(position).getArticleId()));
                    break;
                case 10:
                    if (actionListener != null) {
                        actionListener.onOpen();
                    }
                    break;
                case 11:
                    if (actionListener != null) {
                        actionListener.onClose();
                    }
                    break;
                case 12:    //商城
                    YZStoreActivity.start(context, null, items.get(position).getDetailUrl());
                    break;
                case 13:    //企业榜单详情
                    EnterpriseRankDetailActivity.launch(context, items.get(position).getArticleId());
                    break;
                case 14:    //全部企业榜单
                    AllEnterpriseRankActivity.launch(context);
                    break;
                case 15:    //投票详情页
                    VoteDetailActivity.start(context, items.get(position).getArticleId());
                    break;
                case 17:    //发布采购需求
                    PublishPurchaseNeedsActivity.launch(context);
                    break;
                case 18:    //专题点评
                    SpecialTopicReviewActivity.startTopicReview(context, items.get(position).getArticleId());
                    break;
                default:
                    ToastUtils.showMessage(context.getString(R.string.alert_update_version));
            }
            Analytics.onEvent(context, "advertising_newsList");
        } else {    // 文章
            // Every non-ad row that gets this far, video rows included, is marked read under its
            // article id, with the expiry given in the trailing comment. The host is then told
            // which position was opened before navigation starts.
            SpCache.getInstance(context).saveBooleanWithExpiry(String.valueOf(items.get(position).getArticleId()), true, 2592000);    // 缓存已读一个月
            if (actionListener != null) {
                actionListener.onPageChanged(position);
            }
            // Topic articles (type 4) go to the review screen when the source type is 18, and to
            // the topic screen otherwise.
            if (items.get(position).getType() == 4) {   //专题
                if (items.get(position).getSourceType() == 18) {
                    SpecialTopicReviewActivity.startTopicReview(context, items.get(position).getArticleId());
                } else {
                    SpecialTopicActivity.launchWithShareInfo(context, items.get(position).getArticleId(), items.get(position).getTitle(), items.get(position).getDetailUrl(), items.get(position).getShareInfo());
                }
            } else if (items.get(position).getType() == 5 || items.get(position).getType() == 6) {
                if (items.get(position).getSourceType() == 23) {
                    SpecialTopicNativeActivity.startWithEnglish(context, items.get(position).getArticleId(), true);
                } else {
                    Intent intent = new Intent(context, AutoNewsDetailActivity.class);
                    intent.putExtra("articleId", items.get(position).getArticleId());
                    context.startActivity(intent);
                }
            } else {
                // Every other article type opens the standard detail screen with the article id
                // under the articleId key.
                Intent intent = new Intent(context, NewsDetailActivity.class);
                intent.putExtra("articleId", items.get(position).getArticleId());
                context.startActivity(intent);
            }
        }
    }

    /**
     * None of these setters calls a notify method, so rows already on screen keep their old state
     * until they are rebound.
     */
    public void setShowTypeLabel(boolean showTypeLabel) {
        this.showTypeLabel = showTypeLabel;
    }

    public void setVideoListener(OnItemPlayListener videoListener) {
        this.videoListener = videoListener;
    }

    public void setShowAuthor(boolean showAuthor) {
        this.showAuthor = showAuthor;
    }

    public void setShowPlatform(boolean showPlatform) {
        this.showPlatform = showPlatform;
    }

    public void setActionListener(OnPanelListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Only affects banner holders created after this call, because the banner holder keeps the
     * list it received at construction.
     */
    public void setHotTopics(List<HotTopicBean.ResponseDataBean.ListBean> items) {
        this.hotTopics = items;
    }

    /**
     * Gets the position of the tapped video row as it was when that row was bound. The implementer
     * is responsible for starting playback.
     */
    public interface OnItemPlayListener {
        void onItemPlay(int position);
    }

    /**
     * Draws a title followed by a clickable "#tag#" and limits the result to maxTitleLines. The
     * text is measured with an off-screen StaticLayout; if it is too long, characters are removed
     * from the title and an ellipsis is added until it fits. An empty title gives empty text.
     * Without tags the title is drawn plainly and a tap on the title view goes to handleItemClick.
     */
    private void bindTitleWithTags(final int currentPosition, boolean isRead, TextView titleView, String title, List<ArticleListBean.ResponseDataBean.ListBean.TagBean> tagList) {
        titleView.setTextColor(context.getResources().getColor(isRead ? R.color.text_color_black_low : R.color.text_color_black));
        if (TextUtils.isEmpty(title)) {
            titleView.setText("");
            return;
        }
        if (tagList == null || tagList.isEmpty()) { // tag为空，按title显示
            titleView.setText(title);
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleItemClick(currentPosition);
                }
            });
            return;
        }
        // Only the first tag is used, for both its id and its name.
        final int tagId = tagList.get(0).getTagId();
        SpannableStringBuilder spanBuilder = buildTagSpan(currentPosition, tagId, title, tagList.get(0).getTagName(), false);
        StaticLayout staticLayout = buildLayout(titleView, spanBuilder);
        int lineCount = staticLayout.getLineCount();
        if (lineCount > maxTitleLines) {
            // The starting cut is the end of the last allowed line minus 2 for the two '#' marks
            // and the tag name's length. For example, if the third line ends at index 60 and the
            // tag is "AI", the cut starts at 56. The loop then makes the first measured attempt at
            // 55 characters plus the ellipsis plus "#AI#".
            int endIndex = staticLayout.getLineEnd(maxTitleLines - 1) - 2 - tagList.get(0).getTagName().length();
            // Each pass removes one more character and measures again. After the first pass the
            // title length equals endIndex, so the length test keeps passing and only the line
            // count ends the loop.
            while (lineCount > maxTitleLines && (endIndex - 1) <= title.length()) {
                endIndex--;
                title = title.substring(0, endIndex);
                spanBuilder = buildTagSpan(currentPosition, tagId, title, tagList.get(0).getTagName(), true);
                lineCount = buildLayout(titleView, spanBuilder).getLineCount();
            }
        }
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans, so
        // neither the title nor the tag would respond.
        titleView.setMovementMethod(LinkMovementMethod.getInstance());
        titleView.setText(spanBuilder);
    }

    /**
     * Measures with the TextView's own paint, line spacing and font padding so the line breaks
     * match what is drawn. The width is the screen width less 40dp, not the view's width, so the
     * count is accurate only when the title really spans that width.
     */
    private StaticLayout buildLayout(TextView titleView, SpannableStringBuilder spanBuilder) {
        StaticLayout staticLayout = new StaticLayout(
                spanBuilder,
                titleView.getPaint(),
                DensityUtil.getScreenWidth(context) - DensityUtil.dp2px(context, 40),
                Layout.Alignment.ALIGN_NORMAL,
                titleView.getLineSpacingMultiplier(),
                titleView.getLineSpacingExtra(),
                titleView.getIncludeFontPadding());
        return staticLayout;
    }

    /**
     * Adds the ellipsis to the title first when asked, then appends "#tag#". The title span covers
     * indexes 0 up to the title length, ellipsis included, and the tag span covers the rest. For
     * example, "News" with tag "AI" gives spans [0,4) and [4,8).
     */
    private SpannableStringBuilder buildTagSpan(final int currentPosition, final int tagId, String title, String tagName, boolean hasEllipsis) {
        if (hasEllipsis) {
            title = title + ellipsis;
        }
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(title);
        spanBuilder.append("#").append(tagName).append("#");
        // The empty updateDrawState skips the default link styling, so the title keeps its normal
        // colour and has no underline while still being clickable.
        spanBuilder.setSpan(new ClickableSpan() {   // 标题点击
            @Override
            public void onClick(@NonNull View widget) {
                handleItemClick(currentPosition);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
            }
        }, 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanBuilder.setSpan(new ClickableSpan() {   // tag点击
            @Override
            public void onClick(@NonNull View widget) {
                TagNewsActivity.launch(context, tagId);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Only the colour is set, and the default styling is not called, so the tag is
                // drawn in this fixed blue without an underline.
                ds.setColor(Color.parseColor("#3F76F6"));
            }
        }, title.length(), spanBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanBuilder;
    }

    /**
     * Builds "label：" followed by the text after stripLineBreaks, and greys out only the label
     * part. For example, label "评论" gives a 3-character labelStr, so the grey span covers indexes
     * 0 to 3. The span's click does nothing; the span is there for its styling.
     */
    private void bindLabel(TextView content, String label, String substance) {
        String labelStr = label + "：";
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(labelStr + StringUtils.stripLineBreaks(substance));
        spanBuilder.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#999999"));
            }

            @Override
            public void onClick(@NonNull View widget) {
            }
        }, 0, labelStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Set together with the span so that touches on this text are handled by
        // LinkMovementMethod.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        content.setText(spanBuilder);
    }

    /**
     * Shows a horizontal strip of recommended authors, ten per page. The first page loads when the
     * holder is built, and "next page" replaces the list with the following page. An empty or
     * failed page leaves the current authors on screen while page keeps its incremented value.
     */
    public static class RecommendAuthorViewHolder extends RecyclerView.ViewHolder {
        public List<RecommendAuthorBean.ResponseDataBean.AuthorsBean> authors = new ArrayList<>();
        public RecyclerView recyclerView;
        public LinearLayout nextPageContainer;
        public TextView nextPageText;
        public ImageView nextPageIcon;
        public int page = 1;
        public final int PAGE_SIZE = 10;
        public final InnerRecommendAuthorAdapter adapter;

        public RecommendAuthorViewHolder(Context context, @NonNull View itemView) {
            super(itemView);
            itemView.setTag("hot_topic_tag");
            recyclerView = itemView.findViewById(R.id.item_channel_page_recommend_author_recyclerView);
            nextPageText = itemView.findViewById(R.id.item_channel_page_recommend_author_next_page_tv);
            nextPageContainer = itemView.findViewById(R.id.item_channel_page_recommend_author_next_page_container_ll);
            nextPageIcon = itemView.findViewById(R.id.item_channel_page_recommend_author_next_page_iv);
            // The counter is increased before the request is sent, and the refresh icon spins once
            // over one second whatever the request's outcome.
            nextPageContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    page++;
                    loadAuthors();
                    ObjectAnimator animator = ObjectAnimator.ofFloat(nextPageIcon, "rotation", 0f, 360f);
                    animator.setDuration(1000);
                    animator.start();
                }
            });
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
            // The inner adapter shares the authors list, and loadAuthors changes that list in
            // place with clear and addAll. That is why a single notifyDataSetChanged is enough to
            // update the strip.
            adapter = new InnerRecommendAuthorAdapter(context, authors);
            recyclerView.setAdapter(adapter);
            // Adds a 16dp margin before the first author and after the last. The last-item check
            // reads authors.size() each time it is queried, so it follows page changes.
            recyclerView.addItemDecoration(new ListItemDecoration() {
                @Override
                public int getLeftOffset(int position) {
                    if (position == 0) {
                        return DensityUtil.dp2px(context, 16);
                    }
                    return 0;
                }

                @Override
                public int getRightOffset(int position) {
                    if (position == authors.size() - 1) {
                        return DensityUtil.dp2px(context, 16);
                    }
                    return 0;
                }

                @Override
                public int getBottomOffset(int position) {
                    return 0;
                }

                @Override
                public int getTopOffset(int position) {
                    return 0;
                }
            });
            // Runs once per holder instance. Rebinding the row in onBindViewHolder does not fetch
            // again.
            loadAuthors();
        }

        private void loadAuthors() {
            ApiServiceFactory.getInstance().getArticleApi().getRecommendAuthors(page, PAGE_SIZE, new ResultCallback<RecommendAuthorBean>() {
                @Override
                public void onResult(RecommendAuthorBean result, Object tag) {
                    // Only a 1001 response with a non-empty author list replaces what is shown;
                    // anything else keeps the current page.
                    if (result.getResponseCode() == 1001 &&
                            result.getResponseData() != null &&
                            result.getResponseData().getAuthors() != null &&
                            !result.getResponseData().getAuthors().isEmpty()) {
                        authors.clear();
                        authors.addAll(result.getResponseData().getAuthors());
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onError(ErrorInfo error, Object tag) {
                }

                @Override
                public void onComplete(Object tag) {
                }
            });
        }
    }

    /**
     * Declared as an inner class, unlike the other panel holders, because its product click reads
     * the adapter's actionListener.
     */
    public class RecommendProductViewHolder extends RecyclerView.ViewHolder {
        public List<RecommendProductBean.ResponseDataBean.ListBean> items = new ArrayList<>();
        public RecyclerView recyclerView;
        public int page = 1;
        public static final int PAGE_SIZE = 20;
        public final InnerRecommendProductAdapter adapter;

        public RecommendProductViewHolder(Context context, @NonNull View itemView) {
            super(itemView);
            itemView.setTag("hot_topic_tag");
            recyclerView = itemView.findViewById(R.id.item_channel_page_production_recyclerView);
            LinearLayoutManager mgr = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
            recyclerView.setLayoutManager(mgr);
            adapter = new InnerRecommendProductAdapter(context, items);
            recyclerView.setAdapter(adapter);
            // A product tap is forwarded to the host as onSizeChanged with the product's position
            // and item width.
            adapter.setListener(new InnerRecommendProductAdapter.ProductClickListener() {
                @Override
                public void onProductClick(int position, int itemWidth) {
                    if (actionListener != null) {
                        actionListener.onSizeChanged(position, itemWidth);
                    }
                }
            });
            // Adds a 14dp margin before the first product and after the last, using the current
            // item count.
            recyclerView.addItemDecoration(new ListItemDecoration() {
                @Override
                public int getLeftOffset(int position) {
                    if (position == 0) {
                        return DensityUtil.dp2px(context, 14);
                    }
                    return 0;
                }

                @Override
                public int getRightOffset(int position) {
                    if (position == items.size() - 1) {
                        return DensityUtil.dp2px(context, 14);
                    }
                    return 0;
                }

                @Override
                public int getBottomOffset(int position) {
                    return 0;
                }

                @Override
                public int getTopOffset(int position) {
                    return 0;
                }
            });
            // Scrolling near the end of the strip requests the next page and appends it. The page
            // counter is kept in this holder, not the one the scroll listener passes in.
            recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(mgr) {
                @Override
                public void onLoadMore(int currentPage) {
                    loadProducts(false);
                }
            });
        }

        /**
         * With clearAdapter true the counter resets to 1, and a successful response replaces the
         * list and scrolls back to the start. With false the next page is appended. page only
         * advances after a non-empty successful response, so a failed page is requested again. For
         * example, the first load gets page 1 and sets page to 2, and the next scroll-triggered
         * load gets page 2 and sets page to 3.
         */
        public void loadProducts(boolean clearAdapter) {
            if (clearAdapter) {
                page = 1;   // 初次加载或刷新
            }
            ApiServiceFactory.getInstance().getArticleApi().getRecommendProducts(page, PAGE_SIZE, new ResultCallback<RecommendProductBean>() {
                @Override
                public void onResult(RecommendProductBean result, Object tag) {
                    if (result.getResponseCode() == 1001 &&
                            result.getResponseData() != null &&
                            result.getResponseData().getList() != null &&
                            !result.getResponseData().getList().isEmpty()) {
                        if (clearAdapter) {
                            items.clear();
                        }
                        items.addAll(result.getResponseData().getList());
                        adapter.notifyDataSetChanged();
                        page++;
                        if (clearAdapter) {
                            recyclerView.scrollToPosition(0);
                        }
                    }
                }

                @Override
                public void onError(ErrorInfo error, Object tag) {

                }

                @Override
                public void onComplete(Object tag) {

                }
            });
        }
    }

    /**
     * Shows hot tags in a two-column grid. The tags are fetched once, when the holder is
     * constructed.
     */
    public static class HotTagViewHolder extends RecyclerView.ViewHolder {
        public List<HotArticleTagBean.ResponseDataBean> tags = new ArrayList<>();
        public RecyclerView tagRecycler;
        public LinearLayout moreLayout;
        public final HotTagAdapter adapter;

        public HotTagViewHolder(@NonNull View itemView) {
            super(itemView);
            moreLayout = itemView.findViewById(R.id.activity_hot_tag_more_ll);
            tagRecycler = itemView.findViewById(R.id.activity_hot_tag_recyclerView);
            GridLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), 2);
            tagRecycler.setLayoutManager(layoutManager);
            adapter = new HotTagAdapter(itemView.getContext(), tags);
            tagRecycler.setAdapter(adapter);
            loadHotTags();
        }

        private void loadHotTags() {
            ApiServiceFactory.getInstance().getArticleApi().getHotArticleTags(new ResultCallback<HotArticleTagBean>() {
                @Override
                public void onResult(HotArticleTagBean result, Object tag) {
                    // A 1001 response with a non-empty list replaces the tags in place; any other
                    // result leaves the grid as it was.
                    if (result.getResponseCode() == 1001 &&
                            result.getResponseData() != null &&
                            !result.getResponseData().isEmpty()) {
                        tags.clear();
                        tags.addAll(result.getResponseData());
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onError(ErrorInfo error, Object tag) {

                }

                @Override
                public void onComplete(Object tag) {

                }
            });
        }
    }

    /**
     * Unlike the other panels, this holder does not fetch in its constructor. onBindViewHolder
     * calls loadCyclopedia while cyclopediaLoadPending is set.
     */
    public static class CyclopediaViewHolder extends RecyclerView.ViewHolder {
        public List<CyclopediaBean.ResponseDataBean> items = new ArrayList<>();
        public RecyclerView recyclerView;
        public int page = 1;
        public static final int PAGE_SIZE = 20;
        public InnerCyclopediaAdapter adapter;

        public CyclopediaViewHolder(Context context, @NonNull View itemView) {
            super(itemView);
            itemView.setTag("hot_topic_tag");
            recyclerView = itemView.findViewById(R.id.item_channel_page_cyclopedia_recyclerView);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new InnerCyclopediaAdapter(context, items);
            recyclerView.setAdapter(adapter);
            // Adds a 14dp margin before the first entry and after the last, checked against the
            // current list size.
            recyclerView.addItemDecoration(new ListItemDecoration() {
                @Override
                public int getLeftOffset(int position) {
                    if (position == 0) {
                        return DensityUtil.dp2px(context, 14);
                    }
                    return 0;
                }

                @Override
                public int getRightOffset(int position) {
                    if (position == items.size() - 1) {
                        return DensityUtil.dp2px(context, 14);
                    }
                    return 0;
                }

                @Override
                public int getBottomOffset(int position) {
                    return 0;
                }

                @Override
                public int getTopOffset(int position) {
                    return 0;
                }
            });
        }

        /**
         * Sends a fixed argument of 51 with the request. A 1001 response with a non-empty list
         * replaces the entries and scrolls the strip back to its start.
         */
        private void loadCyclopedia() {
            ApiServiceFactory.getInstance().getArticleApi().getEncyclopedias(51, new ResultCallback<CyclopediaBean>() {
                @Override
                public void onResult(CyclopediaBean result, Object tag) {
                    if (result.getResponseCode() == 1001 &&
                            result.getResponseData() != null &&
                            !result.getResponseData().isEmpty()) {
                        items.clear();
                        items.addAll(result.getResponseData());
                        adapter.notifyDataSetChanged();
                        recyclerView.scrollToPosition(0);
                    }
                }

                @Override
                public void onError(ErrorInfo error, Object tag) {
                }

                @Override
                public void onComplete(Object tag) {
                }
            });
        }
    }

    /**
     * Only re-arms the flag. The fetch itself happens on the next bind of the encyclopedia row, so
     * the host must also make that row rebind.
     */
    public void setCyclopediaLoadPending() {
        cyclopediaLoadPending = true;
    }

    /**
     * Re-arms the product flag. The next bind of the product row then reloads from page 1 and
     * clears the old list on success.
     */
    public void setProductLoadPending() {
        productLoadPending = true;
    }
}
