/*
 * Turns the account card's login and account actions into activity launches, using the activity of
 * the fragment passed to the constructor.
 */
package com.norlanix.client.module.homepage;

import android.app.Activity;

import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.ui.widget.AccountViewController;

class AccountCardCallback implements AccountViewController.AccountActionListener {
	final AccountCardFragment fragment;

	AccountCardCallback(AccountCardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLogin() {
		// getActivity() is null while the fragment is detached, so the tap is dropped instead of
		// starting anything.
		Activity act = fragment.getActivity();
		if (act != null) {
			act.startActivity(ActivityIntents.plainLoginIntent(act));
		}
	}

	@Override
	public void onAccount() {
		Activity act = fragment.getActivity();
		if (act != null) {
			act.startActivity(ActivityIntents.openAccountIntent(act));
		}
	}
}
