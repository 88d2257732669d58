package com.android.volley.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Map;

class OkHttpRequest extends StringRequest {

    final VolleyManager client;
    final RequestParams params;

    /**
     * Whether the request waits delayMs before it is queued.
     */
    private boolean delayed;

    private long delayMs;

    OkHttpRequest(final VolleyManager volleyManager, int method, String url,
                  Response.Listener<String> listener, Response.ErrorListener errorListener, RequestParams params) {
        super(method, url, listener, errorListener);
        this.client = volleyManager;
        this.params = params;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Absent headers become an empty map rather than null.
        return params.getHeaders() == null ? Collections.<String, String>emptyMap()
                : params.getHeaders();
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params.getParams();
    }

    /**
     * The priority this request was sent with; later executeWithPriority calls leave it as it is.
     */
    private Request.Priority priority = Request.Priority.NORMAL;

    @Override
    public Request.Priority getPriority() {
        return priority;
    }

    void setPriority(Request.Priority priority) {
        this.priority = priority;
    }

    void setDelayed(boolean delayed) {
        this.delayed = delayed;
    }

    void setDelayMs(long delayMs) {
        this.delayMs = delayMs;
    }

    /**
     * Queues the request: at once, or after its delay on the main looper. A request cancelled
     * while it waits is not queued.
     */
    void enqueue(final RequestQueue queue) {
        if (delayed && delayMs > 0) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isCanceled()) {
                        queue.add(OkHttpRequest.this);
                    }
                }
            }, delayMs);
        } else {
            queue.add(this);
        }
    }

    /**
     * Decodes the body as UTF-8 unless the response names another charset (JSON's default), and
     * keeps a request's response in the cache for its cache timeout, if it has one.
     */
    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        Cache.Entry entry = HttpHeaderParser.parseCacheHeaders(response);
        if (entry != null && params.getCacheTimeout() > 0) {
            long expires = System.currentTimeMillis() + params.getCacheTimeout();
            entry.softTtl = expires;
            entry.ttl = expires;
        }
        return Response.success(parsed, entry);
    }
}
