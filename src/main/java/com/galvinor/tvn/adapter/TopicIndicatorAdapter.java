/*
 * Renders a row of topic labels for a ScrollIndicatorView and keeps one entry highlighted. The
 * base class's click hook updates selectedPosition, asks for the old and new rows to be redrawn,
 * and then tells the listener which string was picked. bindItem reads selectedPosition at draw
 * time: the selected row gets white text on the blue shape, and every other row gets black text on
 * the light shape.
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

public class TopicIndicatorAdapter extends ScrollIndicatorView.Adapter {
    public Context context;
    public List<String> items;
    public OnItemPositionListener<String> listener;

    // 当前选中索引
    public int selectedPosition;

    public TopicIndicatorAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    public void setListener(OnItemPositionListener<String> listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Both the previous row and the new row are refreshed, so the old highlight is cleared and
        // the new one drawn. Clicking the row that is already selected refreshes that row twice
        // and still calls the listener.
        int lastSelected = selectedPosition;
        selectedPosition = -1;
        notifyItemChanged(lastSelected);
        selectedPosition = position;
        notifyItemChanged(selectedPosition);
        if (listener != null) {
            listener.onItemAt(items.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void bindItem(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.titleView.setText(items.get(position));
        if (position == selectedPosition) {
            viewHolder.titleView.setTextColor(Color.WHITE);
            viewHolder.titleView.setBackgroundResource(R.drawable.shape_rectangle_22_blue_round);
        } else {
            viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.text_color_black));
            viewHolder.titleView.setBackgroundResource(R.drawable.shape_rectangle_22_f5f6f7_round);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topic_indicator, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_topic_indicator_tv);
        }
    }
}
