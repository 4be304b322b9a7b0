/*
 * Shows the names of already chosen brands and forwards each tap, with the bean and its bound
 * position, to the optional listener. The adapter neither edits the list nor refreshes rows
 * itself, so any change after a tap depends on that listener.
 */
package com.galvinor.tvn.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.callback2.OnItemPositionListener;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.CarBrandBean;

import java.util.List;

/**
 * description: 品牌筛选之 已选品牌 adapter
 */

public class BrandSelectedAdapter extends RecyclerView.Adapter<BrandSelectedAdapter.ViewHolder> {

    /**
     * This list is public and shared with the caller; after changing it, the caller must notify
     * the adapter for the rows to update.
     */
    public List<CarBrandBean.BrandsBean> brands;
    public OnItemPositionListener<CarBrandBean.BrandsBean> listener;

    public BrandSelectedAdapter(List<CarBrandBean.BrandsBean> brands) {
        this.brands = brands;
    }

    public void setListener(OnItemPositionListener<CarBrandBean.BrandsBean> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return brands == null ? 0 : brands.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final CarBrandBean.BrandsBean brand = brands.get(position);
        holder.nameView.setText(brand.getBrandName() == null ? "" : brand.getBrandName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is the one captured at bind time, so if the list changes
                    // without a notify, the listener may receive a stale index.
                    listener.onItemAt(brand, position);
                }
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brand_selected, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.item_brand_selected_name_tv);
        }
    }
}
