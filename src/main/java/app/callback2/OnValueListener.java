/*
 * Callback delivering a single string value.
 */
package app.callback2;

/**
 * 回调接口
 * 单值回调
 */

public interface OnValueListener {
    void onValue(String value);
}
