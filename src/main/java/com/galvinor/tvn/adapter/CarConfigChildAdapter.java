/*
 * Lists the individual parameters of one configuration group. Each row has a title and either a
 * text value or an icon, chosen by the detail's show icon status. A divider separates rows but is
 * omitted under the last one. Holders are recycled, so every bind sets the visibility of the
 * value, the icon and the divider explicitly.
 */
package com.galvinor.tvn.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.CarParamBean;

import java.util.List;

/**
 * Description:车市参考车配置参数适配器 第二级(具体配置信息)
 */

public class CarConfigChildAdapter extends RecyclerView.Adapter<CarConfigChildAdapter.ViewHolder> {

    public List<CarParamBean.CarConfigBean.DetailsBean> details;
    public String desc;

    public CarConfigChildAdapter(List<CarParamBean.CarConfigBean.DetailsBean> detailList, String desc) {
        this.details = detailList;
        this.desc = desc;
    }

    @Override
    public int getItemCount() {
        // A null detail list gives an empty nested list rather than an error.
        return details == null ? 0 : details.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_car_config_child, viewGroup, false);
        return new ViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        CarParamBean.CarConfigBean.DetailsBean detailsBean = details.get(position);
        viewHolder.titleView.setText(detailsBean.getTitle() == null ? "" : detailsBean.getTitle());
        // The divider is hidden only on the final row. With 5 details, rows 0–3 show it and row 4
        // does not.
        viewHolder.divider.setVisibility(position == details.size() - 1 ? View.GONE : View.VISIBLE);
        // Status 0 shows the text value. Every other status hides the text and shows an icon
        // instead.
        if (detailsBean.getShowIconStatus() == 0) { //显示文本
            viewHolder.valueView.setVisibility(View.VISIBLE);
            viewHolder.iconView.setVisibility(View.GONE);
            // A null value becomes empty text, so a recycled row never keeps the previous value.
            viewHolder.valueView.setText(detailsBean.getShowValue() == null ? "" : detailsBean.getShowValue());
        } else { //显示图标
            viewHolder.valueView.setVisibility(View.GONE);
            viewHolder.iconView.setVisibility(View.VISIBLE);
            // Status 1 shows the false icon, and any other non-zero status (2, -1, and so on)
            // shows the true icon.
            if (detailsBean.getShowIconStatus() == 1) {
                viewHolder.iconView.setImageResource(R.mipmap.ic_config_false);
            } else {
                viewHolder.iconView.setImageResource(R.mipmap.ic_config_true);

            }
        }

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView valueView;
        public ImageView iconView;
        public View divider;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_car_config_child_title_tv);
            valueView = itemView.findViewById(R.id.item_car_config_child_value_tv);
            iconView = itemView.findViewById(R.id.item_car_config_child_value_iv);
            divider = itemView.findViewById(R.id.item_car_config_child_division_line_view);
        }
    }
}
