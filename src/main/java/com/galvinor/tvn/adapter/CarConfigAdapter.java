/*
 * Shows configuration parameter groups as a vertical list in which each row has a tab title above
 * a nested list of that group's details. Each row holder gets its own vertical layout manager
 * once, when it is created. Every bind then builds a fresh CarConfigChildAdapter from the group's
 * details and desc.
 */
package com.galvinor.tvn.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.CarParamBean;

import java.util.List;

/**
 * Description:车市参考车配置参数适配器 第一级
 */

public class CarConfigAdapter extends RecyclerView.Adapter<CarConfigAdapter.ParamViewHolder> {

    public List<CarParamBean.CarConfigBean> configs;

    public CarConfigAdapter(List<CarParamBean.CarConfigBean> configList) {
        this.configs = configList;
    }

    @Override
    public int getItemCount() {
        return configs == null ? 0 : configs.size();
    }

    @NonNull
    @Override
    public ParamViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_car_config_params, viewGroup, false);
        return new ParamViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(@NonNull ParamViewHolder viewHolder, int position) {
        CarParamBean.CarConfigBean bean = configs.get(position);
        // A null tab name is shown as empty text, so a recycled row never keeps the previous
        // group's title.
        viewHolder.titleView.setText(bean.getTabName() == null ? "" : bean.getTabName());
        // A new child adapter on every bind fully replaces what a recycled holder displayed, at
        // the cost of rebuilding the nested rows each time.
        CarConfigChildAdapter adapter = new CarConfigChildAdapter(bean.getDetails(), bean.getDesc());
        viewHolder.childRecycler.setAdapter(adapter);
    }

    public static class ParamViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public RecyclerView childRecycler;

        public ParamViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_car_config_title_name_tv);
            childRecycler = itemView.findViewById(R.id.item_car_config_child_rv);
            //竖直排布的布局管理器
            LinearLayoutManager manager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false);
            // The layout manager is attached only here, in the holder constructor, so rebinding
            // only swaps the adapter and never reassigns the manager.
            childRecycler.setLayoutManager(manager);
        }
    }
}
