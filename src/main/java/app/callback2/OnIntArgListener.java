package app.callback2;

/**
 * 回调接口
 * 整型参数多重签名
 */

public interface OnIntArgListener {
    /**
     * Four callbacks taking zero, two, three or four ints.
     */
    void onUpdate();
    void onPair(int a, int b);
    void onTriplet(int a, int b, int c);
    void onQuad(int a, int b, int c, int d);
}
