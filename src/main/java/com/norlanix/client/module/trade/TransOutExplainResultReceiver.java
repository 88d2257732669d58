/*
 * Handles the account info result for the transfer-out explanation screen. Code 0 with an item
 * refreshes the screen from the model. Code 2 or 6 with data closes the application's screens and
 * opens login with a reason string, unless the activity is null or finishing. Results are logged
 * at the end, except on those early returns.
 */
package com.norlanix.client.module.trade;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.GetMyAccountInfoModel;
import com.norlanix.client.module.profile.LoginActivity;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.util.LogUtil;

class TransOutExplainResultReceiver implements IResultReceiver {
	final TransOutExplainActivity activity ;

	TransOutExplainResultReceiver(TransOutExplainActivity activity) {
		this.activity 	= 	activity ;
	}

	@Override
	public void onReceiveResult(int resultCode, Object resultData) {
		if(resultCode == 0) {
			GetMyAccountInfoModel model 	 =  (GetMyAccountInfoModel) resultData ;
			if(model != null && model.getItem() != null) {
				activity.refrashUI(model);
			}
		}else if( resultData != null){

			// Other non-zero codes, and any result with null data, fall through to the log only.
			if(resultCode == 2) {//异常被挤

				// Returning here also skips the final log line.
				if (activity == null || activity.isFinishing()) {
					LogUtil.debug(TransOutExplainActivity.TAG, "mActivity == null || mActivity.isFinishing()");
					return;
				}
				BaseActivity.closeApplication();
				LoginActivity.startActivity(activity, "REST_DEVICE_LOGIN");


			}else if(resultCode == 6) {//网络连接超时
				if (activity == null || activity.isFinishing()) {
					LogUtil.debug(TransOutExplainActivity.TAG, "mActivity == null || mActivity.isFinishing()");
					return;
				}
				BaseActivity.closeApplication();
				LoginActivity.startActivity(activity, "NOTWORK_TIMEOUT");

			}

		}
		LogUtil.info(TransOutExplainActivity.TAG,"resultCode::: " + resultCode +"resultData ::: " +resultData) ;
	}

}
