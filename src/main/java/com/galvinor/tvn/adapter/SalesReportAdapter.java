/*
 * Lists commodities with logo and name and opens SalesReportDetailActivity for a tapped row,
 * passing the item's logo, name, email and virtual file path as Intent extras. The list comes by
 * reference from the constructor, so the row count follows its current size, and null counts as
 * empty.
 */
package com.galvinor.tvn.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.CommoditiesEntity;
import com.galvinor.tvn.mainfragment.store.SalesReportDetailActivity;

import java.util.List;

import app.util.ImageLoadUtils;

public class SalesReportAdapter extends RecyclerView.Adapter<SalesReportAdapter.MyViewHolder> {
    public Context context;
    public List<CommoditiesEntity.ResponseDataBean.ListBean> items;

    public SalesReportAdapter(Context context, List<CommoditiesEntity.ResponseDataBean.ListBean> items){
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so a null list is never indexed during binding.
        return items ==null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Final so the click listener can read this row's item after binding returns.
        final CommoditiesEntity.ResponseDataBean.ListBean item = items.get(position);
        // The company placeholder shows until the logo loads or if it cannot be loaded.
        ImageLoadUtils.loadDefaultSize(context,item.getLogo(),holder.logoImage,R.mipmap.ic_company_placeholder);
        holder.titleText.setText(item.getCommodityName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each extra is keyed by a plain string, so the receiving screen must read the
                // same names to get the values.
                Intent intent = new Intent();
                intent.setClass(context, SalesReportDetailActivity.class);
                intent.putExtra("logo", item.getLogo());
                intent.putExtra("commodityName", item.getCommodityName());
                intent.putExtra("email", item.getEmail());
                intent.putExtra("virtualFilePath", item.getVirtualFilePath());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent argument and attachment off.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sales_report,null,false);
        return new MyViewHolder(view);
    }


    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class MyViewHolder extends  RecyclerView.ViewHolder{
        public ImageView logoImage;
        public TextView titleText;
        public MyViewHolder(View itemView) {
            super(itemView);
            logoImage = itemView.findViewById(R.id.item_sales_report_iv);
            titleText = itemView.findViewById(R.id.item_sales_report_title_tv);
        }
    }
}
