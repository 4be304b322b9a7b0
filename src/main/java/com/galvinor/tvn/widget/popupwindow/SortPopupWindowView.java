/*
 * A popup for choosing one vehicle type from a four-column grid. selectedIndex is shared between
 * the popup and its inner CarTypeAdapter: each bound cell is highlighted when its position equals
 * it, and a tap moves it. The confirm button dismisses the popup and passes the bean at
 * selectedIndex to the OnSelectListener. setSelectedId and resetSelection move the index from
 * outside, and the adapter reads carList, the list given to the constructor, directly.
 */
package com.galvinor.tvn.widget.popupwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.CarSiftBean;
import com.galvinor.tvn.component.GridSpaceItemDecoration;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.PartShadowPopupView;

import app.util.DensityUtil;

import java.util.List;

/**
 * 车型筛选界面
 */
public class SortPopupWindowView extends PartShadowPopupView {

    /**
     * Index into carList. It starts at 0, so the first option is preselected.
     */
    public int selectedIndex = 0;
    public List<CarSiftBean.SiftBean> carList;
    public OnSelectListener<CarSiftBean.SiftBean> onActionListener;
    public CarTypeAdapter carTypeAdapter;

    public SortPopupWindowView(@NonNull Context context, List<CarSiftBean.SiftBean> mData) {
        super(context);
        carList = mData;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextView confirmTv = findViewById(R.id.view_car_sort_content_view_confirm_tv);
        RecyclerView accountRecyclerView = findViewById(R.id.view_car_sort_content_view_rv);
        accountRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        carTypeAdapter = new CarTypeAdapter();
        accountRecyclerView.setAdapter(carTypeAdapter);
        // Span count 4 matches the GridLayoutManager, and the 10dp gaps are converted to pixels.
        accountRecyclerView.addItemDecoration(new GridSpaceItemDecoration(4, DensityUtil.dpToPx(getContext(), 10.0F), DensityUtil.dpToPx(getContext(), 10.0F)));
        // Without a listener, or with an index outside carList, the tap does nothing and the popup
        // stays open.
        confirmTv.setOnClickListener(view -> {
            if (null == onActionListener)
                return;
            if (carList == null || selectedIndex < 0||selectedIndex>=carList.size())
                return;
            dismiss();
            onActionListener.onSelect(carList.get(selectedIndex));
        });
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.view_car_sort_content_view;
    }

    @Override
    public BasePopupView show() {
        return super.show();
    }

    /**
     * Before onCreate the adapter is null, so only the index changes and the grid shows it when
     * first bound.
     */
    public void resetSelection() {
        selectedIndex = 0;
        if (carTypeAdapter != null) {
            carTypeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置外部的回调
     */
    public void setOnActionListener(OnSelectListener<CarSiftBean.SiftBean> onSelectListener) {
        this.onActionListener = onSelectListener;
    }

    /**
     * 设置选中id
     */
    public void setSelectedId(String id) {
        // Matches by id equality on the first hit. An empty id, an empty list or no match leaves
        // selectedIndex unchanged. Example: ids ["a", "b", "c"] and id "b" give selectedIndex 1.
        if (TextUtils.isEmpty(id) || carList == null || carList.size() == 0) {
            return;
        }
        for (int i = 0; i < carList.size(); i++) {
            if (id.equals(carList.get(i).getId())) {
                selectedIndex = i;
                if (carTypeAdapter != null) {
                    carTypeAdapter.notifyDataSetChanged();
                }
                return;
            }
        }
    }

    /**
     * 适配器
     */
    public class CarTypeAdapter extends RecyclerView.Adapter<ItemViewHolder> {

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            holder.nameText.setText(carList.get(position).getName());
            holder.nameText.setSelected(selectedIndex == position);
            // The click uses the position captured at bind time and refreshes only the previously
            // selected cell and the new one.
            holder.itemView.setOnClickListener(v -> {
                int old = selectedIndex;
                selectedIndex = position;
                notifyItemChanged(old);
                notifyItemChanged(selectedIndex);
            });

        }

        @Override
        public int getItemCount() {
            // A null list shows an empty grid instead of failing.
            return carList == null ? 0 : carList.size();
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_car_type, parent, false);
            return new ItemViewHolder(view);
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.item_car_type_tv);
        }
    }


    /**
     * Receives the bean at the confirmed index.
     */
    public interface OnSelectListener<T> {
        /**
         * 选择回调
         */
        void onSelect(T option);
    }
}
