/*
 * Lets the user pick a province and then one of its cities from two lists in a bottom dialog, and
 * reports the choice through an OnQuadFieldListener when confirm is tapped. The region data is
 * fetched asynchronously as soon as the dialog is built. Calls that arrive before it lands are
 * parked in pending fields and replayed by the load callback. The province list always starts with
 * a 全国 entry of id 0, and once a province is picked the city list starts with a 全部 entry of id 0,
 * so list positions run one ahead of the indices into provinces and cities.
 */
package app.dialog2;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.SimpleSiftAdapter;
import com.galvinor.tvn.bean.ProvinceCityBean;
import com.galvinor.tvn.bean.SimpleSiftBean;

import java.util.ArrayList;
import java.util.List;

import app.net.ApiServiceFactory;
import app.callback2.OnQuadFieldListener;
import app.callback2.OnRangeListener;
import app.callback2.OnStringSelectListener;
import app.dialog.FullWidthDialog;
import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

public class ProvinceCityDialog2 extends FullWidthDialog {

    private RecyclerView provinceView;
    private RecyclerView cityView;
    private OnQuadFieldListener selectListener;
    /**
     * Null until the first successful load. showAt and selectProvinceAndCity both use this null
     * check as the loaded flag.
     */
    private List<ProvinceCityBean.ResponseDataBean> provinces;
    /**
     * Cities of the province picked last. Position p in cityItems maps to index p - 1 here because
     * of the leading 全部 entry.
     */
    private List<ProvinceCityBean.ResponseDataBean.CitiesBean> cities;
    private List<SimpleSiftBean> provinceItems = new ArrayList<>();
    private List<SimpleSiftBean> cityItems = new ArrayList<>();
    private SimpleSiftAdapter provinceAdapter;
    private SimpleSiftAdapter cityAdapter;
    /**
     * Current selection, read by the confirm handler. An id of 0 means the 全国 province or the 全部
     * city, that is, no narrower choice.
     */
    private int provinceId;
    private int cityId;
    private String provinceName = "全国";
    private String cityName;
    private String provinceLocation;
    private String cityLocation;
    private Context context;
    private LinearLayoutManager provinceLayoutManager;
    private LinearLayoutManager cityLayoutManager;

    /**
     * Ids passed to selectProvinceAndCity, kept so findSelectedName can run again from the load
     * callback.
     */
    private int pendingProvinceId;
    private int pendingCityId;
    /**
     * Receives the resolved name once data arrives, when selectProvinceAndCity was called before
     * loading finished.
     */
    private OnStringSelectListener pendingListener;
    /**
     * Set by showAt while data is missing. The load callback clears it and restores
     * pendingShowProvinceId and pendingShowCityId.
     */
    private boolean hasPendingShow;
    private int pendingShowProvinceId;
    private int pendingShowCityId;

    public ProvinceCityDialog2(@NonNull Context context) {
        super(context, Gravity.BOTTOM);
        this.context = context;
        setAnimations(R.style.anim_bottom);
        View view = LayoutInflater.from(context).inflate(R.layout.province_city_dialog, null);
        setContentView(view);
        initViews(view);
        // Starts the fetch right away, so both lists stay empty until its callback fills them.
        loadProvinces();
    }

    public void setSelectListener(OnQuadFieldListener listener) {
        this.selectListener = listener;
    }

    /**
     * 返回所选省市的名称; 数据尚未加载时返回空串, 加载完成后通过 listener 回调
     */
    public String selectProvinceAndCity(int selectProvinceId, int selectedCityId, OnStringSelectListener listener) {
        String name = "";
        // Province id 0 is the 全国 entry and yields an empty name. Returning here also keeps
        // findSelectedName from mapping that entry to provinces index -1.
        if (selectProvinceId == 0) {
            return "";
        }
        pendingProvinceId = selectProvinceId;
        pendingCityId = selectedCityId;
        // When data is loaded, the name is resolved now and the listener argument goes unused.
        // Otherwise the caller gets an empty string and the listener gets the name later.
        if (provinces != null) {
            name = findSelectedName();
        } else {
            pendingListener = listener;
        }
        return name;
    }

