/*
 * Turns a Volley failure into a ResultCallback failure, using the code and message VolleyManager
 * derives from the error's class.
 */
package com.android.volley.okhttp;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ErrorListener implements Response.ErrorListener {

    final VolleyManager client;

    final VolleyManager.ResultCallback callback;

    ErrorListener(VolleyManager client, VolleyManager.ResultCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A null callback silently drops the error.
        if (callback != null) {
            callback.onFailure(client.errorCode(error), client.errorMessage(error));
        }
    }

}
