/*
 * A region picker popup that loads every province and its cities from the card API when it is
 * created. It shows provinces in one list and the chosen province's cities in a second list, then
 * reports the choice through listeners. provinceItems and cityItems are the adapters' own backing
 * lists, so handlers change them in place. Index 0 of each list is an added entry ("全国" for
 * provinces, "全部" for cities), which is why lookups into provinceData or cityData subtract one.
 * List clicks, the clear button and selectProvinceCity write the selection fields, and the confirm
 * button reads them.
 */
package com.galvinor.tvn.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import app.net.ApiServiceFactory;
import app.util.ToastUtils;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.SimpleSiftAdapter;
import com.galvinor.tvn.bean.ProvinceCityEntity;
import com.galvinor.tvn.bean.SimpleSiftBean;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.ArrayList;
import java.util.List;

import app.callback2.OnRangeListener;
import app.callback2.OnSixValueListener;
import app.callback2.OnStringSelectListener;
import app.callback2.OnStringCountListener;
import app.callback2.OnStringIntPairListener;
import app.callback2.OnStringEventListener;
import app.callback2.OnStringUpdateListener;

public class AutoConnectionProvinceCityPopupWindow extends PartShadowPopupView {

    private Context context;

    /**
     * Backing list of provinceAdapter. Position 0 is "全国" with id 0, and position i ≥ 1 maps to
     * provinceData.get(i - 1).
     */
    private List<SimpleSiftBean> provinceItems = new ArrayList<>(); // 筛选省的list
    /**
     * Backing list of cityAdapter, rebuilt whenever a province is chosen. Position 0 is "全部",
     * whose id is -1 when built by getSelectedName and 0 when built by a province click.
     */
    private List<SimpleSiftBean> cityItems = new ArrayList<>(); // 筛选市的list

    private SimpleSiftAdapter provinceAdapter; // 省adapter
    private SimpleSiftAdapter cityAdapter; // 市adapter

    private String cityName; // 市名
    /**
     * Starts as "全国". clearSelection restores that value, but the clear button sets it to "".
     */
    private String provinceName = "全国"; // 省名
    /**
     * Values of 0 or -1 mean no specific city. The confirm button treats any cityId ≤ 0 as a
     * province-only choice.
     */
    private int cityId; // 市id
    private int provinceId; // 省id

    private OnStringEventListener clearSiftListener;
    private OnSixValueListener confirmListener;
    private OnStringUpdateListener siftCallback;
    private OnStringIntPairListener provinceClickListener;
    private OnStringCountListener cityClickListener;

    private TextView clearButton;
    private TextView confirmButton;
    private View dividerView;

