package app.log;

import android.util.Log;

import net.gartania.OkHttpEngine;

/**
 * Switches the app's debug logging: the tagged log lines here and the HTTP engine's debug output.
 */
public class LogUtils {

    /**
     * Logging stays off until configureLogging(true) is called.
     */
    private static boolean enabled;

    public static void configureLogging(boolean enable) {
        enabled = enable;
        // The same switch also turns the HTTP engine's debug output on or off.
        OkHttpEngine.debug = enable;
    }

    public static void log(String tag, String message) {
        if (enabled) {
            Log.d(tag, message);
        }
    }
}
