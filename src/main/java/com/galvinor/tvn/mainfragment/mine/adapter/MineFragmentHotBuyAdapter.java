/*
 * Lists exchangeable goods, each row showing a rounded logo, a description, a score and a status
 * line built from the exchange flag and the stock count. A row is enabled only if the network is
 * connected when it binds. A tap first checks login: a logged-out user goes to LoginActivity. A
 * logged-in user goes to ExchangeDetailActivity or ExchangeAfterActivity, depending on the
 * exchange flag and goods type.
 */
package com.galvinor.tvn.mainfragment.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.ExchangeGoodsEntity;
import com.galvinor.tvn.login.LoginActivity;
import com.galvinor.tvn.mainfragment.mine.activity.ExchangeAfterActivity;
import com.galvinor.tvn.mainfragment.mine.activity.ExchangeDetailActivity;

import java.util.List;

import app.util.DensityUtil;
import app.util.ImageLoadUtils;
import app.util.NetUtils;
import app.util.UserInfoUtils;

/**
 * 热兑商品适配器
 */

public class MineFragmentHotBuyAdapter extends RecyclerView.Adapter<MineFragmentHotBuyAdapter.MyViewHolder> {

    private Context context;
    /**
     * Used by reference; a null list gives zero rows.
     */
    private List<ExchangeGoodsEntity.ResponseDataBean.GoodslistBean> goods;

    public MineFragmentHotBuyAdapter(Context context, List<ExchangeGoodsEntity.ResponseDataBean
            .GoodslistBean> goods) {
        this.context = context;
        this.goods = goods;
    }

    @Override
    public int getItemCount() {
        return goods == null ? 0 : goods.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView picView;
        private TextView ticketNameView;
        private TextView mileageView;
        private TextView stockView;

        public MyViewHolder(View view) {
            super(view);
            picView = view.findViewById(R.id.img_bg_pic);
            ticketNameView = view.findViewById(R.id.tv_ticket_name);
            mileageView = view.findViewById(R.id.tv_mileage_num);
            stockView = view.findViewById(R.id.tv_stock_num);
        }
    }



    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's context rather than the parent's, and passes false so
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.hot_buy_item_bg, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final ExchangeGoodsEntity.ResponseDataBean.GoodslistBean goodsItem = goods.get(position);
        // The logo corner radius is 11 dp, converted to pixels before loading.
        ImageLoadUtils.loadRounded(context,goodsItem.getLogo(),holder.picView,DensityUtil.dpToPx(context,11));
        holder.ticketNameView.setText(goodsItem.getScoreActionDesc());
        holder.mileageView.setText(String.valueOf(goodsItem.getScore()));
        // Flag 1 shows the already-exchanged text, and flag 0 shows the stock count in the
        // remaining-places text. Any other value leaves the text from the holder's last bind.
        if (goodsItem.getExchange()==1 ){
            holder.stockView.setText("已兑换");
        }else if (goodsItem.getExchange()==0) {
            holder.stockView.setText("仅剩 " + goodsItem.getStock() + " 个名额");
        }
        // The network state is read only at bind time, so a row keeps this enabled state until it
        // is bound again.
        if (!NetUtils.isNetworkConnected(context)) {
            holder.itemView.setEnabled(false);
        } else {
            holder.itemView.setEnabled(true);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // While logged in, flag 0 always opens the detail screen, with the ID, flag and
                // goods type as extras.
                if (UserInfoUtils.isLoggedIn()) {
                if (goodsItem.getExchange()==0) {
                    Intent intent = new Intent();
                    intent.setClass(context, ExchangeDetailActivity.class);
                    intent.putExtra("exchangeId", goodsItem.getId());
                    intent.putExtra("exchange", goodsItem.getExchange());
                    intent.putExtra("goodsType", goodsItem.getGoodsType());
                    context.startActivity(intent);
                }else if (goodsItem.getExchange()==1){
                  if (goodsItem.getGoodsType()==1){
                      Intent intent = new Intent();
                      intent.setClass(context, ExchangeDetailActivity.class);
                      intent.putExtra("exchangeId", goodsItem.getId());
                      intent.putExtra("exchange", goodsItem.getExchange());
                      intent.putExtra("goodsType", goodsItem.getGoodsType());
                      context.startActivity(intent);
                  } else if (goodsItem.getGoodsType()==0){
                      Intent intent = new Intent();
                      intent.setClass(context, ExchangeAfterActivity.class);
                      intent.putExtra("id", goodsItem.getId());
                      context.startActivity(intent);
                  }
                }}else {
                    // A logged-out user is sent to login whatever the item's state.
                    Intent intent = new Intent();
                    intent.setClass(context, LoginActivity.class);
                    context.startActivity(intent);
                }
            }
        });
    }


}
