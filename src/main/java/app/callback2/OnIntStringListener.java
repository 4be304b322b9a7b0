/*
 * Callback reporting an integer code together with an item string.
 */
package app.callback2;

/**
 * 回调接口
 * 整数-字符串回调
 */

public interface OnIntStringListener {
    void onIntString(int code, String item);
}
