/*
 * Callback pair for an enter action and an exit action.
 */
package app.callback2;

/**
 * 回调接口
 * 进入与退出回调
 */

public interface OnEnterExitListener {
    void onEnterAction();
    void onExitAction();
}
