package h.k.a.p;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.ProvinceCityBean;

import java.util.ArrayList;
import java.util.List;

import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import h.k.a.k.OnAreaConfirmListener;
import h.k.a.k.OnCitySelectListener;
import h.k.a.k.OnProvinceSelectListener;
import h.k.a.k.OnResetListener;
import net.melsatia.ResultCallback;

/**
 * Region filter under the search bar: provinces on the left ("全国" first), the chosen province's
 * cities on the right ("全部" first). Id 0 stands for the whole country or province.
 */
public class AreaPopupWindow extends PopupWindow {
    public List<ProvinceCityBean.ResponseDataBean> provinces = new ArrayList<>();
    public List<String> provinceNames = new ArrayList<>();
    public List<String> cityNames = new ArrayList<>();
    public ArrayAdapter<String> provinceAdapter;
    public ArrayAdapter<String> cityAdapter;
    public int provinceIndex = -1;
    public int cityIndex = -1;
    public OnProvinceSelectListener provinceSelectListener;
    public OnCitySelectListener citySelectListener;
    public OnAreaConfirmListener confirmListener;
    public OnResetListener resetListener;

    public AreaPopupWindow(Context context, boolean focusable) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_area, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, focusable);
        View view = getContentView();
        ListView provinceList = view.findViewById(R.id.popup_area_province_lv);
        ListView cityList = view.findViewById(R.id.popup_area_city_lv);
        provinceAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, provinceNames);
        cityAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, cityNames);
        provinceList.setAdapter(provinceAdapter);
        cityList.setAdapter(cityAdapter);
        provinceList.setOnItemClickListener((parent, item, position, id) -> selectProvince(position));
        cityList.setOnItemClickListener((parent, item, position, id) -> {
            cityIndex = position;
            if (citySelectListener != null) {
                citySelectListener.onCitySelect(cityNames.get(position), cityId());
            }
        });
        view.findViewById(R.id.popup_area_reset_tv).setOnClickListener(v -> {
            provinceIndex = -1;
            cityIndex = -1;
            cityNames.clear();
            cityAdapter.notifyDataSetChanged();
            if (resetListener != null) {
                resetListener.onReset("全国");
            }
        });
        view.findViewById(R.id.popup_area_confirm_tv).setOnClickListener(v -> {
            dismiss();
            if (confirmListener != null) {
                String provinceName = provinceIndex >= 0 ? provinceNames.get(provinceIndex) : "全国";
                String cityName = cityIndex > 0 ? cityNames.get(cityIndex) : "";
                String name = cityName.isEmpty() ? provinceName : cityName;
                confirmListener.onAreaConfirm(name, provinceName + cityName, name, provinceId(), cityId(), String.valueOf(cityId()));
            }
        });
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().getRegion(new ResultCallback<ProvinceCityBean>() {
            @Override
            public void onResult(ProvinceCityBean bean, Object data) {
                if (bean.getResponseCode() != 1001 || bean.getResponseData() == null) {
                    return;
                }
                provinces.clear();
                provinces.addAll(bean.getResponseData());
                provinceNames.clear();
                provinceNames.add("全国");
                for (ProvinceCityBean.ResponseDataBean province : provinces) {
                    provinceNames.add(province.getProvince_CN());
                }
                provinceAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object data) {
            }

            @Override
            public void onComplete(Object data) {
            }
        });
    }

    private void selectProvince(int position) {
        provinceIndex = position;
        cityIndex = -1;
        cityNames.clear();
        if (position > 0 && provinces.get(position - 1).getCities() != null) {
            cityNames.add("全部");
            for (ProvinceCityBean.ResponseDataBean.CitiesBean city : provinces.get(position - 1).getCities()) {
                cityNames.add(city.getCity_CN());
            }
        }
        cityAdapter.notifyDataSetChanged();
        if (provinceSelectListener != null) {
            provinceSelectListener.onProvinceSelect(provinceNames.get(position), provinceId());
        }
    }

    private int provinceId() {
        return provinceIndex > 0 ? provinces.get(provinceIndex - 1).getProvinceId() : 0;
    }

    private int cityId() {
        return provinceIndex > 0 && cityIndex > 0 ? provinces.get(provinceIndex - 1).getCities().get(cityIndex - 1).getCityId() : 0;
    }

    public void setOnProvinceSelectListener(OnProvinceSelectListener listener) {
        this.provinceSelectListener = listener;
    }

    public void setOnCitySelectListener(OnCitySelectListener listener) {
        this.citySelectListener = listener;
    }

    public void setOnConfirmListener(OnAreaConfirmListener listener) {
        this.confirmListener = listener;
    }

    public void setOnResetListener(OnResetListener listener) {
        this.resetListener = listener;
    }

    public void show(ImageView anchor) {
        showAsDropDown(anchor);
    }
}
