/*
 * Supplies the title tabs of a ScrollIndicatorView and keeps one tab highlighted. selectedPosition
 * is the shared state: onSelectionChanged and onItemClick both move it and ask for the old and new
 * rows to be redrawn, and bindItem styles a row as selected only when its index equals
 * selectedPosition. A tap also reports the tapped title and position to the listener from
 * setOnSelectListener, but a selection change coming from the view does not. resetSelection sets
 * the index back to 0 without any notify call, so the change shows only when rows are next bound.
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

public class NativeIndicatorAdapter extends ScrollIndicatorView.Adapter {

    public Context context;
    public List<String> titles;
    /**
     * Starts at 0, so the first title is highlighted before any selection is made.
     */
    public int selectedPosition;
    public OnItemPositionListener<String> listener;

    public NativeIndicatorAdapter(Context context, List<String> titles) {
        this.context = context;
        this.titles = titles;
    }

    public void setOnSelectListener(OnItemPositionListener<String> listener) {
        this.listener = listener;
    }

    @Override
    public void onSelectionChanged(int position) {
        if (titles == null) {
            return;
        }

        // Selecting the tab that is already highlighted changes nothing and redraws nothing.
        if (position == selectedPosition) {
            return;
        }

        // Positions outside the title list are ignored and the current highlight stays.
        if (position >= 0 && position < titles.size()) {
            // Clear the old highlight before marking the new item
            int oldPosition = selectedPosition;
            selectedPosition = -1;
            notifyItemChanged(oldPosition);
            selectedPosition = position;
            notifyItemChanged(selectedPosition);
        }
    }

    @Override
    public int getItemCount() {
        return titles == null ? 0 : titles.size();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_topic_native_detail_indicator, viewGroup, false);
        return new ViewHolder(view);
    }

    public void resetSelection() {
        selectedPosition = 0;
    }

    @Override
    public void bindItem(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;

        holder.titleText.setText(titles.get(position));
        // Only the row at selectedPosition gets black bold text and a visible indicator. Every
        // other row gets the low colour, normal weight and an indicator set to GONE, so the
        // indicator takes no space.
        if (selectedPosition == position) {
            holder.titleText.setTextColor(context.getResources().getColor(R.color.text_color_black));
            holder.titleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.indicatorView.setVisibility(View.VISIBLE);
        } else {
            holder.titleText.setTextColor(context.getResources().getColor(R.color.text_color_black_low));
            holder.titleText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.indicatorView.setVisibility(View.GONE);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public View indicatorView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.item_topic_native_detail_indicator_tv);
            indicatorView = itemView.findViewById(R.id.item_topic_native_detail_indicator_view);
        }
    }

    @Override
    public void onItemClick(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Unlike onSelectionChanged, a tap checks neither range nor sameness, so tapping the
        // highlighted tab redraws it and reports it to the listener again.
        int oldPosition = selectedPosition;
        selectedPosition = -1;
        notifyItemChanged(oldPosition);
        selectedPosition = position;
        notifyItemChanged(selectedPosition);

        if (listener != null) {
            listener.onItemAt(titles.get(position), position);
        }
    }
}
