/*
 * Part of the stand-in for the app's trading back end: the trading book of each account (funds,
 * positions, orders, deals), worked in memory against the quotes of Quotes.
 *  - A market order opens a position at the current quote (a buy at the ask, a sell at the bid);
 *    its deposit (price * ct_S * ma_V per lot) is occupied and its fee taken from the balance.
 *  - A limit order freezes its deposit and fee until the quote reaches its price (a buy when the
 *    ask falls to it, a sell when the bid rises to it) or until it is cancelled; it then opens a
 *    position at the limit price.
 *  - Take-profit / stop-loss close a position at the stop price when the quote crosses it.
 *  - Closing (by commodity and direction, oldest first, or by hold id; partly or whole) books the
 *    profit or loss against the close quote, takes the close fee and frees the deposit.
 * Limit orders and stops are checked against the whole price path since the last look (the high
 * and low of Quotes.bar), each time the account is touched.
 * Funds: equity = balance + floating P/L; available = equity - occupied deposit - frozen (deposit
 * and fee of pending limit orders).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Trading {
    /** Trade side (bsflag) and position direction (ty): 1 buy / long, 2 sell / short. */
    public static final int BUY = 1, SELL = 2;
    /** Order kind (O_T): market, limit, take-profit close, stop-loss close. */
    public static final int MARKET = 1, LIMIT = 2, TAKE_PROFIT = 3, STOP_LOSS = 4;
    /** Order status (STA). */
    public static final int PENDING = 1, FILLED = 2, CANCELLED = 3;
    /** Deal kind (TR_T): 1 market open, 2 limit open, 3 market close, 4 take-profit/stop-loss close. */
    public static final int TR_MARKET_OPEN = 1, TR_LIMIT_OPEN = 2, TR_MARKET_CLOSE = 3, TR_STOP_CLOSE = 4;

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss");
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** One open position (a hold), made by one filled open order. */
    public static final class Hold {
        public final int id;
        public final Quotes.Commodity c;
        public final int dir;
        public final int openedLots;
        public final double price;
        public final long time;
        public final int orderNo;
        public int lots;
        /** Deposit still occupied by the remaining lots. */
        public double margin;
        /** Fee paid when opening, for the lots remaining. */
        public double openFee;
        public double stopProfit, stopLoss;
        /** Stops are checked against prices from this moment on. */
        long stopsSince;

        Hold(int id, Quotes.Commodity c, int dir, int lots, double price, double margin, double openFee, long time, int orderNo) {
            this.id = id;
            this.c = c;
            this.dir = dir;
            this.openedLots = lots;
            this.lots = lots;
            this.price = price;
            this.margin = margin;
            this.openFee = openFee;
            this.time = time;
            this.orderNo = orderNo;
        }
    }

    public static final class Order {
        public final int no;
        public final Quotes.Commodity c;
        public final int side;
        /** True opens a position, false closes one. */
        public final boolean open;
        public final int kind;
        public final int lots;
        public final double price;
        public final long time;
        public int status;
        public int filledLots;
        public long doneTime;
        public double frozenMargin, frozenFee;
        public double stopLoss, stopProfit;

        Order(int no, Quotes.Commodity c, int side, boolean open, int kind, int lots, double price, long time) {
            this.no = no;
            this.c = c;
            this.side = side;
            this.open = open;
            this.kind = kind;
            this.lots = lots;
            this.price = price;
            this.time = time;
        }
    }

    public static final class Deal {
        public final int no;
        public final Order order;
        public final Hold hold;
        public final int side;
        public final boolean open;
        public final int kind;
        public final int lots;
        public final double price;
        public final double fee;
        /** Realised profit (+) or loss (-) of a close; 0 for an open. */
        public final double pl;
        public final long time;

        Deal(int no, Order order, Hold hold, int side, boolean open, int kind, int lots, double price, double fee, double pl, long time) {
            this.no = no;
            this.order = order;
            this.hold = hold;
            this.side = side;
            this.open = open;
            this.kind = kind;
            this.lots = lots;
            this.price = price;
            this.fee = fee;
            this.pl = pl;
            this.time = time;
        }
    }

    /** The book of one account. */
    public static final class Book {
        public final Accounts.Account account;
        public final List<Hold> holds = new ArrayList<>();
        public final List<Order> orders = new ArrayList<>();
        public final List<Deal> deals = new ArrayList<>();
        long settledTo;
        LocalDate day;
        double dayOpenEquity;
        double transferIn, transferOut;

        Book(Accounts.Account account) {
            this.account = account;
        }
    }

    private final State st;
    private final Map<Integer, Book> books = new HashMap<>();
    private int nextOrder = 1001, nextDeal = 5001, nextHold = 301;

    public Trading(State st) {
        this.st = st;
    }

    /** The account's book, with limit orders and stops worked up to now. */
    public synchronized Book book(Accounts.Account a, long now) {
        Book b = books.get(a.id);
        if (b == null) {
            b = new Book(a);
            b.settledTo = now;
            books.put(a.id, b);
        }
        settle(b, now);
        LocalDate today = st.localTime(now).toLocalDate();
        if (!today.equals(b.day)) {
            b.day = today;
            b.dayOpenEquity = Quotes.round2(equity(b, now));
            b.transferIn = 0;
            b.transferOut = 0;
        }
        return b;
    }

    // ------------------------------------------------------------------ funds

    /** Money moved in (funds transfers): raises the balance. */
    public synchronized void deposit(Accounts.Account a, double amount, long now) throws ApiException {
        if (!(amount > 0)) {
            throw ApiException.fail("转入金额必须大于0");
        }
        Book b = book(a, now);
        a.balance = Quotes.round2(a.balance + amount);
        b.transferIn = Quotes.round2(b.transferIn + amount);
    }

    /** Money moved out: at most the available funds. */
    public synchronized void withdraw(Accounts.Account a, double amount, long now) throws ApiException {
        if (!(amount > 0)) {
            throw ApiException.fail("转出金额必须大于0");
        }
        Book b = book(a, now);
        if (amount > available(b, now) + 1e-9) {
            throw ApiException.fail("可转出资金不足");
        }
        a.balance = Quotes.round2(a.balance - amount);
        b.transferOut = Quotes.round2(b.transferOut + amount);
    }

    public synchronized double available(Accounts.Account a, long now) {
        Book b = book(a, now);
        return Quotes.round2(available(b, now));
    }

    double floating(Book b, long now) {
        double sum = 0;
        for (Hold h : b.holds) {
            sum += floating(h, now);
        }
        return sum;
    }

    double floating(Hold h, long now) {
        return profit(h, h.lots, closePrice(h.c, h.dir, now));
    }

    static double profit(Hold h, int lots, double closePrice) {
        double move = h.dir == BUY ? closePrice - h.price : h.price - closePrice;
        return move * lots * h.c.ctS;
    }

    double margin(Book b) {
        double sum = 0;
        for (Hold h : b.holds) {
            sum += h.margin;
        }
        return sum;
    }

    static double frozenMargin(Book b) {
        double sum = 0;
        for (Order o : b.orders) {
            if (o.status == PENDING) {
                sum += o.frozenMargin;
            }
        }
        return sum;
    }

    static double frozenFee(Book b) {
        double sum = 0;
        for (Order o : b.orders) {
            if (o.status == PENDING) {
                sum += o.frozenFee;
            }
        }
        return sum;
    }

    double equity(Book b, long now) {
        return b.account.balance + floating(b, now);
    }

    double available(Book b, long now) {
        return equity(b, now) - margin(b) - frozenMargin(b) - frozenFee(b);
    }

    // ------------------------------------------------------------------ prices

    /** The price a position of this direction closes at: a long sells at the bid, a short buys at the ask. */
    double closePrice(Quotes.Commodity c, int dir, long now) {
        Quotes.Tick t = st.quotes.tick(c, now);
        return dir == BUY ? t.sellPrice : t.buyPrice;
    }

    /** The price a market order of this side opens at: a buy at the ask, a sell at the bid. */
    double openPrice(Quotes.Commodity c, int side, long now) {
        Quotes.Tick t = st.quotes.tick(c, now);
        return side == BUY ? t.buyPrice : t.sellPrice;
    }

    double askSpread(Quotes.Commodity c) {
        return c.spread * c.minMove;
    }

    static int lotsLimit(Quotes.Commodity c, String name, int def) {
        int v = (int) Data.num(c.list, name, def);
        return v > 0 ? v : def;
    }

    // ------------------------------------------------------------------ orders

    /** A market order: opens a position of side's direction at the current quote. */
    public synchronized Hold openMarket(Accounts.Account a, Quotes.Commodity c, int side, int lots, double clientPrice,
                                        int orderPoint, long now) throws ApiException {
        Book b = book(a, now);
        checkOpenLots(c, lots);
        double price = openPrice(c, side, now);
        checkSlippage(c, clientPrice, orderPoint, price);
        double margin = Quotes.round2(st.quotes.marginPerLot(c, price) * lots);
        double fee = Quotes.round2(st.quotes.feePerLot(c, price) * lots);
        if (margin + fee > available(b, now) + 1e-9) {
            throw ApiException.fail("可用资金不足");
        }
        Order o = new Order(nextOrder++, c, side, true, MARKET, lots, price, now);
        b.orders.add(o);
        return fill(b, o, price, TR_MARKET_OPEN, now);
    }

    /** A limit order: waits (deposit and fee frozen) until the quote reaches price, or until cancelled. */
    public synchronized Order openLimit(Accounts.Account a, Quotes.Commodity c, int side, int lots, double limitPrice,
                                        double stopLoss, double stopProfit, long now) throws ApiException {
        Book b = book(a, now);
        checkOpenLots(c, lots);
        if (!(limitPrice > 0)) {
            throw ApiException.fail("请输入正确的指定价格");
        }
        double price = st.quotes.round(c, limitPrice);
        Quotes.Tick t = st.quotes.tick(c, now);
        if (side == BUY) {
            double max = st.quotes.round(c, t.sellPrice - Data.num(c.list, "x_O_B_D_D", 0) * c.minMove);
            if (price > max) {
                throw ApiException.fail("指价超出允许范围，买入指价须低于 " + st.quotes.round(c, max));
            }
        } else {
            double min = st.quotes.round(c, t.buyPrice + Data.num(c.list, "x_O_S_D_D", 0) * c.minMove);
            if (price < min) {
                throw ApiException.fail("指价超出允许范围，卖出指价须高于 " + st.quotes.round(c, min));
            }
        }
        checkStops(side, price, stopLoss, stopProfit);
        double margin = Quotes.round2(st.quotes.marginPerLot(c, price) * lots);
        double fee = Quotes.round2(st.quotes.feePerLot(c, price) * lots);
        if (margin + fee > available(b, now) + 1e-9) {
            throw ApiException.fail("可用资金不足");
        }
        Order o = new Order(nextOrder++, c, side, true, LIMIT, lots, price, now);
        o.status = PENDING;
        o.frozenMargin = margin;
        o.frozenFee = fee;
        o.stopLoss = stopLoss > 0 ? st.quotes.round(c, stopLoss) : 0;
        o.stopProfit = stopProfit > 0 ? st.quotes.round(c, stopProfit) : 0;
        b.orders.add(o);
        return o;
    }

    /** Cancels a pending limit order; its frozen deposit and fee are free again. */
    public synchronized Order cancelOrder(Accounts.Account a, int orderNo, long now) throws ApiException {
        Book b = book(a, now);
        for (Order o : b.orders) {
            if (o.no == orderNo) {
                if (o.status != PENDING) {
                    throw ApiException.fail("该委托已成交或已撤单，不能撤单");
                }
                o.status = CANCELLED;
                o.doneTime = now;
                o.frozenMargin = 0;
                o.frozenFee = 0;
                return o;
            }
        }
        throw ApiException.fail("委托单不存在");
    }

    /**
     * Closes lots of the positions of direction (3 - closeSide) in c: the hold holdId alone, or
     * (holdId null) the holds of that commodity and direction, oldest first.
     */
    public synchronized Order close(Accounts.Account a, Quotes.Commodity c, int closeSide, int lots, Integer holdId,
                                    double clientPrice, int orderPoint, long now) throws ApiException {
        Book b = book(a, now);
        int dir = closeSide == BUY ? SELL : BUY;
        int min = lotsLimit(c, "p_MIN_H_C", lotsLimit(c, "p_MIN_H", 1));
        int max = lotsLimit(c, "p_M_H_C", Integer.MAX_VALUE);
        if (lots < min) {
            throw ApiException.fail("请输入正确的交易手数");
        }
        if (lots > max) {
            throw ApiException.fail("单笔平仓手数不得超过" + max + "手");
        }
        List<Hold> from = new ArrayList<>();
        for (Hold h : b.holds) {
            if (holdId != null ? h.id == holdId : h.c == c && h.dir == dir) {
                from.add(h);
            }
        }
        if (from.isEmpty()) {
            throw ApiException.fail("没有可平的持仓");
        }
        if (holdId != null && (from.get(0).c != c || from.get(0).dir != dir)) {
            throw ApiException.fail("持仓与平仓方向不符");
        }
        int held = 0;
        for (Hold h : from) {
            held += h.lots;
        }
        if (lots > held) {
            throw ApiException.fail("平仓手数不得超过持仓手数(" + held + "手)");
        }
        double price = closePrice(c, dir, now);
        checkSlippage(c, clientPrice, orderPoint, price);
        Order o = new Order(nextOrder++, c, closeSide, false, MARKET, lots, price, now);
        b.orders.add(o);
        from.sort(Comparator.comparingLong(h -> h.time));
        int left = lots;
        for (Hold h : from) {
            if (left == 0) {
                break;
            }
            int n = Math.min(left, h.lots);
            closeHold(b, h, n, price, o, TR_MARKET_CLOSE, now);
            left -= n;
        }
        o.status = FILLED;
        o.filledLots = lots;
        o.doneTime = now;
        return o;
    }

    /** Sets the take-profit / stop-loss of a position (0 = none); each must lie beyond the current quote. */
    public synchronized Hold setStops(Accounts.Account a, Quotes.Commodity c, int holdId, double stopLoss, double stopProfit,
                                      long now) throws ApiException {
        Book b = book(a, now);
        Hold h = hold(b, c, holdId);
        if (!(stopLoss > 0) && !(stopProfit > 0)) {
            throw ApiException.fail("请设置正确的止盈止损价");
        }
        double sl = stopLoss > 0 ? st.quotes.round(c, stopLoss) : 0;
        double tp = stopProfit > 0 ? st.quotes.round(c, stopProfit) : 0;
        checkStops(h.dir, closePrice(c, h.dir, now), sl, tp);
        h.stopLoss = sl;
        h.stopProfit = tp;
        h.stopsSince = now;
        return h;
    }

    /** Removes both stops of a position; type is the position's direction. */
    public synchronized Hold cancelStops(Accounts.Account a, Quotes.Commodity c, int holdId, int type, long now) throws ApiException {
        Book b = book(a, now);
        Hold h = hold(b, c, holdId);
        if (type != 0 && type != h.dir) {
            throw ApiException.fail("持仓方向不符");
        }
        if (h.stopLoss == 0 && h.stopProfit == 0) {
            throw ApiException.fail("该持仓未设置止盈止损");
        }
        h.stopLoss = 0;
        h.stopProfit = 0;
        return h;
    }

    private Hold hold(Book b, Quotes.Commodity c, int holdId) throws ApiException {
        for (Hold h : b.holds) {
            if (h.id == holdId && (c == null || h.c == c)) {
                return h;
            }
        }
        throw ApiException.fail("持仓不存在");
    }

    private static void checkOpenLots(Quotes.Commodity c, int lots) throws ApiException {
        int min = lotsLimit(c, "p_MIN_H", 1);
        int max = lotsLimit(c, "p_M_H", Integer.MAX_VALUE);
        if (lots < min || lots > max) {
            throw ApiException.fail("下单手数须在" + min + "至" + max + "手之间");
        }
    }

    /** With a price and a point count from the app, the quote may not have moved further than orderPoint ticks. */
    private static void checkSlippage(Quotes.Commodity c, double clientPrice, int orderPoint, double price) throws ApiException {
        if (clientPrice > 0 && orderPoint > 0 && Math.abs(clientPrice - price) > orderPoint * c.minMove + 1e-9) {
            throw ApiException.fail("价格变动超出允许点差，请重新下单");
        }
    }

    /** A long's take-profit lies above price and its stop-loss below; a short's the other way round. */
    private static void checkStops(int dir, double price, double stopLoss, double stopProfit) throws ApiException {
        boolean ok = dir == BUY
                ? (stopProfit <= 0 || stopProfit > price) && (stopLoss <= 0 || stopLoss < price)
                : (stopProfit <= 0 || stopProfit < price) && (stopLoss <= 0 || stopLoss > price);
        if (!ok) {
            throw ApiException.fail("请设置正确的止盈止损价");
        }
    }

    /** Turns an open order into a position at price. */
    private Hold fill(Book b, Order o, double price, int dealKind, long now) {
        Quotes.Commodity c = o.c;
        double margin = Quotes.round2(st.quotes.marginPerLot(c, price) * o.lots);
        double fee = Quotes.round2(st.quotes.feePerLot(c, price) * o.lots);
        b.account.balance = Quotes.round2(b.account.balance - fee);
        Hold h = new Hold(nextHold++, c, o.side, o.lots, price, margin, fee, now, o.no);
        h.stopLoss = o.stopLoss;
        h.stopProfit = o.stopProfit;
        h.stopsSince = now;
        b.holds.add(h);
        o.status = FILLED;
        o.filledLots = o.lots;
        o.doneTime = now;
        o.frozenMargin = 0;
        o.frozenFee = 0;
        b.deals.add(new Deal(nextDeal++, o, h, o.side, true, dealKind, o.lots, price, fee, 0, now));
        return h;
    }

    /** Closes n lots of h at price: books the profit or loss, takes the fee, frees the deposit. */
    private void closeHold(Book b, Hold h, int n, double price, Order o, int dealKind, long now) {
        double pl = Quotes.round2(profit(h, n, price));
        double fee = Quotes.round2(st.quotes.feePerLot(h.c, price) * n);
        double release = n == h.lots ? h.margin : Quotes.round2(h.margin * n / h.lots);
        double openFeePart = n == h.lots ? h.openFee : Quotes.round2(h.openFee * n / h.lots);
        h.margin = Quotes.round2(h.margin - release);
        h.openFee = Quotes.round2(h.openFee - openFeePart);
        h.lots -= n;
        b.account.balance = Quotes.round2(b.account.balance + pl - fee);
        b.deals.add(new Deal(nextDeal++, o, h, o.side, false, dealKind, n, price, fee, pl, now));
        if (h.lots == 0) {
            b.holds.remove(h);
        }
    }

    /** Open lots in commodity c over every account, worked up to now: {long, short}. */
    public synchronized int[] openLots(Quotes.Commodity c, long now) {
        int[] lots = new int[2];
        for (Book b : books.values()) {
            settle(b, now);
            for (Hold h : b.holds) {
                if (h.c == c) {
                    lots[h.dir == BUY ? 0 : 1] += h.lots;
                }
            }
        }
        return lots;
    }

    /** Works pending limit orders and stops against the prices between the last look and now. */
    private void settle(Book b, long now) {
        long from = b.settledTo;
        if (now <= from) {
            return;
        }
        for (Order o : new ArrayList<>(b.orders)) {
            if (o.status != PENDING) {
                continue;
            }
            long since = Math.max(from, o.time);
            double[] bar = since < now ? st.quotes.bar(o.c, since, now) : null;
            if (bar == null) {
                continue;
            }
            boolean reached = o.side == BUY ? bar[2] + askSpread(o.c) <= o.price + 1e-9 : bar[1] >= o.price - 1e-9;
            if (reached) {
                fill(b, o, o.price, TR_LIMIT_OPEN, now);
            }
        }
        for (Hold h : new ArrayList<>(b.holds)) {
            if (h.stopLoss == 0 && h.stopProfit == 0) {
                continue;
            }
            long since = Math.max(from, h.stopsSince);
            double[] bar = since < now ? st.quotes.bar(h.c, since, now) : null;
            if (bar == null) {
                continue;
            }
            // a long closes at the bid (the bar's prices), a short at the ask (bid + spread)
            double hi = h.dir == BUY ? bar[1] : bar[1] + askSpread(h.c);
            double lo = h.dir == BUY ? bar[2] : bar[2] + askSpread(h.c);
            double stopAt = 0;
            int kind = 0;
            if (h.stopLoss > 0 && (h.dir == BUY ? lo <= h.stopLoss + 1e-9 : hi >= h.stopLoss - 1e-9)) {
                stopAt = h.stopLoss;
                kind = STOP_LOSS;
            } else if (h.stopProfit > 0 && (h.dir == BUY ? hi >= h.stopProfit - 1e-9 : lo <= h.stopProfit + 1e-9)) {
                stopAt = h.stopProfit;
                kind = TAKE_PROFIT;
            }
            if (kind != 0) {
                int closeSide = h.dir == BUY ? SELL : BUY;
                Order o = new Order(nextOrder++, h.c, closeSide, false, kind, h.lots, stopAt, now);
                b.orders.add(o);
                o.filledLots = h.lots;
                o.status = FILLED;
                o.doneTime = now;
                closeHold(b, h, h.lots, stopAt, o, TR_STOP_CLOSE, now);
            }
        }
        b.settledTo = now;
    }

    // ------------------------------------------------------------------ JSON (field names of the app's models)

    /** FirmInfoModel item {ext, list}. */
    public synchronized JsonObject firmInfo(Accounts.Account a, long now) {
        Book b = book(a, now);
        double floating = Quotes.round2(floating(b, now));
        double equity = Quotes.round2(a.balance + floating);
        double margin = Quotes.round2(margin(b));
        double fMargin = Quotes.round2(frozenMargin(b));
        double fFee = Quotes.round2(frozenFee(b));
        double available = Quotes.round2(equity - margin - fMargin - fFee);
        double feeToday = 0, plToday = 0, turnover = 0;
        int dealsToday = 0;
        for (Deal d : b.deals) {
            if (isToday(d.time, now)) {
                feeToday += d.fee;
                plToday += d.pl;
                turnover += d.price * d.lots * d.order.c.ctS;
                dealsToday++;
            }
        }
        double risk = margin > 0 ? (equity > 0 ? Math.min(1, margin / equity) : 1) : 0;
        JsonObject ext = new JsonObject();
        ext.addProperty("drykhj", String.format("%.2f", plToday + floating));
        ext.addProperty("fx", Math.round(risk * 10000) / 10000.0);
        ext.addProperty("djdj", fMargin);
        ext.addProperty("ssyk", floating);
        ext.addProperty("drsxf", Quotes.round2(feeToday));
        ext.addProperty("djsxf", fFee);
        ext.addProperty("djzj", Quotes.round2(fMargin + fFee));
        ext.addProperty("dqqy", equity);
        ext.addProperty("kyzj", available);
        ext.addProperty("qcqy", b.dayOpenEquity);
        ext.addProperty("yjdj", margin);
        ext.addProperty("systemTime", st.localTime(now).format(DATE_TIME));
        ext.addProperty("cjss", dealsToday);
        ext.addProperty("cjje", Quotes.round2(turnover));
        JsonObject list = new JsonObject();
        list.addProperty("firmid", a.customerNo);
        list.addProperty("firmName", a.customerName);
        list.addProperty("todayBalance", a.balance);
        list.addProperty("lastMargin", 0);
        list.addProperty("lastPL", "0.00");
        list.addProperty("lastDelayFee", 0);
        list.addProperty("todayMargin", margin);
        list.addProperty("todayPL", Quotes.round2(plToday));
        list.addProperty("usableFunds", available);
        list.addProperty("oldFreeFunds", 0);
        list.addProperty("oldGuaranteeFunds", 0);
        list.addProperty("oldFeeFunds", 0);
        list.addProperty("otherFreeFunds", 0);
        list.addProperty("datFee", Quotes.round2(feeToday));
        list.addProperty("currentInterests", equity);
        list.addProperty("payment", Quotes.round2(b.transferIn - b.transferOut));
        list.addProperty("transferFund", String.format("%.2f", b.transferIn - b.transferOut));
        list.addProperty("orderingFund", String.format("%.2f", fMargin + fFee));
        list.addProperty("fundsRisk", String.format("%.4f", risk));
        list.addProperty("type", "1");
        list.addProperty("accountType", "1");
        list.addProperty("beginInterests", String.format("%.2f", b.dayOpenEquity));
        JsonObject item = new JsonObject();
        item.add("ext", ext);
        item.add("list", list);
        return item;
    }

    /**
     * TodayPositionListModel item: one group per commodity, in it one entry per direction with
     * the holds of that commodity and direction summed up. Only commodity c when given.
     */
    public synchronized JsonArray todayPositions(Accounts.Account a, Quotes.Commodity only, long now) {
        Book b = book(a, now);
        Map<Quotes.Commodity, JsonArray> groups = new LinkedHashMap<>();
        for (Quotes.Commodity c : sortedCommodities(b)) {
            if (only != null && only != c) {
                continue;
            }
            for (int dir = BUY; dir <= SELL; dir++) {
                int lots = 0;
                double cost = 0, margin = 0, openFee = 0;
                for (Hold h : b.holds) {
                    if (h.c == c && h.dir == dir) {
                        lots += h.lots;
                        cost += h.price * h.lots;
                        margin += h.margin;
                        openFee += h.openFee;
                    }
                }
                if (lots == 0) {
                    continue;
                }
                double avg = cost / lots;
                Quotes.Tick t = st.quotes.tick(c, now);
                double close = dir == BUY ? t.sellPrice : t.buyPrice;
                double pl = Quotes.round2((dir == BUY ? close - avg : avg - close) * lots * c.ctS);
                double feeLot = st.quotes.feePerLot(c, close);
                JsonObject list = new JsonObject();
                list.addProperty("commodifyId", code(c));
                list.addProperty("floatPrice", (int) Math.round(pl));
                list.addProperty("positionBond", Quotes.round2(margin));
                list.addProperty("tradeType", dir);
                list.addProperty("quantity", lots);
                list.addProperty("openAve", Quotes.round2(avg));
                list.addProperty("aveHoding", Quotes.round2(avg));
                list.addProperty("freezeQuantity", 0);
                list.addProperty("commission", (int) Math.round(openFee));
                JsonObject ext = new JsonObject();
                ext.addProperty("ccs", lots);
                quote(ext, c, t);
                ext.addProperty("name", c.name);
                ext.addProperty("ccj", Quotes.round2(avg));
                ext.addProperty("jcj", Quotes.round2(avg));
                ext.addProperty("bbj", breakEven(c, dir, avg, feeLot));
                ext.addProperty("ty", dir);
                ext.addProperty("ct_s", Data.str(c.list, "ct_S", "1"));
                ext.addProperty("mssxf", feeLot);
                ext.addProperty("yk", pl);
                ext.addProperty("fdyk", pl);
                double ratio = margin > 0 ? Math.round(pl / margin * 1e4) / 1e4 : 0;
                ext.addProperty("ykb", ratio);
                ext.addProperty("fdykb", ratio);
                ext.addProperty("hqj", close);
                JsonObject item = new JsonObject();
                item.add("list", list);
                item.add("ext", ext);
                groups.computeIfAbsent(c, k -> new JsonArray()).add(item);
            }
        }
        JsonArray out = new JsonArray();
        for (JsonArray g : groups.values()) {
            out.add(g);
        }
        return out;
    }

    /** HistoryPostionListModel item: one group per commodity, one entry per hold (oldest first). */
    public synchronized JsonArray holdList(Accounts.Account a, long now) {
        Book b = book(a, now);
        JsonArray out = new JsonArray();
        for (Quotes.Commodity c : sortedCommodities(b)) {
            JsonArray group = new JsonArray();
            Quotes.Tick t = st.quotes.tick(c, now);
            for (Hold h : b.holds) {
                if (h.c != c) {
                    continue;
                }
                double close = h.dir == BUY ? t.sellPrice : t.buyPrice;
                double pl = Quotes.round2(profit(h, h.lots, close));
                double feeLot = st.quotes.feePerLot(c, close);
                double ratio = h.margin > 0 ? Math.round(pl / h.margin * 1e4) / 1e4 : 0;
                JsonObject ext = new JsonObject();
                ext.addProperty("select", false);
                ext.addProperty("name", c.name);
                ext.addProperty("ty", h.dir);
                quote(ext, c, t);
                ext.addProperty("ccj", h.price);
                ext.addProperty("bbj", breakEven(c, h.dir, h.price, feeLot));
                ext.addProperty("minMove", c.minMove);
                ext.addProperty("stop_P_P", h.stopProfit);
                ext.addProperty("stop_L_P", h.stopLoss);
                ext.addProperty("hqj", close);
                ext.addProperty("jcj", h.price);
                ext.addProperty("yk", pl);
                ext.addProperty("ykb", ratio);
                ext.addProperty("fdyk", pl);
                ext.addProperty("fdykb", ratio);
                ext.addProperty("ccs", h.lots);
                ext.addProperty("ct_s", Data.str(c.list, "ct_S", "1"));
                ext.addProperty("mssxf", feeLot);
                JsonObject list = new JsonObject();
                list.addProperty("T_N", String.valueOf(h.orderNo));
                list.addProperty("MAR_RATE", c.maV);
                list.addProperty("PR", h.price);
                list.addProperty("O_QTY", num(h.openedLots));
                list.addProperty("TY", String.valueOf(h.dir));
                list.addProperty("C_QTY", num(h.lots));
                list.addProperty("OR_T", h.time);
                list.addProperty("CO_I", code(c));
                list.addProperty("F_QTY", num(0));
                list.addProperty("FL_P", String.format("%.2f", pl));
                list.addProperty("MAR", h.margin);
                list.addProperty("H_P", h.price);
                list.addProperty("STOP_LOSS", String.valueOf(h.stopLoss));
                list.addProperty("CO_ID", String.valueOf(c.id));
                list.addProperty("COMM", String.format("%.2f", h.openFee));
                list.addProperty("OTHER_ID", "");
                list.addProperty("STOP_PROFIT", String.valueOf(h.stopProfit));
                list.addProperty("H_ID", h.id);
                JsonObject item = new JsonObject();
                item.add("ext", ext);
                item.add("list", list);
                group.add(item);
            }
            if (group.size() > 0) {
                out.add(group);
            }
        }
        return out;
    }

    /** TradeOrderListModel items: today's orders and any still pending, newest first. */
    public synchronized List<JsonObject> orderList(Accounts.Account a, long now) {
        Book b = book(a, now);
        List<JsonObject> out = new ArrayList<>();
        for (int i = b.orders.size() - 1; i >= 0; i--) {
            Order o = b.orders.get(i);
            if (o.status != PENDING && !isToday(o.time, now)) {
                continue;
            }
            JsonObject x = new JsonObject();
            x.addProperty("name", o.c.name);
            x.addProperty("SE_F", o.open ? 1 : 2);
            x.addProperty("FI_I", a.id);
            x.addProperty("O_T", o.kind);
            x.addProperty("F_MAR", Quotes.round2(o.frozenMargin));
            x.addProperty("STA", o.status);
            x.addProperty("WD_T", o.status == CANCELLED ? st.localTime(o.doneTime).format(DATE_TIME) : "");
            x.addProperty("TR_I", a.userId);
            x.addProperty("F_FEE", String.format("%.2f", o.frozenFee));
            x.addProperty("O_F", o.open ? "O" : "C");
            x.addProperty("QTY", o.lots);
            x.addProperty("CO_I", code(o.c));
            x.addProperty("OR_N", num(o.no));
            x.addProperty("PRI", String.valueOf(o.price));
            x.addProperty("T_QTY", num(o.filledLots));
            x.addProperty("CO_ID", String.valueOf(o.c.id));
            x.addProperty("TYPE", o.side);
            x.addProperty("TIME", o.time);
            x.addProperty("STOP_LOSS", String.valueOf(o.stopLoss));
            x.addProperty("STOP_PROFIT", String.valueOf(o.stopProfit));
            out.add(x);
        }
        return out;
    }

    /** GetTodayTradeListModel items: today's deals, newest first. */
    public synchronized JsonArray todayDeals(Accounts.Account a, long now) {
        Book b = book(a, now);
        JsonArray out = new JsonArray();
        for (int i = b.deals.size() - 1; i >= 0; i--) {
            Deal d = b.deals.get(i);
            if (!isToday(d.time, now)) {
                continue;
            }
            JsonObject x = new JsonObject();
            x.addProperty("LIQPL", d.pl);
            x.addProperty("PR", d.price);
            x.addProperty("TY", d.hold.dir);
            x.addProperty("CO_I", code(d.order.c));
            x.addProperty("TR_N", d.no);
            x.addProperty("FI_I", a.id);
            x.addProperty("TR_I", a.userId);
            x.addProperty("HL_N", d.hold.id);
            x.addProperty("COMM", d.fee);
            x.addProperty("TR_T", d.kind);
            x.addProperty("TI", st.localTime(d.time).format(TIME));
            x.addProperty("O_PR", d.hold.price);
            x.addProperty("QTY", d.lots);
            x.addProperty("OR_N", d.order.no);
            x.addProperty("H_P", d.hold.price);
            x.addProperty("OR_T", d.order.time);
            x.addProperty("SE_F", d.open ? 1 : 2);
            x.addProperty("COMMODITY_NAME", d.order.c.name);
            out.add(x);
        }
        return out;
    }

    /** HistoryTradeListModel items: deals of the days before today, newest first (desc) or oldest first. */
    public synchronized List<JsonObject> historyDeals(Accounts.Account a, boolean desc, long now) {
        Book b = book(a, now);
        List<JsonObject> out = new ArrayList<>();
        for (Deal d : b.deals) {
            if (isToday(d.time, now)) {
                continue;
            }
            JsonObject x = new JsonObject();
            x.addProperty("TRADE_FEE", d.fee);
            x.addProperty("BS_FLAG", num(d.side));
            x.addProperty("PRICE", d.price);
            x.addProperty("TR_T", d.kind);
            x.addProperty("QUANTITY", d.lots);
            x.addProperty("CLEAR_DATE", st.localTime(d.time).toLocalDate().atStartOfDay(st.zone).toInstant().toEpochMilli());
            x.addProperty("TRADE_NO", String.valueOf(d.no));
            x.addProperty("COMMODITY_NAME", d.order.c.name);
            x.addProperty("HOLD_TIME", d.time);
            x.addProperty("TRADE_FUNDS", Quotes.round2(d.price * d.lots * d.order.c.ctS));
            out.add(x);
        }
        if (desc) {
            java.util.Collections.reverse(out);
        }
        return out;
    }

    private boolean isToday(long t, long now) {
        return st.localTime(t).toLocalDate().equals(st.localTime(now).toLocalDate());
    }

    private List<Quotes.Commodity> sortedCommodities(Book b) {
        List<Quotes.Commodity> out = new ArrayList<>();
        for (Hold h : b.holds) {
            if (!out.contains(h.c)) {
                out.add(h.c);
            }
        }
        out.sort(Comparator.comparingInt(c -> c.id));
        return out;
    }

    private void quote(JsonObject ext, Quotes.Commodity c, Quotes.Tick t) {
        double change = t.newPrice - t.preClosingPrice;
        ext.addProperty("newPrice", t.newPrice);
        ext.addProperty("buyPrice", t.buyPrice);
        ext.addProperty("sellPrice", t.sellPrice);
        ext.addProperty("fPrice", Quotes.round2(change));
        ext.addProperty("fPercent", t.preClosingPrice == 0 ? 0 : Math.round(change / t.preClosingPrice * 1e6) / 1e6);
    }

    /** The close price at which the position breaks even after its open and close fees. */
    private static double breakEven(Quotes.Commodity c, int dir, double price, double feePerLot) {
        double perUnit = 2 * feePerLot / c.ctS;
        return Quotes.round2(dir == BUY ? price + perUnit : price - perUnit);
    }

    /** The code the app sends as commodityId when it orders (CommodityAndQuotationListModel list.code). */
    static String code(Quotes.Commodity c) {
        return Data.str(c.list, "code", String.valueOf(c.id));
    }

    /** Counts as the back end writes them in its string fields: 3 -> "3.0" (the app cuts the last two characters). */
    static String num(int n) {
        return String.valueOf((double) n);
    }
}
