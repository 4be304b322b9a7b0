/*
 * Shows a list of supplier companies. Each row has a rounded logo, an optional badge, a
 * width-capped company name, product and client lines, and a review button styled by the
 * buyer-feedback flag. Three tap targets (the row, the card text and the review button) each pass
 * their bean to one ItemActionListener. Each of them drops taps that ClickUtils reports as fast
 * double clicks. The name width is computed once in the constructor from the screen width and
 * reused for every row.
 */
package com.galvinor.tvn.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.AppliedListBean;
import com.galvinor.tvn.component.RoundedCornersTransformation;

import java.util.List;

import app.util.ClickUtils;
import app.util.DensityUtil;
import app.util.ImageLoadUtils;
import app.util.StringUtils;
import com.bumptech.glide.request.RequestOptions;

public class SupplierListAdapter extends RecyclerView.Adapter<SupplierListAdapter.ViewHolder> {
    public Context context;
    public List<AppliedListBean.ResponseDataBean.ListBean> list;
    public ItemActionListener<AppliedListBean.ResponseDataBean.ListBean> listener;
    /**
     * Maximum name width in pixels: screen width minus 144 dp, e.g. 1080 px at density 3 gives
     * 1080 - 432 = 648 px.
     */
    public int maxNameWidth;

    public SupplierListAdapter(Context context, List<AppliedListBean.ResponseDataBean.ListBean> list) {
        this.context = context;
        this.list = list;
        this.maxNameWidth = DensityUtil.getScreenWidth(context) - DensityUtil.dp2px(context, 72 * 2);
    }

    public void setListener(ItemActionListener<AppliedListBean.ResponseDataBean.ListBean> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_supplier_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Options are rebuilt on each bind: 4 dp corners on all sides, and the default company
        // image both while loading and when the load fails.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCornersTransformation(DensityUtil.dp2px(context, 4), 0, RoundedCornersTransformation.CornerType.ALL)).placeholder(R.mipmap.ic_company_default).error(R.mipmap.ic_company_default);
        ImageLoadUtils.loadWithOptions(context, list.get(position).getLogoImagePath(), holder.logoView, options);
        // Only memberType 32 shows the golden badge; every other value hides it, so recycled rows
        // do not keep it.
        if (list.get(position).getMemberType() == 32) {
            holder.goldenView.setVisibility(View.VISIBLE);
        } else {
            holder.goldenView.setVisibility(View.GONE);
        }
        holder.nameView.setMaxWidth(maxNameWidth);
        holder.nameView.setText(list.get(position).getCompanyName());
        // A null product still sets the bare label, so a recycled row does not show the previous
        // company's text; non-null text goes through StringUtils.stripLineBreaks first.
        if (list.get(position).getMainProduct() != null) {
            holder.productView.setText("产品：" + StringUtils.stripLineBreaks(list.get(position).getMainProduct()));
        } else {
            holder.productView.setText("产品：");
        }
        if (list.get(position).getMainTypicClient() != null) {
            holder.customerView.setText("客户：" + StringUtils.stripLineBreaks(list.get(position).getMainTypicClient()));
        } else {
            holder.customerView.setText("客户：");
        }
        // A value of 0 shows the grey already-reviewed label; any other value shows the
        // white-on-blue review button. Its click handler is attached in both states.
        if (list.get(position).getIsBuyerFeedback() == 0) {
            holder.commentView.setText("已点评");
            holder.commentView.setTextColor(Color.parseColor("#FFBBBBBB"));
            holder.commentView.setBackgroundResource(R.drawable.shape_rectangle_22_f5f6f7_round);
        } else {
            holder.commentView.setText("点评");
            holder.commentView.setTextColor(Color.WHITE);
            holder.commentView.setBackgroundResource(R.drawable.shape_rectangle_22_blue_round);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeat taps return before the listener is checked, so a double tap and a
                // missing listener both end silently.
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                if (listener != null) {
                    listener.onItemClick(list.get(position));
                }
            }
        });
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                if (listener != null) {
                    listener.onCardClick(list.get(position));
                }
            }
        });
        holder.commentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                if (listener != null) {
                    // Of the three callbacks, only the review one also gets the position from this
                    // bind.
                    listener.onCommentClick(list.get(position), position);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView logoView;
        public ImageView goldenView;
        public TextView nameView;
        public TextView productView;
        public TextView customerView;
        public TextView cardView;
        public TextView commentView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            logoView = itemView.findViewById(R.id.item_supplier_list_logo_iv);
            goldenView = itemView.findViewById(R.id.item_supplier_list_goden_iv);
            nameView = itemView.findViewById(R.id.item_supplier_list_name_tv);
            productView = itemView.findViewById(R.id.item_supplier_list_product_tv);
            customerView = itemView.findViewById(R.id.item_supplier_list_customer_tv);
            cardView = itemView.findViewById(R.id.item_supplier_list_card_tv);
            commentView = itemView.findViewById(R.id.item_supplier_list_comments_tv);
        }
    }

    /**
     * Callbacks for the three tap targets; there are no default methods, so an implementation must
     * handle all three.
     */
    public interface ItemActionListener<T> {

        void onItemClick(T t);

        void onCommentClick(T t, int position);

        void onCardClick(T t);
    }
}
