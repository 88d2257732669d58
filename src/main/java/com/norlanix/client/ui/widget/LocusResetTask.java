/*
 * Timer task that resets a pattern password view and asks it to redraw.
 */
package com.norlanix.client.ui.widget;

import java.util.TimerTask;

class LocusResetTask extends TimerTask {
    final LocusPassWordView passWordView;

    LocusResetTask(LocusPassWordView passWordView) {
        this.passWordView = passWordView;
    }

    @Override
    public void run() {
        this.passWordView.reset();
        // This uses postInvalidate because a TimerTask runs on the timer's background thread, and
        // postInvalidate may be called from off the UI thread.
        this.passWordView.postInvalidate();
    }
}
