/*
 * Shared string constants: the scheme prefixes that ActionUrlHandler tests links against, plus
 * three query parameter names.
 */
package com.norlanix.client.action.link;

public class LinkConstants {
    /* qla协议头部 */
    public static final String QLA_SCHEME = "qla://";
    public static final String HTTP_SCHEME = "http://";
    public static final String HTTPS_SCHEME = "https://";

    public static final String APP_ID_PARAM = "appid";
    public static final String APP_NAME_PARAM = "appname";
    public static final String PLATFORM_PARAM = "plat";
}
