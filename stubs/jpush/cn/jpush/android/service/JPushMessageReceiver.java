// Stand-in for JPush's JPushMessageReceiver: turns the SDK's RECEIVE_MESSAGE broadcasts (see PushDelivery) into the callbacks the app overrides.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only notification arrived and opened events are dispatched; the SDK's receiver also
        // delivers custom messages, registration and connection changes to other callbacks.
        String event = intent.getStringExtra(PushDelivery.EVENT);
        if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(event)) {
            onNotifyMessageArrived(context, JPushMessageService.toMessage(intent));
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(event)) {
            onNotifyMessageOpened(context, JPushMessageService.toMessage(intent));
        }
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage message) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage message) {
    }

    public void onTagOperatorResult(Context context, JPushMessage message) {
    }
}
