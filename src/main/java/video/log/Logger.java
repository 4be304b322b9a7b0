/*
 * Wraps android.util.Log under one fixed tag, with every level gated by a shared static switch.
 */
package video.log;

import android.util.Log;

import com.dueeeke.videoplayer.player.VideoViewManager;

/**
 * Description: 日志打印工具类（Log）
 */

public final class Logger {
    public static final String TAG = "DKPlayer";
    /**
     * This is read once from the player config when the class loads. Later config changes are not
     * seen unless setEnabled is called.
     */
    public static boolean enabled = VideoViewManager.getConfig().enableLog;

    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

    public static void debug(String msg) {
        if (enabled)
            Log.d(TAG, msg);
    }

    public static void error(String msg) {
        if (enabled)
            Log.e(TAG, msg);
    }

    public static void info(String msg) {
        if (enabled)
            Log.i(TAG, msg);
    }

    public static void warn(String msg) {
        if (enabled)
            Log.w(TAG, msg);
    }
}