    public AutoConnectionProvinceCityPopupWindow(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The adapters are null-checked because this public reset may run before onCreate has built
     * them. It sets both ids to -1 and does not notify clearSiftListener.
     */
    public void clearSelection() {
        if (provinceAdapter != null) {
            provinceAdapter.clearSelection();
        }
        cityItems.clear();
        if (cityAdapter != null) {
            cityAdapter.notifyDataSetChanged();
        }
        provinceName = "全国";
        cityName = "";
        provinceId = -1;
        cityId = -1;
    }

    /**
     * Cities of the currently chosen province, indexed by city list position minus one.
     */
    private List<ProvinceCityEntity.ResponseDataBean.CitiesBean> cityData;  // 市的数据
    private List<ProvinceCityEntity.ResponseDataBean> provinceData; // 省市全部数据

    /**
     * Ids stored by selectProvinceCity for getSelectedName to find once provinceData exists.
     */
    private int pendingProvinceId;
    private int pendingCityId;
    // 省市数据加载完成前等待结果的回调
    private OnStringSelectListener pendingCallback;

    private LinearLayoutManager provinceLayoutManager;
    private LinearLayoutManager cityLayoutManager;
    /**
     * Location string of the chosen province; it is sent on confirm when no specific city is
     * picked.
     */
    private String extraName;
    /**
     * Location string of the chosen city; it is sent on confirm only for a non-municipality city.
     */
    private String cityExtraName;
    private RecyclerView provinceRecycler;
    private RecyclerView cityRecycler;

    /**
     * Fetches all regions once and fills provinceItems. A deferred selectProvinceCity request is
     * answered only after this succeeds.
     */
    private void getProvinceData() {
        ApiServiceFactory.getInstance().getCardApi().getAllRegions(new ResultCallback<ProvinceCityEntity>() {
            @Override
            public void onResult(ProvinceCityEntity result, Object extra) {
                // 1001 is the success code. Any other code shows a toast and leaves provinceData
                // null, so a parked callback is not called.
                if (result.getResponseCode() == 1001) {
                    provinceItems.clear();
                    provinceData = result.getResponseData();
                    // The "全国" entry is added before the provinces, which shifts every province to
                    // its provinceData index plus one.
                    SimpleSiftBean provinceAll = new SimpleSiftBean(0, "全国");
                    provinceItems.add(provinceAll);
                    for (int i = 0; i < provinceData.size(); i++) {
                        SimpleSiftBean provinceBean = new SimpleSiftBean();
                        provinceBean.id = provinceData.get(i).getProvinceId();
                        provinceBean.value = provinceData.get(i).getProvince_CN();
                        provinceItems.add(provinceBean);
                    }
                    provinceAdapter.notifyDataSetChanged();
                    // Answers a selectProvinceCity call that arrived before the data did.
                    if (pendingCallback != null) {
                        pendingCallback.onStringSelected(getSelectedName());
                    }
                } else {
                    ToastUtils.showMessage("获取省市信息失败");
                }
            }

            @Override
            public void onError(ErrorInfo error, Object extra) {

            }

            @Override
            public void onComplete(Object extra) {

            }

        });
    }

    /**
     * Restores pendingProvinceId/pendingCityId into both lists and returns the label to show.
     * Example: a province at list position 3 reads provinceData.get(2) for its cities. A
     * pendingCityId of -1 matches "全部" at k = 0, so cityName becomes "全部", cityId becomes -1, and
     * the province name is returned. If no province id matches, nothing changes and the current
     * name fields decide the result.
     */
    private String getSelectedName() {
        for (int i = 0; i < provinceItems.size(); i++) {
            if (pendingProvinceId == provinceItems.get(i).getId()) {
                provinceName = provinceItems.get(i).getValue();
                provinceId = provinceItems.get(i).getId();
                provinceAdapter.selectPosition(i);
                provinceLayoutManager.scrollToPositionWithOffset(i, 0);
                // "全国" has no cities, so the city list is left as it is.
                if (i == 0) {
                    extraName = "";
                    return "全国";
                }
                extraName = provinceData.get(i - 1).getProvinceLocation();
                cityItems.clear();
                cityName = "";
                cityId = 0;
                // Id -1 lets a pendingCityId of -1 select this entry, while a real city id matches
                // a later position.
                SimpleSiftBean cityAll = new SimpleSiftBean(-1, "全部");
                cityItems.add(cityAll);
                List<ProvinceCityEntity.ResponseDataBean.CitiesBean> cities = provinceData.get(i - 1).getCities();
                cityData = cities;
                for (int j = 0; j < cities.size(); j++) {
                    SimpleSiftBean cityBean = new SimpleSiftBean();
                    cityBean.id = cities.get(j).getCityId();
                    cityBean.value = cities.get(j).getCity_CN();
                    cityItems.add(cityBean);
                }
                for (int k = 0; k < cityItems.size(); k++) {
                    if (pendingCityId == cityItems.get(k).getId()) {
                        cityName = cityItems.get(k).getValue();
                        cityId = cityItems.get(k).getId();
                        // Position k counts the leading "全部" entry, so the city's data is at k - 1.
                        if (k != 0) {
                            cityExtraName = cities.get(k - 1).getCityLocation();
                        }
                        cityAdapter.selectPosition(k);
                        cityLayoutManager.scrollToPositionWithOffset(k, 0);
                        break;
                    }
                }
                break;
            }
        }
        // A real city name wins. An empty name or "全部" falls back to the province name.
        return (!TextUtils.isEmpty(cityName) && !"全部".equals(cityName)) ? cityName : provinceName;
    }

    /**
     * The order matters: views must be found before the adapters are attached, and the adapters
     * must exist before bindListeners and before the request callback that notifies them.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        provinceRecycler = findViewById(R.id.rc_province_list_project);
        cityRecycler = findViewById(R.id.rc_city_list_project);
        clearButton = findViewById(R.id.tv_clear_sift_nation);
        confirmButton = findViewById(R.id.tv_confirm_sift_nation);
        dividerView = findViewById(R.id.view_vertical_line_purchase);
        setUpRecyclerViews();
        bindListeners();
        getProvinceData();
    }

    private void setUpRecyclerViews() {
        provinceLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        provinceRecycler.setLayoutManager(provinceLayoutManager);
        provinceAdapter = new SimpleSiftAdapter(context, provinceItems, true);
        provinceRecycler.setAdapter(provinceAdapter);
        cityLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        cityRecycler.setLayoutManager(cityLayoutManager);
        cityAdapter = new SimpleSiftAdapter(context, cityItems, false);
        cityRecycler.setAdapter(cityAdapter);
        // The city list is still empty here. It fills only after a province is chosen.
        cityAdapter.notifyDataSetChanged();
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_choose_address_purchase;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    /**
     * Wires the list clicks and the two buttons. All of them share the selection fields that the
     * confirm button reads.
     */
    private void bindListeners() {
        // Choosing a province resets the city choice to id 0 and rebuilds the city list from that
        // province's provinceData entry.
        provinceAdapter.setItemClickListener(new OnRangeListener() {
            @Override
            public void onRange(String name, int id, int position) {
                // 清空市list
                cityItems.clear();
                // 选择省后清空市名和id
                provinceName = name;
                provinceId = id;
                cityName = "";
                cityId = 0;
                // 若点击的不是全国则设置市adapter信息
                if (position != 0) {
                    // 记录该省的位置信息
                    extraName = provinceData.get(position - 1).getProvinceLocation();
                    // 全部作为市adapter的第一项
                    SimpleSiftBean cityAll = new SimpleSiftBean(0, "全部");
                    // Here "全部" gets id 0 rather than the -1 used in getSelectedName. Both count
                    // as no city on confirm.
                    cityItems.add(cityAll);
                    // 设置所属市的数据
                    cityData = provinceData.get(position - 1).getCities();
                    // 根据获取的该省的市信息更新市list
                    for (int j = 0; j < cityData.size(); j++) {
                        SimpleSiftBean cityBean = new SimpleSiftBean();
                        cityBean.id = cityData.get(j).getCityId();
                        cityBean.value = cityData.get(j).getCity_CN();
                        cityItems.add(cityBean);
                    }
                } else {
                    extraName = "";
                }
                // 清空市名的选择
                cityAdapter.clearSelection();
            }
        });

        // Records the tapped city and forwards its name and id to cityClickListener, if one is
        // set.
        cityAdapter.setItemClickListener(new OnRangeListener() {
            @Override
            public void onRange(String name, int id, int position) {
                cityName = name;
                cityId = id;
                // 记录该市的位置信息, 第0项为全部
                if (position != 0) {
                    // Skipped for "全部". The previous cityExtraName then stays, but confirm ignores
                    // it because cityId is 0.
                    cityExtraName = cityData.get(position - 1).getCityLocation();
                }
                if (cityClickListener != null) {
                    cityClickListener.onStringCount(name, id);
                }
            }
        });

        // Resets everything and sets provinceName to "" instead of "全国". Listeners still receive
        // the literal "全国".
        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                provinceAdapter.clearSelection();
                cityItems.clear();
                cityAdapter.notifyDataSetChanged();
                provinceId = 0;
                provinceName = "";
                cityName = "";
                cityId = 0;
                if (clearSiftListener != null) {
                    clearSiftListener.onStringEvent("全国");
                }
            }
        });

        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the listener runs, so the listener sees the final field
                // values.
                dismiss();
                if (confirmListener != null) {
                    // A cityId of 0 or -1 means no specific city, so both name values sent are the
                    // province name and the province's extraName is used.
                    if (cityId <= 0) {//省名称
                        // Covers both "全国" and a province with "全部", sending the province name as
                        // both the label and the province.
                        confirmListener.onSixValues(provinceName, provinceName, cityName, provinceId, cityId, extraName);
                    } else {//市名称
                        if (provinceName.equals(cityName)) {//若选择的是直辖市，直接取一个名字
                            confirmListener.onSixValues(provinceName, provinceName, cityName, provinceId, cityId, extraName);
                        } else {
                            // The label joins the two names, e.g. "A" + "B" gives "AB", and the
                            // city's own location replaces the province's.
                            confirmListener.onSixValues(provinceName.concat(cityName), provinceName, cityName, provinceId, cityId, cityExtraName);
                        }
                    }
                }
            }
        });
    }

    public void setClearSiftListener(OnStringEventListener clearSiftListener) {
        this.clearSiftListener = clearSiftListener;
    }

    /**
     * setConfirmListener and setOnProvinceCityDialogClickListener write the same field, so the
     * later call replaces the earlier one.
     */
    public void setConfirmListener(OnSixValueListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setOnProvinceCityDialogClickListener(OnSixValueListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setOnProvinceClickListener(OnStringIntPairListener provinceClickListener) {
        this.provinceClickListener = provinceClickListener;
    }

    public void setOnCityClickListener(OnStringCountListener cityClickListener) {
        this.cityClickListener = cityClickListener;
    }

    /**
     * Preselects a province and city by id and reports the display label through callback. Id 0
     * answers "全国" at once without touching the lists. Otherwise the ids are stored, and the
     * answer comes now if the regions are loaded, or later from getProvinceData.
     */
    public void selectProvinceCity(int provinceId, int cityId, OnStringSelectListener callback) {
        if (provinceId == 0) {
            callback.onStringSelected("全国");
            return;
        }
        pendingProvinceId = provinceId;
        pendingCityId = cityId;
        if (provinceData != null) {
            callback.onStringSelected(getSelectedName());
        } else {
            pendingCallback = callback;
        }
    }

    /**
     * Looks up provinceId in provinceItems and, if found, rebuilds cityItems from provinceData
     * with no "全部" entry. It selects the matching city at its index plus one and scrolls to it. A
     * provinceId of 0 resets state the way the clear button does, without calling
     * clearSiftListener.
     */
    private void restoreSelection(int provinceId, int cityId) {
        int selectedProvincePosition;
        Log.i("provincedialog", "pid---->" + provinceId);
        Log.i("provincedialog", "cid---->" + cityId);
        int i = 0;
        if (provinceId != 0) {
            int notFoundPosition = -1;
            int provinceIndex = 0;
            // Linear scan that leaves -1 when no province matches. In that case the method returns
            // with no state changed.
            while (true) {
                if (provinceIndex >= provinceItems.size()) {
                    selectedProvincePosition = notFoundPosition;
                    break;
                } else if (provinceId == provinceItems.get(provinceIndex).getId()) {
                    selectedProvincePosition = provinceIndex;
                    break;
                } else {
                    provinceIndex++;
                }
            }
            if (selectedProvincePosition != -1) {
                int selectedCityPosition = -1;
                this.provinceId = provinceId;
                provinceName = provinceItems.get(selectedProvincePosition).getValue();
                this.cityId = 0;
                cityName = cityItems.get(selectedProvincePosition - 1).getValue();
                provinceAdapter.selectPosition(selectedProvincePosition);
                cityItems.clear();
                cityData = provinceData.get(selectedProvincePosition).getCities();
                while (i < cityData.size()) {
                    SimpleSiftBean bean = new SimpleSiftBean();
                    bean.id = cityData.get(i).getCityId();
                    bean.value = cityData.get(i).getCity_CN();
                    cityItems.add(bean);
                    if (cityId == cityData.get(i).getCityId()) {
                        this.cityId = cityId;
                        cityName = cityData.get(i).getCity_CN();
                        selectedCityPosition = i;
                    }
                    i++;
                }
                if (selectedCityPosition != -1) {
                    cityAdapter.selectPosition(selectedCityPosition + 1);
                    cityRecycler.scrollToPosition(selectedCityPosition + 1);
                    return;
                }
                cityAdapter.clearSelection();
                return;
            }
            return;
        }
        // Reached only for provinceId 0.
        provinceAdapter.clearSelection();
        cityItems.clear();
        cityAdapter.notifyDataSetChanged();
        this.provinceId = 0;
        provinceName = "";
        cityName = "";
        this.cityId = 0;
    }

}
