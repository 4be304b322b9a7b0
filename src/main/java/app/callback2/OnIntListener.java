package app.callback2;

/**
 * 回调接口
 * 整数回调
 */

public interface OnIntListener {
    /**
     * Delivers a single int value to the listener.
     */
    void onInt(int value);
}
