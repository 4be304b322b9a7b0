package app.callback2;

/**
 * 回调接口
 * 七值回调
 */

public interface OnSevenValueListener {
    /**
     * Passes seven values: three strings mixed with four ints.
     */
    void onSevenValues(String str1, int i1, int i2, int i3, String str2, int i4, String str3);
}
