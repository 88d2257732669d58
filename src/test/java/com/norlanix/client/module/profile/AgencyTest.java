/*
 * Exercises the agent centre against the server state. Users are registered and logged in through
 * MeTabTestCase helpers, and agents, referrals and trades are seeded directly in server.state().
 * The tests then check what the application, home, customer and income screens show. Outcomes on
 * the server side are read back from the same state, so invite codes, turnover and income are
 * computed from it rather than written as literals. agentWithATradingCustomer builds the shared
 * setup: an agent whose referred customer has one market deal.
 */
package com.norlanix.client.module.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.account.CtradeCodeManager;
import com.norlanix.client.system.ActivityIntents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Accounts;
import stubserver.Agents;
import stubserver.Quotes;
import stubserver.Trading;
import stubserver.Users;

/** The agent centre: application (E24, E25), home page (E26), customers (E27), income (E28). */
@RunWith(RobolectricTestRunner.class)
public class AgencyTest extends MeTabTestCase {

    /**
     * The Robolectric application, used to build the intents for each screen.
     */
    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void applicationWithAWrongCodeIsRefusedAndWithTheSentCodeAccepted() throws Exception {
        Users.User u = register("13800000061");
        login(u);
        ApplyAgencyActivity page = start(ActivityIntents.applyAgencyIntent(app()));
        type(page, R.id.apply_agency_name, "李四");
        type(page, R.id.apply_agency_phone, "13900000061");
        click(page, R.id.apply_agency_code_but);
        runUntil(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // Reads the code the server holds for this phone under SMS type "7".
        String code = server.state().sms.peek("13900000061", "7");
        assertNotNull(code);

        View affirm = page.findViewById(R.id.apply_agency_affirm);
        // The confirm button stays unclickable until the agreement checkbox is ticked.
        assertFalse(affirm.isClickable());
        click(page, R.id.apply_agency_checkbox);
        assertTrue(affirm.isClickable());
        // Types a code that surely differs from the sent one: if the sent code is 000000, 111111
        // is used instead.
        type(page, R.id.apply_agency_code, code.equals("000000") ? "111111" : "000000");
        affirm.performClick();
        runUntil(() -> dialogText() != null);
        assertEquals("验证码错误", dialogText());
        // A refused code leaves no agent record for the user.
        assertNull(server.state().agents.agent(u.id));
        confirmDialog();
        // Confirming the error dialog closes the page, so a new page is started for the second
        // try.
        assertTrue(page.isFinishing());

        page = start(ActivityIntents.applyAgencyIntent(app()));
        type(page, R.id.apply_agency_name, "李四");
        type(page, R.id.apply_agency_phone, "13900000061");
        type(page, R.id.apply_agency_code, code);
        click(page, R.id.apply_agency_checkbox);
        click(page, R.id.apply_agency_affirm);
        runUntil(() -> dialogText() != null);
        Agents.Agent agent = server.state().agents.agent(u.id);
        // The invite code is created by the server on acceptance, so the expected message is built
        // from the stored agent.
        assertEquals("申请成功，您的邀请码为" + agent.inviteCode, dialogText());
    }

    @Test
    public void brokerApplicationForOwnPhoneNeedsNoCode() throws Exception {
        Users.User u = register("13800000062");
        login(u);
        // Opened with a phone other than the logged-in user's, the submit is refused with a
        // request for a code, and no agent is created.
        BrokerActivity other = start(ActivityIntents.brokerIntent(app(), "王五", "13900000062", "成为经纪人"));
        click(other, R.id.broker_commit);
        runUntil(() -> dialogText() != null);
        assertEquals("请输入验证码", dialogText());
        assertNull(server.state().agents.agent(u.id));
        confirmDialog();
        assertTrue(other.isFinishing());

        // With the user's own phone the same submit succeeds without a code.
        BrokerActivity page = start(ActivityIntents.brokerIntent(app(), "王五", u.phone, "成为经纪人"));
        assertEquals("王五", text(page, R.id.broker_name));
        click(page, R.id.broker_commit);
        runUntil(() -> dialogText() != null);
        assertEquals("申请成功，您的邀请码为" + server.state().agents.agent(u.id).inviteCode, dialogText());
        confirmDialog();
        assertTrue(page.isFinishing());
    }

    @Test
    public void agentHomeShowsTheInviteCodeAndCopiesIt() throws Exception {
        Users.User u = register("13800000063");
        login(u);
        AgencyHomePageActivity notAgent = start(ActivityIntents.agencyHomePageIntent(app()));
        View retry = notAgent.findViewById(R.id.retryTitle);
        // The user is not an agent yet, so the page ends on its retry view.
        runUntil(retry::isShown);

        // Making the user an agent in server state and then tapping retry makes the same page
        // reload and show the invite code.
        Agents.Agent agent = server.state().agents.apply(u.id, "赵六", u.phone, server.state().now());
        retry.performClick();
        TextView invite = (TextView) notAgent.findViewById(R.id.agency_invite_code);
        runUntil(() -> agent.inviteCode.equals(invite.getText().toString()));
        assertEquals(View.VISIBLE, notAgent.findViewById(R.id.agency_content).getVisibility());
        invite.performLongClick();
        // The long press opens a dialog; tapping its text entry copies the code to the clipboard.
        ShadowDialog.getLatestDialog().findViewById(R.id.text_content).performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(agent.inviteCode, clip.getText().toString());
        click(notAgent, R.id.agency_clients);
        assertEquals(ClientDetailsActivity.class.getName(), nextScreen(notAgent));
        click(notAgent, R.id.agency_earnings);
        assertEquals(EarningsActivity.class.getName(), nextScreen(notAgent));
    }

    /** An agent with one customer (张三) who has made one deal; returns the deal. */
    private static Trading.Deal agentWithATradingCustomer(Users.User a, String customerPhone) throws Exception {
        Agents.Agent agent = server.state().agents.apply(a.id, "钱七", a.phone, server.state().now());
        Users.User c = register(customerPhone);
        Accounts.Account ca = openAccount(c);
        // The referral through the invite code links the customer to the agent, so the customer's
        // deal counts for that agent.
        server.state().agents.refer(agent.inviteCode, c.id, server.state().now());
        long now = server.state().now();
        server.state().trading.deposit(ca, 100000, now);
        Quotes.Commodity silver = server.state().quotes.of("ctrade1").get(0);
        server.state().trading.openMarket(ca, silver, Trading.BUY, 2, 0, 0, now);
        // The deal is read back from the customer's book so callers can derive the expected
        // turnover and fee from its actual price, lots and fee.
        return server.state().trading.book(ca, now).deals.get(0);
    }

    @Test
    public void customersListedWithTheirTurnover() throws Exception {
        Users.User a = register("13800000064");
        Trading.Deal deal = agentWithATradingCustomer(a, "13800000065");
        login(a);
        ClientDetailsActivity clients = start(ActivityIntents.clientDetailsIntent(app()));
        ListView list = (ListView) clients.findViewById(R.id.listView);
        runUntil(() -> rows(list) == 1);
        View row = row(list, 0);
        assertEquals("张三", ((TextView) row.findViewById(R.id.item_client_details_name)).getText().toString());
        // Turnover is price × lots × the commodity's ctS, rounded by round2; for example, a price
        // of 100, 2 lots and a ctS of 1 would show "200.0元".
        assertEquals(Quotes.round2(deal.price * deal.lots * deal.order.c.ctS) + "元",
                ((TextView) row.findViewById(R.id.item_client_details_money)).getText().toString());
    }

    @Test
    public void incomeFromCustomerTradesIsWithdrawnToTheOwnAccount() throws Exception {
        Users.User a = register("13800000066");
        // The income is expected to be 30% of the customer's deal fee, rounded to two places; a
        // fee of 10.00 would give 3.0.
        double income = Quotes.round2(agentWithATradingCustomer(a, "13800000067").fee * 0.3);
        login(a);
        EarningsActivity earnings = start(ActivityIntents.earningsIntent(app()));
        ListView trades = (ListView) earnings.findViewById(R.id.listView);
        runUntil(() -> rows(trades) == 1);
        assertEquals(income + "元", text(earnings, R.id.earnings_income));
        row(trades, 0).findViewById(R.id.listitem_earnings_linear).performClick();
        // Tapping the row opens a dialog that names the customer.
        assertEquals("张三", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_earnings_name)).getText().toString());

        click(earnings, R.id.earnings_withdraw);
        confirmDialog();
        // Without an account at the app's exchange, the withdrawal is refused with a prompt to
        // open one.
        runUntil(() -> "请先开户".equals(ShadowToast.getTextOfLatestToast()));
        // the income goes to the agent's account at the exchange the app works with
        Accounts.Account own = server.state().accounts.open(a.id, CtradeCodeManager.ctradeCode, "钱七",
                "110101199002021234", a.phone, server.state());
        click(earnings, R.id.earnings_withdraw);
        confirmDialog();
        runUntil(() -> "提现成功".equals(ShadowToast.getTextOfLatestToast()));
        // The whole income lands in the new account's balance; both values are doubles, hence the
        // 1e-9 tolerance.
        assertEquals(income, own.balance, 1e-9);
        // After the withdrawal the shown income drops to zero, in Java's text form of 0.0.
        runUntil(() -> "0.0元".equals(text(earnings, R.id.earnings_income)));
    }
}
