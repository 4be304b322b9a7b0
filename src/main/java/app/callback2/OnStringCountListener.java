package app.callback2;

/**
 * 回调接口
 * 字符串计数监听
 */

public interface OnStringCountListener {
    /**
     * Reports a name together with its id.
     */
    void onStringCount(String name, int id);
}
