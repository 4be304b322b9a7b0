package app.callback2;

/**
 * 回调接口
 * 条件检查
 */

public interface OnConditionCheck {
    /**
     * Returns true when the condition holds at call time.
     */
    boolean check();
}
