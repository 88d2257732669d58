package com.norlanix.client.module.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.meiqia.core.MQManager;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.norlanix.client.R;
import com.norlanix.client.account.AccountInfoManager;
import com.norlanix.client.module.profile.LoginActivity;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.util.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.State;
import stubserver.Trading;

/** Jobs D1-D3 and D11: the trade tab, its asset and bill cards, the one-tap close; codes 2 and 6. */
@RunWith(RobolectricTestRunner.class)
public class TradeActivityTest extends TradeTestCase {
    private final Application app = RuntimeEnvironment.getApplication();

    private static TradeActivity tradeTab() {
        return start(TradeActivity.class, new Intent(RuntimeEnvironment.getApplication(), TradeActivity.class));
    }

    /** D1: money in/out opens the transfer screen; a chat message shows the badge, 客服 opens the chat. */
    @Test
    public void tradeTabMoneyAndServiceBadge() throws Exception {
        loginVerified();
        com.meiqia.core.b_2.a(app).markAllRead();
        TradeActivity t = tradeTab();
        assertEquals(View.VISIBLE, t.findViewById(R.id.trade_money_inout).getVisibility());
        t.findViewById(R.id.trade_money_inout).performClick();
        assertEquals(TransAccountActivity.class.getName(), nextStarted(t).getComponent().getClassName());

        MQManager.a(app).receiveMessage(new com.meiqia.core.a.e("t1", "您好"));
        runUntil(() -> t.messageCountText.getVisibility() == View.VISIBLE);
        assertEquals("1", text(t, R.id.trade_message_count));
        t.findViewById(R.id.trade_service).performClick();
        assertEquals(MQConversationActivity.class.getName(), nextStarted(t).getComponent().getClassName());
        assertEquals(View.INVISIBLE, t.messageCountText.getVisibility());
    }

    /**
     * D2: equity, floating P/L and available funds as the back end books them; the risk ratio
     * shows above 40 %; 做多 opens the order screen.
     */
    @Test
    public void assetCardShowsFundsAndRisk() throws Exception {
        State st = server.state();
        st.trading.openMarket(account, st.quotes.get(1), Trading.BUY, 100, 0, 0, st.now());
        JsonObject ext = st.trading.firmInfo(account, st.now()).getAsJsonObject("ext");
        loginVerified();
        TradeActivity t = tradeTab();
        String equity = StringUtils.formatDecimal(ext.get("dqqy").getAsDouble());
        runUntil(() -> equity.equals(text(t, R.id.trade_jzc)));
        // a fresh long is down by the spread: 3 ticks * 100 lots * 0.2
        assertEquals("-60.00", text(t, R.id.trade_fdyk));
        assertEquals(StringUtils.formatDecimal(ext.get("kyzj").getAsDouble()), text(t, R.id.trade_kyzz));
        assertEquals(View.VISIBLE, t.findViewById(R.id.trade_fxl_layout).getVisibility());
        assertEquals(StringUtils.formatDecimal(ext.get("fx").getAsDouble() * 100) + "%", text(t, R.id.trade_fxl));

        t.findViewById(R.id.trade_add).performClick();
        Intent order = nextStarted(t);
        assertEquals(OverbookingActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("做多", order.getStringExtra("TITLE"));
    }

    /**
     * D2 masks: logged in without an exchange account the asset card asks to open one, money in/out
     * and the bills are hidden, and an order leads to account opening instead of the back end.
     */
    @Test
    public void withoutAccountTheCardsAskToOpenOne() throws Exception {
        loginAs(newUserWithoutAccount().phone);
        runUntil(() -> server.requestCount("/ctrade/system/getCtradeList.do") > 0 && !AccountInfoManager.getInstance().isLoggedIn());
        QilinApplication.getInstance().setSdkReady(true);
        TradeActivity t = tradeTab();
        assertEquals(View.GONE, t.findViewById(R.id.trade_money_inout).getVisibility());
        assertEquals(View.GONE, t.findViewById(R.id.trade_bill_layout).getVisibility());
        assertEquals(View.GONE, t.findViewById(R.id.trade_asset).getVisibility());
        assertEquals(View.GONE, t.findViewById(R.id.loginTitle).getVisibility());
        t.findViewById(R.id.accountTitle).performClick();
        assertEquals(OpenAccountActivity.class.getName(), nextStarted(t).getComponent().getClassName());

        OverbookingActivity o = start(OverbookingActivity.class, ActivityIntents.overbookingIntent(app, "做多", "1"));
        runUntil(() -> o.isHaveCommityList);
        o.findViewById(R.id.trade_overbook).performClick();
        assertEquals(OpenAccountActivity.class.getName(), nextStarted(o).getComponent().getClassName());
        assertEquals(0, server.requestCount("/ctrade/business/openMarketPricePosition.do"));
    }

    /** D3: 委托单 and 成交单 open the bill screen on their tab. */
    @Test
    public void billCardOpensBills() throws Exception {
        loginVerified();
        TradeActivity t = tradeTab();
        t.findViewById(R.id.trade_agent_bill).performClick();
        Intent bill = nextStarted(t);
        assertEquals(BillActivity.class.getName(), bill.getComponent().getClassName());
        assertEquals("委托单", bill.getStringExtra("TYPE"));
        t.findViewById(R.id.trade_success_bill).performClick();
        assertEquals("成交单", nextStarted(t).getStringExtra("TYPE"));
    }

    /** D11: 一键平仓 on a position row of the trade tab closes all its lots after the confirm. */
    @Test
    public void oneTapCloseFromTradeTab() throws Exception {
        State st = server.state();
        st.trading.openMarket(account, st.quotes.get(1), Trading.BUY, 2, 0, 0, st.now());
        loginVerified();
        TradeActivity t = tradeTab();
        ListView rows = (ListView) t.findViewById(R.id.trade_position_list);
        runUntil(() -> t.findViewById(R.id.trade_position_exitOnekey) != null);
        t.findViewById(R.id.trade_position_exitOnekey).performClick();
        confirm();
        toastIs("平仓成功");
        assertTrue(st.trading.book(account, st.now()).holds.isEmpty());
        runUntil(() -> t.findViewById(R.id.trade_null_position).getVisibility() == View.VISIBLE);
    }

    /** Code 6 (session ended) and code 2 (logged in elsewhere) close the app and ask for a new login. */
    @Test
    public void endedSessionForcesNewLogin() throws Exception {
        State st = server.state();
        loginVerified();
        st.sessions.end(user.id);
        TradeActivity t = tradeTab();
        runUntil(t::isFinishing);
        Intent login = nextStarted(t);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("NOTWORK_TIMEOUT", login.getStringExtra(ActivityIntents.PARAMS_ENUM_KEY));

        loginVerified();
        st.sessions.open(user.id, "another-phone", st.now());
        TradeActivity t2 = tradeTab();
        runUntil(t2::isFinishing);
        login = nextStarted(t2);
        assertEquals("REST_DEVICE_LOGIN", login.getStringExtra(ActivityIntents.PARAMS_ENUM_KEY));
    }
}
