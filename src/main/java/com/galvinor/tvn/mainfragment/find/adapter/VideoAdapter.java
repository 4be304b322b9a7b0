/*
 * A generic list adapter that inflates one video-item layout per row and leaves filling it to the
 * OnViewHolderBindListener given at construction. The holder finds the title, total-time and image
 * views once, and the binder writes each item into them. A tap reports the item and its position
 * to the listener set through setListener.
 */
package com.galvinor.tvn.mainfragment.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;

import java.util.List;

import app.callback2.OnItemPositionListener;
import app.callback2.OnViewHolderBindListener;

public class VideoAdapter<T> extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {

    public Context context;
    public List<T> items;
    public OnViewHolderBindListener<T> binder;
    public OnItemPositionListener<T> listener;

    public VideoAdapter(Context context, List<T> items, OnViewHolderBindListener<T> binder) {
        this.context = context;
        this.items = items;
        this.binder = binder;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no position is ever requested from it.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // With a null binder, rows stay as inflated.
        if (binder != null) {
            binder.onBind(holder, items.get(position));
        }
        // The item is fetched again at click time using the position from this bind, so the tap
        // reflects the list as it stands then.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemAt(items.get(position), position);
                }
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_find_video, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView totalTime;
        public ImageView image;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_find_video_title_tv);
            totalTime = itemView.findViewById(R.id.item_find_video_total_time_tv);
            image = itemView.findViewById(R.id.item_find_video_iv);
        }
    }

    public void setListener(OnItemPositionListener<T> listener) {
        this.listener = listener;
    }


}
