/*
 * Callback reporting a single boolean, passed as the hidden flag.
 */
package app.callback2;

/**
 * 回调接口
 * 标志回调
 */

public interface OnFlagListener {
    void onFlag(boolean hidden);
}
