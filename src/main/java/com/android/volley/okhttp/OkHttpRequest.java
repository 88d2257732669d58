package com.android.volley.okhttp;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Collections;
import java.util.Map;

class OkHttpRequest extends StringRequest {

    final VolleyManager client;
    final RequestParams params;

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
    protected Map<String, String> r() throws AuthFailureError {
        return params.getParams();
    }

    @Override
    public Request.Priority getPriority() {
        // Priority is read from the manager each time it is asked, not captured at construction,
        // so later executeWithPriority calls change it.
        return client.priority;
    }
}
