package app.util;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour and content (icon) colour.
 */
public class WindowUtil {

    public static void setStatusBarColor(Window window, int color) {
        if (window == null) {
            return;
        }
        // The colour only shows when the window draws system bar backgrounds and the translucent
        // status flag is off, so both flags are set first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(color);
    }

    /** light true gives dark icons and text for a light status bar. */
    public static void setLightStatusBar(Window window, boolean light) {
        // The light status bar flag exists from API 23 (M); on earlier versions the icons are left
        // as they are.
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = window.getDecorView();
        // The current flags are read so that only the light bit changes and other system UI flags
        // stay set.
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static void setStatusBarLightMode(Window window, boolean light) {
        setLightStatusBar(window, light);
    }

    /** dark true gives dark status bar content. */
    public static void setStatusBarDark(Window window, boolean dark) {
        // Dark content is what the light flag gives, so dark maps straight to light.
        setLightStatusBar(window, dark);
    }
}
