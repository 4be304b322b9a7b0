package app.callback2;

/**
 * 回调接口
 * 规格回调
 */

public interface OnSpecListener {
    /**
     * Reports a position together with a name and a user id.
     */
    void onSpec(int position, String name, int userId);
}
