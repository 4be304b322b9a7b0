/*
 * Binds recommended products to rows showing image, product name and company name, and reports row
 * taps to an optional ProductClickListener with the company and product ids. The adapter only
 * reports the tap; navigation is left to the listener set through setListener. Fast repeated taps
 * are filtered before the listener is called.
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
import com.galvinor.tvn.bean.RecommendProductBean;

import java.util.List;

import app.util.ClickUtils;
import app.util.ImageLoadUtils;

/**
 * Description: 内页推荐产品
 */
public class InnerRecommendProductAdapter extends RecyclerView.Adapter<InnerRecommendProductAdapter.ViewHolder> {

    /**
     * Receives the company id first, then the product id, of the tapped product.
     */
    public interface ProductClickListener {
        void onProductClick(int companyId, int productId);
    }

    public Context context;
    public List<RecommendProductBean.ResponseDataBean.ListBean> products;
    public ProductClickListener listener;

    /**
     * The listener field is read at tap time, so setting it after rows are bound still affects
     * those rows.
     */
    public void setListener(ProductClickListener listener) {
        this.listener = listener;
    }

    public InnerRecommendProductAdapter(Context context, List<RecommendProductBean.ResponseDataBean.ListBean> products) {
        this.context = context;
        this.products = products;
    }

    @Override
    public int getItemCount() {
        // A null product list yields zero rows.
        return products == null ? 0 : products.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inner_product, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final RecommendProductBean.ResponseDataBean.ListBean product = products.get(position);
        ImageLoadUtils.loadDefaultSize(context, product.getImagePath(), holder.image, R.color.text_color_f5f6f7);
        // Null product or company names are shown as empty text instead of being passed to
        // setText.
        holder.titleText.setText(product.getProductName() == null ? "" : product.getProductName());
        holder.companyNameText.setText(product.getCompanyName() == null ? "" : product.getCompanyName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 防止快速重复点击
                if (ClickUtils.isFastDoubleClick()) return;

                // With no listener set, taps are silently ignored.
                if (listener != null) {
                    listener.onProductClick(product.getCompanyID(), product.getProductID());
                }
            }
        });
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public TextView titleText;
        public TextView companyNameText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_inner_product_iv);
            titleText = itemView.findViewById(R.id.item_inner_product_title_name_tv);
            companyNameText = itemView.findViewById(R.id.item_inner_product_company_name_tv);
        }
    }
}
