/*
 * Renders a ranked list of car series: the first three rows get a rank badge image and the rest a
 * two-digit rank number, the first row also carries a header line with the total count of matching
 * series, and tapping a row opens CarDetailActivity for its auto id. Items are held by reference
 * from the constructor and shown in list order, so the rank is simply the position plus one.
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
import com.galvinor.tvn.mainfragment.buyCar.CarDetailActivity;

import java.util.List;

import app.util.ImageLoadUtils;

public class SiftCarAdapter extends RecyclerView.Adapter<SiftCarAdapter.ViewHolder> {

    public Context context;
    public List<SearchAutoListBean.DataBean> items;

    public SiftCarAdapter(Context context, List<SearchAutoListBean.DataBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows, so binding never indexes a null list.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final SearchAutoListBean.DataBean item = items.get(position);

        // Positions 0, 1 and 2 get badge images for ranks 1 to 3; every branch sets both rank
        // views' visibility because holders are recycled.
        if (position == 0) {
            holder.rankImage.setVisibility(View.VISIBLE);
            holder.rankImage.setImageResource(R.mipmap.ic_car_rank_1);
            holder.rankText.setVisibility(View.GONE);
        } else if (position == 1) {
            holder.rankImage.setVisibility(View.VISIBLE);
            holder.rankImage.setImageResource(R.mipmap.ic_car_rank_2);
            holder.rankText.setVisibility(View.GONE);
        } else if (position == 2) {
            holder.rankImage.setVisibility(View.VISIBLE);
            holder.rankImage.setImageResource(R.mipmap.ic_car_rank_3);
            holder.rankText.setVisibility(View.GONE);
        } else {
            holder.rankImage.setVisibility(View.GONE);
            holder.rankText.setVisibility(View.VISIBLE);
            // Ranks below 10 get a leading zero: position 3 gives rank 4 shown as "04", position
            // 11 gives "12".
            holder.rankText.setText((position + 1) < 10 ? "0" + (position + 1) : "" + (position + 1));
        }


        // Only the first row shows the total line; the text is still set on each row but stays
        // hidden elsewhere.
        holder.totalText.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // The count is formatted with %d into the fixed header text.
        holder.totalText.setText(String.format("共%d款车系符合条件：", item.getCustom_total_count()));

        ImageLoadUtils.loadDefaultSize(context, item.getAutoImage(), holder.carImage, R.mipmap
                .ic_placeholder_news_list);
        holder.nameText.setText(item.getAutoModel() == null ? "" : item.getAutoModel());
        // Shows min and max price as a range followed by a unit suffix, e.g. min 10 and max 15
        // give "10-15" plus the suffix.
        holder.priceText.setText(String.format("%1$s-%2$s万", item.getMinPrice(), item.getMaxPrice()));
        // Null volume or description strings are shown as empty text rather than passed on as
        // null.
        holder.countText.setText(item.getVolumeStr() == null ? "" : item.getVolumeStr());
        holder.monthText.setText(item.getDesc() == null ? "" : item.getDesc());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail screen for the item captured at bind time.
                CarDetailActivity.start(context, item.getAutoId());
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                        .item_sift_car, parent,
                false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView rankImage;
        public ImageView carImage;
        public TextView nameText;
        public TextView priceText;
        public TextView countText;
        public TextView totalText;
        public TextView rankText;
        public TextView monthText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.rankImage = itemView.findViewById(R.id.item_sift_car_rank_iv);
            this.carImage = itemView.findViewById(R.id.item_sift_car_iv);
            this.nameText = itemView.findViewById(R.id.item_sift_car_name_tv);
            this.priceText = itemView.findViewById(R.id.item_sift_car_price_tv);
            this.countText = itemView.findViewById(R.id.item_sift_car_count_tv);
            this.totalText = itemView.findViewById(R.id.item_sift_car_total_tv);
            this.rankText = itemView.findViewById(R.id.item_sift_car_rank_tv);
            this.monthText = itemView.findViewById(R.id.item_sift_car_month_tv);
        }
    }
}
