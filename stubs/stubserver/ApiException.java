/*
 * Part of the stand-in for the app's trading back end (not in this repository): an error answer.
 * The server turns it into {"code":code,"msg":msg,"item":null}.
 */
package stubserver;

public final class ApiException extends Exception {
    private static final long serialVersionUID = 1L;

    /** Business error with a message for the user (any code other than 0, 2, 6, 7). */
    public static final int FAILED = 1;
    /** The token was replaced by a newer login on another device. */
    public static final int OTHER_DEVICE = 2;
    /** Session expired or not logged in. */
    public static final int EXPIRED = 6;

    public final int code;
    /** HTTP status of the answer: 200, or an error status for the paths whose callers read it (the upload). */
    public final int httpStatus;

    public ApiException(int code, String msg) {
        this(code, msg, 200);
    }

    public ApiException(int code, String msg, int httpStatus) {
        super(msg);
        this.code = code;
        this.httpStatus = httpStatus;
    }

    public static ApiException fail(String msg) {
        return new ApiException(FAILED, msg);
    }
}
