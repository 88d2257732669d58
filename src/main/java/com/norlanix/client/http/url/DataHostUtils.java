/*
 * Gives the API host by delegating to Domains.
 */
package com.norlanix.client.http.url;

public class DataHostUtils {
    public static String getApiHost() {
        return Domains.getQilinApiomain();
    }
}
