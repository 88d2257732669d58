/*
 * Part of the stand-in for the app's trading back end: the analysts' live rooms (data.json
 * "liveRooms"), with their feed of posts and trade calls, the interactions users post, the users
 * who have opened a room (auth.do) and the visitors seen in each room. Every message (post, call,
 * interaction, question) takes the next id of one counter, so ids grow with time in every list and
 * the lists are paged by message id.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LiveRooms {
    /** Feed message types (LivePointModel messagetype): text or question and answer, trade call, image post. */
    public static final int TEXT = 0, CALL = 1, IMAGE = 2;
    /** A visitor counts as online this long after its last heartbeat. */
    static final long ONLINE_MILLIS = 60_000L;

    /** One message of a room. A group is a first message and the replies to it. */
    public static final class Msg {
        public final int id;
        public final long date;
        public final int messagetype;
        public final String nickname;
        public final String headimgurl;
        public final String content;
        /** Posted by one of the room's analysts (the "only analyst" view shows just these groups). */
        public final boolean analyst;
        public String action = "";
        public String url = "";
        public List<String> imgurl = new ArrayList<>();
        /** Trade call: ordertype 0 opens, 1 closes; status 2 the call is over. */
        public int ordertype, status, commodityid, bsflag, seflag, tradetype;
        public String commodityname = "";
        public double price, stopprofit, stoploss, positions;
        public String profit = "";

        Msg(int id, long date, int messagetype, String nickname, String headimgurl, String content, boolean analyst) {
            this.id = id;
            this.date = date;
            this.messagetype = messagetype;
            this.nickname = nickname;
            this.headimgurl = headimgurl;
            this.content = content;
            this.analyst = analyst;
        }
    }

    public static final class Room {
        public final int id;
        public final JsonObject data;
        /** The user level the room asks for (see LiveRooms.level). */
        public final int level;
        public volatile int status;
        /** Feed groups and interaction groups, oldest first; trade calls, oldest first. */
        final List<List<Msg>> points = new ArrayList<>();
        final List<List<Msg>> interactions = new ArrayList<>();
        final List<Msg> calls = new ArrayList<>();
        final Set<Integer> opened = new HashSet<>();
        final Map<String, Long> seen = new HashMap<>();

        Room(int id, JsonObject data) {
            this.id = id;
            this.data = data;
            this.level = (int) Data.num(data, "level", 0);
            this.status = (int) Data.num(data, "status", 0);
        }

        /** The analyst who posts in the room: its first member. */
        public String analyst() {
            JsonArray members = data.getAsJsonArray("members");
            return members == null || members.size() == 0 ? Data.str(data, "names", "") : members.get(0).getAsString();
        }
    }

    private final State st;
    private final Map<Integer, Room> rooms = new LinkedHashMap<>();
    private final Map<String, String> visitorTokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1000;
    private int nextVisitor = 1;

    public LiveRooms(State st, long now) {
        this.st = st;
        for (JsonElement e : st.data.array("liveRooms")) {
            JsonObject o = e.getAsJsonObject();
            Room r = new Room((int) Data.num(o, "id", 0), o);
            rooms.put(r.id, r);
        }
        // The seeded messages of every room, oldest first, so that the ids follow the dates.
        List<Object[]> seeds = new ArrayList<>();
        for (Room r : rooms.values()) {
            for (JsonElement e : arrayOf(r.data, "feed")) {
                seeds.add(new Object[]{r, e.getAsJsonObject(), Boolean.TRUE});
            }
            for (JsonElement e : arrayOf(r.data, "interactions")) {
                seeds.add(new Object[]{r, e.getAsJsonObject(), Boolean.FALSE});
            }
        }
        seeds.sort(Comparator.comparingDouble((Object[] s) -> -Data.num((JsonObject) s[1], "ageMinutes", 0)));
        for (Object[] s : seeds) {
            seed((Room) s[0], (JsonObject) s[1], (Boolean) s[2], now);
        }
    }

    private static JsonArray arrayOf(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || !e.isJsonArray() ? new JsonArray() : e.getAsJsonArray();
    }

    private void seed(Room r, JsonObject o, boolean feed, long now) {
        long date = now - (long) (Data.num(o, "ageMinutes", 0) * 60_000L);
        String kind = Data.str(o, "kind", "text");
        String avatar = Data.str(o, "headimgurl", "/static/avatar_user.png");
        if (!feed) {
            // An interaction and the replies of its "replies" array, each a minute later.
            List<Msg> group = new ArrayList<>();
            group.add(new Msg(nextId++, date, TEXT, Data.str(o, "nickname", ""), avatar, Data.str(o, "content", ""), false));
            long t = date;
            for (JsonElement x : arrayOf(o, "replies")) {
                JsonObject y = x.getAsJsonObject();
                t += 60_000L;
                group.add(new Msg(nextId++, t, TEXT, Data.str(y, "nickname", r.analyst()),
                        Data.str(y, "headimgurl", "/static/avatar_analyst.png"), Data.str(y, "content", ""), false));
            }
            r.interactions.add(group);
            return;
        }
        List<Msg> group = new ArrayList<>();
        switch (kind) {
            case "qa": {
                group.add(new Msg(nextId++, date, TEXT, Data.str(o, "nickname", ""), avatar, Data.str(o, "content", ""), false));
                group.add(new Msg(nextId++, date + 60_000L, TEXT, r.analyst(), "/static/avatar_analyst.png",
                        Data.str(o, "answer", ""), true));
                break;
            }
            case "image": {
                Msg m = new Msg(nextId++, date, IMAGE, r.analyst(), "/static/avatar_analyst.png", Data.str(o, "content", ""), true);
                m.action = Data.str(o, "action", "");
                m.url = Data.str(o, "url", "");
                for (JsonElement x : arrayOf(o, "imgurl")) {
                    m.imgurl.add(x.getAsString());
                }
                group.add(m);
                break;
            }
            case "call": {
                Msg m = new Msg(nextId++, date, CALL, r.analyst(), "/static/avatar_analyst.png", Data.str(o, "content", ""), true);
                m.ordertype = (int) Data.num(o, "ordertype", 0);
                m.status = (int) Data.num(o, "status", 1);
                m.commodityid = (int) Data.num(o, "commodityid", 0);
                Quotes.Commodity c = st.quotes.get(m.commodityid);
                m.commodityname = c == null ? "" : c.name;
                m.bsflag = (int) Data.num(o, "bsflag", 1);
                m.seflag = (int) Data.num(o, "seflag", 1);
                m.tradetype = (int) Data.num(o, "tradetype", 1);
                m.price = Data.num(o, "price", 0);
                m.stopprofit = Data.num(o, "stopprofit", 0);
                m.stoploss = Data.num(o, "stoploss", 0);
                m.positions = Data.num(o, "positions", 0);
                m.profit = Data.str(o, "profit", "");
                group.add(m);
                r.calls.add(m);
                break;
            }
            default:
                group.add(new Msg(nextId++, date, TEXT, r.analyst(), "/static/avatar_analyst.png", Data.str(o, "content", ""), true));
                break;
        }
        r.points.add(group);
    }

    public synchronized Room room(int id) throws ApiException {
        Room r = rooms.get(id);
        if (r == null) {
            throw ApiException.fail("直播间不存在");
        }
        return r;
    }

    public synchronized List<Room> rooms() {
        return new ArrayList<>(rooms.values());
    }

    /**
     * The user's level: 0 visitor, 1 logged in, 2 holding a trading account, 3 holding one whose
     * balance reaches config "liveVipBalance".
     */
    public int level(Sessions.Session s) {
        if (s == null) {
            return 0;
        }
        int level = 1;
        double vip = st.data.config("liveVipBalance", 10000L);
        for (JsonElement e : st.data.array("exchanges")) {
            Accounts.Account a = st.accounts.get(s.userId, Data.str(e.getAsJsonObject(), "environmentCode", ""));
            if (a != null) {
                level = Math.max(level, a.balance >= vip ? 3 : 2);
            }
        }
        return level;
    }

    public synchronized boolean isOpened(Room r, int userId) {
        return r.opened.contains(userId);
    }

    /** auth.do: opens the room for the user when the user's level reaches the room's. */
    public synchronized void open(Room r, Sessions.Session s) throws ApiException {
        if (level(s) < r.level) {
            throw ApiException.fail("您的等级不足，入金后即可开通直播间权限");
        }
        r.opened.add(s.userId);
    }

    /**
     * One page of a list, newest first: reqtype 1 the groups older than msgid (all when msgid is
     * 0), otherwise the newest ones (newer than msgid when it is above 0). A group is ordered by
     * the id of its first message.
     */
    static <T> List<T> page(List<T> oldestFirst, java.util.function.ToIntFunction<T> id, int reqtype, int msgid, int pagesize) {
        List<T> out = new ArrayList<>();
        for (int i = oldestFirst.size() - 1; i >= 0 && out.size() < pagesize; i--) {
            T x = oldestFirst.get(i);
            int xid = id.applyAsInt(x);
            if (reqtype == 1 ? msgid <= 0 || xid < msgid : xid > msgid) {
                out.add(x);
            }
        }
        return out;
    }

    /** The feed groups, oldest first; viewtype 1 keeps only the analysts' own groups. */
    public synchronized List<List<Msg>> feed(Room r, int viewtype) {
        List<List<Msg>> out = new ArrayList<>();
        for (List<Msg> g : r.points) {
            if (viewtype != 1 || g.get(0).analyst) {
                out.add(copy(g));
            }
        }
        return out;
    }

    public synchronized List<List<Msg>> interactions(Room r) {
        List<List<Msg>> out = new ArrayList<>();
        for (List<Msg> g : r.interactions) {
            out.add(copy(g));
        }
        return out;
    }

    public synchronized List<Msg> calls(Room r) {
        return new ArrayList<>(r.calls);
    }

    /** A user's interaction: a new group, or a reply added to the group of parentId. */
    public synchronized List<Msg> interact(Room r, Users.User u, String content, int parentId, long now) throws ApiException {
        Msg m = new Msg(nextId++, now, TEXT, u.nickname, avatar(u), content, false);
        if (parentId > 0) {
            for (List<Msg> g : r.interactions) {
                for (Msg x : g) {
                    if (x.id == parentId) {
                        g.add(m);
                        return copy(g);
                    }
                }
            }
            nextId--;
            throw ApiException.fail("回复的消息不存在");
        }
        List<Msg> g = new ArrayList<>();
        g.add(m);
        r.interactions.add(g);
        return copy(g);
    }

    /** A user's question to the analyst: a new group of the feed, waiting for the answer. */
    public synchronized List<Msg> ask(Room r, Users.User u, String content, long now) {
        List<Msg> g = new ArrayList<>();
        g.add(new Msg(nextId++, now, TEXT, u.nickname, avatar(u), content, false));
        r.points.add(g);
        return copy(g);
    }

    /** Heartbeat of a user or visitor in the room; returns how many were seen in the last minute. */
    public synchronized int heartbeat(Room r, String who, long now) {
        r.seen.put(who, now);
        r.seen.values().removeIf(t -> now - t > ONLINE_MILLIS);
        return r.seen.size();
    }

    /** A visitor's id and token: kept when the pair given is known, else a new pair. */
    public synchronized String[] visitor(String tempid, String temptoken) {
        if (tempid != null && temptoken != null && temptoken.equals(visitorTokens.get(tempid))) {
            return new String[]{tempid, temptoken};
        }
        byte[] b = new byte[12];
        random.nextBytes(b);
        String id = "v" + (nextVisitor++);
        String token = Users.hex(b);
        visitorTokens.put(id, token);
        return new String[]{id, token};
    }

    private static String avatar(Users.User u) {
        return u.headimgurl == null || u.headimgurl.isEmpty() ? "/static/avatar_user.png" : u.headimgurl;
    }

    private static List<Msg> copy(List<Msg> g) {
        return new ArrayList<>(g);
    }

    /**
     * The page's rows as JSON, each flagged dayfront when it is the first (newest) row of its day
     * in the whole list the page was cut from.
     */
    JsonArray groupsJson(List<List<Msg>> all, List<List<Msg>> page, boolean feed) {
        Set<Integer> dayfront = dayFronts(all, g -> g.get(0));
        JsonArray a = new JsonArray();
        for (List<Msg> g : page) {
            JsonArray row = new JsonArray();
            for (Msg m : g) {
                row.add(feed ? pointJson(m, dayfront.contains(m.id)) : interactionJson(m, dayfront.contains(m.id)));
            }
            a.add(row);
        }
        return a;
    }

    JsonArray callsJson(List<Msg> all, List<Msg> page) {
        Set<Integer> dayfront = dayFronts(all, m -> m);
        JsonArray a = new JsonArray();
        for (Msg m : page) {
            a.add(callJson(m, dayfront.contains(m.id)));
        }
        return a;
    }

    private <T> Set<Integer> dayFronts(List<T> oldestFirst, java.util.function.Function<T, Msg> first) {
        Set<Integer> out = new HashSet<>();
        LocalDate day = null;
        for (int i = oldestFirst.size() - 1; i >= 0; i--) {
            Msg m = first.apply(oldestFirst.get(i));
            LocalDate d = st.localTime(m.date).toLocalDate();
            if (!d.equals(day)) {
                out.add(m.id);
                day = d;
            }
        }
        return out;
    }

    /** LivePointModel.ItemBean. */
    private static JsonObject pointJson(Msg m, boolean dayfront) {
        JsonObject o = callJson(m, dayfront);
        o.addProperty("messagetype", m.messagetype);
        o.addProperty("content", m.content);
        o.addProperty("action", m.action);
        o.addProperty("url", m.url);
        JsonArray imgs = new JsonArray();
        for (String s : m.imgurl) {
            imgs.add(s);
        }
        o.add("imgurl", imgs);
        return o;
    }

    /** LiveOrderModel.ItemBean. */
    private static JsonObject callJson(Msg m, boolean dayfront) {
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.addProperty("ordertype", m.ordertype);
        o.addProperty("status", m.status);
        o.addProperty("nickname", m.nickname);
        o.addProperty("commodityid", m.commodityid);
        o.addProperty("commodityname", m.commodityname);
        o.addProperty("bsflag", m.bsflag);
        o.addProperty("seflag", m.seflag);
        o.addProperty("tradetype", m.tradetype);
        o.addProperty("price", m.price);
        o.addProperty("stopprofit", m.stopprofit);
        o.addProperty("stoploss", m.stoploss);
        o.addProperty("positions", m.positions);
        o.addProperty("profit", m.profit);
        o.addProperty("date", m.date);
        o.addProperty("dayfront", dayfront);
        return o;
    }

    /** LiveInteractionModel.ItemBean. */
    private static JsonObject interactionJson(Msg m, boolean dayfront) {
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.addProperty("nickname", m.nickname);
        o.addProperty("headimgurl", m.headimgurl);
        o.addProperty("content", m.content);
        o.addProperty("date", m.date);
        o.addProperty("dayfront", dayfront);
        return o;
    }
}
