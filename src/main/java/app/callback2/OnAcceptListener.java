package app.callback2;

/**
 * 回调接口
 * 无参同意回调
 */
public interface OnAcceptListener {
    /**
     * Called when the user accepts; it takes no arguments.
     */
    void onAccept();
}
