package app.callback2;

/**
 * 回调接口
 * 字符串计数监听
 */

public interface OnStringCountListener {
    /**
     * Reports a string together with a count.
     */
    void onStringCount(String str1, int count);
}
