/*
 * Binds a list of author articles to a RecyclerView and picks one of four row layouts for each
 * item. getItemViewType sorts each item by its type code and image count, onCreateViewHolder
 * inflates the matching layout and holder, and onBindViewHolder fills it in and sets a click
 * handler. Read state is shared through SpCache, keyed by article id: a click stores true for the
 * id and opens NewsDetailActivity, and later binds read that flag to dim the title. The
 * constructor keeps the given list reference itself, so callers must notify the adapter after they
 * change that list.
 */
package com.galvinor.tvn.mainfragment.mine.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.ArticleListBean;
import com.galvinor.tvn.component.RoundedCornersTransformation;
import com.galvinor.tvn.mainfragment.news.NewsDetailActivity;

import java.util.List;

import app.util.DensityUtil;
import app.util.ImageLoadUtils;
import app.util.SpCache;
import app.util.TimeFormatter;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public class AuthorArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder; they only need to differ from one another.
     */
    public static final int TYPE_AD = 1;
    public static final int TYPE_NO_PIC = 2;
    public static final int TYPE_ONE_PIC = 3;
    public static final int TYPE_MORE_PIC = 4;
    public Context context;
    /**
     * Backing list, read directly by getItemCount and every bind, so it must not be null.
     */
    public List<ArticleListBean.ResponseDataBean.ListBean> articleList;

    public AuthorArticleAdapter(Context context, List<ArticleListBean.ResponseDataBean.ListBean> articleList) {
        this.articleList = articleList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return articleList.size();
    }

    @Override
    public int getItemViewType(int position) {

        // A type code of 3 is checked before the images are, so such an item uses the ad layout
        // however many file names it carries.
        if (articleList.get(position).getType() == 3) {
            return TYPE_AD;
        }
        // Null and empty image lists both give the text-only layout; for example [] gives
        // TYPE_NO_PIC, [a] gives TYPE_ONE_PIC, and [a, b] or longer gives TYPE_MORE_PIC.
        if (articleList.get(position).getFileNames() == null) {
            return TYPE_NO_PIC;
        }
        if (articleList.get(position).getFileNames() != null && articleList.get(position).getFileNames().size() == 0) {
            return TYPE_NO_PIC;
        }
        if (articleList.get(position).getFileNames() != null && articleList.get(position).getFileNames().size() == 1) {
            return TYPE_ONE_PIC;
        }
       else{
            return TYPE_MORE_PIC;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than the first three falls through to the multi-image layout.
        if (viewType == TYPE_AD) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_ad, parent, false);
            return new AdViewHolder(view);
        } else if (viewType == TYPE_NO_PIC) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_no_pic, parent, false);
            return new NoPicViewHolder(view);
        } else if (viewType == TYPE_ONE_PIC) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_one_pic, parent, false);
            return new OnePicViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_more_pic, parent, false);
            return new MorePicViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The view type is worked out again from the item, so the switch below casts holder to the
        // class that onCreateViewHolder built for the same type.
        int viewType = getItemViewType(position);
        String title = articleList.get(position).getTitle();
        List<String> fileNames = articleList.get(position).getFileNames();
        String source = articleList.get(position).getAuthor();
        String showNum = String.valueOf(articleList.get(position).getShowHits());
        String id = String.valueOf(articleList.get(position).getArticleId());
        // The issue time string must be a plain decimal number, because parseLong throws
        // NumberFormatException and the bind fails if it is not.
        long date = Long.parseLong(articleList.get(position).getIssueTimeStr());
        int isHit = articleList.get(position).getIsDisplayOpenNum();
        boolean isDownload = false;
        // Ad rows never look up the read flag. Other rows look it up by article id and get false
        // for articles never opened.
        if (viewType != TYPE_AD) {
            isDownload = SpCache.getInstance(context).getBoolean(id, false);
        }
        switch (viewType) {
            case TYPE_AD:
                AdViewHolder adViewHolder = (AdViewHolder) holder;
                adViewHolder.title.setText(title);

                // The ad image loads with 8dp corners only when there is at least one file name.
                if (fileNames != null && fileNames.size() != 0) {
                    ImageLoadUtils.loadRounded(context, fileNames.get(0), adViewHolder.pic, DensityUtil.dpToPx(context, 8.0F));
                }
                break;
            case TYPE_NO_PIC:
                NoPicViewHolder noPicViewHolder = (NoPicViewHolder) holder;
                noPicViewHolder.title.setText(title);
                noPicViewHolder.authorTime.setText(TimeFormatter.formatRelativeTime(articleList.get(position).getIssueTimeStr()));
                noPicViewHolder.showNum.setText(showNum);
                // isHit drives the view-count label and its icon together: 0 hides both and 1
                // shows both.
                if (isHit == 0) {
                    noPicViewHolder.showNum.setVisibility(View.GONE);
                    noPicViewHolder.showNumIcon.setVisibility(View.GONE);
                } else if (isHit == 1) {
                    noPicViewHolder.showNum.setVisibility(View.VISIBLE);
                    noPicViewHolder.showNumIcon.setVisibility(View.VISIBLE);
                }
                // Articles opened before show their title in the lower-contrast colour.
                if (isDownload) {
                    noPicViewHolder.title.setTextColor(context.getResources().getColor(R.color.text_color_black_low));
                } else {
                    noPicViewHolder.title.setTextColor(context.getResources().getColor(R.color.text_color_black));
                }
                break;
            case TYPE_ONE_PIC:
                OnePicViewHolder onePicViewHolder = (OnePicViewHolder) holder;
                onePicViewHolder.title.setText(title);
                onePicViewHolder.authorTime.setText(TimeFormatter.formatRelativeTime(articleList.get(position).getIssueTimeStr()));
                onePicViewHolder.showNum.setText(showNum);

                if (fileNames != null && fileNames.size() > 0) {
                    // Only the first file is used, with 4dp corners and the news-list placeholder.
                    ImageLoadUtils.loadRoundedWithSize(context, fileNames.get(0), onePicViewHolder.pic, DensityUtil.dpToPx(context, 4.0F), R.mipmap.ic_placeholder_news_list);
                }
                if (isHit == 0) {
                    onePicViewHolder.showNum.setVisibility(View.GONE);
                    onePicViewHolder.showNumIcon.setVisibility(View.GONE);
                } else if (isHit == 1) {
                    onePicViewHolder.showNum.setVisibility(View.VISIBLE);
                    onePicViewHolder.showNumIcon.setVisibility(View.VISIBLE);
                }
                if (isDownload) {
                    onePicViewHolder.title.setTextColor(context.getResources().getColor(R.color.text_color_black_low));
                } else {
                    onePicViewHolder.title.setTextColor(context.getResources().getColor(R.color.text_color_black));
                }
                // The play icon shows only for items whose video path is non-empty.
                if (!TextUtils.isEmpty(articleList.get(position).getVideoFilePath())) {
                    onePicViewHolder.playIcon.setVisibility(View.VISIBLE);
                } else {
                    onePicViewHolder.playIcon.setVisibility(View.GONE);
                }
                break;
            case TYPE_MORE_PIC:
                MorePicViewHolder morePicViewHolder = (MorePicViewHolder) holder;
                morePicViewHolder.title.setText(title);
                morePicViewHolder.authorTime.setText(TimeFormatter.formatRelativeTime(articleList.get(position).getIssueTimeStr()));
                morePicViewHolder.showNum.setText(showNum);
                if (isHit == 0) {
                    morePicViewHolder.showNum.setVisibility(View.GONE);
                    morePicViewHolder.showNumIcon.setVisibility(View.GONE);
                } else if (isHit == 1) {
                    morePicViewHolder.showNum.setVisibility(View.VISIBLE);
                    morePicViewHolder.showNumIcon.setVisibility(View.VISIBLE);
                }
                if (isDownload) {
                    morePicViewHolder.title.setTextColor(context.getResources().getColor(R.color.text_color_black_low));
                } else {
                    morePicViewHolder.title.setTextColor(context.getResources().getColor(R.color.text_color_black));
                }
                if (fileNames == null || fileNames.size() == 0) {
                    return;
                }
                // The first image is centre-cropped and rounded by 4dp on its left corners only,
                // which pairs with the right-rounded third image so the three images read as one
                // strip.
                RequestOptions options = RequestOptions.bitmapTransform(new MultiTransformation(new CenterCrop(),
                        new RoundedCornersTransformation(DensityUtil.dpToPx(context, 4.0F),
                                0, RoundedCornersTransformation.CornerType.LEFT)))
                        .placeholder(R.mipmap.ic_placeholder_news_list).error(R.mipmap.ic_placeholder_news_list);
                ImageLoadUtils.loadWithOptions(context, fileNames.get(0), morePicViewHolder.onePicView, options);

                // The middle image loads without rounding; with exactly two files the third slot
                // is left empty.
                if (fileNames.size() >= 2) {
                    ImageLoadUtils.loadDefaultSize(context, fileNames.get(1), morePicViewHolder.twoPicView, R.mipmap.ic_placeholder_news_list);
                }
                if (fileNames.size() >= 3) {
                    RequestOptions options1 = RequestOptions.bitmapTransform(new MultiTransformation(new CenterCrop(),
                            new RoundedCornersTransformation(DensityUtil.dpToPx(context, 4.0F),
                                    0, RoundedCornersTransformation.CornerType.RIGHT)))
                            .placeholder(R.mipmap.ic_placeholder_news_list).error(R.mipmap.ic_placeholder_news_list);
                    ImageLoadUtils.loadWithOptions(context, fileNames.get(2), morePicViewHolder.threePicView, options1);
                } else {
                    // Clearing the third view cancels any pending load and drops an image that a
                    // recycled holder may still show from an earlier item with three files.
                    Glide.with(context).clear(morePicViewHolder.threePicView);
                }
                break;
        }
        // A new listener is set on every bind and replaces the one left from whichever item this
        // holder showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remember the article as read for 30 days
                SpCache.getInstance(context).saveBooleanWithExpiry(id, true, 30 * 24 * 60 * 60);

                // The flag saved above uses the same article-id key that onBindViewHolder reads,
                // so the title turns dim the next time this row is bound.
                Intent intent = new Intent(context, NewsDetailActivity.class);
                // position is captured at bind time. The bounds check avoids an
                // IndexOutOfBoundsException if the list has shrunk since then, and in that case
                // the activity starts without an articleId extra.
                if (articleList != null && position < articleList.size()) {
                    intent.putExtra("articleId", articleList.get(position).getArticleId());
                }
                context.startActivity(intent);
            }
        });
    }

    /**
     * Holder for text-only rows: title, relative time, and the view count with its icon.
     */
    public class NoPicViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView authorTime;
        public TextView showNum;
        public ImageView showNumIcon;

        public NoPicViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_article_list_no_pic_title_tv);
            authorTime = itemView.findViewById(R.id.item_article_list_no_pic_author_time_tv);
            showNum = itemView.findViewById(R.id.tv_no_pic_show_num);
            showNumIcon = itemView.findViewById(R.id.img_no_pic_show_num);
        }
    }

    /**
     * Holder for single-image rows; the constructor sizes the image container once for each
     * inflated view.
     */
    public class OnePicViewHolder extends RecyclerView.ViewHolder {
        public ImageView pic;
        public TextView title;
        public TextView authorTime;
        public TextView showNum;
        public ImageView showNumIcon;
        public ImageView playIcon;
        public RelativeLayout picLayout;

        public OnePicViewHolder(@NonNull View itemView) {
            super(itemView);
            pic = itemView.findViewById(R.id.item_article_list_one_pic_iv);
            title = itemView.findViewById(R.id.item_article_list_one_pic_title_tv);
            authorTime = itemView.findViewById(R.id.item_article_list_one_pic_author_time_tv);
            showNum = itemView.findViewById(R.id.tv_one_pic_show_num);
            showNumIcon = itemView.findViewById(R.id.img_one_pic_show_num);
            playIcon = itemView.findViewById(R.id.img_play_video_author);
            picLayout = itemView.findViewById(R.id.rl_article_list_one_pic_iv);
            // The cast needs picLayout's parent in list_item_one_pic to be a RelativeLayout, or it
            // throws ClassCastException.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) picLayout.getLayoutParams();
            // The container takes a third of the screen width minus 44dp, at a 110:75
            // width-to-height ratio. For example, on a 1080px screen where dpToPx gives 132px for
            // 44dp, the width is (1080 - 132) / 3 = 316px and the height is 316 * 75 / 110 = 215px
            // after integer division.
            int width = (DensityUtil.getScreenWidth(itemView.getContext()) - DensityUtil.dpToPx(itemView.getContext(), 44.0F)) / 3;
            params.width = width;
            params.height = width * 75 / 110;
            picLayout.setLayoutParams(params);
        }
    }

    /**
     * Holder for rows with two or more images, laid out as three image slots from left to right.
     */
    public class MorePicViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView authorTime;
        public TextView showNum;
        public ImageView showNumIcon;

        public ImageView onePicView;
        public ImageView twoPicView;
        public ImageView threePicView;

        public MorePicViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_article_list_more_pic_title_tv);
            authorTime = itemView.findViewById(R.id.item_article_list_more_pic_author_time_tv);
            showNum = itemView.findViewById(R.id.tv_more_ad_show_num);
            onePicView = itemView.findViewById(R.id.item_article_list_more_pic_one_iv);
            twoPicView = itemView.findViewById(R.id.item_article_list_more_pic_two_iv);
            threePicView = itemView.findViewById(R.id.item_article_list_more_pic_three_iv);
            showNumIcon = itemView.findViewById(R.id.img_show_num);
        }
    }

    /**
     * Holder for ad rows, with only a title and one image.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView pic;

        public AdViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_ad_title);
            pic = itemView.findViewById(R.id.img_ad_pic);
        }
    }
}
