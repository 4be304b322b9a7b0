package app.callback2;

/**
 * 回调接口
 * 六字段回调
 */

public interface OnSixFieldListener {
    /**
     * Passes six fields: three strings and three ints.
     */
    void onSixFields(String s1, int i1, int i2, String s2, int i3, String s3);
}
