/*
 * Shows a list of topics, each with a cover loaded from its file name and its title. Taps go to an
 * optional OnItemPositionListener along with the bound position. The list is held by reference,
 * and the adapter never notifies changes itself.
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
import com.galvinor.tvn.bean.TopicListBean;

import java.util.List;

import app.callback2.OnItemPositionListener;
import app.util.ImageLoadUtils;

public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.ViewHolder> {
    public Context context;
    public List<TopicListBean.ResponseDataBean.ListBean> topics;
    /**
     * Optional; while it is null, taps on rows do nothing.
     */
    public OnItemPositionListener<TopicListBean.ResponseDataBean.ListBean> listener;

    public TopicAdapter(Context context, List<TopicListBean.ResponseDataBean.ListBean> topics) {
        this.context = context;
        this.topics = topics;
    }

    @Override
    public int getItemCount() {
        return topics == null ? 0 : topics.size();
    }

    public void setListener(OnItemPositionListener<TopicListBean.ResponseDataBean.ListBean> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topic, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TopicListBean.ResponseDataBean.ListBean news = topics.get(position);
        // The cover is loaded from the bean's file name, with ic_placeholder_topic passed to
        // loadBannerTop as the fallback image.
        ImageLoadUtils.loadBannerTop(context, news.getFileName(), holder.coverView, 4, R.mipmap.ic_placeholder_topic);
        // A null title is replaced by an empty string, so a recycled row does not keep an earlier
        // title.
        if (news.getTitle() != null) {
            holder.titleView.setText(news.getTitle());
        } else {
            holder.titleView.setText("");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reports the bean and the position from the bind that set this listener.
                    listener.onItemAt(news, position);
                }
            }
        });

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView coverView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_topic_tv);
            coverView = itemView.findViewById(R.id.item_topic_iv);
        }
    }
}
