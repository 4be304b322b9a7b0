/*
 * Generic callback receiving an item together with its list position.
 */
package app.callback2;

/**
 * 回调接口
 * 列表项与位置回调
 */

public interface OnItemPositionListener<T> {
    void onItemAt(T item, int position);
}
