/*
 * Stand-in for the Meiqia customer-service SDK (not served by any registry): the SDK entry point.
 * The chat service is not here: init always succeeds with a client id made on this device, the
 * client info is kept in memory, and the messages come from the local store (b_2).
 */
package com.meiqia.core;

import android.content.Context;

import com.meiqia.core.b.h;
import com.meiqia.core.b.j;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class MQManager {

    private static MQManager instance;

    private final Context context;
    private String clientId;
    private final Map<String, String> clientInfo = new HashMap<String, String>();

    private MQManager(Context context) {
        this.context = context;
    }

    public static synchronized MQManager a(Context context) {
        if (instance == null) {
            instance = new MQManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Init with the app key (no service to check it against). The callback gets the client id, the same one on every later init.
     */
    public static void a(Context context, String appKey, j callback) {
        MQManager manager = a(context);
        String id;
        synchronized (manager) {
            if (manager.clientId == null) {
                manager.clientId = UUID.randomUUID().toString();
            }
            id = manager.clientId;
        }
        callback.a(id);
    }

    /**
     * Sets the client's info (name, muid ...), replacing what was set before.
     */
    public void a(Map<String, String> info, com.meiqia.core.b.b_2 callback) {
        synchronized (this) {
            clientInfo.clear();
            clientInfo.putAll(info);
        }
        callback.a();
    }

    public synchronized Map<String, String> getClientInfo() {
        return new HashMap<String, String>(clientInfo);
    }

    /**
     * Hands the callback the messages received and not yet read (an empty list when there are
     * none).
     */
    public void getUnreadMessages(h callback) {
        callback.a(b_2.a(context).unreadMessages());
    }

    /**
     * A message from the agent arrives: stored as unread, the app told by broadcast (see b_2).
     */
    public void receiveMessage(com.meiqia.core.a.e message) {
        b_2.a(context).receive(message);
    }
}
