/*
 * Lists car models with an image, name, price range, a volume text and a description, and forwards
 * taps with the model and its row index to an optional listener. Image loading is delegated to
 * ImageLoadUtils with a placeholder resource. The click handler reads the listener field when
 * clicked, so setListener can come before or after binding.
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
import com.galvinor.tvn.bean.SearchAutoListBean;

import java.util.List;

import app.callback2.OnItemPositionListener;
import app.util.ImageLoadUtils;

/**
 * Description:车市参考 车型列表适配器
 */

public class CarModelAdapter extends RecyclerView.Adapter<CarModelAdapter.ViewHolder> {

    public List<SearchAutoListBean.DataBean> models;
    public Context context;

    public OnItemPositionListener<SearchAutoListBean.DataBean> listener;


    public CarModelAdapter(Context context, List<SearchAutoListBean.DataBean> models) {
        this.context = context;
        this.models = models;
    }

    @Override
    public int getItemCount() {
        // A null model list yields zero rows.
        return models == null ? 0 : models.size();
    }

    public void setListener(OnItemPositionListener<SearchAutoListBean.DataBean> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_car_model, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        SearchAutoListBean.DataBean model = models.get(position);
        // The placeholder resource is passed along, so a missing or still-loading image shows the
        // news-list placeholder in that view.
        ImageLoadUtils.loadDefaultSize(context, model.getAutoImage(), viewHolder.imageView, R.mipmap.ic_placeholder_news_list);
        // Null text fields are shown as empty strings, so recycled rows never keep the previous
        // model's text.
        viewHolder.nameView.setText(model.getAutoModel() == null ? "" : model.getAutoModel());
        // The minimum and maximum prices are joined with a dash and the 万 suffix. If their string
        // forms are 10.5 and 15, the text is "10.5-15万"; a null price prints as "null".
        viewHolder.priceView.setText(String.format("%1$s-%2$s万", model.getMinPrice(), model.getMaxPrice()));
        viewHolder.countView.setText(model.getVolumeStr() == null ? "" : model.getVolumeStr());
        viewHolder.descView.setText(model.getDesc() == null ? "" : model.getDesc());

        // The click handler captures this model and position at bind time.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, taps do nothing.
                if (listener != null) {
                    listener.onItemAt(model, position);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public TextView nameView;
        public TextView priceView;
        public TextView countView;
        public TextView descView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_car_model_iv);
            nameView = itemView.findViewById(R.id.item_car_model_name_tv);
            priceView = itemView.findViewById(R.id.item_car_model_price_tv);
            countView = itemView.findViewById(R.id.item_car_model_count_tv);
            descView = itemView.findViewById(R.id.item_car_model_desc_tv);
        }
    }
}
