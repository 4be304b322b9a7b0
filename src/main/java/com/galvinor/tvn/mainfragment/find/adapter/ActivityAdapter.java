/*
 * A generic list adapter that inflates one item layout per row and leaves filling it to a binder
 * supplied by the caller. Each row's click is passed to clickListener with the row's item and
 * position. The listener is read at click time, so it can be set before or after the adapter is
 * attached.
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

import app.callback2.OnViewHolderBindListener;
import app.callback2.OnItemPositionListener;

public class ActivityAdapter<T> extends RecyclerView.Adapter<ActivityAdapter.ViewHolder> {


    public Context context;
    public List<T> items;
    public OnViewHolderBindListener<T> binder;
    public OnItemPositionListener<T> clickListener;

    public ActivityAdapter(Context context, List<T> list, OnViewHolderBindListener<T> binder) {
        this.context = context;
        this.items = list;
        this.binder = binder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public ImageView imageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.item_find_activity_title_tv);
            imageView = itemView.findViewById(R.id.item_find_activity_iv);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    public void setClickListener(OnItemPositionListener<T> listener) {
        this.clickListener = listener;
    }

    @NonNull
    @Override
    public ActivityAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_find_activity,
                viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        // Without a binder the row stays as inflated.
        if (binder != null) {
            binder.onBind(viewHolder, items.get(position));
        }

        // A new listener is attached on every bind, so a recycled row reports the item it now
        // shows, using the position captured at this bind.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemAt(items.get(position), position);
                }
            }
        });
    }
}
