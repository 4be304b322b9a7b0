/*
 * Builds one ViewPager page per equipment entry; each page is a NestedScrollView that holds a
 * vertical LinearLayout wrapping the inflated detail layout. A page is first filled from the
 * detailData passed to the constructor, with grey placeholder text for empty fields. loadDetail
 * then requests that entry's detail by equipment ID, and bindDetail writes the response into the
 * same page. instantiateItem adds the scroll view to the container and returns it as the page key,
 * and destroyItem removes it. The public view fields are reassigned on every instantiateItem call,
 * and the later update does not use them.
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

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.DeviceListDetailEntity;
import com.galvinor.tvn.bean.ImageUrlEntity;
import com.galvinor.tvn.bean.MoreDeviceListEntity;
import com.galvinor.tvn.mainfragment.database.enterprise.PreviewImgActivity;

import java.util.ArrayList;
import java.util.List;

import app.net.ApiServiceFactory;
import app.util.ImageLoadUtils;

public class MoreDevicePagerAdapter extends PagerAdapter {
    public Context context;
    /**
     * These view fields belong to the page instantiated most recently. The pager builds
     * neighbouring pages ahead of time, so bindDetail looks up the views of the page it fetched for.
     */
    public TextView pieceCountText;
    /**
     * Stored from the constructor; instantiateItem and destroyItem rely on their own position
     * parameters instead.
     */
    public int position;
    /**
     * A single record used to pre-fill every page until that page's own response arrives.
     */
    public DeviceListDetailEntity.ResponseDataBean detailData;
    /**
     * Gives one page per entry, so it must be non-null when the pager asks for the count; each
     * page's equipment ID is read from here.
     */
    public List<MoreDeviceListEntity.ResponseDataBean.EquipmentListBean> equipments;
    public ImageView topImage;
    public TextView deviceNameText;
    public TextView typeText;
    public TextView numText;
    public TextView brandText;
    public TextView modelText;
    public TextView bornPlaceText;
    public TextView purchaseYearText;
    public LinearLayout typeLayout;
    public LinearLayout numLayout;
    public LinearLayout brandLayout;
    public LinearLayout modelLayout;
    public LinearLayout bornPlaceLayout;
    public LinearLayout purchaseYearLayout;
    public TextView typeLabel;
    public TextView numLabel;
    public TextView brandLabel;
    public TextView modelLabel;
    public TextView bornPlaceLabel;
    public TextView purchaseYearLabel;

    public MoreDevicePagerAdapter(Context context, int position, DeviceListDetailEntity.ResponseDataBean detailData, List<MoreDeviceListEntity.ResponseDataBean.EquipmentListBean> equipments) {
        this.context = context;
        this.position = position;
        this.detailData = detailData;
        this.equipments = equipments;
    }

    @Override
    public void destroyItem(@androidx.annotation.NonNull ViewGroup container, int position, @androidx.annotation.NonNull Object object) {
        // The object is the page view that instantiateItem returned, so it can be removed from the
        // container directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return equipments.size();
    }

    @Override
    public boolean isViewFromObject(@androidx.annotation.NonNull View view, @androidx.annotation.NonNull Object object) {
        // The page key and the page view are the same object, so an identity comparison is enough.
        return view == object;
    }

    @androidx.annotation.NonNull
    @Override
    public Object instantiateItem(@androidx.annotation.NonNull ViewGroup container, final int positions) {
        // Wrapping the content in a NestedScrollView lets a long detail layout scroll within its
        // own page.
        final NestedScrollView pageView = new NestedScrollView(container.getContext());
        LinearLayout scrollView = new LinearLayout(container.getContext());
        scrollView.setOrientation(LinearLayout.VERTICAL);
        pageView.addView(scrollView);

        // Inflated without a parent and attached further down through scrollView.addView.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_device_detail_item, null);
        pieceCountText = view.findViewById(R.id.tv_pic_num_device);
        topImage = view.findViewById(R.id.img_device_top_piv);
        deviceNameText = view.findViewById(R.id.tv_deviceName);
        typeText = view.findViewById(R.id.tv_device_type);
        numText = view.findViewById(R.id.tv_device_num);
        brandText = view.findViewById(R.id.tv_device_brand);
        modelText = view.findViewById(R.id.tv_device_model);
        bornPlaceText = view.findViewById(R.id.tv_device_born_place);
        purchaseYearText = view.findViewById(R.id.tv_device_purchase_year);
        typeLayout = view.findViewById(R.id.ll_device_type);
        numLayout = view.findViewById(R.id.ll_device_num);
        brandLayout = view.findViewById(R.id.ll_device_brand);
        modelLayout = view.findViewById(R.id.ll_device_model);
        bornPlaceLayout = view.findViewById(R.id.ll_device_born_place);
        purchaseYearLayout = view.findViewById(R.id.ll_device_purchase_year);
        typeLabel = view.findViewById(R.id.tv_type_device);
        numLabel = view.findViewById(R.id.tv_num_device);
        brandLabel = view.findViewById(R.id.tv_brand_device);
        bornPlaceLabel = view.findViewById(R.id.tv_born_place_device);
        purchaseYearLabel = view.findViewById(R.id.tv_buy_device_year);
        modelLabel = view.findViewById(R.id.tv_model_device);
        // The top image starts from the constructor record's path, with a large placeholder image.
        ImageLoadUtils.loadRoundedWithSize(context, detailData.getImagePath(), topImage, 8, R.mipmap.ic_placeholder_big_image);
        // The page counter is one-based, so index 2 of 5 entries reads "3/5".
        pieceCountText.setText((positions + 1) + "/" + equipments.size());


        //设备名称
        if (!TextUtils.isEmpty(detailData.getEquipmentName())) {
            // The name has no placeholder; an empty value leaves the text as it was inflated.
            deviceNameText.setText(detailData.getEquipmentName());
        }
        // 设备类型
        if (!TextUtils.isEmpty(detailData.getEquipmentType())) {
            // Each of the six fields follows the same rule. A non-empty value is shown and its row
            // is made visible. An empty value shows "未上传", with both the value and its label in
            // grey #bbbbbb, and the row's visibility stays as inflated.
            typeText.setText(detailData.getEquipmentType());
            typeLayout.setVisibility(View.VISIBLE);
        } else {
            typeText.setText("未上传");
            typeText.setTextColor(Color.parseColor("#bbbbbb"));
            typeLabel.setTextColor(Color.parseColor("#bbbbbb"));
        }

        // 设备数量
        if (!TextUtils.isEmpty(detailData.getQuantity())) {
            numText.setText(detailData.getQuantity());
            numLayout.setVisibility(View.VISIBLE);
        } else {
            numText.setText("未上传");
            numText.setTextColor(Color.parseColor("#bbbbbb"));
            numLabel.setTextColor(Color.parseColor("#bbbbbb"));
        }

        // 设备品牌
        if (!TextUtils.isEmpty(detailData.getEquipmentBrand())) {
            brandText.setText(detailData.getEquipmentBrand());
            brandLayout.setVisibility(View.VISIBLE);
        } else {
            brandText.setText("未上传");
            brandText.setTextColor(Color.parseColor("#bbbbbb"));
            brandLabel.setTextColor(Color.parseColor("#bbbbbb"));
        }

        // 设备型号/规格
        if (!TextUtils.isEmpty(detailData.getEquipmentModel())) {
            modelText.setText(detailData.getEquipmentModel());
            modelLayout.setVisibility(View.VISIBLE);
        } else {
            modelText.setText("未上传");
            modelText.setTextColor(Color.parseColor("#bbbbbb"));
            modelLabel.setTextColor(Color.parseColor("#bbbbbb"));
        }

        // 出生地
        if (!TextUtils.isEmpty(detailData.getCountry())) {
            bornPlaceText.setText(detailData.getCountry());
            bornPlaceLayout.setVisibility(View.VISIBLE);
        } else {
            bornPlaceText.setText("未上传");
            bornPlaceText.setTextColor(Color.parseColor("#bbbbbb"));
            bornPlaceLabel.setTextColor(Color.parseColor("#bbbbbb"));
        }
        // 采购年份
        if (!TextUtils.isEmpty(detailData.getPurchaseYear())) {
            purchaseYearText.setText(detailData.getPurchaseYear());
            purchaseYearLayout.setVisibility(View.VISIBLE);
        } else {
            purchaseYearText.setText("未上传");
            purchaseYearText.setTextColor(Color.parseColor("#bbbbbb"));
            purchaseYearLabel.setTextColor(Color.parseColor("#bbbbbb"));
        }

        // Holds at most one URL, added only when the image path is non-empty; otherwise the
        // preview launch receives an empty list.
        final List<ImageUrlEntity> urls = new ArrayList<>();

        ImageUrlEntity entity = new ImageUrlEntity();
        if (!TextUtils.isEmpty(detailData.getImagePath())) {
            entity.setImgUrl(detailData.getImagePath());
            urls.add(entity);
        }

        final List<String> netPaths = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            netPaths.add(urls.get(i).getImgUrl());
        }

        topImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens PreviewImgActivity at index 0 of this page's list; bindDetail later
                // replaces this listener with one built from the fetched record.
                PreviewImgActivity.launch(context, 0, netPaths, true);
            }
        });
        scrollView.setFocusable(false);
        scrollView.setFocusableInTouchMode(false);
        scrollView.addView(view);
        // The page must be added to the container before it is returned, as the PagerAdapter
        // contract requires.
        container.addView(pageView);

        // The page view is passed along so that the response is bound into this page, even after
        // later pages have reassigned the fields.
        loadDetail(equipments.get(positions).getEquipmentID(), pageView);
        return pageView;
    }

    /**
     * Requests one equipment's detail by ID and, if the request succeeds, fills pageView with the
     * result.
     */
    public void loadDetail(int id, final NestedScrollView pageView) {
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().getEquipmentById(id, new ResultCallback<DeviceListDetailEntity>() {
            @Override
            public void onResult(DeviceListDetailEntity result, Object tag) {
                // A response is bound only when its code is 1001 and its data is non-null. Errors
                // and other codes leave the page with its initial values, since onError and
                // onComplete do nothing.
                if (result.getResponseCode() == 1001 && result.getResponseData() != null) {
                    bindDetail(pageView, result.getResponseData());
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

    /**
     * Finds views inside the given page by ID rather than through the fields, so it updates
     * exactly the page it was called for.
     */
    private void bindDetail(NestedScrollView pageView, DeviceListDetailEntity.ResponseDataBean detailData) {
        ImageView topImage = pageView.findViewById(R.id.img_device_top_piv);
        TextView deviceNameText = pageView.findViewById(R.id.tv_deviceName);
        TextView typeText = pageView.findViewById(R.id.tv_device_type);
        TextView numText = pageView.findViewById(R.id.tv_device_num);
        TextView brandText = pageView.findViewById(R.id.tv_device_brand);
        TextView modelText = pageView.findViewById(R.id.tv_device_model);
        TextView bornPlaceText = pageView.findViewById(R.id.tv_device_born_place);
        TextView purchaseYearText = pageView.findViewById(R.id.tv_device_purchase_year);
        // Loads the fetched image with ImageLoadUtils.load into the same view that held the
        // rounded initial image.
        ImageLoadUtils.load(context, detailData.getImagePath(), topImage);
        // Values are written exactly as returned, without the placeholder, colour or visibility
        // handling used in instantiateItem.
        deviceNameText.setText(detailData.getEquipmentName());
        typeText.setText(detailData.getEquipmentType());
        numText.setText(detailData.getQuantity());
        brandText.setText(detailData.getEquipmentBrand());
        modelText.setText(detailData.getEquipmentModel());
        bornPlaceText.setText(detailData.getCountry());
        purchaseYearText.setText(detailData.getPurchaseYear());

        final List<ImageUrlEntity> urls = new ArrayList<>();

        ImageUrlEntity entity = new ImageUrlEntity();
        if (!TextUtils.isEmpty(detailData.getImagePath())) {
            entity.setImgUrl(detailData.getImagePath());
            urls.add(entity);
        }

        final List<String> netPaths = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            netPaths.add(urls.get(i).getImgUrl());
        }

        // Replaces the listener set in instantiateItem so that the preview uses the fetched image
        // path.
        topImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreviewImgActivity.launch(context, 0, netPaths, true);
            }
        });
        pageView.invalidate();
    }
}
