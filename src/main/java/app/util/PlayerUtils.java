package app.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * Detaches the shared video view from the list item it was playing in.
 */
public class PlayerUtils {

    public static void removeViewFromParent(View view) {
        // A null view, or a view without a ViewGroup parent, is left alone.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Alias of removeViewFromParent.
     */
    public static void removeFromParent(View view) {
        removeViewFromParent(view);
    }
}
