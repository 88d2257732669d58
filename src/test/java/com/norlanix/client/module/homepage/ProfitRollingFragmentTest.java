/*
 * Drives the home page's profit card through one evening around the non-farm release. The back
 * end's clock is fixed at set moments while the main looper is advanced by hand. The test checks,
 * in turn, the countdown, the published result and then the rolling profit lines.
 */
package com.norlanix.client.module.homepage;

import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.norlanix.client.AppTestCase;
import com.norlanix.client.R;
import com.norlanix.client.system.ActivityIntents;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Clock;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ProfitRollingFragmentTest extends AppTestCase {

    /**
     * Runs after each test: closing the host activity stops the card's timers, and the back end
     * gets a running UTC clock again so a later test never inherits the frozen evening.
     */
    @After
    public void realClock() {
        HomeTestSupport.closeAll();
        server.state().setClock(Clock.systemUTC());
    }

    /** C9: an hour before the non-farm release the card counts down, then shows the result, then rolls the profit lines. */
    @Test
    public void nonfarmCountdownThenResultThenProfitLines() throws Exception {
        // Fixes Beijing time one hour before the release, so the countdown must start at 01:00.
        HomeTestSupport.setServerTime(server.state(), "2024-03-01T19:30:00");                  // the first Friday of March, release 20:30
        ProfitRollingFragment card = HomeTestSupport.host(new ProfitRollingFragment());
        View v = card.getView();
        // Waiting for the timer to show keeps the checks below from reading fields the card has
        // not filled yet.
        runUntil(() -> v.findViewById(R.id.timer_view).isShown());
        assertEquals("距美国非农就业数据公布还有", text(v, R.id.content_text));
        assertEquals("01", text(v, R.id.hour_text));
        assertEquals("00", text(v, R.id.minute_text));

        // The back end's clock stays frozen at 19:30, so the drop to 00:10 (60 minus 50 minutes)
        // comes from the card's own ticks on the advanced looper.
        ShadowLooper.idleMainLooper(50, TimeUnit.MINUTES);
        assertEquals("00", text(v, R.id.hour_text));
        assertEquals("10", text(v, R.id.minute_text));

        // Thirty seconds past the release; the looper advance that follows lets the card's next
        // scheduled step run against this new time.
        HomeTestSupport.setServerTime(server.state(), "2024-03-01T20:30:30");
        ShadowLooper.idleMainLooper(10, TimeUnit.MINUTES);  // released: the card asks for the figure
        runUntil(() -> text(v, R.id.content_text).endsWith("已公布"));
        assertEquals("美国非农就业数据已公布", text(v, R.id.content_text));
        // Either 利多 or 利空 passes, so the check holds whichever direction the figure gives.
        assertTrue(text(v, R.id.content_text_profit).matches("利[多空]白银"));
        v.findViewById(R.id.timer_view).performClick();
        assertTrue(HomeTestSupport.nextIntent(card.getActivity())
                .getStringExtra(ActivityIntents.PARAMS_URL_KEY).endsWith("/static/nonfarm.html"));

        // Eleven minutes after the release, past the span in which the result still showed at
        // 20:30:30.
        HomeTestSupport.setServerTime(server.state(), "2024-03-01T20:41:00");
        ShadowLooper.idleMainLooper(10, TimeUnit.MINUTES);  // the result's time is over: the profit lines roll
        TextSwitcher lines = v.findViewById(R.id.line_gain_roll_text);
        // The switcher can be visible before its text is set, so the wait also needs a non-empty
        // current line.
        runUntil(() -> lines.isShown() && ((TextView) lines.getCurrentView()).getText().length() > 0);
        assertEquals("138****2365盈利1260.5元", ((TextView) lines.getCurrentView()).getText().toString());
    }
}
