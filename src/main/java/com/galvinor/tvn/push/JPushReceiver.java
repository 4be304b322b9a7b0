/*
 * Handles JPush notification callbacks. When a notification arrives, its extras string is parsed
 * as JSON only so it can be logged. When the user taps the notification, the extras are parsed
 * again. An ArticleId or ArticleEnId value then picks a news detail screen, which is started with
 * the id as an int extra named "articleId".
 */
package com.galvinor.tvn.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.galvinor.tvn.mainfragment.news.AutoNewsDetailActivity;
import com.galvinor.tvn.mainfragment.news.NewsDetailActivity;

import app.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 极光推送消息接收器
 */
public class JPushReceiver extends JPushMessageReceiver {

    public String tag = "NotifyMessageReceiver";

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        LogUtils.log(tag, "onNotifyMessageArrived----接收到了极光推送消息");
        if (notificationMessage==null){
            LogUtils.log(tag,"notificationMessage==null");
        }else{
            LogUtils.log(tag,"notificationMessage!=null");
            String extraString = notificationMessage.notificationExtras;
            if (extraString==null){
                LogUtils.log(tag,"notificationExtras==null");
            }else{
                try {
                    LogUtils.log(tag,"notificationExtras!=null");
                    // Parsing here only feeds the log line below; a malformed extras string is
                    // caught and logged.
                    JSONObject jsonObject = new JSONObject(extraString);
                    LogUtils.log(tag,jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                    LogUtils.log(tag,"json错误");
                }
            }
        }
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        LogUtils.log(tag, "onNotifyMessageOpened----极光推送消息被点击");

        String extraString = notificationMessage.notificationExtras;
        if (extraString != null) {

            LogUtils.log(tag, "notificationExtras----" + extraString);
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(extraString);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (jsonObject != null) {
                // optString returns an empty string for a missing key, so the TextUtils.isEmpty
                // checks treat an absent id and a blank id the same way.
                String articleId = jsonObject.optString("ArticleId");
                String articleEnId =  jsonObject.optString("ArticleEnId");
                Intent intent = null;
                if (!TextUtils.isEmpty(articleId)) {
                    intent = new Intent(context, NewsDetailActivity.class);
                    // The id must be a decimal integer string; for example, "1024" is passed on as
                    // the int 1024.
                    intent.putExtra("articleId", Integer.parseInt(articleId));
                }
                // This check runs after ArticleId, so when both keys are present this branch
                // replaces the intent and AutoNewsDetailActivity opens with the ArticleEnId value.
                if (!TextUtils.isEmpty(articleEnId)){
                    intent = new Intent(context, AutoNewsDetailActivity.class);
                    intent.putExtra("articleId", Integer.parseInt(articleEnId));
                }

                // With neither id present, the tap is only logged and no screen is started.
                if (intent!=null) {
                    // NEW_TASK is needed to start an activity from a receiver context; CLEAR_TOP
                    // removes activities above an existing instance of the target in its task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }
            }

        }
    }
}
