package app.callback2;

/**
 * 回调接口
 * 六字段回调
 */

public interface OnFiveFieldListener {
    /**
     * Passes six values: an int, four strings, then an int.
     */
    void onFiveFields(int i1, String s1, String s2, String s3, String s4, int i2);
}
