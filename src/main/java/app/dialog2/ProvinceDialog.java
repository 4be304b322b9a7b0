/*
 * Lets the user pick a province and then a city from two lists in a bottom dialog, and reports the
 * pick through an OnSixValueListener as soon as a city is tapped. The region data is requested in
 * the constructor. A showAt call that comes before the data arrives is parked and replayed by the
 * load callback through restoreSelection. No placeholder entry is added, so list positions map
 * one-to-one onto the indices of provinces and cities.
 */
package app.dialog2;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.SimpleSiftAdapter;
import com.galvinor.tvn.bean.ProvinceCityEntity;
import com.galvinor.tvn.bean.SimpleSiftBean;

import java.util.ArrayList;
import java.util.List;

import app.net.ApiServiceFactory;
import app.callback2.OnRangeListener;
import app.callback2.OnSixValueListener;
import app.dialog.FullWidthDialog;
import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

/**
 * 选择地址
 */
public class ProvinceDialog extends FullWidthDialog {
    private RecyclerView provinceListView;
    private RecyclerView cityView;
    private OnSixValueListener selectListener;
    /**
     * Null until the first successful load. showAt uses this to decide between restoring now and
     * loading again.
     */
    private List<ProvinceCityEntity.ResponseDataBean> provinces;
    private List<ProvinceCityEntity.ResponseDataBean.CitiesBean> cities;
    private List<SimpleSiftBean> provinceItems = new ArrayList<>();
    private List<SimpleSiftBean> cityItems = new ArrayList<>();
    private SimpleSiftAdapter provinceAdapter;
    private SimpleSiftAdapter cityAdapter;
    private int provinceId;
    private int cityId;
    /**
     * Starts as 全国, but restoreSelection with province id 0 sets it to an empty string.
     */
    private String provinceName = "全国";
    private String cityName;
    private String provinceLocation;
    private String cityLocation;
    private Context context;
    // The selection given to showAt before the data has loaded, restored once it has.
    private boolean hasPendingShow;
    private int pendingShowProvinceId;
    private int pendingShowCityId;

