/*
 * Part of the stand-in for the app's trading back end: the Me tab's endpoints (feedback, my
 * activities, reward history) and the agent centre (application with its SMS code, agent info
 * with the invite code, the agent's customers and their trades, withdrawal of the income).
 * Paths and parameter names as DataRequestUtils builds them.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class ProfileEndpoints {
    /** sendSms.do "type" of the code that confirms an agent application. */
    static final String SMS_AGENT = "7";

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    private final State st;
    /** Activity dates ("startDays"/"endDays") count from this day. */
    private final LocalDate started;

    ProfileEndpoints(State st) {
        this.st = st;
        this.started = st.localTime(st.now()).toLocalDate();
    }

    void register(StubServer s) {
        s.route("/ctrade/system/saveFeedBack.do", this::saveFeedBack);
        s.route("/ctrade/system/getMyActivity.do", this::myActivity);
        s.route("/ctrade/system/getRewardHistory.do", this::rewardHistory);
        s.route("/ctrade/agent/applyAgent.do", this::applyAgent);
        s.route("/ctrade/agent/getAgentInfo.do", this::agentInfo);
        s.route("/ctrade/agent/getCusInfoList.do", this::cusInfoList);
        s.route("/ctrade/agent/getCusTradeList.do", this::cusTradeList);
        s.route("/ctrade/agent/getOutMoney.do", this::outMoney);
    }

    /** newsFeedBack: muid, mutoken (none when logged out), phone (the contact), content. */
    Reply saveFeedBack(Req r) throws ApiException {
        Sessions.Session s = r.optionalSession();
        String contact = r.need("phone", "请输入联系方式");
        String content = r.need("content", "请输入反馈内容");
        st.feedbacks.add(s == null ? 0 : s.userId, contact.trim(), content.trim(), r.now);
        return Reply.ok(null, "感谢你的建议");
    }

    /**
     * getEventList: muid, mutoken (required), environmentCode, page, limit (10). MyEventModel
     * items from data "activities", newest start first; status 0 ended, 1 running, 2 not started.
     */
    Reply myActivity(Req r) throws ApiException {
        r.session();
        LocalDate today = st.localTime(r.now).toLocalDate();
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : st.data.array("activities")) {
            JsonObject x = e.getAsJsonObject();
            LocalDate start = started.plusDays((long) Data.num(x, "startDays", 0));
            LocalDate end = started.plusDays((long) Data.num(x, "endDays", 0));
            JsonObject o = new JsonObject();
            o.addProperty("title", Data.str(x, "title", ""));
            o.addProperty("imageUrl", Data.str(x, "imageUrl", ""));
            o.addProperty("url", Data.str(x, "url", ""));
            o.addProperty("status", today.isAfter(end) ? 0 : today.isBefore(start) ? 2 : 1);
            o.addProperty("startDate", start.format(DATE));
            o.addProperty("endDate", end.format(DATE));
            all.add(o);
        }
        all.sort(Comparator.comparing((JsonObject o) -> o.get("startDate").getAsString()).reversed());
        return Reply.ok(SystemEndpoints.toArray(r.page(all, "page", "limit", 10)));
    }

    /**
     * getRewardHistory: muid, mutoken (required), page, limit (20). GetRewardHistoryModel items,
     * newest first: the registration reward (data config "registerReward", "registerRewardMemo")
     * and the user's ledger (withdrawn agent income ...).
     */
    Reply rewardHistory(Req r) throws ApiException {
        Sessions.Session s = r.session();
        List<Agents.Reward> lines = new ArrayList<>(st.agents.rewards(s.userId));
        double registerReward = Double.parseDouble(st.data.config("registerReward", "0"));
        Users.User u = st.users.byId(s.userId);
        if (registerReward > 0 && u != null) {
            lines.add(new Agents.Reward(u.registered, registerReward, st.data.config("registerRewardMemo", "注册奖励"), ""));
        }
        lines.sort(Comparator.comparingLong((Agents.Reward x) -> -x.time));
        List<JsonObject> items = new ArrayList<>();
        for (Agents.Reward x : lines) {
            JsonObject o = new JsonObject();
            o.addProperty("date_short", st.localTime(x.time).toLocalDate().format(DATE));
            o.addProperty("amount", x.amount);
            o.addProperty("memo", x.memo);
            o.addProperty("action", x.action);
            items.add(o);
        }
        return Reply.ok(SystemEndpoints.toArray(r.page(items, "page", "limit", 20)));
    }

    /**
     * getApplyAgent: muid, mutoken (required), customerName, phone, valCode. The code is the one
     * sendSms.do sent to that phone for type 7; without a code only the user's own (registered)
     * phone is accepted. ApplyAgentModel: the message carries the new invite code.
     */
    Reply applyAgent(Req r) throws ApiException {
        Sessions.Session s = r.session();
        String name = r.need("customerName", "请输入姓名");
        String phone = r.need("phone", "请输入手机号");
        String code = r.str("valCode");
        if (!Users.isPhone(phone)) {
            throw ApiException.fail("手机号格式不正确");
        }
        if (st.agents.agent(s.userId) != null) {
            throw ApiException.fail("您已是经纪人");
        }
        if (code == null) {
            Users.User u = st.users.byId(s.userId);
            if (u == null || !phone.equals(u.phone)) {
                throw ApiException.fail("请输入验证码");
            }
        } else {
            st.sms.verify(phone, SMS_AGENT, code, r.now);
        }
        Agents.Agent a = st.agents.apply(s.userId, name.trim(), phone, r.now);
        JsonObject item = new JsonObject();
        item.addProperty("inviteCode", a.inviteCode);
        return Reply.ok(item, "申请成功，您的邀请码为" + a.inviteCode);
    }

    /** getAgentInfo: muid, mutoken (required). GetAgentInfoModel item: {inviteCode}. */
    Reply agentInfo(Req r) throws ApiException {
        Agents.Agent a = agent(r);
        JsonObject item = new JsonObject();
        item.addProperty("inviteCode", a.inviteCode);
        return Reply.ok(item);
    }

    /**
     * getCusInfoList: muid, mutoken (required), pageSize, pageNo. GetCusInfoListModel item:
     * {cusList: [{userName, openTime, totalAmount}]}, the agent's direct customers, newest first;
     * totalAmount is the turnover of all their deals.
     */
    Reply cusInfoList(Req r) throws ApiException {
        Agents.Agent a = agent(r);
        List<JsonObject> all = new ArrayList<>();
        for (Agents.Customer c : st.agents.customers(a.userId)) {
            double turnover = 0;
            for (Trading.Deal d : deals(c.userId, r.now)) {
                turnover += d.price * d.lots * d.order.c.ctS;
            }
            JsonObject o = new JsonObject();
            o.addProperty("userName", customerName(c.userId));
            o.addProperty("openTime", c.since);
            o.addProperty("totalAmount", Quotes.round2(turnover));
            all.add(o);
        }
        JsonObject item = new JsonObject();
        item.add("cusList", SystemEndpoints.toArray(r.page(all, "pageNo", "pageSize", 20)));
        return Reply.ok(item);
    }

    /**
     * getCusTradeList: muid, mutoken (required), pageSize, pageNo. GetCusTradeListModel item:
     * {agentIncome: {notWithdraw}, cusTradeList: [{tradeNo, ti, customerName, level, comm,
     * productName, amount}]}: the deals of the customers (level 1) and of the sub-agents'
     * customers (level 2), newest first; comm is the deal's fee, amount the agent's share of it.
     */
    Reply cusTradeList(Req r) throws ApiException {
        Agents.Agent a = agent(r);
        List<JsonObject> all = incomeLines(a, r.now);
        JsonObject income = new JsonObject();
        income.addProperty("notWithdraw", notWithdrawn(a, all));
        JsonObject item = new JsonObject();
        item.add("agentIncome", income);
        item.add("cusTradeList", SystemEndpoints.toArray(r.page(all, "pageNo", "pageSize", 20)));
        return Reply.ok(item);
    }

    /**
     * getOutMoney: muid, mutoken (required), environmentCode. Moves all income not yet withdrawn
     * to the agent's trading account there and books it in the reward history.
     */
    Reply outMoney(Req r) throws ApiException {
        Agents.Agent a = agent(r);
        double amount = notWithdrawn(a, incomeLines(a, r.now));
        if (amount <= 0) {
            throw ApiException.fail("暂无可提现收益");
        }
        String env = Data.str(st.exchange(r.str("environmentCode")), "environmentCode", "");
        Accounts.Account account = st.accounts.get(a.userId, env);
        if (account == null) {
            throw ApiException.fail("请先开户");
        }
        st.trading.deposit(account, amount, r.now);
        synchronized (st.agents) {
            a.withdrawn = Quotes.round2(a.withdrawn + amount);
        }
        st.agents.addReward(a.userId, r.now, amount, "佣金提现", "");
        return Reply.ok(null, "提现成功");
    }

    private Agents.Agent agent(Req r) throws ApiException {
        Sessions.Session s = r.session();
        Agents.Agent a = st.agents.agent(s.userId);
        if (a == null) {
            throw ApiException.fail("您还不是经纪人");
        }
        return a;
    }

    private double notWithdrawn(Agents.Agent a, List<JsonObject> lines) {
        double total = 0;
        for (JsonObject o : lines) {
            total += o.get("amount").getAsDouble();
        }
        synchronized (st.agents) {
            return Math.max(0, Quotes.round2(total - a.withdrawn));
        }
    }

    private List<JsonObject> incomeLines(Agents.Agent a, long now) {
        double rate = Double.parseDouble(st.data.config("agentRate", "0.3"));
        double subRate = Double.parseDouble(st.data.config("agentSubRate", "0.1"));
        List<JsonObject> out = new ArrayList<>();
        addIncome(out, st.agents.customers(a.userId), 1, rate, now);
        addIncome(out, st.agents.subCustomers(a.userId), 2, subRate, now);
        out.sort(Comparator.comparingLong((JsonObject o) -> -o.get("ti").getAsLong())
                .thenComparing(o -> o.get("tradeNo").getAsString(), Comparator.reverseOrder()));
        return out;
    }

    private void addIncome(List<JsonObject> out, List<Agents.Customer> customers, int level, double rate, long now) {
        for (Agents.Customer c : customers) {
            String name = customerName(c.userId);
            for (Trading.Deal d : deals(c.userId, now)) {
                JsonObject o = new JsonObject();
                o.addProperty("tradeNo", String.valueOf(d.no));
                o.addProperty("ti", d.time);
                o.addProperty("customerName", name);
                o.addProperty("level", level);
                o.addProperty("comm", Quotes.round2(d.fee));
                o.addProperty("productName", d.order.c.name);
                o.addProperty("amount", Quotes.round2(d.fee * rate));
                out.add(o);
            }
        }
    }

    /** The deals of all the user's trading accounts. */
    private List<Trading.Deal> deals(int userId, long now) {
        List<Trading.Deal> out = new ArrayList<>();
        for (JsonElement e : st.data.array("exchanges")) {
            Accounts.Account acc = st.accounts.get(userId, Data.str(e.getAsJsonObject(), "environmentCode", ""));
            if (acc != null) {
                synchronized (st.trading) {
                    out.addAll(st.trading.book(acc, now).deals);
                }
            }
        }
        return out;
    }

    /** The name on the user's first trading account, else the user's nickname. */
    private String customerName(int userId) {
        for (JsonElement e : st.data.array("exchanges")) {
            Accounts.Account acc = st.accounts.get(userId, Data.str(e.getAsJsonObject(), "environmentCode", ""));
            if (acc != null && acc.customerName != null && !acc.customerName.isEmpty()) {
                return acc.customerName;
            }
        }
        Users.User u = st.users.byId(userId);
        return u == null ? "" : u.nickname;
    }
}
