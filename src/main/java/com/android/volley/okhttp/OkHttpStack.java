/*
 * Bridges a Volley request to an OkHttp call, and the reply back to an Apache HttpResponse that
 * Volley reads. performRequest clones the shared client, applies the request timeout, copies both
 * header maps and has setMethodAndBody choose the method and body. After the call it reads the
 * whole body and reports its size and the elapsed time. It then builds the status line through
 * toProtocolVersion, the entity and the headers.
 */
package com.android.volley.okhttp;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.HttpStack;
import com.norlanix.client.http.connect.ConnectionClassManager;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Protocol;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Volley HttpStack that performs the requests with OkHttp. Each download is also reported to
 * ConnectionClassManager as a bandwidth sample.
 */
public class OkHttpStack implements HttpStack {

    /**
     * Template for every call; performRequest works only on clones of it, so its own settings are
     * not changed here.
     */
    private final OkHttpClient client;

    public OkHttpStack(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        // A copy per request, so the timeouts of one request do not leak into another.
        OkHttpClient requestClient = client.clone();
        // The one Volley timeout bounds connect, read and write separately, so a request may run
        // longer than timeoutMs in total.
        int timeoutMs = request.getTimeoutMs();
        requestClient.setConnectTimeout(timeoutMs, TimeUnit.MILLISECONDS);
        requestClient.setReadTimeout(timeoutMs, TimeUnit.MILLISECONDS);
        requestClient.setWriteTimeout(timeoutMs, TimeUnit.MILLISECONDS);

        com.squareup.okhttp.Request.Builder builder = new com.squareup.okhttp.Request.Builder();
        builder.url(request.getUrl());
        // Request headers go first, then the extra ones; addHeader appends rather than replaces,
        // so a name present in both maps is sent twice.
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        for (Map.Entry<String, String> header : additionalHeaders.entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        // Runs before the call, so an unknown method or an AuthFailureError from a body getter
        // ends the request with no network traffic.
        setMethodAndBody(builder, request);

        // The clock starts before execute, so a sample covers connecting, waiting and reading, not
        // only the transfer: 50,000 bytes after 400 ms becomes addBandwidth(50000, 400).
        long start = System.currentTimeMillis();
        // Blocks until the response arrives; an IOException here goes to Volley and no bandwidth
        // sample is taken.
        Response okResponse = requestClient.newCall(builder.build()).execute();
        ResponseBody body = okResponse.body();
        // The whole body is read into memory; a missing body becomes an empty array, giving a
        // zero-byte sample and an empty entity.
        byte[] data = body != null ? body.bytes() : new byte[0];
        ConnectionClassManager.getInstance().addBandwidth(data.length, System.currentTimeMillis() - start);

        BasicStatusLine statusLine = new BasicStatusLine(toProtocolVersion(okResponse.protocol()),
                okResponse.code(), okResponse.message());
        BasicHttpResponse response = new BasicHttpResponse(statusLine);
        ByteArrayEntity entity = new ByteArrayEntity(data);
        // The entity gets a content type only when OkHttp parsed one; the raw header, if any, is
        // still copied below.
        if (body != null && body.contentType() != null) {
            entity.setContentType(body.contentType().toString());
        }
        response.setEntity(entity);
        Headers headers = okResponse.headers();
        // Copied by index, so repeated names such as several Set-Cookie lines stay separate
        // entries.
        for (int i = 0; i < headers.size(); i++) {
            response.addHeader(new BasicHeader(headers.name(i), headers.value(i)));
        }
        return response;
    }

    /**
     * Sets the method and body from Volley's method constant: GET, DELETE, HEAD, OPTIONS and TRACE
     * carry none, POST, PUT and PATCH get createBody's, and any other value throws
     * IllegalStateException.
     */
    private static void setMethodAndBody(com.squareup.okhttp.Request.Builder builder, Request<?> request)
            throws AuthFailureError {
        switch (request.getMethod()) {
            case Request.Method.DEPRECATED_GET_OR_POST:
                // The old form: POST when there is a post body, else GET.
                byte[] postBody = request.getPostBody();
                if (postBody != null) {
                    builder.post(RequestBody.create(MediaType.parse(request.getPostBodyContentType()), postBody));
                } else {
                    builder.get();
                }
                break;
            case Request.Method.GET:
                builder.get();
                break;
            case Request.Method.DELETE:
                builder.delete();
                break;
            case Request.Method.POST:
                builder.post(createBody(request));
                break;
            case Request.Method.PUT:
                builder.put(createBody(request));
                break;
            case Request.Method.HEAD:
                builder.head();
                break;
            case Request.Method.OPTIONS:
                builder.method("OPTIONS", null);
                break;
            case Request.Method.TRACE:
                builder.method("TRACE", null);
                break;
            case Request.Method.PATCH:
                builder.patch(createBody(request));
                break;
            default:
                throw new IllegalStateException("Unknown method type.");
        }
    }

    /**
     * POST, PUT and PATCH need a body; an empty one is sent when the request has none.
     */
    private static RequestBody createBody(Request<?> request) throws AuthFailureError {
        byte[] body = request.getBody();
        if (body == null) {
            body = new byte[0];
        }
        return RequestBody.create(MediaType.parse(request.getBodyContentType()), body);
    }

    /**
     * Maps OkHttp's protocol to the version Volley expects: HTTP 1.0, 1.1 and 2.0 keep their
     * numbers, SPDY_3 becomes SPDY 3.1, and any other value throws, after the body was already
     * read.
     */
    private static ProtocolVersion toProtocolVersion(Protocol protocol) {
        switch (protocol) {
            case HTTP_1_0:
                return new ProtocolVersion("HTTP", 1, 0);
            case HTTP_1_1:
                return new ProtocolVersion("HTTP", 1, 1);
            case SPDY_3:
                return new ProtocolVersion("SPDY", 3, 1);
            case HTTP_2:
                return new ProtocolVersion("HTTP", 2, 0);
            default:
                throw new IllegalStateException("Unknown protocol");
        }
    }
}
