/*
 * Stand-in for the Xiaomi MiPush SDK (not served by any registry): the base of the app's push
 * receiver. The push service delivers each message or command result as a broadcast of ACTION in
 * the app's package (createIntent makes one); onReceive turns it into the matching callback.
 */
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String EXTRA_TYPE = "mipush_type";
    public static final String EXTRA_PAYLOAD = "mipush_payload";

    /** Payload MiPushMessage: a pass-through message (not shown by the system). */
    public static final int TYPE_PASS_THROUGH = 1;
    /** Payload MiPushMessage: a notification was shown. */
    public static final int TYPE_NOTIFICATION_ARRIVED = 2;
    /** Payload MiPushMessage: the user tapped a notification. */
    public static final int TYPE_NOTIFICATION_CLICKED = 3;
    /** Payload MiPushCommandMessage: result of a command. */
    public static final int TYPE_COMMAND_RESULT = 4;
    /** Payload MiPushCommandMessage: result of registerPush. */
    public static final int TYPE_REGISTER_RESULT = 5;

    public static Intent createIntent(Context context, int type, Serializable payload) {
        Intent intent = new Intent(ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_PAYLOAD, payload);
        return intent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION.equals(intent.getAction())) {
            return;
        }
        Serializable payload = intent.getSerializableExtra(EXTRA_PAYLOAD);
        switch (intent.getIntExtra(EXTRA_TYPE, 0)) {
            case TYPE_PASS_THROUGH:
                onReceivePassThroughMessage(context, (MiPushMessage) payload);
                break;
            case TYPE_NOTIFICATION_ARRIVED:
                onNotificationMessageArrived(context, (MiPushMessage) payload);
                break;
            case TYPE_NOTIFICATION_CLICKED:
                onNotificationMessageClicked(context, (MiPushMessage) payload);
                break;
            case TYPE_COMMAND_RESULT:
                onCommandResult(context, (MiPushCommandMessage) payload);
                break;
            case TYPE_REGISTER_RESULT:
                onReceiveRegisterResult(context, (MiPushCommandMessage) payload);
                break;
            default:
                break;
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
