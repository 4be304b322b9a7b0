/*
 * Builds one ViewPager page per device in a list, each page a NestedScrollView holding a vertical
 * LinearLayout with the inflated detail layout. instantiateItem first fills a page from the single
 * detail object passed to the constructor, then calls loadDevice with that position's equipment
 * ID. When the request answers with response code 1001 and data, bindDetail rewrites the same page
 * from the fetched detail. The scroll view itself serves as the page key for isViewFromObject and
 * destroyItem.
 */
package com.galvinor.tvn.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.PagerAdapter;

import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import app.util.ImageLoadUtils;
import net.melsatia.ResultCallback;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.DeviceListDetailEntity;
import com.galvinor.tvn.bean.ImageUrlEntity;
import com.galvinor.tvn.bean.ShowRoomInfoEntity;
import com.galvinor.tvn.mainfragment.database.enterprise.PreviewImgActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages for a list of devices. The view fields point at the most recently instantiated page only,
 * so the detail request callbacks look up the views of the page they were started for.
 */
public class DevicePagerAdapter extends PagerAdapter {
    public TextView picNumTv;
    public ImageView topImage;
    public TextView deviceNameTv;
    public TextView deviceTypeTv;
    public TextView deviceNumTv;
    public TextView deviceBrandTv;
    public TextView deviceModelTv;
    public TextView deviceBornPlaceTv;
    public TextView purchaseYearTv;
    public LinearLayout typeLayout;
    public LinearLayout numLayout;
    public LinearLayout brandLayout;
    public LinearLayout modelLayout;
    public LinearLayout bornPlaceLayout;
    public LinearLayout purchaseYearLayout;
    public TextView typeLabelTv;
    public TextView numLabelTv;
    public TextView brandLabelTv;
    public TextView modelLabelTv;
    public TextView bornPlaceLabelTv;
    public TextView purchaseYearLabelTv;

    public Context context;
    public int index;
    /**
     * Supplies the first content of every page until that page's own request returns;
     * instantiateItem reads it without a null check.
     */
    public DeviceListDetailEntity.ResponseDataBean deviceDetail;
    /**
     * One page per entry; getCount and the page counter use its size, and each entry supplies the
     * equipment ID to fetch.
     */
    public List<ShowRoomInfoEntity.ResponseDataBean.EquipmentInfoBean.EquipmentListBean> deviceList;

