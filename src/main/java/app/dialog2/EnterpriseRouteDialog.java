/*
 * Shows a bottom sheet for route planning to one address, with rows that hand the destination to
 * whichever of three known map apps is installed. The constructor binds the views, splits the
 * coordinate string into latitude and longitude, then decides which map rows to show. That order
 * matters because the visibility step writes to the bound views. Installed map packages are
 * detected once and the result is cached in DataCache as a list string; later dialogs read that
 * cached string instead of checking again. Tapping a map row dismisses the sheet and starts a view
 * intent with a URI built from the address and coordinates for that app.
 */
package app.dialog2;

import android.content.ClipData;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvinor.tvn.R;

import java.util.ArrayList;
import java.util.List;

import app.dialog.FullWidthDialog;
import app.util.DataCache;
import app.util.Logger;
import app.util.ThirdPartyApps;
import app.util.ToastUtils;

/**
 * 路线规划
 */
public class EnterpriseRouteDialog extends FullWidthDialog {
    public TextView streetAddressView;
    public Button copyButton;
    public TextView gaodeView;
    public TextView baiduView;
    public TextView tencentView;
    public TextView cancelView;
    public LinearLayout mapContainer;
    public View gaodeDivider;
    public View baiduDivider;
    /**
     * Set true when any of the three map packages is found, on either the cached or the live path.
     * It starts false for each new dialog.
     */
    public boolean hasMapApp = false;
    public Context ownerContext;
    public String address;
    public String coordinates;
    /**
     * Both stay null unless the coordinate string is non-empty and contains a comma.
     */
    public String latitude;
    public String longitude;
    /**
     * Filled only on the live detection path. Its toString, such as "[com.autonavi.minimap,
     * com.tencent.map]", is the value that gets cached.
     */
    public List<String> installedMaps = new ArrayList<>();

    public EnterpriseRouteDialog(Context context, String mAddress, String mCoordinates) {
        super(context, Gravity.BOTTOM);
        setAnimations(R.style.anim_bottom);
        setContentView(R.layout.dialog_enterprise_route);
        ownerContext = context;
        address = mAddress;
        coordinates = mCoordinates;
        bindViews();
        parseCoordinates();
        checkInstalledMaps();
    }

    private void checkInstalledMaps() {
        // Any non-empty cached value takes this path, including "[]" when no map app was found
        // before. Detection therefore runs once per cache lifetime, and apps installed later are
        // not seen while the value remains.
        if (DataCache.getString("IS_COLLECT_APPLICATION_INSTALL_LIST") != null &&
                !TextUtils.isEmpty(DataCache.getString("IS_COLLECT_APPLICATION_INSTALL_LIST"))) {
            updateMapVisibility(DataCache.getString("IS_COLLECT_APPLICATION_INSTALL_LIST"));
        } else {
            // Dividers follow only the first two rows; the third row is last and has none.
            if (ThirdPartyApps.isAppInstalled(ownerContext, "com.autonavi.minimap")) {
                gaodeView.setVisibility(View.VISIBLE);
                gaodeDivider.setVisibility(View.VISIBLE);
                hasMapApp = true;
                installedMaps.add("com.autonavi.minimap");
            } else {
                gaodeView.setVisibility(View.GONE);
                gaodeDivider.setVisibility(View.GONE);
            }
            if (ThirdPartyApps.isAppInstalled(ownerContext, "com.baidu.BaiduMap")) {
                baiduView.setVisibility(View.VISIBLE);
                baiduDivider.setVisibility(View.VISIBLE);
                hasMapApp = true;
                installedMaps.add("com.baidu.BaiduMap");
            } else {
                baiduView.setVisibility(View.GONE);
                baiduDivider.setVisibility(View.GONE);
            }
            if (ThirdPartyApps.isAppInstalled(ownerContext, "com.tencent.map")) {
                tencentView.setVisibility(View.VISIBLE);
                hasMapApp = true;
                installedMaps.add("com.tencent.map");
            } else {
                tencentView.setVisibility(View.GONE);
            }
            mapContainer.setVisibility(View.VISIBLE);
            // Cached even when no app was found, because the empty list's toString is "[]" and not
            // an empty string.
            DataCache.putString("IS_COLLECT_APPLICATION_INSTALL_LIST", installedMaps.toString());
        }
    }

    private void parseCoordinates() {
        if (!TextUtils.isEmpty(coordinates)) {
            // The input is read as "longitude,latitude". For example, "120.15,30.28" gives
            // longitude "120.15" and latitude "30.28"; any further parts are ignored.
            if (coordinates.contains(",")) {
                String[] coordinatesx = coordinates.split(",");
                latitude = coordinatesx[1];
                longitude = coordinatesx[0];
                Logger.info("mLat---->" + latitude);
                Logger.info("mLng---->" + longitude);
            }
        }
    }

