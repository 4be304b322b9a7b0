/*
 * Shows a two-column province and city picker as a bottom sheet for EditAddressActivity, filled
 * from a region list fetched through the card API. Loading rebuilds the province rows, preselects
 * the first province and fills in its cities. showWithSelection then restores a given province and
 * city id pair at once if data is present. If no data is there yet, it stores the pair and has the
 * next successful load apply it. Picking a province refills the city rows and resets the city
 * fields. Picking a city dismisses the sheet and reports a display name, the province id, the city
 * id and a location string to the OnQuadFieldListener. provinces and provinceItems, like cities
 * and cityItems, are built in the same order, so a row position is also an index into the entity
 * list.
 */
package app.dialog2;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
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
import com.galvinor.tvn.mainfragment.mine.businesscard.EditAddressActivity;

import java.util.ArrayList;
import java.util.List;

import app.callback2.OnQuadFieldListener;
import app.callback2.OnRangeListener;
import app.dialog.FullWidthDialog;
import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import net.melsatia.ResultCallback;

public class ProvinceCityDialog extends FullWidthDialog {

    public EditAddressActivity activity;
    public String initialProvince;
    public String initialCity;
    public String initialStreet;
    public int initialProvinceId;
    public int initialCityId;
    public RecyclerView provinceListView;
    /**
     * Null until the first successful load; showWithSelection uses that null to decide whether to
     * fetch again.
     */
    public List<ProvinceCityEntity.ResponseDataBean> provinces;
    public SimpleSiftAdapter provinceAdapter;
    public SimpleSiftAdapter cityAdapter;
    /**
     * Shared with provinceAdapter by reference, so it is cleared and refilled in place rather than
     * replaced.
     */
    public List<SimpleSiftBean> provinceItems = new ArrayList<SimpleSiftBean>();
    public RecyclerView cityListView;
    /**
     * The same shared list for cityAdapter; selectProvince and restoreSelection both clear and
     * refill it.
     */
    public List<SimpleSiftBean> cityItems = new ArrayList<>();
    public String provinceName = "全国";
    public String cityName;
    public int provinceId;
    public int cityId;
    /**
     * The selected province's city entities, in the same order as cityItems. The city click
     * handler reads locations from it by row position.
     */
    public List<ProvinceCityEntity.ResponseDataBean.CitiesBean> cities;
    public OnQuadFieldListener listener;
    public String cityLocation;
    public String provinceLocation;
    /**
     * The selection given to showWithSelection before the data has loaded, restored once it has.
     */
    public boolean hasPendingShow;
    /**
     * Read only while hasPendingShow is true.
     */
    public int pendingShowProvinceId;
    public int pendingShowCityId;

    public ProvinceCityDialog(
            EditAddressActivity activity,
            String initialProvince,
            String initialCity,
            String initialStreet,
            int initialProvinceId,
            int initialCityId) {
        super(activity, Gravity.BOTTOM);
        this.activity = activity;
        this.initialProvince = initialProvince;
        this.initialCity = initialCity;
        this.initialStreet = initialStreet;
        this.initialProvinceId = initialProvinceId;
        this.initialCityId = initialCityId;
        setAnimations(R.style.anim_bottom);
        View dialogView = LayoutInflater.from(activity).
                inflate(R.layout.dialog_edit_address_province, null);
        setContentView(dialogView);
        bindViews(dialogView);
        // The request starts at construction. A showWithSelection call before it returns issues a
        // second request.
        loadProvinces();
    }

