/*
 * Callback pair that signals start and stop.
 */
package app.callback2;

/**
 * 回调接口
 * 启动与停止回调
 */

public interface OnStartStopListener {
    void onStart();
    void onStop();
}
