/*
 * Builds a grid of enterprise info cards for product cases, clients, certifications, equipment,
 * patents, main products and honours. Each card gets a Chinese label, an icon that switches to its
 * empty variant when the card has no data, and an optional count. A tap first asks
 * UserInfoUtils.requestVisitPermission. On success it opens EnterpriseIndexActivity with the
 * company id given through setCompanyId and a card type chosen by row position. Otherwise it shows
 * an EnterpriseBottomDialog after a delay.
 */
package com.galvinor.tvn.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.CardCompanyInfoBean;
import com.galvinor.tvn.dialog.EnterpriseBottomDialog;
import com.galvinor.tvn.mainfragment.database.enterprise.indexHome.EnterpriseIndexActivity;

import java.util.List;

import app.callback2.OnToggleTextListener;
import app.util.ClickUtils;
import app.util.UserInfoUtils;

/**
 * @functional 企名片适配器
 */
public class OtherCardInfoGridAdapter extends RecyclerView.Adapter<OtherCardInfoGridAdapter.InfoViewHolder> {

    public Context context;
    public List<CardCompanyInfoBean> cardList;
    /**
     * Read inside the permission callback rather than at bind time, so a value set after binding
     * is still used; it is 0 until set.
     */
    public int companyId;

    public OtherCardInfoGridAdapter(Context context, List<CardCompanyInfoBean> cardList) {
        this.context = context;
        this.cardList = cardList;
    }

    @Override
    public int getItemCount() {
        // A null card list yields no cards.
        return cardList == null ? 0 : cardList.size();
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    @Override
    public void onBindViewHolder(@NonNull InfoViewHolder viewHolder, final int position) {
        // The card's type, not its position, picks the label and icon below.
        int type = cardList.get(position).getType();
        final String name, number;
        boolean isEmpty;
        // The count is converted to text up front, for example 12 becomes "12", and each branch
        // decides whether to show it.
        number = String.valueOf(cardList.get(position).getNumber());
        isEmpty = cardList.get(position).isEmpty();
        if (type == 0) {//产品案例
            name = "产品案例";
            viewHolder.nameView.setText(name);
            // Empty cards show the empty icon and blank count text.
            viewHolder.iconView.setImageResource(isEmpty ? R.mipmap.ic_card_case_empty : R.mipmap.ic_card_case);
            viewHolder.numberView.setText(isEmpty ? "" : number);
        } else if (type == 1) {//配套客户
            name = "配套客户";
            viewHolder.nameView.setText(name);
            viewHolder.iconView.setImageResource(isEmpty ? R.mipmap.ic_card_client_empty : R.mipmap.ic_card_client);
            // Client cards show no count, whatever the number holds.
            viewHolder.numberView.setText("");
        } else if (type == 2) {//体系认证
            name = "体系认证";
            viewHolder.nameView.setText(name);
            viewHolder.iconView.setImageResource(isEmpty ? R.mipmap.ic_card_cer_empty : R.mipmap.ic_card_cer);
            viewHolder.numberView.setText(isEmpty ? "" : number);
        } else if (type == 3) {//企业设备
            name = "企业设备";
            viewHolder.nameView.setText(name);
            viewHolder.iconView.setImageResource(isEmpty ? R.mipmap.ic_card_eq_empty : R.mipmap.ic_card_eq);
            viewHolder.numberView.setText(isEmpty ? "" : number);
        } else if (type == 4) {//专利信息
            name = "专利信息";
            viewHolder.nameView.setText(name);
            viewHolder.iconView.setImageResource(isEmpty ? R.mipmap.ic_card_patent_empty : R.mipmap.ic_card_patent);
            viewHolder.numberView.setText(isEmpty ? "" : number);
        } else if (type == 5) {//主营产品
            name = "主营产品";
            viewHolder.nameView.setText(name);
            viewHolder.iconView.setImageResource(isEmpty ? R.mipmap.ic_card_product_empty : R.mipmap.ic_card_product);
            // Main product cards, like client cards, show no count.
            viewHolder.numberView.setText("");
        } else if (type == 6) {//企业荣誉
            name = "企业荣誉";
            viewHolder.nameView.setText(name);
            viewHolder.iconView.setImageResource(isEmpty ? R.mipmap.ic_card_honor_empty : R.mipmap.ic_card_honor);
            viewHolder.numberView.setText(isEmpty ? "" : number);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on a view with the same id within 2000 ms of the last accepted one are
                // ignored.
                if (ClickUtils.isFastDoubleClick(v.getId(), 2000L)) {
                    return;
                }
                // Navigation waits for the visit-permission callback; isSuccess selects between
                // opening the detail screen and showing the dialog.
                UserInfoUtils.requestVisitPermission(new OnToggleTextListener() {
                    @Override
                    public void onToggleText(boolean isSuccess, String msg) {
                        if (isSuccess) {
                            Intent intent = new Intent();
                            intent.setClass(context, EnterpriseIndexActivity.class);
                            intent.putExtra("companyId", companyId);
                            // The card type extra follows position, not the bean's type: positions
                            // 0 to 4 map to product, custom, natural, device and patent. At
                            // position 5 or later no cardType is added; for example, a tap at
                            // position 3 sends "device".
                            if (position == 0) {
                                intent.putExtra("cardType", "product");
                            } else if (position == 1) {
                                intent.putExtra("cardType", "custom");
                            } else if (position == 2) {
                                intent.putExtra("cardType", "natural");
                            } else if (position == 3) {
                                intent.putExtra("cardType", "device");
                            } else if (position == 4) {
                                intent.putExtra("cardType", "patent");
                            }
                            context.startActivity(intent);
                        } else {
                            // A no-argument Handler posts to the looper of the thread running this
                            // callback, and the dialog appears 1800 ms later.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    EnterpriseBottomDialog dialog = new EnterpriseBottomDialog(context);
                                    dialog.showOpenSeniorAccountDialog(context, 1);
                                    dialog.show();
                                }
                            }, 1800);
                        }
                    }
                });
            }
        });

    }

    @NonNull
    @Override
    public InfoViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated without a parent, so layout_* attributes on the item's root element are not
        // applied and RecyclerView assigns its own layout params.
        View view = View.inflate(context, R.layout.item_enterprise_info_grid, null);
        return new InfoViewHolder(view);
    }

    /**
     * Holds the icon, count and label views, looked up once per inflated row.
     */
    public class InfoViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView nameView;
        public TextView numberView;

        public InfoViewHolder(@NonNull View view) {
            super(view);
            iconView = view.findViewById(R.id.item_enterprise_info_grid_iv);
            numberView = view.findViewById(R.id.item_enterprise_info_grid_number_tv);
            nameView = view.findViewById(R.id.item_enterprise_info_grid_name_tv);
        }
    }

}
