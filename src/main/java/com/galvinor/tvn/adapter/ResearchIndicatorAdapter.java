/*
 * Drives a category strip for research reports, drawing the selected category with its own layout
 * and every other category with a normal one. The selection lives in selectedPosition, and
 * getItemViewType compares each position with it, so moving the selection changes a row's view
 * type and therefore its holder class. onItemClick moves the selection, asks for both affected
 * rows to be rebound, then tells the optional listener which category was picked.
 */
package com.galvinor.tvn.adapter;

import android.content.Context;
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

public class ResearchIndicatorAdapter extends ScrollIndicatorView.Adapter {

    final public int normalViewType = 0;
    final public int selectedViewType = 1;
    public Context context;
    public List<ReportCategoryBean.ResponseDataBean> categories;
    /**
     * Starts at 0 by Java default, so the first category shows as selected before any click.
     */
    public int selectedPosition;
    public OnItemPositionListener<ReportCategoryBean.ResponseDataBean> itemSelectedListener;

    public ResearchIndicatorAdapter(Context context, List<ReportCategoryBean.ResponseDataBean> categories) {

        this.context = context;
        this.categories = categories;
    }

    @Override
    public void onItemClick(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Both the old and the new row are notified. They rebind at the next layout, when
        // getItemViewType already sees the new selection, so the old row turns normal and the new
        // one turns selected. Clicking the current row notifies the same position twice.
        int previousPosition = selectedPosition;
        selectedPosition = -1;
        notifyItemChanged(previousPosition);
        selectedPosition = position;
        notifyItemChanged(selectedPosition);

        if (itemSelectedListener != null) {
            // Skipped when no listener is set. Otherwise the listener gets the category object and
            // its position.
            itemSelectedListener.onItemAt(categories.get(position), position);
        }
    }

    public void setOnItemSelectedListener(OnItemPositionListener<ReportCategoryBean.ResponseDataBean> listener) {
        this.itemSelectedListener = listener;
    }

    @Override
    public int getItemCount() {
        return categories == null ? 0 : categories.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with selectedPosition 2, position 2 returns 1 and every other position
        // returns 0.
        return selectedPosition == position ? selectedViewType : normalViewType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == normalViewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_research_report_indicator_normal, parent, false);
            return new NormalViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_research_report_indicator_selected, parent, false);
            return new SelectedViewHolder(view);
        }

    }

    @Override
    public void bindItem(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Both layouts show the category name. The branches differ only in which holder type is
        // cast and which text view is filled.
        if (getItemViewType(position) == normalViewType) {
            NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
            if (categories.get(position).getCategoryName() != null) {
                normalViewHolder.titleView.setText(categories.get(position).getCategoryName());
            }
        }
        if (getItemViewType(position) == selectedViewType) {
            SelectedViewHolder selectedViewHolder = (SelectedViewHolder) holder;
            if (categories.get(position).getCategoryName() != null) {
                selectedViewHolder.titleView.setText(categories.get(position).getCategoryName());
            }
        }
    }

    public static class SelectedViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public SelectedViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_research_report_indicator_selected_tv);

        }
    }

    public static class NormalViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public NormalViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_research_report_indicator_normal_tv);
        }
    }
}
