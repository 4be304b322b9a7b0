package app.callback2;

/**
 * 回调接口
 * 条目计数监听
 */

public interface OnEntryCountListener {
    /**
     * Reports an entry string together with its count.
     */
    void onEntryCount(String s, int i);
}
