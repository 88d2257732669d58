/*
 * Repeats every 3000 ms on the visitor fragment's threadHandler. Each run places message 100198 at
 * the front of mHandler's queue, so it runs before messages already waiting.
 */
package com.norlanix.client.module.homepage;

import android.os.Message;

class VisitorThreadMessageTask implements Runnable {

    final ProfitRollingVisitorFragment fragment;

    VisitorThreadMessageTask(ProfitRollingVisitorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Message message = fragment.mHandler.obtainMessage(100198);
        fragment.mHandler.sendMessageAtFrontOfQueue(message);
        fragment.threadHandler.removeCallbacks(fragment.threadRunnable);
        fragment.threadHandler.postDelayed(fragment.threadRunnable, 3000);
    }
}
