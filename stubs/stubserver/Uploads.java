/*
 * Part of the stand-in for the app's trading back end: the image store that takes the place of the
 * Qiniu cloud bucket. getQiniuToken.do hands out an upload token in Qiniu's form
 * ("accessKey:sign:policy", the policy naming the key and a deadline, signed with this server's own
 * random secret); the app's Qiniu library posts the file to /qiniu/upload with that token; the
 * bytes are kept here and served under /static/<key>.
 */
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class Uploads {
    /** The "bucket" part of each token's scope. */
    static final String BUCKET = "avatar";

    private final Map<String, byte[]> files = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final byte[] secret = new byte[32];
    private final String accessKey;
    private final long tokenTtlMillis;

    public Uploads(long tokenTtlMillis) {
        this.tokenTtlMillis = tokenTtlMillis;
        random.nextBytes(secret);
        byte[] ak = new byte[10];
        random.nextBytes(ak);
        accessKey = Users.hex(ak);
    }

    /** A fresh key for an image of this user, e.g. "avatar_100001_3fa9c2d1.jpg". */
    public synchronized String newKey(String type, int userId) {
        byte[] b = new byte[4];
        random.nextBytes(b);
        return type + "_" + userId + "_" + Users.hex(b) + ".jpg";
    }

    /** An upload token for exactly this key, good until now + the token lifetime. */
    public String token(String key, long now) {
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", BUCKET + ":" + key);
        policy.addProperty("deadline", (now + tokenTtlMillis) / 1000);
        String encoded = b64(policy.toString().getBytes(StandardCharsets.UTF_8));
        return accessKey + ":" + b64(sign(encoded)) + ":" + encoded;
    }

    /** Checks the token (form, signature, deadline, scope) for this key; a business error otherwise. */
    public void check(String token, String key, long now) throws ApiException {
        String[] parts = token == null ? new String[0] : token.split(":");
        if (parts.length != 3 || !accessKey.equals(parts[0])) {
            throw new ApiException(ApiException.FAILED, "invalid upload token", 401);
        }
        byte[] given;
        try {
            given = Base64.getUrlDecoder().decode(parts[1]);
        } catch (IllegalArgumentException e) {
            throw new ApiException(ApiException.FAILED, "invalid upload token", 401);
        }
        if (!MessageDigest.isEqual(given, sign(parts[2]))) {
            throw new ApiException(ApiException.FAILED, "invalid upload token", 401);
        }
        JsonObject policy = new JsonParser().parse(
                new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8)).getAsJsonObject();
        if (policy.get("deadline").getAsLong() * 1000 < now) {
            throw new ApiException(ApiException.FAILED, "expired token", 401);
        }
        if (!(BUCKET + ":" + key).equals(policy.get("scope").getAsString())) {
            throw new ApiException(ApiException.FAILED, "key doesn't match with scope", 403);
        }
    }

    public synchronized void put(String key, byte[] data) {
        files.put(key, data);
    }

    /** The stored bytes of this key, or null. */
    public synchronized byte[] get(String key) {
        return files.get(key);
    }

    private byte[] sign(String encodedPolicy) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret, "HmacSHA1"));
            return mac.doFinal(encodedPolicy.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String b64(byte[] b) {
        return Base64.getUrlEncoder().encodeToString(b);
    }
}
