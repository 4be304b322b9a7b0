/*
 * Shows a two-level picker: a title, a row of group tabs and a horizontal list of the items in the
 * selected group. setData copies the map's keys into groups and the first group's list into items,
 * then builds new layout managers and both adapters. Until setData has run once, taps and
 * selectItem have no effect. Both adapters read this view's shared lists and selection indices
 * directly. Tapping a tab replaces the contents of items and refreshes the second list, and taps
 * are reported through OnRankSelectListener.
 */
package com.galvinor.tvn.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class CarRankTypeView extends FrameLayout {
    public TextView titleView;
    public RecyclerView firstRecyclerView;
    public RecyclerView secondRecyclerView;

    /**
     * Group keys in the map's iteration order; the first adapter binds one tab per entry.
     */
    public List<String> groups = new ArrayList<>();
    /**
     * The items of the currently selected group; the second adapter binds from this list. It is
     * refilled in place rather than replaced, because the adapter reads this same list object.
     */
    public List<String> items = new ArrayList<>();
    /**
     * The map last passed to setData with content; it stays null until then, which is what
     * selectItem checks.
     */
    public LinkedHashMap<String, ArrayList<String>> dataMap;

    /**
     * Both indices start at 0 and are reset to 0 by every setData call that supplies new data, so
     * the selection always points at the first group and its first item.
     */
    public int selectedGroup = 0;
    public int selectedItem = 0;

    public FirstAdapter firstAdapter;
    public SecondAdapter secondAdapter;

    /**
     * Receives tab and item taps; it may be null, and each call site checks for that.
     */
    public OnRankSelectListener listener;

    /**
     * Each of the three constructors repeats the same inflation and animator setup, so a change to
     * one must be made in all three.
     */
    public CarRankTypeView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.view_car_rank_type, this, true);
        this.titleView = findViewById(R.id.view_car_rank_type_title_tv);
        this.firstRecyclerView = findViewById(R.id.view_car_rank_type_first_rv);
        this.secondRecyclerView = findViewById(R.id.view_car_rank_type_second_rv);
        // Change animations are turned off so that notifyItemChanged rebinds a row in place
        // without a crossfade. The cast assumes the animator is the DefaultItemAnimator that
        // RecyclerView installs by default.
        if (this.firstRecyclerView.getItemAnimator() != null) {
            ((DefaultItemAnimator) this.firstRecyclerView.getItemAnimator())
                    .setSupportsChangeAnimations(false);
        }
        if (this.secondRecyclerView.getItemAnimator() != null) {
            ((DefaultItemAnimator) this.secondRecyclerView.getItemAnimator())
                    .setSupportsChangeAnimations(false);
        }
    }

    public void setOnItemClickListener(OnRankSelectListener listener) {
        this.listener = listener;
    }

    /**
     * An empty title leaves the current title unchanged, and a null or empty map leaves all data
     * and adapters untouched. Otherwise the view resets to group 0 and item 0 and rebuilds both
     * lists from scratch.
     */
    public void setData(String title, LinkedHashMap<String, ArrayList<String>> dataMap) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (dataMap != null && !dataMap.isEmpty()) {
            this.dataMap = dataMap;
            this.groups.clear();
            this.items.clear();
            this.selectedGroup = 0;
            this.selectedItem = 0;
            for (String key : dataMap.keySet()) {
                this.groups.add(key);
            }
            // The first group's list must not be null, because addAll is given it directly.
            this.items.addAll(dataMap.get(this.groups.get(0)));
            // Tabs sit in one non-wrapping row with the free space spread between them, while the
            // items scroll horizontally.
            FlexboxLayoutManager flexLayoutManager = new FlexboxLayoutManager(getContext(), FlexDirection.ROW, FlexWrap.NOWRAP);
            flexLayoutManager.setJustifyContent(JustifyContent.SPACE_BETWEEN);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            firstRecyclerView.setLayoutManager(flexLayoutManager);
            secondRecyclerView.setLayoutManager(layoutManager);

            // New adapters are created on each call, so there are no stale view holders from
            // earlier data.
            firstAdapter = new FirstAdapter();
            firstRecyclerView.setAdapter(firstAdapter);
            secondAdapter = new SecondAdapter();
            secondRecyclerView.setAdapter(secondAdapter);
        }
    }

    public CarRankTypeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.view_car_rank_type, this, true);
        this.titleView = findViewById(R.id.view_car_rank_type_title_tv);
        this.firstRecyclerView = findViewById(R.id.view_car_rank_type_first_rv);
        this.secondRecyclerView = findViewById(R.id.view_car_rank_type_second_rv);
        if (this.firstRecyclerView.getItemAnimator() != null) {
            ((DefaultItemAnimator) this.firstRecyclerView.getItemAnimator())
                    .setSupportsChangeAnimations(false);
        }
        if (this.secondRecyclerView.getItemAnimator() != null) {
            ((DefaultItemAnimator) this.secondRecyclerView.getItemAnimator())
                    .setSupportsChangeAnimations(false);
        }
    }

    /**
     * 编程方式选择item
     * @param groupIndex 主分类index
     * @param itemIndex 子分类index
     */
    public void selectItem(int groupIndex, int itemIndex) {
        // This returns quietly when setData has not run or when either index is out of range. For
        // example, with a group holding 3 items, an itemIndex of 3 is ignored. The listener is not
        // called from here.
        if (dataMap == null) {
            return;
        }
        if (groupIndex < 0 || groupIndex >= groups.size()) {
            return;
        }
        ArrayList<String> items = dataMap.get(groups.get(groupIndex));
        if (items == null) {
            return;
        }
        if (itemIndex < 0 || itemIndex >= items.size()) {
            return;
        }
        // Only the old and the new tab are rebound. When both are the same index, that row is
        // simply rebound twice.
        int last = this.selectedGroup;
        this.selectedGroup = groupIndex;
        this.firstAdapter.notifyItemChanged(last);
        this.firstAdapter.notifyItemChanged(groupIndex);
        this.items.clear();
        this.items.addAll(items);
        this.selectedItem = itemIndex;
        // The whole item list is refreshed, because its contents were replaced rather than changed
        // one row at a time.
        this.secondAdapter.notifyDataSetChanged();
    }

    public CarRankTypeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.view_car_rank_type, this, true);
        this.titleView = findViewById(R.id.view_car_rank_type_title_tv);
        this.firstRecyclerView = findViewById(R.id.view_car_rank_type_first_rv);
        this.secondRecyclerView = findViewById(R.id.view_car_rank_type_second_rv);
        if (this.firstRecyclerView.getItemAnimator() != null) {
            ((DefaultItemAnimator) this.firstRecyclerView.getItemAnimator())
                    .setSupportsChangeAnimations(false);
        }
        if (this.secondRecyclerView.getItemAnimator() != null) {
            ((DefaultItemAnimator) this.secondRecyclerView.getItemAnimator())
                    .setSupportsChangeAnimations(false);
        }
    }

    /**
     * Binds one tab per entry in groups. The selected tab is drawn bold, in the darker color, with
     * its line view shown.
     */
    public class FirstAdapter extends RecyclerView.Adapter<FirstViewHolder> {

        @NonNull
        @Override
        public FirstViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_rank_type_first, parent, false);
            return new FirstViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull FirstViewHolder holder, int position) {
            // 设置数据
            holder.titleView.setText(groups.get(position) == null ? "" : groups.get(position));
            holder.titleView.setTextColor(Color.parseColor(selectedGroup == position ? "#333333" : "#666666"));
            holder.titleView.setTypeface(selectedGroup == position ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.lineView.setVisibility(selectedGroup == position ? VISIBLE : GONE);

            // 设置点击
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position captured at bind time becomes the new group. The two
                    // notifications restyle the old tab and the new one.
                    int last = selectedGroup;
                    selectedGroup = position;
                    notifyItemChanged(last);
                    notifyItemChanged(position);
                    items.clear();
                    // The tapped group's list must not be null, because addAll is given it
                    // directly.
                    items.addAll(dataMap.get(groups.get(position)));
                    // Switching groups always selects the group's first item, so onGroupSelected
                    // reports an itemIndex of 0.
                    selectedItem = 0;
                    secondAdapter.notifyDataSetChanged();
                    if (listener != null) {
                        listener.onGroupSelected(selectedGroup, selectedItem);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return groups == null ? 0 : groups.size();
        }
    }

    /**
     * Binds one entry of items per row. Only selectedItem is styled as chosen, and only within the
     * current group.
     */
    public class SecondAdapter extends RecyclerView.Adapter<SecondViewHolder> {

        @NonNull
        @Override
        public SecondViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_rank_type_second, parent, false);
            return new SecondViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull SecondViewHolder holder, int position) {
            // 设置数据
            holder.textView.setText(items.get(position) == null ? "" : items.get(position));
            // The selected state lets the item layout's state-dependent drawables and colors show
            // which item is chosen, while the bold typeface adds emphasis.
            holder.textView.setSelected(position == selectedItem);
            holder.textView.setTypeface(position == selectedItem ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));

            // 设置点击
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap changes only the item index. The group stays as it is, and only the
                    // two affected rows are rebound.
                    int last = selectedItem;
                    selectedItem = position;
                    notifyItemChanged(last);
                    notifyItemChanged(position);
                    if (listener != null) {
                        listener.onItemSelected(selectedGroup, selectedItem);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }
    }

    public class FirstViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public View lineView;

        public FirstViewHolder(@NonNull View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.item_car_rank_type_first_tv);
            this.lineView = itemView.findViewById(R.id.item_car_rank_type_first_line_view);
        }
    }

    public class SecondViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public SecondViewHolder(@NonNull View itemView) {
            super(itemView);
            this.textView = itemView.findViewById(R.id.item_car_rank_type_second_tv);
        }
    }

    /**
     * onGroupSelected fires when a tab is tapped, and onItemSelected fires when an item is tapped.
     * Neither fires from setData or selectItem.
     */
    public interface OnRankSelectListener {
        void onGroupSelected(int groupIndex, int itemIndex);
        void onItemSelected(int groupIndex, int itemIndex);
    }
}
