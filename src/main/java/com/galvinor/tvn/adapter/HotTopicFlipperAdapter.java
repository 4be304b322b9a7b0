/*
 * Feeds a scrolling strip of hot-topic comments that never runs out, each row showing an avatar, a
 * nickname and the comment text. getItemCount reports Integer.MAX_VALUE for any non-empty list,
 * and onBindViewHolder wraps the adapter position with a modulo, so the items repeat in order
 * without end.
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
import com.galvinor.tvn.bean.HotTopicBean;

import java.util.List;

import app.util.ImageLoadUtils;

public class HotTopicFlipperAdapter extends RecyclerView.Adapter<HotTopicFlipperAdapter.ViewHolder> {

    public Context context;
    public List<HotTopicBean.ResponseDataBean.ListBean.CommentsBean> items;

    public HotTopicFlipperAdapter(Context context, List<HotTopicBean.ResponseDataBean.ListBean.CommentsBean> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_topic_flipper, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Maps the virtual position onto the real list. With 3 items, position 4 gives 4 % 3 = 1,
        // the second item. A size of zero never reaches this line, because getItemCount returns 0
        // for an empty list.
        HotTopicBean.ResponseDataBean.ListBean.CommentsBean item = items.get(position % items.size());
        ImageLoadUtils.loadHead(context, item.getUserHeadPic(), holder.avatarImage);
        holder.nameText.setText(item.getCommentNickName() == null ? "" : item.getCommentNickName());
        holder.contentText.setText(item.getCommentContent() == null ? "" : item.getCommentContent());
    }

    @Override
    public int getItemCount() {
        // A null or empty list returns 0 so that no bind runs and the modulo never divides by
        // zero.
        return items == null || items.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView avatarImage;
        public TextView nameText;
        public TextView contentText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarImage = itemView.findViewById(R.id.item_hot_topic_view_flipper_iv_1);
            nameText = itemView.findViewById(R.id.item_hot_topic_view_name_tv_1);
            contentText = itemView.findViewById(R.id.item_hot_topic_view_flipper_comment_tv_1);
        }
    }
}
