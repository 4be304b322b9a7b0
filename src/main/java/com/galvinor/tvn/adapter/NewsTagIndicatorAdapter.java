/*
 * Supplies tag labels to a ScrollIndicatorView and styles one selected tag as dark, bold, 17sp
 * text with its indicator visible, and the rest as normal 15sp text with the indicator hidden. One
 * index, selectedPosition, holds the selection for bindItem, onItemClick and onSelectionChanged. A
 * tap moves the selection and reports the tag to the listener. onSelectionChanged moves the
 * highlight without calling the listener. Both refresh only the previous and new rows.
 */
package com.galvinor.tvn.adapter;

import android.content.Context;
import android.graphics.Color;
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

public class NewsTagIndicatorAdapter extends ScrollIndicatorView.Adapter {
    public List<String> tags;
    public Context context;
    /**
     * Starts at 0, so the first tag is highlighted until something else is selected; it is briefly
     * -1 while the selection moves.
     */
    public int selectedPosition;

    public OnItemPositionListener<String> onTagClickListener;

    public NewsTagIndicatorAdapter(Context context, List<String> tags) {
        this.context = context;
        this.tags = tags;
    }

    public void setOnTagClickListener(OnItemPositionListener<String> onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    @Override
    public int getItemCount() {
        return tags == null ? 0 : tags.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_tag_indicator, parent, false);
        return new ViewHolder(view);
    }


    /**
     * Changes only the index and notifies nothing, so rows already drawn keep their old styling
     * until they are rebound.
     */
    public void resetSelection() {
        selectedPosition = 0;
    }

    @Override
    public void bindItem(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.titleView.setText(tags.get(position));
        if (selectedPosition == position) {
            holder.titleView.setTextColor(Color.parseColor("#101010"));
            holder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.titleView.setTextSize(17f);
            holder.indicatorView.setVisibility(View.VISIBLE);
        } else {
            // Unselected text takes its colour from a resource, while the selected colour is a
            // fixed literal.
            holder.titleView.setTextColor(context.getResources().getColor(R.color.text_color_black_low));
            holder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.titleView.setTextSize(15f);
            holder.indicatorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Only the old and new rows are rebound; for example, moving from tag 2 to tag 5 refreshes
        // rows 2 and 5, and bindItem then highlights 5.
        int previousPosition = selectedPosition;
        selectedPosition = -1;
        notifyItemChanged(previousPosition);//清除之前选中的view
        selectedPosition = position;
        notifyItemChanged(selectedPosition);
        // Runs even when the tapped tag is already selected, because onItemClick does not compare
        // positions.
        if (onTagClickListener != null) {
            onTagClickListener.onItemAt(tags.get(position), position);
        }
    }

    @Override
    public void onSelectionChanged(int position) {
        if (tags == null) {
            return;
        }
        // Selecting the current tag again skips the refresh, and an index outside the list is
        // ignored.
        if (position == selectedPosition) {
            return;
        }

        if (position >= 0 && position < tags.size()) {
            int previousPosition = selectedPosition;
            selectedPosition = -1;
            notifyItemChanged(previousPosition);
            selectedPosition = position;
            notifyItemChanged(selectedPosition);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public View indicatorView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_topic_native_detail_indicator_tv);
            indicatorView = itemView.findViewById(R.id.item_topic_native_detail_indicator_view);
        }
    }
}
