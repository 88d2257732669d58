/*
 * Stand-in for the Umeng social-share SDK (not served by any registry): keeps the app keys of the
 * share platforms.
 */
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public final class PlatformConfig {

    public static final String WEIXIN = "weixin";
    public static final String SINA = "sina";

    private static final Map<String, String[]> configs = new HashMap<String, String[]>();

    private PlatformConfig() {
    }

    public static synchronized void setWeixin(String appId, String appSecret) {
        configs.put(WEIXIN, new String[]{appId, appSecret});
    }

    public static synchronized void setSinaWeibo(String appKey, String appSecret) {
        configs.put(SINA, new String[]{appKey, appSecret});
    }

    /**
     * The {key, secret} pair set for the platform, or null when none was set.
     */
    public static synchronized String[] getKeys(String platform) {
        String[] keys = configs.get(platform);
        return keys == null ? null : keys.clone();
    }
}
