/*
 * Shows topic videos as cover-and-title cards, and a tap on a card opens NewsDetailActivity for
 * its article id. A preview mode shows PREVIEW_COUNT cards plus one trailing "more" cell.
 * setVideos replaces the list and picks either the preview or the full list. Tapping the more cell
 * switches to the full list until setVideos runs again. getItemCount and getItemViewType both read
 * showAll, so positions map onto the list only while the two agree.
 */
package com.galvinor.tvn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.TopicReviewBean;
import com.galvinor.tvn.mainfragment.news.NewsDetailActivity;

import java.util.ArrayList;
import java.util.List;

import app.util.ImageLoadUtils;

public class ReviewVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<TopicReviewBean.ResponseDataBean.VideosBean> videos = new ArrayList<>();
    public static final int TYPE_VIDEO = 0;
    public static final int TYPE_MORE = 1;
    /**
     * False means preview mode, which is eight videos and a more cell. It starts false, but with
     * an empty list the count is 0, so no cell is shown until setVideos runs.
     */
    public boolean showAll = false;
    public final int PREVIEW_COUNT = 8;

    public ReviewVideoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        if (videos == null || videos.isEmpty()) {
            return 0;
        }
        if (showAll) {
            return videos.size();
        } else {
            // The preview count is 8 + 1 = 9: positions 0 to 7 are videos and position 8 is the
            // more cell. This relies on setVideos setting showAll whenever there are eight or
            // fewer videos, so the preview appears only when at least nine exist.
            return PREVIEW_COUNT + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (showAll) {
            return TYPE_VIDEO;
        }
        if (position >= PREVIEW_COUNT) {
            return TYPE_MORE;
        }
        return TYPE_VIDEO;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_VIDEO) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_review_video,parent, false);
            holder = new ViewHolder(v);
        } else if(viewType == TYPE_MORE) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_review_video_more,parent, false);
            holder = new MoreViewHolder(v);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int itemType = getItemViewType(position);
        if (itemType == TYPE_VIDEO) {
            ViewHolder viewHolder = (ViewHolder) holder;
            final TopicReviewBean.ResponseDataBean.VideosBean video = videos.get(position);
            ImageLoadUtils.loadBannerRounded(context, video.getVideoLogo(), viewHolder.coverView, 8);
            viewHolder.titleView.setText(video.getTitle() == null ? "" : video.getTitle());
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewsDetailActivity.start(context, video.getArticleId(), false);
                }
            });
        } else if(itemType == TYPE_MORE){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAllVideos();
                }
            });
        }
    }

    /**
     * A null or empty list is ignored, and the current videos and mode stay. Otherwise the
     * elements are copied into the adapter's own list, and showAll is set when there are at most 8
     * videos. For example, 5 videos show all five cards, while 12 videos show eight cards and the
     * more cell until it is tapped, after which all 12 show.
     */
    public void setVideos(List<TopicReviewBean.ResponseDataBean.VideosBean> videos) {
        if (videos == null || videos.isEmpty()) {
            return;
        }
        this.videos.clear();
        this.videos.addAll(videos);
        showAll = this.videos.size() <=PREVIEW_COUNT;
        notifyDataSetChanged();
    }

    /**
     * The only way back to preview is calling setVideos again with more than eight videos.
     */
    private void showAllVideos() {
        showAll = true;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverView;
        public TextView titleView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.item_review_video_iv);
            titleView = itemView.findViewById(R.id.item_review_video_title_tv);
        }
    }

    public static class MoreViewHolder extends RecyclerView.ViewHolder {

        public MoreViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
