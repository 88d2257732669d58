/*
 * Loads the next event page. The pre-increment moves mListPage from, say, 1 to 2 before requesting
 * it with refresh false.
 */
package com.norlanix.client.module.profile;

class MyEventLoadMoreRunnable implements Runnable {
final MyEventActivity activity;

    MyEventLoadMoreRunnable(MyEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startHttpRequest(++activity.mListPage, false);
    }
}
