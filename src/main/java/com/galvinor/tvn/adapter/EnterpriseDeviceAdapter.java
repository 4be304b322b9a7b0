/*
 * Shows each showroom equipment entry as a cell with its picture, name and type, filled through
 * BaseQuickAdapter's convert callback. Tapping the cell asks the owning fragment to show the
 * device detail dialog for that entry's index and ID. Tapping the picture opens a full-screen
 * XPopup image viewer over every entry's picture, starting at the cell's adapter position. The
 * constructor passes the same list reference to BaseQuickAdapter and keeps it here for the index
 * lookup and the viewer URLs.
 */
package com.galvinor.tvn.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.ImageUrlEntity;
import com.galvinor.tvn.bean.ShowRoomInfoEntity;
import com.galvinor.tvn.mainfragment.database.enterprise.indexHome.EnterpriseHomePageFragment;

import java.util.ArrayList;
import java.util.List;

import app.imageviewer.PhotoViewImageLoader;
import app.util.ClickUtils;
import app.util.ImageLoadUtils;
import com.lxj.xpopup.XPopup;

/**
 * 展厅详情Device适配器
 */
public class EnterpriseDeviceAdapter extends BaseQuickAdapter<ShowRoomInfoEntity.ResponseDataBean.EquipmentInfoBean.EquipmentListBean,
        BaseViewHolder> {
    /**
     * Supplies the context for image loading and the viewer, and receives device-detail requests.
     */
    private EnterpriseHomePageFragment fragment;
    /**
     * The same list instance that BaseQuickAdapter displays, so positions here and in the adapter
     * refer to the same entries.
     */
    private List<ShowRoomInfoEntity.ResponseDataBean.EquipmentInfoBean.EquipmentListBean> equipmentList;

    public EnterpriseDeviceAdapter(EnterpriseHomePageFragment fragment, List<ShowRoomInfoEntity.ResponseDataBean.EquipmentInfoBean
            .EquipmentListBean> equipmentList) {
        super(R.layout.enterprise_device_fuck_item, equipmentList);
        this.fragment = fragment;
        this.equipmentList = equipmentList;
    }

    @Override
    public void convert(BaseViewHolder holder, ShowRoomInfoEntity.ResponseDataBean.EquipmentInfoBean.EquipmentListBean item) {

        final ShowRoomInfoEntity.ResponseDataBean.EquipmentInfoBean.EquipmentListBean equipment = item;
        ImageLoadUtils.loadDefaultSize(fragment.getContext(), equipment.getImagePath(), holder.getView(R.id.img_device_fuck_pic),
                R.mipmap.icon_natural_no_pic);
        // Empty or null text is written as an empty string so that a recycled cell does not keep
        // the previous device's name or type.
        if (!TextUtils.isEmpty(equipment.getEquipmentName())) {
            holder.setText(R.id.tv_device_fuck_name, equipment.getEquipmentName());
        } else {
            holder.setText(R.id.tv_device_fuck_name, "");
        }
        if (!TextUtils.isEmpty(equipment.getEquipmentType())) {
            holder.setText(R.id.tv_device_fuck_type_tv, equipment.getEquipmentType());
        } else {
            holder.setText(R.id.tv_device_fuck_type_tv, "");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                // Finds the first entry with the same equipment ID and falls back to 0 when none
                // matches. For example, with IDs [7, 9, 12], tapping 12 gives index 2.
                int i = 0;
                int id = equipment.getEquipmentID();
                for (int j = 0; j < equipmentList.size(); j++) {
                    if (id == equipmentList.get(j).getEquipmentID()) {
                        i = j;
                        break;
                    }
                }
                fragment.showDeviceDetailDialog(i, equipment.getEquipmentID());
            }
        });

        // Rebuilt from the whole list on every bind, so the viewer always holds all pictures in
        // list order.
        final List<ImageUrlEntity> equipmentPictures = new ArrayList<>();
        for (int i = 0; i < equipmentList.size(); i++) {
            ImageUrlEntity pictureEntity = new ImageUrlEntity();
            pictureEntity.setImgUrl(equipmentList.get(i).getImagePath());
            equipmentPictures.add(pictureEntity);
        }
        final List<Object> imageUrls = new ArrayList<>();
        for (int i = 0; i < equipmentPictures.size(); i++) {
            // URLs are taken in list order, so viewer index j shows the picture of equipmentList
            // entry j.
            imageUrls.add(equipmentList.get(i).getImagePath());
        }

        (holder.getView(R.id.img_device_fuck_pic)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                // The start index is the adapter position read at tap time, not at bind time. With
                // isInfinite the viewer wraps from the last picture back to the first.
                new XPopup.Builder(fragment.getContext())
                        .asImageViewer(null, holder.getAdapterPosition(), imageUrls, null,
                                new PhotoViewImageLoader())
                        .isShowSaveButton(true)
                        .isInfinite(true)
                        .show();
            }
        });
    }
}
