/*
 * Lists meeting rooms by title and marks each one as locked or viewable, based on whether it has
 * been exchanged. One layout serves every row, and the caller's list is read directly. Tapping any
 * row passes its bean and position to an optional listener.
 */
package com.galvinor.tvn.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.LiveRoomListBean;

import java.util.List;

import app.callback2.OnItemPositionListener;

public class MeetingDataAdapter extends RecyclerView.Adapter<MeetingDataAdapter.ViewHolder> {

    public List<LiveRoomListBean.ResponseDataBean> meetings;
    public OnItemPositionListener<LiveRoomListBean.ResponseDataBean> listener;

    public MeetingDataAdapter(List<LiveRoomListBean.ResponseDataBean> meetings) {
        this.meetings = meetings;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the list is never indexed in that case.
        return meetings == null ? 0 : meetings.size();
    }

    public void setListener(OnItemPositionListener<LiveRoomListBean.ResponseDataBean> listener) {
        this.listener = listener;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_meeting_data, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final LiveRoomListBean.ResponseDataBean meeting = meetings.get(position);
        // A null or empty title clears the text, so a recycled row does not show an old title.
        if (TextUtils.isEmpty(meeting.getLiveRoomTitle())) {
            holder.titleView.setText("");
        } else {
            holder.titleView.setText(meeting.getLiveRoomTitle());
        }
        // Only 0 counts as not exchanged; any other value shows the view label. Each branch sets
        // both views, so a recycled holder never keeps the lock and the label visible together.
        if (meeting.getIsExchanged() == 0) {
            // 未兑换，显示锁
            holder.lockView.setVisibility(View.VISIBLE);
            holder.viewerView.setVisibility(View.GONE);
        } else {
            // 已兑换，显示查看
            holder.lockView.setVisibility(View.GONE);
            holder.viewerView.setVisibility(View.VISIBLE);
        }
        // The tap fires whether the row is locked or not, so the listener has to check the
        // exchange state itself.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemAt(meeting, position);
                }
            }
        });
    }

    /**
     * Caches the title, the view label and the lock icon; only one of the last two is visible at a
     * time.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView viewerView;
        public ImageView lockView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_meeting_data_title_tv);
            viewerView = itemView.findViewById(R.id.item_meeting_data_viewer_tv);
            lockView = itemView.findViewById(R.id.item_meeting_data_lock_iv);
        }
    }
}
