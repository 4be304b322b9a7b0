package app.callback;

/**
 * 列表选择回调
 */
public interface SelectListener {
    /**
     * 选定某一值时
     */
    void onSelect(int position);

    /**
     * 区间选择值
     */
    void onSelectRange(int start, int end);
}
