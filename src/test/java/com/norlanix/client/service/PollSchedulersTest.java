/*
 * Checks the four singleton pollers that screens register with. It advances the main looper's fake
 * clock in steps and counts how often each listener is called. It also checks that dispatchNow
 * adds one call, and that unregistering stops the calls. Listeners stay registered on the
 * singletons until the test removes them, so each test unregisters everything it added.
 */
package com.norlanix.client.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.norlanix.client.AppTestCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

/** G2: the pollers the screens register with call them at once and then every 5 s, 60 s, 15 min and 60 min until unregistered. */
@RunWith(RobolectricTestRunner.class)
public class PollSchedulersTest extends AppTestCase {

    @Test
    public void eachPollerCallsItsListenersAtItsIntervalUntilUnregistered() {
        // One counter per poller, in the same order as assertCalls: 5 s, 60 s, 15 min, 60 min.
        int[] calls = new int[4];
        FastPollScheduler.FastPollListener fast = () -> calls[0]++;
        MinuteScheduler.MinuteListener minute = () -> calls[1]++;
        AlarmScheduler.AlarmListener alarm = () -> calls[2]++;
        HourlyPollScheduler.HourlyPollListener hourly = () -> calls[3]++;
        FastPollScheduler.getInstance().registerListener(fast);
        MinuteScheduler.getInstance().registerListener(minute);
        AlarmScheduler.getInstance().registerListener(alarm);
        HourlyPollScheduler.getInstance().registerListener(hourly);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());

        // Runs the immediate first call of each poller without moving the clock.
        looper.idle();
        assertCalls(calls, 1, 1, 1, 1);
        looper.idleFor(Duration.ofSeconds(5));
        assertCalls(calls, 2, 1, 1, 1);
        looper.idleFor(Duration.ofSeconds(55));
        // After 60 s the fast count is 1 + 60/5 = 13 and the minute count is 1 + 1 = 2.
        assertCalls(calls, 13, 2, 1, 1);
        looper.idleFor(Duration.ofMinutes(14));
        // At 15 min (900 s): fast 1 + 180 = 181, minute 1 + 15 = 16, alarm 1 + 1 = 2.
        assertCalls(calls, 181, 16, 2, 1);
        looper.idleFor(Duration.ofMinutes(45));
        // At 60 min: fast 721, minute 61, alarm 1 + 4 = 5, hourly 1 + 1 = 2.
        assertCalls(calls, 721, 61, 5, 2);

        // "Send the scheduled callback now" (the home screen's refresh).
        HourlyPollScheduler.getInstance().dispatchNow();
        // The extra call is posted, so the looper must run before hourly reads 3.
        looper.idle();
        assertEquals(3, calls[3]);

        FastPollScheduler.getInstance().unregisterListener(fast);
        MinuteScheduler.getInstance().unregisterListener(minute);
        AlarmScheduler.getInstance().unregisterListener(alarm);
        HourlyPollScheduler.getInstance().unregisterListener(hourly);
        // Two hours with nothing registered leaves all four counts where they were.
        looper.idleFor(Duration.ofHours(2));
        assertCalls(calls, 721, 61, 5, 3);
    }

    /** A listener is called once per 5 s beside another one, and keeps being called after the other unregisters. */
    @Test
    public void listenerKeepsItsPollWhenAnotherUnregisters() {
        int[] calls = new int[1];
        FastPollScheduler.FastPollListener kept = () -> calls[0]++;
        FastPollScheduler.FastPollListener left = () -> { };
        FastPollScheduler.getInstance().registerListener(kept);
        FastPollScheduler.getInstance().registerListener(left);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        looper.idle();
        assertEquals(1, calls[0]);
        FastPollScheduler.getInstance().unregisterListener(left);
        looper.idleFor(Duration.ofSeconds(5));
        // Two calls, not three: the second listener added no call for this one, and removing it
        // kept this one's poll.
        assertEquals(2, calls[0]);
        // Removed so the singleton does not call into later tests.
        FastPollScheduler.getInstance().unregisterListener(kept);
    }

    /**
     * Each message names the interval, so a failure shows which poller is off.
     */
    private static void assertCalls(int[] calls, int fast, int minute, int alarm, int hourly) {
        assertEquals("5 s", fast, calls[0]);
        assertEquals("60 s", minute, calls[1]);
        assertEquals("15 min", alarm, calls[2]);
        assertEquals("60 min", hourly, calls[3]);
    }
}
