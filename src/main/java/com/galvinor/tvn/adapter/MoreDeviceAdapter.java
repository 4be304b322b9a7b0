/*
 * Lists equipment entries in a BaseQuickAdapter, each row showing an image, a name and a type.
 * Tapping a row finds that entry's index in devices by equipment ID and asks MoreDeviceActivity to
 * show its detail dialog. Tapping the image opens an XPopup image viewer over the image paths of
 * all devices, starting at the row's adapter position.
 */
package com.galvinor.tvn.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.ImageUrlEntity;
import com.galvinor.tvn.bean.MoreDeviceListEntity;
import com.galvinor.tvn.mainfragment.database.enterprise.MoreDeviceActivity;

import java.util.ArrayList;
import java.util.List;

import app.imageviewer.PhotoViewImageLoader;
import app.util.ClickUtils;
import app.util.ImageLoadUtils;
import com.lxj.xpopup.XPopup;

public class MoreDeviceAdapter extends BaseQuickAdapter<MoreDeviceListEntity.ResponseDataBean.EquipmentListBean, BaseViewHolder> {
    /**
     * Receives the showDeviceDialog call on a row tap, and also serves as the context for image
     * loading and for the viewer.
     */
    public MoreDeviceActivity activity;
    /**
     * The same list that is given to the base adapter; both click handlers and the path list are
     * built from it on each bind.
     */
    public List<MoreDeviceListEntity.ResponseDataBean.EquipmentListBean> devices;

    public MoreDeviceAdapter(MoreDeviceActivity activity, List<MoreDeviceListEntity.ResponseDataBean.EquipmentListBean> devices) {
        super(R.layout.more_device_item, devices);
        this.activity = activity;
        this.devices = devices;
    }

    @Override
    public void convert(BaseViewHolder holder, MoreDeviceListEntity.ResponseDataBean.EquipmentListBean device) {
        ImageLoadUtils.loadDefaultSize(activity, device.getImagePath(), holder.getView(R.id.img_device_icon), R.mipmap.icon_natural_no_pic);
        // A missing name or type is written as empty text, so a reused row does not keep the
        // previous entry's values.
        if (!TextUtils.isEmpty(device.getEquipmentName())) {
            holder.setText(R.id.tv_device_name, device.getEquipmentName());
        } else {
            holder.setText(R.id.tv_device_name, "");
        }
        if (!TextUtils.isEmpty(device.getEquipmentType())) {
            holder.setText(R.id.tv_device_type, device.getEquipmentType());
        } else {
            holder.setText(R.id.tv_device_type, "");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is ignored whenever ClickUtils.isFastClick() returns true.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Holds the index of the first entry whose ID matches, and stays 0 if none does.
                // For example, with IDs 7, 9 and 12, a tap on 9 gives index 1.
                int index = 0;
                int currentId = device.getEquipmentID();
                for (int i = 0; i < devices.size(); i++) {
                    if (currentId == devices.get(i).getEquipmentID()) {
                        index = i;
                        break;
                    }
                }

                activity.showDeviceDialog(index, device.getEquipmentID());
            }
        });

        List<ImageUrlEntity> urls = new ArrayList<>();
        for (int i = 0; i < devices.size(); i++) {
            ImageUrlEntity entity = new ImageUrlEntity();
            entity.setImgUrl(devices.get(i).getImagePath());
            urls.add(entity);
        }

        // Rebuilt on each bind from every device's image path in list order, so the viewer's start
        // index matches the tapped row when adapter positions equal list indexes.
        List<String> netPaths = new ArrayList<>();
        for (int i = 0; i < devices.size(); i++) {
            netPaths.add(devices.get(i).getImagePath());
        }

        holder.getView(R.id.img_device_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // getAdapterPosition is read at tap time; the viewer wraps around at both ends and
                // offers a save button.
                new XPopup.Builder(activity)
                        .asImageViewer(null, holder.getAdapterPosition(), netPaths, null,
                                new PhotoViewImageLoader())
                        .isShowSaveButton(true)
                        .isInfinite(true).show();
            }
        });
    }
}
