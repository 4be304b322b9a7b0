package app.callback2;

/**
 * 回调接口
 * 整数-字符串对回调
 */

public interface OnIntStringPairListener {
    /**
     * Delivers an int code together with a string item.
     */
    void onIntStringPair(int code, String item);
}
