package com.norlanix.client.module.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.module.profile.LoginActivity;
import com.norlanix.client.system.ActivityIntents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Accounts;

@RunWith(RobolectricTestRunner.class)
public class TransAccountActivityTest extends FundsTestCase {

    /**
     * D14: 100 in with the fund password (a lone "." as the amount is ignored); the balance rises
     * and the history shows the row.
     */
    @Test
    public void transferInRaisesBalanceAndListsIt() throws Exception {
        Accounts.Account a = newAccount(true);
        login(a.cellphone);
        TransAccountActivity t = start(TransAccountActivity.class, ActivityIntents.transAccountIntent(app()));
        runUntil(() -> text(t, R.id.trade_trans_bank).contains("6222020200112233446"));
        type(t, R.id.trade_transein_number, ".");
        type(t, R.id.trade_transein_number, "100");
        assertEquals("0.35元", text(t, R.id.trade_trans_in_cost));
        type(t, R.id.trade_trans_in_pass, PASSWORD);
        t.findViewById(R.id.trade_trans_in_ok).performClick();
        runUntil(() -> a.balance == 100);

        t.findViewById(R.id.trade_trans_history).performClick();
        ListView list = (ListView) t.findViewById(R.id.trade_trans_history_list);
        runUntil(() -> list.getChildCount() > 0);
        assertEquals("转入", text(list.getChildAt(0), R.id.trans_history_type));
        assertEquals("100.00元", text(list.getChildAt(0), R.id.trans_history_amount));
    }

    /**
     * D14 by quick withholding (after D27): the 快捷支付 channel takes the card's phone and the SMS
     * code sent to it.
     */
    @Test
    public void quickWithholdingTransfersIn() throws Exception {
        Accounts.Account a = newAccount(true);
        a.quickPay = true;
        login(a.cellphone);
        TransAccountActivity t = start(TransAccountActivity.class, ActivityIntents.transAccountIntent(app()));
        runUntil(() -> text(t, R.id.trade_trans_bank).contains("6222020200112233446"));
        assertEquals(View.GONE, t.findViewById(R.id.trade_quick_pay_layout).getVisibility());
        t.findViewById(R.id.trade_channel_in_layout).performClick();
        ListView channels = (ListView) t.popupWindow.getContentView().findViewById(R.id.channel_list);
        runUntil(() -> channels.getChildCount() == 2);
        for (int i = 0; i < channels.getChildCount(); i++) {
            if ("快捷支付".equals(text(channels.getChildAt(i), R.id.channel_name))) {
                channels.performItemClick(channels.getChildAt(i), i, i);
            }
        }
        assertFalse(t.popupWindow.isShowing());
        assertEquals(View.VISIBLE, t.findViewById(R.id.trade_quick_pay_layout).getVisibility());

        type(t, R.id.trade_transein_phone_number, a.cellphone);
        t.findViewById(R.id.trade_getpasscode).performClick();
        runUntil(() -> server.state().sms.peek(a.cellphone, "money") != null);
        type(t, R.id.trade_securitycode_et, server.state().sms.peek(a.cellphone, "money"));
        type(t, R.id.trade_transein_number, "300");
        type(t, R.id.trade_trans_in_pass, PASSWORD);
        t.findViewById(R.id.trade_trans_in_ok).performClick();
        runUntil(() -> a.balance == 300);
        assertEquals(1, server.requestCount("/ctrade/business/moneyQuickWithhold.do"));
    }

