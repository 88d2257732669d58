/*
 * Checks the visitor version of the profit card at a fixed morning time. Once its switcher shows
 * the first profit line, three entry taps are checked, each against the activity it starts.
 */
package com.norlanix.client.module.homepage;

import android.content.Intent;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.norlanix.client.AppTestCase;
import com.norlanix.client.R;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.ui.WebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Clock;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ProfitRollingVisitorFragmentTest extends AppTestCase {

    /**
     * Destroys the hosting activity so the rolling timer stops, and undoes the fixed time set
     * below by giving the back end a running UTC clock.
     */
    @After
    public void closeScreens() {
        HomeTestSupport.closeAll();
        server.state().setClock(Clock.systemUTC());
    }

    /** C10: the visitor card rolls the profit lines and leads to the class, the strategies and the service chat. */
    @Test
    public void visitorCardRollsProfitsAndOpensEntries() throws Exception {
        // Freezes the back end's clock at 10:00 Beijing time, so the card sees the same moment on
        // each run.
        HomeTestSupport.setServerTime(server.state(), "2024-03-05T10:00:00");
        ProfitRollingVisitorFragment card = HomeTestSupport.host(new ProfitRollingVisitorFragment());
        View v = card.getView();
        TextSwitcher lines = v.findViewById(R.id.line_gain_roll_text);
        // The first line arrives through the looper, so the wait needs a visible switcher and
        // non-empty text.
        runUntil(() -> lines.isShown() && ((TextView) lines.getCurrentView()).getText().length() > 0);
        assertEquals("138****2365盈利1260.5元", ((TextView) lines.getCurrentView()).getText().toString());

        v.findViewById(R.id.qilin_class).performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, so each later check sees
        // only what the preceding tap started.
        Intent learn = HomeTestSupport.nextIntent(card.getActivity());
        assertEquals(WebViewActivity.class.getName(), learn.getComponent().getClassName());
        assertTrue(learn.getStringExtra(ActivityIntents.PARAMS_URL_KEY).endsWith("/ctrade/view/learn/learn.html"));
        v.findViewById(R.id.trade_message).performClick();
        assertEquals(ListMessageActivity.class.getName(), HomeTestSupport.nextStarted(card.getActivity()));
        // Only the started class name is compared here, since nextStarted returns just the
        // intent's component.
        v.findViewById(R.id.online_service).performClick();
        assertEquals(MQConversationActivity.class.getName(), HomeTestSupport.nextStarted(card.getActivity()));
    }
}
