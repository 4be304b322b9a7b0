/*
 * Binds a list of article beans to a RecyclerView, choosing one of five row layouts per item and
 * sending taps to detail screens, in-app pages or a shared listener. getItemViewType classifies
 * each item from its type code and image count, onCreateViewHolder inflates the matching layout
 * into one of the holder classes, and onBindViewHolder fills that holder and attaches the row's
 * click listener. The public show* flags and the OnPanelListener are shared state that is read at
 * bind time, so they should be set before rows are bound, or the rows bound again afterwards. Read
 * state lives in SpCache under the article id: binding reads it to grey the title, and tapping an
 * article row writes it.
 */
package com.galvinor.tvn.adapter;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.ArticleListBean;
import com.galvinor.tvn.bean.MessageEvent;
import com.galvinor.tvn.bean.VideoListBean;
import com.galvinor.tvn.component.RecommendVideoItemDecoration;
import com.galvinor.tvn.component.RoundedCornersTransformation;
import com.galvinor.tvn.mainfragment.database.enterprise.AllEnterpriseRankActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.EnterpriseRankDetailActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.SelectEnterpriseFinishActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.VoteDetailActivity;
import com.galvinor.tvn.mainfragment.database.purchase.PublishPurchaseNeedsActivity;
import com.galvinor.tvn.mainfragment.news.AdActivity;
import com.galvinor.tvn.mainfragment.news.AutoNewsDetailActivity;
import com.galvinor.tvn.mainfragment.news.NewsDetailActivity;
import com.galvinor.tvn.mainfragment.news.ProductionSalesActivity;
import com.galvinor.tvn.mainfragment.news.SpecialTopicActivity;
import com.galvinor.tvn.mainfragment.news.SpecialTopicNativeActivity;
import com.galvinor.tvn.mainfragment.news.SpecialTopicReviewActivity;
import com.galvinor.tvn.mainfragment.news.newsTag.TagNewsActivity;
import com.galvinor.tvn.mainfragment.store.YZStoreActivity;

import org.greenrobot.eventbus.EventBus;

import net.melsatia.ResultCallback;

import app.error.ErrorInfo;
import app.analytics.Analytics;
import app.callback2.OnPanelListener;
import app.net.ApiServiceFactory;
import app.util.DensityUtil;
import app.util.ImageLoadUtils;
import app.util.SpCache;
import app.util.StringUtils;
import app.util.TextEllipsizer;
import app.util.TimeFormatter;
import app.util.ToastUtils;
import app.util.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * 文章列表适配器
 */