    private String findSelectedName() {
        for (int i = 0; i < provinceItems.size(); i++) {
            // Matching against provinceItems finds the list position, and position i corresponds
            // to provinces index i - 1. For example, id 5 found at position 3 reads
            // provinces.get(2).
            if (pendingProvinceId == provinceItems.get(i).getId()) {
                String name = provinceItems.get(i).getValue();
                // 第 0 项为“全国”, 省份数据从第 1 项开始
                List<ProvinceCityBean.ResponseDataBean.CitiesBean> provinceCities = provinces.get(i - 1).getCities();
                // A province with a single city is named by the province itself. With two or more
                // cities, a matching city id gives the city name. For example, cities 51 and 52
                // with pendingCityId 52 return city 52's name, while pendingCityId 99 falls
                // through to the province name.
                if (provinceCities.size() > 1) {
                    for (int j = 0; j < provinceCities.size(); j++) {
                        if (pendingCityId == provinceCities.get(j).getCityId()) {
                            return provinceCities.get(j).getCity_CN();
                        }
                    }
                }
                return name;
            }
        }
        // A province id not in the list yields an empty string.
        return "";
    }


    private void loadProvinces() {
        ApiServiceFactory.getInstance()
                .getShowRoomSupplierApi()
                .getRegion(new ResultCallback<ProvinceCityBean>() {
                    @Override
                    public void onResult(ProvinceCityBean result, Object extra) {
                        // Only response code 1001 is acted on. Any other result, or an error,
                        // leaves provinces as it was, and while it is null the next showAt
                        // requests the data again.
                        if (result.getResponseCode() == 1001) {
                            provinceItems.clear();
                            provinces = result.getResponseData();
                            SimpleSiftBean all = new SimpleSiftBean(0, "全国");
                            provinceItems.add(all);
                            for (int i = 0; i < provinces.size(); i++) {
                                SimpleSiftBean bean = new SimpleSiftBean();
                                bean.id = provinces.get(i).getProvinceId();
                                bean.value = provinces.get(i).getProvince_CN();
                                provinceItems.add(bean);
                            }
                            provinceAdapter.notifyDataSetChanged();
                            // The pending restore and the name lookup run only after provinceItems
                            // is rebuilt, because both search it by id.
                            if (hasPendingShow) {
                                hasPendingShow = false;
                                restoreSelection(pendingShowProvinceId, pendingShowCityId);
                            }
                            // The listener stays set after this call, so any further successful
                            // load reports the name again.
                            if (pendingListener != null) {
                                pendingListener.onStringSelected(findSelectedName());
                            }
                        }
                    }

                    @Override
                    public void onError(ErrorInfo info, Object extra) {

                    }

                    @Override
                    public void onComplete(Object extra) {

                    }
                });
    }


    private void initViews(View view) {
        provinceView = view.findViewById(R.id.dialog_province_city_province_recyclerview);
        cityView = view.findViewById(R.id.dialog_province_city_city_recyclerview);
        TextView cancelView = view.findViewById(R.id.dialog_procince_cancel_tv);
        TextView confirmView = view.findViewById(R.id.dialog_procince_confirm_tv);
        provinceLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        provinceView.setLayoutManager(provinceLayoutManager);
        provinceAdapter = new SimpleSiftAdapter(context, provinceItems, true);
        provinceView.setAdapter(provinceAdapter);
        cityLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        cityView.setLayoutManager(cityLayoutManager);
        cityAdapter = new SimpleSiftAdapter(context, cityItems, false);
        cityView.setAdapter(cityAdapter);
        provinceAdapter.setItemClickListener(new OnRangeListener() {
            @Override
            public void onRange(String name, int id, int position) {
                // Picking any province drops the previous city choice, so confirm reports the
                // province until a city is tapped.
                cityItems.clear();
                provinceName = name;
                provinceId = id;
                cityName = "";
                cityId = 0;
                // 第 0 项为“全国”
                if (position != 0) {
                    provinceLocation = provinces.get(position - 1).getProvinceLocation();
                    SimpleSiftBean all = new SimpleSiftBean(0, "全部");
                    cityItems.add(all);
                    cities = provinces.get(position - 1).getCities();
                    for (int i = 0; i < cities.size(); i++) {
                        SimpleSiftBean bean = new SimpleSiftBean();
                        bean.id = cities.get(i).getCityId();
                        bean.value = cities.get(i).getCity_CN();
                        cityItems.add(bean);
                    }
                } else {
                    provinceLocation = "";
                }
                cityAdapter.clearSelection();
            }
        });

        cityAdapter.setItemClickListener(new OnRangeListener() {
            @Override
            public void onRange(String name, int id, int position) {
                // 第一位为全部
                if (position == 0) {
                    cityName = "";
                    cityLocation = "";
                } else {
                    cityName = name;
                    // The leading 全部 entry shifts positions by one, so position 2 reads
                    // cities.get(1).
                    cityLocation = cities.get(position - 1).getCityLocation();
                }
                cityId = id;
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before the listener runs. Cancel closes it without reporting
                // anything.
                dismiss();
                if (selectListener != null) {
                    // cityId 0 means no specific city, so the province name and location are sent;
                    // otherwise the city's are sent. For example, province 3 with city 31 sends
                    // the city name, 3, 31 and the city location.
                    if (cityId == 0) {
                        selectListener.onQuadFields(provinceName, provinceId, cityId, provinceLocation);
                    } else {
                        selectListener.onQuadFields(cityName, provinceId, cityId, cityLocation);
                    }
                }
            }
        });
    }

