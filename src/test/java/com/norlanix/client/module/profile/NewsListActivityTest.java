/*
 * Robolectric tests of the system-message list against the stub server. Each test seeds messages
 * or sessions straight into the server state, logs in, starts the list activity and then polls
 * with runUntil until row counts or server counters reach the expected values. The first test
 * covers a first page of 20, marking read, loading the rest and pulling to refresh. The second
 * makes the first load fail, then checks that retry after a new login fills the list.
 */
package com.norlanix.client.module.profile;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.norlanix.client.R;
import com.norlanix.client.system.ActivityIntents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Users;

/** Reading the system messages (E17). */
@RunWith(RobolectricTestRunner.class)
public class NewsListActivityTest extends MeTabTestCase {

    @Test
    public void pagesOfTwentyAreReadAndMarkedRead() throws Exception {
        Users.User u = register("13800000021");
        // Twenty-four messages leave four for a second page after the first 20. Each timestamp is
        // 1000 ms older than the one before, so message 0 is the newest.
        for (int i = 0; i < 24; i++) {
            server.state().messages.add(u.id, "1", "成交通知" + i, "订单已成交", "", server.state().now() - i * 1000L);
        }
        // The full count comes from the server's own list, so the test does not depend on how many
        // messages the user already had.
        int total = server.state().messages.list(u.id, null).size();
        login(u);
        NewsListActivity page = start(ActivityIntents.newsListIntent(RuntimeEnvironment.getApplication()));
        ListView list = (ListView) page.findViewById(R.id.listView);
        runUntil(() -> rows(list) >= 20);
        assertEquals(20, rows(list));
        // Only loading the list should bring the server's unread count to zero, so the test waits
        // on server state rather than on the view.
        runUntil(() -> server.state().messages.unread(u.id) == 0);

        // Row 19 is the last of the first page, and after it the list is expected to grow to every
        // message.
        row(list, 19);
        runUntil(() -> rows(list) == total);
        ((com.norlanix.client.ui.widget.PullRefreshView) list).setRefreshing();
        // Refreshing reloads from the first page, so the count drops back to 20 instead of keeping
        // all loaded rows.
        runUntil(() -> rows(list) == 20);
    }

    @Test
    public void failedLoadShowsRetryThatReloads() throws Exception {
        Users.User u = register("13800000022");
        login(u);
        // A second session for the same user on another device makes the app's first load fail.
        server.state().sessions.open(u.id, "another-phone", server.state().now());
        NewsListActivity page = start(ActivityIntents.newsListIntent(RuntimeEnvironment.getApplication()));
        View retry = page.findViewById(R.id.retryTitle);
        runUntil(() -> retry.isShown());
        assertEquals(0, rows((ListView) page.findViewById(R.id.listView)));

        // The retry is only expected to succeed after this fresh login.
        login(u);
        retry.performClick();
        ListView list = (ListView) page.findViewById(R.id.listView);
        runUntil(() -> rows(list) > 0);
        assertEquals(server.state().messages.list(u.id, null).size(), rows(list));
    }
}
