/*
 * Callback reporting a user id together with an integer member type.
 */
package app.callback2;

/**
 * 回调接口
 * 整数对回调
 */

public interface OnIntPairListener {
    void onIntPair(int userId, int memberType);
}
