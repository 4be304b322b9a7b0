package app.callback2;

/**
 * 回调接口
 * 整数事件监听
 */

public interface OnIntEventListener {
    /**
     * Reports a user id as an event.
     */
    void onIntEvent(int userId);
}
