/*
 * Part of the stand-in for the app's trading back end: the live tab and the live rooms (room list
 * with the caller's level and permission, opening a room, the feed, the interactions and the
 * trade calls paged by message id, posting an interaction or a question, the visitor heartbeat)
 * and the discovery list. Rooms and their state: LiveRooms (State.live).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

final class LiveEndpoints {
    /** liveInteractionreq messageType: an interaction, or a question to the analyst. */
    static final String INTERACTION = "1", QUESTION = "2";
    static final int MAX_PAGE = 50, MAX_CONTENT = 140;

    private final State st;

    LiveEndpoints(State st) {
        this.st = st;
    }

    void register(StubServer s) {
        s.route("/ctrade/system/getFaxianList.do", this::faxianList);
        s.route("/ctrade/live/getliveTeamlist.do", this::teamList);
        s.route("/ctrade/live/auth.do", this::auth);
        s.route("/ctrade/live/getLivePoint.do", this::livePoint);
        s.route("/ctrade/live/getLiveInteractionList.do", this::interactionList);
        s.route("/ctrade/live/getLiveOrder.do", this::liveOrder);
        s.route("/ctrade/live/liveInteractionreq.do", this::interactionReq);
        s.route("/ctrade/live/getActiveUserInfo.do", this::activeUserInfo);
    }

    /** getDiscoveryList: type. DiscoveryDatasModel item {banner, list} from data "discovery". */
    Reply faxianList(Req r) {
        JsonObject d = st.data.object("discovery");
        JsonObject item = new JsonObject();
        item.add("banner", d.has("banner") ? d.get("banner").deepCopy() : new JsonArray());
        item.add("list", d.has("list") ? d.get("list").deepCopy() : new JsonArray());
        return Reply.ok(item);
    }

    /**
     * getLiveTeamlist: environmentCode, vr, muid/mutoken when logged in. LiveTeamlistModel item
     * {banner, teamList}; each liveTeam carries the room's level, the caller's userLevel and auth
     * (1 when the caller has opened the room).
     */
    Reply teamList(Req r) throws ApiException {
        Sessions.Session s = r.optionalSession();
        int userLevel = st.live.level(s);
        JsonArray teams = new JsonArray();
        for (LiveRooms.Room room : st.live.rooms()) {
            JsonObject team = new JsonObject();
            team.addProperty("id", room.id);
            team.addProperty("names", Data.str(room.data, "names", ""));
            team.addProperty("newImageUrl", Data.str(room.data, "newImageUrl", ""));
            team.addProperty("signature", Data.str(room.data, "signature", ""));
            team.addProperty("status", room.status);
            team.addProperty("liveTime", Data.str(room.data, "liveTime", ""));
            team.addProperty("level", room.level);
            team.addProperty("userLevel", userLevel);
            team.addProperty("auth", s != null && st.live.isOpened(room, s.userId) ? 1 : 0);
            JsonArray members = new JsonArray();
            JsonArray names = room.data.getAsJsonArray("members");
            if (names != null) {
                for (JsonElement n : names) {
                    JsonObject m = new JsonObject();
                    m.addProperty("nickname", n.getAsString());
                    members.add(m);
                }
            }
            JsonObject o = new JsonObject();
            o.add("liveTeam", team);
            o.add("teamMemberList", members);
            teams.add(o);
        }
        JsonObject item = new JsonObject();
        item.add("banner", st.data.array("liveBanners").deepCopy());
        item.add("teamList", teams);
        return Reply.ok(item);
    }

    /** getLiveAuth: teamIds, vr, muid/mutoken (required). Opens the room when the level suffices. */
    Reply auth(Req r) throws ApiException {
        Sessions.Session s = r.session();
        LiveRooms.Room room = st.live.room(r.integer("teamIds", 0));
        st.live.open(room, s);
        return Reply.ok(null, "开通成功");
    }

    /**
     * getLivePointList: teamid, reqtype, pagesize, msgid, viewtype (1 only the analysts' posts);
     * messagetype, interactionid, orderid and pointid are not used. Groups newest first.
     */
    Reply livePoint(Req r) throws ApiException {
        LiveRooms.Room room = st.live.room(r.integer("teamid", 0));
        List<List<LiveRooms.Msg>> all = st.live.feed(room, r.integer("viewtype", 0));
        List<List<LiveRooms.Msg>> page = LiveRooms.page(all, g -> g.get(0).id, r.integer("reqtype", 0),
                r.integer("msgid", 0), pageSize(r));
        return Reply.ok(st.live.groupsJson(all, page, true));
    }

    /** getLiveInteractionList: teamid, reqtype, pagesize, msgid. Groups newest first. */
    Reply interactionList(Req r) throws ApiException {
        LiveRooms.Room room = st.live.room(r.integer("teamid", 0));
        List<List<LiveRooms.Msg>> all = st.live.interactions(room);
        List<List<LiveRooms.Msg>> page = LiveRooms.page(all, g -> g.get(0).id, r.integer("reqtype", 0),
                r.integer("msgid", 0), pageSize(r));
        return Reply.ok(st.live.groupsJson(all, page, false));
    }

    /** getLiveOrder: teamid, reqtype, pagesize, msgid. Trade calls newest first. */
    Reply liveOrder(Req r) throws ApiException {
        LiveRooms.Room room = st.live.room(r.integer("teamid", 0));
        List<LiveRooms.Msg> all = st.live.calls(room);
        List<LiveRooms.Msg> page = LiveRooms.page(all, m -> m.id, r.integer("reqtype", 0), r.integer("msgid", 0), pageSize(r));
        return Reply.ok(st.live.callsJson(all, page));
    }

    /**
     * getLiveInteractionreq: muid/mutoken (required), teamId, content, messageType (1 interaction,
     * 2 question), parentId (a reply to that interaction when above 0), type, sendType. A question
     * needs the room opened for the user (so the user's level), and the analyst live. The answer's
     * item is the group the message went to.
     */
    Reply interactionReq(Req r) throws ApiException {
        Sessions.Session s = r.session();
        Users.User u = st.users.byId(s.userId);
        LiveRooms.Room room = st.live.room(r.integer("teamId", 0));
        String content = r.need("content", "请输入内容!").trim();
        if (content.isEmpty()) {
            throw ApiException.fail("请输入内容!");
        }
        if (content.length() > MAX_CONTENT) {
            throw ApiException.fail("内容不能超过" + MAX_CONTENT + "字");
        }
        String type = r.str("messageType") == null ? INTERACTION : r.str("messageType");
        List<LiveRooms.Msg> group;
        if (QUESTION.equals(type)) {
            if (st.live.level(s) < room.level) {
                throw ApiException.fail("您的等级不足，无法向分析师提问");
            }
            if (!st.live.isOpened(room, s.userId)) {
                throw ApiException.fail("请先开通直播间权限");
            }
            if (room.status != 1) {
                throw ApiException.fail("分析师休息中!");
            }
            group = st.live.ask(room, u, content, r.now);
        } else if (INTERACTION.equals(type)) {
            group = st.live.interact(room, u, content, r.integer("parentId", 0), r.now);
        } else {
            throw ApiException.fail("参数错误: messageType");
        }
        List<List<LiveRooms.Msg>> one = java.util.Collections.singletonList(group);
        return Reply.ok(st.live.groupsJson(one, one, QUESTION.equals(type)), "发送成功");
    }

    /**
     * getActiveUserInfo: teamid, muid/mutoken (a logged-in user; a bad pair answers code 6 or 2)
     * or tempid/temptoken (a visitor; a new pair is given when they are missing or unknown).
     * ActiveUserInfoModel item with the room's online count.
     */
    Reply activeUserInfo(Req r) throws ApiException {
        Sessions.Session s = r.optionalSession();
        LiveRooms.Room room = st.live.room(r.integer("teamid", 0));
        JsonObject o = new JsonObject();
        String who;
        if (s != null) {
            who = "u" + s.userId;
            o.addProperty("id", s.userId);
            o.addProperty("muid", String.valueOf(s.userId));
            o.addProperty("mutoken", s.token);
            o.addProperty("tempid", "");
            o.addProperty("temptoken", "");
        } else {
            String[] v = st.live.visitor(r.str("tempid"), r.str("temptoken"));
            who = v[0];
            o.addProperty("id", 0);
            o.addProperty("muid", "");
            o.addProperty("mutoken", "");
            o.addProperty("tempid", v[0]);
            o.addProperty("temptoken", v[1]);
        }
        o.addProperty("teamid", String.valueOf(room.id));
        o.addProperty("onlineCount", st.live.heartbeat(room, who, r.now));
        o.addProperty("code", 0);
        return Reply.ok(o);
    }

    private static int pageSize(Req r) throws ApiException {
        int n = r.integer("pagesize", 10);
        return n <= 0 ? 10 : Math.min(n, MAX_PAGE);
    }
}
