/*
 * Part of the stand-in for the app's trading back end: one request, with its parameters taken
 * from the query string and, for a form POST, from the body (the app sends both kinds).
 */
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Req {
    public final String path;
    public final Map<String, String> params;
    /** Clock reading taken once for the whole request. */
    public final long now;
    private final State state;

    Req(String path, Map<String, String> params, long now, State state) {
        this.path = path;
        this.params = Collections.unmodifiableMap(params);
        this.now = now;
        this.state = state;
    }

    /** Parameter value, or null when absent or empty. */
    public String str(String key) {
        String v = params.get(key);
        return v == null || v.isEmpty() ? null : v;
    }

    /** Parameter value; a business error with the given message when absent or empty. */
    public String need(String key, String msg) throws ApiException {
        String v = str(key);
        if (v == null) {
            throw ApiException.fail(msg);
        }
        return v;
    }

    public int integer(String key, int def) throws ApiException {
        String v = str(key);
        if (v == null) {
            return def;
        }
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw ApiException.fail("参数错误: " + key);
        }
    }

    /**
     * The bytes of a multipart file part (kept in params as ISO-8859-1 text, one char per byte),
     * or null when absent.
     */
    public byte[] bytes(String key) {
        String v = params.get(key);
        return v == null ? null : v.getBytes(StandardCharsets.ISO_8859_1);
    }

    public String deviceId() {
        String v = str("deviceid");
        return v == null ? "" : v;
    }

    /** The logged-in user of muid + mutoken: code 6 when they are missing or unknown, 2 when replaced. */
    public Sessions.Session session() throws ApiException {
        return state.sessions.check(str("muid"), str("mutoken"), now);
    }

    /** As session(), but null when the request carries no muid/mutoken at all. */
    public Sessions.Session optionalSession() throws ApiException {
        if (str("muid") == null && str("mutoken") == null) {
            return null;
        }
        return session();
    }

    /** One page of a list; page counts from 1 (0 is read as 1), limit <= 0 means defLimit. */
    public <T> List<T> page(List<T> all, String pageKey, String limitKey, int defLimit) throws ApiException {
        int page = Math.max(1, integer(pageKey, 1));
        int limit = integer(limitKey, defLimit);
        if (limit <= 0) {
            limit = defLimit;
        }
        long from = (long) (page - 1) * limit;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + limit)));
    }

    static Map<String, String> parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return into;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return into;
    }

    static Map<String, String> readParams(String rawQuery, String contentType, InputStream body) throws IOException {
        Map<String, String> params = parseForm(rawQuery, new HashMap<>());
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        body.transferTo(buf);
        if (buf.size() > 0 && (contentType == null || contentType.startsWith("application/x-www-form-urlencoded"))) {
            parseForm(buf.toString(StandardCharsets.UTF_8), params);
        } else if (buf.size() > 0 && contentType.startsWith("multipart/form-data")) {
            parseMultipart(buf.toByteArray(), contentType, params);
        }
        return params;
    }

    /** multipart/form-data: text parts as UTF-8 values, file parts (with a filename) as bytes(). */
    static void parseMultipart(byte[] body, String contentType, Map<String, String> into) {
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = contentType.substring(b + 9).split(";")[0].trim().replace("\"", "");
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        for (String part : all.split(java.util.regex.Pattern.quote(delimiter))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String headers = part.substring(0, head);
            String value = part.substring(head + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            boolean file = headers.contains("filename=");
            into.put(name.group(1), file ? value
                    : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }
}
