/*
 * Waits endTime milliseconds after the visitor countdown ends and ignores its ticks. On finish it
 * stops the polling runnable, makes the timer view invisible, cancels the timer held in timer_show
 * and calls getAppSetting.
 */
package com.norlanix.client.module.homepage;

import android.os.CountDownTimer;
import android.view.View;

class VisitorHideTimer extends CountDownTimer {

    final VisitorCountdownTimer parentTimer;

    VisitorHideTimer(VisitorCountdownTimer parentTimer,long millisInFuture, long countDownInterval){
        super(millisInFuture, countDownInterval);
        this.parentTimer = parentTimer;
    }

    public void onTick(long millisUntilFinished) {

    }

    public void onFinish() {
        parentTimer.fragment.handler.removeCallbacks(parentTimer.fragment.runnable);
        // INVISIBLE hides the view but keeps its space in the layout.
        parentTimer.fragment.timer_view.setVisibility(View.INVISIBLE);
        if (parentTimer.fragment.timer_show != null) {
            parentTimer.fragment.timer_show.cancel();
        }
        parentTimer.fragment.getAppSetting();
    }
}
