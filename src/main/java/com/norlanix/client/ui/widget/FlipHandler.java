/*
 * Drives a looping pager's automatic flipping. Each message with what == 1 advances the pager one
 * page and queues the next such message after the pager's flip interval, for as long as the
 * pager's running flag stays set.
 */
package com.norlanix.client.ui.widget;

import android.os.Handler;
import android.os.Message;

class FlipHandler extends Handler {
    final LoopViewPager pager;

    FlipHandler(LoopViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void handleMessage(Message msg) {
        // Clearing mRunning ends the cycle, because a message that arrives while the flag is off
        // posts no successor.
        if(msg.what == 1 && this.pager.mRunning) {
            this.pager.showNext();
            Message nextMessage = this.obtainMessage(1);
            this.sendMessageDelayed(nextMessage, this.pager.mFlipInterval);
        }
    }
}
