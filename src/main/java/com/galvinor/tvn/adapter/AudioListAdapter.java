/*
 * Shows a list of audio entries as title rows, colouring the single selected row blue and every
 * other row grey, and showing an audition tag on entries whose audition flag is 1. The selection
 * lives in one shared index used by both selectItem, which callers use to move it from code, and
 * each row's click handler; both repaint only the old and new rows. A tap first passes the entry
 * and its position to the optional filter. The row becomes selected only if that filter returns
 * true or no filter is set.
 */
package com.galvinor.tvn.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.callback2.OnItemFilter;
import app.util.ClickUtils;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.AudioListBean;

import java.util.List;

/**
 * description: 音频列表 Adapter
 */

public class AudioListAdapter extends RecyclerView.Adapter<AudioListAdapter.ViewHolder> {

    private List<AudioListBean.ResponseDataBean.ResBean> items;
    private OnItemFilter<AudioListBean.ResponseDataBean.ResBean> listener;
    /**
     * -1 means nothing is selected; no row has that index, so every row binds grey.
     */
    private int selectedPosition = -1;

    public AudioListAdapter(List<AudioListBean.ResponseDataBean.ResBean> items) {
        this.items = items;
    }

    public void setListener(OnItemFilter<AudioListBean.ResponseDataBean.ResBean> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * 刷新选择状态
     *
     * @param position 位置
     * @return 选中了新的有效位置时为true，否则为false
     */
    public boolean selectItem(int position) {
        // Selecting the row that is already selected does nothing, so no repaint is requested and
        // false is returned.
        if (items == null || position == selectedPosition) {
            return false;
        }
        // An index past the end clears the selection instead of moving it; e.g. with 3 items and
        // row 1 selected, selectItem(5) sets the index to -1, repaints row 1 and returns false.
        if (position >= items.size()) {
            int previousPosition = selectedPosition;
            selectedPosition = -1;
            notifyItemChanged(previousPosition);
            return false;
        }
        int previousPosition = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(previousPosition);
        if (selectedPosition >= 0) {
            notifyItemChanged(selectedPosition);
        }
        return true;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_audio_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The colour is set from the shared index on every bind, so a recycled view never keeps
        // another row's highlight.
        holder.titleView.setTextColor(Color.parseColor(position == selectedPosition ? "#FF4775F8" : "#FF666666"));
        AudioListBean.ResponseDataBean.ResBean bean = items.get(position);
        holder.titleView.setText(bean.getTitle() == null ? "" : bean.getTitle());
        holder.auditionView.setVisibility(bean.getIsAudition() == 1 ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped before any selection logic runs.
                if (ClickUtils.isFastDoubleClick()) return;
                if (selectedPosition == position) return;

                // The filter can veto the selection; when it returns false, the index and the
                // colours stay as they were.
                if (listener != null ? listener.matches(bean, position) : true) {
                    int previousPosition = selectedPosition;
                    selectedPosition = position;
                    notifyItemChanged(previousPosition);
                    notifyItemChanged(selectedPosition);
                }

            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView, auditionView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_dialog_audio_list_name_tv);
            auditionView = itemView.findViewById(R.id.item_dialog_audio_list_audition_tv);
        }
    }
}
