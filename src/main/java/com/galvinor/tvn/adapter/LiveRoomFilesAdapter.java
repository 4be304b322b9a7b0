/*
 * Lists live-room files as title-only rows, all built from one layout, and passes a tapped row's
 * bean and position to an optional listener. The caller's list is read directly each time the
 * count is taken or a row is bound, so the adapter keeps no copy of it.
 */
package com.galvinor.tvn.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.LiveFileListBean;

import java.util.List;

import app.callback2.OnItemPositionListener;

public class LiveRoomFilesAdapter extends RecyclerView.Adapter<LiveRoomFilesAdapter.ViewHolder> {

    public List<LiveFileListBean.ResponseDataBean> files;
    public OnItemPositionListener<LiveFileListBean.ResponseDataBean> listener;

    public LiveRoomFilesAdapter(List<LiveFileListBean.ResponseDataBean> files) {
        this.files = files;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows, so onBindViewHolder is never called with it.
        return files == null ? 0 : files.size();
    }

    public void setListener(OnItemPositionListener<LiveFileListBean.ResponseDataBean> listener) {
        this.listener = listener;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_room_files, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final LiveFileListBean.ResponseDataBean file = files.get(position);
        // A null or empty title sets an empty string, so a recycled row never keeps the previous
        // file's title.
        if (TextUtils.isEmpty(file.getFileTitle())) {
            holder.titleView.setText("");
        } else {
            holder.titleView.setText(file.getFileTitle());
        }
        // The bean and position are captured when the row is bound; if no listener is set, a tap
        // does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemAt(file,position);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_live_room_files_title_tv);
        }
    }
}
