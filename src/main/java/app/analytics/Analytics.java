/*
 * Sends analytics events through MobclickAgent, each with a userId parameter read from
 * UserInfoUtils, and only when isAnalyticsEnabled allows it, which as written is always.
 */
package app.analytics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import app.util.UserInfoUtils;

/**
 * App Analytics
 */
public class Analytics {

    public static void onEvent(Context context, String analyticsEvent) {
        if (isAnalyticsEnabled()) {
            Map<String, String> params = new HashMap<>();
            params.put("userId", UserInfoUtils.getUserIdString());
            MobclickAgent.onEvent(context, analyticsEvent, params);
        }
    }

    public static void onEventWithParams(Context context, String analyticsEvent, HashMap<String, String> params) {
        // A null map drops the event; otherwise the caller's own map gains the userId entry,
        // replacing any value it already held.
        if (isAnalyticsEnabled() && params != null) {
            params.put("userId", UserInfoUtils.getUserIdString());
            MobclickAgent.onEvent(context, analyticsEvent, params);
        }
    }

    public static boolean isAnalyticsEnabled() {
        return true;
    }
}
