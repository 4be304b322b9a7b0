/*
 * Callback delivering a string item together with its integer position.
 */
package app.callback2;

/**
 * 回调接口
 * 字符串-整数对回调
 */

public interface OnStringIntPairListener {
    void onStringIntPair(String item, int position);
}
