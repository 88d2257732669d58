/*
 * Stand-in for the Umeng social-share SDK (not served by any registry): the share platforms the
 * app offers (WeChat chat, WeChat Moments, Sina Weibo), each with the package of the app that
 * receives the share and the PlatformConfig key it needs.
 */
package com.umeng.socialize.bean;

import com.umeng.socialize.PlatformConfig;

public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm", PlatformConfig.WEIXIN),
    WEIXIN_CIRCLE("com.tencent.mm", PlatformConfig.WEIXIN),
    SINA("com.sina.weibo", PlatformConfig.SINA);

    private final String packageName;
    private final String configKey;

    SHARE_MEDIA(String packageName, String configKey) {
        this.packageName = packageName;
        this.configKey = configKey;
    }

    /** The package of the app that receives this platform's shares. */
    public String getPackageName() {
        return packageName;
    }

    /** The PlatformConfig entry whose keys the platform needs. */
    public String getConfigKey() {
        return configKey;
    }
}
