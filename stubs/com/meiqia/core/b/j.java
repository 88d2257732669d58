/*
 * Stand-in for the Meiqia customer-service SDK (not served by any registry): the init callback.
 * a(String) gets the client id on success, a(int, String) the code and message on failure.
 */
package com.meiqia.core.b;

public interface j {

    void a(String clientId);

    void a(int code, String message);
}
