/*
 * Callback reporting a single integer position.
 */
package app.callback2;

/**
 * 回调接口
 * 位置更新回调
 */

public interface OnPositionListener {
    void onPosition(int position);
}
