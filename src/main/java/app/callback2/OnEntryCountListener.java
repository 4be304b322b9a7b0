package app.callback2;

/**
 * 回调接口
 * 条目计数监听
 */

public interface OnEntryCountListener {
    /**
     * Reports a user name together with its user id.
     */
    void onEntryCount(String userName, int userId);
}
