/*
 * Stand-in for the Meiqia customer-service SDK (not served by any registry): a chat message, the
 * element type of the message lists the SDK hands to its callbacks.
 */
package com.meiqia.core.a;

public class e {

    private final String id;
    private final String content;

    public e(String id, String content) {
        this.id = id;
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
