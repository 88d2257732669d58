/*
 * Validates and submits a transfer-out from the transfer screen. The amount must be non-empty,
 * then the fund password, with each gap reported by a toast, before transMoney is called with
 * direction "O".
 */
package com.norlanix.client.module.trade;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

@NBSInstrumented
class TransOutClickListener implements View.OnClickListener {
	final TransAccountActivity activity ;

	TransOutClickListener(TransAccountActivity activity) {
		this.activity 	= 	activity ;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		//转出
		if(!TextUtils.isEmpty(activity.transOutNumber.getText())){
			if(!TextUtils.isEmpty(activity.transOutPass.getText())){
				MobclickAgent.onEvent(activity, "transOutOk");
				activity.transOutNumber.getText().toString();
				activity.transOutPass.getText().toString();
				// Unlike the transfer-in path, no list check is made before sending; the channel
				// comes from the activity's channelId.
				activity.transMoney(activity.transOutNumber.getText().toString(), activity.transOutPass.getText().toString(), activity.channelId, "O");
				// The loading handle is stored in timer and the submit button is disabled, so
				// repeat taps do not resend.
				activity.timer = ToastUtil.showLoading(activity, "正在提交转账请求...");
				activity.transOutOk.setClickable(false);
			}else{
				ToastUtil.showToast(activity.getApplication(), "请输入资金密码");
			}
		}else{
			ToastUtil.showToast(activity.getApplication(), "请输入金额");
		}
		NBSEventTraceEngine.onClickEventExit();
	}

}
