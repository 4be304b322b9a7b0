/*
 * Callback delivering a single string, passed as the default label.
 */
package app.callback2;

/**
 * 回调接口
 * 字符串事件监听
 */

public interface OnStringEventListener {
    void onStringEvent(String defaultLabel);
}
