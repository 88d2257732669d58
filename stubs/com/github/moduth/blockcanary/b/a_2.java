/*
 * Stand-in for BlockCanary (not served by any registry): the info on one main-thread block, the
 * time it took and the message being dispatched.
 */
package com.github.moduth.blockcanary.b;

public class a_2 {

    public final long timeCost;
    public final String message;

    public a_2(long timeCost, String message) {
        this.timeCost = timeCost;
        this.message = message;
    }
}
