/*
 * Callbacks for a task's start, progress, buffering, state changes, info, completion and errors.
 */
package app.callback3;

public interface TaskCallback {
    void onStart();

    void onProgress(int percent);

    void onInfo(int info, String msg);

    void onBuffering(int percent);

    void onStateChanged(int percent);

    void onCompleted();

    void onError();
}
