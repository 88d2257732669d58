/*
 * Stand-in for the Xiaomi MiPush SDK (not served by any registry): the client calls. The push
 * service is not here: the registration id is made on this device, alias and topics are kept in
 * memory, and each command's result goes to the app's PushMessageReceiver by broadcast.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public final class MiPushClient {

    public static final String COMMAND_REGISTER = "register";
    public static final String COMMAND_SET_ALIAS = "set-alias";
    public static final String COMMAND_SUBSCRIBE_TOPIC = "subscribe-topic";
    public static final String COMMAND_PAUSE_PUSH = "pause-push";
    public static final String COMMAND_RESUME_PUSH = "resume-push";

    private static String regId;
    private static final Set<String> aliases = new LinkedHashSet<String>();
    private static final Set<String> topics = new LinkedHashSet<String>();
    private static boolean paused;

    private MiPushClient() {
    }

    /**
     * appId and appKey are ignored, and the id lasts only until the process ends.
     */
    public static void registerPush(Context context, String appId, String appKey) {
        String id;
        synchronized (MiPushClient.class) {
            if (regId == null) {
                regId = UUID.randomUUID().toString();
            }
            id = regId;
        }
        deliver(context, PushMessageReceiver.TYPE_REGISTER_RESULT, COMMAND_REGISTER, id);
    }

    public static void setAlias(Context context, String alias, String category) {
        synchronized (MiPushClient.class) {
            aliases.add(alias);
        }
        deliver(context, PushMessageReceiver.TYPE_COMMAND_RESULT, COMMAND_SET_ALIAS, alias);
    }

    public static void subscribe(Context context, String topic, String category) {
        synchronized (MiPushClient.class) {
            topics.add(topic);
        }
        deliver(context, PushMessageReceiver.TYPE_COMMAND_RESULT, COMMAND_SUBSCRIBE_TOPIC, topic);
    }

    public static void pausePush(Context context, String category) {
        synchronized (MiPushClient.class) {
            paused = true;
        }
        deliver(context, PushMessageReceiver.TYPE_COMMAND_RESULT, COMMAND_PAUSE_PUSH, null);
    }

    public static void resumePush(Context context, String category) {
        synchronized (MiPushClient.class) {
            paused = false;
        }
        deliver(context, PushMessageReceiver.TYPE_COMMAND_RESULT, COMMAND_RESUME_PUSH, null);
    }

    public static synchronized List<String> getAllAlias(Context context) {
        return new ArrayList<String>(aliases);
    }

    public static synchronized List<String> getAllTopic(Context context) {
        return new ArrayList<String>(topics);
    }

    public static synchronized boolean isPushPaused(Context context) {
        return paused;
    }

    private static void deliver(Context context, int type, String command, String argument) {
        List<String> arguments = argument == null ? Collections.<String>emptyList() : Collections.singletonList(argument);
        // The result code is always 0, so every command reports success at once. The real client
        // can instead report failure codes from Xiaomi's push service.
        MiPushCommandMessage result = new MiPushCommandMessage(command, 0, arguments);
        context.sendBroadcast(PushMessageReceiver.createIntent(context, type, result));
    }
}