    public DevicePagerAdapter(Context context, int index, DeviceListDetailEntity.ResponseDataBean deviceDetail, List<ShowRoomInfoEntity.ResponseDataBean.EquipmentInfoBean.EquipmentListBean> deviceList) {
        this.context = context;
        this.index = index;
        this.deviceDetail = deviceDetail;
        this.deviceList = deviceList;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the scroll view returned by instantiateItem, so removing it detaches the
        // whole page.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return deviceList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The inflated layout sits inside a LinearLayout inside the scroll view, so the page
        // scrolls vertically as one piece.
        NestedScrollView scrollView = new NestedScrollView(container.getContext());
        LinearLayout linearLayout = new LinearLayout(container.getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(linearLayout);
        // Inflating with no parent returns the layout root unattached; it is added to the
        // LinearLayout further down.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_device_detail_item, null);
        picNumTv = view.findViewById(R.id.tv_pic_num_device);
        topImage = view.findViewById(R.id.img_device_top_piv);
        deviceNameTv = view.findViewById(R.id.tv_deviceName);
        deviceTypeTv = view.findViewById(R.id.tv_device_type);
        deviceNumTv = view.findViewById(R.id.tv_device_num);
        deviceBrandTv = view.findViewById(R.id.tv_device_brand);
        deviceModelTv = view.findViewById(R.id.tv_device_model);
        deviceBornPlaceTv = view.findViewById(R.id.tv_device_born_place);
        purchaseYearTv = view.findViewById(R.id.tv_device_purchase_year);
        typeLayout = view.findViewById(R.id.ll_device_type);
        numLayout = view.findViewById(R.id.ll_device_num);
        brandLayout = view.findViewById(R.id.ll_device_brand);
        modelLayout = view.findViewById(R.id.ll_device_model);
        bornPlaceLayout = view.findViewById(R.id.ll_device_born_place);
        purchaseYearLayout = view.findViewById(R.id.ll_device_purchase_year);
        typeLabelTv = view.findViewById(R.id.tv_type_device);
        numLabelTv = view.findViewById(R.id.tv_num_device);
        brandLabelTv = view.findViewById(R.id.tv_brand_device);
        bornPlaceLabelTv = view.findViewById(R.id.tv_born_place_device);
        purchaseYearLabelTv = view.findViewById(R.id.tv_buy_device_year);
        modelLabelTv = view.findViewById(R.id.tv_model_device);
        ImageLoadUtils.loadRoundedWithSize(context, deviceDetail.getImagePath(), topImage, 8, R.mipmap.ic_placeholder_big_image);
        // The counter is 1-based: the first of five devices shows 1/5.
        picNumTv.setText((position + 1) + "/" + deviceList.size());
        // An empty name leaves whatever text the layout defines.
        if (!TextUtils.isEmpty(deviceDetail.getEquipmentName())) {
            deviceNameTv.setText(deviceDetail.getEquipmentName());
        }
        // Each of the six fields below follows one pattern: a non-empty value is shown and its row
        // made visible, while an empty or null value shows a fixed placeholder text with value and
        // label in #bbbbbb grey and leaves the row's visibility as the layout defines it.
        if (!TextUtils.isEmpty(deviceDetail.getEquipmentType())) {
            deviceTypeTv.setText(deviceDetail.getEquipmentType());
            typeLayout.setVisibility(View.VISIBLE);
        } else {
            deviceTypeTv.setText("未上传");
            deviceTypeTv.setTextColor(Color.parseColor("#bbbbbb"));
            typeLabelTv.setTextColor(Color.parseColor("#bbbbbb"));
        }
        if (!TextUtils.isEmpty(deviceDetail.getQuantity())) {
            deviceNumTv.setText(deviceDetail.getQuantity());
            numLayout.setVisibility(View.VISIBLE);
        } else {
            deviceNumTv.setText("未上传");
            deviceNumTv.setTextColor(Color.parseColor("#bbbbbb"));
            numLabelTv.setTextColor(Color.parseColor("#bbbbbb"));
        }
        if (!TextUtils.isEmpty(deviceDetail.getEquipmentBrand())) {
            deviceBrandTv.setText(deviceDetail.getEquipmentBrand());
            brandLayout.setVisibility(View.VISIBLE);
        } else {
            deviceBrandTv.setText("未上传");
            deviceBrandTv.setTextColor(Color.parseColor("#bbbbbb"));
            brandLabelTv.setTextColor(Color.parseColor("#bbbbbb"));
        }
        if (!TextUtils.isEmpty(deviceDetail.getEquipmentModel())) {
            deviceModelTv.setText(deviceDetail.getEquipmentModel());
            modelLayout.setVisibility(View.VISIBLE);
        } else {
            deviceModelTv.setText("未上传");
            deviceModelTv.setTextColor(Color.parseColor("#bbbbbb"));
            modelLabelTv.setTextColor(Color.parseColor("#bbbbbb"));
        }
        if (!TextUtils.isEmpty(deviceDetail.getCountry())) {
            deviceBornPlaceTv.setText(deviceDetail.getCountry());
            bornPlaceLayout.setVisibility(View.VISIBLE);
        } else {
            deviceBornPlaceTv.setText("未上传");
            deviceBornPlaceTv.setTextColor(Color.parseColor("#bbbbbb"));
            bornPlaceLabelTv.setTextColor(Color.parseColor("#bbbbbb"));
        }
        if (!TextUtils.isEmpty(deviceDetail.getPurchaseYear())) {
            purchaseYearTv.setText(deviceDetail.getPurchaseYear());
            purchaseYearLayout.setVisibility(View.VISIBLE);
        } else {
            purchaseYearTv.setText("未上传");
            purchaseYearTv.setTextColor(Color.parseColor("#bbbbbb"));
            purchaseYearLabelTv.setTextColor(Color.parseColor("#bbbbbb"));
        }

        // The preview list holds the one image path when present and is empty otherwise;
        // PreviewImgActivity always gets start index 0.
        List<ImageUrlEntity> imageUrlList = new ArrayList<>();

        ImageUrlEntity imageUrlEntity = new ImageUrlEntity();
        if (!TextUtils.isEmpty(deviceDetail.getImagePath())) {
            imageUrlEntity.setImgUrl(deviceDetail.getImagePath());
            imageUrlList.add(imageUrlEntity);
        }

        final List<String> imageUrls = new ArrayList<>();
        for (int i = 0; i < imageUrlList.size(); i++) {
            imageUrls.add(imageUrlList.get(i).getImgUrl());
        }

        topImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreviewImgActivity.launch(context, 0, imageUrls, true);
            }
        });
        linearLayout.setFocusable(false);
        linearLayout.setFocusableInTouchMode(false);
        linearLayout.addView(view);
        container.addView(scrollView);

        // The request is asynchronous, so this method returns the page showing the constructor's
        // detail and the device's own detail appears only when the callback calls bindDetail.
        loadDevice(deviceList.get(position).getEquipmentID(), scrollView);
        return scrollView;
    }

    /**
     * Rewrites one page from a fetched detail, finding each view inside the given scroll view.
     * Only the top image, the seven value texts and the image's click action are replaced; the
     * counter, row visibility and grey placeholder colours set by instantiateItem stay as they
     * were. The image is loaded with ImageLoadUtils.load rather than the rounded call with a
     * placeholder used in instantiateItem.
     */
    private void bindDetail(NestedScrollView view, DeviceListDetailEntity.ResponseDataBean entity) {
        ImageView topImage = view.findViewById(R.id.img_device_top_piv);
        TextView deviceNameTv = view.findViewById(R.id.tv_deviceName);
        TextView deviceTypeTv = view.findViewById(R.id.tv_device_type);
        TextView deviceNumTv = view.findViewById(R.id.tv_device_num);
        TextView deviceBrandTv = view.findViewById(R.id.tv_device_brand);
        TextView deviceModelTv = view.findViewById(R.id.tv_device_model);
        TextView deviceBornPlaceTv = view.findViewById(R.id.tv_device_born_place);
        TextView purchaseYearTv = view.findViewById(R.id.tv_device_purchase_year);
        ImageLoadUtils.load(context, entity.getImagePath(), topImage);

        deviceNameTv.setText(entity.getEquipmentName());
        deviceTypeTv.setText(entity.getEquipmentType());
        deviceNumTv.setText(entity.getQuantity());
        deviceBrandTv.setText(entity.getEquipmentBrand());
        deviceModelTv.setText(entity.getEquipmentModel());
        deviceBornPlaceTv.setText(entity.getCountry());
        purchaseYearTv.setText(entity.getPurchaseYear());

        List<ImageUrlEntity> imageUrlList = new ArrayList<>();
        ImageUrlEntity imageUrlEntity = new ImageUrlEntity();
        if (!TextUtils.isEmpty(entity.getImagePath())) {
            imageUrlEntity.setImgUrl(entity.getImagePath());
            imageUrlList.add(imageUrlEntity);
        }
        final List<String> imageUrls = new ArrayList<>();
        for (int i = 0; i < imageUrlList.size(); i++) {
            imageUrls.add(imageUrlList.get(i).getImgUrl());
        }
        // Replaces the listener set in instantiateItem, so the preview then shows the fetched
        // image path.
        topImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreviewImgActivity.launch(context, 0, imageUrls, true);
            }
        });
        view.invalidate();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages match by identity because instantiateItem returns the scroll view itself as the
        // key.
        return view == object;
    }

    /**
     * Fetches one device's detail by ID through the show-room supplier API and hands a successful
     * result to bindDetail for the given page.
     */
    public void loadDevice(int equipmentId, NestedScrollView scrollView) {
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().getEquipmentById(equipmentId, new ResultCallback<DeviceListDetailEntity>() {
            @Override
            public void onResult(DeviceListDetailEntity data, Object tag) {
                // Only response code 1001 with non-null data is bound; any other code, an error or
                // completion leaves the page with the constructor's detail.
                if (data.getResponseCode() == 1001 && data.getResponseData() != null) {
                    bindDetail(scrollView, data.getResponseData());
                }
            }

            @Override
            public void onError(ErrorInfo error, Object tag) {

            }

            @Override
            public void onComplete(Object tag) {

            }
        });
    }
}
