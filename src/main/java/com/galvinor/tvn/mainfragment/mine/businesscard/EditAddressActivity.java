/*
 * Lets the user edit a business-card address made of a region picked from a province/city dialog
 * plus a free-text detail line, and hands the result back to the calling screen. On create it
 * reads the previous page's province, city, address and ids from the intent, then requests the
 * full region list from the card API. Only when that list arrives with response code 1001 does it
 * match the incoming names or ids, fill the area and detail fields, and build the picker dialog.
 * Until then, tapping the area row does nothing. Saving, either from the title's right text or
 * from the leave-confirmation dialog, finishes with result code 1 and the extras edit_address,
 * province, address, provinceId and cityId.
 */
package com.galvinor.tvn.mainfragment.mine.businesscard;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.ProvinceCityEntity;

import java.util.ArrayList;
import java.util.List;

import app.net.ApiServiceFactory;
import app.dialog2.ProvinceCityDialog;
import app.dialog2.SendCardDialog;
import app.callback2.OnQuadFieldListener;
import app.callback2.OnEnterExitListener;
import app.util.SoftKeyboardWatcher;
import app.util.ToastUtils;
import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

public class EditAddressActivity extends BaseActivity implements View.OnClickListener {
    public TextView rightTv;
    public RelativeLayout areaLayout;
    public TextView areaTv;
    public EditText detailEt;

