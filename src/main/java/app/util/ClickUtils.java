package app.util;

/**
 * Guards click handlers against repeats: a click on the same view within the interval counts as a
 * fast double click.
 */
public class ClickUtils {

    private static final long DEFAULT_INTERVAL = 1000;

    private static long lastClickTime;
    /**
     * The no-argument checks use -1, so all of them share this one slot.
     */
    private static int lastViewId = -1;

    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(-1, DEFAULT_INTERVAL);
    }

    public static boolean isFastDoubleClick(int viewId) {
        return isFastDoubleClick(viewId, DEFAULT_INTERVAL);
    }

    /**
     * Synchronized because the state is static and shared by all views.
     */
    public static synchronized boolean isFastDoubleClick(int viewId, long interval) {
        long now = System.currentTimeMillis();
        long elapsed = now - lastClickTime;
        // A click on another view, or the very first click, passes and becomes the new reference.
        if (lastViewId == viewId && lastClickTime > 0 && elapsed < interval) {
            return true;
        }
        // Only accepted clicks reset the timer, so rapid taps stay blocked until interval has
        // passed since the last accepted one.
        lastClickTime = now;
        lastViewId = viewId;
        return false;
    }

    public static boolean isFastClick() {
        return isFastDoubleClick();
    }

    public static boolean isFastClick(int viewId, long interval) {
        return isFastDoubleClick(viewId, interval);
    }
}
