/*
 * Receives push SDK results for alias, tag, tag-check and mobile-number operations and forwards
 * each one to the shared PushResultHandler instance. In every override the handler runs first, and
 * then the superclass implementation runs with the same context and message.
 */
package com.galvinor.tvn.service;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import app.common.core.push.PushResultHandler;

public class JPushReceiver extends JPushMessageReceiver {
    @Override
    public void onAliasOperatorResult(Context context, JPushMessage message) {
        PushResultHandler.getInstance().onAliasResult(context, message);
        super.onAliasOperatorResult(context, message);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage message) {
        PushResultHandler.getInstance().onCheckTagResult(context, message);
        super.onCheckTagOperatorResult(context, message);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage message) {
        PushResultHandler.getInstance().onMobileNumberResult(context, message);
        super.onMobileNumberOperatorResult(context, message);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage message) {
        PushResultHandler.getInstance().onTagResult(context, message);
        super.onTagOperatorResult(context, message);
    }

}
