/*
 * Renders a brand-filter list that mixes header rows and brand rows; each bean's own type field
 * decides which layout is used. Brand rows show a logo, a name and a selection icon. Tapping one
 * flips the selection flag stored on the bean, repaints the row and passes the bean and its new
 * state to the optional listener. In read-only mode the icon always shows unselected, yet a tap
 * still flips and reports the flag. getTitleName and isGroupHeader expose each row's header data
 * by position.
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
import com.galvinor.tvn.bean.CarBrandBean;

import java.util.List;

import com.bumptech.glide.Glide;

/**
 * description: 品牌筛选 adapter
 */

public class BrandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These values must match what getCustom_type returns, since the bean's type is used directly
     * as the view type.
     */
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_ORDINARY = 0;

    private Context context;
    private List<CarBrandBean.BrandsBean> brands;
    private boolean readOnly = false;
    private OnItemSelectListener<CarBrandBean.BrandsBean> listener;

    public BrandAdapter(Context context, List<CarBrandBean.BrandsBean> brands, boolean readOnly) {
        this.context = context;
        this.brands = brands;
        this.readOnly = readOnly;
    }

    public void setListener(OnItemSelectListener<CarBrandBean.BrandsBean> listener) {
        this.listener = listener;
    }

    public String getTitleName(int position) {
        // Bounds are checked before reading, so -1 or a past-end position yields "" rather than an
        // exception; brands must not be null here, though getItemCount tolerates null.
        return position >= 0 && position < brands.size() ? brands.get(position).getCustom_title_name() : "";
    }

    public boolean isGroupHeader(int position) {
        return position >= 0 && position < brands.size() ? brands.get(position).isCustom_groupHeader() : false;
    }

    @Override
    public int getItemCount() {
        return brands == null ? 0 : brands.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A type other than 0 or 1 gets a brand-row holder from onCreateViewHolder but is never
        // bound in onBindViewHolder.
        return brands.get(position).getCustom_type();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        final CarBrandBean.BrandsBean brand = brands.get(position);
        if (viewType == TYPE_TITLE) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            titleViewHolder.titleView.setText(brand.getCustom_title_name() == null ? "" : brand.getCustom_title_name());
        }
        if (viewType == TYPE_ORDINARY) {
            final OrdinaryViewHolder ordinaryViewHolder = (OrdinaryViewHolder) holder;
            // Read-only mode ignores the stored flag when drawing, so it only hides the selection
            // from view.
            if (!readOnly) {
                ordinaryViewHolder.stateView.setImageResource(brand.isCustom_is_selected()
                        ? R.mipmap.ic_brand_sel : R.mipmap.ic_brand_un_sel);
            } else {
                ordinaryViewHolder.stateView.setImageResource(R.mipmap.ic_brand_un_sel);
            }
            Glide.with(context)
                    .load(brand.getLogo())
                    .into(ordinaryViewHolder.logoView);
            ordinaryViewHolder.nameView.setText(brand.getBrandName() == null ? "" : brand.getBrandName());
            ordinaryViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection is kept on the bean itself, so the caller's list carries the
                    // choices; e.g. an unselected brand becomes selected, is redrawn with the
                    // selected icon unless read-only, and the listener gets (brand, true).
                    brand.setCustom_is_selected(!brand.isCustom_is_selected());
                    notifyItemChanged(position);
                    if (listener != null) {
                        listener.onItemSelected(brand, brand.isCustom_is_selected());
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_TITLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brand_title, parent, false);
            return new TitleViewHolder(view);
        }
        // Every type other than TYPE_TITLE falls through to the brand-row layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brand_ordinary, parent, false);
        return new OrdinaryViewHolder(view);
    }

    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_brand_title_tv);
        }
    }

    public static class OrdinaryViewHolder extends RecyclerView.ViewHolder {
        public ImageView stateView, logoView;
        public TextView nameView;

        public OrdinaryViewHolder(@NonNull View itemView) {
            super(itemView);
            stateView = itemView.findViewById(R.id.item_brand_ordinary_state_iv);
            logoView = itemView.findViewById(R.id.item_brand_ordinary_brand_iv);
            nameView = itemView.findViewById(R.id.item_brand_ordinary_brand_name_tv);
        }
    }

    /**
     * Receives a tapped brand together with its selection flag as it stands after the toggle.
     */
    public interface OnItemSelectListener<T> {
        void onItemSelected(T t, boolean selected);
    }
}
