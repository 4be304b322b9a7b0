package app.callback2;

/**
 * 回调接口
 * 触发无参
 */

public interface OnTriggerListener {
    /**
     * Fired as a trigger that takes no arguments.
     */
    void onTrigger();
}
