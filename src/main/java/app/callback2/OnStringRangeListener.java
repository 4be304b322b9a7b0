package app.callback2;

/**
 * 回调接口
 * 字符串范围监听
 */

public interface OnStringRangeListener {
    /**
     * Reports a path together with an index and a total.
     */
    void onStringRange(String path, int index, int total);
}
