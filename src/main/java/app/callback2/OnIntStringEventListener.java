/*
 * Callback reporting an integer code together with a message string.
 */
package app.callback2;

/**
 * 回调接口
 * 整数-字符串事件监听
 */

public interface OnIntStringEventListener {
    void onIntStringEvent(int code, String message);
}
