/*
 * Checked exception that pairs an integer code with a message or cause, and is declared by result
 * parsers.
 */
package com.norlanix.client.http.exception;

public class HttpClientApiException extends Exception {
    private static final long serialVersionUID = -1460894893738016580L;

    private int code;
    private String message;

    public HttpClientApiException(int code, String message) {
        super(message);
         this.code = code;
        this.message = message;
    }

    /**
     * Only the code and cause are kept here, so getMessage returns null for exceptions built this
     * way.
     */
    public HttpClientApiException(int code, Throwable cause) {
        super(cause);
        this.code = code;
    }

    @Override
    public String toString() {
        return "code = " + code + " message = " + message + super.getMessage();
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
