/*
 * Hands each response string decoded by the request straight to the ResultCallback's onSuccess,
 * unchanged; with a null callback the response goes nowhere.
 */
package com.android.volley.okhttp;

import com.android.volley.Response;

class SuccessListener implements Response.Listener<String> {

    final VolleyManager client;

    final VolleyManager.ResultCallback callback;

    SuccessListener(VolleyManager client,
                    VolleyManager.ResultCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        if (callback != null) {
            callback.onSuccess(response);
        }
    }
}
