/*
 * Handles push SDK broadcasts by matching the intent action string, and for most actions only logs
 * what arrives. For the registration and notification-opened actions it reads ArticleId from the
 * JSON extra and opens NewsDetailActivity on that article. bundleToString turns the extras into
 * readable log text and unpacks the JSON extra key by key. Any exception inside onReceive is
 * caught and dropped, so a bad payload ends handling without starting an activity.
 */
package com.galvinor.tvn.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.helper.Logger;

import com.galvinor.tvn.mainfragment.news.NewsDetailActivity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    public static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            // bundleToString runs on every broadcast before the action is checked; a null bundle
            // makes it throw, and the catch below takes that exception.
            Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收Registration Id : " + bundle.getString("cn.jpush.android.REGISTRATION_ID"));
                String extras = bundle.getString("cn.jpush.android.EXTRA");
                // If ArticleId is missing or not numeric, Integer.valueOf throws and no detail
                // screen opens. With ArticleId "42", the intent carries the int 42.
                String articleId = new JSONObject(extras).optString("ArticleId");

                Intent detailIntent = new Intent(context, NewsDetailActivity.class);
                detailIntent.putExtra("articleId", Integer.valueOf(articleId));
// 要注意这里的 Flag 必须加上 FLAG_ACTIVITY_NEW_TASK
                detailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The activity is started from a receiver context, which is why the new-task flag
                // is needed. CLEAR_TOP finishes the activities above an existing
                // NewsDetailActivity in that task.
                context.startActivity(detailIntent);
                Log.v("----jpush extra----", articleId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户点击打开了通知");


                String extras = bundle.getString("cn.jpush.android.EXTRA");
                // Same ArticleId handling as the registration branch.
                String articleId = new JSONObject(extras).optString("ArticleId");

                Intent detailIntent = new Intent(context, NewsDetailActivity.class);
                detailIntent.putExtra("articleId", Integer.valueOf(articleId));
// 要注意这里的 Flag 必须加上 FLAG_ACTIVITY_NEW_TASK
                detailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(detailIntent);

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the extra is absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Log.v(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {

        }


    }

    /**
     * Builds one line per extra in the form "key:..., value:...". NOTIFICATION_ID and
     * CONNECTION_CHANGE are read with typed getters, and other keys use bundle.get. The JSON extra
     * is expanded, so {"ArticleId":"42"} becomes "key:cn.jpush.android.EXTRA, value: [ArticleId -
     * 42]".
     */
    public static String bundleToString(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or missing extra adds no line, only a verbose log.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.v(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                    // Logs everything built so far, including lines from keys visited earlier.
                    Log.v("===getExtraData===", sb.toString());
                } catch (JSONException e) {
                    // Malformed JSON is logged and adds no lines, but lines built from earlier
                    // keys are kept.
                    Logger.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

}
