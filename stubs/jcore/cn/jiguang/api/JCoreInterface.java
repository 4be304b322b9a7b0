// Stand-in for JCore's JCoreInterface: the wake setting of a host with no push channel.
package cn.jiguang.api;

import android.content.Context;

public class JCoreInterface {
    /** Nothing here wakes other apps' push channels, so there is nothing to switch. */
    public static void setWakeEnable(Context context, boolean enable) {
    }
}
