/*
 * Callback reporting a boolean enabled state after it changes.
 */
package app.callback2;

/**
 * 回调接口
 * 启用状态监听
 */

public interface OnEnabledListener {
    void onEnabledChanged(boolean enabled);
}
