package app.callback2;

/**
 * 回调接口
 * 六值回调
 */

public interface OnSixValueListener {
    /**
     * Passes six values: four strings and two ints.
     */
    void onSixValues(String str1, String str2, String str3, int i1, int i2, String str4);
}
