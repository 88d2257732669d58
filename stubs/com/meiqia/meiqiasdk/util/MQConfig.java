/*
 * Stand-in for the Meiqia customer-service SDK (not served by any registry): setup of the chat UI
 * part of the SDK. It keeps the app's image loader and inits the core (MQManager) with the key.
 */
package com.meiqia.meiqiasdk.util;

import android.content.Context;

import com.meiqia.core.MQManager;
import com.meiqia.core.b.j;

public final class MQConfig {

    private static r imageLoader;

    private MQConfig() {
    }

    public static void a(Context context, String appKey, r loader, j callback) {
        imageLoader = loader;
        MQManager.a(context, appKey, callback);
    }

    public static r getImageLoader() {
        return imageLoader;
    }
}
