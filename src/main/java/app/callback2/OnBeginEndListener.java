/*
 * Callback pair that signals a begin event and an end event.
 */
package app.callback2;

/**
 * 回调接口
 * 开始与结束回调
 */

public interface OnBeginEndListener {
    void onBegin();
    void onEnd();
}
