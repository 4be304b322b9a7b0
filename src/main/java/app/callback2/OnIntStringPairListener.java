package app.callback2;

/**
 * 回调接口
 * 整数-字符串对回调
 */

public interface OnIntStringPairListener {
    /**
     * Delivers a user id together with a member type.
     */
    void onIntStringPair(int userId, String memberType);
}
