/*
 * Shows a row of filter options and tracks which option is chosen and which sub-options were
 * confirmed for it. getItemViewType picks one of three layouts: options with children open a popup
 * of sub-options anchored at anchorView, options with a logo show an image tile, and the rest show
 * plain text. selectedPosition, selectedIds and the cached popupViews make up the selection state,
 * which selectPosition, the popup confirm handler, reset and selectItemWithChildren update before
 * rebinding the affected rows. Results go to OnSiftSelectListener as the option id plus the
 * popup's sub-option ids, or null.
 */
package com.galvinor.tvn.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.CarSiftBean.SiftBean;
import com.galvinor.tvn.widget.popupwindow.CarPopupWindowView;
import com.lxj.xpopup.core.BasePopupView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.DensityUtil;
import app.util.ClickUtils;
import app.util.ImageLoadUtils;
import app.util.Logger;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;

/**
 * 筛选展示列表界面
 */
public class CarSiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final static int TYPE_SINGLE = 1;
    public final static int TYPE_MULTI = 2;
    public final static int TYPE_IMAGE = 3;

    public Context context;
    public List<SiftBean> items;
    /**
     * The child popups are attached to this view through XPopup's atView.
     */
    public View anchorView;

    //是否直接返回点击，无需弹框筛选
    public boolean directCallback = false;

    /**
     * Starts at 0, so the first option counts as chosen until another is picked. Both reset and an
     * empty popup confirm return the selection here.
     */
    public int selectedPosition = 0;
    /**
     * Holds one popup per option with children, found by its tag, which is the option's name.
     * Keeping them means each popup is built only once, and the other options' popups can be
     * cleared.
     */
    public List<CarPopupWindowView> popupViews = new ArrayList<>();
    /**
     * Maps an option name to its confirmed sub-option ids. It is used to restore a popup's choices
     * when the popup is reopened for the option that is still chosen.
     */
    public Map<String, String> selectedIds = new HashMap<>();

    public CarSiftAdapter(Context context, List<SiftBean> items, View anchorView) {
        this.context = context;
        this.items = items;
        this.anchorView = anchorView;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        //根据是否子列表为空来判断是否可以弹框
        if (items.get(position).getChildModelSize() != null && !items.get(position)
                .getChildModelSize().isEmpty()) {
            // Children take priority: an option that has both children and a logo gets this type,
            // not TYPE_IMAGE.
            return TYPE_MULTI;
        }
        //图片view
        if (!TextUtils.isEmpty(items.get(position).getLogo())) {
            return TYPE_IMAGE;
        }
        return TYPE_SINGLE;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The type is recomputed from the item by the same rules used when the holder was created,
        // so the casts below match the holder.
        int viewType = getItemViewType(position);
        SiftBean bean = items.get(position);
        if (viewType == TYPE_SINGLE) {
            SingleViewHolder viewHolder = (SingleViewHolder) holder;
            viewHolder.titleView.setText(bean.getName() == null ? "" : bean.getName());
            viewHolder.titleView.setSelected(selectedPosition == position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click that ClickUtils reports as a fast repeat is dropped before the
                    // selection changes.
                    if (ClickUtils.isFastDoubleClick()) {
                        return;
                    }
                    selectPosition(position);
                }
            });
        }

        if (viewType == TYPE_MULTI) {
            MulViewHolder viewHolder = (MulViewHolder) holder;
            viewHolder.titleView.setText(bean.getName() == null ? "" : bean.getName());
            //容器是否被选中
            viewHolder.container.setSelected(selectedPosition == position);
            //标题是否被选中
            viewHolder.titleView.setSelected(selectedPosition == position);
            //若当前列表被选中，箭头变蓝，否则是灰色箭头
            if (selectedPosition == position) {
                // The arrow points up while the popup is open (isExpand) and down otherwise. It is
                // blue for the chosen option and uses the gray variant for the others.
                viewHolder.iconView.setImageResource(bean.isExpand() ? R.mipmap.ic_arrow_u_blue :
                        R.mipmap.ic_arrow_d_blue);
            } else {
                viewHolder.iconView.setImageResource(bean.isExpand() ? R.mipmap.ic_arrow_u_b :
                        R.mipmap.ic_arrow_d_b);
            }
            //由于需通过弹框的open和close来改变箭头方向，因此这里需要隐藏箭头，可不展示弹框
            viewHolder.iconView.setVisibility(directCallback ? View.GONE : View.VISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastDoubleClick()) {
                        return;
                    }
                    // A multi option either reports straight away or opens its popup. The
                    // selection does not change until the popup confirms.
                    onMultiItemClick(position);
                }
            });
        }

        if (viewType == TYPE_IMAGE) {
            ImgViewHolder viewHolder = (ImgViewHolder) holder;
            viewHolder.titleView.setText(bean.getName() != null ? bean.getName() : "");
            ImageLoadUtils.loadDefaultSize(context, bean.getLogo(),
                    viewHolder.iconView, R.color.transparent);
            ViewGroup.LayoutParams params = viewHolder.container.getLayoutParams();
            // Five tiles fit across the screen after a 34 dp margin. For example, on a 1080 px
            // screen where 34 dp is 102 px, each tile is (1080 - 102) / 5 = 195 px, with integer
            // division dropping the fraction.
            params.width = (DensityUtil.getScreenWidth(context) - DensityUtil.dp2px(context, 34)) / 5;
            viewHolder.container.setLayoutParams(params);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Image tiles use the same selection path as plain options, without the fast
                    // double-click filter.
                    selectPosition(position);
                }
            });
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_MULTI) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_car_sift_mul, parent, false);
            return new MulViewHolder(view);
        }

        if (viewType == TYPE_IMAGE) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_car_sift_img, parent, false);
            return new ImgViewHolder(view);
        }

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_car_sift_single, parent, false);
        return new SingleViewHolder(view);
    }

    /**
     * 重置筛选
     */
    public void reset() {
        // Returns to the first option, forgets all confirmed sub-options and rebinds every row.
        // The popups are not touched here; showChildPopup clears or restores each one from
        // selectedIds when it is reopened.
        selectedPosition = 0;
        selectedIds.clear();
        notifyDataSetChanged();
    }

    /**
     * 是否使能直接点击
     */
    public void enableDirectCallback() {
        // Taps then only report ids, and the popup arrow is hidden. Rows that are already bound
        // keep their arrow until they are rebound, so call this before binding.
        this.directCallback = true;
    }

    private void onMultiItemClick(int position) {
        Logger.info("复合选项被点击");
        if (directCallback) {
            if (listener != null) {
                // In direct mode the option's id is reported with null sub-options, and neither
                // the selection nor the popups change.
                listener.onSiftSelected(items.get(position).getId(), null);
            }
            return;
        }

        // The option's name serves both as the popup's tag and as its key in selectedIds.
        showChildPopup(position, items.get(position), items.get(position).getName());
    }

    /**
     * 点击确认的
     */
    public interface OnSiftSelectListener {

        /**
         * params1，复合类型，筛选的父标题id
         * params2，子标题id
         */
        void onSiftSelected(String id, String selects);
    }

    public OnSiftSelectListener listener;

    public void setListener(OnSiftSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Drops the cached popups. selectPosition, showChildPopup and clearOtherPopups all iterate
     * popupViews, so this call belongs at the end of the adapter's use.
     */
    public void release() {
        popupViews.clear();
        popupViews = null;
    }

    /**
     * 当需要选中时初始化
     */
    public void selectItemWithChildren(int position) {
        // Out-of-range positions are ignored. Unlike a tap, this path does not call the listener.
        if (position >= 0 && position < items.size()) {
            int previousPosition = selectedPosition;
            selectedPosition = position;
            notifyItemChanged(previousPosition);
            notifyItemChanged(selectedPosition);
            if (items.get(position).getChildModelSize() != null
                    && !items.get(position).getChildModelSize().isEmpty()) {
                //重新填充已选中的二级子列表
                SiftBean bean = items.get(position);
                StringBuilder builder = new StringBuilder();
                // Marks every child as chosen by joining all child ids with commas; for example,
                // children a, b and c give "a,b,c". Reopening the popup then restores them all.
                for (int i = 0; i < bean.getChildModelSize().size(); i++) {
                    builder.append(bean.getChildModelSize().get(i).getId());
                    if (i != bean.getChildModelSize().size() - 1) {
                        builder.append(",");
                    }
                }
                selectedIds.put(bean.getName(), builder.toString());
            }
        }
    }

    private void selectPosition(int position) {
        if (directCallback) {
            if (listener != null) {
                listener.onSiftSelected(items.get(position).getId(), null);
            }
            return;
        }

        if (selectedPosition == position) {
            return;
        }
        int previousPosition = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(previousPosition);
        notifyItemChanged(selectedPosition);
        // Passing null clears every tagged popup. The stored ids are dropped as well, since a
        // plain option has no sub-options.
        clearOtherPopups(null);
        selectedIds.clear();
        if (listener != null) {
            listener.onSiftSelected(items.get(position).getId(), null);
        }
    }

    private void showChildPopup(int position, SiftBean bean, String tag) {
        CarPopupWindowView childPopup = null;
        // Reuses the popup whose tag equals this option's name, so its state and callbacks are
        // created only once.
        for (CarPopupWindowView popupView : popupViews) {
            if (tag.equals(popupView.getTag())) {
                childPopup = popupView;
                break;
            }
        }
        if (childPopup == null) {
            // The popup is built on its first opening. The last constructor argument records
            // whether this option was chosen at that moment, and the callbacks capture this
            // position and bean.
            childPopup = (CarPopupWindowView) new XPopup.Builder(context)
                    .atView(anchorView)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow(BasePopupView popupView) {
                            // The expand flag sets the arrow direction, and rebinding this row
                            // flips the arrow as the popup opens and closes.
                            bean.setExpand(true);
                            notifyItemChanged(position);
                        }

                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            bean.setExpand(false);
                            notifyItemChanged(position);
                        }
                    })
                    .asCustom(new CarPopupWindowView(context,
                            bean.getChildModelSize(), position == selectedPosition));
            childPopup.setOnActionListener(new CarPopupWindowView.OnActionListener() {
                @Override
                public void onConfirm(String ids) {
                    // Confirming with no sub-options falls back to the first option through
                    // selectPosition, which also clears the stored ids and the popups. If the
                    // first option is already chosen, nothing changes.
                    if (TextUtils.isEmpty(ids)) {
                        selectPosition(0);
                        return;
                    }
                    int previousPosition = selectedPosition;
                    selectedPosition = position;
                    notifyItemChanged(previousPosition);
                    notifyItemChanged(selectedPosition);
                    // The other popups are cleared but this one keeps its choices. The confirmed
                    // ids are stored under this option's name for the next time it is reopened.
                    clearOtherPopups(tag);
                    selectedIds.put(tag, ids);
                    if (listener != null) {
                        listener.onSiftSelected(items.get(selectedPosition).getId(), ids);
                    }
                }
            });
            childPopup.setTag(tag);
            popupViews.add(childPopup);
        }

        // When another option is chosen, the popup opens empty. Otherwise it gets the ids stored
        // for this option, which are null after a reset.
        if (selectedPosition != position) {
            childPopup.clearSelection();
        } else {
            childPopup.setSelectedIds(selectedIds.get(tag));
        }

        childPopup.show();
    }

    private void clearOtherPopups(String tagOther) {
        for (CarPopupWindowView popupView : popupViews) {
            String popupTag = (String) popupView.getTag();
            // Popups with no tag, and the popup matching tagOther, are skipped. With tagOther
            // null, only the untagged popups are skipped.
            if (popupTag == null || popupTag.equals(tagOther)) {
                continue;
            }
            popupView.clearSelection();
        }
    }

    public static class SingleViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public SingleViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_car_sift_single_tv);
        }

    }

    public static class MulViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public ImageView iconView;

        public LinearLayout container;

        public MulViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_car_sift_mul_tv);
            iconView = itemView.findViewById(R.id.item_car_sift_mul_iv);
            container = itemView.findViewById(R.id.item_car_sift_mul_container_ll);
        }

    }

    public static class ImgViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public ImageView iconView;

        public LinearLayout container;

        public ImgViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_car_sift_img_tv);
            iconView = itemView.findViewById(R.id.item_car_sift_img_iv);
            container = itemView.findViewById(R.id.item_car_sift_img_container_ll);
        }
    }

}
