/*
 * Builds a grid of company info cards, where each CardCompanyInfoBean's numeric type (0 to 6)
 * picks a Chinese label and an icon, and its empty flag picks the empty variant of that icon and
 * hides the count. Tapping a card opens EnterpriseIndexActivity with the company id and, for types
 * 0 to 4, a cardType string naming the section. setCompanyId should be called before cards are
 * tapped, since the field stays 0 until then.
 */
package com.galvinor.tvn.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.CardCompanyInfoBean;
import com.galvinor.tvn.mainfragment.database.enterprise.indexHome.EnterpriseIndexActivity;

import java.util.List;

/**
 * Description：名片
 */
public class EnterpriseInfoGridAdapter extends RecyclerView.Adapter<EnterpriseInfoGridAdapter.CardViewHolder> {
    private Context context;
    private List<CardCompanyInfoBean> cards;
    /**
     * Sent as the companyId extra on every tap; it is 0 until setCompanyId is called.
     */
    private int companyId;

    public EnterpriseInfoGridAdapter(Context context, List<CardCompanyInfoBean> list) {
        this.context = context;
        this.cards = list;
    }

    @Override
    public int getItemCount() {
        return cards == null ? 0 : cards.size();
    }

    @Override
    public void onBindViewHolder(@NonNull EnterpriseInfoGridAdapter.CardViewHolder holder, int position) {
        // The bean's number is shown only for types 0, 2, 3, 4 and 6 when not empty, while types 1
        // and 5 always clear the count text. For example, a type 2 card with number 5 and isEmpty
        // false shows "5" beside its label.
        int type = cards.get(position).getType();
        String number = String.valueOf(cards.get(position).getNumber());
        boolean isEmpty = cards.get(position).isEmpty();
        if (type == 0) {
            holder.nameText.setText("产品案例");
            holder.icon.setImageResource(isEmpty ? R.mipmap.ic_card_case_empty : R.mipmap.ic_card_case);
            holder.numberText.setText(isEmpty ? "" : number);
        } else if (type == 1) {
            holder.nameText.setText("配套客户");
            holder.icon.setImageResource(isEmpty ? R.mipmap.ic_card_client_empty : R.mipmap.ic_card_client);
            holder.numberText.setText("");
        } else if (type == 2) {
            holder.nameText.setText("体系认证");
            holder.icon.setImageResource(isEmpty ? R.mipmap.ic_card_cer_empty : R.mipmap.ic_card_cer);
            holder.numberText.setText(isEmpty ? "" : number);
        } else if (type == 3) {
            holder.nameText.setText("企业设备");
            holder.icon.setImageResource(isEmpty ? R.mipmap.ic_card_eq_empty : R.mipmap.ic_card_eq);
            holder.numberText.setText(isEmpty ? "" : number);
        } else if (type == 4) {
            holder.nameText.setText("专利信息");
            holder.icon.setImageResource(isEmpty ? R.mipmap.ic_card_patent_empty : R.mipmap.ic_card_patent);
            holder.numberText.setText(isEmpty ? "" : number);
        } else if (type == 5) {
            holder.nameText.setText("主营产品");
            holder.icon.setImageResource(isEmpty ? R.mipmap.ic_card_product_empty : R.mipmap.ic_card_product);
            holder.numberText.setText("");
        } else if (type == 6) {
            holder.nameText.setText("企业荣誉");
            holder.icon.setImageResource(isEmpty ? R.mipmap.ic_card_honor_empty : R.mipmap.ic_card_honor);
            holder.numberText.setText(isEmpty ? "" : number);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The intent is built on each click, so it carries the companyId current at tap
                // time, not at bind time.
                Intent intent = new Intent(context, EnterpriseIndexActivity.class);
                intent.putExtra("companyId", companyId);
                // Types 5 and 6 add no cardType extra, so for them the activity receives only
                // companyId.
                if (type == 0) {
                    intent.putExtra("cardType", "product");
                } else if (type == 1) {
                    intent.putExtra("cardType", "custom");
                } else if (type == 2) {
                    intent.putExtra("cardType", "natural");
                } else if (type == 3) {
                    intent.putExtra("cardType", "device");
                } else if (type == 4) {
                    intent.putExtra("cardType", "patent");
                }

                context.startActivity(intent);
            }
        });
    }

    /**
     * Stores the id for click intents; cards already bound read the field on tap, so no rebind is
     * needed.
     */
    public void setCompanyId(int i) {
        companyId = i;
    }

    @NonNull
    @Override
    public EnterpriseInfoGridAdapter.CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the inflater does not apply layout params from the item's
        // root element.
        View view = View.inflate(context, R.layout.item_enterprise_info_grid, null);
        return new CardViewHolder(view);
    }

    /**
     * Inner, non-static class, so each holder keeps a reference to the adapter; it caches the icon
     * and two text views, looked up once per inflated item.
     */
    public class CardViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText, numberText;
        public ImageView icon;

        public CardViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.item_enterprise_info_grid_iv);
            numberText = itemView.findViewById(R.id.item_enterprise_info_grid_number_tv);
            nameText = itemView.findViewById(R.id.item_enterprise_info_grid_name_tv);
        }
    }
}
