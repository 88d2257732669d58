/*
 * Stand-in for the Umeng update SDK (not served by any registry): the update-check result
 * callback; status is one of UpdateStatus, info is null when there is no update.
 */
package com.umeng.update;

public interface UmengUpdateListener {

    void onUpdateReturned(int status, UpdateResponse info);
}
