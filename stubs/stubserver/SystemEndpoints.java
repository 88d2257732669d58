/*
 * Part of the stand-in for the app's trading back end: the start-up and main-screen endpoints
 * (start image, exchange/account list, banners, update check, notices, in-app letters).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class SystemEndpoints {
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final State st;
    /** Notices dated "ageMinutes" before this moment. */
    private final long started;

    SystemEndpoints(State st) {
        this.st = st;
        this.started = st.now();
    }

    void register(StubServer s) {
        s.route("/ctrade/system/getStartImage.do", this::startImage);
        s.route("/ctrade/system/getCtradeList.do", this::ctradeList);
        s.route("/ctrade/system/getBannerList.do", this::bannerList);
        s.route("/ctrade/system/upgrade.do", this::upgrade);
        s.route("/ctrade/system/getNoticeList.do", this::noticeList);
        s.route("/ctrade/system/getSystemMessageList.do", this::systemMessageList);
        s.route("/ctrade/system/saveSystemMessage.do", this::saveSystemMessage);
    }

    /** splashIcon: environmentCode (unused). SplashIconModel item: {ico_url}. */
    Reply startImage(Req r) {
        return Reply.ok(st.data.object("startImage").deepCopy());
    }

    /**
     * getAccountInfoList (muid, mutoken when logged in) / getAccountExchangeInfoList (none): every
     * exchange, with the caller's account there (null without one). Bad muid/mutoken: code 6 or 2.
     */
    Reply ctradeList(Req r) throws ApiException {
        Sessions.Session s = r.optionalSession();
        JsonArray list = new JsonArray();
        for (JsonElement e : st.data.array("exchanges")) {
            JsonObject x = e.getAsJsonObject();
            String env = Data.str(x, "environmentCode", "");
            Accounts.Account a = s == null ? null : st.accounts.get(s.userId, env);
            JsonObject o = new JsonObject();
            o.addProperty("environmentCode", env);
            o.addProperty("name", Data.str(x, "name", ""));
            o.addProperty("forShort", Data.str(x, "forShort", ""));
            o.addProperty("openTime", Data.str(x, "openTime", ""));
            o.addProperty("closeTime", Data.str(x, "closeTime", ""));
            o.addProperty("isOpen", st.isOpen(x, r.now));
            o.addProperty("isTradeTime", st.isTradeTime(x, r.now));
            o.addProperty("sysTime", r.now);
            o.addProperty("isDefault", (int) Data.num(x, "isDefault", 0));
            o.add("account", a == null ? null : Accounts.json(a));
            JsonArray signs = a == null ? new JsonArray() : Accounts.signJson(a);
            o.add("signInfo", signs);
            o.addProperty("signInfoCount", signs.size());
            o.addProperty("isSign", signs.size() > 0 ? 1 : 0);
            list.add(o);
        }
        return Reply.ok(list);
    }

    /**
     * getBannerList: page, limit, or type. Without type the home carousel (type "1") is listed;
     * page/limit page it (all when absent).
     */
    Reply bannerList(Req r) throws ApiException {
        String type = r.str("type") == null ? "1" : r.str("type");
        List<JsonElement> matching = new ArrayList<>();
        for (JsonElement e : st.data.array("banners")) {
            if (type.equals(Data.str(e.getAsJsonObject(), "type", "1"))) {
                matching.add(e.deepCopy());
            }
        }
        return Reply.ok(toArray(r.page(matching, "page", "limit", Math.max(1, matching.size()))));
    }

    /**
     * getUpdate: environmentCode, version_code (the app's). UpdateModel item from data "release";
     * update_flag 1 when the release is newer, is_force_update 1 below "forceBelowVersion".
     */
    Reply upgrade(Req r) throws ApiException {
        int client = r.integer("version_code", 0);
        JsonObject rel = st.data.object("release");
        int latest = (int) Data.num(rel, "version_code", 0);
        JsonObject o = new JsonObject();
        o.addProperty("version_code", latest);
        o.addProperty("appver", Data.str(rel, "appver", ""));
        o.addProperty("updae_log", Data.str(rel, "updae_log", ""));
        o.addProperty("apk_url", Data.str(rel, "apk_url", ""));
        o.addProperty("img_url", Data.str(rel, "img_url", ""));
        o.addProperty("update_flag", client < latest ? 1 : 0);
        o.addProperty("is_force_update", client < Data.num(rel, "forceBelowVersion", 0) ? 1 : 0);
        return Reply.ok(o);
    }

    /**
     * getNoticeList: page, limit; getListMessage adds type; getTurnOverBill sends neither. Top
     * notices first, then newest first; the date is "yyyy-MM-dd HH:mm:ss".
     */
    Reply noticeList(Req r) throws ApiException {
        String type = r.str("type");
        List<JsonObject> matching = new ArrayList<>();
        for (JsonElement e : st.data.array("notices")) {
            JsonObject n = e.getAsJsonObject().deepCopy();
            if (type != null && !type.equals(Data.str(n, "type", ""))) {
                continue;
            }
            long date = started - (long) Data.num(n, "ageMinutes", 0) * 60_000L;
            n.remove("ageMinutes");
            n.addProperty("date", st.localTime(date).format(DATE_TIME));
            matching.add(n);
        }
        matching.sort(Comparator.comparingInt((JsonObject n) -> -(int) Data.num(n, "isTop", 0))
                .thenComparing(n -> Data.str(n, "date", ""), Comparator.reverseOrder()));
        return Reply.ok(toArray(r.page(matching, "page", "limit", 10)));
    }

    /**
     * getSystemMessageList: muid, mutoken (required), page, limit, type (0 = all). InnerMsgModel
     * item: {list, total, unRead}; date in epoch milliseconds.
     */
    Reply systemMessageList(Req r) throws ApiException {
        Sessions.Session s = r.session();
        List<Messages.Msg> all = st.messages.list(s.userId, r.str("type"));
        JsonArray list = new JsonArray();
        for (Messages.Msg m : r.page(all, "page", "limit", 20)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", m.id);
            o.addProperty("type", m.type);
            o.addProperty("title", m.title);
            o.addProperty("content", m.content);
            o.addProperty("url", m.url);
            o.addProperty("date", m.date);
            o.addProperty("isRead", st.messages.isRead(s.userId, m.id) ? 1 : 0);
            list.add(o);
        }
        JsonObject item = new JsonObject();
        item.add("list", list);
        item.addProperty("total", all.size());
        item.addProperty("unRead", st.messages.unread(s.userId));
        return Reply.ok(item);
    }

    /** getSaveSystemMessage: muid, mutoken (required), messageid (0 = all read). */
    Reply saveSystemMessage(Req r) throws ApiException {
        Sessions.Session s = r.session();
        st.messages.markRead(s.userId, r.integer("messageid", 0));
        JsonObject item = new JsonObject();
        item.addProperty("unRead", st.messages.unread(s.userId));
        return Reply.ok(item);
    }

    static JsonArray toArray(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e);
        }
        return a;
    }
}
