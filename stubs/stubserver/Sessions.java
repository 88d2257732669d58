/*
 * Part of the stand-in for the app's trading back end: login sessions. One live token per user:
 * a new login replaces the old token, which then answers code 2 (logged in on another device) or,
 * when the new login came from the same device, code 6. A token unused for longer than the idle
 * limit expires (code 6).
 */
package stubserver;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public final class Sessions {
    public static final String EXPIRED_MSG = "您的账号过期啦,重新登录一下吧";
    public static final String OTHER_DEVICE_MSG = "您的账号已在其他设备登录,请重新登录";

    public static final class Session {
        public final String token;
        public final int userId;
        public final String deviceId;
        long lastSeen;
        /** 0 live, OTHER_DEVICE or EXPIRED once replaced or timed out. */
        int endCode;

        Session(String token, int userId, String deviceId, long now) {
            this.token = token;
            this.userId = userId;
            this.deviceId = deviceId;
            this.lastSeen = now;
        }
    }

    private final Map<String, Session> byToken = new HashMap<>();
    private final Map<Integer, Session> current = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final long idleMillis;

    public Sessions(long idleMillis) {
        this.idleMillis = idleMillis;
    }

    public synchronized Session open(int userId, String deviceId, long now) {
        Session old = current.get(userId);
        if (old != null) {
            old.endCode = old.deviceId.equals(deviceId) ? ApiException.EXPIRED : ApiException.OTHER_DEVICE;
        }
        byte[] b = new byte[16];
        random.nextBytes(b);
        Session s = new Session(Users.hex(b), userId, deviceId, now);
        byToken.put(s.token, s);
        current.put(userId, s);
        return s;
    }

    public synchronized Session check(String muid, String token, long now) throws ApiException {
        Session s = token == null ? null : byToken.get(token);
        if (s == null || muid == null || !muid.equals(String.valueOf(s.userId))) {
            throw new ApiException(ApiException.EXPIRED, EXPIRED_MSG);
        }
        if (s.endCode == 0 && now - s.lastSeen > idleMillis) {
            s.endCode = ApiException.EXPIRED;
            current.remove(s.userId, s);
        }
        if (s.endCode != 0) {
            throw new ApiException(s.endCode, s.endCode == ApiException.OTHER_DEVICE ? OTHER_DEVICE_MSG : EXPIRED_MSG);
        }
        s.lastSeen = now;
        return s;
    }

    /** Ends the user's live session (logout, password change); its token then answers code 6. */
    public synchronized void end(int userId) {
        Session s = current.remove(userId);
        if (s != null) {
            s.endCode = ApiException.EXPIRED;
        }
    }
}
