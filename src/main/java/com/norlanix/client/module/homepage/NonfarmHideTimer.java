/*
 * Waits endTime milliseconds after the countdown ends and ignores its ticks. On finish it stops
 * the fragment's polling runnable, removes the timer view from the layout, cancels the timer held
 * in timer_show and calls getAppSetting.
 */
package com.norlanix.client.module.homepage;

import android.os.CountDownTimer;
import android.view.View;

class NonfarmHideTimer extends CountDownTimer  {

    final NonfarmCountdownTimer parentTimer;

    NonfarmHideTimer(NonfarmCountdownTimer parentTimer, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.parentTimer = parentTimer;
    }

    public void onTick(long millisUntilFinished) {

    }

    public void onFinish() {
        parentTimer.fragment.handler.removeCallbacks(parentTimer.fragment.runnable);
        // GONE also frees the space the view took in the layout.
        parentTimer.fragment.timer_view.setVisibility(View.GONE);
        if (parentTimer.fragment.timer_show != null) {
            parentTimer.fragment.timer_show.cancel();
        }
        parentTimer.fragment.getAppSetting();
    }
}
