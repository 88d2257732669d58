/*
 * Holds one shared request queue backed by an OkHttp stack, with a bitmap cache and image loader,
 * and turns RequestParams into queued OkHttpRequest objects. getInstance returns the single
 * instance, and init must run before execute, cancelAll or shutdown, since those use the queue
 * directly. executeWithPriority wires SuccessListener and ErrorListener to the caller's callback,
 * copies priority, tag, delay, retry policy and caching onto the request, then lets the request
 * queue itself. On failure, errorCode and errorMessage map the Volley error class to a numeric
 * code and text.
 */
package com.android.volley.okhttp;

import android.content.Context;

import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.squareup.okhttp.OkHttpClient;

public class VolleyManager {

    /**
     * 请求参数中延迟时长的上限。
     */
    private final static long MAX_DELAY_MS = 300 * 1000;

    /**
     * 缓存大小50M
     */
    private static int CACHE_SIZE_BYTES = 50 * 1024 * 1024;

    /**
     * Volley单例
     */
    private static VolleyManager INSTANCE = null;

    /**
     * 请求队列
     */
    private RequestQueue requestQueue = null;

    /**
     * 缓存类
     */
    private ImageLoader.ImageCache diskCache = null;

    /**
     * 图片加载类
     */
    private ImageLoader imageLoader = null;

    /**
     * Private so getInstance is the only way to obtain an instance.
     */
    private VolleyManager() {
    }

    /**
     * 同步获取Volley实例对象。
     *
     * @return Volley 实例
     */
    public synchronized static VolleyManager getInstance() {
        // Lazy creation under the class lock, so two threads calling at once still share one
        // instance.
        if (INSTANCE == null) {
            INSTANCE = new VolleyManager();
        }
        return INSTANCE;
    }

