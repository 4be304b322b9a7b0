/*
 * Adapter that lists production bases, with the base name as the title and the street address as
 * the subtitle. A tap hands the row's item and position to an optional listener. The list is held
 * by reference from the constructor, and no method here replaces it.
 */
package com.galvinor.tvn.mainfragment.database.enterprise.indexHome;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.ShowRoomInfoEntity;

import java.util.List;

import app.callback2.OnItemPositionListener;

/**
 * - 生产基地
 */

public class ProductionBaseAdapter extends RecyclerView.Adapter<ProductionBaseAdapter.ViewHolder> {
    /**
     * Held by reference. A null list yields zero rows.
     */
    public List<ShowRoomInfoEntity.ResponseDataBean.ProductionInfoBean> items;
    public OnItemPositionListener<ShowRoomInfoEntity.ResponseDataBean.ProductionInfoBean> listener;

    public ProductionBaseAdapter(List<ShowRoomInfoEntity.ResponseDataBean.ProductionInfoBean> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_index_production_base, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        // A null name or address skips setText, leaving whatever text the view already holds.
        if (items.get(position).getProBaseName() != null) {
            viewHolder.titleView.setText(items.get(position).getProBaseName());
        }
        if (items.get(position).getStreeAddress() != null) {
            viewHolder.subTitleView.setText(items.get(position).getStreeAddress());
        }
        // A new click listener is attached on every bind and captures that bind's position. It
        // checks for a listener when clicked, so calling setListener after binding still takes
        // effect.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Passes the item at the captured position, along with that position, to the
                    // listener.
                    listener.onItemAt(items.get(position), position);
                }
            }
        });

    }

    public void setListener(OnItemPositionListener<ShowRoomInfoEntity.ResponseDataBean.ProductionInfoBean> listener) {
        this.listener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The title view shows the base name and the subtitle view shows the street address.
         */
        public TextView titleView;
        public TextView subTitleView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_index_production_base_title_tv);
            subTitleView = itemView.findViewById(R.id.item_index_production_base_sub_title_tv);
        }
    }
}
