/*
 * Shows companies on a map at three zoom-dependent layers: a heat map of all company locations
 * when zoomed out, per-province or per-city count markers at middle zooms, and one logo marker per
 * company when zoomed in. A paged company list sits in a draggable bottom sheet beside the map.
 * Camera moves, marker taps, the region picker and the category filter all write the shared
 * provinceId, cityId and filterId fields, then reload both the map layer and the list from the
 * server. zoomLevel tracks the active map layer, listLevel tracks the sheet's stage, and
 * ignoreCameraChange lets code-driven camera animations bypass the camera handler's reloads.
 * onCreate must create the map before init binds the views that setupBottomSheet and
 * setupListeners then use.
 */
package com.galvinor.tvn.mainfragment.database.enterprise;

import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.HeatmapTileProvider;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.TileOverlayOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.EnterpriseAdapter;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.CityCompanyNumberBean;
import com.galvinor.tvn.bean.CompanyMarkerbean;
import com.galvinor.tvn.bean.DailyRankBean;
import com.galvinor.tvn.bean.EnterpriseBean;
import com.galvinor.tvn.bean.EnterpriseListShareEntity;
import com.galvinor.tvn.bean.HeatMapBean;
import com.galvinor.tvn.bean.ProvinceCompanyNumberBean;
import com.galvinor.tvn.dialog.EnterpriseBottomDialog;
import com.galvinor.tvn.login.LoginActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.indexHome.EnterpriseIndexActivity;
import com.galvinor.tvn.mainfragment.news.search.SearchActivity;
import com.galvinor.tvn.mainfragment.news.search.SearchTypeEn;
import com.galvinor.tvn.share.CommonShareDialog;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;

import app.analytics.Analytics;
import app.dialog2.CommonAlertDialog;
import app.dialog2.ProvinceCityDialog2;
import app.dialog2.BottomSiftDialog;
import app.callback2.OnToggleTextListener;
import app.callback2.OnQuadFieldListener;
import app.callback2.OnNamedCountListener;
import app.util.ViewUtil;
import app.util.DataCache;
import app.util.ClickUtils;
import app.util.DensityUtil;
import app.util.ToastUtils;
import app.util.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;


import network.packparam.MyJson;

import pub.devrel.easypermissions.EasyPermissions;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import net.melsatia.ResultCallback;

/**
 * Implements OnMapLoadedListener so the heat map request starts only after the map reports it has
 * loaded.
 */
public class EnterpriseMapActivity extends BaseActivity implements AMap.OnMapLoadedListener {

