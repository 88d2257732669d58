/*
 * Stand-in for the app's trading back end (the real one is not part of this project): a small
 * HTTP server on 127.0.0.1 that answers the paths of http/url/DataRequestUtils with in-memory
 * state and the reference data of data.json. Every answer is {"code":..,"msg":..,"item":..}:
 * code 0 success, 2 logged in on another device, 6 session expired / not logged in, 1 business
 * error. Paths under /static/ serve placeholder images (solid PNGs), pages named in data.json and
 * placeholder update packages (*.apk);
 * data strings starting with "/static/" are sent as absolute URLs of this server. Other *.html
 * paths are the web pages the app opens on its API host ("pages" of data.json).
 *
 * In-process: StubServer s = new StubServer(0).start(); s.getBaseUrl(); ... s.stop();
 * Alone: java -cp gson.jar:classes stubserver.StubServer [port]
 * Endpoints: one handler method per path, registered in route() by the *Endpoints classes.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public final class StubServer {
    /** Answers one path. */
    public interface Handler {
        Reply handle(Req r) throws ApiException;
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Pattern SIZE = Pattern.compile("_(\\d{1,4})x(\\d{1,4})\\.png$");

    private final Map<String, Handler> routes = new HashMap<>();
    private final State state;
    private final int requestedPort;
    private HttpServer http;
    private ExecutorService pool;
    private volatile boolean verbose;
    private final Map<String, AtomicInteger> hits = new ConcurrentHashMap<>();

    public StubServer(int port) {
        this(port, Data.load());
    }

    public StubServer(int port, Data data) {
        this.requestedPort = port;
        this.state = new State(data);
        new SystemEndpoints(state).register(this);
        new MemberEndpoints(state).register(this);
        new QuotationEndpoints(state).register(this);
        new TradeEndpoints(state).register(this);
        new UserEndpoints(state).register(this);
        new ProfileEndpoints(state).register(this);
        new FundsEndpoints(state).register(this);
        new LiveEndpoints(state).register(this);
        new HomeEndpoints(state).register(this);
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** How many requests reached this path so far (tests: did the app ask?). */
    public int requestCount(String path) {
        AtomicInteger n = hits.get(path);
        return n == null ? 0 : n.get();
    }

    /** Binds 127.0.0.1 on the port given (0 = any free port) and starts serving. */
    public synchronized StubServer start() throws IOException {
        if (http != null) {
            return this;
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            pool.shutdownNow();
            http = null;
            pool = null;
        }
    }

    /** The port actually bound (after start()). */
    public synchronized int getPort() {
        return http == null ? -1 : http.getAddress().getPort();
    }

    /** "http://127.0.0.1:port", the API host to give the app. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public State state() {
        return state;
    }

    /** Prints each request and answer on the console. */
    public void setVerbose(boolean verbose) {
        this.verbose = verbose;
    }

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/static/")) {
                serveStatic(ex, path);
                return;
            }
            if (path.endsWith(".html")) {
                servePage(ex, path);
                return;
            }
            Map<String, String> params = Req.readParams(ex.getRequestURI().getRawQuery(),
                    ex.getRequestHeaders().getFirst("Content-Type"), ex.getRequestBody());
            hits.computeIfAbsent(path, k -> new AtomicInteger()).incrementAndGet();
            Handler h = routes.get(path);
            int status = 200;
            JsonObject out = new JsonObject();
            if (h == null) {
                status = 404;
                out.addProperty("code", ApiException.FAILED);
                out.addProperty("msg", "接口不存在: " + path);
                out.add("item", JsonNull.INSTANCE);
            } else {
                try {
                    Reply reply = h.handle(new Req(path, params, state.now(), state));
                    out.addProperty("code", 0);
                    out.addProperty("msg", reply.msg);
                    out.add("item", absolute(reply.item));
                } catch (ApiException e) {
                    status = e.httpStatus;
                    out.addProperty("code", e.code);
                    out.addProperty("msg", e.getMessage());
                    out.add("item", JsonNull.INSTANCE);
                    if (status != 200) {
                        out.addProperty("error", e.getMessage());
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    status = 500;
                    out.addProperty("code", ApiException.FAILED);
                    out.addProperty("msg", "服务器内部错误");
                    out.add("item", JsonNull.INSTANCE);
                }
            }
            String json = GSON.toJson(out);
            if (verbose) {
                System.out.println("[stubserver] " + ex.getRequestMethod() + " " + path + " " + params + " -> " + json);
            }
            send(ex, status, "application/json;charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Placeholder art: a solid PNG (size from a "_WxH.png" suffix, else 64x64) or a tiny HTML page. */
    private void serveStatic(HttpExchange ex, String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        byte[] uploaded = state.uploads.get(name);
        if (uploaded != null) {
            send(ex, 200, "image/jpeg", uploaded);
        } else if (name.endsWith(".png")) {
            Matcher m = SIZE.matcher(name);
            boolean sized = m.find();
            int w = sized ? Integer.parseInt(m.group(1)) : 64;
            int h = sized ? Integer.parseInt(m.group(2)) : 64;
            BufferedImage img = new BufferedImage(Math.max(1, w), Math.max(1, h), BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
            for (int y = 0; y < img.getHeight(); y++) {
                for (int x = 0; x < img.getWidth(); x++) {
                    img.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            ImageIO.write(img, "png", buf);
            send(ex, 200, "image/png", buf.toByteArray());
        } else if (name.endsWith(".html")) {
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><p>"
                    + name + "</p></body></html>";
            send(ex, 200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        } else if (name.endsWith(".apk")) {
            // The app update download (release "apk_url"): a placeholder package, a zip naming
            // the release; counted like the API paths so tests can see the download.
            hits.computeIfAbsent(path, k -> new AtomicInteger()).incrementAndGet();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(buf)) {
                zip.putNextEntry(new ZipEntry("release.txt"));
                zip.write(("placeholder package " + name + "\n").getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            send(ex, 200, "application/vnd.android.package-archive", buf.toByteArray());
        } else {
            send(ex, 404, "text/plain;charset=utf-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * The web pages the app opens on the API host (help centre, terms, agent centre ...): the
     * "pages" entry of data.json for the path gives the title and the text; other paths are 404.
     */
    private void servePage(HttpExchange ex, String path) throws IOException {
        JsonObject pages = state.data.object("pages");
        JsonElement page = pages == null ? null : pages.get(path);
        if (page == null || !page.isJsonObject()) {
            send(ex, 404, "text/plain;charset=utf-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String title = Data.str(page.getAsJsonObject(), "title", "");
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(title).append("</title></head><body><h3>").append(title).append("</h3>");
        JsonElement paragraphs = page.getAsJsonObject().get("text");
        if (paragraphs != null && paragraphs.isJsonArray()) {
            for (JsonElement p : paragraphs.getAsJsonArray()) {
                html.append("<p>").append(p.getAsString()).append("</p>");
            }
        }
        html.append("</body></html>");
        send(ex, 200, "text/html;charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** Copy of e with every string starting with "/static/" prefixed by this server's base URL. */
    private JsonElement absolute(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return JsonNull.INSTANCE;
        }
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            return p.isString() && p.getAsString().startsWith("/static/") ? new JsonPrimitive(getBaseUrl() + p.getAsString()) : p;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(absolute(x));
            }
            return a;
        }
        JsonObject o = new JsonObject();
        for (Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
            o.add(x.getKey(), absolute(x.getValue()));
        }
        return o;
    }

    /** Runs alone: [port] (default 0 = any free port); prints the base URL; stops on Ctrl-C. */
    public static void main(String[] args) throws IOException {
        StubServer s = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        s.setVerbose(args.length > 1 && "-v".equals(args[1]));
        s.start();
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("stubserver listening on " + s.getBaseUrl());
    }
}
