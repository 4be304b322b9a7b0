/*
 * Builds the top level of a car ranking list: each group row shows its title and a nested vertical
 * list that BuycarInnerAdapter fills from the group's children. A "more" area appears only when
 * the group has a search value. Tapping it opens the car filter screen with the group's search key
 * and value. Every bind creates a fresh inner adapter, so a group's child rows are rebuilt
 * whenever that row is rebound.
 */
package com.galvinor.tvn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.CarRankBean;
import com.galvinor.tvn.mainfragment.buyCar.SiftCarActivity;
import com.galvinor.tvn.widget.NonScrollRecyclerView;

import java.util.List;

/**
 * description: 优选选车榜单 一级 adapter
 */

public class BuycarAdapter extends RecyclerView.Adapter<BuycarAdapter.GroupViewHolder> {

    private Context context;
    private List<CarRankBean.AutoRankDetailChildBean> items;

    public BuycarAdapter(Context context, List<CarRankBean.AutoRankDetailChildBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull GroupViewHolder holder, final int position) {
        final CarRankBean.AutoRankDetailChildBean childBean = items.get(position);
        holder.titleView.setText(childBean.getChildTitle());
        // Visibility depends on the same value that the click later passes to the filter screen,
        // so a hidden area cannot send a null value.
        holder.moreLayout.setVisibility(childBean.getMoreSearchValue() == null ? View.GONE : View.VISIBLE);
        BuycarInnerAdapter innerAdapter = new BuycarInnerAdapter(context, childBean.getChildList());
        holder.childRecyclerView.setAdapter(innerAdapter);
        holder.moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SiftCarActivity.launchWithFilter(context, childBean.getMoreSearchKey(),
                        childBean.getMoreSearchValue());
            }
        });
    }

    @NonNull
    @Override
    public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_buy_car_group, parent, false);
        return new GroupViewHolder(view);
    }


    public static class GroupViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public NonScrollRecyclerView childRecyclerView;
        public LinearLayout moreLayout;

        public GroupViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_buy_car_group_title_tv);
            moreLayout = itemView.findViewById(R.id.item_buy_car_group_more_ll);
            childRecyclerView = itemView.findViewById(R.id.item_buy_car_group_rv);
            // The layout manager is set once per holder, so a reused holder only swaps its inner
            // adapter on bind.
            LinearLayoutManager manager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false);
            childRecyclerView.setLayoutManager(manager);
        }
    }
}
