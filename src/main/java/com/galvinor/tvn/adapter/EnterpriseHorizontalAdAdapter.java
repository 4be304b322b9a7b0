/*
 * Shows a horizontal strip of ad images, one item per ResponseDataBean. Each item's layout is
 * inflated, the bean's logo is loaded into the holder's ImageView with a placeholder resource, and
 * taps are reported to an optional listener with the tapped bean and its position. The list is
 * held by reference, so the caller changes it and notifies the adapter itself.
 */
package com.galvinor.tvn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.EnterpriseHomeAdBean;

import java.util.List;

import app.callback2.OnItemPositionListener;
import app.util.ImageLoadUtils;

/**
 * Description：横向广告图
 */
public class EnterpriseHorizontalAdAdapter extends RecyclerView.Adapter<EnterpriseHorizontalAdAdapter.ViewHolder> {
    private Context context;
    private List<EnterpriseHomeAdBean.ResponseDataBean> items;
    private OnItemPositionListener<EnterpriseHomeAdBean.ResponseDataBean> clickListener;

    public EnterpriseHorizontalAdAdapter(Context context, List<EnterpriseHomeAdBean.ResponseDataBean> list) {
        this.context = context;
        this.items = list;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives without
        // failing when the RecyclerView asks for its size.
        return items == null ? 0 : items.size();
    }

    /**
     * May be set or replaced at any time; the click handler reads the field only when tapped, so
     * holders that are already bound use the new listener.
     */
    public void setClickListener(OnItemPositionListener<EnterpriseHomeAdBean.ResponseDataBean> listener) {
        clickListener = listener;
    }

    @NonNull
    @Override
    public EnterpriseHorizontalAdAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_enterprise_horizontal_ad, parent,
            false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        ImageLoadUtils.loadDefaultSize(context, items.get(position).getLogo(), holder.imageView,
            R.mipmap.ic_placeholder_enterprise_ad);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    // The position captured at bind time is used to look up the bean, so it refers
                    // to the list as it was when this holder was last bound.
                    clickListener.onItemAt(items.get(position), position);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_enterprise_horizontal_ad_iv);
        }
    }
}
