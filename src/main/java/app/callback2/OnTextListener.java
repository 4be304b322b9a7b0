/*
 * Callback delivering a single text string.
 */
package app.callback2;

/**
 * 回调接口
 * 文本回调
 */

public interface OnTextListener {
    void onText(String text);
}
