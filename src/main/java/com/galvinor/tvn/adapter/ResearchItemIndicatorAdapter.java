/*
 * Backs a scrolling row of category chips for a ScrollIndicatorView and keeps one selected index
 * that decides each chip's look. bindItem writes the category name, and it uses the highlighted
 * text color and background only for the selected position. onItemClick moves the selection and
 * asks for both the old and the new chip to be redrawn. It then hands the tapped channel and its
 * position to the listener, if one is set.
 */
package com.galvinor.tvn.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.ReportCategoryBean;
import com.galvinor.tvn.widget.ScrollIndicatorView;

import java.util.List;

import app.callback2.OnItemPositionListener;

public class ResearchItemIndicatorAdapter extends ScrollIndicatorView.Adapter {

    public List<ReportCategoryBean.ResponseDataBean.ChildChannelBean> channels;
    public OnItemPositionListener<ReportCategoryBean.ResponseDataBean.ChildChannelBean> clickListener;
    /**
     * Starts at 0, so the first chip is highlighted before any tap.
     */
    public int selectedPosition;

    public ResearchItemIndicatorAdapter(List<ReportCategoryBean.ResponseDataBean.ChildChannelBean> channels) {
        this.channels = channels;
    }

    @Override
    public int getItemCount() {
        return channels == null? 0 : channels.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_research_indicator, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void bindItem(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // A null category name is shown as an empty string, so a reused chip never keeps an older
        // name.
        viewHolder.titleView.setText(channels.get(position).getCategoryName() == null? "" : channels.get(position).getCategoryName());
        // Only the selected position gets the highlight color and background; every other position
        // gets the plain pair, so each rebind fully resets a reused chip.
        viewHolder.titleView.setTextColor(Color.parseColor(position == selectedPosition? "#3F76F6" : "#333333"));
        viewHolder.titleView.setBackgroundResource(position == selectedPosition? R.drawable.bg_research_item_indicator:R.drawable.shape_rectangle_15_f5f6f7_round);
    }

    @Override
    public void onItemClick(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Both the previous and the new position are notified, so the old chip drops its highlight
        // and the new one gains it. Tapping the chip that is already selected notifies the same
        // position twice and still calls the listener.
        int previousPosition = selectedPosition;
        selectedPosition = -1;
        notifyItemChanged(previousPosition);
        selectedPosition = position;
        notifyItemChanged(selectedPosition);

        if (clickListener != null) {
            clickListener.onItemAt(channels.get(position), position);
        }

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_research_indicator_tv);
        }
    }

    public void setClickListener(OnItemPositionListener<ReportCategoryBean.ResponseDataBean.ChildChannelBean> clickListener) {
        this.clickListener = clickListener;
    }
}
