/*
 * Shows car model names as selectable tags, with at most one tag marked selected and bold.
 * selectedPosition starts at -1, meaning no tag is chosen. A tap selects the tag and reports it to
 * the listener, while selectPosition selects from code without reporting.
 */
package com.galvinor.tvn.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.CarModelBean;

import java.util.List;

import app.callback2.OnItemPositionListener;

/**
 * 标签适配器
 */
public class CarTagAdapter extends RecyclerView.Adapter<CarTagAdapter.ViewHolder> {

    public List<CarModelBean.DataBean> items;
    public int selectedPosition = -1;

    public CarTagAdapter(List<CarModelBean.DataBean> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void selectPosition(int position) {
        // Out-of-range positions, including -1, are ignored, so this method cannot clear the
        // selection. The whole list is rebound rather than just the two rows that changed.
        if (position >= 0 && position < items.size()) {
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_car_tag, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Returns -1 while no tag has been chosen.
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    public OnItemPositionListener<CarModelBean.DataBean> listener;

    public void setListener(OnItemPositionListener<CarModelBean.DataBean> listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.label.setText(items.get(position).getAutoModel() == null
                ? "" : items.get(position).getAutoModel());
        // Both the selected flag and the bold typeface follow selectedPosition. For example, with
        // selectedPosition 2 only the third tag is selected and bold.
        holder.label.setSelected(position == selectedPosition);
        holder.label.setTypeface(selectedPosition == position ? Typeface.defaultFromStyle(Typeface.BOLD) :
                Typeface.defaultFromStyle(Typeface.NORMAL));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the old row and the new row are rebound. Tapping the chosen tag again
                // rebinds it and still reports it to the listener.
                int previousPosition = selectedPosition;
                selectedPosition = position;
                notifyItemChanged(previousPosition);
                notifyItemChanged(selectedPosition);
                if (listener != null) {
                    listener.onItemAt(items.get(position), position);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView label;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.item_car_tag_tv);
        }
    }
}
