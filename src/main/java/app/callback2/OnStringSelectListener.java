/*
 * Callback reporting the selected string item.
 */
package app.callback2;

/**
 * 回调接口
 * 字符串选择回调
 */
public interface OnStringSelectListener {
    void onStringSelected(String item);
}
