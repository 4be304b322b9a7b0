/*
 * Feeds a ScrollIndicatorView with text chips and tracks which one is selected, drawing it white
 * on blue and the rest black on grey. A tap changes the selection through onItemClick, which also
 * informs the listener. onSelectionChanged changes it without a listener call and only restyles.
 * Both paths notify the old and the new position, so only those two chips are rebound.
 */
package com.galvinor.tvn.adapter;

import android.content.Context;
import android.graphics.Color;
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

public class AllRankIndicatorAdapter extends ScrollIndicatorView.Adapter {

    public Context context;

    public List<String> items;

    //选中的position
    public int selectedPosition = 0;

    public OnItemPositionListener<String> itemClickListener;

    public void setItemClickListener(OnItemPositionListener<String> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public AllRankIndicatorAdapter(Context context, List<String> items) {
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
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_rank_indicator, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void bindItem(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.textView.setText(items.get(position));
        if (position == selectedPosition) {
            viewHolder.textView.setTextColor(Color.WHITE);
            viewHolder.textView.setBackgroundResource(R.drawable.shape_rectangle_22_blue_round);
        } else {
            viewHolder.textView.setTextColor(context.getResources().getColor(R.color.text_color_black));
            viewHolder.textView.setBackgroundResource(R.drawable.shape_rectangle_22_f5f6f7_round);
        }
    }

    @Override
    public void onItemClick(@NonNull RecyclerView.ViewHolder holder, int position) {
        int previousPosition = selectedPosition;
        selectedPosition = -1;
        notifyItemChanged(previousPosition);
        selectedPosition = position;
        notifyItemChanged(selectedPosition);

        if (itemClickListener != null) {
            itemClickListener.onItemAt(items.get(position), position);
        }
    }

    @Override
    public void onSelectionChanged(int position) {
        // Returns early when the position is already selected, so nothing is rebound. This path
        // never calls the listener.
        if (selectedPosition == position) {
            return;
        }
        int previousPosition = selectedPosition;
        selectedPosition = -1;
        notifyItemChanged(previousPosition);
        selectedPosition = position;
        notifyItemChanged(selectedPosition);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.item_all_rank_indicator_tv);
        }
    }
}
