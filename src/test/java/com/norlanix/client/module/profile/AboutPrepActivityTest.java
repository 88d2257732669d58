/*
 * Checks the about page and the red-packet notice through MeTabTestCase helpers: start opens a
 * screen from an intent, click and text act on views by id, and nextIntent and nextScreen read
 * what the page launched. The version test relies on the page counting quick taps inside a time
 * window measured from uptime.
 */
package com.norlanix.client.module.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.norlanix.client.R;
import com.norlanix.client.newspush.ChannelUtils;
import com.norlanix.client.system.ActivityIntents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** About the app (E19) and the red-packet notice (E21). */
@RunWith(RobolectricTestRunner.class)
public class AboutPrepActivityTest extends MeTabTestCase {

    @Test
    public void aboutShowsVersionAndOpensContactFeedbackAndTerms() throws Exception {
        AboutPrepActivity page = start(ActivityIntents.aboutPrepIntent(RuntimeEnvironment.getApplication()));
        assertEquals("版本：1.0", text(page, R.id.about_prep_versions));
        click(page, R.id.about_preo_contact);
        Intent mail = nextIntent(page);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // The mail's first recipient must equal the address shown on the page, so no address is
        // fixed in the test.
        assertEquals(text(page, R.id.about_prep_email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        click(page, R.id.about_preo_feedback);
        assertEquals(OpinionFeedbackActivity.class.getName(), nextScreen(page));
        click(page, R.id.about_preo_registerserverclause);
        // The terms link is built from the server base URL, which is read at run time.
        assertEquals(server.getBaseUrl() + "/ctrade/regClause.html", nextIntent(page).getStringExtra("PARAMS_URL"));
    }

    @Test
    public void fiveQuickTapsOnTheVersionShowTheChannel() throws Exception {
        AboutPrepActivity page = start(ActivityIntents.aboutPrepIntent(RuntimeEnvironment.getApplication()));
        // the tap window counts back 2 s from uptime, which starts near 0 under Robolectric
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // Four taps 300 ms apart span 1.2 s, inside the 2 s window, yet raise no toast; the fifth
        // tap is the one that shows the channel.
        for (int i = 0; i < 4; i++) {
            click(page, R.id.about_prep_versions);
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        }
        assertNull(ShadowToast.getTextOfLatestToast());
        click(page, R.id.about_prep_versions);
        assertEquals(ChannelUtils.getChannelName(page), ShadowToast.getTextOfLatestToast());
        // After 2 s the earlier taps have left the window, so one more tap starts a new count and
        // no second toast appears.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        click(page, R.id.about_prep_versions);
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void redPacketNoticeOpensEmpty() {
        RedPacketActivity page = start(ActivityIntents.redPacketIntent(RuntimeEnvironment.getApplication()));
        // A freshly opened red-packet screen has no rows and shows its title string in the title
        // bar.
        assertEquals(0, rows((android.widget.ListView) page.findViewById(R.id.red_packet_listview)));
        assertEquals(page.getString(R.string.red_packet_title_text), text(page, R.id.titlenar_contentext));
    }
}