    private void restoreSelection(int provinceId, int cityId) {
        Log.i("provincedialog", "pid---->" + provinceId);
        Log.i("provincedialog", "cid---->" + cityId);
        // Id 0 restores the 全国 state in the else branch. A non-zero id missing from the list
        // leaves everything unchanged.
        if (provinceId != 0) {
            int index = -1;
            for (int i = 0; i < provinceItems.size(); i++) {
                if (provinceId == provinceItems.get(i).getId()) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                provinceLayoutManager.scrollToPositionWithOffset(index, 0);
                this.provinceId = provinceId;
                provinceName = provinceItems.get(index).getValue();
                // The city fields are cleared before the loop, so a city id that this province
                // lacks leaves only the province selected.
                this.cityId = 0;
                cityName = "";
                cityLocation = "";
                provinceAdapter.selectPosition(index);
                cityItems.clear();
                SimpleSiftBean all = new SimpleSiftBean(0, "全部");
                cityItems.add(all);
                // index - 1 turns the list position back into a provinces index, skipping the 全国
                // entry.
                cities = provinces.get(index - 1).getCities();
                provinceLocation = provinces.get(index - 1).getProvinceLocation();
                int cityIndex = -1;
                for (int i = 0; i < cities.size(); i++) {
                    SimpleSiftBean bean = new SimpleSiftBean();
                    bean.id = cities.get(i).getCityId();
                    bean.value = cities.get(i).getCity_CN();
                    cityItems.add(bean);
                    if (cityId == cities.get(i).getCityId()) {
                        this.cityId = cityId;
                        cityName = cities.get(i).getCity_CN();
                        cityLocation = cities.get(i).getCityLocation();
                        cityIndex = i;
                    }
                }
                if (cityIndex != -1) {
                    // cityIndex counts from cities, so one is added to step over the 全部 entry in
                    // cityItems. For example, the third city, cityIndex 2, is position 3.
                    cityLayoutManager.scrollToPositionWithOffset(cityIndex + 1, 0);
                    cityAdapter.selectPosition(cityIndex + 1);
                } else {
                    cityAdapter.clearSelection();
                }
            }
        } else {
            provinceAdapter.clearSelection();
            cityItems.clear();
            cityAdapter.notifyDataSetChanged();
            this.provinceId = 0;
            provinceName = "全国";
            cityName = "";
            this.cityId = 0;
            provinceLocation = "";
            cityLocation = "";
        }
    }

    public void showAt(int provinceId, int cityId) {
        // The dialog is shown at once even without data, and the lists fill in when the load
        // callback arrives.
        show();
        if (provinces == null) {
            pendingShowProvinceId = provinceId;
            pendingShowCityId = cityId;
            hasPendingShow = true;
            // Each call made while data is missing starts another fetch, and only the latest ids
            // are kept for the restore.
            loadProvinces();
        } else {
            // Skips the restore when the requested ids already match the current selection, so the
            // lists are neither rebuilt nor scrolled.
            if (this.provinceId == provinceId && this.cityId == cityId) {
                return;
            }
            restoreSelection(provinceId, cityId);
        }
    }

    public void reset() {
        if (provinceAdapter != null) {
            provinceAdapter.clearSelection();
        }
        // Returns the selection and the city list to the 全国 state but leaves the location fields
        // as they are.
        cityItems.clear();
        if (cityAdapter != null) {
            cityAdapter.notifyDataSetChanged();
        }
        provinceName = "全国";
        cityName = "";
        provinceId = 0;
        cityId = 0;
    }
}
