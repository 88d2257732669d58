/*
 * Stand-in for the Umeng update SDK (not served by any registry): the result codes handed to
 * UmengUpdateListener.
 */
package com.umeng.update;

public final class UpdateStatus {

    public static final int Yes = 0;
    public static final int No = 1;
    public static final int Timeout = 3;

    private UpdateStatus() {
    }
}
