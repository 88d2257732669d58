/*
 * Checks the my-activities list and the reward history against the stub server's seeded data. Each
 * test logs in through the login screen and waits for the list to fill before reading any rows.
 */
package com.norlanix.client.module.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.system.ActivityIntents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Users;

/** My activities (E22) and the reward history (E23). */
@RunWith(RobolectricTestRunner.class)
public class MyEventActivityTest extends MeTabTestCase {

    @Test
    public void myActivitiesListedAndARunningOneOpensItsPage() throws Exception {
        login(register("13800000051"));
        MyEventActivity page = start(ActivityIntents.myEventIntent(RuntimeEnvironment.getApplication()));
        ListView list = (ListView) page.findViewById(R.id.listView);
        // The stub server's seeded activities make four rows; the wait covers the asynchronous
        // load.
        runUntil(() -> rows(list) == 4);
        // newest start first: 交易大赛 (not started), 开户有礼 and 新用户注册送红包 (running), 春季入金返现 (ended)
        View notStarted = row(list, 0);
        assertEquals("交易大赛", ((TextView) notStarted.findViewById(R.id.title)).getText().toString());
        // Tapping a not-started activity's picture starts no screen.
        notStarted.findViewById(R.id.image).performClick();
        assertNull(nextIntent(page));
        View running = row(list, 1);
        running.findViewById(R.id.image).performClick();
        // A running activity opens its page in the web screen, with the URL passed as PARAMS_URL.
        assertEquals(server.getBaseUrl() + "/static/activity_open.html", nextIntent(page).getStringExtra("PARAMS_URL"));
        // Row 3 is the ended activity, and its picture takes no taps at all.
        assertFalse(row(list, 3).findViewById(R.id.image).hasOnClickListeners());
    }

    @Test
    public void loggedOutShowsRetry() throws Exception {
        MyEventActivity page = start(ActivityIntents.myEventIntent(RuntimeEnvironment.getApplication()));
        View retry = page.findViewById(R.id.retryTitle);
        // While logged out, the page shows a retry title instead of a list; after login, a tap on
        // it loads the same four rows.
        runUntil(retry::isShown);
        login(register("13800000052"));
        retry.performClick();
        ListView list = (ListView) page.findViewById(R.id.listView);
        runUntil(() -> rows(list) == 4);
    }

    @Test
    public void rewardHistoryShowsRegistrationAndWithdrawals() throws Exception {
        Users.User u = register("13800000053");
        // A withdrawal reward of 12.5 dated 1000 after now, so it sorts above the registration
        // reward that registering gives and lands in row 0.
        server.state().agents.addReward(u.id, server.state().now() + 1000, 12.5, "佣金提现", "");
        login(u);
        BonusDetailActivity page = start(ActivityIntents.bonusDetailIntent(RuntimeEnvironment.getApplication()));
        ListView list = (ListView) page.findViewById(R.id.listView);
        runUntil(() -> rows(list) == 2);
        View withdrawal = row(list, 0);
        assertEquals("佣金提现", ((TextView) withdrawal.findViewById(R.id.item_bonus_remark)).getText().toString());
        // The amount is shown with the 元 suffix, so 12.5 becomes "12.5元".
        assertEquals("12.5元", ((TextView) withdrawal.findViewById(R.id.item_bonus_money)).getText().toString());
        assertEquals("注册奖励", ((TextView) row(list, 1).findViewById(R.id.item_bonus_remark)).getText().toString());
    }
}
