/*
 * A continent → province → city filter popup that shows three linked columns and reports one
 * chosen place. onCreate binds the views, builds one adapter per column over the three
 * SimpleSiftBean lists, wires the click listeners and then requests the region tree. When the
 * request succeeds, the continent column is filled, the first continent is selected, and any ids
 * stored by setSelection are applied. A click in one column rebuilds the next column from the
 * nested beans, with a leading "全部" row, so a row index is the bean index plus one. The id, name
 * and location fields hold the current choice, and confirm reports it to OnConfirmListener.
 */
package com.galvinor.tvn.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net.ApiServiceFactory;
import app.callback2.OnRangeListener;
import app.util.ToastUtils;
import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.SimpleSiftAdapter;
import com.galvinor.tvn.bean.AreaBean;
import com.galvinor.tvn.bean.ProvinceCityBean;
import com.galvinor.tvn.bean.SimpleSiftBean;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业筛选 地区筛选界面
 */
public class ProvinceCityPopupWindow extends PartShadowPopupView {

    /**
     * Kept for creating the layout managers and adapters in initAdapters.
     */
    public Context context;
    public RecyclerView areaRecyclerView;
    public RecyclerView provinceRecyclerView;
    public RecyclerView cityRecyclerView;
    public SimpleSiftAdapter areaAdapter;
    public SimpleSiftAdapter provinceAdapter;
    public SimpleSiftAdapter cityAdapter;
    public TextView clearTextView;
    public TextView confirmTextView;
    public ProgressBar progressBar;

    public LinearLayoutManager areaLayoutManager;
    public LinearLayoutManager provinceLayoutManager;
    public LinearLayoutManager cityLayoutManager;

    /**
     * These three lists are handed to the adapters in initAdapters and are afterwards only cleared
     * and refilled, never reassigned, so the adapters keep seeing the same objects.
     */
    public List<SimpleSiftBean> continentList = new ArrayList<>();
    public List<SimpleSiftBean> provinceList = new ArrayList<>();
    public List<SimpleSiftBean> cityList = new ArrayList<>();

    /**
     * Raw region tree from the response; index i here matches row i of continentList, which has no
     * leading "全部" row.
     */
    public List<AreaBean.ResponseDataBean> areas;
    public String provinceLocation;
    public String continentName;
    public String provinceName;
    public String cityName;
    public String cityLocation;
    /**
     * Current choice per level; -1 means the "全部" row or nothing chosen at that level.
     */
    public int continentId = -1;
    public int provinceId = -1;
    public int cityId = -1;

    /**
     * Provinces of the current continent and cities of the current province, used to map a clicked
     * row back to its bean via position - 1.
     */
    public List<ProvinceCityBean.ResponseDataBean> provinces;
    public List<ProvinceCityBean.ResponseDataBean.CitiesBean> cities;

    public OnConfirmListener confirmListener;

    /**
     * Preset ids stored by setSelection and read only by restoreSelection once region data has
     * loaded.
     */
    public int selectedContinentId = -1;
    public int selectedProvinceId = -1;
    public int selectedCityId = -1;


    public ProvinceCityPopupWindow(@NonNull Context context) {
        super(context);
        this.context = context;

    }

    @Override
    public int getImplLayoutId() {
        return R.layout.enterprise_location_popupwindow;
    }

