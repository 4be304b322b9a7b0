/*
 * Callback taking text, an integer value and an extra string.
 */
package app.callback2;

/**
 * 回调接口
 * 三参回调
 */

public interface OnTripleListener {
    void onTriple(String text, int value, String extra);
}
