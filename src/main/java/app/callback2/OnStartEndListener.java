/*
 * Callback pair that signals enter and exit.
 */
package app.callback2;

/**
 * 回调接口
 * 进入与退出回调
 */

public interface OnStartEndListener {
    void onEnter();
    void onExit();
}
