/*
 * Callback that reports progress as a current count against a maximum.
 */
package app.callback;

/**
 * 进度变化回调
 */
public interface ProgressListener {
    void onProgress(int current, int max);
}
