/*
 * Callback reporting a boolean on/off state.
 */
package app.callback2;

/**
 * 回调接口
 * 布尔开关监听
 */

public interface OnToggleListener {
    void onToggle(boolean isOn);
}
