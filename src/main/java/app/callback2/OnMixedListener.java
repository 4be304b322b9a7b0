package app.callback2;

/**
 * 回调接口
 * 混合类型回调
 */

public interface OnMixedListener {
    /**
     * Passes string and int values in alternating order.
     */
    void onMixed(String s1, int i1, String s2, int i2);
}