    private void bindViews() {
        streetAddressView = findViewById(R.id.route_tv_street_address);
        copyButton = findViewById(R.id.route_btn_copy_address);
        gaodeView = findViewById(R.id.dialog_enterprise_route_gaode_tv);
        baiduView = findViewById(R.id.dialog_enterprise_route_baidu_tv);
        tencentView = findViewById(R.id.dialog_enterprise_route_tencent_tv);
        cancelView = findViewById(R.id.route_ll_cancel_tv);
        mapContainer = findViewById(R.id.dialog_enterprise_route_select_map_container_ll);
        gaodeDivider = findViewById(R.id.dialog_enterprise_route_gaode_division_view);
        baiduDivider = findViewById(R.id.dialog_enterprise_route_baidu_division_view);

        // Shows the address passed in; the copy button copies this same field.
        streetAddressView.setText(address);

        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) ownerContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(null, address);
                clipboard.setPrimaryClip(clip);
                ToastUtils.showMessage("复制成功");
            }
        });
        gaodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each map row dismisses the sheet first, then launches the map app through
                // ownerContext.
                dismiss();
                openGaodeMap();
            }
        });
        baiduView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                openBaiduMap();
            }
        });
        tencentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                openTencentMap();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    private void openTencentMap() {
        // The intent is not bound to a package, so any app registered for this URI scheme can take
        // it. If none is, a toast is shown instead of a crash.
        Intent mapIntent = new Intent(Intent.ACTION_VIEW);
        // The address is encoded before it is joined into the URI.
        mapIntent.setData(Uri.parse("qqmap://map/routeplan?type=drive&from=我的位置&fromcoord=CurrentLocation&to=" + Uri.encode(address) + "&tocoord=" + latitude + "," + longitude + "&referer=myapp"));
        try {
            ownerContext.startActivity(mapIntent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showMessage("未找到地图应用");
        }
    }

    private void openBaiduMap() {
        Intent intentBaidu = new Intent(Intent.ACTION_VIEW);
        // The destination carries both the encoded name and the latlng pair. coord_type declares
        // the coordinates as gcj02, so the receiving app reads them in that system.
        intentBaidu.setData(Uri.parse("baidumap://map/direction?origin=" + "我的位置" + "&destination=name:" + Uri.encode(address) + "|latlng:" + latitude
                + "," + longitude + "&coord_type=gcj02&mode=driving&src=andr.galvinor.tvn"));
        try {
            ownerContext.startActivity(intentBaidu);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showMessage("未找到地图应用");
        }

    }

    private void openGaodeMap() {
        Intent intentGaode = new Intent(Intent.ACTION_VIEW);
        // Restricted to one package, so the intent fails with ActivityNotFoundException if that
        // app is missing, even when another app handles the scheme.
        intentGaode.setPackage("com.autonavi.minimap");
        intentGaode.addCategory(Intent.CATEGORY_DEFAULT);
        // Here the coordinates go in as separate dlat and dlon parameters, unlike the comma-joined
        // pairs used for the other two apps.
        intentGaode.setData(Uri.parse("androidamap://route?sourceApplication=" +
                R.string.app_name + "&sname=我的位置&dlat=" +
                latitude + "&dlon=" +
                longitude + "&dname="
                + Uri.encode(address) + "&dev=0&t=0"));
        try {
            ownerContext.startActivity(intentGaode);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showMessage("未找到地图应用");
        }
    }

    /**
     * Matches by substring against the cached list text, so order in the string does not matter.
     * installedMaps is not refilled on this path.
     */
    private void updateMapVisibility(String string) {
        if (string.contains("com.autonavi.minimap")) {
            gaodeView.setVisibility(View.VISIBLE);
            gaodeDivider.setVisibility(View.VISIBLE);
            hasMapApp = true;
        } else {
            gaodeView.setVisibility(View.GONE);
            gaodeDivider.setVisibility(View.GONE);
        }
        if (string.contains("com.baidu.BaiduMap")) {
            baiduView.setVisibility(View.VISIBLE);
            baiduDivider.setVisibility(View.VISIBLE);
            hasMapApp = true;
        } else {
            baiduView.setVisibility(View.GONE);
            baiduDivider.setVisibility(View.GONE);
        }
        if (string.contains("com.tencent.map")) {
            tencentView.setVisibility(View.VISIBLE);
            hasMapApp = true;
        } else {
            tencentView.setVisibility(View.GONE);
        }
        // The container is shown on both paths, even when every map row is hidden.
        mapContainer.setVisibility(View.VISIBLE);
    }
}
