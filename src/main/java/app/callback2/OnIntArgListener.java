/*
 * Callback with a no-argument update, plus methods passing two, three or four ints.
 */
package app.callback2;

/**
 * 回调接口
 * 整型参数多重签名
 */

public interface OnIntArgListener {
    void onUpdate();
    void onPair(int commentId, int position);
    void onTriplet(int level, int commentId, int position);
    void onQuad(int level, int userId, int commentId, int position);
}
