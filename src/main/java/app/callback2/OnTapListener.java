package app.callback2;

/**
 * 回调接口
 * 点击回调
 */
public interface OnTapListener {
    /**
     * Called on a tap; it carries no position or view.
     */
    void onClick();
}
