/*
 * Supplies labels to ScrollIndicatorView and tracks one selected index, which is drawn bold, in
 * the darker text color and with an underline view. The selection moves in two ways. The indicator
 * view can call onSelectionChanged, which only redraws. A tap can call onItemClick, which redraws
 * and then reports the label to the listener. Both paths keep the old index in a local variable so
 * the previously selected row can be repainted after the field is overwritten.
 */
package com.galvinor.tvn.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.widget.ScrollIndicatorView;

import java.util.List;

import app.callback2.OnItemPositionListener;

/**
 * Description:车市车型指示器适配器
 */

public class CarConfigIndicatorAdapter extends ScrollIndicatorView.Adapter {

    public List<String> items;
    /**
     * The selection starts at 0, so the first label appears selected before any scroll or tap.
     */
    public int selectedPosition = 0;
    public Context context;
    public OnItemPositionListener<String> listener;

    public CarConfigIndicatorAdapter(Context context, List<String> configList) {
        this.context = context;
        this.items = configList;
    }

    public void setListener(OnItemPositionListener<String> listener) {
        this.listener = listener;
    }

    @Override
    public void onSelectionChanged(int position) {
        // The early return means reporting the already selected index causes no redraw.
        if (selectedPosition == position) return;
        int previousPosition = selectedPosition;
        selectedPosition = -1;
        notifyItemChanged(previousPosition);
        selectedPosition = position;
        notifyItemChanged(selectedPosition);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_car_config_indicator, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void bindItem(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // The label comes straight from the list, so the list must hold an element for each bound
        // position.
        holder.titleView.setText(items.get(position));
        if (position == selectedPosition) {//选中
            // Both branches set the color, the typeface and the line visibility, because a
            // recycled holder may still carry the other state.
            holder.titleView.setTextColor(context.getResources().getColor(R.color.text_color_black));
            holder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.lineView.setVisibility(View.VISIBLE);
        } else {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.text_color_black_low));
            holder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.lineView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Unlike onSelectionChanged, there is no same-index check, so tapping the selected label
        // still repaints and notifies the listener.
        int previousPosition = selectedPosition;
        selectedPosition = -1;
        notifyItemChanged(previousPosition);
        selectedPosition = position;
        notifyItemChanged(selectedPosition);
        if (listener != null) {
            // The listener gets the label text and its index after the selection fields have
            // already been updated.
            listener.onItemAt(items.get(position), position);
        }
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public View lineView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_car_config_indicator_tv);
            lineView = itemView.findViewById(R.id.item_car_config_indicator_line_view);
        }
    }

}