    private void loadProvinces() {
        ApiServiceFactory.getInstance().getCardApi().getAllRegions(new ResultCallback<ProvinceCityEntity>() {
            @Override
            public void onResult(ProvinceCityEntity result, Object tag) {
                // Any other code, and any error, leaves provinces null and the lists as they were.
                // Because the error callback does nothing, a later showWithSelection retries.
                if (result.getResponseCode() == 1001) {
                    provinceItems.clear();
                    provinces = result.getResponseData();
                    for (int i = 0; i < provinces.size(); i++) {
                        SimpleSiftBean bean = new SimpleSiftBean();
                        bean.id = provinces.get(i).getProvinceId();
                        bean.value = provinces.get(i).getProvince_CN();
                        provinceItems.add(bean);
                    }
                    if (!provinceItems.isEmpty()) {
                        // Default state before any restore: the first province is chosen with its
                        // cities listed, and the city fields are reset.
                        selectProvince(provinceItems.get(0).value,
                                provinceItems.get(0).id, 0);
                    }
                    provinceAdapter.notifyDataSetChanged();
                    // Applied after the lists are rebuilt, so the pending ids are looked up in
                    // fresh data.
                    if (hasPendingShow) {
                        hasPendingShow = false;
                        restoreSelection(pendingShowProvinceId, pendingShowCityId);
                    }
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
     * Sets the current province and replaces the city rows with that province's cities. cityName
     * is reset to empty and cityId to 0, so a city must be picked again.
     */
    private void selectProvince(String name, int id, int position) {
        cityItems.clear();
        provinceName = name;
        provinceId = id;
        cityName = "";
        cityId = 0;
        // position must index provinces. This holds because provinceItems is built from provinces
        // in the same order.
        provinceLocation = provinces.get(position).getProvinceLocation();
        cities = provinces.get(position).getCities();
        for (int i = 0; i < cities.size(); i++) {
            SimpleSiftBean bean = new SimpleSiftBean();
            bean.id = cities.get(i).getCityId();
            bean.value = cities.get(i).getCity_CN();
            cityItems.add(bean);
        }
        cityAdapter.clearSelection();
    }

    /**
     * Detects whether location feature is enabled.
     *
     * @return true if enabled, false otherwise.
     */
    @SuppressWarnings("deprecation")
    public boolean isLocationEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // From KITKAT on, the location mode is one setting. A missing setting counts as
                // disabled.
                int mode = Settings.Secure.getInt(activity.getContentResolver(), Settings.Secure.LOCATION_MODE);
                return mode != Settings.Secure.LOCATION_MODE_OFF;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            // Older releases list the allowed providers in one string; an empty or null value
            // means none is on.
            String locationProviders = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }

    public void openLocationSettings() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Request code 0. The result arrives in the activity's onActivityResult, not in this
        // dialog.
        activity.startActivityForResult(intent, 0);
    }

    /**
     * On the first show the data may not be loaded yet, so it is fetched and the ids are applied
     * once it arrives; after that the given selection is restored at once.
     */
    public void showWithSelection(int pid, int cid) {
        // Shown before the data check, so with no data yet the sheet is visible with empty lists
        // until the load finishes.
        show();
        if (provinces == null) {
            pendingShowProvinceId = pid;
            pendingShowCityId = cid;
            hasPendingShow = true;
            loadProvinces();
        } else {
            restoreSelection(pid, cid);
        }
    }

    private void restoreSelection(int pid, int cid) {
        Log.i("provincedialog", "pid---->" + pid);
        Log.i("provincedialog", "cid---->" + cid);
        // A pid of 0 means no province: both selections are cleared and all four fields are reset.
        if (pid != 0) {
            int provincePosition = -1;
            // Linear search for the row with the given id; for example, pid 12 found at row 3
            // gives provincePosition 3. An unknown pid leaves every field and both lists
            // unchanged.
            for (int i = 0; i < provinceItems.size(); i++) {
                if (pid == provinceItems.get(i).getId()) {
                    provincePosition = i;
                    break;
                }
            }
            if (provincePosition != -1) {
                provinceId = pid;
                provinceName = provinceItems.get(provincePosition).getValue();
                provinceLocation = provinces.get(provincePosition).getProvinceLocation();
                cityId = 0;
                // Stays empty until a matching city is found below.
                cityName = "";
                provinceAdapter.selectPosition(provincePosition);
                cityItems.clear();
                cities = provinces.get(provincePosition).getCities();
                int cityPosition = -1;
                // The loop continues after a match so the full city list is rebuilt. A cid of 0,
                // or one not in this province, leaves cityId 0 and cityName empty.
                for (int i = 0; i < cities.size(); i++) {
                    SimpleSiftBean bean = new SimpleSiftBean();
                    bean.id = cities.get(i).getCityId();
                    bean.value = cities.get(i).getCity_CN();
                    cityItems.add(bean);
                    if (cid == cities.get(i).getCityId()) {
                        cityPosition = i;
                        cityId = cid;
                        cityName = cities.get(i).getCity_CN();
                    }
                }
                if (cityPosition != -1) {
                    cityAdapter.selectPosition(cityPosition);
                    // Scrolls so the restored city is visible; the province list is not scrolled.
                    cityListView.scrollToPosition(cityPosition);
                } else {
                    cityAdapter.clearSelection();
                }
            }

        } else {
            provinceAdapter.clearSelection();
            cityItems.clear();
            cityAdapter.notifyDataSetChanged();
            provinceId = 0;
            provinceName = "";
            cityName = "";
            cityId = 0;
        }
    }

    private void bindViews(View dialogView) {
        provinceListView = dialogView.findViewById(R.id.rc_province_list);
        cityListView = dialogView.findViewById(R.id.rc_city_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity,
                RecyclerView.VERTICAL, false);
        provinceListView.setLayoutManager(layoutManager);
        // The boolean argument differs between the two adapters: true for provinces, false for
        // cities.
        provinceAdapter = new SimpleSiftAdapter(activity, provinceItems, true);
        provinceListView.setAdapter(provinceAdapter);
        LinearLayoutManager cityLayoutManager = new LinearLayoutManager(activity,
                RecyclerView.VERTICAL, false);
        cityListView.setLayoutManager(cityLayoutManager);
        cityAdapter = new SimpleSiftAdapter(activity, cityItems, false);
        cityListView.setAdapter(cityAdapter);
        cityAdapter.notifyDataSetChanged();
        provinceAdapter.setItemClickListener(new OnRangeListener() {
            @Override
            public void onRange(String name, int pid, int position) {
                selectProvince(name, pid, position);
            }
        });
        cityAdapter.setItemClickListener(new OnRangeListener() {
            @Override
            public void onRange(String name, int pid, int position) {
                // cityName and cityId are updated before the listener call. provinceName and
                // provinceId come from the last selected or restored province.
                cityName = name;
                // Row position indexes cities directly, as restoring a selection does: the city
                // list has no leading row.
                cityLocation = cities.get(position).getCityLocation();
                cityId = pid;
                dismiss();
                if (listener != null) {
                    // There are three outcomes. City id 0 reports the province alone with the
                    // province location. A city named the same as its province also reports the
                    // province name alone with the province location, but with the real city id.
                    // Otherwise the names are joined, so "P" and "C" become "PC", with the city
                    // location.
                    if (cityId == 0) {
                        listener.onQuadFields(provinceName, provinceId, cityId, provinceLocation);
                    } else if(provinceName.equals(cityName)) {
                        listener.onQuadFields(provinceName, provinceId, cityId, provinceLocation);
                    }else {
                        listener.onQuadFields(provinceName.concat(cityName), provinceId, cityId, cityLocation);
                    }
                }
            }
        });
    }

    /**
     * Optional; without it a city tap still dismisses the sheet but reports nothing.
     */
    public void setListener(OnQuadFieldListener listener) {
        this.listener = listener;
    }
}
