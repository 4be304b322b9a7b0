/*
 * Lets the user pick a route app to drive to a company's address. launch() puts the name, icon
 * URL, address and a "lng,lat" string into the intent. onCreate binds the views and shows only the
 * route entries whose app package is installed; init() then reads the extras and splits the
 * coordinates. Tapping an entry builds that app's scheme URI from the encoded address and the
 * split coordinates and starts it with ACTION_VIEW.
 */
package com.galvinor.tvn.mainfragment.database.enterprise;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;

import app.util.Logger;
import app.util.ThirdPartyApps;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class EnterpriseRouteActivity extends BaseActivity {

    @BindView(R.id.activity_enterprise_route_gaode_tv)
    public TextView mGaodeTv;
    @BindView(R.id.activity_enterprise_route_baidu_tv)
    public TextView mBaiduTv;
    @BindView(R.id.activity_enterprise_route_tencent_tv)
    public TextView mTencentTv;
    @BindView(R.id.activity_enterprise_route_select_map_container_ll)
    public LinearLayout mSelectContainerLl;
    @BindView(R.id.activity_enterprise_route_gaode_division_view)
    public View mGaodeDivisionView;
    @BindView(R.id.activity_enterprise_route_baidu_division_view)
    public View mBaiduDivisionView;
    /**
     * Copied from the intent extras in init(); mLat and mLng stay null when latLng is empty or has
     * no comma.
     */
    public String mCompanyName;
    public String mCompanyIcon;
    public String mAddress;
    public String mLatLng;
    public String mLat;
    public String mLng;
    /**
     * Set to true by any installed package in showInstalledMapApps(), and it decides whether the
     * whole picker container is shown.
     */
    public boolean hasAvailableMap = false;

    /**
     * init() reads the extras back by the same keys; latLng must be longitude first, then
     * latitude, separated by a comma.
     */
    public static void launch(Context context, String companyName, String companyIcon, String address, String latLng) {
        Intent intent = new Intent(context, EnterpriseRouteActivity.class);
        intent.putExtra("companyName", companyName);
        intent.putExtra("companyIcon", companyIcon);
        intent.putExtra("address", address);
        intent.putExtra("latLng", latLng);
        context.startActivity(intent);
    }

    /*====================================================================*/
    /*============================= private ==============================*/
    /*====================================================================*/
    private void showInstalledMapApps() {
        // Each block shows or hides one entry and its divider depending on whether the package is
        // installed, so only apps that can open the URI are offered.
        boolean gaodeInstalled = ThirdPartyApps.isAppInstalled(this, "com.autonavi.minimap");
        if (gaodeInstalled) {
            mGaodeTv.setVisibility(View.VISIBLE);
            mGaodeDivisionView.setVisibility(View.VISIBLE);
            hasAvailableMap = true;
        } else {
            mGaodeTv.setVisibility(View.GONE);
            mGaodeDivisionView.setVisibility(View.GONE);
        }

        boolean baiduInstalled = ThirdPartyApps.isAppInstalled(this, "com.baidu.BaiduMap");
        if (baiduInstalled) {
            mBaiduTv.setVisibility(View.VISIBLE);
            mBaiduDivisionView.setVisibility(View.VISIBLE);
            hasAvailableMap = true;
        } else {
            mBaiduTv.setVisibility(View.GONE);
            mBaiduDivisionView.setVisibility(View.GONE);
        }

        boolean tencentInstalled = ThirdPartyApps.isAppInstalled(this, "com.tencent.map");
        // The tencent entry has no divider, so only its text view is toggled.
        if (tencentInstalled) {
            mTencentTv.setVisibility(View.VISIBLE);
            hasAvailableMap = true;
        } else {
            mTencentTv.setVisibility(View.GONE);
        }

        // If no package is installed the container is hidden entirely, and no route choice appears
        // on screen.
        mSelectContainerLl.setVisibility(hasAvailableMap ? View.VISIBLE : View.GONE);
    }

    /**
     * Loads the company icon as a circle-cropped bitmap into the image view of a freshly inflated
     * marker layout; if the load fails, a fallback image is set instead.
     */
    private void loadMarkerIcon() {
        View markerView = LayoutInflater.from(this).inflate(R.layout.single_marker, null, false);
        ImageView iconIv = markerView.findViewById(R.id.company_marker_iv);

        RequestOptions options = RequestOptions.circleCropTransform();

        Glide.with(this)
                .asBitmap()
                .apply(options)
                .load(mCompanyIcon)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        iconIv.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        iconIv.setImageResource(R.mipmap.company_map_adress_none);
                    }
                });
    }

    private void navigateBaidu() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The address is encoded before it is joined into the URI.
        Uri uri = Uri.parse("baidumap://map/direction?origin=我的位置&destination=name:"
                + Uri.encode(mAddress) + "|latlng:" + mLat + "," + mLng + "&coord_type=gcj02&mode=driving&src=andr.example.app");
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * setPackage sends the intent only to the same gaode package checked in
     * showInstalledMapApps(); the destination goes in as dlat and dlon, with the encoded address
     * as its name.
     */
    private void navigateGaode() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage("com.autonavi.minimap");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("androidamap://route?sourceApplication=" + R.string.app_name)
                .append("&sname=我的位置")
                .append("&dlat=")
                .append(mLat)
                .append("&dlon=")
                .append(mLng)
                .append("&dname=")
                .append(Uri.encode(mAddress))
                .append("&dev=0")
                .append("&t=0");
        Uri uri = Uri.parse(stringBuilder.toString());
        intent.setData(uri);
        startActivity(intent);
    }

    private void navigateTencent() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The start is the current location, and the destination is the encoded address with
        // tocoord given as lat,lng.
        Uri uri = Uri.parse("qqmap://map/routeplan?type=drive&from=我的位置&fromcoord=CurrentLocation&to=" +
                Uri.encode(mAddress) + "&tocoord=" + mLat + "," + mLng + "&referer=myapp");
        intent.setData(uri);
        startActivity(intent);
    }

    private void init() {
        mCompanyName = getIntent().getStringExtra("companyName");
        mCompanyIcon = getIntent().getStringExtra("companyIcon");
        mAddress = getIntent().getStringExtra("address");
        mLatLng = getIntent().getStringExtra("latLng");
        Logger.info("mCompanyIcon---->" + mCompanyIcon);
        Logger.info("mAddress---->" + mAddress);

        // If the value is empty or has no comma, the method returns before splitting, so the
        // coordinates stay null and the marker icon is not loaded.
        if (TextUtils.isEmpty(mLatLng) || !mLatLng.contains(",")) {
            return;
        }
        // latLng is given as "lng,lat"
        String[] s = mLatLng.split(",");
        // For "116.40,39.90", s[0] gives mLng 116.40 and s[1] gives mLat 39.90; any parts after
        // the second are ignored.
        mLat = s[1];
        mLng = s[0];
        Logger.info("mLat---->" + mLat);
        Logger.info("mLng---->" + mLng);
        loadMarkerIcon();
    }

    /*====================================================================*/
    /*======================= override and interface =====================*/
    /*====================================================================*/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_route);
        // Binding must come before showInstalledMapApps(), which reads the bound views.
        ButterKnife.bind(this);

        setTitleText("公司地址");
        // This runs before init(), so which entries are visible depends only on installed
        // packages, not on whether the coordinates parsed.
        showInstalledMapApps();
        init();
    }

    /**
     * The lifecycle overrides below only call through to the superclass.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.activity_enterprise_route_gaode_tv, R.id.activity_enterprise_route_baidu_tv,
            R.id.activity_enterprise_route_tencent_tv})
    public void onViewClicked(View view) {
        // Each id maps to one navigate method; only the three ids listed in @OnClick reach this
        // method.
        switch (view.getId()) {
            case R.id.activity_enterprise_route_gaode_tv:
                navigateGaode();
                break;
            case R.id.activity_enterprise_route_baidu_tv:
                navigateBaidu();
                break;
            case R.id.activity_enterprise_route_tencent_tv:
                navigateTencent();
                break;
        }
    }
}
