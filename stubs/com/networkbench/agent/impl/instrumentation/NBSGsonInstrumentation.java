/*
 * Stand-in for the NBS/Tingyun APM agent (not served by any registry): its traced Gson call,
 * which here parses with the given Gson and traces nothing.
 */
package com.networkbench.agent.impl.instrumentation;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public final class NBSGsonInstrumentation {

    private NBSGsonInstrumentation() {
    }

    public static <T> T fromJson(Gson gson, String json, Type type) {
        return gson.fromJson(json, type);
    }
}
