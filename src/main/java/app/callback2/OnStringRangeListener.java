package app.callback2;

/**
 * 回调接口
 * 字符串范围监听
 */

public interface OnStringRangeListener {
    /**
     * Reports an order id together with a source type and a position.
     */
    void onStringRange(String orderId, int sourceType, int position);
}
