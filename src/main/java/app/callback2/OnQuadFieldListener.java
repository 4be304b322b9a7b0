/*
 * Callback taking a name, a province id, a city id and a location string.
 */
package app.callback2;

/**
 * 回调接口
 * 四字段回调
 */

public interface OnQuadFieldListener {
    void onQuadFields(String name, int provinceId, int cityId, String location);
}
