/*
 * Shows exchangeable goods in a RecyclerView for ExchangeCenterActivity, which is also the context
 * and the launcher for the detail screens. Each bind sizes the banner image to the screen and
 * fills in the name and score. It also sets a status line from the exchange flag, exchange status
 * and stock, and installs a click handler. The click chooses a detail activity from the exchange
 * flag and the goods type. setStockHidden only affects rows bound after it is called, so callers
 * must rebind the rows after changing it.
 */
package com.galvinor.tvn.mainfragment.mine.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.ExchangeGoodsEntity;
import com.galvinor.tvn.mainfragment.mine.activity.ExchangeAfterDetailActivity;
import com.galvinor.tvn.mainfragment.mine.activity.ExchangeCenterActivity;
import com.galvinor.tvn.mainfragment.mine.activity.ExchangeDetailActivity;

import java.util.List;

import app.util.DensityUtil;
import app.util.ImageLoadUtils;

public class ExchangeCenterAdapter extends RecyclerView.Adapter<ExchangeCenterAdapter.MyViewHolder> {
    public ExchangeCenterActivity activity;
    public List<ExchangeGoodsEntity.ResponseDataBean.GoodslistBean> goodsList;
    /**
     * When true, the status line is hidden on each row; it defaults to false.
     */
    public boolean stockHidden;

    public ExchangeCenterAdapter(ExchangeCenterActivity activity, List<ExchangeGoodsEntity.ResponseDataBean.GoodslistBean> goodsList) {
        this.activity = activity;
        this.goodsList = goodsList;

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return goodsList == null ? 0 : goodsList.size();
    }

    public void setStockHidden(boolean stockHidden) {
        this.stockHidden = stockHidden;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.rc_exchange_center_item, parent, false);
        MyViewHolder holder = new MyViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final ExchangeGoodsEntity.ResponseDataBean.GoodslistBean goods = goodsList.get(position);
        // Null entries are skipped without touching the holder.
        if (goods == null) {
            return;
        }
        // The image spans the screen width minus 40dp, at a 335:118 ratio. For example, a 1080px
        // screen where 40dp is 120px gives 960px wide and 960 * 118 / 335 = 338px high after
        // integer division.
        int itemWidth = DensityUtil.getScreenWidth(activity) - DensityUtil.dpToPx(activity, 40.0F);
        int height = itemWidth * 118 / 335;
        ViewGroup.LayoutParams imgParams = holder.bgImage.getLayoutParams();
        imgParams.width = itemWidth;
        imgParams.height = height;
        holder.bgImage.setLayoutParams(imgParams);
        // The image has 11dp rounded corners and a colour resource as its placeholder.
        ImageLoadUtils.loadRoundedWithSize(activity, goods.getLogo(), holder.bgImage, DensityUtil.dpToPx(activity, 11.0F), R.color.text_color_f5f6f7);
        holder.ticketName.setText(goods.getScoreActionDesc());
        holder.mileageNum.setText(String.valueOf(goods.getScore()));
        // Exchanged goods show "exchanged", or "claimed" when the exchange status is 2. Other
        // goods show "all exchanged" at zero stock, and otherwise show the number of places left.
        if (goods.getExchange() == 1) {
            holder.stockNum.setText("已兑换");
            if (goods.getExchangeStatus() == 1) {
                holder.stockNum.setText("已兑换");
            } else if (goods.getExchangeStatus() == 2) {
                holder.stockNum.setText("已领取");
            }
        } else {
            if (goods.getStock() == 0) {
                holder.stockNum.setText("已兑换完");
            } else {
                holder.stockNum.setText("仅剩 " + goods.getStock() + " 个名额");
            }
        }
        // Visibility is set on every bind, so recycled rows follow the current stockHidden value.
        holder.stockNum.setVisibility(stockHidden ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unexchanged goods, and exchanged goods of type 1, open ExchangeDetailActivity
                // with the id, exchange flag and goods type. Exchanged goods of type 0 open
                // ExchangeAfterDetailActivity with only the id, under the key "id". Any other
                // combination does nothing.
                if (goods.getExchange() == 0) {
                    Intent intent = new Intent();
                    intent.setClass(activity, ExchangeDetailActivity.class);
                    intent.putExtra("exchangeId", goods.getId());
                    intent.putExtra("exchange", goods.getExchange());
                    intent.putExtra("goodsType", goods.getGoodsType());
                    activity.startActivity(intent);
                } else if (goods.getExchange() == 1) {
                    if (goods.getGoodsType() == 1) {
                        Intent intent = new Intent();
                        intent.setClass(activity, ExchangeDetailActivity.class);
                        intent.putExtra("exchangeId", goods.getId());
                        intent.putExtra("exchange", goods.getExchange());
                        intent.putExtra("goodsType", goods.getGoodsType());
                        activity.startActivity(intent);
                    } else if (goods.getGoodsType() == 0) {
                        Intent intent = new Intent();
                        intent.setClass(activity, ExchangeAfterDetailActivity.class);
                        intent.putExtra("id", goods.getId());

                        activity.startActivity(intent);
                    }
                }

            }
        });
    }

    /**
     * Holds the banner image and the name, score and status text views.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView bgImage;
        public TextView ticketName, mileageNum, stockNum;

        public MyViewHolder(View v) {
            super(v);
            bgImage = v.findViewById(R.id.img_bg_pic);
            ticketName = v.findViewById(R.id.tv_ticket_name);
            mileageNum = v.findViewById(R.id.tv_mileage_num);
            stockNum = v.findViewById(R.id.tv_stock_num);
        }
    }

}
