/*
 * Opens the full-screen chart for commodity id 3 with the server clock pinned. It waits for the
 * price line and the day's tick chart, then taps the 15-minute period and compares the drawn close
 * prices with the list the helper computes for the same commodity. The @After step closes the
 * screens and restores the system clock so the pinned time does not leak into later tests.
 */
package com.norlanix.client.module.homepage;

import android.content.Intent;
import android.widget.TextView;

import com.norlanix.client.AppTestCase;
import com.norlanix.client.R;
import com.norlanix.client.module.trade.OverbookingActivity;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.util.StringUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Clock;
import java.util.List;

import stubserver.State;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class QuotationFullScreenActivityTest extends AppTestCase {

    @After
    public void closeScreens() {
        HomeTestSupport.closeAll();
        server.state().setClock(Clock.systemUTC());
    }

    /** C17: the full-screen chart shows the commodity's price, draws the period tapped, and leads to buying. */
    @Test
    public void fullScreenShowsPriceAndPickedPeriod() throws Exception {
        State st = server.state();
        long t0 = HomeTestSupport.setServerTime(st, "2024-03-05T10:00:00");
        QuotationFullScreenActivity a = HomeTestSupport.start(QuotationFullScreenActivity.class,
                ActivityIntents.quotationFullScreenIntent(RuntimeEnvironment.getApplication(), 3, "银币20g"));
        TextView price = a.findViewById(R.id.fullscreen_price);
        // The price text is expected to be the formatted tick price followed by two spaces;
        // startsWith lets more text follow.
        String now = StringUtils.formatDecimal(st.quotes.tick(st.quotes.get(3), t0).newPrice) + "  ";
        runUntil(() -> price.getText().toString().startsWith(now));
        assertEquals("银币20g", ((TextView) a.findViewById(R.id.titlenar_contentext)).getText().toString());
        // the day's tick chart first: asked for on opening and by the minute refresh, which starts at once
        runUntil(() -> server.requestCount("/ctrade/quotation/getTickChart.do") >= 2
                && HomeTestSupport.tickDrawn(a.getWindow().getDecorView()));
        // Runs 300 ms more so work queued by the tick-chart requests finishes before the period is
        // switched.
        run(300);

        a.findViewById(R.id.kline_15minute).performClick();
        // The first argument is the commodity id; the list must hold 40 closes and must equal the
        // drawn closes exactly, in order.
        List<Float> quarter = HomeTestSupport.expectedCloses(3, 3);
        assertEquals(40, quarter.size());
        runUntil(() -> quarter.equals(HomeTestSupport.closes(a.getWindow().getDecorView())));

        a.findViewById(R.id.titlebar_righttext1).performClick();           // 做多
        Intent buy = HomeTestSupport.nextIntent(a);
        assertEquals(OverbookingActivity.class.getName(), buy.getComponent().getClassName());
        // The buy button passes commodity id 3 as a string extra, the same id the screen was
        // opened with.
        assertEquals("3", buy.getStringExtra(ActivityIntents.PARAMS_COMMITYID_KEY));
    }
}
