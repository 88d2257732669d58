/*
 * Stand-in for BlockCanary (not served by any registry): a main-thread block monitor. b() starts
 * it: the main Looper's message log times each dispatched message, and one taking the context's
 * threshold (g()) or longer is reported to the context as a block, while the monitoring time
 * (f() hours, -1 always) lasts.
 */
package com.github.moduth.blockcanary;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Printer;

import com.github.moduth.blockcanary.b.a_2;

public final class BlockCanary {

    private static BlockCanary instance;

    private final Context context;
    private final BlockCanaryContext blockCanaryContext;
    private boolean started;

    private BlockCanary(Context context, BlockCanaryContext blockCanaryContext) {
        this.context = context;
        this.blockCanaryContext = blockCanaryContext;
    }

    public static synchronized BlockCanary install(Context context, BlockCanaryContext blockCanaryContext) {
        instance = new BlockCanary(context.getApplicationContext(), blockCanaryContext);
        return instance;
    }

    /**
     * Starts monitoring; a second call does nothing.
     */
    public void b() {
        if (started) {
            return;
        }
        started = true;
        int hours = blockCanaryContext.f();
        final long stopAt = hours < 0 ? Long.MAX_VALUE : SystemClock.uptimeMillis() + hours * 3600000L;
        Looper.getMainLooper().setMessageLogging(new Printer() {
            private long startTime = -1;
            private String dispatching;

            @Override
            public void println(String x) {
                if (x.startsWith(">>>>> Dispatching")) {
                    startTime = SystemClock.uptimeMillis();
                    dispatching = x;
                } else if (x.startsWith("<<<<< Finished") && startTime >= 0) {
                    long cost = SystemClock.uptimeMillis() - startTime;
                    startTime = -1;
                    if (SystemClock.uptimeMillis() > stopAt) {
                        Looper.getMainLooper().setMessageLogging(null);
                        return;
                    }
                    if (cost >= blockCanaryContext.g()) {
                        blockCanaryContext.a(context, new a_2(cost, dispatching));
                    }
                }
            }
        });
    }
}
