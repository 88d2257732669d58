/*
 * Robolectric tests of opening an account, fixing an old account's identity and the two success
 * pages. The first two tests fill the forms through their fields and submit. They check on-screen
 * refusals and then the stub server's account and agent records, along with the next screen
 * started. The last test only checks that the reward image on each success page opens the event
 * page and that the finish button closes the page.
 */
package com.norlanix.client.module.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.norlanix.client.R;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.ui.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Accounts;
import stubserver.Agents;
import stubserver.Users;

@RunWith(RobolectricTestRunner.class)
public class OpenAccountActivityTest extends FundsTestCase {
    /**
     * The open path is counted on the stub server to prove the bad ID number never reaches it.
     */
    private static final String OPEN = "/ctrade/member/openAccount.do";

    /**
     * D18: a bad ID-card number is refused on the screen; a good one with the terms ticked opens
     * the account, binds the user to the agent of the invite code and opens the success screen.
     */
    @Test
    public void openAccountChecksIdThenOpens() throws Exception {
        // A second user applies as an agent so the form can be given a real invite code.
        Users.User agentUser = newUser();
        Agents.Agent agent = server.state().agents.apply(agentUser.id, "王五", agentUser.phone, server.state().now());
        Users.User u = newUser();
        login(u.phone);
        OpenAccountActivity o = start(OpenAccountActivity.class, ActivityIntents.openAccountIntent(app()));
        type(o, R.id.open_account_name, "张三");
        type(o, R.id.open_account_idcard, "44030119900101123A");
        // The terms are ticked first, so only the ID check can stop this submit.
        o.findViewById(R.id.open_account_check).performClick();
        o.findViewById(R.id.open_account_submit).performClick();
        assertEquals("请输入合法的身份证号！", ShadowToast.getTextOfLatestToast());
        // Running the loop for a while first means a request sent late would still be counted.
        run(200);
        assertEquals(0, server.requestCount(OPEN));

        // Only the ID number changes; the terms box stays ticked from before.
        type(o, R.id.open_account_idcard, "440301199001011235");
        type(o, R.id.open_account_invite, agent.inviteCode);
        o.findViewById(R.id.open_account_submit).performClick();
        runUntil(o::isFinishing);
        Accounts.Account a = server.state().accounts.get(u.id, "ctrade1");
        assertEquals("张三", a.customerName);
        assertEquals("440301199001011235", a.paperCode);
        // The agent's first customer must be this user, bound through the invite code.
        assertEquals(u.id, server.state().agents.customers(agentUser.id).get(0).userId);
        assertEquals(OpenAccountSuccessActivity.class.getName(), shadowOf(o).getNextStartedActivity().getComponent().getClassName());
    }

    /** D19: an old account gets its holder's name and ID number. */
    @Test
    public void fixGivesAccountItsIdentity() throws Exception {
        // false gives an account with no signed card, opened with the fixed test identity.
        Accounts.Account a = newAccount(false);
        login(a.cellphone);
        OpenAccountFixActivity o = start(OpenAccountFixActivity.class, ActivityIntents.openAccountFixIntent(app()));
        type(o, R.id.open_account_name, "李四");
        // A lowercase x is typed here and expected to be stored as uppercase X.
        type(o, R.id.open_account_idcard, "11010119850505123x");
        o.findViewById(R.id.open_account_submit).performClick();
        // Unlike the open screen, this submit runs without ticked terms and must be refused for
        // that first.
        assertEquals("请勾选服务条款！", ShadowToast.getTextOfLatestToast());
        o.findViewById(R.id.open_account_check).performClick();
        o.findViewById(R.id.open_account_submit).performClick();
        runUntil(o::isFinishing);
        assertEquals("李四", a.customerName);
        assertEquals("11010119850505123X", a.paperCode);
        assertEquals(OpenAccountSuccessActivity.class.getName(), shadowOf(o).getNextStartedActivity().getComponent().getClassName());
    }

    /** D20: both success pages show the reward picture, whose tap opens its event page; 完成 closes. */
    @Test
    public void successPagesShowRewardAndClose() throws Exception {
        // Both success screens are started with a source name and must behave the same way.
        Intent[] pages = {ActivityIntents.openAccountSuccessIntent(app(), "OpenAccountActivity"),
                ActivityIntents.signSuccessIntent(app(), "SignActivity")};
        for (Intent page : pages) {
            // The activity class is taken from the intent's component, so one loop covers both
            // pages.
            Activity s = start(Class.forName(page.getComponent().getClassName()).asSubclass(Activity.class), page);
            View image = s.findViewById(R.id.success_activity_image);
            // The image gets shown and clickable only after its reward data arrives, so both
            // conditions are awaited.
            runUntil(() -> image.getVisibility() == View.VISIBLE && image.hasOnClickListeners());
            image.performClick();
            Intent web = shadowOf(s).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            // The event URL is built from the stub server's base URL.
            assertEquals(server.getBaseUrl() + "/static/reward.html", web.getStringExtra(ActivityIntents.PARAMS_URL_KEY));
            s.findViewById(R.id.success_finish).performClick();
            // Finishing is requested at once, so no wait is needed.
            assertTrue(s.isFinishing());
        }
    }
}
