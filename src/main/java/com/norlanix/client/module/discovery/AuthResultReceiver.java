/*
 * Handles the auth result: on code 0 it casts msg to GetAuthModel, starts the team list request,
 * then toasts the model's message.
 */
package com.norlanix.client.module.discovery;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.GetAuthModel;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.util.ToastUtil;

class AuthResultReceiver implements IResultReceiver {

	final LiveActivity activity;

	AuthResultReceiver(LiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveResult(int code, Object msg) {
		if (code == 0) {

			GetAuthModel authModel = (GetAuthModel) msg;

			activity.startteamListrequest();

			ToastUtil.showToast(activity, authModel.getMsg());
		} else {
			// Any nonzero code means msg must be a String, which is toasted through the
			// application context rather than the activity.
			ToastUtil.showToast(QilinApplication.getInstance().getApplicationContext(), (String) msg);
		}
	}

}
