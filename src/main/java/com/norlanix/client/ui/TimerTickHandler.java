package com.norlanix.client.ui;

import com.norlanix.client.cache.prefs.CacheFacade;
import com.norlanix.client.service.FastPollScheduler;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.util.LogUtil;

class TimerTickHandler implements FastPollScheduler.FastPollListener {

    final MainActivity activity;

    TimerTickHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFastPoll() {
        LogUtil.log(MainActivity.TAG, "onInvokeTimerTask ===================== ");
        String message = CacheFacade.getStandInsideMessage(QilinApplication.getInstance());
        // Calling equals on the literal means a null cached value does not throw and simply counts
        // as not "true".
        if (("true").equals(message)) {
            activity.mPresenter.notifyHotUpdate(3);
        }
    }
}
