/*
 * Part of the stand-in for the app's trading back end: registered users, keyed by phone number,
 * with salted SHA-256 password hashes.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public final class Users {
    public static final class User {
        public final int id;
        public final String phone;
        public final long registered;
        public String nickname;
        public String headimgurl = "";
        private String salt;
        private String hash;

        User(int id, String phone, long registered) {
            this.id = id;
            this.phone = phone;
            this.registered = registered;
            this.nickname = phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
        }
    }

    private final Map<String, User> byPhone = new HashMap<>();
    private final Map<Integer, User> byId = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 100001;

    public static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /** 6 to 20 letters, digits or underscores. */
    public static boolean isPassword(String passwd) {
        return passwd != null && passwd.matches("\\w{6,20}");
    }

    public synchronized User byPhone(String phone) {
        return byPhone.get(phone);
    }

    public synchronized User byId(int id) {
        return byId.get(id);
    }

    public synchronized User register(String phone, String passwd, long now) throws ApiException {
        if (byPhone.containsKey(phone)) {
            throw ApiException.fail("该手机号已注册");
        }
        User u = new User(nextId++, phone, now);
        setPassword(u, passwd);
        byPhone.put(phone, u);
        byId.put(u.id, u);
        return u;
    }

    public synchronized void setPassword(User u, String passwd) {
        byte[] s = new byte[16];
        random.nextBytes(s);
        u.salt = hex(s);
        u.hash = hash(u.salt, passwd);
    }

    public synchronized boolean checkPassword(User u, String passwd) {
        return passwd != null && MessageDigest.isEqual(
                u.hash.getBytes(StandardCharsets.US_ASCII), hash(u.salt, passwd).getBytes(StandardCharsets.US_ASCII));
    }

    /** The "user" object of UserInfoModel.ItemEntity. */
    public static JsonObject json(User u, String token) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("phone", u.phone);
        o.addProperty("nickname", u.nickname);
        o.addProperty("headimgurl", u.headimgurl);
        o.addProperty("token", token);
        return o;
    }

    private static String hash(String salt, String passwd) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(salt.getBytes(StandardCharsets.US_ASCII));
            return hex(md.digest(passwd.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder(b.length * 2);
        for (byte x : b) {
            sb.append(Character.forDigit((x >> 4) & 15, 16)).append(Character.forDigit(x & 15, 16));
        }
        return sb.toString();
    }
}
