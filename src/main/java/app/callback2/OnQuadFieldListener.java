package app.callback2;

/**
 * 回调接口
 * 四字段回调
 */

public interface OnQuadFieldListener {
    /**
     * Passes four fields: string, two ints, then a string.
     */
    void onQuadFields(String s1, int i1, int i2, String s2);
}
