/*
 * Binds ranking entries to rows showing a logo, a title and an optional duration, and reports row
 * taps to a listener. The host passes the list to the constructor and attaches the listener with
 * setItemClickListener. The adapter stores the list reference as given.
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
import com.galvinor.tvn.bean.TakeStockBean;

import java.util.List;

import app.callback2.OnItemPositionListener;
import app.util.ImageLoadUtils;
import app.util.TimeFormatter;

public class AllEnterpriseRankAdapter extends RecyclerView.Adapter<AllEnterpriseRankAdapter.ViewHolder> {

    public Context context;

    /**
     * The caller's own list. Changes show only after the caller notifies the adapter.
     */
    public List<TakeStockBean.ResponseDataBean.ListBean> items;

    public OnItemPositionListener<TakeStockBean.ResponseDataBean.ListBean> itemClickListener;

    public void setItemClickListener(OnItemPositionListener<TakeStockBean.ResponseDataBean.ListBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public AllEnterpriseRankAdapter(Context context, List<TakeStockBean.ResponseDataBean.ListBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_enterprise_rank, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final TakeStockBean.ResponseDataBean.ListBean item = items.get(position);

        // Source type 6 keeps the whole image visible; every other type fills and crops the frame.
        // Both branches set the scale type because recycled holders keep the previous one.
        if (item.getSourceType() == 6) {
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        holder.titleView.setText(item.getTitle() == null ? "" : item.getTitle());

        // Shows the activity placeholder until the logo loads.
        ImageLoadUtils.loadDefaultSize(context, item.getLogo(), holder.imageView, R.mipmap.ic_placeholder_activity);

        // The duration label appears only for positive values. Zero or less hides it with GONE, so
        // the row reflows.
        if (item.getVideoDuration() > 0) {
            holder.timeView.setVisibility(View.VISIBLE);
            holder.timeView.setText(TimeFormatter.formatDuration(item.getVideoDuration()));
        } else {
            holder.timeView.setVisibility(View.GONE);
        }

        // Each bind sets a new listener that captures this item and position. The listener field
        // is read at click time, so a listener set after binding still receives taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemAt(item, position);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView imageView;
        public TextView timeView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_all_enterprise_rank_title_tv);
            imageView = itemView.findViewById(R.id.item_all_enterprise_rank_title_iv);
            timeView = itemView.findViewById(R.id.item_all_enterprise_rank_time_tv);
        }
    }
}
