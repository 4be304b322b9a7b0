/*
 * Binds commodity entries to tiles with an image and a title. Each bind makes the image as tall as
 * half of the screen width less 65 dp, loads the logo with rounded corners and sets the title. A
 * tap opens a class detail screen for type 100 and the membership screen for every other type.
 */
package com.galvinor.tvn.mainfragment.store;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.MemberCenterBean;

import java.util.List;

import app.util.DensityUtil;
import app.util.ImageLoadUtils;

/**
 * @describe:  内部普通商品adapter
 **/
public class InnerOrdinaryAdapter extends RecyclerView.Adapter<InnerOrdinaryAdapter.OrdinaryViewHolder> {

    public Context context;
    public List<MemberCenterBean.ResponseDataBean.CommoditiesBean> commodities;

    public InnerOrdinaryAdapter(Context context, List<MemberCenterBean.ResponseDataBean.CommoditiesBean> commodities) {
        this.context = context;
        this.commodities = commodities;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return commodities == null ? 0 : commodities.size();
    }

    @Override
    public void onBindViewHolder(@NonNull OrdinaryViewHolder holder, int position) {
        // The cast requires the image's parent in item_inner_ordinary to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.picView.getLayoutParams();
        // Only the height is set, from half the width left after 65 dp; e.g. on a 1080 px screen
        // where 65 dp is 195 px, (1080 - 195) / 2 = 442 px after integer division.
        int itemWidth = (DensityUtil.getScreenWidth(context) - DensityUtil.dip2px(context, 65f)) / 2;
        layoutParams.height = itemWidth;
        holder.picView.setLayoutParams(layoutParams);

        // An empty or null name leaves the title the recycled holder last showed.
        if (!TextUtils.isEmpty(commodities.get(position).getCommodityName())) {
            holder.titleView.setText(commodities.get(position).getCommodityName());
        }

        ImageLoadUtils.loadBannerRounded(context, commodities.get(position).getLogo(), holder.picView, 4);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entry is looked up from commodities when tapped, by the position this row
                // was bound with.
                if (commodities.get(position).getType() == 100) {
                    OnlineClassDetailActivity.start(context, commodities.get(position).getCommodityId());
                } else {
                    OpenMemberAndRenewActivity.startFromContext(context);
                }
            }
        });
    }

    @NonNull
    @Override
    public OrdinaryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inner_ordinary, parent, false);
        return new OrdinaryViewHolder(view);
    }

    public static class OrdinaryViewHolder extends RecyclerView.ViewHolder {
        public ImageView picView;
        public TextView titleView;

        public OrdinaryViewHolder(@NonNull View itemView) {
            super(itemView);

            picView = itemView.findViewById(R.id.item_open_member_ordinary_pic_iv);
            titleView = itemView.findViewById(R.id.item_open_member_ordinary_title_tv);

        }
    }
}
