/*
 * Callback for confirming with entered text, or for cancelling.
 */
package app.callback2;

/**
 * 回调接口
 * 确认与取消回调
 */

public interface OnConfirmListener {
    void onConfirm(String text);
    void onCancel();
}
