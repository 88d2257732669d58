/*
 * A Handler that holds its target only weakly, so pending messages do not keep the target alive.
 * Once the target is collected, messages are dropped instead of reaching onMessage.
 */
package com.norlanix.client.util;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public abstract class WeakReferenceHandler<T> extends Handler {

    private static final String TAG = "WeakReferenceHandler";

    private WeakReference<T> reference;

    public WeakReferenceHandler(T referent) {
        reference = new WeakReference<>(referent);
    }

    @Override
    public final void handleMessage(Message msg) {
        T t = reference.get();
        if (t != null) {
            onMessage(t, msg);
        }
    }

    protected abstract void onMessage(T t, Message msg);
}