public class ArticleCommonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder. Each code pairs with exactly one layout and holder class, and the more-pic
     * layout also serves as the fallback for any code not matched.
     */
    public static final int TYPE_AD = 1;
    public static final int TYPE_NO_PIC = 2;
    public static final int TYPE_ONE_PIC = 3;
    public static final int TYPE_MORE_PIC = 4;
    public static final int TYPE_VIDEO = 5;

    /**
     * Positional format for the author/time line. With author "A,B" (commas are turned into spaces
     * earlier) and a relative-time string T, it yields "A B  T", with two spaces between the
     * parts.
     */
    public final String authorTimeFormat = "%1$s  %2$s";
    /**
     * Backing list, read by index on every bind and again inside click listeners. A null list
     * shows zero rows, and this class never notifies itself after the list changes, so the caller
     * must do that.
     */
    public List<ArticleListBean.ResponseDataBean.ListBean> items;
    /**
     * Used for resources, SpCache, image loading and starting activities. The intents built here
     * add no new-task flag, so an Activity context is expected.
     */
    public Context context;

    /**
     * Optional callback, null-checked at every use. Ad rows with source type 8, 10 or 11 call
     * onScrollTo, onOpen or onClose, and article taps call onPageChanged with the tapped position.
     */
    public OnPanelListener listener;

    // 是否显示置顶标签
    public boolean showTopFix = false;
    // 是否显示作者
    public boolean showAuthor = true;
    // 是否显示平台标签
    public boolean showPlatform = false;
    // 是否显示TAG
    public boolean showTag = false;
    // 是否显示视频时长(显示时长时隐藏播放按钮)
    public boolean showVideoDuration = false;

    /**
     * Stores the given list reference itself, not a copy, so later edits to that list appear once
     * the caller notifies the adapter.
     */
    public ArticleCommonAdapter(Context context, List<ArticleListBean.ResponseDataBean.ListBean> items) {
        this.items = items;
        this.context = context;
    }

    /**
     * Only the more-pic layout reads this flag. It then shows the first tag's name when the tag
     * list's first entry exists and has a non-empty name.
     */
    public void setShowTag(boolean showTag) {
        this.showTag = showTag;
    }

    /**
     * Only the one-pic layout reads this. When it is true, the play icon is hidden and a duration
     * label appears for items that have a video path and a positive duration. When it is false,
     * the duration label is hidden and the play icon follows the video path.
     */
    public void setShowVideoDuration(boolean showVideoDuration) { this.showVideoDuration = showVideoDuration; }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so getItemViewType and onBindViewHolder are not asked for
        // any position in that case.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Order matters: the type code is checked before the images, so a type 3 item is always an
        // ad row and a type 8 item is always a video row, whatever its file names. Otherwise the
        // image count decides. For example, type 1 with two file names falls through to
        // TYPE_MORE_PIC, and null or empty names give TYPE_NO_PIC.
        if (items.get(position).getType() == 3) {
            return TYPE_AD;
        } else if (items.get(position).getType() == 8) {
            return TYPE_VIDEO;
        } else if (items.get(position).getFileNames() == null) {
            return TYPE_NO_PIC;
        } else if (items.get(position).getFileNames().size() == 0) {
            return TYPE_NO_PIC;
        } else if (items.get(position).getFileNames().size() == 1) {
            return TYPE_ONE_PIC;
        }
        return TYPE_MORE_PIC;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each view type inflates its own layout with attachToRoot false, because RecyclerView
        // attaches the row itself. The holder constructors look up that layout's view ids, so a
        // type and its layout must stay paired.
        if (viewType == TYPE_AD) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_ad, parent, false);
            return new AdHolder(inflate);
        } else if (viewType == TYPE_VIDEO) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_video_recommend, parent, false);
            return new VideoRecommendHolder(inflate);
        } else if (viewType == TYPE_NO_PIC) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_no_pic, parent, false);
            return new NoPicViewHolder(inflate);
        } else if (viewType == TYPE_ONE_PIC) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_one_pic, parent, false);
            return new OnePicViewHolder(inflate);
        }
        // Any code not matched above, TYPE_MORE_PIC included, gets the three-image layout.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_more_pic, parent, false);
        return new OneMorePicViewHolder(inflate);
    }

    /**
     * Fills the holder for the item at position, then sets the row's click listener. The three
     * article branches repeat the same steps on their own holder types: title style, author/time
     * line, read colour, lock icon, images and labels.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // The view type is recomputed from the item, so the holder casts below match the holder
        // that onCreateViewHolder built for that type.
        int itemViewType = getItemViewType(position);
        // The title has its sup tags removed by StringUtils. The other item fields are read once
        // here and shared by the branches below.
        final String title = StringUtils.stripSupTags(items.get(position).getTitle());
        List<String> fileNames = items.get(position).getFileNames();
        String author = items.get(position).getAuthor();
        String showHits = String.valueOf(items.get(position).getShowHits());
        final String issueTimeStr = items.get(position).getIssueTimeStr();
        int isDisplayOpenNum = items.get(position).getIsDisplayOpenNum();
        // This type code drives the text styling in the article branches. Codes 6 and 5 get a
        // smaller three-line title, and any other code gets the two-line title with an author/time
        // line.
        final int type = items.get(position).getType();

        boolean isRead = false;
        // Ad rows skip the read lookup. For other rows the key is the article id as a string, the
        // same key the click handler writes, and false is the default when nothing is stored.
        if (itemViewType != TYPE_AD) {
            isRead = SpCache.getInstance(context).getBoolean(
                    String.valueOf(items.get(position).getArticleId()), false);
        }

        if (itemViewType == TYPE_AD) {
            AdHolder adHolder = (AdHolder) holder;
            adHolder.titleTv.setText(title);
            // The ad's tag label is visible only when isShowType is exactly 1.
            if (items.get(position).getIsShowType() == 1) {
                adHolder.tagTv.setVisibility(View.VISIBLE);
            } else {
                adHolder.tagTv.setVisibility(View.GONE);
            }
            // The play overlay appears for source type 8, or for any item with a non-empty video
            // path.
            if (items.get(position).getSourceType() == 8 || !TextUtils.isEmpty(items.get(position).getVideoFilePath())) {
                adHolder.videoPlayIv.setVisibility(View.VISIBLE);
            } else {
                adHolder.videoPlayIv.setVisibility(View.GONE);
            }
            if (items.get(position).getTypeName() != null) {
                adHolder.tagTv.setText(items.get(position).getTypeName());
            }
            // The image height follows a 16:9 ratio of the screen width minus 40dp. On a 1080px
            // screen at density 3, 40dp is 120px, so the width is 960 and the height is 960*9/16 =
            // 540.
            int width = DensityUtil.getScreenWidth(context) - DensityUtil.dp2px(context, 40);
            int height = width * 9 / 16;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) adHolder.imageIv.getLayoutParams();
            layoutParams.height = height;
            // Only the first file name is used for the ad image, drawn with 8dp corners. When
            // there are no names, no load is started.
            if (fileNames != null && fileNames.size() != 0) {
                ImageLoadUtils.loadRounded(context, fileNames.get(0), adHolder.imageIv, DensityUtil.dp2px(context, 8));
            }
        } else {
            // Video rows get their content from VideoRecommendHolder's own request, so nothing is
            // bound for them here except the click listener set at the end.
            if (itemViewType == TYPE_VIDEO) {

            } else {
                if (itemViewType == TYPE_NO_PIC) {
                    NoPicViewHolder noPicHolder = (NoPicViewHolder) holder;

                    // Types 6 and 5 share a compact title style: three lines, 14sp and a 1.05
                    // spacing multiplier. Type 6 clears the author/time line, while type 5 shows
                    // the issue time through formatEnglishDate.
                    if (type == 6) {
                        noPicHolder.titleTv.setMaxLines(3);
                        noPicHolder.titleTv.setTextSize(14);
                        noPicHolder.titleTv.setLineSpacing(0, 1.05f);
                        noPicHolder.authorTimeTv.setText("");
                    } else if (type == 5) {
                        noPicHolder.titleTv.setMaxLines(3);
                        noPicHolder.titleTv.setTextSize(14);
                        noPicHolder.titleTv.setLineSpacing(0, 1.05f);
                        noPicHolder.authorTimeTv.setText(TimeFormatter.formatEnglishDate(issueTimeStr));
                    } else {
                        // Every other type uses two lines at 16sp and fills the author/time line
                        // according to showAuthor.
                        noPicHolder.titleTv.setMaxLines(2);
                        noPicHolder.titleTv.setTextSize(16);

                        // 显示作者
                        if (showAuthor) {
                            // The author is prefixed only when it is non-empty and the issue time
                            // falls in the current year; otherwise only the relative time is
                            // shown. Commas in the author are replaced by spaces first, so "A,B"
                            // prints as "A B".
                            if (!TextUtils.isEmpty(author) && TimeFormatter.isCurrentYear(issueTimeStr)) {
                                if (author.contains(",")) {
                                    author = author.replace(",", " ");
                                }
                                String authorTime = String.format(authorTimeFormat, author,
                                        TimeFormatter.formatRelativeTime(issueTimeStr));
                                noPicHolder.authorTimeTv.setText(authorTime);
                            } else {
                                noPicHolder.authorTimeTv.setText(TimeFormatter.formatRelativeTime(issueTimeStr));
                            }
                        } else {
                            noPicHolder.authorTimeTv.setText(TimeFormatter.formatRelativeTime(issueTimeStr));
                        }
                    }

                    // Articles marked read in SpCache get the lower-contrast title colour. Both
                    // branches set a colour, so a recycled holder never keeps the previous row's
                    // colour.
                    if (isRead) {
                        noPicHolder.titleTv.setTextColor(context.getResources().getColor(R.color.text_color_black_low));
                    } else {
                        noPicHolder.titleTv.setTextColor(context.getResources().getColor(R.color.text_color_black));
                    }
                    // Items with a non-zero lock flag and a non-empty title go through
                    // TextEllipsizer with the ic_pay icon and the value 3. Otherwise the plain
                    // title is set, and a null title is shown as an empty string.
                    if (items.get(position).getIsHasLock() != 0 && !TextUtils.isEmpty(title)) {
                        TextEllipsizer.showEllipsizedText(context,
                                noPicHolder.titleTv,
                                title,
                                3,
                                R.mipmap.ic_pay);
                    } else {
                        noPicHolder.titleTv.setText(title == null ? "" : title);
                    }

                    // 显示是否置顶
                    if (showTopFix) {
                        // With showTopFix on, the pin label shows only for items whose type is 2;
                        // with it off, the label is always hidden.
                        noPicHolder.topFixTv.setVisibility(items.get(position).getType() == 2 ? View.VISIBLE : View.GONE);
                    } else {
                        noPicHolder.topFixTv.setVisibility(View.GONE);
                    }

                    // 显示平台标签
                    if (showPlatform && !TextUtils.isEmpty(items.get(position).getPlatformChoice())) {
                        // The platform label needs both showPlatform and a non-empty platform
                        // choice, and its text is that choice.
                        noPicHolder.platformTv.setVisibility(View.VISIBLE);
                        noPicHolder.platformTv.setText(items.get(position).getPlatformChoice());
                    } else {
                        noPicHolder.platformTv.setVisibility(View.GONE);
                    }

                    // 点赞数 评论数
                    if (items.get(position).getThumbsCount() == 0) {
                        // A zero count hides its label instead of showing 0. A non-zero count is
                        // shown as the number followed by a one-character suffix, so 12 thumbs
                        // shows "12" and the suffix.
                        noPicHolder.approvalTv.setVisibility(View.GONE);
                    } else {
                        noPicHolder.approvalTv.setVisibility(View.VISIBLE);
                        noPicHolder.approvalTv.setText(items.get(position).getThumbsCount() + "赞");
                    }
                    if (items.get(position).getCommentCount() == 0) {
                        noPicHolder.commentTv.setVisibility(View.GONE);
                    } else {
                        noPicHolder.commentTv.setVisibility(View.VISIBLE);
                        noPicHolder.commentTv.setText(items.get(position).getCommentCount() + "评");
                    }

                } else if (itemViewType == TYPE_ONE_PIC) {
                    // Declared final because the Runnable posted below reads it after this method
                    // has returned.
                    final OnePicViewHolder onePicHolder = (OnePicViewHolder) holder;

                    // The styling, author/time and read-colour rules here are the same as in the
                    // no-picture branch.
                    if (type == 6) {
                        onePicHolder.titleTv.setMaxLines(3);
                        onePicHolder.titleTv.setTextSize(14);
                        onePicHolder.titleTv.setLineSpacing(0, 1.05f);
                        onePicHolder.authorTimeTv.setText("");
                    } else if (type == 5) {
                        onePicHolder.titleTv.setMaxLines(3);
                        onePicHolder.titleTv.setTextSize(14);
                        onePicHolder.titleTv.setLineSpacing(0, 1.05f);
                        onePicHolder.authorTimeTv.setText(TimeFormatter.formatEnglishDate(issueTimeStr));
                    } else {
                        onePicHolder.titleTv.setMaxLines(2);
                        onePicHolder.titleTv.setTextSize(16);

                        // 显示作者
                        if (showAuthor) {
                            if (!TextUtils.isEmpty(author) && TimeFormatter.isCurrentYear(issueTimeStr)) {
                                if (author.contains(",")) {
                                    author = author.replace(",", " ");
                                }
                                String authorTime = String.format(authorTimeFormat, author,
                                        TimeFormatter.formatRelativeTime(issueTimeStr));
                                onePicHolder.authorTimeTv.setText(authorTime);
                            } else {
                                onePicHolder.authorTimeTv.setText(TimeFormatter.formatRelativeTime(issueTimeStr));
                            }
                        } else {
                            onePicHolder.authorTimeTv.setText(TimeFormatter.formatRelativeTime(issueTimeStr));
                        }
                    }

                    if (isRead) {
                        onePicHolder.titleTv.setTextColor(context.getResources().getColor(R.color.text_color_black_low));
                    } else {
                        onePicHolder.titleTv.setTextColor(context.getResources().getColor(R.color.text_color_black));
                    }
                    if (items.get(position).getIsHasLock() != 0 && !TextUtils.isEmpty(title)) {
                        TextEllipsizer.showEllipsizedText(context,
                                onePicHolder.titleTv,
                                title,
                                3,
                                R.mipmap.ic_pay);
                    } else {
                        onePicHolder.titleTv.setText(title == null ? "" : title);
                    }
                    // Only the first file name is loaded into this layout, with 4dp corners and
                    // the news-list placeholder.
                    if (fileNames != null && fileNames.size() > 0) {
                        ImageLoadUtils.loadRoundedWithSize(context, fileNames.get(0), onePicHolder.picIv, DensityUtil.dp2px(context, 4), R.mipmap.ic_placeholder_news_list);
                    }

                    // The play icon and the duration label are never visible together: each branch
                    // hides one and decides the other. For example, with showVideoDuration on, an
                    // item with a video path and a duration of 95 shows the label text formatted
                    // by formatDuration.
                    if (showVideoDuration) {
                        onePicHolder.playVideoIv.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(items.get(position).getVideoFilePath()) &&
                            items.get(position).getVideoDuration() > 0) {
                            onePicHolder.totalTimeTv.setVisibility(View.VISIBLE);
                            onePicHolder.totalTimeTv.setText(TimeFormatter.formatDuration(items.get(position).getVideoDuration()));
                        } else {
                            onePicHolder.totalTimeTv.setVisibility(View.GONE);
                        }
                    } else {
                        onePicHolder.totalTimeTv.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(items.get(position).getVideoFilePath())) {
                            onePicHolder.playVideoIv.setVisibility(View.VISIBLE);
                        } else {
                            onePicHolder.playVideoIv.setVisibility(View.GONE);
                        }
                    }

                    // 显示是否置顶
                    if (showTopFix) {
                        onePicHolder.topFixTv.setVisibility(items.get(position).getType() == 2 ? View.VISIBLE : View.GONE);
                    } else {
                        onePicHolder.topFixTv.setVisibility(View.GONE);
                    }

                    // 显示平台标签
                    if (showPlatform && !TextUtils.isEmpty(items.get(position).getPlatformChoice())) {
                        onePicHolder.platformTv.setVisibility(View.VISIBLE);
                        onePicHolder.platformTv.setText(items.get(position).getPlatformChoice());
                    } else {
                        onePicHolder.platformTv.setVisibility(View.GONE);
                    }

                    // 点赞数 评论数
                    if (items.get(position).getThumbsCount() == 0) {
                        onePicHolder.approvalTv.setVisibility(View.GONE);
                    } else {
                        onePicHolder.approvalTv.setVisibility(View.VISIBLE);
                        onePicHolder.approvalTv.setText(items.get(position).getThumbsCount() + "赞");
                    }
                    if (items.get(position).getCommentCount() == 0) {
                        onePicHolder.commentTv.setVisibility(View.GONE);
                    } else {
                        onePicHolder.commentTv.setVisibility(View.VISIBLE);
                        onePicHolder.commentTv.setText(items.get(position).getCommentCount() + "评");
                    }

                    // 标题最小高度与图片底部对齐
                    onePicHolder.titleTv.post(new Runnable() {
                        @Override
                        public void run() {
                            // The posted Runnable runs after the current binding pass, when the
                            // views' laid-out positions are normally available. Example: a
                            // container bottom of 300px, 16dp = 48px at density 3, a title top of
                            // 30px and a tempLayout height of 60px give a minimum title height of
                            // 300 - 48 - 30 - 60 = 162px.
                            int maxTitleHeight = onePicHolder.picContainer.getBottom() - DensityUtil.dp2px(context, 16)
                                    - onePicHolder.titleTv.getTop() - onePicHolder.tempLayout.getHeight();
                            onePicHolder.titleTv.setMinHeight(maxTitleHeight);
                        }
                    });
                } else {
                    // In the three-picture layout, the first and third images are center-cropped
                    // with 4dp rounding on the left and right corners respectively. The middle
                    // image uses the default loader without rounding.
                    OneMorePicViewHolder oneMorePicHolder = (OneMorePicViewHolder) holder;

                    // This branch uses the same title, author/time and read-colour rules as the
                    // no-picture branch.
                    if (type == 6) {
                        oneMorePicHolder.titleTv.setMaxLines(3);
                        oneMorePicHolder.titleTv.setTextSize(14);
                        oneMorePicHolder.titleTv.setLineSpacing(0, 1.05f);
                        oneMorePicHolder.authorTimeTv.setText("");
                    } else if (type == 5) {
                        oneMorePicHolder.titleTv.setMaxLines(3);
                        oneMorePicHolder.titleTv.setTextSize(14);
                        oneMorePicHolder.titleTv.setLineSpacing(0, 1.05f);
                        oneMorePicHolder.authorTimeTv.setText(TimeFormatter.formatEnglishDate(issueTimeStr));
                    } else {
                        oneMorePicHolder.titleTv.setMaxLines(2);
                        oneMorePicHolder.titleTv.setTextSize(16);

                        // 显示作者
                        if (showAuthor) {
                            if (!TextUtils.isEmpty(author) && TimeFormatter.isCurrentYear(issueTimeStr)) {
                                if (author.contains(",")) {
                                    author = author.replace(",", " ");
                                }
                                String authorTime = String.format(authorTimeFormat, author,
                                        TimeFormatter.formatRelativeTime(issueTimeStr));
                                oneMorePicHolder.authorTimeTv.setText(authorTime);
                            } else {
                                oneMorePicHolder.authorTimeTv.setText(TimeFormatter.formatRelativeTime(issueTimeStr));
                            }
                        } else {
                            oneMorePicHolder.authorTimeTv.setText(TimeFormatter.formatRelativeTime(issueTimeStr));
                        }
                    }

                    if (isRead) {
                        oneMorePicHolder.titleTv.setTextColor(context.getResources().getColor(R.color.text_color_black_low));
                    } else {
                        oneMorePicHolder.titleTv.setTextColor(context.getResources().getColor(R.color.text_color_black));
                    }
                    if (items.get(position).getIsHasLock() != 0 && !TextUtils.isEmpty(title)) {
                        TextEllipsizer.showEllipsizedText(context,
                                oneMorePicHolder.titleTv,
                                title,
                                3,
                                R.mipmap.ic_pay);
                    } else {
                        oneMorePicHolder.titleTv.setText(title == null ? "" : title);
                    }
                    if (fileNames == null || fileNames.size() == 0) {
                        return;
                    }
                    // Glide's MultiTransformation applies its steps in order, so CenterCrop runs
                    // first and the corners are then rounded on the cropped bitmap. The
                    // placeholder is also used as the error image.
                    RequestOptions options = RequestOptions.bitmapTransform(new MultiTransformation(new CenterCrop(),
                            new RoundedCornersTransformation(DensityUtil.dp2px(context, 4f), 0, RoundedCornersTransformation.CornerType.LEFT))).placeholder(R.mipmap.ic_placeholder_news_list).error(R.mipmap.ic_placeholder_news_list);
                    ImageLoadUtils.loadWithOptions(context, fileNames.get(0), oneMorePicHolder.picOneIv, options);
                    if (fileNames.size() >= 2) {
                        ImageLoadUtils.loadDefaultSize(context, fileNames.get(1), oneMorePicHolder.picTwoIv, R.mipmap.ic_placeholder_news_list);
                    }
                    // With fewer than three names, the third view is made INVISIBLE rather than
                    // GONE, so it still takes up its space in the layout.
                    if (fileNames.size() >= 3) {
                        oneMorePicHolder.picThreeIv.setVisibility(View.VISIBLE);
                        options = RequestOptions.bitmapTransform(new MultiTransformation(new CenterCrop(),
                                new RoundedCornersTransformation(DensityUtil.dp2px(context, 4f), 0, RoundedCornersTransformation.CornerType.RIGHT))).placeholder(R.mipmap.ic_placeholder_news_list).error(R.mipmap.ic_placeholder_news_list);
                        ImageLoadUtils.loadWithOptions(context, fileNames.get(2), oneMorePicHolder.picThreeIv, options);
                    } else {
                        oneMorePicHolder.picThreeIv.setVisibility(View.INVISIBLE);
                    }

                    // 显示是否置顶
                    if (showTopFix) {
                        oneMorePicHolder.topFixTv.setVisibility(items.get(position).getType() == 2 ? View.VISIBLE : View.GONE);
                    } else {
                        oneMorePicHolder.topFixTv.setVisibility(View.GONE);
                    }

                    // 显示平台标签
                    if (showPlatform && !TextUtils.isEmpty(items.get(position).getPlatformChoice())) {
                        oneMorePicHolder.platformTv.setVisibility(View.VISIBLE);
                        oneMorePicHolder.platformTv.setText(items.get(position).getPlatformChoice());
                    } else {
                        oneMorePicHolder.platformTv.setVisibility(View.GONE);
                    }

                    // 点赞数 评论数
                    if (items.get(position).getThumbsCount() == 0) {
                        oneMorePicHolder.approvalTv.setVisibility(View.GONE);
                    } else {
                        oneMorePicHolder.approvalTv.setVisibility(View.VISIBLE);
                        oneMorePicHolder.approvalTv.setText(items.get(position).getThumbsCount() + "赞");
                    }
                    if (items.get(position).getCommentCount() == 0) {
                        oneMorePicHolder.commentTv.setVisibility(View.GONE);
                    } else {
                        oneMorePicHolder.commentTv.setVisibility(View.VISIBLE);
                        oneMorePicHolder.commentTv.setText(items.get(position).getCommentCount() + "评");
                    }

                    // 显示TAG
                    if (showTag && items.get(position).getTagList() != null &&
                        !items.get(position).getTagList().isEmpty() &&
                        items.get(position).getTagList().get(0) != null &&
                        !TextUtils.isEmpty(items.get(position).getTagList().get(0).getTagName())) {
                        // The tag icon and text appear together or not at all. Tapping the text
                        // opens TagNewsActivity for the first tag's id, which is read from items
                        // again at click time.
                        oneMorePicHolder.tagIv.setVisibility(View.VISIBLE);
                        oneMorePicHolder.tagTv.setVisibility(View.VISIBLE);
                        oneMorePicHolder.tagTv.setText(items.get(position).getTagList().get(0).getTagName());
                        oneMorePicHolder.tagTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TagNewsActivity.launch(
                                        context,
                                        items.get(position).getTagList().get(0).getTagId());
                            }
                        });

                    } else {
                        oneMorePicHolder.tagIv.setVisibility(View.GONE);
                        oneMorePicHolder.tagTv.setVisibility(View.GONE);
                    }
                }
            }
        }

        // A new listener is set on every bind, replacing the one a recycled view carried. At click
        // time it reads items at the position captured from this bind and branches on the
        // itemViewType captured from this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ad rows dispatch on sourceType. Cases 1, 6, 7, 9 and 12 to 17 open activities,
                // 8, 10 and 11 go to the listener, and any code without a case shows the
                // alert_update_version message. The analytics event is sent after the switch
                // whatever the code.
                if (itemViewType == TYPE_AD) {
                    switch (items.get(position).getSourceType()) {
                        case 1:
                            // 普通文章
                            NewsDetailActivity.start(context, items.get(position).getArticleId(), false);
                            break;
                        case 2:
                            break;
                        case 3:
                            break;
                        case 4:
                            break;
                        case 5:
                            break;
                        case 6:
                            // 打开广告页
                            Intent intent = new Intent(context, AdActivity.class);

                            // AdActivity receives the detail URL, the raw title (with its sup
                            // tags) and the share info under the keys URL, title and share_info.
                            // The share info is cast to Parcelable, so its runtime class must
                            // implement that interface or the cast throws.
                            intent.putExtra("URL", items.get(position).getDetailUrl());
                            intent.putExtra("title", items.get(position).getTitle());
                            intent.putExtra("share_info", (Parcelable) items.get(position).getShareInfo());
                            context.startActivity(intent);
                            break;
                        case 7:
                            //     汽车销量--详情
                            ProductionSalesActivity.start(context, items.get(position).getDetailUrl());
                            break;
                        case 8:
                            if (listener != null) {
                                listener.onScrollTo(items.get(position).getArticleId());
                            }
                            break;
                        case 9:
                            //     征选企业--选出
                            SelectEnterpriseFinishActivity.launch(context, null, String.valueOf(items.get(position).getArticleId()));
                            break;
                        case 10:
                            if (listener != null) {
                                listener.onOpen();
                            }
                            break;
                        case 11:
                            if (listener != null) {
                                listener.onClose();
                            }
                            break;
                        case 12:
                            //     店铺链接
                            YZStoreActivity.start(context, null, items.get(position).getDetailUrl());
                            break;
                        case 13:
                            //     企业榜单--详情
                            EnterpriseRankDetailActivity.launch(context, items.get(position).getArticleId());
                            break;
                        case 14:
                            //     企业榜单--汇总
                            AllEnterpriseRankActivity.launch(context);
                            break;
                        case 15://投票活动
                            VoteDetailActivity.start(context, items.get(position).getArticleId());
                            break;
                        case 17:
                            //     采购活动 - 发布采购需求
                            PublishPurchaseNeedsActivity.launch(context);
                            break;
                        default:
                            ToastUtils.showMessage(context.getString(R.string.alert_update_version));
                            break;
                    }
                    Analytics.onEvent(context, "advertising_newsList");
                } else {
                    // Video rows open no screen here. They post a MessageEvent carrying "toVideo"
                    // on the default EventBus for whichever subscriber handles it.
                    if (itemViewType == TYPE_VIDEO) {
                        // 发送 toVideo 事件
                        EventBus.getDefault().post(new MessageEvent("toVideo"));
                    } else {
                        // 点击文章, 标记为已读(30天)
                        SpCache.getInstance(context).saveBooleanWithExpiry(String.valueOf(
                                items.get(position).getArticleId()), true, 30 * 24 * 60 * 60);
                        // This runs after the read flag has been saved, and the click issues no
                        // notify. The greyed title therefore only appears once the row is bound
                        // again. The expiry value is 30*24*60*60 = 2,592,000, which is 30 days
                        // counted in seconds.
                        if (listener != null) {
                            listener.onPageChanged(position);
                        }
                        // Article routing: type 4 opens a special-topic screen, using the review
                        // variant when sourceType is 18. Types 5 and 6 call
                        // SpecialTopicNativeActivity.startWithEnglish for sourceType 23 and open
                        // AutoNewsDetailActivity otherwise. Every other type opens
                        // NewsDetailActivity with the id under the articleId key.
                        if (items.get(position).getType() == 4) {
                            if (items.get(position).getSourceType() == 18) {
                                SpecialTopicReviewActivity.startTopicReview(context, items.get(position).getArticleId());
                            } else {
                                SpecialTopicActivity.launchWithShareInfo(context, items.get(position).getArticleId(),
                                        items.get(position).getTitle(),
                                        items.get(position).getDetailUrl(),
                                        items.get(position).getShareInfo());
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
                            Intent intent = new Intent(context, NewsDetailActivity.class);
                            intent.putExtra("articleId", items.get(position).getArticleId());
                            context.startActivity(intent);
                        }
                    }
                }
            }
        });
    }

    public void setListener(OnPanelListener listener) {
        this.listener = listener;
    }

    public void setShowAuthor(boolean showAuthor) {
        this.showAuthor = showAuthor;
    }

    public void setShowPlatform(boolean showPlatform) {
        this.showPlatform = showPlatform;
    }

    public void setShowTopFix(boolean showTopFix) {
        this.showTopFix = showTopFix;
    }

    /**
     * Views of the ad layout: the title, the image whose height bind sets to 16:9, the type tag
     * and the play overlay.
     */
    public class AdHolder extends RecyclerView.ViewHolder {

        public TextView titleTv;
        public ImageView imageIv;
        public TextView tagTv;
        public ImageView videoPlayIv;

        public AdHolder(@NonNull View itemView) {
            super(itemView);
            this.titleTv = itemView.findViewById(R.id.item_article_list_ad_title_tv);
            this.imageIv = itemView.findViewById(R.id.item_article_list_ad_iv);
            this.tagTv = itemView.findViewById(R.id.item_article_list_ad_tag_tv);
            this.videoPlayIv = itemView.findViewById(R.id.item_article_list_ad_video_play_iv);
        }
    }

    /**
     * An inner, non-static class because its constructor reads the adapter's context. Each new
     * holder builds its own horizontal RecommendVideoAdapter and starts its own request, so the
     * strip's content loads once per holder rather than once per bind.
     */
    public class VideoRecommendHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;
        public final RecommendVideoAdapter videoAdapter;
        public TextView moreTv;
        public List<VideoListBean.ResponseDataBean> videos = new ArrayList<>();

        public VideoRecommendHolder(@NonNull View itemView) {
            super(itemView);
            moreTv = itemView.findViewById(R.id.item_article_video_recommend_more_tv);
            recyclerView = itemView.findViewById(R.id.item_article_video_recommend_recyclerview);
            LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(manager);
            videoAdapter = new RecommendVideoAdapter(context, videos);
            recyclerView.setAdapter(videoAdapter);

            recyclerView.addItemDecoration(new RecommendVideoItemDecoration(context));

            // Requests video articles for the current user id with the arguments 1 and 10. On
            // response code 1001 with non-null data, the results are appended to videos, the list
            // handed to videoAdapter, and that adapter is notified. Any other response, and any
            // error, leaves the list as it was, empty for a new holder.
            ApiServiceFactory.getInstance().getArticleApi().getVideoArticles(UserInfoUtils.getUserIdString(), 1, 10, new ResultCallback<VideoListBean>() {
                @Override
                public void onResult(VideoListBean result, Object key) {
                    if (result.getResponseCode() == 1001 && result.getResponseData() != null) {
                        videos.addAll(result.getResponseData());
                        videoAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onError(ErrorInfo error, Object key) {

                }

                @Override
                public void onComplete(Object key) {

                }
            });
        }
    }

    /**
     * A static class, since it needs nothing from the adapter. Its fields are the no-picture
     * layout's views, looked up once when the holder is created.
     */
    public static class NoPicViewHolder extends RecyclerView.ViewHolder {
        public TextView titleTv;
        public TextView authorTimeTv;
        public TextView topFixTv;
        public TextView approvalTv;
        public TextView commentTv;
        public TextView platformTv;

        public NoPicViewHolder(@NonNull View itemView) {
            super(itemView);
            this.titleTv = itemView.findViewById(R.id.item_article_list_no_pic_title_tv);
            this.authorTimeTv = itemView.findViewById(R.id.item_article_list_no_pic_author_time_tv);
            this.topFixTv = itemView.findViewById(R.id.item_article_list_no_pic_top_fix_tv);
            this.approvalTv = itemView.findViewById(R.id.item_article_list_no_pic_approval_tv);
            this.commentTv = itemView.findViewById(R.id.item_article_list_no_pic_comment_tv);
            this.platformTv = itemView.findViewById(R.id.item_article_list_no_pic_platform_tv);
        }
    }

    public static class OnePicViewHolder extends RecyclerView.ViewHolder {
        public ImageView picIv;
        public TextView titleTv;
        public TextView authorTimeTv;
        public RelativeLayout tempLayout;
        public RelativeLayout picContainer;
        public TextView topFixTv;
        public TextView commentTv;
        public TextView approvalTv;
        public TextView platformTv;
        public TextView totalTimeTv;
        public ImageView playVideoIv;

        public OnePicViewHolder(@NonNull View itemView) {
            super(itemView);
            this.picIv = itemView.findViewById(R.id.item_article_list_one_pic_iv);
            this.titleTv = itemView.findViewById(R.id.item_article_list_one_pic_title_tv);
            this.authorTimeTv = itemView.findViewById(R.id.item_article_list_one_pic_author_time_tv);
            this.tempLayout = itemView.findViewById(R.id.item_article_list_one_pic_temp);
            this.playVideoIv = itemView.findViewById(R.id.imgPlayVideo);
            this.picContainer = itemView.findViewById(R.id.item_article_one_pic_ivContainer_rl);
            this.topFixTv = itemView.findViewById(R.id.item_article_list_one_pic_top_fix_tv);
            this.commentTv = itemView.findViewById(R.id.item_article_list_one_pic_comment_tv);
            this.approvalTv = itemView.findViewById(R.id.item_article_list_one_pic_approval_tv);
            this.platformTv = itemView.findViewById(R.id.item_article_list_one_pic_platform_tv);
            this.totalTimeTv = itemView.findViewById(R.id.item_article_list_one_total_time_tv);

            // The picture box is one third of the screen width minus 44dp, with a 110:75
            // width-to-height ratio. On a 1080px screen at density 3, 44dp is 132px, so the width
            // is (1080-132)/3 = 316 and the height is 316*75/110 = 215 after integer division.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) picContainer.getLayoutParams();
            int width = (DensityUtil.getScreenWidth(itemView.getContext()) - DensityUtil.dp2px(itemView.getContext(), 44)) / 3;
            params.width = width;
            int height = width * 75 / 110;
            params.height = height;
            picContainer.setLayoutParams(params);
        }
    }

    /**
     * Views of the three-picture layout, including the tag icon and tag text, which are shown only
     * when showTag is on.
     */
    public static class OneMorePicViewHolder extends RecyclerView.ViewHolder {
        public TextView titleTv;
        public TextView authorTimeTv;
        public ImageView picOneIv;
        public ImageView picTwoIv;
        public ImageView picThreeIv;
        public TextView topFixTv;
        public TextView approvalTv;
        public TextView commentTv;
        public TextView platformTv;
        public ImageView tagIv;
        public TextView tagTv;

        public OneMorePicViewHolder(@NonNull View itemView) {
            super(itemView);
            this.titleTv = itemView.findViewById(R.id.item_article_list_more_pic_title_tv);
            this.authorTimeTv = itemView.findViewById(R.id.item_article_list_more_pic_author_time_tv);
            this.picOneIv = itemView.findViewById(R.id.item_article_list_more_pic_one_iv);
            this.picTwoIv = itemView.findViewById(R.id.item_article_list_more_pic_two_iv);
            this.picThreeIv = itemView.findViewById(R.id.item_article_list_more_pic_three_iv);
            this.topFixTv = itemView.findViewById(R.id.item_article_list_more_pic_top_fix_tv);
            this.approvalTv = itemView.findViewById(R.id.item_article_list_more_pic_approval_tv);
            this.commentTv = itemView.findViewById(R.id.item_article_list_more_pic_comment_tv);
            this.platformTv = itemView.findViewById(R.id.item_article_list_more_pic_platform_tv);
            this.tagIv = itemView.findViewById(R.id.item_article_list_more_pic_tag_iv);
            this.tagTv = itemView.findViewById(R.id.item_article_list_more_pic_tag_tv);
        }
    }
}