    /**
     * Built only inside the region-load callback, so it stays null if that request fails or
     * returns another code; the area click checks for this.
     */
    public ProvinceCityDialog pickerDialog;
    /**
     * Shown by onBackPressed when both fields are filled and either differs from what was loaded;
     * its listener is set again each time it is shown.
     */
    public SendCardDialog saveDialog;
    public List<ProvinceCityEntity.ResponseDataBean> provinceList;
    /**
     * Passed to the picker by createPickerDialog and joined into the fields by fillSelectedArea.
     */
    public String country, province, city, district, street, town, village, detail;
    /**
     * Ids returned on save: copied from the extras when loading finds a matching region, or set by
     * the picker's callback.
     */
    public int provinceId;
    public int cityId;
    public String selectedName;
    // 接收从上一页传递的原始数据
    public String provinceExtra, cityExtra, addressExtra;
    public int provinceIdExtra, cityIdExtra;
    // 匹配好的省和市名称
    public String matchedProvince = "";
    public String matchedCity = "";
    public List<ProvinceCityEntity.ResponseDataBean.CitiesBean> cityList;
    public String savedProvince; // 保存的省份名称
    public String savedCity;     // 保存的城市名称
    public String savedAddress;  // 保存的详细地址

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);

        // Views must be bound first, because the region callback and both watchers write to
        // areaTv, detailEt and rightTv.
        initView();

        setTitleText("编辑地址");
        setRightTextVisible(true);
        setRightText("保存");
        setRightTextColor(getResources().getColor(R.color.text_color_blue));

        saveDialog = new SendCardDialog(this);
        saveDialog.setTitleText("是否保存本次修改的信息？");
        saveDialog.setCancelText("不保存");
        saveDialog.setConfirmText("保存");

        // 接收从上一页传递的原始数据
        provinceExtra = getIntent().getStringExtra("province");
        cityExtra = getIntent().getStringExtra("city");
        addressExtra = getIntent().getStringExtra("address");
        // A missing id defaults to 0, so matching then relies on the name extras unless a region
        // really has id 0.
        provinceIdExtra = getIntent().getIntExtra("provinceId", 0);
        cityIdExtra = getIntent().getIntExtra("cityId", 0);
        
        Log.d("EditAddressActivity", "接收到的参数 - provinceExtra: " + provinceExtra + 
              ", cityExtra: " + cityExtra + ", addressExtra: " + addressExtra + 
              ", provinceIdExtra: " + provinceIdExtra + ", cityIdExtra: " + cityIdExtra);

        // 直接加载省市数据，在加载完成后处理地址填充
        loadProvinceData();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void initView() {
        rightTv = findViewById(R.id.activity_base_right_tv);
        areaLayout = findViewById(R.id.rl_at_area);
        areaTv = findViewById(R.id.tv_at_area);
        detailEt = findViewById(R.id.edit_detail_address);
        rightTv.setOnClickListener(this);
        areaLayout.setOnClickListener(this);
        
        // 添加键盘可见性监听
        bindKeyboardListener();

        // 添加详细地址输入监听
        bindDetailWatcher();
        
        if (isEmpty(areaTv.getText().toString()) || isEmpty(detailEt.getText().toString())) {
            rightTv.setAlpha(1f);
        } else {
            rightTv.setAlpha(1f);
        }
    }

    /**
     * After each edit of the detail text, sets the save text's alpha depending on whether the area
     * and detail are filled; every branch sets 1, so the save text stays fully opaque.
     */
    private void bindDetailWatcher() {
        detailEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 确保地区不为空且详细地址也不为空
                if (!isEmpty(areaTv.getText().toString().trim())) {
                    if (s.length() > 0) {
                        rightTv.setAlpha(1f);
                    } else {
                        rightTv.setAlpha(1f);
                    }
                } else {
                    rightTv.setAlpha(1f);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 点击保存按钮
            case R.id.activity_base_right_tv:
                // 检查地区是否为空
                if (areaTv.getText().toString().isEmpty()) {
                    ToastUtils.showMessage("请选择地区");
                } else {
                    Intent intent = new Intent();
                    // Area and detail are joined with no separator; for example, area 上海市 and
                    // detail 1号 give 上海市1号.
                    intent.putExtra("edit_address", areaTv.getText().toString() + detailEt.getText().toString());
                    // The province extra carries the whole area text, which may be province plus
                    // city rather than the province alone.
                    intent.putExtra("province", areaTv.getText().toString());
                    intent.putExtra("address", detailEt.getText().toString());
                    intent.putExtra("provinceId", provinceId);
                    intent.putExtra("cityId", cityId);
                    // Result code 1 matches the one used by the save path in showSaveDialog, so
                    // the caller handles both the same way.
                    setResult(1, intent);
                    finish();
                }
                break;
            // 选择地区
            case R.id.rl_at_area:
                // Hides the cursor while the picker is open; bindKeyboardListener shows it again
                // when the keyboard reappears.
                detailEt.setCursorVisible(false);
                if (pickerDialog == null) return;
                pickerDialog.show();
                // The listener is replaced on every open. The picker reports an area name and both
                // ids; only the name is shown, and cityName is not used here.
                pickerDialog.setListener(new OnQuadFieldListener() {
                    @Override
                    public void onQuadFields(String province, int provinceId, int cityId, String cityName) {
                        selectedName = province;
                        areaTv.setText(selectedName);
                        EditAddressActivity.this.provinceId = provinceId;
                        EditAddressActivity.this.cityId = cityId;
                    }
                });
                break;
        }
    }
    
    /**
     * Fetches all regions, matches the incoming province and city against them, and then, in
     * order, sets the area text, strips the region prefix from the address via fillAddress,
     * creates the picker and refreshes the save text. fillAddress depends on the matched names set
     * just before it.
     */
    private void loadProvinceData() {
        ResultCallback<ProvinceCityEntity> resultCallback = new ResultCallback<ProvinceCityEntity>() {
            @Override
            public void onResult(ProvinceCityEntity result, Object id) {
                // Any other response code leaves the picker null and the fields empty, and nothing
                // is logged.
                if (result.getResponseCode() == 1001) {
                    provinceList = result.getResponseData();
                    
                    // 寻找匹配的省份和城市
                    for (int i = 0; i < provinceList.size(); i++) {
                        // 匹配省份
                        if (provinceIdExtra == provinceList.get(i).getProvinceId() || 
                            (provinceExtra != null && provinceExtra.equals(provinceList.get(i).getProvince_CN()))) {
                            // A province matches by id or by name. The loop does not stop at a
                            // hit, so if several provinces match, the last one wins.
                            matchedProvince = provinceList.get(i).getProvince_CN();
                            Log.d("EditAddressActivity", "找到省份: " + matchedProvince);
                        }
                        
                        // 在每个省份中匹配城市
                        List<ProvinceCityEntity.ResponseDataBean.CitiesBean> cities = provinceList.get(i).getCities();
                        // Cities are searched under every province, not only the matched one, so a
                        // city can match even when no province did; the last match is kept.
                        for (int j = 0; j < cities.size(); j++) {
                            if (cityIdExtra == cities.get(j).getCityId() || 
                                (cityExtra != null && cityExtra.equals(cities.get(j).getCity_CN()))) {
                                matchedCity = cities.get(j).getCity_CN();
                                Log.d("EditAddressActivity", "找到城市: " + matchedCity);
                            }
                        }
                    }
                    
                    // 设置地区文本
                    if (!isEmpty(matchedProvince) && !isEmpty(matchedCity)) {
                        // 当省份名称和城市名称相同时（如北京市、上海市），只显示城市名称
                        if (matchedProvince.equals(matchedCity)) {
                            // For example, with 北京市 as both province and city, the area reads 北京市
                            // rather than 北京市北京市.
                            areaTv.setText(matchedCity);
                        } else {
                            // 当省份名称和城市名称不同时，正常显示省份+城市
                            areaTv.setText(matchedProvince + matchedCity);
                        }
                        // The ids come from the extras rather than from the matched entries, so
                        // when only the names matched, the returned ids are the ones passed in.
                        provinceId = provinceIdExtra;
                        cityId = cityIdExtra;
                    } else {
                        Log.d("EditAddressActivity", "未找到匹配的省市信息，pName为空: " + isEmpty(matchedProvince) + 
                              ", cName为空: " + isEmpty(matchedCity));
                    }
                    
                    // 尝试从上一页传过来的详细地址中去除地区部分
                    fillAddress();
                    
                    // 初始化对话框
                    createPickerDialog();
                    
                    // 更新保存按钮状态
                    updateSaveButton();
                }
            }

            @Override
            public void onError(ErrorInfo error, Object id) {
                // On failure only a log line is written; the picker stays null, so the area row
                // does nothing when tapped.
                Log.e("EditAddressActivity", "获取省市数据失败: " + error.getMessage());
            }

            @Override
            public void onComplete(Object id) {
            }
        };
        ApiServiceFactory.getInstance().getCardApi().getAllRegions(resultCallback);
    }
    
    /**
     * Strips the matched region prefix from the incoming address so that only the detail goes into
     * the edit field. The checks run from most to least specific: equal province and city names,
     * then province plus city, then city alone, then province alone, and otherwise the whole
     * address. For example, province 广东省, city 广州市 and address 广东省广州市天河路1号 take the second branch,
     * and substring(6) leaves 天河路1号.
     */
    private void fillAddress() {
        // A null or empty address leaves the detail field as it is.
        if (!isEmpty(addressExtra)) {
            // 检查查询到的地址字段里是否包含直辖市问题
            if (matchedProvince.equals(matchedCity) && addressExtra.startsWith(matchedCity)) {
                // 直辖市情况：只需要去掉城市名称部分
                String detailAddr = addressExtra.substring(matchedCity.length());
                detailEt.setText(detailAddr);
            } else if (!isEmpty(matchedProvince) && !isEmpty(matchedCity) && addressExtra.startsWith(matchedProvince + matchedCity)) {
                // 普通省市情况：去掉省份+城市部分
                String detailAddr = addressExtra.substring((matchedProvince + matchedCity).length());
                detailEt.setText(detailAddr);
            } else if (!isEmpty(matchedCity) && addressExtra.startsWith(matchedCity)) {
                // 只匹配到城市情况
                String detailAddr = addressExtra.substring(matchedCity.length());
                detailEt.setText(detailAddr);
            } else if (!isEmpty(matchedProvince) && addressExtra.startsWith(matchedProvince)) {
                // 只匹配到省份情况
                String detailAddr = addressExtra.substring(matchedProvince.length());
                detailEt.setText(detailAddr);
            } else {// 如果没有匹配到省市名称，直接显示地址
                detailEt.setText(addressExtra);
                Log.d("EditAddressActivity", "直接显示地址: " + addressExtra);
            }
        }
    }

    /**
     * Collects only the permissions not yet granted and asks for them in one request with code 1;
     * if all are granted, nothing is requested.
     */
    private void requestLocationPermissions() {
        List<String> permissions = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_WIFI_STATE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.ACCESS_WIFI_STATE);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (!permissions.isEmpty()) {

            ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]), 1);
        }
    }


    /**
     * Runs from the region-load callback, after the list has arrived, and gives the picker the
     * incoming province and city ids.
     */
    public void createPickerDialog() {
        pickerDialog = new ProvinceCityDialog(this, country, province, city, provinceIdExtra, cityIdExtra);
    }

    /**
     * Offers to open this app's system details page so the location permission can be granted
     * there by hand.
     */
    public void showLocationSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("自动定位服务需要访问 “定位” 权限”，请到 “应用信息 -> 权限” 中授予！");
        builder.setPositiveButton("去手动授权", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + getPackageName()));
                // NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings page out of the back stack
                // and the recents list once the user leaves it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(intent);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * Joins the region parts into the area text, and the lower-level parts plus the detail into
     * the detail field, with no separators.
     */
    public void fillSelectedArea() {
        areaTv.setText(province + city);
        detailEt.setText(district + street + town + detail);
    }

    /**
     * Leaves at once if either field is empty. Otherwise it compares the trimmed detail with the
     * address extra, and the area with the text built at load time (the city alone when the
     * province and city names are equal, else province plus city), and asks about saving if either
     * differs.
     */
    @Override
    public void onBackPressed() {
        // 如果省份城市地址都为空
        if (isEmpty(areaTv.getText()) && isEmpty(detailEt.getText())) {
            // Calls finish directly, so no result is set and the caller receives the default
            // canceled result.
            finish();
            // 如果省市名称相同
        } else if (matchedProvince.equals(matchedCity)) {
            // 如果地区或详细地址为空
            if (isEmpty(areaTv.getText()) || isEmpty(detailEt.getText())) {
                finish();
                // 如果省市和地址都不为空
            } else {
                // 检查当前地址与原始地址是否一致（即用户是否修改了地址）
                boolean addressChanged = !detailEt.getText().toString().trim().equals(addressExtra);
                // 检查当前地区与原始地区是否一致（即用户是否修改了地区）
                boolean areaChanged = !areaTv.getText().toString().equals(matchedCity);
                
                if (addressChanged || areaChanged) {
                    // Any difference opens the save dialog instead of leaving, and the user's
                    // choice there decides whether a result is returned.
                    showSaveDialog();
                } else {
                    // 如果什么都没改变，直接返回
                    super.onBackPressed();
                }
            }
            // 省市不同
        } else {
            // 如果省市或地址为空
            if (isEmpty(areaTv.getText()) || isEmpty(detailEt.getText())) {
                finish();
                // 省市和地址都不为空
            } else {
                // 检查当前地址与原始地址是否一致（即用户是否修改了地址）
                boolean addressChanged = !detailEt.getText().toString().trim().equals(addressExtra);
                // 检查当前地区与原始地区是否一致（即用户是否修改了地区）
                boolean areaChanged = !areaTv.getText().toString().equals(matchedProvince + matchedCity);
                
                if (addressChanged || areaChanged) {
                    showSaveDialog();
                } else {
                    // 如果什么都没改变，直接返回
                    super.onBackPressed();
                }
            }
        }
    }

    private void showSaveDialog() {
        // The dialog reports its cancel button ("不保存") as enter and its confirm button ("保存")
        // as exit.
        saveDialog.setListener(new OnEnterExitListener() {
            @Override
            public void onEnterAction() {
                // Discards edits: finishing without setResult leaves the caller with the default
                // canceled result.
                finish();
            }

            @Override
            public void onExitAction() {
                Intent intent = new Intent();
                intent.putExtra("edit_address", areaTv.getText().toString() + detailEt.getText().toString());
                // Unlike the save path in onClick, the province and address extras are trimmed
                // here, while edit_address is not.
                intent.putExtra("province", areaTv.getText().toString().trim());
                intent.putExtra("address", detailEt.getText().toString().trim());
                intent.putExtra("provinceId", provinceId);
                intent.putExtra("cityId", cityId);
                setResult(1, intent);
                finish();
            }
        });
        saveDialog.show();
    }

    /**
     * 更新保存按钮状态
     */
    private void updateSaveButton() {
        // Called once after the region data fills the fields; both branches set full opacity.
        if (!isEmpty(areaTv.getText().toString()) && !isEmpty(detailEt.getText().toString())) {
            rightTv.setAlpha(1f);
        } else {
            rightTv.setAlpha(1f);
        }
    }

    /**
     * 绑定键盘监听
     */
    private void bindKeyboardListener() {
        // Brings back the cursor hidden by the area click as soon as the keyboard is shown again.
        SoftKeyboardWatcher.watchKeyboard(this, new SoftKeyboardWatcher.KeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardSize) {
                detailEt.setCursorVisible(true);
            }

            @Override
            public void onKeyboardHidden(int keyboardSize) {

            }
        });
    }
}
