// Stand-in for JPush's JPushInterface: init and settings for a device with no push server, so no registration id is ever issued.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import cn.jiguang.api.utils.JCollectionAuth;

public class JPushInterface {
    private static final String TAG = "JPush";
    private static boolean sDebug;
    private static boolean sInited;

    public static void setDebugMode(boolean debug) {
        sDebug = debug;
    }

    public static void setSmartPushEnable(Context context, boolean enable) {
    }

    /** Starts only once the user has consented through JCollectionAuth. */
    public static void init(Context context) {
        sInited = JCollectionAuth.getAuth(context);
        if (sDebug) Log.d(TAG, "init " + (sInited ? "done, no push server to register with" : "held back: no collection consent"));
    }

    /** The id the push server gave this device; empty, as no server is reachable. */
    public static String getRegistrationID(Context context) {
        return "";
    }
}
