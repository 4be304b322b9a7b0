/*
 * Lists authors for a bulk-follow screen, each row showing an avatar, name, introduction, a badge
 * when the author's flag equals 1, and a tick image reflecting the followed flag. Tapping the tick
 * flips that flag on the bean itself, so the backing list doubles as the record of the user's
 * choices. It then repaints the row and reports the new state to the optional listener. Tapping
 * elsewhere on the row opens the author's home page, using an author id parsed from a string.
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

import app.callback2.OnEnabledListener;
import app.util.ImageLoadUtils;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.MoreFocusBean;
import com.galvinor.tvn.mainfragment.news.AuthorHomePageActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 批量关注 adapter
 */

public class BatchFollowAdapter extends RecyclerView.Adapter<BatchFollowAdapter.BatchFollowViewHolder> {

    private Context context;
    /**
     * The constructor replaces this empty list with the caller's list, which is then shared; it
     * must not be null, because getItemCount reads its size unguarded.
     */
    private List<MoreFocusBean.ResponseDataBean.ListBean> items = new ArrayList<>();
    private OnEnabledListener listener;

    public BatchFollowAdapter(Context context, List<MoreFocusBean.ResponseDataBean.ListBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setListener(OnEnabledListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public BatchFollowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_batch_follow, parent, false);
        return new BatchFollowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BatchFollowViewHolder holder, final int position) {
        ImageLoadUtils.loadSized(context, items.get(position).getFileName(),
                holder.avatarView, R.mipmap.icon_default_head);
        holder.titleView.setText(items.get(position).getAuthor());
        holder.describeView.setText(items.get(position).getBriefIntroduction());
        if (items.get(position).getIsVSays() == 1) {
            holder.bigVView.setVisibility(View.VISIBLE);
        } else {
            holder.bigVView.setVisibility(View.GONE);
        }
        // The tick image is chosen from the bean on every bind, so it stays correct after
        // recycling and after the toggle below.
        if (items.get(position).isIsFollowed()) {
            holder.stateView.setImageResource(R.mipmap.ic_batch_selected);
        } else {
            holder.stateView.setImageResource(R.mipmap.ic_batch_unselected);
        }
        holder.stateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle writes to the bean rather than to a separate selection set; e.g. a
                // row shown unselected becomes followed=true, is redrawn with the selected image,
                // and the listener receives true.
                items.get(position).setIsFollowed(!items.get(position).isIsFollowed());
                notifyItemChanged(position);
                if (listener != null) listener.onEnabledChanged(items.get(position).isIsFollowed());
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击条目进入作者个人主页
                AuthorHomePageActivity.launch(context, Integer.parseInt(items.get(position).getLikeId()));
            }
        });
    }

    public class BatchFollowViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarView, stateView, bigVView;
        public TextView titleView, describeView;

        public BatchFollowViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.item_batch_follow_avatar_iv);
            stateView = itemView.findViewById(R.id.item_batch_follow_state_iv);
            bigVView = itemView.findViewById(R.id.item_batch_follow_big_v);
            titleView = itemView.findViewById(R.id.item_batch_follow_title_tv);
            describeView = itemView.findViewById(R.id.item_batch_follow_describe_tv);
        }
    }
}
