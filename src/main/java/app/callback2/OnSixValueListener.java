/*
 * Callback passing full, province and city names, province and city ids, and location.
 */
package app.callback2;

/**
 * 回调接口
 * 六值回调
 */

public interface OnSixValueListener {
    void onSixValues(String fullName, String provinceName, String cityName, int provinceId, int cityId, String location);
}
