/*
 * Lists the yearly style entries of a car series, showing each entry's full title and price, and
 * opens the configuration screen for the tapped entry. The list is kept by reference, so a caller
 * that changes it must also notify the adapter.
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
import com.galvinor.tvn.bean.AutoSeriesYearBean;
import com.galvinor.tvn.mainfragment.buyCar.CarConfigActivity;

import java.util.List;

public class CarSeriesAdapter extends RecyclerView.Adapter<CarSeriesAdapter.ViewHolder> {

    public Context context;
    public List<AutoSeriesYearBean.DataBean> beans;

    public CarSeriesAdapter(Context context, List<AutoSeriesYearBean.DataBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before any data arrives.
        return beans == null ? 0 : beans.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.nameView.setText(beans.get(position).getAutoFullTitle() == null
                ? "" : beans.get(position).getAutoFullTitle());
        // The price is joined with the 万 unit; for example, a price of 12.98 is shown as 12.98万.
        holder.priceView.setText(beans.get(position).getPrice() + "万");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The style id is read when the tap happens, using the position captured at bind
                // time. The activity is started from the adapter's own context rather than the
                // clicked view's.
                CarConfigActivity.launch(context, beans.get(position).getAutoStyleId());
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_car_series, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView priceView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.item_car_series_name_tv);
            this.priceView = itemView.findViewById(R.id.item_car_series_price_tv);
        }

    }
}
