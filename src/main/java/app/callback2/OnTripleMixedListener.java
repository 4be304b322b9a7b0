/*
 * Callback taking a value, an id and a category value.
 */
package app.callback2;

/**
 * 回调接口
 * 三参混合
 */

public interface OnTripleMixedListener {
    void onTripleMixed(String value, int id, String categoryValue);
}
