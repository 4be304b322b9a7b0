/*
 * Decides whether a Context can still be used for UI work by finding the Activity behind it,
 * either directly or as a ContextWrapper's base, and checking whether that Activity is finishing
 * or destroyed.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ContextUtils {
    /**
     * 判断Context是否有效
     *
     * @return true有效，false无效
     */
    public static boolean isContextAlive(Context context) {
        if (context instanceof Activity) {
            return !isActivityAlive((Activity) context);
        }
        if (context instanceof ContextWrapper) {
            ContextWrapper cw = (ContextWrapper) context;
            if (cw.getBaseContext() instanceof Activity) {
                return !isActivityAlive((Activity) cw.getBaseContext());
            }
        }
        // A context with no Activity behind it, such as the application context or null, counts as
        // alive.
        return true;
    }

    /**
     * @return true表示Activity为空、正在结束或已销毁
     */
    public static boolean isActivityAlive(Activity mContext) {
        if (mContext == null) {
            return true;
        }
        if (mContext.isFinishing() || mContext.isDestroyed()) {
            return true;
        }
        return false;
    }
}
