/*
 * Shows a ranked list of car models. Each row has an image, model name, price range, volume text
 * and description. The first three positions get medal icons and every row but the last has a
 * separator line. Tapping a row opens CarDetailActivity for that entry's autoId. The list is read
 * by position, and a null list yields no rows.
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
import com.galvinor.tvn.bean.CarRankBean;
import com.galvinor.tvn.mainfragment.buyCar.CarDetailActivity;

import java.util.List;

import app.util.ImageLoadUtils;

public class BuycarInnerAdapter extends RecyclerView.Adapter<BuycarInnerAdapter.ViewHolder> {

    public Context context;
    /**
     * List order is the ranking: the index alone decides which medal icon a row gets.
     */
    public List<CarRankBean.ChildListBean> rankList;

    public BuycarInnerAdapter(Context context, List<CarRankBean.ChildListBean> rankList) {
        this.context = context;
        this.rankList = rankList;
    }

    /**
     * Static accessor used by the row click handler to reach the adapter's context.
     */
    public static Context getContext(BuycarInnerAdapter adapter) {
        return adapter.context;
    }

    @Override
    public int getItemCount() {
        return rankList == null ? 0 : rankList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BuycarInnerAdapter.ViewHolder holder, int position) {
        CarRankBean.ChildListBean child = rankList.get(position);
        // Positions 0, 1 and 2 show ic_car_rank_1, 2 and 3; position 3 and later hide the icon.
        // Each branch sets the visibility because a recycled holder may have shown an icon before.
        if (position == 0) {
            holder.rankIcon.setVisibility(View.VISIBLE);
            holder.rankIcon.setImageResource(R.mipmap.ic_car_rank_1);
        } else if (position == 1) {
            holder.rankIcon.setVisibility(View.VISIBLE);
            holder.rankIcon.setImageResource(R.mipmap.ic_car_rank_2);
        } else if (position == 2) {
            holder.rankIcon.setVisibility(View.VISIBLE);
            holder.rankIcon.setImageResource(R.mipmap.ic_car_rank_3);
        } else {
            holder.rankIcon.setVisibility(View.GONE);
        }
        // For a list of four entries, only position 3 hides the line.
        holder.rankLine.setVisibility(position == rankList.size() - 1 ? View.GONE : View.VISIBLE);
        ImageLoadUtils.loadDefaultSize(context, child.getAutoImage(), holder.imageView, R.mipmap.ic_placeholder_news_list);
        // Null text fields are shown as empty strings so a recycled row does not keep the previous
        // entry's text.
        holder.modelView.setText(child.getAutoModel() == null ? "" : child.getAutoModel());
        // Joins the minimum and maximum prices with "-" and appends "万". For example, 10.5 and
        // 15.8 give "10.5-15.8万". %s accepts whatever type the getters return.
        holder.priceView.setText(String.format("%1$s-%2$s万", child.getMinPrice(), child.getMaxPrice()));
        holder.volumeView.setText(child.getVolumeStr() == null ? "" : child.getVolumeStr());
        holder.descView.setText(child.getDesc() != null ? child.getDesc() : "");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the entry captured at bind time to get the id passed to the detail page.
                CarDetailActivity.start(BuycarInnerAdapter.getContext(BuycarInnerAdapter.this), child.getAutoId());
            }
        });
    }

    @NonNull
    @Override
    public BuycarInnerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_buy_car, parent, false);
        return new BuycarInnerAdapter.ViewHolder(view);
    }

    /**
     * Looks up the row's views once per holder so binding only assigns values.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView rankIcon;
        public TextView modelView;
        public TextView priceView;
        public TextView volumeView;
        public TextView descView;
        public View rankLine;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_buy_car_iv);
            rankIcon = itemView.findViewById(R.id.item_buy_car_rank_rank_iv);
            modelView = itemView.findViewById(R.id.item_buy_car_name_tv);
            priceView = itemView.findViewById(R.id.item_buy_car_price_tv);
            volumeView = itemView.findViewById(R.id.item_buy_car_count_tv);
            descView = itemView.findViewById(R.id.item_buy_car_des_tv);
            rankLine = itemView.findViewById(R.id.item_buy_car_rank_line_view);
        }
    }
}
