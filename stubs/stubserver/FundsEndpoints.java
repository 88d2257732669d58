/*
 * Part of the stand-in for the app's trading back end: account opening, bank signing and funds.
 * Opening checks the name and the ID-card number (the app's IdCardUtils rule) and makes the
 * exchange account; signing binds a debit card to it after the SMS code sent by sendValCode.do;
 * transfers in and out move the balance through Trading (out only up to the available funds, with
 * the fund password: the one set by UserEndpoints, else the user's login password) and are kept in
 * each account's history;
 * banks, provinces, cities and branches come from data.json and are filtered by what is asked.
 * Paths and parameter names as DataRequestUtils builds them.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class FundsEndpoints {
    /** SmsCodes "type" of the codes sent by sendValCode.do (signing), moneyValCode.do (withholding a transfer in) and sendHoldValCode.do (authorising withholding). */
    static final String SMS_SIGN = "val", SMS_MONEY = "money", SMS_HOLD = "hold";
    /** The transfer channel that works by withholding (phone and SMS code): listed once withholding is authorised. */
    static final String WITHHOLD_CHANNEL = "007";

    private final State st;

    FundsEndpoints(State st) {
        this.st = st;
    }

    void register(StubServer s) {
        s.route("/ctrade/member/openAccount.do", this::openAccount);
        s.route("/ctrade/member/updateAccount.do", this::updateAccount);
        s.route("/ctrade/member/sendValCode.do", this::sendValCode);
        s.route("/ctrade/member/signMarket.do", this::signMarket);
        s.route("/ctrade/member/openAndSign.do", this::openAndSign);
        s.route("/ctrade/member/updateSignMarket.do", this::updateSignMarket);
        s.route("/ctrade/member/sendHoldValCode.do", this::sendHoldValCode);
        s.route("/ctrade/member/openWithhold.do", this::openWithhold);
        s.route("/ctrade/member/getBankIdList.do", this::bankIdList);
        s.route("/ctrade/member/getBankList.do", this::bankList);
        s.route("/ctrade/member/getProvinceList.do", this::provinceList);
        s.route("/ctrade/member/getCityList.do", this::cityList);
        s.route("/ctrade/member/getBankBranchList.do", this::branchList);
        s.route("/ctrade/business/getMarketfundsinfo.do", this::marketFundsInfo);
        s.route("/ctrade/business/transferMoney.do", this::transferMoney);
        s.route("/ctrade/business/moneyValCode.do", this::moneyValCode);
        s.route("/ctrade/business/moneyQuickWithhold.do", this::moneyQuickWithhold);
        s.route("/ctrade/business/getTransferHistoryList.do", this::transferHistoryList);
        s.route("/ctrade/business/getMyAccountInfo.do", this::myAccountInfo);
        s.route("/ctrade/system/getLinks.do", this::links);
        s.route("/ctrade/system/getRegAction.do", this::regAction);
    }

    // ------------------------------------------------------------------ rules

    /** The app's IdCardUtils rule: 15 or 18 characters, all digits but the last, which may also be X or x. */
    static boolean isIdCard(String id) {
        return id != null && id.matches("\\d{14}[\\dXx]|\\d{17}[\\dXx]");
    }

    /** A debit card number as the signing screens check it: 16 to 19 digits. */
    static boolean isCardNo(String no) {
        return no != null && no.matches("\\d{16,19}");
    }

    private static String checkIdentity(Req r) throws ApiException {
        String name = r.str("name");
        String paper = r.str("papercode");
        if (name == null || name.trim().isEmpty() || paper == null) {
            throw ApiException.fail("请输入姓名和身份证号！");
        }
        if (name.trim().length() > 20) {
            throw ApiException.fail("请输入正确的姓名！");
        }
        if (!isIdCard(paper)) {
            throw ApiException.fail("请输入合法的身份证号！");
        }
        return name.trim();
    }

    // ------------------------------------------------------------------ opening

    /** openAccount: name, papercode, refCode, environmentCode. Opens the caller's account at that exchange. */
    Reply openAccount(Req r) throws ApiException {
        Sessions.Session s = r.session();
        String name = checkIdentity(r);
        String env = env(r);
        String paper = r.str("papercode").toUpperCase();
        paperFree(env, paper, s.userId);
        st.accounts.open(s.userId, env, name, paper, st.users.byId(s.userId).phone, st);
        st.agents.refer(r.str("refCode"), s.userId, r.now);
        return Reply.ok(null, "开户成功");
    }

    /** updateAccount: name, papercode, environmentCode. Gives an opened account its holder's identity. */
    Reply updateAccount(Req r) throws ApiException {
        Sessions.Session s = r.session();
        String name = checkIdentity(r);
        Accounts.Account a = account(r);
        String paper = r.str("papercode").toUpperCase();
        paperFree(a.environmentCode, paper, s.userId);
        synchronized (st.accounts) {
            a.customerName = name;
            a.paperCode = paper;
            for (Accounts.Sign sign : a.signs) {
                sign.accountName = name;
                sign.papersNum = paper;
            }
        }
        return Reply.ok(null, "信息补充成功");
    }

    /** An ID card opens one account per exchange. */
    private void paperFree(String env, String paper, int userId) throws ApiException {
        Accounts.Account other = st.accounts.byPaper(env, paper);
        if (other != null && other.userId != userId) {
            throw ApiException.fail("该身份证已开户");
        }
    }

    // ------------------------------------------------------------------ signing

    /** getValCode (signing) / getFindDealPassCode: phone, environmentCode. */
    Reply sendValCode(Req r) throws ApiException {
        String phone = r.need("phone", "请输入手机号");
        if (!Users.isPhone(phone)) {
            throw ApiException.fail("手机号码填写不正确");
        }
        st.sms.send(phone, SMS_SIGN, r.now);
        return Reply.ok(null, "验证码已发送");
    }

    /** getAccountSign: cellphone, bankAccount, bankName, bankId, bankCode (branch number), province, city, valCode. */
    Reply signMarket(Req r) throws ApiException {
        Accounts.Account a = account(r);
        if (!a.signs.isEmpty()) {
            throw ApiException.fail("您已签约银行卡");
        }
        Accounts.Sign sign = newSign(r, a);
        synchronized (st.accounts) {
            a.signs.add(sign);
            bind(a, sign);
        }
        return Reply.ok(null, "签约成功");
    }

    /** getOpenAndSign: name, papercode, cellphone, bankAccount, bankName, bankProvince, bankId, province, city, valCode [, refCode]. */
    Reply openAndSign(Req r) throws ApiException {
        Sessions.Session s = r.session();
        String name = checkIdentity(r);
        String env = env(r);
        String paper = r.str("papercode").toUpperCase();
        if (st.accounts.get(s.userId, env) != null) {
            throw ApiException.fail("您已开户");
        }
        paperFree(env, paper, s.userId);
        // Everything is checked (and the code used up) before the account is made.
        Accounts.Sign sign = newSign(r, null);
        Accounts.Account a = st.accounts.open(s.userId, env, name, paper, st.users.byId(s.userId).phone, st);
        st.agents.refer(r.str("refCode"), s.userId, r.now);
        synchronized (st.accounts) {
            sign.accountName = a.customerName;
            sign.papersNum = a.paperCode;
            a.signs.add(sign);
            bind(a, sign);
        }
        return Reply.ok(null, "开户并签约成功");
    }

    /** getUptdateAccountSign: as signMarket, plus bankBranchNum and bankBranch. Replaces the signed card. */
    Reply updateSignMarket(Req r) throws ApiException {
        Accounts.Account a = account(r);
        if (a.signs.isEmpty()) {
            throw ApiException.fail("您还没有签约银行卡");
        }
        Accounts.Sign sign = newSign(r, a);
        if (r.str("bankBranchNum") != null) {
            sign.bankBranchNum = r.str("bankBranchNum");
        }
        if (r.str("bankBranch") != null) {
            sign.bankBranch = r.str("bankBranch");
        }
        synchronized (st.accounts) {
            a.signs.set(0, sign);
            bind(a, sign);
            // A new card has to be authorised for withholding again.
            a.quickPay = false;
        }
        return Reply.ok(null, "修改成功");
    }

    /** A signing from the request, after its checks and the SMS code; a null account takes the identity later. */
    private Accounts.Sign newSign(Req r, Accounts.Account a) throws ApiException {
        String phone = r.need("cellphone", "请输入手机号");
        String card = r.str("bankAccount");
        JsonObject bank = bank(r.str("bankId"));
        if (bank == null) {
            throw ApiException.fail("请选择银行");
        }
        if (!Data.str(bank, "support", "true").equals("true")) {
            throw ApiException.fail("暂不支持该银行");
        }
        if (!isCardNo(card)) {
            throw ApiException.fail("请输入正确的储蓄卡号");
        }
        if (!Users.isPhone(phone)) {
            throw ApiException.fail("手机号码填写不正确");
        }
        JsonObject province = province(r.str("province"));
        JsonObject city = city(r.str("city"));
        String branchNo = r.str("bankCode");
        JsonObject branch = branchNo == null ? null : branch(Data.str(bank, "clscode", ""), branchNo);
        if (branchNo != null && branch == null) {
            throw ApiException.fail("请选择开户支行");
        }
        st.sms.verify(phone, SMS_SIGN, r.need("valCode", "请输入验证码"), r.now);
        Accounts.Sign s = new Accounts.Sign();
        s.signDate = r.now;
        s.bankId = Data.str(bank, "clscode", "");
        s.bankCode = s.bankId;
        s.bankName = Data.str(bank, "codename", "");
        s.bankBranch = branch == null ? "" : Data.str(branch, "lname", "");
        s.bankBranchNum = branch == null ? "" : Data.str(branch, "bnkcode", "");
        s.accountNo = card;
        s.accountName = a == null ? "" : a.customerName;
        s.papersNum = a == null ? "" : a.paperCode;
        s.provinceName = province == null ? "" : Data.str(province, "codename", "");
        s.cityName = city == null ? "" : Data.str(city, "codename", "");
        s.phone = phone;
        return s;
    }

    private static void bind(Accounts.Account a, Accounts.Sign s) {
        a.bankAccount = s.accountNo;
        a.bankName = s.bankName;
        a.bankProvince = s.provinceName;
        a.province = s.provinceName;
        a.city = s.cityName;
        a.signType = "1";
    }

    /** sendHoldValCode: environmentCode. The code goes to the phone of the signed card. */
    Reply sendHoldValCode(Req r) throws ApiException {
        Accounts.Account a = account(r);
        st.sms.send(signed(a).phone, SMS_HOLD, r.now);
        return Reply.ok(null, "验证码已发送");
    }

    /** openWithhold: valCode. Authorises withholding transfers in from the signed card. */
    Reply openWithhold(Req r) throws ApiException {
        Accounts.Account a = account(r);
        Accounts.Sign sign = signed(a);
        st.sms.verify(sign.phone, SMS_HOLD, r.need("valCode", "请输入验证码"), r.now);
        synchronized (st.accounts) {
            a.quickPay = true;
            sign.isQuickPay = 1;
            sign.quickPayDate = r.now;
        }
        return Reply.ok(null, "授权成功");
    }

    // ------------------------------------------------------------------ reference data

    /** getBankCannelList: every bank, with whether it can be signed (support). */
    Reply bankIdList(Req r) {
        return Reply.ok(st.data.array("banks").deepCopy());
    }

    /** getBankList: bankId. The bank of that code, or every bank when bankId is absent. */
    Reply bankList(Req r) {
        String id = r.str("bankId");
        JsonArray out = new JsonArray();
        for (JsonElement e : st.data.array("banks")) {
            if (id == null || id.equals(Data.str(e.getAsJsonObject(), "clscode", ""))) {
                out.add(e.deepCopy());
            }
        }
        return Reply.ok(out);
    }

    /** getProvinceList: {hotProvince: [{codename}], provinceList: [{codename, codeid}]}. */
    Reply provinceList(Req r) {
        JsonObject item = new JsonObject();
        JsonArray hot = new JsonArray();
        for (JsonElement e : st.data.array("hotProvinces")) {
            JsonObject p = province(e.getAsString());
            if (p != null) {
                JsonObject o = new JsonObject();
                o.addProperty("codename", Data.str(p, "codename", ""));
                hot.add(o);
            }
        }
        item.add("hotProvince", hot);
        item.add("provinceList", st.data.array("provinces").deepCopy());
        return Reply.ok(item);
    }

    /** getCityList: provinceCode (a province's codeid). Its cities: codename, codeid (the province's), citycode. */
    Reply cityList(Req r) throws ApiException {
        String province = r.need("provinceCode", "请选择省份");
        JsonArray out = new JsonArray();
        for (JsonElement e : st.data.array("cities")) {
            if (province.equals(Data.str(e.getAsJsonObject(), "codeid", ""))) {
                out.add(e.deepCopy());
            }
        }
        return Reply.ok(out);
    }

    /** getBranchBank: bankCode (the bank's clscode), cityCode, page, limit. The bank's branches in that city. */
    Reply branchList(Req r) throws ApiException {
        JsonObject bank = bank(r.need("bankCode", "请选择银行"));
        JsonObject city = city(r.need("cityCode", "请选择城市"));
        List<JsonObject> all = bank == null || city == null ? new ArrayList<>() : branches(bank, city);
        return Reply.ok(toArray(r.page(all, "page", "limit", 20)));
    }

    /**
     * The branches of a bank in a city: one per data "branchSuffixes" entry, named bank + city +
     * suffix, numbered clscode + citycode + two digits.
     */
    private List<JsonObject> branches(JsonObject bank, JsonObject city) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray suffixes = st.data.array("branchSuffixes");
        for (int i = 0; i < suffixes.size(); i++) {
            JsonObject o = new JsonObject();
            o.addProperty("bnkcode", String.format("%s%s%02d", Data.str(bank, "clscode", ""), Data.str(city, "citycode", ""), i + 1));
            o.addProperty("clscode", Data.str(bank, "clscode", ""));
            o.addProperty("citycode", Data.str(city, "citycode", ""));
            o.addProperty("lname", Data.str(bank, "codename", "") + Data.str(city, "codename", "") + suffixes.get(i).getAsString());
            o.addProperty("cityname", Data.str(city, "codename", ""));
            list.add(o);
        }
        return list;
    }

    private JsonObject branch(String clscode, String bnkcode) {
        JsonObject bank = bank(clscode);
        for (JsonElement e : st.data.array("cities")) {
            JsonObject city = e.getAsJsonObject();
            if (bank != null && bnkcode.startsWith(clscode + Data.str(city, "citycode", ""))) {
                for (JsonObject b : branches(bank, city)) {
                    if (bnkcode.equals(Data.str(b, "bnkcode", ""))) {
                        return b;
                    }
                }
            }
        }
        return null;
    }

    private JsonObject bank(String clscode) {
        return find("banks", "clscode", clscode);
    }

    /** A province by codeid or by name. */
    private JsonObject province(String code) {
        JsonObject p = find("provinces", "codeid", code);
        return p != null ? p : find("provinces", "codename", code);
    }

    private JsonObject city(String citycode) {
        return find("cities", "citycode", citycode);
    }

    private JsonObject find(String array, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement e : st.data.array(array)) {
            if (value.equals(Data.str(e.getAsJsonObject(), key, ""))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ funds

    /**
     * getMarketfundsinfo: environmentCode. The transfer channels of the signed card
     * (MarketFundsinfoModel.ItemBean): data "fundChannels", the withholding one only once it is
     * authorised; none before a card is signed.
     */
    Reply marketFundsInfo(Req r) throws ApiException {
        Accounts.Account a = account(r);
        JsonArray list = new JsonArray();
        if (a.signs.isEmpty()) {
            return Reply.ok(list);
        }
        Accounts.Sign sign = a.signs.get(0);
        Trading.Book b = st.trading.book(a, r.now);
        for (JsonElement e : st.data.array("fundChannels")) {
            JsonObject ch = e.getAsJsonObject();
            boolean withhold = WITHHOLD_CHANNEL.equals(Data.str(ch, "bankId", ""));
            if (withhold && !a.quickPay) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("accountProperty", "1");
            o.addProperty("bankAccount", sign.accountNo);
            o.addProperty("bankId", Data.str(ch, "bankId", ""));
            o.addProperty("bankName", withhold ? Data.str(ch, "name", "") : sign.bankName);
            o.addProperty("currentAmount", money(a.balance));
            o.addProperty("earlyPeroid", "0");
            o.addProperty("firmId", a.customerNo);
            o.addProperty("firmName", a.customerName);
            o.addProperty("ioFunds", money(b.transferIn - b.transferOut));
            o.addProperty("usableFunds", money(Math.max(0, st.trading.available(a, r.now))));
            o.addProperty("foundInFloat", money(st.trading.floating(b, r.now)));
            o.addProperty("support_in", Data.str(ch, "support_in", "true").equals("true"));
            o.addProperty("support_out", Data.str(ch, "support_out", "true").equals("true"));
            list.add(o);
        }
        return Reply.ok(list);
    }

    /**
     * transferMoney: type ("I" in, "O" out), password (the fund password), bankId (the channel),
     * amount, activity, extParameter.
     */
    Reply transferMoney(Req r) throws ApiException {
        Sessions.Session s = r.session();
        Accounts.Account a = account(r);
        signed(a);
        String type = r.need("type", "参数错误: type");
        if (!"I".equals(type) && !"O".equals(type)) {
            throw ApiException.fail("不支持的转账类型");
        }
        JsonObject ch = find("fundChannels", "bankId", r.str("bankId"));
        if (ch == null || WITHHOLD_CHANNEL.equals(Data.str(ch, "bankId", ""))
                || !Data.str(ch, "I".equals(type) ? "support_in" : "support_out", "true").equals("true")) {
            throw ApiException.fail("请选择转账通道");
        }
        double amount = amount(r);
        String password = r.need("password", "请输入资金密码");
        if (!UserEndpoints.checkFundPassword(st, a, s.userId, password)) {
            throw ApiException.fail("资金密码错误");
        }
        if ("I".equals(type)) {
            st.trading.deposit(a, amount, r.now);
        } else {
            st.trading.withdraw(a, amount, r.now);
        }
        record(a, type, amount, r.now);
        return Reply.ok(JsonNull.INSTANCE, "I".equals(type) ? "转入成功" : "转出成功");
    }

    /** moneyValCode: phone. The code of a withheld transfer in; the phone must be the signed card's. */
    Reply moneyValCode(Req r) throws ApiException {
        Accounts.Account a = account(r);
        Accounts.Sign sign = signed(a);
        String phone = r.need("phone", "手机号码不能为空");
        if (!phone.equals(sign.phone)) {
            throw ApiException.fail("请输入签约银行卡预留的手机号");
        }
        st.sms.send(phone, SMS_MONEY, r.now);
        return Reply.ok(null, "验证码已发送");
    }

    /** moneyQuickWithhold: phone, smsCode, amount, activity, extParameter. Withholds the amount from the signed card. */
    Reply moneyQuickWithhold(Req r) throws ApiException {
        Accounts.Account a = account(r);
        Accounts.Sign sign = signed(a);
        if (!a.quickPay) {
            throw ApiException.fail("请先开通快捷支付");
        }
        double amount = amount(r);
        String phone = r.need("phone", "请先输入您的手机号码");
        if (!phone.equals(sign.phone)) {
            throw ApiException.fail("请输入签约银行卡预留的手机号");
        }
        st.sms.verify(phone, SMS_MONEY, r.need("smsCode", "请输入验证码"), r.now);
        st.trading.deposit(a, amount, r.now);
        record(a, "I", amount, r.now);
        return Reply.ok(null, "转入成功");
    }

    /**
     * getTransferHistoryList: startTime (yyyy-MM-dd, from that day on; absent for all), startNum
     * (rows to skip), isDesc ("1" newest first).
     */
    Reply transferHistoryList(Req r) throws ApiException {
        Accounts.Account a = account(r);
        long from = Long.MIN_VALUE;
        if (r.str("startTime") != null) {
            try {
                from = LocalDate.parse(r.str("startTime")).atStartOfDay(st.zone).toInstant().toEpochMilli();
            } catch (DateTimeParseException e) {
                throw ApiException.fail("参数错误: startTime");
            }
        }
        List<Accounts.Transfer> rows = new ArrayList<>();
        synchronized (st.accounts) {
            for (Accounts.Transfer t : a.transfers) {
                if (t.date >= from) {
                    rows.add(t);
                }
            }
        }
        if ("1".equals(r.str("isDesc"))) {
            Collections.reverse(rows);
        }
        int skip = Math.max(0, r.integer("startNum", 0));
        JsonArray out = new JsonArray();
        for (int i = skip; i < rows.size(); i++) {
            Accounts.Transfer t = rows.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("type", t.type);
            o.addProperty("amount", t.amount);
            o.addProperty("date", t.date);
            o.addProperty("status", t.status);
            out.add(o);
        }
        return Reply.ok(out);
    }

    /**
     * getMyAccountInfo: why part of the funds cannot be withdrawn (GetMyAccountInfoModel.ItemBean,
     * amounts as text). drawAmount is what may be withdrawn (Trading's available funds);
     * noDrawAmount is held by the margin of open positions (todayMargin), the margin and fee frozen
     * by pending orders (guarantee, feeFunds) and a floating loss (todayPL); totalUse is the equity.
     */
    Reply myAccountInfo(Req r) throws ApiException {
        Accounts.Account a = account(r);
        Trading.Book b = st.trading.book(a, r.now);
        double floating = st.trading.floating(b, r.now);
        double margin = st.trading.margin(b);
        double frozenMargin = Trading.frozenMargin(b);
        double frozenFee = Trading.frozenFee(b);
        double loss = floating < 0 ? -floating : 0;
        double draw = Math.max(0, st.trading.available(a, r.now));
        JsonObject o = new JsonObject();
        o.addProperty("drawAmount", money(draw));
        o.addProperty("noDrawAmount", money(margin + frozenMargin + frozenFee + loss));
        o.addProperty("threshold", money(0));
        o.addProperty("profit", money(0));
        o.addProperty("iFunds", money(0));
        o.addProperty("otherNoDraw", money(0));
        o.addProperty("feeFunds", money(frozenFee));
        o.addProperty("guarantee", money(frozenMargin));
        o.addProperty("todayMargin", money(margin));
        o.addProperty("todayPL", money(loss));
        o.addProperty("totalUse", money(a.balance + floating));
        return Reply.ok(o);
    }

    /** getLinks: the promotion links of data "links" ({name, url}). */
    Reply links(Req r) {
        return Reply.ok(st.data.array("links").deepCopy());
    }

    /** getRegAction: the reward picture after opening or signing, data "regAction". */
    Reply regAction(Req r) {
        return Reply.ok(st.data.object("regAction").deepCopy());
    }

    // ------------------------------------------------------------------ helpers

    private void record(Accounts.Account a, String type, double amount, long now) {
        synchronized (st.accounts) {
            a.transfers.add(new Accounts.Transfer(type, Quotes.round2(amount), now, "成功"));
        }
    }

    private static double amount(Req r) throws ApiException {
        String v = r.need("amount", "请输入金额");
        double amount;
        try {
            amount = Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw ApiException.fail("请输入正确的金额");
        }
        if (!(amount > 0)) {
            throw ApiException.fail("交易金额必须大于0");
        }
        return amount;
    }

    private static String money(double v) {
        return String.format("%.2f", Quotes.round2(v));
    }

    private String env(Req r) throws ApiException {
        return Data.str(st.exchange(r.str("environmentCode")), "environmentCode", "");
    }

    /** The logged-in caller's account at the request's exchange (the default one when environmentCode is absent). */
    private Accounts.Account account(Req r) throws ApiException {
        Sessions.Session s = r.session();
        Accounts.Account a = st.accounts.get(s.userId, env(r));
        if (a == null) {
            throw ApiException.fail("您还没有开通交易账户");
        }
        return a;
    }

    private static Accounts.Sign signed(Accounts.Account a) throws ApiException {
        if (a.signs.isEmpty()) {
            throw ApiException.fail("请先绑定您的银行卡");
        }
        return a.signs.get(0);
    }

    static JsonArray toArray(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e);
        }
        return a;
    }
}
