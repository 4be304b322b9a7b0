/*
 * Handles push notifications from the JPush SDK. When a notification arrives it only logs it and,
 * if its extras are valid JSON, logs them as well. When a notification is opened it reads an
 * article id from the extras and opens either the news detail screen or the auto news detail
 * screen. It does nothing if neither id is present or the extras do not parse.
 */
package com.galvinor.tvn.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.util.Logger;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageService;

import com.galvinor.tvn.mainfragment.news.AutoNewsDetailActivity;
import com.galvinor.tvn.mainfragment.news.NewsDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 集成极光推送，中间服务为极光服务类
 * 自定义接收器
 */

public class JPushReceiverService extends JPushMessageService {

    /**
     * log tag
     */
    public String logTag = "NotifyMessageReceiver";


    /**
     * 接收推送消息
     *
     * @param notificationMessage 推送消息body
     */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        Logger.info(logTag, "onNotifyMessageArrived----接收到了极光推送消息");
        // Arrival only produces log lines; nothing is shown or stored here.
        if (notificationMessage == null) {
            Logger.info(logTag, "notificationMessage==null");
        } else {
            Logger.info(logTag, "notificationMessage!=null");
            String notificationExtras = notificationMessage.notificationExtras;

            if (notificationExtras == null) {
                Logger.info(logTag, "notificationExtras==null");
            } else {
                try {
                    Logger.info(logTag, "notificationExtras!=null");
                    // The extras are parsed only so they can be logged; a JSONException is logged
                    // and otherwise ignored.
                    JSONObject jsonExtras = new JSONObject(notificationExtras);
                    Logger.info(logTag, jsonExtras.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                    Logger.info(logTag, "json错误");
                }
            }
        }
    }


    /**
     * 该方法对通知消息点击事件进行处理逻辑(默认处理逻辑无需处理)
     * 可以自定义打开消息通知Activity
     *
     * @param notificationMessage 推送消息body
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        Logger.info(logTag, "onNotifyMessageOpened----极光推送消息被点击");
        String notificationExtras = notificationMessage.notificationExtras;
        if (notificationExtras != null) {
            Logger.info(logTag, "notificationExtras----" + notificationExtras);
            JSONObject jsonExtras = null;
            try {
                jsonExtras = new JSONObject(notificationExtras);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // jsonExtras stays null after a parse failure, so no screen is opened.
            if (jsonExtras != null) {
                Intent intent = null;
                // optString returns an empty string for a missing key, so the isEmpty checks below
                // also cover absent ids.
                String newsId = jsonExtras.optString("ArticleId");
                String autoNewsId = jsonExtras.optString("ArticleEnId");
                //新闻动态
                if (!TextUtils.isEmpty(newsId)) {
                    intent = new Intent(context, NewsDetailActivity.class);
                    intent.putExtra("articleId", Integer.parseInt(newsId));
                }
                //汽车情报
                if (!TextUtils.isEmpty(autoNewsId)) {
                    // This check runs after the ArticleId one, so when both keys are set the auto
                    // news screen is the one opened.
                    intent = new Intent(context, AutoNewsDetailActivity.class);
                    intent.putExtra("articleId", Integer.parseInt(autoNewsId));
                }
                if (intent != null) {
                    // A service context has no task of its own, so NEW_TASK is required to start
                    // an activity from it; CLEAR_TOP removes any activities above an existing
                    // instance of the target.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }
            }
        }
    }
}