    public void setOnPopupWindowActionListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }


    /**
     * Views must be found before initAdapters, and adapters must exist before bindListeners and
     * before the network result calls notifyDataSetChanged on them.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        areaRecyclerView = findViewById(R.id.enterprise_location_popup_area_recyclerview);
        provinceRecyclerView = findViewById(R.id.enterprise_location_popup_province_recyclerview);
        cityRecyclerView = findViewById(R.id.enterprise_location_popup_city_recyclerview);
        clearTextView = findViewById(R.id.enterprise_location_popup_clear_tv);
        confirmTextView = findViewById(R.id.enterprise_location_popup_confirm_tv);
        progressBar = findViewById(R.id.enterprise_location_popup_progressbar);

        initAdapters();
        bindListeners();
        getAreaInfo();
    }

    private void initAdapters() {
        areaLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        areaRecyclerView.setLayoutManager(areaLayoutManager);
        areaAdapter = new SimpleSiftAdapter(context, continentList, true);
        areaRecyclerView.setAdapter(areaAdapter);

        provinceLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        provinceRecyclerView.setLayoutManager(provinceLayoutManager);
        provinceAdapter = new SimpleSiftAdapter(context, provinceList, false);
        provinceRecyclerView.setAdapter(provinceAdapter);

        cityLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        cityRecyclerView.setLayoutManager(cityLayoutManager);
        cityAdapter = new SimpleSiftAdapter(context, cityList, false);
        cityRecyclerView.setAdapter(cityAdapter);
    }

    private void bindListeners() {
        // Continent rows have no "全部" entry, so the clicked position indexes areas directly.
        areaAdapter.setItemClickListener(new OnRangeListener() {
            @Override
            public void onRange(String provinceName, int provinceId, int provincePosition) {
                selectContinent(provincePosition);
            }
        });
        // The callback carries the clicked province's name and id, and choosing a province resets
        // the city to "全部". Row 0 is "全部" and leaves the city column empty. Otherwise the bean is
        // provinces.get(position - 1), so clicking row 3 reads provinces[2] and lists its cities.
        provinceAdapter.setItemClickListener(new OnRangeListener() {
            @Override
            public void onRange(String cityName, int cityId, int cityPosition) {
                provinceName = cityName;
                provinceId = cityId;
                ProvinceCityPopupWindow.this.cityName = "全部";
                ProvinceCityPopupWindow.this.cityId = -1;
                cityList.clear();
                if (cityPosition == 0) {
                    provinceLocation = "";
                } else {
                    provinceLocation = provinces.get(cityPosition - 1).getProvinceLocation();
                    cities = provinces.get(cityPosition - 1).getCities();
                    // A province without cities leaves the city column empty, and the early return
                    // skips the highlight reset and scroll below.
                    if (cities == null || cities.isEmpty()) {
                        cityAdapter.notifyDataSetChanged();
                        return;
                    }
                    // The leading "全部" row has id -1, so picking it sets cityId back to -1 through
                    // the city listener.
                    SimpleSiftBean simpleSiftBean = new SimpleSiftBean(-1, "全部");
                    cityList.add(simpleSiftBean);
                    for (int i = 0; i < cities.size(); i++) {
                        SimpleSiftBean simpleSift = new SimpleSiftBean();
                        simpleSift.id = cities.get(i).getCityId();
                        simpleSift.value = cities.get(i).getCity_CN();
                        cityList.add(simpleSift);
                    }
                }

                // Drops the old city highlight and scrolls to the top, because the column now
                // holds a different province's cities.
                cityAdapter.clearSelection();
                cityLayoutManager.scrollToPositionWithOffset(0, 0);
            }
        });
        // Row 0 is "全部" with id -1 and no location. Other rows map to cities.get(position - 1).
        cityAdapter.setItemClickListener(new OnRangeListener() {
            @Override
            public void onRange(String name, int id, int position) {
                if (position == 0) {
                    cityLocation = "";
                } else {
                    cityLocation = cities.get(position - 1).getCityLocation();
                }
                cityId = id;
                cityName = name;
            }
        });

        clearTextView.setOnClickListener(v -> clearSelection());
        // The popup is dismissed first, then the most specific chosen level names the location.
        // For example, continent A, province P and city "全部" give location "P" with ids (A's id,
        // P's id, -1).
        confirmTextView.setOnClickListener(v -> {
            dismiss();
            if (confirmListener != null) {
                String location = continentName;
                if (provinceId != -1) {
                    location = provinceName;
                }
                if (cityId != -1) {
                    location = cityName;
                }
                confirmListener.onConfirm(location, continentId, provinceId, cityId);
            }
        });
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    /**
     * 获取地区信息
     */
    private void getAreaInfo() {
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().getRegionV2(new ResultCallback<AreaBean>() {
            @Override
            public void onResult(AreaBean areaBean, Object o) {
                progressBar.setVisibility(View.GONE);
                // 1001 is taken as the success code; any other code only shows a toast.
                if (areaBean.getResponseCode() == 1001) {
                    areas = areaBean.getResponseData();
                    // A null or empty tree leaves all columns as they were.
                    if (areas == null || areas.isEmpty())
                        return;
                    continentList.clear();
                    for (AreaBean.ResponseDataBean continent : areas) {
                        SimpleSiftBean simpleSiftBean = new SimpleSiftBean();
                        simpleSiftBean.id = continent.getContinentId();
                        simpleSiftBean.value = continent.getContinentName();
                        continentList.add(simpleSiftBean);
                    }
                    areaAdapter.notifyDataSetChanged();
                    // Selecting the first continent fills the province column, and
                    // restoreSelection then overrides this when a preset continent id was given.
                    selectContinent(0);
                    restoreSelection();
                } else {
                    ToastUtils.showMessage("获取地区信息失败");
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object o) {
                ToastUtils.showMessage("获取地区信息失败");
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onComplete(Object o) {
                progressBar.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Resets province and city to "全部"/-1, empties both lists, then rebuilds the province list
     * from areas[position] with a leading "全部" row. If the continent has no provinces, both
     * columns stay empty.
     */
    private void selectContinent(int position) {
        if (areas == null || areas.isEmpty() || position > areas.size())
            return;

        continentId = areas.get(position).getContinentId();
        continentName = areas.get(position).getContinentName();

        provinceId = -1;
        provinceName = "全部";
        cityId = -1;
        cityName = "全部";
        provinceList.clear();
        provinceAdapter.notifyDataSetChanged();
        cityList.clear();
        cityAdapter.notifyDataSetChanged();
        provinces = areas.get(position).getProvinces();
        if (provinces == null || provinces.isEmpty())
            return;
        SimpleSiftBean simpleSiftBean = new SimpleSiftBean(-1, "全部");
        provinceList.add(simpleSiftBean);
        for (ProvinceCityBean.ResponseDataBean provinceBean : provinces) {
            SimpleSiftBean simpleSift = new SimpleSiftBean();
            simpleSift.id = provinceBean.getProvinceId();
            simpleSift.value = provinceBean.getProvince_CN();
            provinceList.add(simpleSift);
        }
        provinceAdapter.clearSelection();
        provinceLayoutManager.scrollToPositionWithOffset(0, 0);
    }


    /**
     * Only stores the ids. They take effect through restoreSelection, which runs when the region
     * request succeeds, so call this before the data arrives.
     */
    public void setSelection(int continentId, int provinceId, int cityId) {
        selectedContinentId = continentId;
        selectedProvinceId = provinceId;
        selectedCityId = cityId;
    }

    /**
     * Finds the continent whose id matches the preset, highlights it and rebuilds its provinces.
     * It then does the same for the preset province and city, each highlighted at index + 1
     * because of the "全部" row. Example: preset (5, 12, 30) with province 12 at index 2 and city 30
     * at index 0 highlights province row 3 and city row 1. A level preset to -1, or with no match,
     * stops the walk and keeps the "全部" values set by selectContinent(0).
     */
    private void restoreSelection() {
        if (selectedContinentId == -1) {
            return;
        }
        if (areas == null || areas.isEmpty()) {
            return;
        }
        for (int i = 0; i < areas.size(); i++) {
            if (selectedContinentId == areas.get(i).getContinentId()) {
                continentName = areas.get(i).getContinentName();
                continentId = areas.get(i).getContinentId();
                areaAdapter.selectPosition(i);
                areaLayoutManager.scrollToPositionWithOffset(i, 0);
                provinceList.clear();
                SimpleSiftBean simpleSiftBean = new SimpleSiftBean(-1, "全部");
                provinceList.add(simpleSiftBean);
                provinces = areas.get(i).getProvinces();
                if (provinces == null || provinces.isEmpty()) {
                    provinceAdapter.clearSelection();
                    return;
                }
                for (ProvinceCityBean.ResponseDataBean provinceBean : provinces) {
                    SimpleSiftBean simpleSift = new SimpleSiftBean();
                    simpleSift.id = provinceBean.getProvinceId();
                    simpleSift.value = provinceBean.getProvince_CN();
                    provinceList.add(simpleSift);
                }
                provinceAdapter.clearSelection();
                if (selectedProvinceId == -1) {
                    return;
                }
                for (int j = 0; j < provinces.size(); j++) {
                    if (selectedProvinceId == provinces.get(j).getProvinceId()) {
                        provinceId = provinces.get(j).getProvinceId();
                        provinceName = provinces.get(j).getProvince_CN();
                        provinceAdapter.selectPosition(j + 1);
                        provinceLayoutManager.scrollToPositionWithOffset(j + 1, 0);
                        if (selectedCityId == -1) {
                            return;
                        }
                        cityList.clear();
                        SimpleSiftBean allCityBean = new SimpleSiftBean(-1, "全部");
                        cityList.add(allCityBean);
                        cities = provinces.get(j).getCities();

                        if (cities == null || cities.isEmpty()) {
                            cityAdapter.clearSelection();
                            return;
                        }
                        for (ProvinceCityBean.ResponseDataBean.CitiesBean citiesBean : cities) {
                            SimpleSiftBean simpleSift = new SimpleSiftBean();
                            simpleSift.id = citiesBean.getCityId();
                            simpleSift.value = citiesBean.getCity_CN();
                            cityList.add(simpleSift);
                        }

                        cityAdapter.clearSelection();

                        for (int k = 0; k < cities.size(); k++) {
                            if (selectedCityId == cities.get(k).getCityId()) {
                                cityId = cities.get(k).getCityId();
                                cityName = cities.get(k).getCity_CN();
                                cityAdapter.selectPosition(k + 1);
                                cityLayoutManager.scrollToPositionWithOffset(k + 1, 0);
                                return;
                            }
                        }
                        return;
                    }
                }
                return;
            }
        }
    }

    /**
     * Clears the continent highlight and reselects the first continent, which also resets province
     * and city to "全部". Before the data loads, selectContinent returns without changes.
     */
    public void clearSelection() {
        if (areaAdapter != null) {
            areaAdapter.clearSelection();
        }
        selectContinent(0);
    }


    /**
     * location is the most specific chosen name, and each id is -1 when that level was left at
     * "全部".
     */
    public interface OnConfirmListener {
        void onConfirm(String location, int contintentId, int provinceId, int cityId);
    }

}
