/*
 * Callback reporting a single integer index.
 */
package app.callback2;

/**
 * 回调接口
 * 索引回调
 */

public interface OnIndexListener {
    void onIndex(int index);
}
