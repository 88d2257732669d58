/*
 * Stand-in for the Umeng social-share SDK (not served by any registry): the base of the app's
 * WeChat entry activity. WeChat starts it with a response (EXTRA_ERR_CODE, EXTRA_ERR_STR) or a
 * request (EXTRA_TRANSACTION) in the Intent; it hands that to onResp / onReq, which by default
 * close the screen.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXCallbackActivity extends Activity {

    public static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    public static final String EXTRA_ERR_STR = "_wxapi_baseresp_errstr";
    public static final String EXTRA_TRANSACTION = "_wxapi_basereq_transaction";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        if (intent != null && intent.hasExtra(EXTRA_ERR_CODE)) {
            BaseResp resp = new BaseResp();
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 0);
            resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
            onResp(resp);
        } else if (intent != null && intent.hasExtra(EXTRA_TRANSACTION)) {
            BaseReq req = new BaseReq();
            req.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
            onReq(req);
        } else {
            finish();
        }
    }

    public void onReq(BaseReq req) {
        finish();
    }

    public void onResp(BaseResp resp) {
        finish();
    }
}
