package com.norlanix.client.http;

import com.android.volley.Request;
import com.android.volley.okhttp.RequestParams;
import com.android.volley.okhttp.VolleyManager;
import com.norlanix.client.http.exception.HttpClientApiException;
import com.norlanix.client.http.parser.IResultDataParser;
import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.AbstractBaseModel;
import com.norlanix.client.util.LogUtil;

/**
 * Sends the API requests through VolleyManager and hands each result to its receiver on the main
 * thread:
 * <ul>
 * <li>reply with code 0: onReceiveResult(0, model);</li>
 * <li>reply with another code: onReceiveResult(code, msg), msg being the reply's message text;</li>
 * <li>no usable reply (network error, timeout, HTTP error, text that does not parse):
 * onReceiveResult(error code, null), the error code from {@link VolleyManager.ErrorCodes} or the
 * HTTP status, never 0.</li>
 * </ul>
 * A request whose params carry a cache timeout may be answered from Volley's cache within it.
 */
public class HttpTaskManager {

    private static final String TAG = HttpTaskManager.class.getSimpleName();

    public static void startStringRequest(RequestParams params, IResultDataParser<?> parser,
                                          IResultReceiver receiver) {
        startStringRequest(Request.Priority.NORMAL, params, parser, receiver);
    }

    public static void startStringRequest(Request.Priority priority, RequestParams params,
                                          IResultDataParser<?> parser, IResultReceiver receiver) {
        VolleyManager.getInstance().executeWithPriority(priority, params,
                new ResultCallback(params.getUrl(), parser, receiver), params.getCacheTimeout() > 0);
    }

    /**
     * Cancels every queued or running request made with this tag; their receivers are not called.
     */
    public static void cancelAllRequests(Object tag) {
        VolleyManager.getInstance().cancelAll(tag);
    }

    private static class ResultCallback implements VolleyManager.ResultCallback<String> {

        private final String url;
        private final IResultDataParser<?> parser;
        private final IResultReceiver receiver;

        ResultCallback(String url, IResultDataParser<?> parser, IResultReceiver receiver) {
            this.url = url;
            this.parser = parser;
            this.receiver = receiver;
        }

        @Override
        public void onSuccess(String response) {
            Object result;
            try {
                result = parser.parse(response);
            } catch (Exception e) {
                LogUtil.e(TAG, "parse failed: " + url, e);
                int code = e instanceof HttpClientApiException
                        ? ((HttpClientApiException) e).getCode() : VolleyManager.ErrorCodes.CODE_PARSE;
                deliver(code, null);
                return;
            }
            if (!(result instanceof AbstractBaseModel)) {
                deliver(VolleyManager.ErrorCodes.CODE_PARSE, null);
                return;
            }
            AbstractBaseModel model = (AbstractBaseModel) result;
            if (model.getCode() == 0) {
                deliver(0, model);
            } else {
                LogUtil.d(TAG, "code " + model.getCode() + " " + model.getMsg() + ": " + url);
                deliver(model.getCode(), model.getMsg());
            }
        }

        @Override
        public void onFailure(int code, String message) {
            LogUtil.w(TAG, "request failed (" + code + " " + message + "): " + url);
            deliver(code, null);
        }

        private void deliver(int code, Object result) {
            if (receiver != null) {
                receiver.onReceiveResult(code, result);
            }
        }
    }
}
