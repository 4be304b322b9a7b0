/*
 * Shows card search results as rows of avatar, name with an identity icon, company and job title,
 * inflated from item_mine_card_search. onBindViewHolder reads everything from the entry at the
 * row's position. A tap on a row opens OtherCardDetailActivity for that entry's sender user ID.
 */
package com.galvinor.tvn.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.MineCardSearchBean;
import com.galvinor.tvn.mainfragment.mine.businesscard.OtherCardDetailActivity;
import com.galvinor.tvn.widget.MarkImageView;

import java.util.List;

import app.util.ImageLoadUtils;

/**
 * 名片交换 - 名片查找
 */

public class MineCardSearchAdapter extends RecyclerView.Adapter<MineCardSearchAdapter.ViewHolder> {

    /**
     * Results read by index in onBindViewHolder; when null, getItemCount reports no rows.
     */
    public List<MineCardSearchBean.ResponseDataBean.ListBean> items;
    /**
     * Used to load avatars, read the identity drawables and launch the detail screen.
     */
    public Context context;

    public MineCardSearchAdapter(Context context, List<MineCardSearchBean.ResponseDataBean.ListBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public MineCardSearchAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_mine_card_search, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MineCardSearchBean.ResponseDataBean.ListBean bean = items.get(position);
        int memberType = bean.getMemberType();
        //头像
        ImageLoadUtils.loadHead(context, bean.getSendImg(), holder.avatarIv);
        //姓名
        holder.nameTv.setText(bean.getName() == null ? "" : bean.getName().trim());
        //身份标识
        Drawable drawable = null;
        // A getIsNioUser value of 1 takes precedence over memberType; memberType 300, 250, 280 and
        // 150 each pick a different icon, and any other value leaves drawable null.
        if (bean.getIsNioUser() == 1) {
            drawable = context.getResources().getDrawable(R.mipmap.ic_identify_vip_purchase);
        } else if (300 == memberType) {
            drawable = context.getResources().getDrawable(R.mipmap.ic_identify_purchase);
        } else if (250 == memberType) {
            drawable = context.getResources().getDrawable(R.mipmap.ic_identify_supply);
        } else if (280 == memberType) {
            drawable = context.getResources().getDrawable(R.mipmap.ic_technical_staff);
        } else if (150 == memberType) {
            drawable = context.getResources().getDrawable(R.mipmap.ic_ordinary_purchase);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size; without this the icon would have empty bounds and not appear.
        if (drawable != null) {
            drawable.setBounds(0, 0,
                    drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        // Passing null on the right clears any icon left on this recycled view from an earlier
        // bind.
        holder.nameTv.setCompoundDrawables(null, null, drawable, null);
        //公司
        holder.companyTv.setText(bean.getCompanyName() == null ? "" : bean.getCompanyName().trim());
        //职位
        holder.jobTitleTv.setText(bean.getJob() == null ? "" : bean.getJob().trim());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the detail screen for the sender user ID of the entry captured when this
                // row was bound.
                OtherCardDetailActivity.launchWithEmployee(context, bean.getSendUserId());
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public MarkImageView avatarIv;
        public TextView nameTv;
        public TextView jobTitleTv;
        public TextView companyTv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarIv = itemView.findViewById(R.id.item_mine_card_avatar_iv);
            nameTv = itemView.findViewById(R.id.item_mine_card_name_tv);
            jobTitleTv = itemView.findViewById(R.id.item_mine_card_jobtitle_tv);
            companyTv = itemView.findViewById(R.id.item_mine_card_company_tv);
        }

    }

}
