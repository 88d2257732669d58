/*
 * Part of the stand-in for the app's trading back end: the in-app letters (站内信) of
 * getSystemMessageList.do. Letters from data "systemMessages" go to every user (dated "ageMinutes"
 * before the server started); add() posts a letter to one user (registration, trades, transfers).
 * Read marks are kept per user.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Messages {
    public static final class Msg {
        public final int id;
        /** 0 for a letter to everyone. */
        public final int userId;
        /** "1" 交易, "2" 系统, "3" 行情, "4" 消息, other 资讯. */
        public final String type;
        public final String title;
        public final String content;
        public final String url;
        public final long date;

        Msg(int id, int userId, String type, String title, String content, String url, long date) {
            this.id = id;
            this.userId = userId;
            this.type = type;
            this.title = title;
            this.content = content;
            this.url = url;
            this.date = date;
        }
    }

    private final List<Msg> all = new ArrayList<>();
    private final Map<Integer, Set<Integer>> read = new HashMap<>();
    private int nextId = 1;

    public Messages(Iterable<JsonElement> broadcast, long now) {
        for (JsonElement e : broadcast) {
            JsonObject o = e.getAsJsonObject();
            add(0, Data.str(o, "type", "2"), Data.str(o, "title", ""), Data.str(o, "content", ""),
                    Data.str(o, "url", ""), now - (long) Data.num(o, "ageMinutes", 0) * 60_000L);
        }
    }

    public synchronized Msg add(int userId, String type, String title, String content, String url, long date) {
        Msg m = new Msg(nextId++, userId, type, title, content, url, date);
        all.add(m);
        return m;
    }

    /** The user's letters, newest first; type "0" or null means all types. */
    public synchronized List<Msg> list(int userId, String type) {
        List<Msg> out = new ArrayList<>();
        for (Msg m : all) {
            if ((m.userId == userId || m.userId == 0) && (type == null || "0".equals(type) || type.equals(m.type))) {
                out.add(m);
            }
        }
        out.sort(Comparator.comparingLong((Msg m) -> m.date).reversed().thenComparing(m -> -m.id));
        return out;
    }

    public synchronized int unread(int userId) {
        Set<Integer> r = read.getOrDefault(userId, new HashSet<>());
        int n = 0;
        for (Msg m : list(userId, null)) {
            if (!r.contains(m.id)) {
                n++;
            }
        }
        return n;
    }

    public synchronized boolean isRead(int userId, int msgId) {
        return read.getOrDefault(userId, new HashSet<>()).contains(msgId);
    }

    /** Marks one letter read, or all of the user's letters for messageId 0. */
    public synchronized void markRead(int userId, int messageId) {
        Set<Integer> r = read.computeIfAbsent(userId, k -> new HashSet<>());
        for (Msg m : list(userId, null)) {
            if (messageId == 0 || m.id == messageId) {
                r.add(m.id);
            }
        }
    }
}
