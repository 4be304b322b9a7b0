/*
 * Shows a list of report entries as images only, and every row uses one shared layout chosen by
 * the adapter-wide viewType, not by the item. onCreateViewHolder inflates the item or the second
 * layout by that type. onBindViewHolder loads each entry's logo into the matching holder's image,
 * rounded in the item layout and plain in the second. Row taps pass the entry and its position to
 * the listener set through setClickListener, if one is set.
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
import com.galvinor.tvn.bean.ReportBean;

import java.util.List;

import app.callback2.OnItemPositionListener;
import app.util.DensityUtil;
import app.util.ImageLoadUtils;

public class ResearchItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Applies to all rows at once, because getItemViewType returns this value for every position.
     */
    public int viewType = 0;
    public List<ReportBean.ResponseDataBean.ListBean> items;
    public final static int TYPE_ITEM = 0;
    public final static int TYPE_SECOND = 1;
    public OnItemPositionListener<ReportBean.ResponseDataBean.ListBean> clickListener;

    public ResearchItemAdapter(Context context, List<ReportBean.ResponseDataBean.ListBean> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Only TYPE_ITEM and TYPE_SECOND are stored, and any other value leaves the current type in
     * place. Nothing is notified here, so rows already bound keep their layout until they are
     * rebound.
     */
    public void setViewType(int viewType) {
        if (viewType == TYPE_ITEM || viewType == TYPE_SECOND) {
            this.viewType = viewType;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so binding is never asked for.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Any type other than TYPE_ITEM falls to the second layout, so the else branch also covers
        // TYPE_SECOND.
        if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_research_item_list, parent, false);
            holder = new ViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_research_second_item, parent, false);
            holder = new SecondViewHolder(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_ITEM) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // The 4dp corner radius is converted to pixels for the screen density before the
            // rounded load. The item layout falls back to the news placeholder and the second
            // layout to the large image placeholder.
            ImageLoadUtils.loadRoundedWithSize(context, items.get(position).getLogo(), viewHolder.imageView, DensityUtil.dip2px(context, 4.0F), R.mipmap.news_img_duf);
        }
        if (type == TYPE_SECOND) {
            SecondViewHolder viewHolder = (SecondViewHolder) holder;
            ImageLoadUtils.loadDefaultSize(context, items.get(position).getLogo(), viewHolder.imageView, R.mipmap.ic_placeholder_big_image);
        }

        // A new listener is set on every bind, so a reused row reports the entry at the position
        // it was last bound for. With no listener set, a tap does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemAt(items.get(position), position);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_research_item_list_iv);
        }
    }

    public static class SecondViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public SecondViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_research_second_item_iv);
        }
    }

    public void setClickListener(OnItemPositionListener<ReportBean.ResponseDataBean.ListBean> clickListener) {
        this.clickListener = clickListener;
    }
}
