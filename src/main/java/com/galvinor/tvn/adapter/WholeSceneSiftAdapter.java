/*
 * Shows category names as a single-choice list, coloring the selected row blue and the rest black.
 * selectedPosition holds the chosen index, or -1 for none. A tap or selectItem moves it and
 * refreshes only the old and new rows through notifyItemChanged. The listener hears only about
 * taps, before the selection moves, and a tap on the row already selected does nothing.
 * clearSelection resets the index without refreshing any row.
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
import com.galvinor.tvn.bean.WholeSceneSiftBean;

import java.util.List;

import app.callback2.OnItemPositionListener;

public class WholeSceneSiftAdapter extends RecyclerView.Adapter<WholeSceneSiftAdapter.ViewHolder> {
    public Context context;
    public List<WholeSceneSiftBean.ResponseDataBean> beans;
    public OnItemPositionListener<WholeSceneSiftBean.ResponseDataBean> listener;
    /**
     * -1 means no row is selected; any other value is an index into beans.
     */
    public int selectedPosition = -1;

    public WholeSceneSiftAdapter(Context context, List<WholeSceneSiftBean.ResponseDataBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    public void setListener(OnItemPositionListener<WholeSceneSiftBean.ResponseDataBean> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public WholeSceneSiftAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_whole_scene_sift, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WholeSceneSiftAdapter.ViewHolder viewHolder, final int position) {
        final WholeSceneSiftBean.ResponseDataBean bean = beans.get(position);
        viewHolder.categoryView.setText(bean.getCategoryName() == null ? "" : bean.getCategoryName());
        viewHolder.categoryView.setTextColor(context.getResources().getColor(selectedPosition == position ? R.color.text_color_blue : R.color.text_color_black));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-tapping the selected row is ignored, so the listener is never fired twice in
                // a row for the same choice.
                if (position == selectedPosition) {
                    return;
                }
                if (listener != null) {
                    listener.onItemAt(bean, position);
                }
                // The old index is kept so that both the row losing the blue color and the row
                // gaining it are rebound; with -1 there is no old row to refresh. For example,
                // moving from 2 to 5 refreshes rows 2 and 5.
                int lastSelectedPosition = selectedPosition;
                selectedPosition = position;

                if(lastSelectedPosition != -1) {
                    notifyItemChanged(lastSelectedPosition);
                }
                notifyItemChanged(selectedPosition);
            }
        });
    }

    /**
     * Only the index is reset and nothing is notified, so rows on screen keep their blue color
     * until they are rebound.
     */
    public void clearSelection() {
        selectedPosition = -1;
    }
    /**
     * 选择Item
     */
    public void selectItem(int position) {
        // Out-of-range positions are ignored, and beans must not be null here, unlike in
        // getItemCount. Unlike a tap, this does not call the listener and still refreshes when the
        // position is already selected.
        if (position >= 0 && position < beans.size()) {
            int lastSelectedPosition = selectedPosition;
            selectedPosition = position;

            if (lastSelectedPosition != -1) {
                notifyItemChanged(lastSelectedPosition);
            }
            notifyItemChanged(selectedPosition);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView categoryView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            categoryView = itemView.findViewById(R.id.item_whole_scene_sift_tv);
        }
    }
}
