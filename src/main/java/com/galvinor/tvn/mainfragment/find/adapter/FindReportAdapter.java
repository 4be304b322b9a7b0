/*
 * Shows activity reports as article rows in one of three layouts, chosen by how many logo images a
 * report has: none, one, or several. getItemViewType picks the layout, and onCreateViewHolder
 * inflates the matching layout with its ArticleCommonAdapter holder. onBindViewHolder calls
 * getItemViewType again, so its cast agrees with the holder made for that type. Each row shows the
 * author and relative time, the title, and the like and comment counts, with images loaded through
 * ImageLoadUtils. Taps go to the listener set through setListener, which can be attached after
 * construction because it is read only at click time.
 */
package com.galvinor.tvn.mainfragment.find.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.ArticleCommonAdapter;
import com.galvinor.tvn.bean.ActivityChannelListBean;
import com.galvinor.tvn.component.RoundedCornersTransformation;

import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import app.callback2.OnItemPositionListener;
import app.util.DensityUtil;
import app.util.ImageLoadUtils;
import app.util.TimeFormatter;

public class FindReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * These three codes are shared by getItemViewType, onCreateViewHolder and onBindViewHolder, so
     * any change must keep all three in agreement.
     */
    public static final int NO_PIC_TYPE = 2; //无图文章类型
    public static final int ONE_PIC_TYPE = 3; //一张大图文章类型
    public static final int MORE_PIC_TYPE = 4; //多张图文章类型
    /**
     * The list is stored by reference, not copied, so changes made by its owner appear only after
     * the adapter is notified.
     */
    public List<ActivityChannelListBean.ResponseDataBean.ActivityReportsBean> reports;
    /**
     * Null until setListener is called; clicks are ignored while it is null.
     */
    public OnItemPositionListener<ActivityChannelListBean.ResponseDataBean.ActivityReportsBean> listener;

    public FindReportAdapter(Context context, List<ActivityChannelListBean.ResponseDataBean.ActivityReportsBean> reports) {
        this.context = context;
        this.reports = reports;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView asks no other method for a position in that
        // case.
        return reports == null ? 0 : reports.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null image list and an empty one both map to the no-picture layout. Size 1 maps to
        // ONE_PIC_TYPE (3), and any larger size, for example 3 images, maps to MORE_PIC_TYPE (4).
        if (reports.get(position).getLogoImagePath() == null) {
            return NO_PIC_TYPE;
        }
        if (reports.get(position).getLogoImagePath().size() == 0) {
            return NO_PIC_TYPE;
        } else if (reports.get(position).getLogoImagePath().size() == 1) {
            return ONE_PIC_TYPE;
        } else {
            return MORE_PIC_TYPE;
        }
    }

    /**
     * Joins author and relative time with a single space: author "A B" and time text T give "A B
     * T".
     */
    public final String authorTimeFormat = "%1$s %2$s";

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Recomputed from the same bean, so it matches the type the holder was created for and the
        // casts below succeed.
        int viewType = getItemViewType(position);
        ActivityChannelListBean.ResponseDataBean.ActivityReportsBean bean = reports.get(position);
        String author = bean.getAuthor();
        String authorTime = bean.getIssueTimeStr();
        String title = bean.getTitle();

        // May be null; only the picture branches read it, and each checks for null or size before
        // taking an index.
        List<String> pics = bean.getLogoImagePath();
        switch (viewType) {
            case NO_PIC_TYPE:
                ArticleCommonAdapter.NoPicViewHolder noPicViewHolder = (ArticleCommonAdapter.NoPicViewHolder) holder;
                if (!TextUtils.isEmpty(author)) {
                    // Every comma becomes a space, so "A,B,C" shows as "A B C"; with an empty or
                    // null author, only the time text is shown.
                    if (author.contains(",")) {
                        author = author.replace(",", " ");
                    }
                    noPicViewHolder.authorTimeTv.setText(String.format(authorTimeFormat, author, TimeFormatter.formatRelativeTime(authorTime)));
                } else {
                    noPicViewHolder.authorTimeTv.setText(TimeFormatter.formatRelativeTime(authorTime));
                }
                if (!TextUtils.isEmpty(title)) {
                    noPicViewHolder.titleTv.setText(title);
                }
                // This adapter never shows the top marker.
                noPicViewHolder.topFixTv.setVisibility(View.GONE);
                // A zero count hides the label. Otherwise the label is made visible again, since a
                // reused holder may have been hidden by an earlier bind, and 12 likes read "12赞".
                if (bean.getThumbsCount() == 0) {
                    noPicViewHolder.approvalTv.setVisibility(View.GONE);
                } else {
                    noPicViewHolder.approvalTv.setVisibility(View.VISIBLE);
                    noPicViewHolder.approvalTv.setText(bean.getThumbsCount() + "赞");
                }
                // Same rule for comments: 0 hides the label, and 5 shows "5评".
                if (bean.getCommentCount() == 0) {
                    noPicViewHolder.commentTv.setVisibility(View.GONE);
                } else {
                    noPicViewHolder.commentTv.setVisibility(View.VISIBLE);
                    noPicViewHolder.commentTv.setText(bean.getCommentCount() + "评");
                }
                break;
            case ONE_PIC_TYPE:
                ArticleCommonAdapter.OnePicViewHolder onePicViewHolder = (ArticleCommonAdapter.OnePicViewHolder) holder;
                if (!TextUtils.isEmpty(author)) {
                    if (author.contains(",")) {
                        author = author.replace(",", " ");
                    }
                    onePicViewHolder.authorTimeTv.setText(String.format(authorTimeFormat, author, TimeFormatter.formatRelativeTime(authorTime)));
                } else {
                    onePicViewHolder.authorTimeTv.setText(TimeFormatter.formatRelativeTime(authorTime));
                }
                // Rows in this list never show the video-play overlay.
                onePicViewHolder.playVideoIv.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(title)) {
                    onePicViewHolder.titleTv.setText(title);
                }
                onePicViewHolder.topFixTv.setVisibility(View.GONE);
                if (bean.getThumbsCount() == 0) {
                    onePicViewHolder.approvalTv.setVisibility(View.GONE);
                } else {
                    onePicViewHolder.approvalTv.setVisibility(View.VISIBLE);
                    onePicViewHolder.approvalTv.setText(bean.getThumbsCount() + "赞");
                }
                if (bean.getCommentCount() == 0) {
                    onePicViewHolder.commentTv.setVisibility(View.GONE);
                } else {
                    onePicViewHolder.commentTv.setVisibility(View.VISIBLE);
                    onePicViewHolder.commentTv.setText(bean.getCommentCount() + "评");
                }
                if (pics != null && pics.size() > 0) {
                    // Only the first image is loaded, with a 4dp corner radius converted to pixels
                    // for the screen density and the news placeholder resource.
                    ImageLoadUtils.loadRoundedWithSize(context, pics.get(0), onePicViewHolder.picIv, DensityUtil.dp2px(context, 4.0F), R.mipmap.ic_placeholder_news_list);
                }
                break;
            case MORE_PIC_TYPE:
                ArticleCommonAdapter.OneMorePicViewHolder oneMorePicViewHolder = (ArticleCommonAdapter.OneMorePicViewHolder) holder;
                if (!TextUtils.isEmpty(author)) {
                    if (author.contains(",")) {
                        author = author.replace(",", " ");
                    }
                    oneMorePicViewHolder.authorTimeTv.setText(String.format(authorTimeFormat, author, TimeFormatter.formatRelativeTime(authorTime)));
                } else {
                    oneMorePicViewHolder.authorTimeTv.setText(TimeFormatter.formatRelativeTime(authorTime));
                }
                if (!TextUtils.isEmpty(title)) {
                    oneMorePicViewHolder.titleTv.setText(title);
                }
                oneMorePicViewHolder.topFixTv.setVisibility(View.GONE);
                if (bean.getThumbsCount() == 0) {
                    oneMorePicViewHolder.approvalTv.setVisibility(View.GONE);
                } else {
                    oneMorePicViewHolder.approvalTv.setVisibility(View.VISIBLE);
                    oneMorePicViewHolder.approvalTv.setText(bean.getThumbsCount() + "赞");
                }
                if (bean.getCommentCount() == 0) {
                    oneMorePicViewHolder.commentTv.setVisibility(View.GONE);
                } else {
                    oneMorePicViewHolder.commentTv.setVisibility(View.VISIBLE);
                    oneMorePicViewHolder.commentTv.setText(bean.getCommentCount() + "评");
                }
                if (pics == null || pics.size() == 0) {
                    return;
                }
                // The first tile is center-cropped and then rounded with CornerType.LEFT, using
                // the placeholder while loading and on error. The third tile below uses
                // CornerType.RIGHT, and the middle tile gets a plain load.
                RequestOptions options = RequestOptions.bitmapTransform(new MultiTransformation(new CenterCrop(),
                        new RoundedCornersTransformation(DensityUtil.dp2px(context, 4.0F), 0,
                                RoundedCornersTransformation.CornerType.LEFT))).placeholder(R.mipmap.ic_placeholder_news_list)
                        .error(R.mipmap.ic_placeholder_news_list);
                ImageLoadUtils.loadWithOptions(context, pics.get(0), oneMorePicViewHolder.picOneIv, options);
                // Lists with only two images have the third view cleared, so a recycled holder
                // does not keep an earlier item's picture there.
                if (pics.size() >= 2) {
                    //普通加载
                    ImageLoadUtils.loadDefaultSize(context, pics.get(1), oneMorePicViewHolder.picTwoIv, R.mipmap.ic_placeholder_news_list);
                }
                // With more than three images, only the first three are shown and the rest are
                // ignored.
                if (pics.size() >= 3) {
                    RequestOptions options1 = RequestOptions.bitmapTransform(new MultiTransformation(new CenterCrop(),
                            new RoundedCornersTransformation(DensityUtil.dp2px(context, 4.0F), 0,
                                    RoundedCornersTransformation.CornerType.RIGHT))).placeholder(R.mipmap.ic_placeholder_news_list)
                            .error(R.mipmap.ic_placeholder_news_list);
                    ImageLoadUtils.loadWithOptions(context, pics.get(2), oneMorePicViewHolder.picThreeIv, options1);
                } else {
                    // Clearing through Glide cancels any request still pending for this view
                    // before the drawable is removed, so a late load cannot refill the emptied
                    // tile.
                    Glide.with(context).clear(oneMorePicViewHolder.picThreeIv);
                    oneMorePicViewHolder.picThreeIv.setImageDrawable(null);
                }
                break;
        }

        // A new listener is set on every bind. It captures the bean and position from this bind
        // and passes both on if a listener is attached when the row is tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemAt(bean, position);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder;
        // Any type other than NO_PIC_TYPE or ONE_PIC_TYPE gets the multi-picture layout.
        if (viewType == NO_PIC_TYPE) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_article_no_pic, parent, false);
            holder = new ArticleCommonAdapter.NoPicViewHolder(view);
        } else if (viewType == ONE_PIC_TYPE) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_article_one_pic, parent, false);
            holder = new ArticleCommonAdapter.OnePicViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_article_more_pic, parent, false);
            holder = new ArticleCommonAdapter.OneMorePicViewHolder(view);
        }
        return holder;
    }

    /**
     * Looks up the title, author-time and image views by their item_find_report ids once, when the
     * holder is created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView authorTime;
        public ImageView image;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_find_report_title_tv);
            authorTime = itemView.findViewById(R.id.item_find_report_author_time_tv);
            image = itemView.findViewById(R.id.item_find_report_iv);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops click callbacks.
     */
    public void setListener(OnItemPositionListener<ActivityChannelListBean.ResponseDataBean.ActivityReportsBean> listener) {
        this.listener = listener;
    }

}
