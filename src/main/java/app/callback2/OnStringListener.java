/*
 * Callback delivering a single string value.
 */
package app.callback2;

/**
 * 回调接口
 * 字符串回调
 */

public interface OnStringListener {
    void onString(String value);
}
