/*
 * Lists commodities, each row showing a rounded logo and the commodity name. Tapping a row opens
 * SalesReportDetailActivity and passes the commodity's virtual file path, name, logo and email as
 * string extras. The extra keys must match the names the detail activity reads.
 */
package com.galvinor.tvn.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.CommoditiesEntity;
import com.galvinor.tvn.mainfragment.store.SalesReportDetailActivity;

import java.util.List;

import app.util.ImageLoadUtils;

public class IndustryInternalReferenceAdapter extends RecyclerView.Adapter<IndustryInternalReferenceAdapter.SalesReportViewHolder> {

    public List<CommoditiesEntity.ResponseDataBean.ListBean> commodities;
    public Context context;

    public IndustryInternalReferenceAdapter(Context context, List<CommoditiesEntity.ResponseDataBean.ListBean> commodities) {
        this.context = context;
        this.commodities = commodities;
    }

    @Override
    public int getItemCount() {
        return commodities == null ? 0 : commodities.size();
    }

    @Override
    public void onBindViewHolder(SalesReportViewHolder holder, int position) {
        final CommoditiesEntity.ResponseDataBean.ListBean commodity = commodities.get(position);

        // Loads the logo rounded, with ic_company_placeholder as the placeholder image.
        ImageLoadUtils.loadRoundedWithSize(context, commodity.getLogo(), holder.image,
                8, R.mipmap.ic_company_placeholder);
        holder.titleText.setText(commodity.getCommodityName());

        // The click listener captures the commodity bound here. Rebinding the holder replaces the
        // listener, so a tap always opens the row's current commodity.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, SalesReportDetailActivity.class);
                // The keys virtualFilePath, commodityName, logo and email form the contract with
                // SalesReportDetailActivity. Renaming one here without changing it there loses
                // that value.
                intent.putExtra("virtualFilePath", commodity.getVirtualFilePath());
                intent.putExtra("commodityName", commodity.getCommodityName());
                intent.putExtra("logo", commodity.getLogo());
                intent.putExtra("email", commodity.getEmail());
                context.startActivity(intent);
            }
        });
    }

    @NonNull
    @Override
    public SalesReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's context rather than the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.item_industry_reference, parent, false);

        return new SalesReportViewHolder(view);
    }

    public static class SalesReportViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView titleText;
        public TextView authorTimeText;

        public SalesReportViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_sales_report_iv);
            titleText = itemView.findViewById(R.id.item_sales_report_title_tv);
            authorTimeText = itemView.findViewById(R.id.item_sales_report_author_time_tv);
        }
    }
}
