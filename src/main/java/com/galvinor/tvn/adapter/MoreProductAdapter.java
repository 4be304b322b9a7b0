/*
 * Shows product beans as rows with a name and an image, and opens a ProductCaseDialog when a row
 * is tapped. The activity passed in inflates the rows, loads the images and hosts the dialog.
 * setSelection stores a group and item pair, and each later tap passes that pair to the dialog
 * together with the full product list and the tapped position. Until setSelection is called, both
 * values are 0.
 */
package com.galvinor.tvn.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.ProductListBean;
import com.galvinor.tvn.dialog.ProductCaseDialog;
import com.galvinor.tvn.mainfragment.database.enterprise.MoreProductActivity;

import java.util.List;

import app.util.ClickUtils;
import app.util.ImageLoadUtils;

public class MoreProductAdapter extends RecyclerView.Adapter<MoreProductAdapter.MyViewHolder> {
    public MoreProductActivity activity;
    public List<ProductListBean> products;
    /**
     * Set through setSelection and read when a row is tapped, not when it is bound, so a later
     * change also reaches rows already on screen.
     */
    public int selectedGroup;
    public int selectedItem;

    public MoreProductAdapter(MoreProductActivity activity, List<ProductListBean> products) {
        this.activity = activity;
        this.products = products;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        ProductListBean productService = products.get(position);
        // A null or empty name leaves the text view as it is, which for a reused holder means the
        // text from its previous bind.
        if (!TextUtils.isEmpty(productService.getProductName())) {
            holder.nameText.setText(productService.getProductName());
        }
        ImageLoadUtils.loadDefaultSize(activity, productService.getImagePath(), holder.picture, R.mipmap.ic_placeholder_big_image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When ClickUtils reports a fast repeat tap, the click returns before any dialog
                // is created.
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                // The dialog gets the selection pair, the whole list and the position captured
                // when this row was bound.
                new ProductCaseDialog(activity, selectedItem, selectedGroup, products, position).show();
            }
        });
    }

    /**
     * The first argument is stored as the group and the second as the item, while the dialog
     * constructor takes item before group.
     */
    public void setSelection(int position, int item) {
        selectedGroup = position;
        selectedItem = item;
    }

    @Override
    public MoreProductAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is not attached here (false), because RecyclerView adds the returned row
        // itself.
        View v = LayoutInflater.from(activity).inflate(R.layout.more_product_item, parent, false);
        return new MoreProductAdapter.MyViewHolder(v);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public ImageView picture;

        public MyViewHolder(View itemView) {
            super(itemView);
            picture = itemView.findViewById(R.id.item_enterprise_iv);
            nameText = itemView.findViewById(R.id.tv_productName);
        }
    }
}
