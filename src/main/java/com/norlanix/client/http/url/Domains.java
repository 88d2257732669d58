package com.norlanix.client.http.url;

import android.text.TextUtils;

/**
 * Holds the API host every request url starts with. The system property qilin.api.host, when set
 * (e.g. http://127.0.0.1:8080 for a local back end), wins over everything else; otherwise the
 * production host is used until the api_test_address switch or the help-center switch picks
 * another one.
 */
public class Domains {

    /**
     * System property naming the API host, scheme and port included.
     */
    public static final String API_HOST_PROPERTY = "qilin.api.host";

    private static final String API_DOMAIN_RELEASE = "http://www.api-host.example";

    private static final String API_DOMAIN_TEST = "http://test.api-host.example";

    private static final String API_DOMAIN_WP2 = "http://wp2.api-host.example";

    private static volatile String apiDomain = API_DOMAIN_RELEASE;

    public static String getQilinApiomain() {
        String host = System.getProperty(API_HOST_PROPERTY);
        if (!TextUtils.isEmpty(host)) {
            return host;
        }
        return apiDomain;
    }

    /**
     * Switches between the test and the production host.
     */
    public static void initApiDomian(boolean isTest) {
        apiDomain = isTest ? API_DOMAIN_TEST : API_DOMAIN_RELEASE;
    }

    /**
     * Switches to the second production line.
     */
    public static void setApiWp2() {
        apiDomain = API_DOMAIN_WP2;
    }
}
