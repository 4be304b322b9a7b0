/*
 * Generic callback that binds data at a position and returns its display text.
 */
package app.callback2;

/**
 * 回调接口
 * 列表项文本提供者
 */

public interface ItemTextProvider<T> {
    void bindAt(int position, T data);

    String textOf(T data);
}