    public RelativeLayout bottomSheetLayout;
    public ImageView titleLeftIcon;
    public LinearLayout searchLayout, locationLayout, siftLayout, containerLayout;
    public ImageView locationIcon, siftIcon;
    public TextView locationText, siftText, monthRefreshText, companyCountText, viewerCountText;
    public ImageView bottomSheetDownIcon, shareIcon, noResultIcon;
    public TextView sheetCenterText, sheetTitleText, sheetDetailText, noResultText;
    public ImageView sheetCenterIcon;
    public MapView mapView;
    /**
     * Obtained from mapView in setupMap. Every redraw method (heat map, province, city and company
     * markers) calls clear() on it before adding its own overlays.
     */
    public AMap aMap;
    public GeocodeSearch geocodeSearch;
    /**
     * Each entry is a "longitude,latitude" string, taken either from the server or from the
     * DataCache copy.
     */
    public List<String> heatMapList;
    /**
     * isSheetCollapsedMode is set true only by the sheet's down icon. It tells the STATE_HIDDEN
     * branch to reopen the sheet at the province stage rather than the national one, and is reset
     * after every hidden transition.
     */
    public boolean isInitialized = false, isSheetCollapsedMode;
    /**
     * zoomLevel holds one of the level constants, derived from the camera zoom. listLevel holds
     * the sheet's stage and uses the same constants. provinceId, cityId and filterId are query
     * parameters where 0 means no constraint; when all three are 0, loadCompanyList skips the
     * request.
     */
    public int zoomLevel = 0, listLevel, provinceId, cityId, filterId;
    /**
     * Shared by zoomLevel and listLevel. Code compares them only for equality, never by order.
     */
    public final int levelNational = 0, levelProvince = 1, levelCity = 2, levelCompany = 3;
    public CoordinatorLayout rootLayout;
    public BottomSheetBehavior<View> bottomSheetBehavior;
    /**
     * Heights in pixels. containerHeight and halfHeight are measured after the first layout pass,
     * so they stay 0 until the posted runnable in setupBottomSheet has run.
     */
    public int peekHeightMin, peekHeightMax, containerHeight, halfHeight;
    /**
     * Filled by loadProvinceCompanyNumber. The reverse-geocode handler needs it to turn a province
     * name into an id and does nothing while it is null.
     */
    public List<ProvinceCompanyNumberBean.ResponseDataBean> provinceList;
    /**
     * Overwritten for each company logo just before that company's marker is added, so it always
     * holds the most recently rendered icon.
     */
    public BitmapDescriptor companyMarkerIcon;
    public SmartRefreshLayout refreshLayout;
    /**
     * pageIndex is the next page that load-more will request. A fresh first page sets it to 2.
     */
    public int pageIndex = 1, pageSize = 15;
    /**
     * The adapter holds this same list, so it is cleared and appended in place and followed by
     * notifyDataSetChanged.
     */
    public List<EnterpriseBean.ResponseDataBean.CompanyListBean> companyList = new ArrayList<>();
    public EnterpriseAdapter companyAdapter;
    public RecyclerView recyclerView;
    public RelativeLayout emptyLayout;
    public BottomSiftDialog siftDialog;
    /**
     * Both labels are combined into the sheet title. An empty string means unset; the initial null
     * is treated the same way by TextUtils.isEmpty.
     */
    public String siftLabel, locationLabel;
    /**
     * Target of the last finished camera move. The filter dialog reuses it to refresh nearby
     * markers without moving the camera.
     */
    public double lastLongitude, lastLatitude;
    public DailyRankBean.ResponseDataBean dailyRankData;
    public EnterpriseBottomDialog bottomDialog;
    public final int pickerNational = 0, pickerProvince = 1, pickerCity = 2, pickerCompany = 3;
    public ProvinceCityDialog2 pickerDialog;
    /**
     * Stays true until showBottomSheet has auto-expanded the sheet once.
     */
    public boolean autoExpandPending = true;
    public ClipboardManager clipboardManager;
    public ClipData clipData;
    public CommonShareDialog shareDialog;
    public String shareLink, shareDescription, shareTitle, shareImage;
    public UMShareListener shareListener;
    /**
     * Set just before a code-driven camera move. The next onCameraChangeFinish still updates
     * zoomLevel and the stored target, then clears the flag and returns before loading anything.
     */
    public boolean ignoreCameraChange;
    /**
     * lastSearchLatLng and lastSearchFilterId record the last nearby-marker query, so
     * loadNearbyCompanyMarkers can skip near-duplicate requests.
     */
    public LatLng lastSearchLatLng;
    public int lastSearchFilterId;
    public CommonAlertDialog pendingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_map);

        setTitleBarVisible(false);

        mapView = findViewById(R.id.fragment_enterprise_mapview);
        // The map view must receive the saved state before getMap is called in setupMap.
        mapView.onCreate(savedInstanceState);

        setupMap();

        // Binds the views and creates bottomSheetBehavior; the two calls that follow depend on
        // both.
        init();

        setupBottomSheet();

        setupListeners();

        // Loads the header statistics, independently of the map and list.
        loadDailyRank();
    }

    /**
     * Disables zoom buttons, rotation and tilt, confines panning to a fixed latitude/longitude
     * box, and opens at zoom 4. It then registers the reverse-geocode, camera-finish and
     * marker-click listeners that drive all later loading.
     */
    private void setupMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.setOnMapLoadedListener(this);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);
        // LatLng takes latitude first, so these corners span latitudes 3.86 to 53.55 and
        // longitudes 73.66 to 135.05.
        LatLng southwest = new LatLng(3.86, 73.66);
        LatLng northeast = new LatLng(53.55, 135.05);
        LatLngBounds bounds = new LatLngBounds(southwest, northeast);
        aMap.setMapStatusLimits(bounds);
        // Zoom 4 lies below 5, in the national band, matching zoomLevel's initial value. The first
        // camera-finish event therefore counts as no level change.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(30.592935, 114.305215), 4));

        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                Log.i("enterprise", "查询结果--->" + rCode);
                // 1000 is the AMap search success code. Other codes are logged and otherwise
                // ignored.
                if (rCode == 1000) {
                    String province = regeocodeResult.getRegeocodeAddress().getProvince();
                    String city = regeocodeResult.getRegeocodeAddress().getCity();
                    if (provinceList == null) {
                        return;
                    }
                    // Matches the geocoder's province name exactly against the server's region
                    // names. If nothing matches, no state changes.
                    for (ProvinceCompanyNumberBean.ResponseDataBean province_cursor : provinceList) {
                        if (province.equals(province_cursor.getRegionName())) {
                            // zoomLevel is read when the result arrives, so it reflects where the
                            // camera is now, not where it was when the query was sent.
                            if (zoomLevel == levelCity) {
                                setLocationLabel(true, province_cursor.getRegionName());
                                Log.i("enterprise", "查询省份--->" + province);
                                // isLocation false makes loadCityCompanyNumber draw city count
                                // markers for the matched province.
                                loadCityCompanyNumber(Integer.parseInt(province_cursor.getRegionId()), false, "");
                                provinceId = Integer.parseInt(province_cursor.getRegionId());
                                cityId = 0;
                                loadCompanyList(true, false);
                            } else if (zoomLevel == levelCompany) {
                                provinceId = Integer.parseInt(province_cursor.getRegionId());
                                loadCityCompanyNumber(Integer.parseInt(province_cursor.getRegionId()), true, city);
                            }
                            break;
                        }
                    }
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // The previous level is kept so that only crossing a band boundary triggers a
                // layer reload.
                int zoom_last = zoomLevel;
                float zoom = cameraPosition.zoom;
                Log.i("enterprise", "zoom---->" + zoom);
                LatLng latLng = cameraPosition.target;
                lastLongitude = latLng.longitude;
                lastLatitude = latLng.latitude;
                // Bands: below 5 national, 5 to under 8 province, 8 to under 12 city, 12 and up
                // company. For example, zoom 7.3 maps to province and exactly 12.0 maps to
                // company.
                if (zoom < 5) {
                    zoomLevel = levelNational;
                } else if (zoom < 8) {
                    zoomLevel = levelProvince;
                } else if (zoom < 12) {
                    zoomLevel = levelCity;
                } else {
                    zoomLevel = levelCompany;
                }

                // Checked after zoomLevel and the target are updated, so a code-driven move still
                // leaves them current for later comparisons.
                if (ignoreCameraChange) {
                    ignoreCameraChange = false;
                    return;
                }
                // Panning within the same band reloads nothing, except at company zoom, where
                // nearby markers are refreshed.
                if (zoomLevel != zoom_last) {
                    if (zoomLevel == levelNational) {
                        // Returning to the national band redraws the heat map and clears the
                        // region. With no filter set, loadCompanyList then finds all ids 0 and
                        // hides the sheet.
                        showHeatMap();
                        setLocationLabel(false, "");
                        provinceId = cityId = 0;
                        loadCompanyList(true, false);
                    } else if (zoomLevel == levelProvince) {
                        // Province band shows a count marker for every province and clears any
                        // chosen region.
                        loadProvinceCompanyNumber();
                        setLocationLabel(false, "");
                        provinceId = cityId = 0;
                        loadCompanyList(true, false);
                    } else if (zoomLevel == levelCity) {
                        // The region for the city band is found asynchronously;
                        // onRegeocodeSearched sets provinceId and reloads the list.
                        reverseGeocode(latLng.latitude, latLng.longitude);
                    } else if (zoomLevel == levelCompany) {
                        reverseGeocode(latLng.latitude, latLng.longitude);
                        // Also fetches nearby company markers, subject to the 10 km same-filter
                        // skip in loadNearbyCompanyMarkers.
                        loadNearbyCompanyMarkers(latLng.longitude, latLng.latitude);
                    }
                } else {
                    if (zoomLevel == levelCompany) {
                        loadNearbyCompanyMarkers(latLng.longitude, latLng.latitude);
                    }
                }
                ignoreCameraChange = false;
            }
        });
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {

                // The object attached by the show/draw methods decides the action: province count,
                // city count or single company.
                Object object = marker.getObject();
                if (object instanceof ProvinceCompanyNumberBean.ResponseDataBean) {
                    ProvinceCompanyNumberBean.ResponseDataBean bean = (ProvinceCompanyNumberBean.ResponseDataBean) object;
                    setLocationLabel(true, bean.getRegionName());
                    loadCityCompanyNumber(Integer.parseInt(bean.getRegionId()), false, "");
                    String location = bean.getLocation();
                    // Location is "longitude,latitude". Without a comma the camera stays put, but
                    // the city markers and the list still update.
                    if (location.contains(",")) {
                        String[] s = location.split(",");
                        // Parts are swapped because LatLng wants latitude first; for example,
                        // "114.30,30.59" becomes LatLng(30.59, 114.30). Zoom 8 is the lowest
                        // city-band zoom, and the flag stops the camera handler from also
                        // reverse-geocoding.
                        CameraUpdate e = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(Double.parseDouble(s[1]), Double.parseDouble(s[0])), 8f, 0, 0));
                        ignoreCameraChange = true;
                        aMap.animateCamera(e);
                    }
                    provinceId = Integer.parseInt(bean.getRegionId());
                    cityId = 0;
                    loadCompanyList(true, false);
                }
                if (object instanceof CityCompanyNumberBean.ResponseDataBean) {
                    CityCompanyNumberBean.ResponseDataBean bean = (CityCompanyNumberBean.ResponseDataBean) object;
                    setLocationLabel(true, bean.getRegionName());
                    // Only cityId changes; provinceId keeps its previous value.
                    cityId = Integer.parseInt(bean.getRegionId());
                    loadCityCompanyMarkers(cityId);
                    loadCompanyList(true, false);
                }
                if (object instanceof CompanyMarkerbean.ResponseDataBean.CompanyListBean) {
                    CompanyMarkerbean.ResponseDataBean.CompanyListBean bean = (CompanyMarkerbean.ResponseDataBean.CompanyListBean) object;
                    // Logged-in users need server-side visit permission; logged-out users open the
                    // detail page directly.
                    if (UserInfoUtils.isLoggedIn()) {
                        UserInfoUtils.requestVisitPermission(new OnToggleTextListener() {
                            @Override
                            public void onToggleText(boolean result, String msg) {

                                if (result) {
                                    Intent intent = new Intent(EnterpriseMapActivity.this, EnterpriseIndexActivity.class);
                                    intent.putExtra("companyId", bean.getCompanyID());
                                    startActivity(intent);
                                } else {
                                    // On refusal, the upgrade dialog appears after 1800 ms.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Not shown once the user has left the screen.
                                            if (isFinishing()) {
                                                return;
                                            }
                                            // The dialog and its content are set up only on first
                                            // creation; later refusals just show it again.
                                            if (bottomDialog == null) {
                                                bottomDialog = new EnterpriseBottomDialog(EnterpriseMapActivity.this);
                                                bottomDialog.showOpenSeniorAccountDialog(EnterpriseMapActivity.this, 1);
                                            }
                                            bottomDialog.show();
                                        }
                                    }, 1800);
                                }
                            }
                        });
                    } else {
                        Intent intent = new Intent(EnterpriseMapActivity.this, EnterpriseIndexActivity.class);
                        intent.putExtra("companyId", bean.getCompanyID());
                        startActivity(intent);
                        // Returns before the analytics call below, so logged-out company taps are
                        // not counted.
                        return true;
                    }
                }
                Analytics.onEvent(EnterpriseMapActivity.this, "map_alert_click");//地图页覆盖点击量
                // Returning true consumes the tap so the map does not apply its default
                // marker-click handling.
                return true;
            }
        });
    }

    /**
     * 热力图
     */
    private void showHeatMap() {
        // With no data the method leaves whatever overlays are already on the map.
        if (heatMapList == null || heatMapList.isEmpty()) {
            return;
        }
        // Removes province, city or company markers before the heat layer is added.
        aMap.clear();
        List<LatLng> locations = new ArrayList<>();
        for (int i = 0; i < heatMapList.size(); i++) {
            String string = heatMapList.get(i);
            if (!TextUtils.isEmpty(string) && string.contains(",")) {
                // Limit -1 keeps trailing empty fields: "114.3," splits into ["114.3", ""], so
                // index 1 exists and the empty check below skips the entry. The default split
                // would return one element.
                String[] strings = string.split(",", -1);
                if (!TextUtils.isEmpty(strings[0]) && !TextUtils.isEmpty(strings[1])) {
                    // Swapped because the strings store longitude first and LatLng takes latitude
                    // first.
                    locations.add(new LatLng(Double.parseDouble(strings[1]), Double.parseDouble(strings[0])));
                }
            }
        }
        HeatmapTileProvider.Builder builder = new HeatmapTileProvider.Builder();
// 设置热力图绘制的数据
        builder.data(locations);
// 构造热力图对象
        HeatmapTileProvider heatmapTileProvider = builder.build();
// 初始化 TileOverlayOptions
        TileOverlayOptions tileOverlayOptions = new TileOverlayOptions();
// 设置 TileProvider 对象
        tileOverlayOptions.tileProvider(heatmapTileProvider);
// 添加热力图图层
        aMap.addTileOverlay(tileOverlayOptions);
    }

    @Override
    public void onMapLoaded() {
        // Deferred to map load so the heat overlay is added to a ready map.
        loadHeatMap();

    }

    /**
     * 按版本号获取热力图数据
     */
    private void loadHeatMap() {
        // Version-based caching: the cached version, or "0" when none is stored, is sent to the
        // server. A non-empty reply replaces both the cached version and the list. An empty reply
        // is treated as nothing new, and the cached list is reused.
        String heatMapVersion = DataCache.getString("heatMapVersion");
        if (TextUtils.isEmpty(heatMapVersion)) {
            heatMapVersion = "0";
        }
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().getLocations(heatMapVersion, new ResultCallback<HeatMapBean>() {
            @Override
            public void onResult(HeatMapBean result, Object msg) {
                if (result.getResponseCode() == 1001) {
                    if (result.getResponseData() == null || result.getResponseData().getLocationList() == null || result.getResponseData().getLocationList().isEmpty()) {
                        // If nothing is cached either, heatMapList keeps its current value (null
                        // on first run) and showHeatMap returns without drawing.
                        if (DataCache.getDataObject("heatMapList") != null) {
                            heatMapList = (List<String>) DataCache.getDataObject("heatMapList");
                        }
                    } else {
                        // The version is stored only when a list actually arrives, so a failed
                        // response cannot advance it.
                        DataCache.putString("heatMapVersion", String.valueOf(result.getResponseData().getCurrentVersion()));
                        heatMapList = result.getResponseData().getLocationList();
                        DataCache.putDataObject("heatMapList", heatMapList);
                    }
                    showHeatMap();
                } else {
                    // Both a non-success code and a transport error fall back to the cached list.
                    if (DataCache.getDataObject("heatMapList") != null) {
                        heatMapList = (List<String>) DataCache.getDataObject("heatMapList");
                    }
                    showHeatMap();
                }
            }

            @Override
            public void onComplete(Object cancel) {

            }

            @Override
            public void onError(ErrorInfo errors, Object msg) {
                if (DataCache.getDataObject("heatMapList") != null) {
                    heatMapList = (List<String>) DataCache.getDataObject("heatMapList");
                }
                showHeatMap();
            }
        });
    }

    /**
     * Fetches per-province counts under the current filter. It also stores provinceList, which the
     * reverse-geocode handler needs.
     */
    private void loadProvinceCompanyNumber() {
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().getCompanyNumbersOfProvince(filterId, new ResultCallback<ProvinceCompanyNumberBean>() {
            @Override
            public void onResult(ProvinceCompanyNumberBean result, Object msg) {
                if (result.getResponseCode() == 1001) {
                    provinceList = result.getResponseData();
                    // Drawn whenever the reply arrives, even if the camera has since left the
                    // province band.
                    showProvinceMarkers(provinceList);
                } else {
                    ToastUtils.show(result.getResponseMessage());
                }
            }

            @Override
            public void onComplete(Object cancel) {

            }

            @Override
            public void onError(ErrorInfo errors, Object msg) {
                ToastUtils.show(errors.getMessage());
            }
        });
    }

    private void setupBottomSheet() {

        // 60 dp is the smallest peek, used at the national stage; 159 dp is the larger peek and
        // the sheet's starting height.
        peekHeightMin = DensityUtil.dp2px(this, 60);
        peekHeightMax = DensityUtil.dp2px(this, 159);
        // Runs after layout so the container has a real height. halfHeight uses integer division
        // first: a 1000 px container gives 250*3 = 750, and 1003 px also gives 750.
        containerLayout.post(new Runnable() {
            @Override
            public void run() {
                containerHeight = containerLayout.getHeight();
                halfHeight = containerHeight / 4 * 3;
            }
        });
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) bottomSheetLayout.getLayoutParams();
        params.height = peekHeightMax;
        bottomSheetLayout.setLayoutParams(params);
        if (bottomSheetBehavior != null) {
            // Drives listLevel as a stage machine. Expanding advances one stage, collapsing
            // resizes the sheet for its stage, and hiding drops back to national or province.
            bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    // Dragging and settling change nothing, but updateBottomSheetViews still runs
                    // for them.
                    if (newState != BottomSheetBehavior.STATE_DRAGGING && newState != BottomSheetBehavior.STATE_SETTLING) {
                        // Height per stage: national uses peekHeightMax, province uses halfHeight,
                        // city uses the full container. A collapse at the company stage steps back
                        // to city and leaves the height unchanged.
                        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                            CoordinatorLayout.LayoutParams sheetParams = (CoordinatorLayout.LayoutParams) bottomSheetLayout.getLayoutParams();
                            if (listLevel == levelNational) {
                                sheetParams.height = peekHeightMax;
                            } else if (listLevel == levelProvince) {
                                sheetParams.height = halfHeight;
                            } else if (listLevel == levelCity) {
                                sheetParams.height = containerHeight;
                            } else if (listLevel == levelCompany) {
                                listLevel = levelCity;
                            }
                            bottomSheetLayout.setLayoutParams(sheetParams);
                        } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                            // Expanding at national or province advances the stage and collapses
                            // at a taller peek, so the collapsed branch above then resizes the
                            // sheet for the new stage. Expanding at city advances to company and
                            // stays expanded.
                            if (listLevel == levelNational) {
                                listLevel = levelProvince;
                                bottomSheetBehavior.setPeekHeight(peekHeightMax);
                                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                            } else if (listLevel == levelProvince) {
                                listLevel = levelCity;
                                bottomSheetBehavior.setPeekHeight(halfHeight);
                                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                            } else if (listLevel == levelCity) {
                                listLevel = levelCompany;
                                bottomSheetBehavior.setPeekHeight(halfHeight);
                            }

                        } else if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                            // Hiding via the down icon reopens at the province stage with the
                            // larger peek. Any other hide falls back to national with the smallest
                            // peek.
                            if (isSheetCollapsedMode) {
                                listLevel = levelProvince;
                                bottomSheetBehavior.setPeekHeight(peekHeightMax);
                                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                            } else {
                                listLevel = levelNational;
                                bottomSheetBehavior.setPeekHeight(peekHeightMin);
                                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                            }
                            isSheetCollapsedMode = false;
                        }
                    }
                    // Runs for every state, so the header views always follow listLevel.
                    updateBottomSheetViews();
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                }
            });
        }

    }


    /**
     * 初始化事件监听
     */
    private void setupListeners() {
        // Pull-to-refresh is off; only load-more is used, and it appends the next page.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadCompanyList(false, false);
            }
        });
        titleLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        bottomSheetDownIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag must be set before hiding so the STATE_HIDDEN branch knows the hide
                // came from this icon.
                isSheetCollapsedMode = true;
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        });
        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                loadShareInfo();
            }
        });
        sheetDetailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps straight to a full-height sheet. Setting listLevel to city first makes the
                // expanded branch advance it to the company stage.
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) bottomSheetLayout.getLayoutParams();
                params.height = containerHeight;
                bottomSheetLayout.setLayoutParams(params);
                listLevel = levelCity;
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });

        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns when ClickUtils.isFastClick, keyed on this view's id with 5000, reports
                // a repeat click.
                if (ClickUtils.isFastClick(R.id.fragment_enterprise_search_ll, 5000)) {

                    return;
                }
                if (!checkLogin()) {
                    return;
                }
                // The server decides whether this user may search. responseData is read as a
                // boolean and responseMessage is shown on refusal.
                ApiServiceFactory.getInstance().getShowRoomSupplierApi().hasSearchRight(UserInfoUtils.getUserIdString(), new ResultCallback<MyJson>() {
                    @Override
                    public void onResult(MyJson result, Object msg) {
                        int responseCode = result.getInt("responseCode");
                        if (responseCode == 1001) {
                            if (result.getBoolean("responseData")) {

                                Intent intent1 = new Intent(EnterpriseMapActivity.this, SearchActivity.class);
                                intent1.putExtra("searchType", SearchTypeEn.ENTERPRISE.ordinal());
                                startActivity(intent1);
                            } else {
                                ToastUtils.show(result.getString("responseMessage"));
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Not shown once the user has left the screen.
                                        if (isFinishing()) {
                                            return;
                                        }
                                        if (bottomDialog == null) {
                                            bottomDialog = new EnterpriseBottomDialog(EnterpriseMapActivity.this);
                                            bottomDialog.showOpenSeniorAccountDialog(EnterpriseMapActivity.this, 1);
                                        }
                                        bottomDialog.show();
                                    }
                                }, 1800);
                            }
                        } else {
                            ToastUtils.show(result.getString("responseMessage"));
                        }
                    }

                    @Override
                    public void onComplete(Object cancel) {

                    }

                    @Override
                    public void onError(ErrorInfo errors, Object msg) {
                        ToastUtils.show(errors.getMessage());
                    }
                });

            }
        });
        siftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.onEvent(EnterpriseMapActivity.this, "enterprise_screening");//点击事件统计
                if (!checkLogin()) {
                    return;
                }
                // Created once, so the listener reads zoomLevel, provinceId and the stored camera
                // target at selection time rather than when the dialog was built.
                if (siftDialog == null) {
                    siftDialog = new BottomSiftDialog(EnterpriseMapActivity.this);
                    siftDialog.setSelectionListener(new OnNamedCountListener() {
                        @Override
                        public void onNamedCount(String name, int id) {

                            // The "全部" (all) option clears the label, but its id is still stored
                            // in filterId.
                            if ("全部".equals(name)) {
                                setSiftLabel(false, "");
                            } else {
                                setSiftLabel(true, name);
                            }
                            filterId = id;
                            // openSheet true asks showBottomSheet to expand the sheet for the new
                            // result.
                            loadCompanyList(true, true);
                            // At national zoom only the list is refreshed; the heat map does not
                            // depend on the filter.
                            if (zoomLevel == levelProvince) {
                                loadProvinceCompanyNumber();
                            } else if (zoomLevel == levelCity) {
                                loadCityCompanyNumber(provinceId, false, "");
                            } else if (zoomLevel == levelCompany) {
                                // A different filterId bypasses the 10 km skip in
                                // loadNearbyCompanyMarkers; re-selecting the same filter nearby
                                // fetches nothing.
                                loadNearbyCompanyMarkers(lastLongitude, lastLatitude);
                            }
                        }
                    });
                }
                siftDialog.show();
            }
        });
        locationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.onEvent(EnterpriseMapActivity.this, "enterprise_national");//点击事件统计
                if (!checkLogin()) {
                    return;
                }
                if (pickerDialog == null) {
                    pickerDialog = new ProvinceCityDialog2(EnterpriseMapActivity.this);
                    pickerDialog.setSelectListener(new OnQuadFieldListener() {
                        @Override
                        public void onQuadFields(String regionName, int provinceId1, int cityId1, String location) {
                            if ("全国".equals(regionName)) {
                                setLocationLabel(false, "");
                            } else {
                                setLocationLabel(true, regionName);
                            }
                            provinceId = provinceId1;
                            cityId = cityId1;
                            loadCompanyList(true, true);
                            if (provinceId == 0) {
                                // Not flagged with ignoreCameraChange, so the camera handler
                                // treats this like a user zoom-out when the level changes: it
                                // redraws the heat map, resets the ids and reloads the list.
                                aMap.moveCamera(CameraUpdateFactory.zoomTo(4));
                            } else {
                                if (cityId1 == 0) {
                                    // Flies to the province's centre at zoom 8 (city band) with
                                    // the flag set, then draws that province's city markers.
                                    if (location.contains(",")) {
                                        String[] split = location.split(",");
                                        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(Double.parseDouble(split[1]), Double.parseDouble(split[0])), 8, 0, 0));
                                        ignoreCameraChange = true;
                                        aMap.animateCamera(cameraUpdate);
                                    }
                                    loadCityCompanyNumber(provinceId1, false, "");
                                } else {
                                    // loadCityCompanyMarkers moves the camera itself, to the first
                                    // returned company.
                                    loadCityCompanyMarkers(cityId1);
                                }
                            }
                        }
                    });
                }
                // Opens the picker preselected at the current region.
                pickerDialog.showAt(provinceId, cityId);
            }
        });
    }

    /**
     * 更新主页信息
     */
    private void loadDailyRank() {
        // Fills the three header counters. Errors and non-success codes leave them unchanged.
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().getDailyRank(new ResultCallback<DailyRankBean>() {
            @Override
            public void onResult(DailyRankBean result, Object msg) {
                int responseCode = result.getResponseCode();
                if (responseCode == 1001) {
                    if (result.getResponseData() != null) {
                        dailyRankData = result.getResponseData();
                        if (dailyRankData.getOverViewData() != null) {
                            companyCountText.setText(String.valueOf(dailyRankData.getOverViewData().getSupplierCount()));
                            monthRefreshText.setText(String.valueOf(dailyRankData.getOverViewData().getMonthlyUpdateCount()));
                            String visitCount = String.valueOf(dailyRankData.getOverViewData().getVisitCount());
                            int length = visitCount.length();
                            // More than 7 digits are shown in units of 万 with one decimal:
                            // 12345678 gives "1234" + "." + "5" + "万" = "1234.5万". Shorter counts
                            // are shown as is.
                            if (length > 7) {
                                String tenThousands = visitCount.substring(0, 4);
                                String end = visitCount.substring(4, 5);
                                viewerCountText.setText(tenThousands.concat(".").concat(end).concat("万"));
                            } else {
                                viewerCountText.setText(visitCount);
                            }
                        }
                    }
                }
            }

            @Override
            public void onComplete(Object cancel) {

            }

            @Override
            public void onError(ErrorInfo errors, Object msg) {

            }
        });
    }

    private void init() {

        bottomSheetLayout = findViewById(R.id.fragment_enterprise_bottom_sheet_rl);

        titleLeftIcon = findViewById(R.id.fragment_enterprise_title_left_iv);
        companyCountText = findViewById(R.id.company_sum_count_tv);
        monthRefreshText = findViewById(R.id.company_month_refresh_count_tv);
        viewerCountText = findViewById(R.id.company_viewer_count_tv);
        bottomSheetDownIcon = findViewById(R.id.fragment_enterprise_bottom_sheet_down_iv);
        shareIcon = findViewById(R.id.fragment_enterprise_bottom_sheet_share_iv);

        noResultIcon = findViewById(R.id.fragment_enterprise_bottom_no_result_iv);
        noResultText = findViewById(R.id.fragment_enterprise_bottom_no_result_tv);

        // Requires the sheet layout to be a direct child of the CoordinatorLayout with a
        // BottomSheetBehavior set in the layout.
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout);
        rootLayout = findViewById(R.id.fragment_enterprise_coordinatorlayout);
        containerLayout = findViewById(R.id.fragment_enterprise_container_ll);
        refreshLayout = findViewById(R.id.fragment_enterprise_refresh_layout);
        recyclerView = findViewById(R.id.fragment_enterprise_recyclerview);
        emptyLayout = findViewById(R.id.rl_refresh_layout);

        locationText = findViewById(R.id.fragment_enterprise_location_tv);
        locationIcon = findViewById(R.id.fragment_enterprise_location_iv);
        locationLayout = findViewById(R.id.fragment_enterprise_location_ll);
        siftLayout = findViewById(R.id.fragment_enterprise_sift_ll);
        siftText = findViewById(R.id.fragment_enterprise_sift_tv);
        siftIcon = findViewById(R.id.fragment_enterprise_sift_iv);
        searchLayout = findViewById(R.id.fragment_enterprise_search_ll);

        sheetCenterText = findViewById(R.id.fragment_enterprise_bottom_sheet_center_tv);
        sheetTitleText = findViewById(R.id.fragment_enterprise_bottom_sheet_title_tv);
        sheetCenterIcon = findViewById(R.id.fragment_enterprise_bottom_sheet_center_iv);
        sheetDetailText = findViewById(R.id.fragment_enterprise_bottom_sheet_detail_tv);

        Typeface typeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/OPPOSans-B_min.ttf");
        companyCountText.setTypeface(typeface);
        monthRefreshText.setTypeface(typeface);
        viewerCountText.setTypeface(typeface);

        // The adapter receives companyList itself, so in-place edits in loadCompanyList are what
        // it displays.
        companyAdapter = new EnterpriseAdapter(this, companyList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(companyAdapter);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards permission results to EasyPermissions with shareDialog as the annotated
        // receiver; shareDialog is set only after the first share.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, shareDialog);
    }

    /**
     * 获取企业列表的分享信息
     */
    private void loadShareInfo() {
        // The share link describes the current filter, province and city; the remaining arguments
        // are fixed.
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().getShareInfo(filterId, "", -1, provinceId, cityId, null, null, null, null, null, null, null, null, false, new ResultCallback<EnterpriseListShareEntity>() {
            @Override
            public void onResult(EnterpriseListShareEntity result, Object msg) {
                // Loading is dismissed on both result and error.
                dismissLoading();
                if (result.getResponseCode() == 1001) {
                    if (result.getResponseData() != null) {
                        shareLink = result.getResponseData().getLink();
                        shareDescription = result.getResponseData().getDescription();
                        shareTitle = result.getResponseData().getTitle();
                        shareImage = result.getResponseData().getImage();
                        showShareDialog();
                    }
                }
            }

            @Override
            public void onError(ErrorInfo errors, Object msg) {
                dismissLoading();
            }

            @Override
            public void onComplete(Object cancel) {
                showLoading();
            }
        });
    }

    private void showShareDialog() {
        // Created once and refreshed with the latest share data on each open.
        if (shareDialog == null) {
            shareDialog = new CommonShareDialog(this, shareTitle, shareDescription, shareLink, shareImage);
        }
        shareDialog.updateShareInfo(shareTitle, shareDescription, shareLink, shareImage);
        shareDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the share SDK receives results from activities it launched.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // MapView needs each lifecycle event forwarded to manage its rendering and resources.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Releases the share SDK's references to this activity.
        UMShareAPI.get(this).release();
    }

    private void loadNearbyCompanyMarkers(double lon, double lat) {
        // Skips the request when the new centre is under 10,000 m (calculateLineDistance returns
        // metres) from the last query and the filter is unchanged. For example, a 3 km pan keeps
        // the markers, while a 12 km pan fetches again.
        if (lastSearchLatLng != null && AMapUtils.calculateLineDistance(lastSearchLatLng, new LatLng(lat, lon)) < 10000 && lastSearchFilterId == filterId) {
            return;
        }
        // Recorded before the request is sent, so the skip applies even if this request does not
        // return markers.
        lastSearchLatLng = new LatLng(lat, lon);
        lastSearchFilterId = filterId;
        // Longitude comes before latitude here; 10 and 1000 are passed as fixed values.
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().getCompanyListByLocation(lon, lat, 10, 1000, filterId, new ResultCallback<CompanyMarkerbean>() {
            @Override
            public void onResult(CompanyMarkerbean result, Object msg) {
                if (result.getResponseCode() == 1001) {

                    drawCompanyMarkers(result.getResponseData().getCompanyList());
                }
            }

            @Override
            public void onComplete(Object cancel) {

            }

            @Override
            public void onError(ErrorInfo errors, Object msg) {

            }
        });
    }

    /**
     * isFilter true starts a fresh query at page 1 and replaces the list. false appends the next
     * page for load-more. openSheet is passed through to showBottomSheet.
     */
    private void loadCompanyList(boolean isFilter, boolean openSheet) {
        // With no region and no filter, nothing is requested: the sheet is hidden and the empty
        // layout shown, while companyList keeps its old rows.
        if (filterId == 0 && provinceId == 0 && cityId == 0) {
            bottomSheetLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            return;
        }

        showBottomSheet(openSheet);
        int pageIndex_new = this.pageIndex;
        if (isFilter) {
            refreshLayout.setNoMoreData(false);
            // Cleared at once so stale rows vanish while the new query runs.
            companyList.clear();
            companyAdapter.notifyDataSetChanged();
            noResultIcon.setVisibility(View.GONE);
            pageIndex_new = 1;
        }
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().getCompanyListByCategory(filterId, provinceId, cityId, pageIndex_new, pageSize, new ResultCallback<EnterpriseBean>() {
            @Override
            public void onResult(EnterpriseBean result, Object msg) {
                int responseCode = result.getResponseCode();
                if (responseCode == 1001) {
                    // An empty page ends load-more with no-more-data. For a fresh query the list
                    // stays empty, because it was already cleared.
                    if (result.getResponseData().getCompanyList() == null || result.getResponseData().getCompanyList().size() == 0) {
                        if (!isFilter) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        if (isFilter) {
                            companyList.clear();
                            // Page 1 just arrived, so the next load-more asks for page 2; each
                            // later page adds one, for example 2 then 3.
                            pageIndex = 2;
                        } else {
                            refreshLayout.finishLoadMore();
                            pageIndex++;
                        }
                        companyList.addAll(result.getResponseData().getCompanyList());
                        companyAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (!isFilter) {
                        refreshLayout.finishLoadMore();
                    }
                    ToastUtils.show(result.getResponseMessage());
                }
                // Runs after success and server-side failure, but not on transport errors.
                updateEmptyView();
            }

            @Override
            public void onComplete(Object cancel) {

            }

            @Override
            public void onError(ErrorInfo errors, Object msg) {
                if (!isFilter) {
                    refreshLayout.finishLoadMore();
                }
                ToastUtils.show(errors.getMessage());
            }
        });
    }

    /**
     * Shows or hides the sheet header parts for the current listLevel and then refreshes the
     * empty-state views.
     */
    private void updateBottomSheetViews() {
        Log.i("enterprisebottom", "list_level_currnt------>" + listLevel);
        // Early stages show the title, the up arrow and the detail link, and keep the search bar
        // visible.
        if (listLevel == levelNational || listLevel == levelProvince) {
            bottomSheetDownIcon.setVisibility(View.GONE);
            shareIcon.setVisibility(View.GONE);
            sheetCenterText.setVisibility(View.GONE);
            sheetTitleText.setVisibility(View.VISIBLE);
            sheetCenterIcon.setVisibility(View.VISIBLE);
            sheetDetailText.setVisibility(View.VISIBLE);

            searchLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            sheetCenterIcon.setImageResource(R.mipmap.ic_sheet_up);
        } else if (listLevel == levelCity) {
            bottomSheetDownIcon.setVisibility(View.GONE);
            shareIcon.setVisibility(View.GONE);
            sheetCenterText.setVisibility(View.GONE);
            sheetTitleText.setVisibility(View.VISIBLE);
            sheetCenterIcon.setVisibility(View.VISIBLE);
            sheetDetailText.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            sheetCenterIcon.setImageResource(R.mipmap.ic_sheet_horizontal);
        } else if (listLevel == levelCompany) {
            // The company stage shows the close and share icons and moves the title into the
            // centre text.
            bottomSheetDownIcon.setVisibility(View.VISIBLE);
            shareIcon.setVisibility(View.VISIBLE);
            sheetCenterText.setVisibility(View.VISIBLE);
            sheetTitleText.setVisibility(View.GONE);
            sheetCenterIcon.setVisibility(View.GONE);
            sheetDetailText.setVisibility(View.GONE);
            sheetCenterText.setText(sheetTitleText.getText().toString());

            searchLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
        }

        updateEmptyView();
    }

    private boolean checkLogin() {
        // Opens the login screen and returns false for logged-out users, so callers stop.
        if (!UserInfoUtils.isLoggedIn()) {
            startActivity(new Intent(EnterpriseMapActivity.this, LoginActivity.class));
            overridePendingTransition(R.anim.login_in, R.anim.login_out);
            return false;
        }
        return true;
    }

    /**
     * 获取省份下各城市的厂商数量
     */
    private void loadCityCompanyNumber(int provinceId, boolean isLocation, String cityName) {
        // Fetches city counts for a province under the current filter. isLocation true resolves
        // cityName to an id; false draws city markers.
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().getCompanyNumbersOfCity(provinceId, filterId, new ResultCallback<CityCompanyNumberBean>() {
            @Override
            public void onResult(CityCompanyNumberBean result, Object msg) {
                if (result.getResponseCode() == 1001) {
                    if (isLocation) {
                        if (result.getResponseData() != null) {
                            for (CityCompanyNumberBean.ResponseDataBean city_cursor : result.getResponseData()) {
                                // Exact match between the geocoder's city name and the server's
                                // region name; no match leaves cityId unchanged.
                                if (cityName.equals(city_cursor.getRegionName())) {

                                    setLocationLabel(true, city_cursor.getRegionName());
                                    cityId = Integer.parseInt(city_cursor.getRegionId());
                                    loadCompanyList(true, false);
                                    break;
                                }
                            }
                        }
                    } else {
                        Log.i("enterprise", "添加城市marker");
                        showCityMarkers(result.getResponseData());
                    }
                } else {
                    ToastUtils.show(result.getResponseMessage());
                }
            }

            @Override
            public void onComplete(Object cancel) {

            }

            @Override
            public void onError(ErrorInfo errors, Object msg) {
                ToastUtils.show(errors.getMessage());
            }
        });
    }

    /**
     * 获取城市内厂商的marker
     */
    private void loadCityCompanyMarkers(int cityId) {
        // Fetches the markers for one city under the current filter, passing fixed values 20 and
        // 100.
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().getCompanyListByCityId(filterId, cityId, 20, 100, new ResultCallback<CompanyMarkerbean>() {
            @Override
            public void onResult(CompanyMarkerbean result, Object msg) {
                if (result.getResponseCode() == 1001) {

                    if (result.getResponseData().getCompanyList() != null && !result.getResponseData().getCompanyList().isEmpty()) {
                        // The first company's location becomes the camera target at zoom 12, the
                        // lowest company-band zoom. The flag keeps the camera handler from
                        // reloading.
                        String location = result.getResponseData().getCompanyList().get(0).getLocation();
                        if (location.contains(",")) {
                            String[] split = location.split(",");
                            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(Double.parseDouble(split[1]), Double.parseDouble(split[0])), 12, 0, 0));
                            ignoreCameraChange = true;
                            aMap.animateCamera(cameraUpdate);
                        }
                    }
                    // An empty list still clears the map; a null list leaves it as is.
                    drawCompanyMarkers(result.getResponseData().getCompanyList());
                } else {
                    ToastUtils.show(result.getResponseMessage());
                }
            }

            @Override
            public void onComplete(Object cancel) {

            }

            @Override
            public void onError(ErrorInfo errors, Object msg) {

            }
        });
    }

    /**
     * Makes the sheet visible. With autoExpand it expands to halfHeight at the province stage, but
     * only from the national or province stage. Without it, the sheet expands only once, on the
     * first call ever, guarded by autoExpandPending.
     */
    private void showBottomSheet(boolean autoExpand) {
        bottomSheetLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        if (autoExpand) {
            if (listLevel == levelNational || listLevel == levelProvince) {
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) bottomSheetLayout.getLayoutParams();
                params.height = halfHeight;
                bottomSheetLayout.setLayoutParams(params);
                listLevel = levelProvince;
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                searchLayout.setVisibility(View.GONE);
                sheetCenterIcon.setImageResource(R.mipmap.ic_sheet_horizontal);
                autoExpandPending = false;
            }
        } else if (autoExpandPending) {
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) bottomSheetLayout.getLayoutParams();
            params.height = halfHeight;
            bottomSheetLayout.setLayoutParams(params);
            listLevel = levelProvince;
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            autoExpandPending = false;
        }


    }

    /**
     * Shows the no-result icon and detail text when the list is empty. The no-result text is shown
     * when expanded, hidden when collapsed, and left as is in other states.
     */
    private void updateEmptyView() {
        if (companyList == null || companyList.isEmpty()) {
            noResultIcon.setVisibility(View.VISIBLE);
            int state = bottomSheetBehavior.getState();
            if (state == BottomSheetBehavior.STATE_EXPANDED) {
                noResultText.setVisibility(View.VISIBLE);
            } else if (state == BottomSheetBehavior.STATE_COLLAPSED) {
                noResultText.setVisibility(View.GONE);
            }
            sheetDetailText.setText("暂无符合条件的企业");
        } else {
            noResultIcon.setVisibility(View.GONE);
            noResultText.setVisibility(View.GONE);
            sheetDetailText.setText("查看详细数据");
        }
    }

    /**
     * 反向地理编码
     */
    private void reverseGeocode(double lat, double lon) {
        // Queries within a 100 m radius using AMap coordinates. The result arrives asynchronously
        // in onRegeocodeSearched.
        LatLonPoint latLonPoint = new LatLonPoint(lat, lon);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 100, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }

    /**
     * 展示所有省份的marker
     */
    private void showProvinceMarkers(List<ProvinceCompanyNumberBean.ResponseDataBean> provinceList) {
        // Builds one count marker per province. The attached bean lets onMarkerClick dispatch by
        // type, and an empty location leaves the marker at its default position.
        if (provinceList == null) {
            return;
        }
        aMap.clear();
        for (ProvinceCompanyNumberBean.ResponseDataBean resp_cursor : provinceList) {
            MarkerOptions options = new MarkerOptions();
            options.draggable(false);
            options.icon(BitmapDescriptorFactory.fromBitmap(createProvinceMarkerIcon(resp_cursor.getRegionName(), resp_cursor.getNumbers())));
            Marker marker = aMap.addMarker(options);
            if (!TextUtils.isEmpty(resp_cursor.getLocation())) {
                String[] strings = resp_cursor.getLocation().split(",");
                marker.setPosition(new LatLng(Double.parseDouble(strings[1]), Double.parseDouble(strings[0])));
            }
            marker.setObject(resp_cursor);
        }
    }

    /**
     * 展示城市marker
     */
    private void showCityMarkers(@NonNull List<CityCompanyNumberBean.ResponseDataBean> responseData) {
        // Uses the same marker layout as provinces; here the location must also contain a comma
        // before it is parsed.
        if (responseData == null) {
            return;
        }
        aMap.clear();
        for (CityCompanyNumberBean.ResponseDataBean resp_cursor : responseData) {
            MarkerOptions options = new MarkerOptions();
            options.draggable(false);
            options.icon(BitmapDescriptorFactory.fromBitmap(createProvinceMarkerIcon(resp_cursor.getRegionName(), resp_cursor.getNumbers())));
            Marker marker = aMap.addMarker(options);
            if (!TextUtils.isEmpty(resp_cursor.getLocation()) && resp_cursor.getLocation().contains(",")) {
                String[] strings = resp_cursor.getLocation().split(",");
                marker.setPosition(new LatLng(Double.parseDouble(strings[1]), Double.parseDouble(strings[0])));
            }
            marker.setObject(resp_cursor);
        }
    }

    /**
     * 省份、城市marker背景
     */
    private Bitmap createProvinceMarkerIcon(String name, int count) {
        // Inflates the count layout off-screen, fills the name and count, and renders it to a
        // bitmap for the marker icon. An empty name keeps the layout's own text.
        View markerView = LayoutInflater.from(this).inflate(R.layout.province_city_marker, null, false);
        TextView province_city_marker_name_tv = markerView.findViewById(R.id.province_city_marker_name_tv);
        TextView province_city_marker_count_tv = markerView.findViewById(R.id.province_city_marker_count_tv);
        if (!TextUtils.isEmpty(name)) {
            province_city_marker_name_tv.setText(name);
        }

        province_city_marker_count_tv.setText(String.valueOf(count));
        return ViewUtil.createBitmapFromView(markerView);
    }

    /**
     * Clears the map, then adds each company's marker asynchronously once its logo bitmap is
     * ready.
     */
    private void drawCompanyMarkers(List<CompanyMarkerbean.ResponseDataBean.CompanyListBean> responseData) {
        if (responseData == null) {
            return;
        }
        aMap.clear();
        for (CompanyMarkerbean.ResponseDataBean.CompanyListBean resp_cursor : responseData) {
            addCompanyMarker(resp_cursor, new MarkerViewCallback() {
                @Override
                public void onViewReady(View view) {

                    // Checked when the logo arrives, so companies whose logo loads after the user
                    // leaves the company band get no marker.
                    if (zoomLevel == levelCompany) {
                        MarkerOptions options = new MarkerOptions();
                        options.draggable(false);
                        // addCompanyMarker assigns companyMarkerIcon immediately before calling
                        // back, so each marker gets the icon rendered for its own company.
                        options.icon(companyMarkerIcon);
                        Marker marker = aMap.addMarker(options);
                        if (!TextUtils.isEmpty(resp_cursor.getLocation()) && resp_cursor.getLocation().contains(",")) {
                            String[] strings = resp_cursor.getLocation().split(",");
                            marker.setPosition(new LatLng(Double.parseDouble(strings[1]), Double.parseDouble(strings[0])));
                        }
                        marker.setObject(resp_cursor);
                    }
                }
            });
        }
    }

    /**
     * Updates the filter chip and rebuilds the sheet title as "location filter". For example,
     * location "A" and filter "B" give "A B"; with no location only "B" is shown.
     */
    private void setSiftLabel(boolean isSift, String name) {
        if (isSift) {
            siftLabel = name;
            siftText.setText(name);
            siftText.setTextColor(getResources().getColor(R.color.text_color_blue));
            siftIcon.setImageResource(R.mipmap.ic_enterprise_sift_selected);
        } else {
            siftLabel = "";
            siftText.setText("筛选");
            siftText.setTextColor(getResources().getColor(R.color.text_color_black));
            siftIcon.setImageResource(R.mipmap.ic_enterprise_sift);
        }
        if (TextUtils.isEmpty(locationLabel)) {
            sheetTitleText.setText(siftLabel);
            sheetCenterText.setText(siftLabel);
        } else {
            sheetTitleText.setText(locationLabel.concat(" ").concat(siftLabel));
            sheetCenterText.setText(locationLabel.concat(" ").concat(siftLabel));
        }
    }

    /**
     * Mirror of setSiftLabel for the region chip; the national state shows "全国" on the chip and
     * clears locationLabel.
     */
    private void setLocationLabel(boolean isLocation, String name) {
        if (isLocation) {
            locationLabel = name;
            locationText.setText(name);
            locationText.setTextColor(getResources().getColor(R.color.text_color_blue));
            locationIcon.setImageResource(R.mipmap.ic_enterprise_location_selected);
        } else {
            locationLabel = "";
            locationText.setText("全国");
            locationText.setTextColor(getResources().getColor(R.color.text_color_black));
            locationIcon.setImageResource(R.mipmap.ic_enterprise_location);
        }
        if (TextUtils.isEmpty(siftLabel)) {
            sheetTitleText.setText(locationLabel);
            sheetCenterText.setText(locationLabel);
        } else {
            sheetTitleText.setText(locationLabel.concat(" ").concat(siftLabel));
            sheetCenterText.setText(locationLabel.concat(" ").concat(siftLabel));
        }
    }

    /**
     * Inflates the marker layout, loads the logo circle-cropped as a bitmap, renders the view into
     * companyMarkerIcon and calls back. If the load fails, onResourceReady never runs and that
     * company gets no marker.
     */
    private void addCompanyMarker(CompanyMarkerbean.ResponseDataBean.CompanyListBean resp_cursor, final MarkerViewCallback callback) {
        View view = LayoutInflater.from(this).inflate(R.layout.single_marker, null, false);
        final ImageView markerImage = view.findViewById(R.id.company_marker_iv);
        final RequestOptions requestOptions = RequestOptions.circleCropTransform();
        Glide.with(this)
                .asBitmap()
                .apply(requestOptions)
                .load(resp_cursor.getLogoImagePath())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull final Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        markerImage.setImageBitmap(bitmap);
                        companyMarkerIcon = BitmapDescriptorFactory.fromBitmap(ViewUtil.createBitmapFromView(view));
                        callback.onViewReady(view);
                    }
                });
    }

    /**
     * Invoked once the marker view holds its loaded logo and companyMarkerIcon has been rebuilt.
     */
    public interface MarkerViewCallback {
        void onViewReady(View view);
    }
}
