/*
 * Callback taking a value, an id, a category value and a list position.
 */
package app.callback2;

/**
 * 回调接口
 * 混合类型回调
 */

public interface OnMixedListener {
    void onMixed(String value, int id, String categoryValue, int position);
}
