/*
 * Callback reporting a boolean flag together with a text string.
 */
package app.callback2;

/**
 * 回调接口
 * 切换状态带文本回调
 */
public interface OnToggleTextListener {
    void onToggleText(boolean flag, String text);
}
