/*
 * Lists special topics for a tag-news page. Each row gets the first file name as its cover, the
 * title, and a line joining author and relative publish time. A tap sends topics with sourceType
 * 18 to the review screen. All others go to the topic screen, along with their title, detail URL
 * and share info.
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
import com.galvinor.tvn.bean.TagNewsCategoryBean;
import com.galvinor.tvn.mainfragment.news.SpecialTopicActivity;
import com.galvinor.tvn.mainfragment.news.SpecialTopicReviewActivity;

import java.util.List;

import app.util.ImageLoadUtils;
import app.util.TimeFormatter;

public class TagNewsTopicAdapter extends RecyclerView.Adapter<TagNewsTopicAdapter.ViewHolder> {
    public Context context;
    public List<TagNewsCategoryBean.ResponseDataBean.ListByTopicBean> topics;

    public TagNewsTopicAdapter(Context context, List<TagNewsCategoryBean.ResponseDataBean.ListByTopicBean> topics) {
        this.context = context;
        this.topics = topics;
    }

    @Override
    public int getItemCount() {
        return topics == null ? 0 : topics.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tagnews_topic, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TagNewsCategoryBean.ResponseDataBean.ListByTopicBean topic = topics.get(position);
        String topicAuthor = topic.getAuthor();
        String topicPublishTime = topic.getIssueTimeStr();
        // A null or empty fileNames list gives an empty cover address, which is still passed to
        // the loader with the topic placeholder.
        String coverUrl = topic.getFileNames() == null || topic.getFileNames().isEmpty() ? "" : topic.getFileNames().get(0);
        ImageLoadUtils.loadDefaultSize(context, coverUrl, holder.coverView, R.mipmap.ic_placeholder_topic);
        holder.titleView.setText(topic.getTitle() == null ? "" : topic.getTitle());
        // The author is shown only when it is non-empty and TimeFormatter reports the publish time
        // as this year; otherwise the line holds just the formatted time.
        if (TextUtils.isEmpty(topicAuthor) || !TimeFormatter.isCurrentYear(topicPublishTime)) {
            holder.timeView.setText(TimeFormatter.formatRelativeTime(topicPublishTime));
        } else {
            String curAuthor;
            // Commas between author names become spaces, e.g. "A,B,C" becomes "A B C".
            if (topicAuthor.contains(",")) {
                curAuthor = topicAuthor.replace(",", " ");
            } else {
                curAuthor = topicAuthor;
            }
            // Author and formatted time are separated by two spaces.
            holder.timeView.setText(String.format("%1$s  %2$s", curAuthor, TimeFormatter.formatRelativeTime(topicPublishTime)));
        }

        holder.itemView.setOnClickListener(v -> {
            // Value 18 opens the review screen by article id; every other source type opens the
            // topic page, which also receives the title, detail URL and share info.
            if (topic.getSourceType() == 18) {
                //跳转到点评
                SpecialTopicReviewActivity.startTopicReview(context, topic.getArticleId());
            } else {
                //跳转到专题
                SpecialTopicActivity.launchWithShareInfo(context, topic.getArticleId(), topic.getTitle(), topic.getDetailUrl(), topic.getShareInfo());
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverView;
        public TextView titleView;
        public TextView timeView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.item_tagnews_topic_iv);
            titleView = itemView.findViewById(R.id.item_tagnews_topic_title_tv);
            timeView = itemView.findViewById(R.id.item_tagnews_topic_time_tv);
        }
    }
}
