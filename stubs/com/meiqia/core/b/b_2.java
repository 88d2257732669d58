/*
 * Stand-in for the Meiqia customer-service SDK (not served by any registry): the plain
 * success/failure callback. a() on success, a(int, String) the code and message on failure.
 */
package com.meiqia.core.b;

public interface b_2 {

    void a();

    void a(int code, String message);
}