    public ProvinceDialog(Context context) {
        super(context, Gravity.BOTTOM);
        this.context = context;
        setAnimations(R.style.anim_bottom);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_choose_address, null);
        setContentView(view);
        initViews(view);
        loadProvinces();
    }

    /**
     * 重新显示时恢复之前的选择状态
     */
    private void restoreSelection(int provinceId, int cityId) {
        Log.i("provincedialog", "pid---->" + provinceId);
        Log.i("provincedialog", "cid---->" + cityId);
        int index = -1;
        // A non-zero id not in the list changes nothing. Id 0 clears the selection in the else
        // branch.
        if (provinceId != 0) {
            for (int i = 0; i < provinceItems.size(); i++) {
                if (provinceId == provinceItems.get(i).getId()) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                this.provinceId = provinceId;
                this.provinceName = provinceItems.get(index).getValue();
                // The list position is used directly as the provinces index, because no entry
                // comes before the provinces.
                provinceLocation = provinces.get(index).getProvinceLocation();
                // The city fields are cleared first, so a city id that this province lacks leaves
                // just the province chosen.
                this.cityId = 0;
                this.cityName = "";
                provinceAdapter.selectPosition(index);
                cityItems.clear();
                cities = provinces.get(index).getCities();
                int cityIndex = -1;
                for (int i = 0; i < cities.size(); i++) {
                    SimpleSiftBean bean = new SimpleSiftBean();
                    bean.id = cities.get(i).getCityId();
                    bean.value = cities.get(i).getCity_CN();
                    cityItems.add(bean);
                    if (cityId == cities.get(i).getCityId()) {
                        this.cityId = cityId;
                        cityName = cities.get(i).getCity_CN();
                        cityIndex = i;
                    }
                }
                // Positions match cities indices, so the found index is selected and scrolled to
                // as it is.
                if (cityIndex != -1) {
                    cityAdapter.selectPosition(cityIndex);
                    cityView.scrollToPosition(cityIndex);
                } else {
                    cityAdapter.clearSelection();
                }
            }

        } else {
            provinceAdapter.clearSelection();
            cityItems.clear();
            cityAdapter.notifyDataSetChanged();
            this.provinceId = 0;
            // Clears to an empty province name and leaves provinceLocation and cityLocation as
            // they were.
            provinceName = "";
            cityName = "";
            this.cityId = 0;
        }

    }


    public void setSelectListener(OnSixValueListener onSixValueListener) {
        selectListener = onSixValueListener;
    }

    private void loadProvinces() {
        ApiServiceFactory.getInstance()
                .getCardApi()
                .getAllRegions(new ResultCallback<ProvinceCityEntity>() {
                    @Override
                    public void onResult(final ProvinceCityEntity result, Object extra) {
                        // Only response code 1001 is acted on. On any other result or an error,
                        // provinces keeps its previous value, and while that is null the next
                        // showAt fetches again.
                        if (result.getResponseCode() == 1001) {
                            provinceItems.clear();
                            provinces = result.getResponseData();
                            for (int i = 0; i < provinces.size(); i++) {
                                SimpleSiftBean bean = new SimpleSiftBean();
                                bean.id = provinces.get(i).getProvinceId();
                                bean.value = provinces.get(i).getProvince_CN();
                                provinceItems.add(bean);
                            }
                            provinceAdapter.notifyDataSetChanged();
                            // The restore runs after the list and adapter are updated, because
                            // restoreSelection looks up ids in provinceItems.
                            if (hasPendingShow) {
                                hasPendingShow = false;
                                restoreSelection(pendingShowProvinceId, pendingShowCityId);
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
        provinceListView = view.findViewById(R.id.rc_province_list_project);
        cityView = view.findViewById(R.id.rc_city_list_project);
        LinearLayoutManager provinceLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        provinceListView.setLayoutManager(provinceLayoutManager);
        provinceAdapter = new SimpleSiftAdapter(context, provinceItems, true);
        provinceListView.setAdapter(provinceAdapter);
        LinearLayoutManager cityLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        cityView.setLayoutManager(cityLayoutManager);
        cityAdapter = new SimpleSiftAdapter(context, cityItems, false);
        cityView.setAdapter(cityAdapter);
        // cityItems is still empty at this point.
        cityAdapter.notifyDataSetChanged();
        provinceAdapter.setItemClickListener(new OnRangeListener() {
            @Override
            public void onRange(String name, int id, int position) {
                // A new province discards the earlier city choice, and the city list is rebuilt
                // from that province's cities.
                cityItems.clear();
                provinceName = name;
                provinceId = id;
                cityName = "";
                cityId = 0;
                provinceLocation = provinces.get(position).getProvinceLocation();
                cities = provinces.get(position).getCities();
                for (int i = 0; i < cities.size(); i++) {
                    SimpleSiftBean bean = new SimpleSiftBean();
                    bean.id = cities.get(i).getCityId();
                    bean.value = cities.get(i).getCity_CN();
                    cityItems.add(bean);
                }
                // Nothing is reported yet; the dialog stays open until a city is tapped.
                cityAdapter.clearSelection();
            }
        });
        cityAdapter.setItemClickListener(new OnRangeListener() {
            @Override
            public void onRange(String name, int id, int position) {
                cityName = name;
                // Tapping a city both records and delivers the choice: the dialog closes first,
                // then the listener gets the result.
                cityLocation = cities.get(position).getCityLocation();
                cityId = id;
                dismiss();
                if (selectListener != null) {
                    // Reached when the tapped city item carries id 0. The province name is then
                    // sent as the display name, with the province location.
                    if (cityId == 0) {
                        selectListener.onSixValues(provinceName, provinceName, cityName, provinceId, cityId, provinceLocation);
                    } else {
                        // Equal names send the province name alone. Otherwise the two are joined,
                        // so province A and city B give AB, sent with the city location.
                        if (provinceName.equals(cityName)) {
                            selectListener.onSixValues(provinceName, provinceName, cityName, provinceId, cityId, provinceLocation);
                        } else {
                            selectListener.onSixValues(provinceName.concat(cityName), provinceName, cityName, provinceId, cityId, cityLocation);
                        }
                    }
                }
            }
        });
    }

    public void showAt(int provinceId, int cityId) {
        // Shows the dialog even before data arrives; the lists fill in when the load callback
        // runs.
        show();
        if (provinces == null) {
            pendingShowProvinceId = provinceId;
            pendingShowCityId = cityId;
            hasPendingShow = true;
            // Each call made while data is missing starts another fetch, and only the latest ids
            // are kept for restoring.
            loadProvinces();
        } else {
            // Restores on every call, even when the ids match the current selection.
            restoreSelection(provinceId, cityId);
        }
    }
}
