// Stand-in for JCore's JCollectionAuth: records the user's consent to data collection.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    private static boolean sAuth;

    public static void setAuth(Context context, boolean auth) {
        sAuth = auth;
    }

    /** No SDK process outlives the app here, so there is nothing to keep alive. */
    public static void enableAppTerminate(Context context, boolean enable) {
    }

    public static boolean getAuth(Context context) {
        return sAuth;
    }
}
