/*
 * Part of the stand-in for the app's trading back end: a successful answer,
 * {"code":0,"msg":msg,"item":item}.
 */
package stubserver;

import com.google.gson.JsonElement;

public final class Reply {
    public final String msg;
    public final JsonElement item;

    private Reply(String msg, JsonElement item) {
        this.msg = msg;
        this.item = item;
    }

    public static Reply ok(JsonElement item) {
        return new Reply("成功", item);
    }

    public static Reply ok(JsonElement item, String msg) {
        return new Reply(msg, item);
    }
}
