/*
 * Drives the account card fragment against a stubbed back end. It checks what the card shows for a
 * funded account, and where its mask sends a visitor and a member without an account. Each test
 * seeds the stub server's state, hosts a fresh fragment, and waits on the looper for the card to
 * catch up before asserting. The @After hook closes whatever screens a test opened, so the next
 * test starts with none.
 */
package com.norlanix.client.module.homepage;

import android.view.View;
import android.widget.TextView;

import com.norlanix.client.AppTestCase;
import com.norlanix.client.R;
import com.norlanix.client.module.profile.LoginActivity;
import com.norlanix.client.module.trade.OpenAccountActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Accounts;
import stubserver.Users;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class AccountCardFragmentTest extends AppTestCase {

    @After
    public void closeScreens() {
        // Runs after every test, pass or fail, so activities, dialogs and popups opened by one
        // test cannot affect the next.
        HomeTestSupport.closeAll();
    }

    /** C7: the account card shows the selected account's equity, its exchanges in a menu, and leads to the detail. */
    @Test
    public void cardShowsEquityAndSwitchesExchange() throws Exception {
        Users.User u = HomeTestSupport.login(server.state(), "13900000011", "ctrade1");
        Accounts.Account acc = server.state().accounts.get(u.id, "ctrade1");
        // A single deposit of 5000 into a fresh account makes the expected equity exactly 5000,
        // shown with two decimals as "5000.00".
        server.state().trading.deposit(acc, 5000, server.state().now());
        AccountCardFragment card = HomeTestSupport.host(new AccountCardFragment());
        TextView equity = card.getView().findViewById(R.id.trade_kyzz);
        TextView more = card.getView().findViewById(R.id.account_more);
        // Equity is read only after the link reads "详情", so the assertion does not race the card's
        // load from the server.
        runUntil(() -> "详情".contentEquals(more.getText()));
        assertEquals("5000.00", equity.getText().toString());
        more.performClick();
        assertEquals(AccountDetailActivity.class.getName(), HomeTestSupport.nextStarted(card.getActivity()));

        TextView exchange = card.getView().findViewById(R.id.account_from);
        assertEquals("HXCE", exchange.getText().toString());
        exchange.performClick();
        // Picking index 1 in the exchange popup should switch the label from HXCE to DFPM, the
        // account's second exchange.
        HomeTestSupport.pickFromPopup(1);
        assertEquals("DFPM", exchange.getText().toString());

        card.getView().findViewById(R.id.trade_fxl_help).performClick();
        assertEquals(card.getString(R.string.fxl_info), HomeTestSupport.lastDialog(false));
    }

    /** The card's mask leads a visitor to log in and a member without an account to open one, then gives way to the assets. */
    @Test
    public void maskLeadsToLoginThenAccountOpening() throws Exception {
        AccountCardFragment card = HomeTestSupport.host(new AccountCardFragment());
        View v = card.getView();
        assertTrue(v.findViewById(R.id.loginTitle).isShown());
        assertFalse(v.findViewById(R.id.account_card).isShown());
        v.findViewById(R.id.loginTitle).performClick();
        assertEquals(LoginActivity.class.getName(), HomeTestSupport.nextStarted(card.getActivity()));

        // A null account name logs in a member with no account, which should swap the login mask
        // for the account-opening one.
        Users.User u = HomeTestSupport.login(server.state(), "13900000012", null);
        runUntil(() -> v.findViewById(R.id.accountTitle).isShown());
        v.findViewById(R.id.accountTitle).performClick();
        assertEquals(OpenAccountActivity.class.getName(), HomeTestSupport.nextStarted(card.getActivity()));

        server.state().accounts.open(u.id, "ctrade1", "孙八", "110101199001011234", u.phone, server.state());
        // Opening the account on the stub server alone does not reach the client; the refresh
        // makes it re-read the accounts before the card is awaited.
        HomeTestSupport.refreshAccounts();
        runUntil(() -> v.findViewById(R.id.account_card).isShown());
        // Once the card is shown, the mask must also be gone, so a member never sees both at once.
        assertFalse(v.findViewById(R.id.maskView).isShown());
    }
}
