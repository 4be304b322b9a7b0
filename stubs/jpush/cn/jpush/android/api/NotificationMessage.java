// Stand-in for JPush's NotificationMessage: the notification a receiver is handed.
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationExtras;
}
