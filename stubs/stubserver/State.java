/*
 * Part of the stand-in for the app's trading back end: all in-memory state of one server, and
 * its clock (tests may swap in a fixed or moving java.time.Clock).
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Clock;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;

public final class State {
    public final Data data;
    public final ZoneId zone;
    public final Users users;
    public final Sessions sessions;
    public final SmsCodes sms;
    public final Accounts accounts;
    public final Messages messages;
    public final Quotes quotes;
    public final Trading trading;
    public final Agents agents;
    public final Feedbacks feedbacks;
    public final LiveRooms live;
    public final Uploads uploads;
    private volatile Clock clock = Clock.systemUTC();

    public State(Data data) {
        this.data = data;
        this.zone = ZoneId.of(data.config("timeZone", "Asia/Shanghai"));
        long now = now();
        this.users = new Users();
        this.sessions = new Sessions(data.config("sessionIdleMinutes", 7L * 24 * 60) * 60_000L);
        this.sms = new SmsCodes(data.config("smsCodeTtlSeconds", 300L) * 1000L,
                data.config("smsResendSeconds", 60L) * 1000L);
        this.accounts = new Accounts();
        this.messages = new Messages(data.array("systemMessages"), now);
        this.quotes = new Quotes(data.array("commodities"), data.config("quoteAnchor", "2024-01-01"), zone);
        this.trading = new Trading(this);
        this.agents = new Agents();
        this.feedbacks = new Feedbacks();
        this.live = new LiveRooms(this, now);
        this.uploads = new Uploads(data.config("uploadTokenSeconds", 3600L) * 1000L);
    }

    public long now() {
        return clock.millis();
    }

    public void setClock(Clock clock) {
        this.clock = clock;
    }

    public LocalDateTime localTime(long millis) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), zone);
    }

    /** The exchange (data "exchanges") with this environmentCode; the "isDefault" one (else the first) when code is null. */
    public JsonObject exchange(String environmentCode) throws ApiException {
        JsonObject chosen = null;
        for (JsonElement e : data.array("exchanges")) {
            JsonObject x = e.getAsJsonObject();
            if (environmentCode == null ? chosen == null || Data.num(x, "isDefault", 0) == 1 && Data.num(chosen, "isDefault", 0) != 1
                    : environmentCode.equals(Data.str(x, "environmentCode", ""))) {
                chosen = x;
            }
        }
        if (chosen == null) {
            throw ApiException.fail("交易市场不存在");
        }
        return chosen;
    }

    /** 1 when today is one of the exchange's "tradeDays" (1 = Monday .. 7 = Sunday). */
    public int isOpen(JsonObject exchange, long now) {
        int day = localTime(now).getDayOfWeek().getValue();
        for (JsonElement d : exchange.getAsJsonArray("tradeDays")) {
            if (d.getAsInt() == day) {
                return 1;
            }
        }
        return 0;
    }

    /** 1 on a trading day between "openTime" (inclusive) and "closeTime" (exclusive). */
    public int isTradeTime(JsonObject exchange, long now) {
        LocalTime t = localTime(now).toLocalTime();
        LocalTime open = LocalTime.parse(Data.str(exchange, "openTime", "00:00:00"));
        LocalTime close = LocalTime.parse(Data.str(exchange, "closeTime", "23:59:59"));
        return isOpen(exchange, now) == 1 && !t.isBefore(open) && t.isBefore(close) ? 1 : 0;
    }
}
