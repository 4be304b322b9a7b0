package app.callback2;

/**
 * 回调接口
 * 文本范围监听
 */

public interface OnRangeListener {
    /**
     * Reports a name along with its id and list position.
     */
    void onRange(String name, int id, int position);
}
