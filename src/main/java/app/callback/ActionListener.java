package app.callback;

/**
 * 操作前、后的状态变更回调监听
 */
public interface ActionListener {
    /**
     * 动作开始
     */
    void onStart();

    /**
     * 动作完成或结束
     */
    void onStop();
}
