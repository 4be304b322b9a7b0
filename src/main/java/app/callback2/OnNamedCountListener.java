package app.callback2;

/**
 * 回调接口
 * 命名计数监听
 */

public interface OnNamedCountListener {
    /**
     * Reports a name together with its id.
     */
    void onNamedCount(String name, int id);
}
