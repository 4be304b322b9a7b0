/*
 * Callback delivering one input text string.
 */
package app.callback2;

/**
 * 回调接口
 * 输入回调
 */

public interface OnInputListener {
    void onInput(String text);
}
