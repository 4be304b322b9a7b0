package app.callback2;

/**
 * 回调接口
 * 文本范围监听
 */

public interface OnRangeListener {
    /**
     * Reports a text along with a start and end index.
     */
    void onRange(String text, int start, int end);
}
