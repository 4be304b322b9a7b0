/*
 * Generic predicate that decides whether an item at a position matches.
 */
package app.callback2;

/**
 * 回调接口
 * 列表项数据与位置的过滤/匹配
 */

public interface OnItemFilter<T> {
    boolean matches(T item, int position);
}
