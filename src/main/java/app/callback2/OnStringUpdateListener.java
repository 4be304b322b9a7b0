/*
 * Callback reporting an updated string value.
 */
package app.callback2;

/**
 * 回调接口
 * 字符串更新监听
 */

public interface OnStringUpdateListener {
    void onStringUpdate(String value);
}
