package app.callback2;

/**
 * 回调接口
 * 刷新回调
 */

public interface OnRefreshListener {
    /**
     * Called when a refresh is requested.
     */
    void onRefresh();
}
