/*
 * Validates and submits a transfer-in from the transfer screen. The amount and fund password must
 * both be non-empty; the amount is checked first, and a toast asks for whichever is missing.
 */
package com.norlanix.client.module.trade;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

@NBSInstrumented
class TransInClickListener implements View.OnClickListener {
	final TransAccountActivity activity ;

	TransInClickListener(TransAccountActivity activity) {
		this.activity 	= activity ;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		//提交
		if(!TextUtils.isEmpty(activity.transInNmber.getText())){
			if(!TextUtils.isEmpty(activity.transInPass.getText())){
				// A non-empty transInList is needed to submit; when it is null or empty,
				// checkSign(false) runs instead and no transfer is sent.
				if(activity.transInList != null && activity.transInList.size() != 0){
					MobclickAgent.onEvent(activity, "transeInOk");
					activity.transMoney(activity.transInNmber.getText().toString(), activity.transInPass.getText().toString(), activity.channelId, "I");
					// Disabling the button after sending blocks repeat taps, and the loading
					// handle is kept in the activity's timer field.
					activity.transeInOk.setClickable(false);
					activity.timer = ToastUtil.showLoading(activity, "正在提交转账请求...");
				}else{
					activity.checkSign(false);
				}

			}else{
				ToastUtil.showToast(activity.getApplication(), "请输入资金密码");
			}
		}else{
			ToastUtil.showToast(activity.getApplication(), "请输入金额");
		}
		NBSEventTraceEngine.onClickEventExit();
	}

}
