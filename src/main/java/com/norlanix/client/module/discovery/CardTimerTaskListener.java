/*
 * Runs on each MinuteScheduler tick. It always reloads the card first, then fetches positions and
 * shows tradeList only for a logged-in user with a commodity code.
 */
package com.norlanix.client.module.discovery;

import android.text.TextUtils;
import android.view.View;

import com.norlanix.client.account.AccountInfoManager;
import com.norlanix.client.account.UserInfoManager;
import com.norlanix.client.service.MinuteScheduler;
import com.norlanix.client.util.LogUtil;

class CardTimerTaskListener implements MinuteScheduler.MinuteListener {

		final LiveroomCardFragment fragment;

	CardTimerTaskListener(LiveroomCardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onMinute() {
		LogUtil.d(LiveroomCardFragment.TAG, "onInvokeTimerTask ===================== ");
		fragment.loadAsyncTask();

		// Both managers must report a login and commodityCode must be non-empty; a null or empty
		// code hides tradeList without fetching positions.
		if (UserInfoManager.getInstance().isLoggedIn() && AccountInfoManager.getInstance().isLoggedIn() && !TextUtils.isEmpty(fragment.commodityCode)) {
			fragment.getPositionData(fragment.commodityCode);
			fragment.tradeList.setVisibility(View.VISIBLE);
		} else {
			fragment.tradeList.setVisibility(View.GONE);
		}

	}

}
