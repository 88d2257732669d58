/*
 * Dialog callback for LiveActivity in which only cancel does anything: it calls
 * activity.startOpenAuth(), while confirm is left empty.
 */
package com.norlanix.client.module.discovery;

import com.norlanix.client.ui.widget.DialogBuilder;

class AuthDialogListener implements DialogBuilder.DialogListener {

	final LiveActivity activity;

	AuthDialogListener(LiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
	}

	@Override
	public void onCancel() {
		activity.startOpenAuth();

	}

}
