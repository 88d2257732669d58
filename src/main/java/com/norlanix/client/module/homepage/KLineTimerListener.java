/*
 * Minute tick handler for the K-line card. It reloads chart data and, if there is a user and
 * account login and a commodity code, refreshes positions and shows the trade list. Otherwise it
 * hides the trade list.
 */
package com.norlanix.client.module.homepage;

import android.text.TextUtils;
import android.view.View;

import com.norlanix.client.account.AccountInfoManager;
import com.norlanix.client.account.UserInfoManager;
import com.norlanix.client.service.MinuteScheduler;
import com.norlanix.client.util.LogUtil;

class KLineTimerListener implements MinuteScheduler.MinuteListener {

    final KLineCardFragment fragment;

    KLineTimerListener(KLineCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMinute() {
        LogUtil.d(KLineCardFragment.TAG, "onInvokeTimerTask ===================== ");
        // The reload runs on every tick, whether or not the user is logged in.
        fragment.loadAsyncTask();

        // All three conditions must hold. An empty or null commodity code hides the trade list
        // even when the user is logged in.
        if (UserInfoManager.getInstance().isLoggedIn() &&
                AccountInfoManager.getInstance().isLoggedIn() &&
                !TextUtils.isEmpty(fragment.commodityCode)) {
            fragment.getPositionData(fragment.commodityCode);
            fragment.tradeList.setVisibility(View.VISIBLE);
        } else {
            fragment.tradeList.setVisibility(View.GONE);
        }
    }
}
