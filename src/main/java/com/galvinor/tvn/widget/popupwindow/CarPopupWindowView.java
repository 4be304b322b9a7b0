/*
 * Shows a dropdown popup with a four-column grid of filter options and returns the checked options
 * as a comma-separated id string. The checked state of each item sits in the adapter's boolean
 * array, indexed like the bean list, and item 0 acts as an "all" switch that is kept in step with
 * the others. The adapter only exists after onCreate, so setSelectedIds and clearSelection do
 * nothing before that. Confirm reads the selection, dismisses the popup and then calls the
 * listener.
 */
package com.galvinor.tvn.widget.popupwindow;

import android.annotation.SuppressLint;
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
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util.DensityUtil;

/**
 * 点击列表项有三个状态：用户点击后；页面数据回填；用户点击清除按钮
 */
@SuppressLint("ViewConstructor")
public class CarPopupWindowView extends PartShadowPopupView {
    public List<CarSiftBean.SiftBean> siftBeans;
    /**
     * Copied into every slot of the checked array when the adapter is built in onCreate.
     */
    public boolean defaultChecked = false;//列表默认是否全选状态
    public OnActionListener actionListener;
    public CarTypeAdapter adapter;

    public CarPopupWindowView(@NonNull Context context, List<CarSiftBean.SiftBean> siftBeans,
                              boolean defaultChecked) {
        super(context);
        this.siftBeans = siftBeans;
        this.defaultChecked = defaultChecked;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextView confirmTv = findViewById(R.id.view_car_sift_content_view_confirm_tv);
        RecyclerView carTypeRv = findViewById(R.id.view_car_sift_content_view_rv);
        carTypeRv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter = new CarTypeAdapter(siftBeans);
        carTypeRv.setAdapter(adapter);
        carTypeRv.addItemDecoration(
                new GridSpaceItemDecoration(4, DensityUtil.dpToPx(getContext(), 10.0F), DensityUtil.dpToPx(getContext(), 10.0F)));
        confirmTv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no listener set, tapping confirm neither reads the selection nor dismisses
                // the popup.
                if (actionListener != null) {
                    String selectedIds = adapter.getSelectedIds();
                    dismiss();
                    actionListener.onConfirm(selectedIds);
                }
            }
        });
    }

    public void clearSelection() {
        if (adapter != null) {
            adapter.clearSelection();
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.view_car_sift_content_view;
    }

    public void setOnActionListener(OnActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * Expects the same comma-separated format that getSelectedIds produces.
     */
    public void setSelectedIds(String selectedIds) {
        if(TextUtils.isEmpty(selectedIds))return;
        // Before onCreate() creates the adapter, calls are dropped, so selections set too early are lost.
        if(adapter == null)return;
        adapter.selectIds(selectedIds);
    }

    public interface OnActionListener {
        void onConfirm(String selectedIds);
    }

    public class CarTypeAdapter extends RecyclerView.Adapter<CarTypeHolder> {
        public List<CarSiftBean.SiftBean> siftBeans;
        /**
         * Sized once from the list in the constructor, so each index must stay in step with
         * siftBeans.
         */
        public boolean[] checkedStates;

        public CarTypeAdapter(List<CarSiftBean.SiftBean> carTypeList) {
            this.siftBeans = carTypeList;
            checkedStates = new boolean[carTypeList.size()];
            Arrays.fill(checkedStates, defaultChecked);//默认是全选状态还是全未选状态
        }

        /**
         * Sets every slot to the opposite of "all checked" and returns the new state; [true,
         * false, true] becomes all true and returns true, while an all-true array is cleared and
         * returns false.
         */
        public boolean toggleAll() {
            if (checkedStates == null) return false;
            boolean allChecked = true;
            for (int i = 0; i < checkedStates.length; i++) {
                if (!checkedStates[i]) {
                    allChecked = false;
                    break;
                }
            }
            for (int i = 0; i < checkedStates.length; i++) {
                checkedStates[i] = !allChecked;
            }
            notifyDataSetChanged();
            return !allChecked;
        }

        /**
         * Starts at index 1 to skip the "all" item, so it reports whether every real option is
         * checked; with only one item the loop never runs and the result is true.
         */
        private boolean computeAllChecked() {
            boolean isAllChecked = true;
            for (int i = 1; i < checkedStates.length; i++) {
                if (!checkedStates[i]) {
                    isAllChecked = false;
                    break;
                }
            }
            return isAllChecked;
        }

        @NonNull
        @Override
        public CarTypeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_type,
                    parent, false);
            return new CarPopupWindowView.CarTypeHolder(itemView);
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onBindViewHolder(@NonNull CarTypeHolder holder, int position) {
            holder.nameView.setText(siftBeans.get(position).getName());
            holder.nameView.setSelected(checkedStates[position]);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Item 0 flips the whole array based on its own current state.
                    if (position == 0) {//点击第0项在全选和全不选之间切换
                        if (checkedStates[0]) {//如果点击了全部，若是全选状态则取消全选
                            Arrays.fill(checkedStates, false);
                        } else {
                            Arrays.fill(checkedStates, true);
                        }
                        notifyDataSetChanged();
                    } else {
                        checkedStates[position] = !checkedStates[position];
                        //点击其它项时，假如其它项全部选中，则全部选中按钮也要被选中
                        if (computeAllChecked()) {
                            Arrays.fill(checkedStates, true);
                            notifyDataSetChanged();
                        } else {
                            // At least one option is now off, so the "all" item must be off; only
                            // the two changed rows are rebound.
                            checkedStates[0] = false;
                            //刷新当前点击项和全部选中的项
                            notifyItemChanged(0);
                            notifyItemChanged(position);
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list gives zero rows.
            return siftBeans == null ? 0 : siftBeans.size();
        }

        public void clearSelection() {
            Arrays.fill(checkedStates, false);
            notifyDataSetChanged();
        }

        /**
         * Clears every slot, then for each token checks the first bean whose id equals it exactly;
         * tokens with no match are ignored and tokens are not trimmed, so " 5" does not match "5".
         * The "all" slot is checked only if its own id is listed.
         */
        public void selectIds(String selectedIds) {
            Arrays.fill(checkedStates, false);
            String[] ids = selectedIds.split(",");
            for (int i = 0; i < ids.length; i++) {
                String id = ids[i];
                for (int j = 0; j < siftBeans.size(); j++) {
                    if(id.equals(siftBeans.get(j).getId())){
                        checkedStates[j] = true;
                        break;
                    }
                }
            }
            notifyDataSetChanged();
        }

        /**
         * Collects the ids of checked beans in list order, including item 0's id when it is
         * checked; with nothing checked the result is an empty string.
         */
        public String getSelectedIds() {
            List<String> selectedIds = new ArrayList<>();
            for (int i = 0; i < checkedStates.length; i++) {
                if (checkedStates[i]) {
                    selectedIds.add(siftBeans.get(i).getId());
                }
            }
            return String.join(",", selectedIds);
        }
    }

    public class CarTypeHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public CarTypeHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.item_car_type_tv);
        }
    }
}
