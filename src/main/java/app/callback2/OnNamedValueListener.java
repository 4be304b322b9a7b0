/*
 * Callback reporting a name paired with an integer value.
 */
package app.callback2;

/**
 * 回调接口
 * 命名值监听
 */

public interface OnNamedValueListener {
    void onNamedValue(String name, int value);
}
