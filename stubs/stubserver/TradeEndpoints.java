/*
 * Part of the stand-in for the app's trading back end: the trade endpoints (funds, positions,
 * market and limit orders, closing, take-profit / stop-loss, order and deal lists) worked by
 * Trading on the caller's account of the request's environmentCode, and the password check
 * (appCheck) of the re-verification screen. Paths and parameter names as DataRequestUtils builds
 * them.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class TradeEndpoints {
    private final State st;

    TradeEndpoints(State st) {
        this.st = st;
    }

    void register(StubServer s) {
        s.route("/ctrade/business/getFirmInfo.do", this::firmInfo);
        s.route("/ctrade/business/getTodayPositionList.do", this::todayPositionList);
        s.route("/ctrade/business/getHistoryPostionList.do", this::historyPositionList);
        s.route("/ctrade/business/openMarketPricePosition.do", this::openMarket);
        s.route("/ctrade/business/openLimitPricePosition.do", this::openLimit);
        s.route("/ctrade/business/closeMarketPricePosition.do", this::closeMarket);
        s.route("/ctrade/business/setLimitePriceClosePosition.do", this::setStops);
        s.route("/ctrade/business/cancelLimitPriceClosePosition.do", this::cancelStops);
        s.route("/ctrade/business/cancelLimitPriceOpenPosition.do", this::cancelOrder);
        s.route("/ctrade/business/getTradeOrderList.do", this::tradeOrderList);
        s.route("/ctrade/business/getTodayTradeList.do", this::todayTradeList);
        s.route("/ctrade/business/getHistoryTradeList.do", this::historyTradeList);
        s.route("/ctrade/member/appCheck.do", this::appCheck);
    }

    /** getFirmInfo: environmentCode, muid, mutoken [, getMore]. FirmInfoModel item. */
    Reply firmInfo(Req r) throws ApiException {
        return Reply.ok(st.trading.firmInfo(account(r), r.now));
    }

    /** getTodayPositionList: environmentCode [, commodityId]. Positions summed per commodity and direction. */
    Reply todayPositionList(Req r) throws ApiException {
        Accounts.Account a = account(r);
        Quotes.Commodity only = r.str("commodityId") == null ? null : commodity(r, a.environmentCode);
        return Reply.ok(st.trading.todayPositions(a, only, r.now));
    }

    /** getHistoryPostionList: environmentCode. One entry per position (hold). */
    Reply historyPositionList(Req r) throws ApiException {
        return Reply.ok(st.trading.holdList(account(r), r.now));
    }

    /** getOpenMarketPricePosition: commodityId, bsflag, orderprice, quantity, orderpoint, liveOrderId, extParameter. */
    Reply openMarket(Req r) throws ApiException {
        Accounts.Account a = account(r);
        Quotes.Commodity c = commodity(r, a.environmentCode);
        tradeTime(a.environmentCode, r.now);
        st.trading.openMarket(a, c, side(r, "bsflag"), lots(r), price(r, "orderprice"), r.integer("orderpoint", 0), r.now);
        return Reply.ok(null, "订单提交成功");
    }

    /** getOpenLimitPricePosition: as the market order, orderprice being the limit, plus stopLossPrice, stopProfitPrice. */
    Reply openLimit(Req r) throws ApiException {
        Accounts.Account a = account(r);
        Quotes.Commodity c = commodity(r, a.environmentCode);
        tradeTime(a.environmentCode, r.now);
        int side = side(r, "bsflag");
        int lots = lots(r);
        double limit = price(r, "orderprice");
        st.trading.openLimit(a, c, side, lots, limit, price(r, "stopLossPrice"), price(r, "stopProfitPrice"), r.now);
        return Reply.ok(null, "指价下单成功");
    }

    /**
     * getCloseMarketPricePosition (closemode "1": the positions of commodityId in the direction
     * bsflag closes) / getCloseMarketPricePositionSetId (closemode "2": the position holdid).
     */
    Reply closeMarket(Req r) throws ApiException {
        Accounts.Account a = account(r);
        Quotes.Commodity c = commodity(r, a.environmentCode);
        tradeTime(a.environmentCode, r.now);
        int side = side(r, "bsflag");
        int lots = lots(r);
        Integer holdId = null;
        if ("2".equals(r.str("closemode"))) {
            holdId = r.integer("holdid", -1);
        }
        st.trading.close(a, c, side, lots, holdId, price(r, "orderprice"), r.integer("orderpoint", 0), r.now);
        return Reply.ok(null, "平仓成功");
    }

    /** setLimitePriceClosePosition: commodityId, positionNum (hold id), stop_loss, stop_profit (0 = none). */
    Reply setStops(Req r) throws ApiException {
        Accounts.Account a = account(r);
        Quotes.Commodity c = commodity(r, a.environmentCode);
        int hold = r.integer("positionNum", -1);
        st.trading.setStops(a, c, hold, price(r, "stop_loss"), price(r, "stop_profit"), r.now);
        return Reply.ok(null, "止盈止损设置成功");
    }

    /** cancelLimitPriceClosePosition: commodityId, positionNum (hold id), type (the position's direction). */
    Reply cancelStops(Req r) throws ApiException {
        Accounts.Account a = account(r);
        Quotes.Commodity c = commodity(r, a.environmentCode);
        st.trading.cancelStops(a, c, r.integer("positionNum", -1), r.integer("type", 0), r.now);
        return Reply.ok(null, "撤销止盈止损设置成功");
    }

    /** cancelLimitPriceOpenPosition: orderno. */
    Reply cancelOrder(Req r) throws ApiException {
        Accounts.Account a = account(r);
        int no;
        try {
            no = (int) Double.parseDouble(r.need("orderno", "委托单号为空"));
        } catch (NumberFormatException e) {
            throw ApiException.fail("委托单不存在");
        }
        st.trading.cancelOrder(a, no, r.now);
        return Reply.ok(null, "撤单成功");
    }

    /** getTradeOrderList: reccnt, startNum (from 1), isDesc. */
    Reply tradeOrderList(Req r) throws ApiException {
        Accounts.Account a = account(r);
        List<JsonObject> all = st.trading.orderList(a, r.now);
        if ("0".equals(r.str("isDesc"))) {
            java.util.Collections.reverse(all);
        }
        return Reply.ok(range(all, r));
    }

    /** getTodayTradeList: environmentCode. */
    Reply todayTradeList(Req r) throws ApiException {
        return Reply.ok(st.trading.todayDeals(account(r), r.now));
    }

    /** getHistoryTradeList: startNum (from 1), reccnt, isDesc. */
    Reply historyTradeList(Req r) throws ApiException {
        Accounts.Account a = account(r);
        return Reply.ok(range(st.trading.historyDeals(a, !"0".equals(r.str("isDesc")), r.now), r));
    }

    /** appCheck: phone, passwd. Succeeds when passwd is the password of the user of phone. */
    Reply appCheck(Req r) throws ApiException {
        String phone = r.need("phone", "请输入手机号");
        String passwd = r.need("passwd", "密码为空");
        Users.User u = st.users.byPhone(phone);
        if (u == null || !st.users.checkPassword(u, passwd)) {
            throw ApiException.fail("密码错误");
        }
        return Reply.ok(null, "验证成功");
    }

    /** The logged-in caller's account at the request's exchange (the default one when environmentCode is absent). */
    private Accounts.Account account(Req r) throws ApiException {
        Sessions.Session s = r.session();
        String env = Data.str(st.exchange(r.str("environmentCode")), "environmentCode", "");
        Accounts.Account a = st.accounts.get(s.userId, env);
        if (a == null) {
            throw ApiException.fail("您还没有开通交易账户");
        }
        return a;
    }

    /** commodityId as the app sends it: the commodity's code (order screens) or its number. */
    private Quotes.Commodity commodity(Req r, String env) throws ApiException {
        String v = r.need("commodityId", "请选择商品");
        for (Quotes.Commodity c : st.quotes.of(env)) {
            if (v.equals(Trading.code(c)) || v.equals(String.valueOf(c.id))) {
                return c;
            }
        }
        throw ApiException.fail("商品不存在");
    }

    private void tradeTime(String env, long now) throws ApiException {
        if (st.isTradeTime(st.exchange(env), now) == 0) {
            throw ApiException.fail("当前为休市时间，不能交易");
        }
    }

    private static int side(Req r, String key) throws ApiException {
        String v = r.str(key);
        if ("1".equals(v)) {
            return Trading.BUY;
        }
        if ("2".equals(v)) {
            return Trading.SELL;
        }
        throw ApiException.fail("买卖方向错误");
    }

    private static int lots(Req r) throws ApiException {
        String v = r.str("quantity");
        try {
            int n = v == null ? 0 : Integer.parseInt(v.trim());
            if (n > 0) {
                return n;
            }
        } catch (NumberFormatException e) {
            // falls through to the message below
        }
        throw ApiException.fail("请输入正确的交易手数");
    }

    /** A price parameter; absent, empty or unparsable counts as 0 (none). */
    private static double price(Req r, String key) {
        String v = r.str(key);
        if (v == null) {
            return 0;
        }
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The records from startNum (1 = the first) on, at most reccnt of them (all when absent). */
    private static JsonArray range(List<JsonObject> all, Req r) throws ApiException {
        int start = Math.max(1, r.integer("startNum", 1));
        int count = r.integer("reccnt", all.size());
        JsonArray out = new JsonArray();
        List<JsonObject> page = new ArrayList<>();
        for (int i = start - 1; i < all.size() && page.size() < Math.max(0, count); i++) {
            page.add(all.get(i));
        }
        for (JsonObject o : page) {
            out.add(o);
        }
        return out;
    }
}
