package com.norlanix.client;

import android.app.Activity;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.volley.RequestQueue;
import com.android.volley.okhttp.VolleyManager;
import com.norlanix.client.account.CtradeCodeManager;
import com.norlanix.client.service.AlarmScheduler;
import com.norlanix.client.service.FastPollScheduler;
import com.norlanix.client.service.HourlyPollScheduler;
import com.norlanix.client.service.MinuteScheduler;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Base of the tests that run the app against the stand-in back end: the server starts on a free
 * loopback port before Robolectric creates the Application, and the API host setting points at it.
 */
public abstract class AppTestCase {

    protected static StubServer server;

    @BeforeClass
    public static void startBackEnd() throws Exception {
        server = new StubServer(0).start();
        System.setProperty("qilin.api.host", server.getBaseUrl());
    }

    @AfterClass
    public static void stopBackEnd() {
        server.stop();
        System.clearProperty("qilin.api.host");
    }

    /**
     * Replies still in flight belong to this test's screens: they are cancelled (so none is
     * delivered into the next test) and the request queue stops; the next test's Application
     * starts a new one. The exchange chosen by a login is static: it goes back
     * to the default.
     */
    @After
    public void stopRequests() throws Exception {
        Field queue = VolleyManager.class.getDeclaredField("requestQueue");
        queue.setAccessible(true);
        ((RequestQueue) queue.get(VolleyManager.getInstance())).cancelAll(request -> true);
        VolleyManager.getInstance().shutdown();
        CtradeCodeManager.setCtradeCode("ctrade1");
        // The poll schedulers are static and keep the listeners of screens a test left open;
        // their polls would load the next tests' back end.
        for (Object scheduler : new Object[] {FastPollScheduler.getInstance(), MinuteScheduler.getInstance(),
                HourlyPollScheduler.getInstance(), AlarmScheduler.getInstance()}) {
            List<?> listeners = ReflectionHelpers.getField(scheduler, "listeners");
            if (listeners != null) {
                listeners.clear();
            }
            ((CountDownTimer) ReflectionHelpers.getField(scheduler, "timer")).cancel();
        }
    }

    /**
     * Android 15's activity start checks an SDK-sandbox flag whose context is null under
     * Robolectric when an ActivityGroup starts its child activities; the main screen's tabs need
     * it off.
     */
    protected static void allowEmbeddedActivities() {
        FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(new FeatureFlagsImpl());
        flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
        ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
    }

    /**
     * Lets the main looper and the network threads run for the given real time; the looper's clock
     * moves with the real one, so the app's timers and its network replies keep their real order.
     */
    protected static void run(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            step();
        }
    }

    /** Runs the main looper (as run does) until the condition holds; fails after ten seconds. */
    protected static void runUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 10 s");
            }
            step();
        }
        ShadowLooper.shadowMainLooper().idle();
    }

    private static void step() throws InterruptedException {
        long before = System.currentTimeMillis();
        Thread.sleep(10);
        ShadowLooper.idleMainLooper(System.currentTimeMillis() - before, TimeUnit.MILLISECONDS);
    }

    /** The text of the TextView with this id on the screen. */
    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The text of the TextView with this id under root (a row, a card). */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Draws through the dots (1-9, row by row) on a nine-dot pattern pad: down, moves, up. */
    public static void draw(View pad, int... dots) {
        float side = Math.min(pad.getWidth() - pad.getPaddingLeft() - pad.getPaddingRight(),
                pad.getHeight() - pad.getPaddingTop() - pad.getPaddingBottom());
        if (side <= 0) {
            throw new AssertionError("pattern pad not laid out");
        }
        float left = pad.getPaddingLeft() + (pad.getWidth() - pad.getPaddingLeft() - pad.getPaddingRight() - side) / 2f;
        float top = pad.getPaddingTop() + (pad.getHeight() - pad.getPaddingTop() - pad.getPaddingBottom() - side) / 2f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            int d = dots[i] - 1;
            float x = left + (d % 3) * side / 3 + side / 6;
            float y = top + (d / 3) * side / 3 + side / 6;
            touch(pad, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y);
            if (i == dots.length - 1) {
                touch(pad, t, MotionEvent.ACTION_UP, x, y);
            }
        }
    }

    private static void touch(View v, long downTime, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }
}
