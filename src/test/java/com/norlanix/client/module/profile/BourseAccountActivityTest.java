/*
 * Checks the exchange account list and the account security menu with MeTabTestCase helpers. A
 * user with one opened account sees two rows: first the opened account, whose actions lead to the
 * security menu and to bank signing, then a row that leads to account opening. A session opened on
 * another device makes the list request fail, and the page must end its loading with the
 * network-error mask. The security menu is checked both before and after the user has an account.
 */
package com.norlanix.client.module.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.ListView;

import com.norlanix.client.R;
import com.norlanix.client.system.ActivityIntents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Accounts;
import stubserver.Users;

/** The exchange accounts (E15) and the account security menu (E16). */
@RunWith(RobolectricTestRunner.class)
public class BourseAccountActivityTest extends MeTabTestCase {

    @Test
    public void listsExchangeAccountsWithTheirActions() throws Exception {
        Users.User u = register("13800000011");
        Accounts.Account account = openAccount(u);
        login(u);
        BourseAccountActivity page = start(ActivityIntents.bourseAccountIntent(RuntimeEnvironment.getApplication()));
        ListView list = (ListView) page.findViewById(R.id.bourse_account_listview);
        // One opened account gives two rows; the second is the open-an-account entry, reached
        // below through its own layout id.
        runUntil(() -> rows(list) == 2);
        android.view.View opened = row(list, 0);
        assertEquals(account.customerNo, ((android.widget.TextView) opened.findViewById(R.id.yetaccount_item_number)).getText().toString());
        opened.findViewById(R.id.yetaccount_item_passchange_linear).performClick();
        assertEquals(ExchageNewsActivity.class.getName(), nextScreen(page));
        opened.findViewById(R.id.bank_sign).performClick();
        assertEquals(com.norlanix.client.module.trade.SignActivity.class.getName(), nextScreen(page));
        // The second row uses the no-account layout, and a click on it starts account opening.
        row(list, 1).findViewById(R.id.noaccount_item_linear).performClick();
        assertEquals(com.norlanix.client.module.trade.OpenAccountActivity.class.getName(), nextScreen(page));
    }

    /** A refused list (the session was taken over elsewhere) ends the loading with the error mask. */
    @Test
    public void refusedListShowsTheErrorMask() throws Exception {
        Users.User u = register("13800000013");
        login(u);
        // A second session for the same user on another device takes over from the one logged in
        // here, so the list request is refused.
        server.state().sessions.open(u.id, "another-device", server.state().now());
        BourseAccountActivity page = start(ActivityIntents.bourseAccountIntent(RuntimeEnvironment.getApplication()));
        android.view.View mask = page.findViewById(R.id.maskView);
        // The mask shows the network-error hint and hides its progress part, which shows that the
        // loading ended rather than stalled.
        runUntil(() -> page.getString(R.string.hint_network_error).equals(text(mask, R.id.subTitle)));
        assertEquals(android.view.View.GONE, mask.findViewById(R.id.progressLayout).getVisibility());
    }

    @Test
    public void securityRowsOpenTheirScreens() throws Exception {
        ExchageNewsActivity page = start(ActivityIntents.exchangeNewsIntent(RuntimeEnvironment.getApplication()));
        click(page, R.id.exchage_news_account);
        // With no login and no account, the account row starts no screen.
        assertNull(nextScreen(page));
        click(page, R.id.exchage_news_update_password);
        assertEquals(ChangeTradePasswordActivity.class.getName(), nextScreen(page));
        click(page, R.id.exchage_news_find_password);
        assertEquals(FindDealPassActivity.class.getName(), nextScreen(page));

        // Registering, opening an account and logging in while the page stays open makes the same
        // row lead to the account-fix screen.
        Users.User u = register("13800000012");
        openAccount(u);
        login(u);
        click(page, R.id.exchage_news_account);
        assertEquals(com.norlanix.client.module.trade.OpenAccountFixActivity.class.getName(), nextScreen(page));
        // D22: 开通快捷支付 > 立即开通 opens the bank-card update (SignActivityTest fills it in).
        click(page, R.id.exchage_news_dredge_shortcut_pay);
        // The fast-pay screen is started from the intent the page launched, so that its own button
        // can be tapped.
        FastPaymentNewsActivity fastPay = start(nextIntent(page));
        click(fastPay, R.id.fast_payment_news_open);
        assertEquals(com.norlanix.client.module.trade.SignFixActivity.class.getName(), nextScreen(fastPay));
    }
}
