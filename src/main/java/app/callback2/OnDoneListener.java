package app.callback2;

/**
 * 回调接口
 * 完成回调
 */

public interface OnDoneListener {
    /**
     * Called once the work is done.
     */
    void onDone();
}
