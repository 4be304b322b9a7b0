/*
 * Shows a list of items followed by one extra trailing cell that opens the full expert list.
 * getItemCount adds that cell and getItemViewType picks it out as the last position.
 * onCreateViewHolder inflates a different layout for it. onBindViewHolder sends real items to the
 * caller's binder and gives the trailing cell its click action.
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
import com.galvinor.tvn.mainfragment.find.ExpertListActivity;

import java.util.List;

import app.callback2.OnViewHolderBindListener;
import app.callback2.OnItemPositionListener;

public class ExpertAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Instance constants, compared with the type values RecyclerView passes back into
     * onCreateViewHolder.
     */
    public final int TYPE_ITEM = 0;
    public final int TYPE_MORE = 1;


    public Context context;
    public List<T> items;
    public OnViewHolderBindListener<T> binder;
    public OnItemPositionListener<T> clickListener;

    public ExpertAdapter(Context context, List<T> list, OnViewHolderBindListener<T> binder) {
        this.context = context;
        this.items = list;
        this.binder = binder;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public ImageView imageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.item_find_expert_iv);
            titleView = itemView.findViewById(R.id.item_find_expert_tv);

        }
    }

    public static class MoreViewHolder extends RecyclerView.ViewHolder {

        public MoreViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemCount() {
        // One more than the item count. For example, three items give four positions, 0 to 2 for
        // the items and 3 for the trailing cell; a null list gives just the trailing cell.
        return items == null ? 1 : (items.size() + 1);
    }


    @Override
    public int getItemViewType(int position) {
        // The last position is always the trailing cell, so its type follows the current list size
        // each time it is asked.
        if (position == getItemCount() - 1) {
            return TYPE_MORE;
        } else {
            return TYPE_ITEM;
        }
    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        if (type == TYPE_ITEM) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_find_expert,
                    viewGroup, false);
            return new ExpertAdapter.ViewHolder(view);
        } else if (type == TYPE_MORE) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_find_expert_more,
                    viewGroup, false);
            return new ExpertAdapter.MoreViewHolder(view);
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (binder != null) {
            // The trailing cell has no backing item, so the binder is skipped for it; with a null
            // list only the trailing cell exists.
            if (items != null && position < items.size()) {
                binder.onBind(viewHolder, items.get(position));
            }
        }

        // The same condition as the binder guard picks out the trailing cell; the launch uses the
        // adapter's context.
        if (items == null || position >= items.size()) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ExpertListActivity.launch(context);
                }
            });
        }

    }


    public void setClickListener(OnItemPositionListener<T> listener) {
        this.clickListener = listener;
    }
}
