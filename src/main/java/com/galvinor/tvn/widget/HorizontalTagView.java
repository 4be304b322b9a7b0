/*
 * Shows a horizontal single-choice list of tags whose labels and tap callbacks come from an
 * ItemTextProvider. setData stores the items and provider, selects position 0 and refreshes the
 * list. Selection is held both as selectedPosition and as one boolean per item, and
 * setSelectedPosition and taps in TagAdapter update them together. The RecyclerView and adapter
 * exist only after onFinishInflate, and setData before then stores the items but leaves selection
 * state unset.
 */
package com.galvinor.tvn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;

import java.util.Arrays;
import java.util.List;

import app.callback2.ItemTextProvider;

/**
 * 标签控件
 *
 * @param <T> the item object type
 */
public class HorizontalTagView<T> extends LinearLayout {
    public RecyclerView recyclerView;
    public List<T> items;
    public TagAdapter adapter;
    public ItemTextProvider listener;
    /**
     * One flag per item, indexed like items, with only the entry at selectedPosition set in normal
     * use. onBindViewHolder reads it for every row, so it must be at least as long as items.
     */
    public boolean[] selectedStates;
    public int selectedPosition;

    public HorizontalTagView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_horizontal_tag, this, true);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        recyclerView = findViewById(R.id.view_horizontal_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TagAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * 设置选中位置
     *
     * @param position the position
     */
    public void setSelectedPosition(int position) {
        // A position at or past the end of the flags is ignored, and the current position is a
        // no-op. Otherwise the old flag is cleared and both rows are redrawn. Unlike a tap, this
        // does not call the provider's bindAt.
        if (position >= selectedStates.length) {
            return;
        }
        if (position != selectedPosition) {
            selectedStates[selectedPosition] = false;
            if (adapter != null) {
                adapter.notifyItemChanged(selectedPosition);
            }
            selectedPosition = position;
            selectedStates[selectedPosition] = true;
            if (adapter != null) {
                adapter.notifyItemChanged(selectedPosition);
            }
        }
    }

    /**
     * 设置数据
     *
     * @param items    the items
     * @param listener the listener
     */
    public void setData(List<T> items, ItemTextProvider listener) {
        this.items = items;
        this.listener = listener;
        // If the adapter is not built yet, nothing is reset here and the selection flags stay as
        // they were.
        if (adapter != null && this.items != null) {
            selectedPosition = 0;
            selectedStates = new boolean[items.size()];
            for (int i = 0; i < items.size(); i++) {
                if (i == selectedPosition) {
                    selectedStates[i] = true;
                } else {
                    selectedStates[i] = false;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 刷新列表
     */
    public void refresh() {
        // Pads the flags for a list that grew in place: 4 flags and 6 items become 6 flags, the
        // two new ones false and the old selection kept. A shorter list leaves the extra flags
        // unread.
        if (items != null && selectedStates != null && selectedStates.length < items.size()) {
            selectedStates = Arrays.copyOf(selectedStates, items.size());
        }
        adapter.notifyDataSetChanged();
    }

    public class TagAdapter extends RecyclerView.Adapter<TagHolder> {

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @NonNull
        @Override
        public TagHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tag, parent, false);
            return new TagHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull TagHolder holder, final int position) {
            // A null label leaves the text as it is.
            if (listener != null && listener.textOf(items.get(position)) != null) {
                holder.nameView.setText(listener.textOf(items.get(position)));
            }

            // A selected tag is drawn with the blue round shape and white text, any other with the
            // unselected shape and black text.
            if (selectedStates[position]) {
                holder.background.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_14_blue_round));
                holder.nameView.setTextColor(getResources().getColor(R.color.white));
            } else {
                holder.background.setBackground(getResources().getDrawable(R.drawable.shape_unselect_tag));
                holder.nameView.setTextColor(getResources().getColor(R.color.text_color_black));
            }
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the tag that is already selected does nothing. Otherwise the flags
                    // and both rows are updated before bindAt runs, so the callback sees the new
                    // selection.
                    if (!selectedStates[position]) {
                        selectedStates[selectedPosition] = false;
                        notifyItemChanged(selectedPosition);
                        selectedPosition = position;
                        selectedStates[selectedPosition] = true;
                        notifyItemChanged(selectedPosition);
                        if (listener != null) {
                            listener.bindAt(position, items.get(position));
                        }
                    }
                }
            });
        }
    }

    public class TagHolder extends RecyclerView.ViewHolder {
        public RelativeLayout background;
        public TextView nameView;

        public TagHolder(@NonNull View itemView) {
            super(itemView);
            background = itemView.findViewById(R.id.item_tag_background_rl);
            nameView = itemView.findViewById(R.id.item_tag_name_tv);
        }
    }
}
