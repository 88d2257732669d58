package com.android.volley.okhttp;

import android.net.Uri;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RetryPolicy;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request as the request builders describe it: url, method, tag, parameters, headers, start
 * delay, cache lifetime and retry policy. VolleyManager turns it into an OkHttpRequest.
 */
public class RequestParams {

    private static final int TIMEOUT_MS = 10 * 1000;

    private final String url;

    private final int method;

    private Object tag;

    /**
     * Kept in insertion order, so the query string follows the order the builder added the keys.
     */
    private final Map<String, String> params = new LinkedHashMap<String, String>();

    /**
     * Extra headers of this request; the builders add none, so it stays empty.
     */
    private final Map<String, String> headers = new HashMap<String, String>();

    /**
     * Milliseconds to wait before the request is queued; 0 queues it at once.
     */
    private long delay;

    /**
     * Milliseconds a response of this request may be served from the cache; 0 means not cached.
     */
    private int cacheTimeout;

    /**
     * 10 s and no retry: orders and transfers are GET requests here too, and a silent retry
     * could send them twice.
     */
    private final RetryPolicy retryPolicy = new DefaultRetryPolicy(TIMEOUT_MS, 0,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

    /**
     * @param url    the full request url
     * @param method one of {@link Request.Method}
     */
    public RequestParams(String url, int method) {
        this.url = url;
        this.method = method;
    }

    /**
     * The url to request. GET and DELETE carry their parameters in the query string; other
     * methods send them in the body (see {@link #getParams()}).
     */
    public String getUrl() {
        if ((method != Request.Method.GET && method != Request.Method.DELETE) || params.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }

    public int getMethod() {
        return method;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * Adds a request parameter; the value is sent as its string form. A null value adds nothing.
     */
    public void addParam(String key, Object value) {
        if (value != null) {
            params.put(key, String.valueOf(value));
        }
    }

    public Map<String, String> getParams() {
        return params;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public long getDelay() {
        return delay;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public int getCacheTimeout() {
        return cacheTimeout;
    }

    public void setCacheTimeout(int cacheTimeout) {
        this.cacheTimeout = cacheTimeout;
    }

    public RetryPolicy getRetryPolicy() {
        return retryPolicy;
    }
}
