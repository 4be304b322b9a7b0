package app.callback2;

/**
 * 回调接口
 * 简单回调
 */

public interface OnSimpleListener {
    /**
     * Simple callback that takes no arguments.
     */
    void onSimple();
}
