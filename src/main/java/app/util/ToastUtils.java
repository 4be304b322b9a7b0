package app.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import app.core.base.manager.AppManager;

/**
 * Short toasts on the application context. Empty messages are skipped, and calls from a background
 * thread are posted to the main thread.
 */
public class ToastUtils {

    /**
     * A Handler on the main looper, created once when the class loads.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showMessage(final String message) {
        final Context context = AppManager.getInstance().getContext();
        // Before AppManager.init has run there is no context, and the message is dropped.
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        // A Toast needs a thread with a Looper, so calls from worker threads are posted to the
        // main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * show, showToast and showCommonSuccess are plain aliases of showMessage.
     */
    public static void show(String message) {
        showMessage(message);
    }

    public static void showToast(String message) {
        showMessage(message);
    }

    public static void showCommonSuccess(String message) {
        showMessage(message);
    }

    /** A business card was sent. */
    public static void showSuccess() {
        showMessage("名片已发送");
    }

    public static void showSendCard() {
        showMessage("名片已发送");
    }

    public static void showOpenVipSuccess() {
        showMessage("开通成功");
    }

    public static void showCommentSuccess() {
        showMessage("提交成功");
    }

    public static void showCollectionCard() {
        showMessage("收藏成功");
    }

    /** The card was updated; a positive score adds the mileage earned. */
    public static void showUpdateCardSuccess(int score) {
        // For example a score of 5 gives "名片更新成功，里程 +5"; a score of 0 or less leaves out the
        // mileage.
        showMessage(score > 0 ? "名片更新成功，里程 +" + score : "名片更新成功");
    }
}
