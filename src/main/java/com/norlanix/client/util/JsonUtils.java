package com.norlanix.client.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * JSON storage of objects for the preference caches.
 * <p>
 * serialize writes the object together with its class name, {"type":"...","data":{...}}, so
 * deserialize can rebuild an object of the same class without being told the class; callers cast
 * the result. Text that is not such JSON, or names a class that no longer exists, gives null.
 */
public class JsonUtils {

    private static final String TAG = JsonUtils.class.getSimpleName();
    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    private static final Gson GSON = new Gson();

    /**
     * null gives null.
     */
    public static String serialize(Object object) {
        if (object == null) {
            return null;
        }
        JsonObject wrapper = new JsonObject();
        wrapper.addProperty(KEY_TYPE, object.getClass().getName());
        wrapper.add(KEY_DATA, GSON.toJsonTree(object));
        return GSON.toJson(wrapper);
    }

    public static Object deserialize(String json) {
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        try {
            JsonObject wrapper = new JsonParser().parse(json).getAsJsonObject();
            Class<?> type = Class.forName(wrapper.get(KEY_TYPE).getAsString());
            JsonElement data = wrapper.get(KEY_DATA);
            return GSON.fromJson(data, type);
        } catch (Exception e) {
            LogUtil.logException(TAG, e);
            return null;
        }
    }

    public static Object fromJson(String json) {
        return deserialize(json);
    }
}
