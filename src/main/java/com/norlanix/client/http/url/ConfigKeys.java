/*
 * Holds preference key names shared by the configuration code, such as the test-server switch.
 */
package com.norlanix.client.http.url;

public class ConfigKeys {
    /**测试服务器地址*/
    public static final String API_TEST_ADDRESS = "api_test_address";

    public ConfigKeys() {
    }
}
