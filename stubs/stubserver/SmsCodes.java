/*
 * Part of the stand-in for the app's trading back end: SMS verification codes, one per phone and
 * purpose ("type"), six digits, expiring after a time-to-live. The SMS gateway's place is taken by
 * the console: each code is printed there. peek() lets in-process tests read a code.
 */
package stubserver;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public final class SmsCodes {
    private static final class Code {
        final String code;
        final long sent;

        Code(String code, long sent) {
            this.code = code;
            this.sent = sent;
        }
    }

    private final Map<String, Code> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final long ttlMillis;
    private final long resendMillis;

    public SmsCodes(long ttlMillis, long resendMillis) {
        this.ttlMillis = ttlMillis;
        this.resendMillis = resendMillis;
    }

    public synchronized String send(String phone, String type, long now) throws ApiException {
        Code old = codes.get(phone + "|" + type);
        if (old != null && now - old.sent < resendMillis) {
            throw ApiException.fail("验证码发送过于频繁,请" + ((resendMillis - (now - old.sent) + 999) / 1000) + "秒后再试");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone + "|" + type, new Code(code, now));
        System.out.println("[SMS] to " + phone + " type " + type + ": 验证码 " + code + " (" + ttlMillis / 1000 + "秒内有效)");
        return code;
    }

    /** Checks the code and uses it up on success. */
    public synchronized void verify(String phone, String type, String code, long now) throws ApiException {
        Code c = codes.get(phone + "|" + type);
        if (c == null || code == null) {
            throw ApiException.fail("请先获取验证码");
        }
        if (now - c.sent > ttlMillis) {
            codes.remove(phone + "|" + type);
            throw ApiException.fail("验证码已过期,请重新获取");
        }
        if (!c.code.equals(code.trim())) {
            throw ApiException.fail("验证码错误");
        }
        codes.remove(phone + "|" + type);
    }

    /** The code last sent to this phone for this purpose and not yet used, or null. */
    public synchronized String peek(String phone, String type) {
        Code c = codes.get(phone + "|" + type);
        return c == null ? null : c.code;
    }
}