    /**
     * 初始化VolleyManager
     *
     * @param context 上下文
     */
    public synchronized void init(Context context) {
        // Repeated init calls keep the live queue; after shutdown the queue is null, so init
        // builds a new queue, cache and loader.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context, new OkHttpStack(new OkHttpClient()));
            diskCache = new BitmapCache(CACHE_SIZE_BYTES);
            imageLoader = new ImageLoader(requestQueue,
                    diskCache);
        }
    }

    /**
     * 取消某类所有请求。
     *
     * @param tag 请求标识符
     */
    public void cancelAll(Object tag) {
        // Throws NullPointerException if init has not run or shutdown has cleared the queue.
        requestQueue.cancelAll(tag);
    }

    /**
     * 关闭VolleyManager
     */
    public synchronized void shutdown() {
        requestQueue.stop();
        // Clearing the queue is what lets a later init build a fresh one.
        requestQueue = null;
    }

    /**
     * 发送带有优先级的请求
     * @param priority
     *            请求优先级，为 null 时使用 NORMAL
     * @param params
     *            请求参数
     * @param callback
     *            请求结果监听器
     * @param shouldCache
     *            是否缓存该条目
     */
    public void executeWithPriority(Request.Priority priority, RequestParams params,
                                    ResultCallback<String> callback,boolean shouldCache) {
        SuccessListener successListener = new SuccessListener(this,
                callback);
        ErrorListener errorListener = new ErrorListener(this,
                callback);
        OkHttpRequest request = new OkHttpRequest(this,params.getMethod(), params.getUrl(), successListener,
                errorListener, params);

        // Each request keeps the priority it is sent with; a null priority falls back to NORMAL.
        request.setPriority(priority != null ? priority : Request.Priority.NORMAL);
        if(params.getTag() != null)
            request.setTag(params.getTag());

        if(params.getDelay() > 0) {
            // Delays are capped at MAX_DELAY_MS, e.g. 600,000 ms becomes 300,000 ms, and the
            // capped value is written back into the caller's params.
            if (params.getDelay() > MAX_DELAY_MS) {
                params.setDelay(MAX_DELAY_MS);
            }
            request.setDelayed(true);
            request.setDelayMs(params.getDelay());
        }
        else {
            // Zero or negative delays queue the request at once.
            request.setDelayed(false);
            request.setDelayMs(0L);
        }

        request.setRetryPolicy(params.getRetryPolicy());
        // Volley's cache is used for this request only when shouldCache is true.
        request.setShouldCache(shouldCache);
        // Runs last so the request is queued with priority, tag, delay and retry policy already
        // set.
        request.enqueue(requestQueue);
    }

    /**
     * 执行请求
     *
     * @param params - 请求参数
     * @param callback - 请求结果监听器
     * @param shouldCache - 是否缓存该条目
     */
    public void execute(RequestParams params, ResultCallback<String> callback,boolean shouldCache) {
        // Same as executeWithPriority with NORMAL priority.
        executeWithPriority(Request.Priority.NORMAL, params, callback,shouldCache);
    }

    /**
     * 获取错误码。
     *
     * @param error
     *            错误
     * @return 错误码
     */
    int errorCode(VolleyError error) {
        // Any error class not matched below, such as AuthFailureError, keeps CODE_UNKNOWN (101).
        int code = ErrorCodes.CODE_UNKNOWN;
        if (error instanceof NoConnectionError) {
            code = ErrorCodes.CODE_NO_CONNECTION;
        } else if (error instanceof ParseError) {
            code = ErrorCodes.CODE_PARSE;
        } else if (error instanceof ServerError) {
            if (error.networkResponse != null) {
                // A server error with a response reports its HTTP status, e.g. 500, instead of
                // CODE_SERVER.
                code = error.networkResponse.statusCode;
            } else {
                code = ErrorCodes.CODE_SERVER;
            }
        } else if (error instanceof TimeoutError) {
            code = ErrorCodes.CODE_TIMEOUT;
        }
        return code;
    }

    /**
     * 获取错误信息。
     *
     * @param error
     *            错误
     * @return 错误信息
     */
    final String errorMessage(VolleyError error) {
        String message = ErrorMessages.ERROR_DEFAULT;
        if (error instanceof NoConnectionError) {
            message = ErrorMessages.ERROR_NO_CONNECTION;
        } else if (error instanceof ParseError) {
            message = ErrorMessages.ERROR_PARSE;
        } else if (error instanceof ServerError) {
            // The message becomes the raw response body, decoded with the platform default
            // charset.
            message = error.networkResponse == null ? ErrorMessages.ERROR_SERVER : new String(error.networkResponse.data);
        } else if (error instanceof TimeoutError) {
            message = ErrorMessages.ERROR_TIMEOUT;
        }
        return message;
    }

    /**
     * 错误码。
     *
     */
    public interface ErrorCodes {

        /**
         * These codes mark failures without an HTTP status to report.
         */
        int CODE_UNKNOWN = 101;

        int CODE_NO_CONNECTION = 102;

        int CODE_PARSE = 103;

        int CODE_SERVER = 104;

        int CODE_TIMEOUT = 105;

    }

    /**
     * 错误消息。
     *
     */
    public interface ErrorMessages {

        /**
         * Each message pairs with the ErrorCodes value chosen for the same error class;
         * ERROR_DEFAULT goes with CODE_UNKNOWN.
         */
        String ERROR_DEFAULT = "网络数据错误";

        String ERROR_NO_CONNECTION = "网络连接异常";

        String ERROR_PARSE = "数据解析异常";

        String ERROR_SERVER = "网络数据异常";

        String ERROR_TIMEOUT = "数据超时异常";

    }

    /**
     * 请求回调结果
     *
     */
    public interface ResultCallback<T> {

        /**
         * 请求执行成功
         *
         * @param t
         *			请求返回内容
         */
        void onSuccess(T t);

        /**
         * 请求执行失败
         *
         * @param code
         *			请求错误码
         * @param message
         * 			 请求错误消息
         */
        void onFailure(int code, String message);
    }
}
