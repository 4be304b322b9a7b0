package app.callback2;

/**
 * 回调接口
 * 无参回调
 */

public interface OnVoidListener {
    /**
     * Runs an action that takes no arguments.
     */
    void onAction();
}
