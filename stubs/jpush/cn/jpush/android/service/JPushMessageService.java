// Stand-in for JPush's JPushMessageService: a service that turns the SDK's SERVICE_MESSAGE intents (see PushDelivery) into the callbacks the app overrides.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import cn.jpush.android.api.NotificationMessage;

public class JPushMessageService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String event = intent == null ? null : intent.getStringExtra(PushDelivery.EVENT);
        if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(event)) {
            onNotifyMessageArrived(this, toMessage(intent));
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(event)) {
            onNotifyMessageOpened(this, toMessage(intent));
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    /** The notification carried by a JPush intent's extras. */
    static NotificationMessage toMessage(Intent intent) {
        NotificationMessage message = new NotificationMessage();
        message.notificationExtras = intent.getStringExtra("cn.jpush.android.EXTRA");
        return message;
    }
}
