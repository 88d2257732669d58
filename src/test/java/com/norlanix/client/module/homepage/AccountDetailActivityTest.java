/*
 * Checks the account fund-detail screen against a stubbed server. The first test covers the
 * amounts it shows after a deposit and a withdrawal. The second covers how the screen sends the
 * member back to login when the session has ended elsewhere. Screens are started with the app's
 * own detail intent, and each test waits on the looper for the reply before reading views. The
 * login reason is read from the enum-name extra of the next started intent.
 */
package com.norlanix.client.module.homepage;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.norlanix.client.AppTestCase;
import com.norlanix.client.R;
import com.norlanix.client.module.profile.LoginActivity;
import com.norlanix.client.module.trade.TransAccountActivity;
import com.norlanix.client.system.ActivityIntents;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Accounts;
import stubserver.Users;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class AccountDetailActivityTest extends AppTestCase {

    @After
    public void closeScreens() {
        // Closes everything a test opened, so a finishing detail screen cannot leave its login
        // screen behind for the next test.
        HomeTestSupport.closeAll();
    }

    /** C8: the fund detail shows the account's equity and today's transfers, and leads to the transfer page. */
    @Test
    public void detailShowsFundsAndTodaysTransfers() throws Exception {
        Users.User u = HomeTestSupport.login(server.state(), "13900000021", "ctrade1");
        Accounts.Account acc = server.state().accounts.get(u.id, "ctrade1");
        server.state().trading.deposit(acc, 3000, server.state().now());
        // 3000 in minus 500 out nets 2500, so equity, available funds and today's net transfer all
        // read "2500.00", and the direction reads "入" because the net is inward.
        server.state().trading.withdraw(acc, 500, server.state().now());
        Activity a = HomeTestSupport.start(AccountDetailActivity.class,
                ActivityIntents.accountDetailIntent(RuntimeEnvironment.getApplication()));
        TextView money = a.findViewById(R.id.account_detail_money);
        // Waiting for the money view to show keeps the assertions from reading the layout before
        // the detail reply fills it.
        runUntil(() -> money.isShown());
        // The title is the account's exchange name, HXCE here, followed by "资金详情".
        assertEquals("HXCE资金详情", ((TextView) a.findViewById(R.id.titlenar_contentext)).getText().toString());
        assertEquals("2500.00", money.getText().toString());
        assertEquals("2500.00", ((TextView) a.findViewById(R.id.available_funds_money)).getText().toString());
        assertEquals("入", ((TextView) a.findViewById(R.id.today_outin_money_outin)).getText().toString());
        assertEquals("2500.00", ((TextView) a.findViewById(R.id.today_outin_money)).getText().toString());
        a.findViewById(R.id.account_detail_rollinout_money).performClick();
        assertEquals(TransAccountActivity.class.getName(), HomeTestSupport.nextStarted(a));
    }

    /** A session ended elsewhere sends the member to log in again: code 2 (other device) and code 6 (expired). */
    @Test
    public void endedSessionLeadsToLoginWithReason() throws Exception {
        Users.User u = HomeTestSupport.login(server.state(), "13900000022", "ctrade1");
        // A second session for the same user should make the client's next request fail with the
        // other-device reason.
        server.state().sessions.open(u.id, "another-phone", server.state().now());     // logged in on another phone
        Activity a = HomeTestSupport.start(AccountDetailActivity.class,
                ActivityIntents.accountDetailIntent(RuntimeEnvironment.getApplication()));
        // The screen finishes itself instead of showing funds; once it is finishing, the login
        // intent it started can be read.
        runUntil(a::isFinishing);
        Intent login = HomeTestSupport.nextIntent(a);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("REST_DEVICE_LOGIN", login.getStringExtra(ActivityIntents.PARAMS_ENUM_KEY));

        // A second member is used, so the first member's extra session cannot bear on this case.
        HomeTestSupport.login(server.state(), "13900000023", "ctrade1");
        // Ending every session of the user should surface as NOTWORK_TIMEOUT, not
        // REST_DEVICE_LOGIN.
        server.state().sessions.end(server.state().users.byPhone("13900000023").id);   // e.g. the password was changed
        Activity b = HomeTestSupport.start(AccountDetailActivity.class,
                ActivityIntents.accountDetailIntent(RuntimeEnvironment.getApplication()));
        runUntil(b::isFinishing);
        assertEquals("NOTWORK_TIMEOUT", HomeTestSupport.nextIntent(b).getStringExtra(ActivityIntents.PARAMS_ENUM_KEY));
    }
}
