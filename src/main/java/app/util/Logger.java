/*
 * Every logging method has an empty body, so a call at any level, with or without a tag, costs
 * only the evaluation of its arguments at the call site.
 */
package app.util;

/**
 * 日志输出已关闭，所有方法均为空实现
 */
public class Logger {

    public static final String TAG = "Logger";
    /**
     * No method here reads DEBUG or TAG.
     */
    public static final boolean DEBUG = false;

    public static void verbose(String message) {
    }

    public static void verbose(String tag, String message) {
    }

    public static void debug(String message) {
    }

    public static void debug(String tag, String message) {
    }

    public static void info(String message) {
    }

    public static void info(String tag, String message) {
    }

    public static void warn(String message) {
    }

    public static void warn(String tag, String message) {
    }

    public static void error(String message) {
    }

    public static void error(String tag, String message) {
    }

}
