/*
 * Callback reporting an integer code together with a message string.
 */
package app.callback2;

/**
 * 回调接口
 * 状态码与消息监听
 */

public interface OnCodeMessageListener {
    void onCodeMessage(int code, String msg);
}
