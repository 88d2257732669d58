/*
 * Part of the stand-in for the app's trading back end: the commodities of data "commodities" and
 * their prices. Each commodity's price is a deterministic random walk, a pure function of the
 * clock, so any past moment can be asked for (tick charts, K-lines) and two runs agree:
 *  - day level: mean-reverting walk of the log price from "quoteAnchor" (daily volatility
 *    "dailyVol", pull back to "basePrice" by "meanReversion" per day);
 *  - minute level: a Brownian bridge between consecutive day ends;
 *  - second level: a Brownian bridge between consecutive minute ends.
 * The second-level bridge moves "intradayFactor" (default 3) times livelier than the daily
 * volatility alone would make it, so a quote polled every few seconds moves by a tick or so.
 * The noise is hashed from the commodity's seed and the step index. Prices are rounded to the
 * commodity's minMove.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Quotes {
    private static final long SALT_DAY = 0x5DEECE66DL, SALT_MIN = 0x2545F4914F6CDD1DL,
            SALT_SEC = 0x9E3779B97F4A7C15L, SALT_VOL = 0xD1B54A32D192ED03L;

    public static final class Commodity {
        public final int id;
        public final String environmentCode;
        /** The commodity's ListEntity fields as given in the data file. */
        public final JsonObject list;
        public final String name;
        public final double minMove;
        public final double ctS;
        public final double maV;
        public final double spread;
        public final int marketId;
        public final int parentMarketId;
        public final int tradeType;
        public final String tips;
        final BigDecimal minMoveExact;
        final int decimals;
        final double lnBase;
        final double sigmaDay;
        final double reversion;
        final double intraday;
        final long seed;
        /** Day-end log-price deviation from lnBase, index 0 = anchor day. */
        double[] dayDev = new double[0];
        final Map<Long, double[]> minutePaths = new LinkedHashMap<Long, double[]>(64, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<Long, double[]> eldest) {
                return size() > 64;
            }
        };

        Commodity(JsonObject o) {
            list = o.getAsJsonObject("list");
            id = list.get("commodityId").getAsInt();
            name = Data.str(list, "name", "");
            environmentCode = Data.str(o, "environmentCode", "");
            minMoveExact = new BigDecimal(Data.str(list, "minMove", "1"));
            minMove = minMoveExact.doubleValue();
            decimals = Math.max(0, minMoveExact.stripTrailingZeros().scale());
            ctS = Data.num(list, "ct_S", 1);
            maV = Data.num(list, "ma_V", 0.1);
            spread = Data.num(o, "spread", 1);
            marketId = (int) Data.num(o, "marketId", 1);
            parentMarketId = (int) Data.num(o, "parentMarketId", 0);
            tradeType = (int) Data.num(o, "tradeType", 1);
            tips = Data.str(o, "tips", "");
            lnBase = Math.log(Data.num(o, "basePrice", 100));
            sigmaDay = Data.num(o, "dailyVol", 0.01);
            reversion = Data.num(o, "meanReversion", 0.05);
            intraday = Data.num(o, "intradayFactor", 3);
            seed = mix(id * 0x9E3779B97F4A7C15L);
        }
    }

    /** One moment's quote. */
    public static final class Tick {
        public long date;
        public int orderNo;
        public double newPrice, buyPrice, sellPrice, openingPrice, preClosingPrice, highestPrice, lowestPrice;
        public int buyCount, sellCount;
    }

    private final List<Commodity> all = new ArrayList<>();
    private final long anchorDay;
    private final ZoneId zone;

    public Quotes(Iterable<JsonElement> commodities, String anchor, ZoneId zone) {
        for (JsonElement e : commodities) {
            all.add(new Commodity(e.getAsJsonObject()));
        }
        this.anchorDay = LocalDate.parse(anchor).toEpochDay();
        this.zone = zone;
    }

    public List<Commodity> all() {
        return all;
    }

    public Commodity get(int id) {
        for (Commodity c : all) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    public List<Commodity> of(String environmentCode) {
        List<Commodity> out = new ArrayList<>();
        for (Commodity c : all) {
            if (c.environmentCode.equals(environmentCode)) {
                out.add(c);
            }
        }
        return out;
    }

    /** Rounds to the commodity's minMove. */
    public double round(Commodity c, double price) {
        return BigDecimal.valueOf(Math.round(price / c.minMove)).multiply(c.minMoveExact)
                .setScale(c.decimals, RoundingMode.HALF_UP).doubleValue();
    }

    public static double round2(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** The price (rounded) at time t. */
    public double price(Commodity c, long t) {
        return round(c, mid(c, t));
    }

    /** Deposit for one lot at this price: price * ct_S * ma_V. */
    public double marginPerLot(Commodity c, double price) {
        return round2(price * c.ctS * c.maV);
    }

    /** Fee for one lot: price * ct_S * fee_V when fee_T is "1" (by ratio), else the fixed fe_A. */
    public double feePerLot(Commodity c, double price) {
        if ("1".equals(Data.str(c.list, "fee_T", "1"))) {
            return round2(price * c.ctS * Data.num(c.list, "fee_V", 0));
        }
        return round2(Data.num(c.list, "fe_A", 0));
    }

    public Tick tick(Commodity c, long now) {
        long sec = Math.floorDiv(now, 1000L);
        long date = sec * 1000L;
        long dayStart = LocalDate.ofInstant(Instant.ofEpochMilli(date), zone).atStartOfDay(zone).toInstant().toEpochMilli();
        Tick t = new Tick();
        t.date = date;
        t.orderNo = (int) ((date - dayStart) / 1000L) + 1;
        t.newPrice = price(c, date);
        t.sellPrice = t.newPrice;
        t.buyPrice = round(c, t.newPrice + c.spread * c.minMove);
        t.preClosingPrice = price(c, dayStart);
        t.openingPrice = price(c, Math.min(dayStart + 1000L, date));
        double hi = Math.max(t.newPrice, t.openingPrice), lo = Math.min(t.newPrice, t.openingPrice);
        for (long k = Math.floorDiv(dayStart, 60_000L) + 1; k * 60_000L <= date; k++) {
            double p = round(c, Math.exp(minuteLog(c, k)));
            hi = Math.max(hi, p);
            lo = Math.min(lo, p);
        }
        t.highestPrice = hi;
        t.lowestPrice = lo;
        long h = mix(c.seed ^ SALT_VOL ^ sec);
        t.buyCount = 1 + (int) Math.floorMod(h, 300L);
        t.sellCount = 1 + (int) Math.floorMod(h >>> 20, 300L);
        return t;
    }

    /**
     * {open, high, low, close} (rounded) of the prices over [from, to], sampled every second for
     * spans up to two hours and at the minute marks (plus both ends) for longer ones; to is capped
     * at now by the caller. Null when to < from.
     */
    public double[] bar(Commodity c, long from, long to) {
        long fromSec = Math.floorDiv(from, 1000L), toSec = Math.floorDiv(to, 1000L);
        if (toSec < fromSec) {
            return null;
        }
        double open = Math.log(mid(c, from)), close = Math.log(mid(c, to));
        double hi = Math.max(open, close), lo = Math.min(open, close);
        if (toSec - fromSec > 7200) {
            for (long k = Math.floorDiv(fromSec, 60L) + 1; k * 60L <= toSec; k++) {
                double y = minuteLog(c, k);
                hi = Math.max(hi, y);
                lo = Math.min(lo, y);
            }
        } else {
            for (long k = Math.floorDiv(fromSec, 60L); k <= Math.floorDiv(toSec, 60L); k++) {
                double[] sp = secondPath(c, k);
                int s0 = k == Math.floorDiv(fromSec, 60L) ? (int) Math.floorMod(fromSec, 60L) : 0;
                int s1 = k == Math.floorDiv(toSec, 60L) ? (int) Math.floorMod(toSec, 60L) : 59;
                for (int s = s0; s <= s1; s++) {
                    hi = Math.max(hi, sp[s]);
                    lo = Math.min(lo, sp[s]);
                }
            }
        }
        return new double[]{round(c, Math.exp(open)), round(c, Math.exp(hi)), round(c, Math.exp(lo)), round(c, Math.exp(close))};
    }

    /** Unrounded price at time t (second resolution). */
    double mid(Commodity c, long t) {
        long sec = Math.floorDiv(t, 1000L);
        return Math.exp(secondPath(c, Math.floorDiv(sec, 60L))[(int) Math.floorMod(sec, 60L)]);
    }

    /** Log price at the start of epoch minute k. */
    double minuteLog(Commodity c, long k) {
        return minutePath(c, Math.floorDiv(k, 1440L))[(int) Math.floorMod(k, 1440L)];
    }

    /** Log prices at the 61 second marks of epoch minute k. */
    private double[] secondPath(Commodity c, long k) {
        double y0 = minuteLog(c, k), y1 = minuteLog(c, k + 1);
        return bridge(y0, y1, c.intraday * c.sigmaDay / Math.sqrt(1440.0 * 60.0), 60, c.seed ^ SALT_SEC, k);
    }

    /** Log prices at the 1441 minute marks of epoch day d, from the end of day d-1 to the end of day d. */
    private double[] minutePath(Commodity c, long d) {
        synchronized (c) {
            double[] p = c.minutePaths.get(d);
            if (p == null) {
                p = bridge(dayEndLog(c, d - 1), dayEndLog(c, d), c.sigmaDay / Math.sqrt(1440.0), 1440, c.seed ^ SALT_MIN, d);
                c.minutePaths.put(d, p);
            }
            return p;
        }
    }

    private double dayEndLog(Commodity c, long d) {
        synchronized (c) {
            int idx = (int) (d - anchorDay);
            if (idx < 0) {
                return c.lnBase;
            }
            if (idx >= c.dayDev.length) {
                double[] grown = Arrays.copyOf(c.dayDev, idx + 64);
                for (int i = c.dayDev.length; i < grown.length; i++) {
                    double prev = i == 0 ? 0 : grown[i - 1];
                    grown[i] = prev * (1 - c.reversion) + c.sigmaDay * gauss(c.seed ^ SALT_DAY, anchorDay + i, 0);
                }
                c.dayDev = grown;
            }
            return c.lnBase + c.dayDev[idx];
        }
    }

    /** Brownian bridge from y0 to y1 in n steps of volatility sigma, noise keyed by (salt, key, step). */
    private static double[] bridge(double y0, double y1, double sigma, int n, long salt, long key) {
        double[] w = new double[n + 1];
        for (int i = 1; i <= n; i++) {
            w[i] = w[i - 1] + gauss(salt, key, i);
        }
        double[] p = new double[n + 1];
        for (int i = 0; i <= n; i++) {
            double f = (double) i / n;
            p[i] = y0 + (y1 - y0) * f + sigma * (w[i] - f * w[n]);
        }
        return p;
    }

    static long mix(long z) {
        z = (z ^ (z >>> 30)) * 0xBF58476D1CE4E5B9L;
        z = (z ^ (z >>> 27)) * 0x94D049BB133111EBL;
        return z ^ (z >>> 31);
    }

    /** Standard normal number hashed from (seed, a, b). */
    static double gauss(long seed, long a, long b) {
        long h = mix(seed ^ mix(a * 0x9E3779B97F4A7C15L ^ mix(b + 0x632BE59BD9B4E019L)));
        double u1 = ((h >>> 11) + 1.0) / 9007199254740993.0;
        double u2 = (mix(h) >>> 11) / 9007199254740992.0;
        return Math.sqrt(-2 * Math.log(u1)) * Math.cos(2 * Math.PI * u2);
    }
}
