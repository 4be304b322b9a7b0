/*
 * Shows a user's collected items in four row layouts: an ad row, and article rows with no image,
 * one image or several images. getItemViewType picks the layout from each item's type and image
 * count, and onCreateViewHolder inflates the matching layout and holder. onBindViewHolder computes
 * the same type again to cast the holder. It then fills in the title, a relative issue time, the
 * hit count and images loaded through ImageLoadUtils. Each row that reaches the end of the bind
 * gets a click listener that records the item's like id in SpCache and opens NewsDetailActivity
 * for it.
 */
package com.galvinor.tvn.mainfragment.mine.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.MineCollectionEntity;
import com.galvinor.tvn.component.RoundedCornersTransformation;
import com.galvinor.tvn.mainfragment.news.NewsDetailActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import app.util.DensityUtil;
import app.util.ImageLoadUtils;
import app.util.SpCache;
import app.util.TimeFormatter;

public class MineCollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder. They are separate from the item's own type field, in which 3 means an ad
     * rather than TYPE_ONE_PIC.
     */
    public static final int TYPE_AD = 1;
    public static final int TYPE_NO_PIC = 2;
    public static final int TYPE_ONE_PIC = 3;
    public static final int TYPE_MORE_PIC = 4;
    /**
     * Read by index in every getItemViewType and bind call, so it must not change without
     * notifying the adapter.
     */
    public List<MineCollectionEntity.ResponseDataBean.ListBean> items;
    public Context context;

    public MineCollectionAdapter(Context context, List<MineCollectionEntity.ResponseDataBean.ListBean> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        // An item of type 3 is an ad whatever its images. Any other item is TYPE_NO_PIC with a
        // null or empty fileNames list, TYPE_ONE_PIC with one name, and TYPE_MORE_PIC with two or
        // more.
        if (items.get(position).getType() == 3) {
            //广告
            type = TYPE_AD;
        } else {
            //文章
            if (items.get(position).getFileNames() == null) {
                //没图片的
                type = TYPE_NO_PIC;
            } else {
                if (items.get(position).getFileNames().size() == 0) {
                    //没图片的
                    type = TYPE_NO_PIC;
                } else if (items.get(position).getFileNames().size() == 1) {
                    //一张图的
                    type = TYPE_ONE_PIC;
                } else {
                    //多张图的
                    type = TYPE_MORE_PIC;
                }
            }
        }
        return type;
    }

    /**
     * The bind computes the view type from the item instead of using the holder's own type. The
     * casts below hold only while the item's type and image count still match those used when the
     * holder was created.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);//1：广告，2：没图的，3：单图的，4：多图
        final String title = items.get(position).getTitle();
        final List<String> fileNames = items.get(position).getFileNames();
        items.get(position).getAuthor();
        final String shareTime = items.get(position).getIssueTime();
        final String keyId = items.get(position).getLikeId();
        final int isDisplayOpenNum = items.get(position).getIsDisplayOpenNum();
        String relativeTime;
        String authorAndTime;
        long issueSeconds = 0;
        SimpleDateFormat sdf;
        // Reshapes the timestamp for the parser: the 'T' separator becomes a space, and everything
        // after the first '.', such as fractional seconds, is dropped. When there is no dot,
        // split[0] is the whole string.
        String spacedIssueTime = shareTime.replace("T", " ");
        String[] split = spacedIssueTime.split("\\.");
        String dateTimeText = split[0];
        // The pattern is parsed in the device's default time zone. getTime()/1000 turns epoch
        // milliseconds into whole seconds, which formatRelativeTime receives as a string.
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // On a parse failure issueSeconds stays 0, and that 0 is passed to the relative formatter.
        try {
            Date d = sdf.parse(dateTimeText);
            issueSeconds = d.getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Log.v("*************", String.valueOf(issueSeconds));

        relativeTime = TimeFormatter.formatRelativeTime(String.valueOf(issueSeconds));
        authorAndTime = relativeTime;
        // The hit count is shown as plain decimal text in every article layout; ad rows do not use
        // it.
        String ad_count = String.valueOf(items.get(position).getShowHits());
        if (type != TYPE_AD) {
            SpCache.getInstance(context).getBoolean(keyId, false);
        }

        switch (type) {
            // Ad rows show only the title and the first image, with the corner radius converted
            // from 8dp to pixels.
            case TYPE_AD:
                AdViewHolder adViewHolder = (AdViewHolder) holder;
                adViewHolder.titleText.setText(title);
                if (fileNames != null && fileNames.size() != 0) {
                    ImageLoadUtils.loadRounded(context, fileNames.get(0), adViewHolder.adImage, DensityUtil.dp2px(context, 8));
                }
                break;
            case TYPE_NO_PIC:
                NoPicViewHolder noPicViewHolder = (NoPicViewHolder) holder;
                noPicViewHolder.titleText.setText(title);
                noPicViewHolder.authorTimeText.setText(authorAndTime);
                noPicViewHolder.showNumText.setText(ad_count);
                // 0 hides the count and its icon and 1 shows them. Any other value leaves their
                // visibility as it was when the holder was last bound.
                if (isDisplayOpenNum == 0) {
                    noPicViewHolder.showNumText.setVisibility(View.GONE);
                    noPicViewHolder.showNumIcon.setVisibility(View.GONE);
                } else if (isDisplayOpenNum == 1) {
                    noPicViewHolder.showNumText.setVisibility(View.VISIBLE);
                    noPicViewHolder.showNumIcon.setVisibility(View.VISIBLE);
                }
                break;
            case TYPE_ONE_PIC:
                OnePicViewHolder onePicViewHolder = (OnePicViewHolder) holder;
                onePicViewHolder.titleText.setText(title);
                onePicViewHolder.authorTimeText.setText(authorAndTime);
                onePicViewHolder.showNumText.setText(ad_count);
                if (fileNames != null && fileNames.size() > 0) {
                    // Only the first image name is used, with the news list placeholder shown
                    // while it loads.
                    ImageLoadUtils.loadRoundedWithPlaceholders(context, fileNames.get(0), onePicViewHolder.picImage, 8, R.mipmap.ic_placeholder_news_list);
                }
                if (isDisplayOpenNum == 0) {
                    onePicViewHolder.showNumText.setVisibility(View.GONE);
                    onePicViewHolder.showNumIcon.setVisibility(View.GONE);
                } else if (isDisplayOpenNum == 1) {
                    onePicViewHolder.showNumText.setVisibility(View.VISIBLE);
                    onePicViewHolder.showNumIcon.setVisibility(View.VISIBLE);
                }
                // The play icon marks items that carry a video file path. The else branch resets
                // it because holders are reused for other items.
                if (!TextUtils.isEmpty(items.get(position).getVideoFilePath())) {
                    onePicViewHolder.playVideoIcon.setVisibility(View.VISIBLE);
                } else {
                    onePicViewHolder.playVideoIcon.setVisibility(View.GONE);
                }
                break;
            case TYPE_MORE_PIC:
                MorePicViewHolder morePicViewHolder = (MorePicViewHolder) holder;
                morePicViewHolder.titleText.setText(title);
                morePicViewHolder.authorTimeText.setText(authorAndTime);
                morePicViewHolder.showNumText.setText(ad_count);
                if (isDisplayOpenNum == 0) {
                    morePicViewHolder.showNumText.setVisibility(View.GONE);
                    morePicViewHolder.showNumIcon.setVisibility(View.GONE);
                } else if (isDisplayOpenNum == 1) {
                    morePicViewHolder.showNumText.setVisibility(View.VISIBLE);
                    morePicViewHolder.showNumIcon.setVisibility(View.VISIBLE);
                }
                // getItemViewType gives this type only for two or more names, so this guard trips
                // only if the item's images changed after it was typed. Returning here also skips
                // the click listener attached below.
                if (fileNames == null || fileNames.size() == 0) {
                    return;
                }
                // The first image is centre-cropped, then rounded by 8dp on its left corners only,
                // with the placeholder used for both loading and error. The third image below uses
                // the same options with right corners.
                RequestOptions options1 = RequestOptions.bitmapTransform(new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(DensityUtil.dp2px(context, 8), 0, RoundedCornersTransformation.CornerType.LEFT))).placeholder(R.mipmap.ic_placeholder_news_list).error(R.mipmap.ic_placeholder_news_list);
                ImageLoadUtils.loadWithOptions(context, fileNames.get(0), morePicViewHolder.picOne, options1);
                // A second or third image loads only when the list is that long. Without a third
                // image, the third view is cleared.
                if (fileNames.size() >= 2) {
                    ImageLoadUtils.loadDefaultSize(context, fileNames.get(1), morePicViewHolder.picTwo, R.mipmap.ic_placeholder_news_list);
                }
                if (fileNames.size() >= 3) {
                    RequestOptions options2 = RequestOptions.bitmapTransform(new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(DensityUtil.dp2px(context, 8), 0, RoundedCornersTransformation.CornerType.RIGHT))).placeholder(R.mipmap.ic_placeholder_news_list).error(R.mipmap.ic_placeholder_news_list);
                    ImageLoadUtils.loadWithOptions(context, fileNames.get(2), morePicViewHolder.picThree, options2);
                } else {
                    Glide.with(context).clear(morePicViewHolder.picThree);
                }
                break;
        }
        // The listener captures keyId from this bind, so a reused holder opens the item it was
        // most recently bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击之后把当前这条数据的状态更新到sp缓存里
                SpCache.getInstance(context).saveBooleanWithExpiry(keyId, true, 60 * 60 * 24 * 30);
                Intent intent = new Intent(context, NewsDetailActivity.class);
                // keyId must be a decimal integer string, because Integer.parseInt throws
                // NumberFormatException otherwise, null included.
                intent.putExtra("articleId", Integer.parseInt(keyId));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Unknown view types fall through to the multi-image layout together with TYPE_MORE_PIC,
        // so this method always returns a holder.
        switch (viewType) {
            case TYPE_AD:
                View adView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_ad, parent, false);
                AdViewHolder adViewHolder = new AdViewHolder(adView);
                return adViewHolder;
            case TYPE_NO_PIC:
                View no_pic = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_no_pic, parent, false);
                NoPicViewHolder noPicViewHolder = new NoPicViewHolder(no_pic);
                return noPicViewHolder;
            case TYPE_ONE_PIC:
                View one_pic = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_one_pic, parent, false);
                OnePicViewHolder onePicViewHolder = new OnePicViewHolder(one_pic);
                return onePicViewHolder;
            case TYPE_MORE_PIC:
            default:
                View more_pic = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_more_pic, parent, false);
                MorePicViewHolder morePicViewHolder = new MorePicViewHolder(more_pic);
                return morePicViewHolder;
        }
    }

    /**
     * Holds the title and image views of list_item_ad.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public ImageView adImage;


        public AdViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_ad_title);
            adImage = itemView.findViewById(R.id.img_ad_pic);
        }
    }

    /**
     * Holds the views of list_item_no_pic: title, time text, hit count and its icon.
     */
    public class NoPicViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView authorTimeText;
        public TextView showNumText;
        public ImageView showNumIcon;

        public NoPicViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.item_article_list_no_pic_title_tv);
            authorTimeText = itemView.findViewById(R.id.item_article_list_no_pic_author_time_tv);
            showNumText = itemView.findViewById(R.id.tv_no_pic_show_num);
            showNumIcon = itemView.findViewById(R.id.img_no_pic_show_num);
        }
    }

    public class OnePicViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView authorTimeText;
        public ImageView picImage;
        public TextView showNumText;
        public ImageView showNumIcon;
        public ImageView playVideoIcon;
        public RelativeLayout picLayout;

        public OnePicViewHolder(View itemView) {
            super(itemView);
            picImage = itemView.findViewById(R.id.item_article_list_one_pic_iv);
            titleText = itemView.findViewById(R.id.item_article_list_one_pic_title_tv);
            authorTimeText = itemView.findViewById(R.id.item_article_list_one_pic_author_time_tv);
            showNumText = itemView.findViewById(R.id.tv_one_pic_show_num);
            showNumIcon = itemView.findViewById(R.id.img_one_pic_show_num);
            playVideoIcon = itemView.findViewById(R.id.img_play_video_author);
            picLayout = itemView.findViewById(R.id.rl_article_list_one_pic_iv);
            // The cast requires the image box's parent in list_item_one_pic to be a
            // RelativeLayout. The available width is the screen width minus 44dp; the box takes a
            // third of it, and its height keeps a 110:75 ratio. With a 1080 px screen and 44dp at
            // 132 px, the width is 948, so the box is 316 px wide and 75 * 316 / 110 = 215 px tall
            // after integer division.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) picLayout.getLayoutParams();
            int width = DensityUtil.getScreenWidth(itemView.getContext()) - DensityUtil.dp2px(itemView.getContext(), 44);
            layoutParams.width = width / 3;
            layoutParams.height = 75 * (width / 3) / 110;
            picLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * Holds the views of list_item_more_pic. At most three of an item's image names are shown, one
     * per image view.
     */
    public class MorePicViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView authorTimeText;
        public ImageView picOne;
        public ImageView picTwo;
        public ImageView picThree;
        public TextView showNumText;
        public ImageView showNumIcon;

        public MorePicViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.item_article_list_more_pic_title_tv);
            authorTimeText = itemView.findViewById(R.id.item_article_list_more_pic_author_time_tv);
            showNumText = itemView.findViewById(R.id.tv_more_ad_show_num);
            picOne = itemView.findViewById(R.id.item_article_list_more_pic_one_iv);
            picTwo = itemView.findViewById(R.id.item_article_list_more_pic_two_iv);
            picThree = itemView.findViewById(R.id.item_article_list_more_pic_three_iv);
            showNumIcon = itemView.findViewById(R.id.img_show_num);
        }
    }
}
