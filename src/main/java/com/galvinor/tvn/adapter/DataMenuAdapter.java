/*
 * Shows menu tabs in a RecyclerView, each with a title, a description and a background and icon
 * that cycle through three styles. setTabs supplies the tabs and refreshes the list, and clicking
 * a tab opens ProductionSalesActivity with that tab's URL.
 */
package com.galvinor.tvn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.DataRankBean;
import com.galvinor.tvn.mainfragment.news.ProductionSalesActivity;

import java.util.List;

public class DataMenuAdapter extends RecyclerView.Adapter<DataMenuAdapter.ViewHolder> {
    public Context context;
    /**
     * Both arrays are indexed together by position % 3, so each must keep exactly three entries.
     */
    public int[] backgroundRes = new int[]{R.drawable.bg_item_data_menu_1, R.drawable.bg_item_data_menu_2, R.drawable.bg_item_data_menu_3};
    public int[] iconRes = new int[]{R.mipmap.ic_data_menu_1, R.mipmap.ic_data_menu_2, R.mipmap.ic_data_menu_3};
    public List<DataRankBean.ResponseDataBean.TabsBean> tabs;

    public DataMenuAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Until setTabs supplies tabs, the list shows nothing.
        return tabs == null ? 0 : tabs.size();
    }

    public void setTabs(List<DataRankBean.ResponseDataBean.TabsBean> tabs) {
        // Null or empty input is ignored, leaving the current tabs shown without a refresh.
        if (tabs == null || tabs.isEmpty()) {
            return;
        }
        this.tabs = tabs;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fragment_data_menu, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Styles repeat every three tabs: position 4 gives 4 % 3 = 1, the second background and
        // icon.
        holder.menuView.setBackgroundResource(backgroundRes[position % 3]);
        holder.iconIv.setImageResource(iconRes[position % 3]);
        DataRankBean.ResponseDataBean.TabsBean item = tabs.get(position);
        // Null title and description fall back to empty text, so a recycled view drops the
        // previous tab's text.
        holder.titleTv.setText(item.getTitle() == null ? "" : item.getTitle());
        holder.subTitleTv.setText(item.getDesc() != null ? item.getDesc() : "");
        // Rebinding replaces the listener so a recycled view opens the URL of its current tab.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProductionSalesActivity.start(context, item.getUrl());
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View menuView;
        public TextView titleTv;
        public TextView subTitleTv;
        public ImageView iconIv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            menuView = itemView.findViewById(R.id.item_fragment_data_menu_view);
            titleTv = itemView.findViewById(R.id.item_fragment_data_menu_title_tv);
            subTitleTv = itemView.findViewById(R.id.item_fragment_data_menu_sub_title_tv);
            iconIv = itemView.findViewById(R.id.item_fragment_data_menu_iv);
        }
    }
}
