/*
 * Stand-in for the Meiqia customer-service SDK (not served by any registry): the callback of a
 * message-list query. a(List) gets the messages, a(int, String) the code and message on failure.
 */
package com.meiqia.core.b;

import com.meiqia.core.a.e;

import java.util.List;

public interface h {

    void a(List<e> messages);

    void a(int code, String message);
}
