/*
 * Stand-in for the NBS/Tingyun APM agent (not served by any registry): its traced
 * JSONObject.toString, which here only returns the text.
 */
package com.networkbench.agent.impl.instrumentation;

import org.json.JSONObject;

public final class NBSJSONObjectInstrumentation {

    private NBSJSONObjectInstrumentation() {
    }

    public static String toString(Object json) {
        return ((JSONObject) json).toString();
    }
}
