/*
 * Supplies the text labels of a ScrollIndicatorView and tracks which one is highlighted.
 * selectedPosition is changed either by a user tap through onItemClick or by code through
 * onSelectionChanged. bindItem reads it to style each label as selected (blue, bold, tinted
 * rounded background) or plain (black, normal weight, white rounded background). Only a tap
 * reports the chosen label and its position to the listener.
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

public class CarSeriesIndicatorAdapter extends ScrollIndicatorView.Adapter {

    public Context context;
    public List<String> items;
    /**
     * Index of the highlighted label. Java's default leaves it at 0 until changed, so the first
     * label is highlighted from the start.
     */
    public int selectedPosition;

    public CarSeriesIndicatorAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    public OnItemPositionListener<String> listener;

    public void setListener(OnItemPositionListener<String> listener) {
        this.listener = listener;
    }

    /**
     * 程序移动position
     */
    @Override
    public void onSelectionChanged(int position) {
        // A request for the position that is already highlighted does nothing, which spares a
        // redundant rebind when code moves the indicator to where it already is.
        if (selectedPosition == position) {
            return;
        }
        // Both the old row and the new row are notified, so each is rebound with the styling that
        // matches selectedPosition. This path never calls the listener.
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
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_car_series_indicator, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void bindItem(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.label.setText(items.get(position));
        if (position == selectedPosition) {
            viewHolder.label.setTextColor(context.getResources().getColor(R.color.text_color_blue));
            viewHolder.label.setBackgroundResource(R.drawable.shape_rectangle_22_1f3f76f6_round);
            viewHolder.label.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            viewHolder.label.setTextColor(context.getResources().getColor(R.color.text_color_black));
            viewHolder.label.setBackgroundResource(R.drawable.shape_rectangle_23_white_round);
            viewHolder.label.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    @Override
    public void onItemClick(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Unlike onSelectionChanged, a tap on the label that is already selected still refreshes
        // it and still reports it to the listener.
        int previousPosition = selectedPosition;
        selectedPosition = -1;
        notifyItemChanged(previousPosition);
        selectedPosition = position;
        notifyItemChanged(selectedPosition);

        if (listener != null) {
            listener.onItemAt(items.get(position), position);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView label;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.item_car_series_indicator_tv);
        }
    }
}
