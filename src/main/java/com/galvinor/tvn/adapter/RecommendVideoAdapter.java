/*
 * Lists recommended videos and ends the list with one extra "more" tile. getItemCount reserves a
 * slot past the data, and getItemViewType gives that last slot, or the only slot when the list is
 * empty, the more type. Binding fills each video card with its title, a rounded cover from the
 * first image and a formatted duration. A tapped video opens its article detail, while the more
 * tile does no navigation of its own.
 */
package com.galvinor.tvn.adapter;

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
import com.galvinor.tvn.bean.MessageEvent;
import com.galvinor.tvn.bean.VideoListBean;
import com.galvinor.tvn.mainfragment.news.NewsDetailActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import app.util.ImageLoadUtils;
import app.util.TimeFormatter;

public class RecommendVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids returned by getItemViewType: 0 for a video card and 1 for the trailing more
     * tile.
     */
    final public int normalViewType = 0;
    final public int moreViewType = 1;
    public Context context;
    public List<VideoListBean.ResponseDataBean> videos;


    public RecommendVideoAdapter(Context context, List<VideoListBean.ResponseDataBean> videos) {
        this.context = context;
        this.videos = videos;
    }

    // one extra trailing "more" item
    @Override
    public int getItemCount() {
        // A null list yields 0, so not even the more tile shows. An empty list yields 1, which is
        // just the more tile.
        return videos == null ? 0 : videos.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With three videos, positions 0 to 2 are cards, and position 3 equals the size and
        // becomes the more tile. An empty list makes its single position 0 the more tile.
        return videos == null || videos.isEmpty() || videos.size() == position ? moreViewType : normalViewType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == normalViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_video, parent, false);
            return new NormalViewHolder(view);
        } else if (viewType == moreViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_video_more, parent, false);
            return new MoreViewHolder(view);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        if (getItemViewType(position) == normalViewType) {
            final NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
            // Reached only for positions below the list size, because the last slot is always
            // typed as more.
            final VideoListBean.ResponseDataBean video = videos.get(position);

            if (!TextUtils.isEmpty(video.getTitle())) {
                normalViewHolder.titleView.setText(video.getTitle());
            } else {
                normalViewHolder.titleView.setText("");
            }

            // Without file names, the empty string is passed to the loader as the cover URL, with
            // a corner radius of 8.
            String imgUrl = "";
            if (video.getFileNames() != null && !video.getFileNames().isEmpty()) {
                imgUrl = video.getFileNames().get(0);
            }
            ImageLoadUtils.loadBannerRounded(context, imgUrl, normalViewHolder.coverView, 8);

            // A video time of 0 leaves the duration blank instead of formatting it.
            if (video.getVideoTime() != 0) {
                String duration = TimeFormatter.formatDuration(video.getVideoTime());
                normalViewHolder.durationView.setText(duration);
            } else {
                normalViewHolder.durationView.setText("");
            }

            // The listener captures this row's video, so a tap opens that video's article by its
            // article id.
            normalViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewsDetailActivity.start(context, video.getArticleId(), false);
                }
            });
        }

        if (getItemViewType(position) == moreViewType) {
            MoreViewHolder moreViewHolder = (MoreViewHolder) holder;
            moreViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MessageEvent messageEvent = new MessageEvent("toVideo");
                    // Posts the event on the default EventBus; whatever receives "toVideo" handles
                    // the navigation.
                    EventBus.getDefault().post(messageEvent);
                }
            });
        }
    }

    public static class NormalViewHolder extends RecyclerView.ViewHolder {

        public ImageView coverView;
        public TextView durationView;
        public TextView titleView;

        public NormalViewHolder(@NonNull View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.item_recommend_video_cover_iv);
            durationView = itemView.findViewById(R.id.item_recommend_video_total_time_tv);
            titleView = itemView.findViewById(R.id.item_recommend_video_title_tv);
        }
    }

    public static class MoreViewHolder extends RecyclerView.ViewHolder {
        public MoreViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