    /** D15: more than the withdrawable funds is refused and the balance stays. */
    @Test
    public void transferOutAboveWithdrawableIsRefused() throws Exception {
        Accounts.Account a = newAccount(true);
        server.state().trading.deposit(a, 50, server.state().now());
        login(a.cellphone);
        TransAccountActivity t = start(TransAccountActivity.class, ActivityIntents.transAccountLiveIntent(app(), 1));
        runUntil(() -> "50.00".equals(text(t, R.id.trade_can_trans_out_number)));
        type(t, R.id.trade_trans_out_number, "80");
        type(t, R.id.trade_trans_out_pass, PASSWORD);
        t.findViewById(R.id.trade_trans_out_ok).performClick();
        runUntil(() -> "可转出资金不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(50, a.balance, 0);
        assertTrue(t.findViewById(R.id.trade_trans_out_ok).isClickable());
    }

    /** D15 on the age route: past the quota, the rest comes off the extra quota. */
    @Test
    public void transferOutPastTheAgeQuotaUsesTheExtraQuota() throws Exception {
        Accounts.Account a = newAccount(true);
        server.state().trading.deposit(a, 200, server.state().now());
        login(a.cellphone);
        app().setTransOutQuota(100f);
        app().setTransOutExtraQuota(50f);
        TransAccountActivity t = start(TransAccountActivity.class,
                ActivityIntents.transAccountLiveIntent(app(), 1).putExtra("activity", "trans_age"));
        runUntil(() -> "200.00".equals(text(t, R.id.trade_can_trans_out_number)));
        type(t, R.id.trade_trans_out_number, "130");
        type(t, R.id.trade_trans_out_pass, PASSWORD);
        t.findViewById(R.id.trade_trans_out_ok).performClick();
        runUntil(() -> a.balance == 70);
        runUntil(() -> app().getTransOutQuota() == 0f);
        assertEquals(20f, app().getTransOutExtraQuota(), 0);
    }

    /**
     * D16: the history page lists today's transfers; with none today it falls back to the full
     * list; 查看全部记录 lists all, newest first.
     */
    @Test
    public void historyShowsTodayThenAll() throws Exception {
        Accounts.Account a = newAccount(true);
        // noon of the device's today (the day the screen asks from) on the back end's clock
        long noon = java.time.LocalDate.now().atTime(12, 0).atZone(server.state().zone).toInstant().toEpochMilli();
        a.transfers.add(new Accounts.Transfer("I", 500, noon - 3 * 86400000L, "成功"));
        login(a.cellphone);
        TransAccountActivity t = start(TransAccountActivity.class, ActivityIntents.transAccountLiveIntent(app(), 2));
        ListView list = (ListView) t.findViewById(R.id.trade_trans_history_list);
        // Opening on the history page asks for today's list (once or twice); each empty answer asks
        // for the full list: wait until every one has reached the back end before adding a transfer.
        runUntil(() -> list.getChildCount() == 1
                && server.requestCount("/ctrade/business/getTransferHistoryList.do") % 2 == 0);
        assertEquals("500.00元", text(list.getChildAt(0), R.id.trans_history_amount));

        a.transfers.add(new Accounts.Transfer("O", 20, noon, "成功"));
        t.findViewById(R.id.trade_trans_history).performClick();
        runUntil(() -> "转出".equals(text(list.getChildAt(0), R.id.trans_history_type)));
        assertEquals(1, list.getCount());
        assertEquals(View.VISIBLE, t.findViewById(R.id.get_history).getVisibility());
        t.findViewById(R.id.get_history).performClick();
        runUntil(() -> list.getCount() == 2);
        assertEquals("20.00元", text(list.getChildAt(0), R.id.trans_history_amount));
        assertEquals("500.00元", text(list.getChildAt(1), R.id.trans_history_amount));
    }

    /**
     * The screen needs the re-verification of D28 once the app lost it (as after a stay in the
     * background); backing out of the check closes the transfer screen.
     */
    @Test
    public void unverifiedUserIsSentToTheCheck() throws Exception {
        Accounts.Account a = newAccount(true);
        login(a.cellphone);
        app().setSdkReady(false);
        TransAccountActivity t = start(TransAccountActivity.class, ActivityIntents.transAccountIntent(app()));
        Intent check = shadowOf(t).getNextStartedActivity();
        assertEquals(TestIsActivityUserActivity.class.getName(), check.getComponent().getClassName());
        TestIsActivityUserActivity gate = start(TestIsActivityUserActivity.class, check);
        gate.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(t.isFinishing());
    }

    /** Code 2: after a login on another device a transfer closes the screens and asks for a new login. */
    @Test
    public void transferAfterLoginElsewhereAsksToLogIn() throws Exception {
        Accounts.Account a = newAccount(true);
        login(a.cellphone);
        TransAccountActivity t = start(TransAccountActivity.class, ActivityIntents.transAccountIntent(app()));
        runUntil(() -> text(t, R.id.trade_trans_bank).contains("6222020200112233446"));
        server.state().sessions.open(a.userId, "another-device", server.state().now());
        type(t, R.id.trade_transein_number, "100");
        type(t, R.id.trade_trans_in_pass, PASSWORD);
        t.findViewById(R.id.trade_trans_in_ok).performClick();
        runUntil(t::isFinishing);
        Intent login = shadowOf(t).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(0, a.balance, 0);
    }

    protected static String text(View v, int id) {
        return v == null ? "" : ((TextView) v.findViewById(id)).getText().toString();
    }
}
