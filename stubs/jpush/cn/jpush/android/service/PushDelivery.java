// Stand-in for JPush's delivery of a notification to the app: no push server sends any here, so a test hands one in. As the
// SDK does, it finds the app's JPushMessageReceiver and JPushMessageService through the package manager by the actions they
// are declared for (with the app's package as category) and hands the notification to the service, or, where the app
// declares none, to the receivers, so that one notification is handled once.
package cn.jpush.android.service;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

public class PushDelivery {
    public static final String RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String SERVICE_MESSAGE = "cn.jpush.android.intent.SERVICE_MESSAGE";
    /** The extra naming the event that an intent of either action carries. */
    static final String EVENT = "cn.jpush.android.EVENT";

    /**
     * Hands the app a notification event, cn.jpush.android.intent.NOTIFICATION_RECEIVED or NOTIFICATION_OPENED (the user
     * tapped it), with the notification's extras (JSON).
     */
    public static void deliver(Context context, String event, String extras) {
        String app = context.getPackageName();
        Intent serve = new Intent(SERVICE_MESSAGE).addCategory(app).setPackage(app);
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(serve, 0);
        for (ResolveInfo service : services) {
            context.startService(to(serve, service.serviceInfo.name, event, extras));
        }
        if (services.isEmpty()) {
            Intent receive = new Intent(RECEIVE_MESSAGE).addCategory(app).setPackage(app);
            for (ResolveInfo receiver : context.getPackageManager().queryBroadcastReceivers(receive, 0)) {
                context.sendBroadcast(to(receive, receiver.activityInfo.name, event, extras));
            }
        }
    }

    private static Intent to(Intent action, String component, String event, String extras) {
        return new Intent(action).setClassName(action.getPackage(), component)
                .putExtra(EVENT, event).putExtra("cn.jpush.android.EXTRA", extras);
    }
}
