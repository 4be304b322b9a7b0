/*
 * Shows online course commodities, each with its name and a square logo sized from the screen
 * width. Tapping a row opens OnlineClassDetailActivity with that commodity's id, name and landing
 * page as extras.
 */
package com.galvinor.tvn.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.CommoditiesEntity;
import com.galvinor.tvn.mainfragment.store.OnlineClassDetailActivity;

import java.util.List;

import app.util.DensityUtil;
import app.util.ImageLoadUtils;

public class OnlineClassAdapter extends RecyclerView.Adapter<OnlineClassAdapter.MyViewHolder> {

    public Context context;
    public List<CommoditiesEntity.ResponseDataBean.ListBean> items;

    /**
     * Keeps the context for inflating rows, measuring the screen, loading images and starting the
     * detail screen.
     */
    public OnlineClassAdapter(Context context, List<CommoditiesEntity.ResponseDataBean.ListBean> items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public OnlineClassAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_online_class, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        CommoditiesEntity.ResponseDataBean.ListBean listBean = items.get(position);
        holder.titleView.setText(listBean.getCommodityName());
        // The cast assumes the logo's parent in item_online_class is a LinearLayout.
        LinearLayout.LayoutParams logoParams = (LinearLayout.LayoutParams) holder.logoView.getLayoutParams();
        // Width and height are set equal, to half of the screen width minus 60dp. For example, a
        // 1080px screen at density 3 subtracts 180px and gives (1080 − 180) / 2 = 450px per side.
        logoParams.height = logoParams.width = (DensityUtil.getScreenWidth(context) - DensityUtil.dp2px(context, 60f)) / 2;
        ImageLoadUtils.loadBannerTop(context, listBean.getLogo(), holder.logoView, 4, R.color.text_color_f5f6f7);
        // The click handler captures this row's bean, so the extras describe the item bound here.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OnlineClassDetailActivity.class);
                // The extras come straight from the bean: the id under "commodityId", the name
                // under "title" and the landing page under "URL".
                intent.putExtra("commodityId", listBean.getCommodityId());
                intent.putExtra("title", listBean.getCommodityName());
                intent.putExtra("URL", listBean.getLandingPage());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Holds the row's title, logo and container views, looked up once per inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public ImageView logoView;
        public LinearLayout containerLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            containerLayout = itemView.findViewById(R.id.online_class_container_ll);
            logoView = itemView.findViewById(R.id.online_class_iv);
            titleView = itemView.findViewById(R.id.online_class_title_tv);
        }
    }
}
