/*
 * Callback reporting the chosen integer index.
 */
package app.callback2;

/**
 * 回调接口
 * 选择回调
 */
public interface OnSelectListener {
    void onSelect(int index);
}
