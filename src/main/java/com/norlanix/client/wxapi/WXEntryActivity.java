/*
 * Receives WeChat callbacks through the social SDK's callback activity and logs whether a share
 * succeeded. It also reports lifecycle events to the NBS tracing agent before each matching super
 * call.
 */
package com.norlanix.client.wxapi;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.util.LogUtil;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信的响应回调
 */
@NBSInstrumented
public class WXEntryActivity extends WXCallbackActivity implements TraceFieldInterface {
	
	private static final String TAG = WXEntryActivity.class.getSimpleName();
	
	@Override
	public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
		super.onCreate(savedInstanceState, persistentState);
	}
	
	@Override
	public void onReq(BaseReq req) {
		super.onReq(req);
	}
	
	@Override
	public void onResp(BaseResp resp) {
		// ERR_OK is logged as a successful share; any other code is logged as a failure together
		// with its value.
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			LogUtil.d(TAG, "微信分享成功回调了");
			break;
		default:
			LogUtil.d(TAG, resp.errCode + "分享失败");
			break;
		}
		// Called after logging so the base class still completes its own handling of the response.
		super.onResp(resp);
	}	

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		// Trace events are recorded before super so the agent sees each lifecycle step as it
		// begins.
		NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
		super.onPostCreate(savedInstanceState);
	}

	@Override
	public void onPostResume() {
		NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
		super.onPostResume();
	}

	@Override
	public void onStart() {
		// Tells the NBS state monitor that this activity started; onStop reports the matching
		// stop.
		NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
		super.onStart();
	}

	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
		super.onStop();
	}
		
}
