/*
 * Opens the discovery tab inside MainActivity and checks its list and banner pager, which are
 * filled from the stub server. Tapping either one must start WebViewActivity with the server's
 * page URL, and the title icon must start the chat activity. openTab is shared by both tests and
 * returns only after the adapter has rows and the mask view is gone. withText is a recursive view
 * finder that LiveActivityTest also calls.
 */
package com.norlanix.client.module.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.norlanix.client.AppTestCase;
import com.norlanix.client.R;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.ui.MainActivity;
import com.norlanix.client.ui.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class DiscoveryActivityTest extends AppTestCase {

    /** The discovery tab of the main screen, once its list has loaded. */
    private static DiscoveryActivity openTab() throws Exception {
        allowEmbeddedActivities();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                ActivityIntents.mainIntent(RuntimeEnvironment.getApplication(), null, null)).setup().get();
        ((ViewGroup) main.findViewById(R.id.main_tabs)).getChildAt(2).performClick();
        // After the click on main_tabs child 2, the current embedded activity must be the
        // discovery tab.
        Activity tab = main.getLocalActivityManager().getCurrentActivity();
        assertTrue(tab instanceof DiscoveryActivity);
        DiscoveryActivity d = (DiscoveryActivity) tab;
        // The list counts as loaded only when the adapter has rows and the loading mask is hidden.
        runUntil(() -> d.mDiscoveryAdapter.getCount() > 0 && d.findViewById(R.id.maskView).getVisibility() == View.GONE);
        return d;
    }

    /**
     * Depth-first search that returns the first shown TextView whose text equals the given string,
     * or null if there is none. contentEquals compares the CharSequence from getText, so styled
     * text still matches, and hidden views are skipped.
     */
    static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = withText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** F1: the discovery rows of the back end under the banner row; a row opens its page, the title icon the chat. */
    @Test
    public void listShowsDiscoveryEntriesAndOpensThem() throws Exception {
        DiscoveryActivity d = openTab();
        ListView list = (ListView) d.findViewById(R.id.listView);
        // Three discovery rows from the back end plus the banner row.
        assertEquals(3 + 1, d.mDiscoveryAdapter.getCount());
        View row = withText(list, "财经日历");
        // The text view sits two levels inside the row view, so the click below goes to that row.
        assertNotNull(row);
        ((View) row.getParent().getParent()).performClick();
        Intent web = Shadows.shadowOf(d).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.getBaseUrl() + "/static/calendar.html", web.getStringExtra(ActivityIntents.PARAMS_URL_KEY));

        // The title bar's right image starts the chat conversation activity.
        d.findViewById(R.id.titlebar_rightImage).performClick();
        assertEquals(MQConversationActivity.class.getName(),
                Shadows.shadowOf(d).getNextStartedActivity().getComponent().getClassName());
    }

    /** F2: the banner row pages through the back end's banners; tapping one opens its page. */
    @Test
    public void bannerOpensItsPage() throws Exception {
        DiscoveryActivity d = openTab();
        ViewPager pager = (ViewPager) d.findViewById(R.id.discovery_banner_layout);
        assertNotNull(pager);
        assertTrue(pager.isShown());
        View page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page on screen is the child whose left edge equals the pager's scroll offset.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                page = pager.getChildAt(i);
            }
        }
        assertNotNull(page);
        page.performClick();
        Intent web = Shadows.shadowOf(d).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.getBaseUrl() + "/static/live_intro.html", web.getStringExtra(ActivityIntents.PARAMS_URL_KEY));
    }
}
