/*
 * Part of the stand-in for the app's trading back end: the fixed reference data (exchanges,
 * commodities, banners, notices, messages, release info ...) read from data.json beside this
 * file. Looked for as the system property "stubserver.data" (a file path), then as the class-path
 * resource stubserver/data.json, then as the file stubs/stubserver/data.json under the working
 * directory.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class Data {
    public final JsonObject root;

    public Data(JsonObject root) {
        this.root = root;
    }

    public static Data load() {
        String prop = System.getProperty("stubserver.data");
        if (prop != null) {
            return fromFile(Paths.get(prop));
        }
        InputStream in = Data.class.getResourceAsStream("/stubserver/data.json");
        if (in != null) {
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new Data(new JsonParser().parse(r).getAsJsonObject());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return fromFile(Paths.get("stubs", "stubserver", "data.json"));
    }

    public static Data fromFile(Path file) {
        try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return new Data(new JsonParser().parse(r).getAsJsonObject());
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read " + file.toAbsolutePath(), e);
        }
    }

    public JsonArray array(String name) {
        JsonElement e = root.get(name);
        return e == null || !e.isJsonArray() ? new JsonArray() : e.getAsJsonArray();
    }

    public JsonObject object(String name) {
        JsonElement e = root.get(name);
        return e == null || !e.isJsonObject() ? new JsonObject() : e.getAsJsonObject();
    }

    public String config(String name, String def) {
        JsonElement e = object("config").get(name);
        return e == null || e.isJsonNull() ? def : e.getAsString();
    }

    public long config(String name, long def) {
        JsonElement e = object("config").get(name);
        return e == null || e.isJsonNull() ? def : e.getAsLong();
    }

    /** String member of a data object, or def. */
    public static String str(JsonObject o, String name, String def) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? def : e.getAsString();
    }

    public static double num(JsonObject o, String name, double def) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? def : e.getAsDouble();
    }
}
