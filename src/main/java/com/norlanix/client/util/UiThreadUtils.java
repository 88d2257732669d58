package com.norlanix.client.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 线程切换工具类
 */
public class UiThreadUtils {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "UiThreadUtils-background");
            thread.setDaemon(true);
            return thread;
        }
    });

    /**
     * Runs the task at once when called on the main thread, else posts it to the main thread.
     */
    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN_HANDLER.post(task);
        }
    }

    /**
     * Runs the task on one shared background thread; tasks run one after another in the order
     * given.
     */
    public static void runInBackground(Runnable task) {
        BACKGROUND.execute(task);
    }
}
