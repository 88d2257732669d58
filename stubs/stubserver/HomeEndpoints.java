/*
 * Part of the stand-in for the app's trading back end: the home tab and the charts. Hot
 * activities, non-farm countdown and result, the finance calendar and the app settings come from
 * data.json; tick charts and K-lines are computed from Quotes' price history; the bull/bear ratio
 * from the open positions of all accounts.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;

final class HomeEndpoints {
    private static final DateTimeFormatter MONTH_DAY = DateTimeFormatter.ofPattern("MM-dd");
    private static final long MINUTE = 60_000L;
    /** K-line periods 1 to 5 in minutes; 6 day, 7 week, 8 month. */
    private static final int[] PERIOD_MINUTES = {1, 5, 15, 30, 60};
    /** Bars computed before the page so the averages have their history. */
    private static final int WARMUP = 30;

    private final State st;
    /** Hot activities end "endDays" after this moment. */
    private final long started;

    HomeEndpoints(State st) {
        this.st = st;
        this.started = st.now();
    }

    void register(StubServer s) {
        s.route("/ctrade/system/getHotActivityList.do", this::hotActivityList);
        s.route("/ctrade/quotation/getTickChart.do", this::tickChart);
        s.route("/ctrade/quotation/getKLine.do", this::kLine);
        s.route("/ctrade/system/getNonfarmInfo.do", this::nonfarmInfo);
        s.route("/ctrade/system/getAllNonfarmInfo.do", this::allNonfarmInfo);
        s.route("/ctrade/system/getFinanceCalenders.do", this::financeCalendar);
        s.route("/ctrade/system/getAppSetting.do", this::appSetting);
        s.route("/ctrade/business/getTradePercent.do", this::tradePercent);
    }

    /**
     * getHotActivityList: page, limit. HotActivityListModel items; endTime (epoch ms, 0 = no end)
     * is the end of the day "endDays" after the server started.
     */
    Reply hotActivityList(Req r) throws ApiException {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : st.data.array("hotActivities")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            int endDays = (int) Data.num(a, "endDays", 0);
            a.remove("endDays");
            long end = 0;
            if (endDays > 0) {
                LocalDate last = st.localTime(started).toLocalDate().plusDays(endDays);
                end = last.plusDays(1).atStartOfDay(st.zone).toInstant().toEpochMilli() - 1000L;
            }
            a.addProperty("endTime", end);
            all.add(a);
        }
        return Reply.ok(SystemEndpoints.toArray(r.page(all, "page", "limit", 5)));
    }

    /**
     * getTLineRequestParam: environmentCode, commodityId. TickChartModel item: the price at each
     * minute of the current (or last) trading session up to now, [ms, price], with the running
     * average [ms, avg]; preclosing is the price at the start of that day.
     */
    Reply tickChart(Req r) throws ApiException {
        JsonObject exchange = st.exchange(r.str("environmentCode"));
        Quotes.Commodity c = commodity(r, exchange);
        long[] session = session(exchange, r.now);
        long dayStart = st.localTime(session[0]).toLocalDate().atStartOfDay(st.zone).toInstant().toEpochMilli();
        double pre = st.quotes.price(c, dayStart);
        JsonArray datas = new JsonArray();
        JsonArray datas2 = new JsonArray();
        double sum = 0, hi = -Double.MAX_VALUE, lo = Double.MAX_VALUE;
        int n = 0;
        for (long t = session[0]; t <= session[1]; t = next(t, session[1])) {
            double p = st.quotes.price(c, t);
            n++;
            sum += p;
            hi = Math.max(hi, p);
            lo = Math.min(lo, p);
            datas.add(point(t, p));
            datas2.add(point(t, Quotes.round2(sum / n)));
            if (t == session[1]) {
                break;
            }
        }
        JsonObject item = new JsonObject();
        item.addProperty("preclosing", pre);
        item.addProperty("settlement", pre);
        item.addProperty("hightest", n == 0 ? pre : hi);
        item.addProperty("lowest", n == 0 ? pre : lo);
        item.add("datas", datas);
        item.add("datas2", datas2);
        return Reply.ok(item);
    }

    /**
     * getKLineRequestParam: environmentCode, commodityId, period (1..5 = 1/5/15/30/60 minutes,
     * 6 day, 7 week, 8 month), pageSize (40), curPage (1 = the latest bars), baselinetype (MA or
     * BOLL), linetype (MACD, KDJ or RSI). KlineChartModel item: datas [n, open, high, low, close,
     * start ms] oldest first, baseLine [3 values], lineExt [3 values, start ms].
     */
    Reply kLine(Req r) throws ApiException {
        JsonObject exchange = st.exchange(r.str("environmentCode"));
        Quotes.Commodity c = commodity(r, exchange);
        int period = r.integer("period", 6);
        if (period < 1 || period > 8) {
            throw ApiException.fail("K线周期不存在");
        }
        int pageSize = Math.max(1, r.integer("pageSize", 40));
        int curPage = Math.max(1, r.integer("curPage", 1));
        String baseline = r.str("baselinetype") == null ? "MA" : r.str("baselinetype");
        String line = r.str("linetype") == null ? "MACD" : r.str("linetype");

        // Bar starts, newest first, over the page and the ones before it.
        int wanted = pageSize * curPage + WARMUP;
        List<long[]> spans = new ArrayList<>();
        long start = barStart(period, r.now);
        for (int guard = 0; spans.size() < wanted && guard < wanted * 20; guard++) {
            long end = barEnd(period, start);
            if (counts(exchange, period, start)) {
                spans.add(new long[]{start, Math.min(end - 1000L, r.now)});
            }
            start = barStart(period, start - 1000L);
        }
        int total = spans.size();
        double[][] bars = new double[total][];
        long[] times = new long[total];
        for (int i = 0; i < total; i++) {
            long[] span = spans.get(total - 1 - i);
            bars[i] = st.quotes.bar(c, span[0], span[1]);
            times[i] = span[0];
        }
        double[][] base = "BOLL".equalsIgnoreCase(baseline) ? boll(bars) : ma(bars);
        double[][] ext = "KDJ".equalsIgnoreCase(line) ? kdj(bars) : "RSI".equalsIgnoreCase(line) ? rsi(bars) : macd(bars);

        int to = total - pageSize * (curPage - 1);
        int from = Math.max(0, to - pageSize);
        JsonArray datas = new JsonArray(), baseLine = new JsonArray(), lineExt = new JsonArray();
        for (int i = from; i < to; i++) {
            JsonArray row = new JsonArray();
            row.add(i - from);
            for (double v : bars[i]) {
                row.add(v);
            }
            row.add(times[i]);
            datas.add(row);
            baseLine.add(values(base[i]));
            JsonArray e = values(ext[i]);
            e.add(times[i]);
            lineExt.add(e);
        }
        long dayStart = st.localTime(r.now).toLocalDate().atStartOfDay(st.zone).toInstant().toEpochMilli();
        JsonObject item = new JsonObject();
        item.add("datas", datas);
        item.add("baseLine", baseLine);
        item.add("lineExt", lineExt);
        item.addProperty("closingPrice", to > from ? bars[to - 1][3] : st.quotes.price(c, r.now));
        item.addProperty("lastDayClosePrice", st.quotes.price(c, dayStart));
        return Reply.ok(item);
    }

    /**
     * getNonfarmInfo: environmentCode. GetNonfarmInfoModel item: the last published non-farm
     * figure, bullish or bearish for the product.
     */
    Reply nonfarmInfo(Req r) {
        JsonObject nf = st.data.object("nonfarm");
        long last = lastRelease(r.now);
        LocalDate day = st.localTime(last).toLocalDate();
        JsonObject item = new JsonObject();
        item.addProperty("judgment", (Quotes.mix(day.toEpochDay()) & 1) == 0 ? "利多" : "利空");
        item.addProperty("product", Data.str(nf, "product", ""));
        item.addProperty("notice", Data.str(nf, "notice", "") + "已公布");
        item.addProperty("title", Data.str(nf, "title", ""));
        item.addProperty("url", Data.str(nf, "url", ""));
        return Reply.ok(item);
    }

    /**
     * getAllNonfarmInfo: environmentCode. GetAllNonfarmInfoModel item: trade time flag, the profit
     * lines, the closed-market prompt and the non-farm countdown (flag 1 within "countdownHours"
     * before the release; left_time and validTime in ms).
     */
    Reply allNonfarmInfo(Req r) throws ApiException {
        JsonObject exchange = st.exchange(r.str("environmentCode"));
        JsonObject item = new JsonObject();
        item.addProperty("isTradeTime", st.isTradeTime(exchange, r.now));
        JsonArray profits = new JsonArray();
        for (JsonElement e : st.data.array("profitShow")) {
            JsonObject p = new JsonObject();
            p.addProperty("phone", Data.str(e.getAsJsonObject(), "phone", ""));
            p.addProperty("profit", String.valueOf(Data.num(e.getAsJsonObject(), "profit", 0)));
            profits.add(p);
        }
        item.add("profitShowList", profits);
        item.add("homepagePrompt", st.data.object("homepagePrompt").deepCopy());
        item.add("nonfarmInfoMap", countdown(r.now));
        return Reply.ok(item);
    }

    /**
     * getFinanceCalendar: environmentCode. GetFinanceCalendarModel items: Monday to Friday of last,
     * this and next week (15 days); each day's events of data "calendarEvents", with the published
     * value and judgment once their time has passed.
     */
    Reply financeCalendar(Req r) {
        LocalDate today = st.localTime(r.now).toLocalDate();
        LocalDate monday = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).minusWeeks(1);
        JsonArray items = new JsonArray();
        for (int w = 0; w < 3; w++) {
            for (int d = 0; d < 5; d++) {
                LocalDate day = monday.plusWeeks(w).plusDays(d);
                JsonObject bean = new JsonObject();
                bean.addProperty("fmtDay", day.format(MONTH_DAY));
                bean.addProperty("today", day.equals(today));
                JsonArray contexts = new JsonArray();
                for (JsonElement e : st.data.array("calendarEvents")) {
                    JsonObject ev = e.getAsJsonObject();
                    if ((int) Data.num(ev, "weekday", 0) != day.getDayOfWeek().getValue()) {
                        continue;
                    }
                    String time = Data.str(ev, "time", "00:00");
                    boolean published = !LocalDateTime.of(day, LocalTime.parse(time)).isAfter(st.localTime(r.now));
                    JsonObject o = new JsonObject();
                    o.addProperty("title", Data.str(ev, "title", ""));
                    o.addProperty("grade", (int) Data.num(ev, "grade", 1));
                    o.addProperty("type", (int) Data.num(ev, "type", 1));
                    o.addProperty("preVal", Data.str(ev, "preVal", ""));
                    o.addProperty("expectVal", Data.str(ev, "expectVal", ""));
                    o.addProperty("pubVal", published ? Data.str(ev, "pubVal", "") : "");
                    o.addProperty("judgment", published ? Data.str(ev, "judgment", "") : "");
                    o.addProperty("publishTime", time);
                    contexts.add(o);
                }
                bean.add("contexts", contexts);
                items.add(bean);
            }
        }
        return Reply.ok(items);
    }

    /**
     * getAPPSetting: environmentCode. AppSettingModel item: button and slogan texts, the survey
     * switch, and the non-farm countdown with the profit lines.
     */
    Reply appSetting(Req r) {
        JsonObject item = st.data.object("appSetting").deepCopy();
        JsonObject countDown = countdown(r.now);
        countDown.addProperty("nonfarm_Url", Data.str(st.data.object("nonfarm"), "url", ""));
        JsonArray profits = new JsonArray();
        for (JsonElement e : st.data.array("profitShow")) {
            profits.add(e.deepCopy());
        }
        countDown.add("profitShowList", profits);
        item.add("count_down", countDown);
        return Reply.ok(item);
    }

    /**
     * getSupporePercent: environmentCode, outputFormat. TradePercentModel items per commodity
     * code: value1 % of the open lots long, value2 % short (50/50 with none open).
     */
    Reply tradePercent(Req r) throws ApiException {
        String env = Data.str(st.exchange(r.str("environmentCode")), "environmentCode", "");
        JsonArray items = new JsonArray();
        for (Quotes.Commodity c : st.quotes.of(env)) {
            int[] lots = st.trading.openLots(c, r.now);
            int sum = lots[0] + lots[1];
            int up = sum == 0 ? 50 : (int) Math.round(100.0 * lots[0] / sum);
            JsonObject o = new JsonObject();
            o.addProperty("co_i", Data.str(c.list, "code", ""));
            o.addProperty("value1", up);
            o.addProperty("value2", 100 - up);
            items.add(o);
        }
        return Reply.ok(items);
    }

    // ------------------------------------------------------------------ helpers

    /** The commodity of "commodityId", which must trade on the exchange. */
    private Quotes.Commodity commodity(Req r, JsonObject exchange) throws ApiException {
        Quotes.Commodity c = st.quotes.get(r.integer("commodityId", 0));
        if (c == null || !c.environmentCode.equals(Data.str(exchange, "environmentCode", ""))) {
            throw ApiException.fail("商品不存在");
        }
        return c;
    }

    /** {open, end} of today's session when it has begun (end capped at now), else of the last trading day's. */
    private long[] session(JsonObject exchange, long now) {
        LocalTime open = LocalTime.parse(Data.str(exchange, "openTime", "00:00:00"));
        LocalTime close = LocalTime.parse(Data.str(exchange, "closeTime", "23:59:59"));
        LocalDate day = st.localTime(now).toLocalDate();
        for (int i = 0; i < 14; i++, day = day.minusDays(1)) {
            long dayStart = day.atStartOfDay(st.zone).toInstant().toEpochMilli();
            long s = LocalDateTime.of(day, open).atZone(st.zone).toInstant().toEpochMilli();
            long e = LocalDateTime.of(day, close).atZone(st.zone).toInstant().toEpochMilli();
            if (st.isOpen(exchange, dayStart) == 1 && s <= now) {
                return new long[]{s, Math.min(e, now)};
            }
        }
        return new long[]{now, now};
    }

    /** The next minute mark after t, or end when that comes first. */
    private static long next(long t, long end) {
        long n = (Math.floorDiv(t, MINUTE) + 1) * MINUTE;
        return Math.min(n, end);
    }

    private static JsonArray point(long t, double v) {
        JsonArray a = new JsonArray();
        a.add(t);
        a.add(v);
        return a;
    }

    private static JsonArray values(double[] v) {
        JsonArray a = new JsonArray();
        for (double x : v) {
            a.add(Quotes.round2(x));
        }
        return a;
    }

    /** Start of the bar of this period holding t. */
    private long barStart(int period, long t) {
        LocalDateTime local = st.localTime(t);
        LocalDate day = local.toLocalDate();
        if (period <= 5) {
            long dayStart = day.atStartOfDay(st.zone).toInstant().toEpochMilli();
            long len = PERIOD_MINUTES[period - 1] * MINUTE;
            return dayStart + Math.floorDiv(t - dayStart, len) * len;
        }
        if (period == 7) {
            day = day.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        } else if (period == 8) {
            day = day.withDayOfMonth(1);
        }
        return day.atStartOfDay(st.zone).toInstant().toEpochMilli();
    }

    private long barEnd(int period, long start) {
        if (period <= 5) {
            return start + PERIOD_MINUTES[period - 1] * MINUTE;
        }
        LocalDate day = st.localTime(start).toLocalDate();
        day = period == 6 ? day.plusDays(1) : period == 7 ? day.plusWeeks(1) : day.plusMonths(1);
        return day.atStartOfDay(st.zone).toInstant().toEpochMilli();
    }

    /** Intraday bars count inside trading hours, day bars on trading days, weeks and months always. */
    private boolean counts(JsonObject exchange, int period, long start) {
        if (period <= 5) {
            return st.isTradeTime(exchange, start) == 1;
        }
        return period != 6 || st.isOpen(exchange, start) == 1;
    }

    /** MA5, MA10, MA20 of the closes (fewer bars at the start: the mean of those there are). */
    private static double[][] ma(double[][] bars) {
        double[][] out = new double[bars.length][];
        for (int i = 0; i < bars.length; i++) {
            out[i] = new double[]{mean(bars, i, 5), mean(bars, i, 10), mean(bars, i, 20)};
        }
        return out;
    }

    /** Bollinger bands: upper, middle (MA20), lower at two standard deviations. */
    private static double[][] boll(double[][] bars) {
        double[][] out = new double[bars.length][];
        for (int i = 0; i < bars.length; i++) {
            double mid = mean(bars, i, 20);
            int from = Math.max(0, i - 19);
            double var = 0;
            for (int k = from; k <= i; k++) {
                var += (bars[k][3] - mid) * (bars[k][3] - mid);
            }
            double sd = Math.sqrt(var / (i - from + 1));
            out[i] = new double[]{mid + 2 * sd, mid, mid - 2 * sd};
        }
        return out;
    }

    private static double mean(double[][] bars, int i, int n) {
        int from = Math.max(0, i - n + 1);
        double s = 0;
        for (int k = from; k <= i; k++) {
            s += bars[k][3];
        }
        return s / (i - from + 1);
    }

    /** MACD(12, 26, 9): DIFF, DEA, 2 * (DIFF - DEA). */
    private static double[][] macd(double[][] bars) {
        double[][] out = new double[bars.length][];
        double e12 = 0, e26 = 0, dea = 0;
        for (int i = 0; i < bars.length; i++) {
            double c = bars[i][3];
            e12 = i == 0 ? c : e12 + (c - e12) * 2 / 13;
            e26 = i == 0 ? c : e26 + (c - e26) * 2 / 27;
            double diff = e12 - e26;
            dea = i == 0 ? diff : dea + (diff - dea) * 2 / 10;
            out[i] = new double[]{diff, dea, 2 * (diff - dea)};
        }
        return out;
    }

    /** KDJ(9, 3, 3): K, D, J. */
    private static double[][] kdj(double[][] bars) {
        double[][] out = new double[bars.length][];
        double k = 50, d = 50;
        for (int i = 0; i < bars.length; i++) {
            double hi = -Double.MAX_VALUE, lo = Double.MAX_VALUE;
            for (int m = Math.max(0, i - 8); m <= i; m++) {
                hi = Math.max(hi, bars[m][1]);
                lo = Math.min(lo, bars[m][2]);
            }
            double rsv = hi == lo ? 50 : (bars[i][3] - lo) / (hi - lo) * 100;
            k = k * 2 / 3 + rsv / 3;
            d = d * 2 / 3 + k / 3;
            out[i] = new double[]{k, d, 3 * k - 2 * d};
        }
        return out;
    }

    /** RSI 6, 12, 24 (Wilder's smoothing). */
    private static double[][] rsi(double[][] bars) {
        int[] ns = {6, 12, 24};
        double[] up = new double[3], down = new double[3];
        double[][] out = new double[bars.length][];
        for (int i = 0; i < bars.length; i++) {
            double ch = i == 0 ? 0 : bars[i][3] - bars[i - 1][3];
            double[] v = new double[3];
            for (int j = 0; j < 3; j++) {
                up[j] = (up[j] * (ns[j] - 1) + Math.max(ch, 0)) / ns[j];
                down[j] = (down[j] * (ns[j] - 1) + Math.max(-ch, 0)) / ns[j];
                v[j] = up[j] + down[j] == 0 ? 50 : up[j] / (up[j] + down[j]) * 100;
            }
            out[i] = v;
        }
        return out;
    }

    /** The non-farm release of the month holding day: its first Friday at "releaseTime". */
    private long release(LocalDate anyDayOfMonth) {
        JsonObject nf = st.data.object("nonfarm");
        LocalDate friday = anyDayOfMonth.withDayOfMonth(1).with(TemporalAdjusters.nextOrSame(DayOfWeek.FRIDAY));
        return LocalDateTime.of(friday, LocalTime.parse(Data.str(nf, "releaseTime", "20:30")))
                .atZone(st.zone).toInstant().toEpochMilli();
    }

    /** The latest release at or before now. */
    private long lastRelease(long now) {
        LocalDate month = st.localTime(now).toLocalDate();
        long r = release(month);
        return r <= now ? r : release(month.minusMonths(1));
    }

    /** NonfarmInfoMap / CountDownBean: flag 1 with the time left when the release is near. */
    private JsonObject countdown(long now) {
        JsonObject nf = st.data.object("nonfarm");
        LocalDate month = st.localTime(now).toLocalDate();
        long next = release(month);
        if (next <= now) {
            next = release(month.plusMonths(1));
        }
        long left = next - now;
        boolean near = left <= Data.num(nf, "countdownHours", 24) * 3_600_000L;
        JsonObject o = new JsonObject();
        o.addProperty("flag", near ? 1 : 0);
        o.addProperty("text", Data.str(nf, "text", ""));
        o.addProperty("notice", Data.str(nf, "notice", ""));
        o.addProperty("left_time", near ? left : 0);
        o.addProperty("validTime", (long) (Data.num(nf, "validMinutes", 10) * MINUTE));
        return o;
    }
}
