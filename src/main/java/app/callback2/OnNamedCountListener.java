package app.callback2;

/**
 * 回调接口
 * 命名计数监听
 */

public interface OnNamedCountListener {
    /**
     * Reports a name together with a count value.
     */
    void onNamedCount(String name, int count);
}
