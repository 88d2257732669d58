/*
 * Screen shown once signing has succeeded. onCreate inflates the layout, wires the title bar and
 * the finish button, then sends one request for the reward picture and hands the parsed response
 * to SignSuccessImageReceiver. The back arrow and the finish button each get their own
 * SignSuccessCloseListener, so both close the screen the same way. The page is reported to
 * MobclickAgent between onResume and onPause.
 */
package com.norlanix.client.module.trade;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.account.CtradeCodeManager;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.RegActionModel;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.widget.TitleBar;
import com.norlanix.client.util.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 签约成功: the bank card is bound to the account. Shows the reward picture of getRegAction.do when there is one (a tap opens its event page), the service chat and a button that closes the page.
 */
public class SignSuccessActivity extends BaseActivity {

    /**
     * Passed as the first argument of DataRequestUtils.getRegAction and returned by
     * getActivityTag.
     */
    static final String TAG = SignSuccessActivity.class.getSimpleName();

    private TitleBar mTitleBar;
    /** The reward picture; hidden until getRegAction.do brings one. */
    ImageView activiy_image;
    private TextView finishButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_success);
        // initView must run first: initListener and the image receiver both use views found there,
        // and they would be null otherwise.
        initView();
        initListener();
        // The request is sent last, so that activiy_image is already bound when the response
        // arrives.
        getRegAction();
    }

    @Override
    protected void initView() {
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        StatusBarUtil.fitTitleBar(this, mTitleBar);
        activiy_image = (ImageView) findViewById(R.id.success_activity_image);
        finishButton = (TextView) findViewById(R.id.success_finish);
    }

    @Override
    protected void initListener() {
        // The right-hand action of the title bar goes to SignSuccessServiceListener. The back
        // arrow gets a separate close listener instance from the one given to the finish button.
        mTitleBar.setTitleInfo("签约成功", R.mipmap.top_icon_back, new SignSuccessCloseListener(this), new SignSuccessServiceListener(this));
        ((TextView) mTitleBar.findViewById(R.id.titlebar_righttext)).setText(R.string.trade_service);
        finishButton.setOnClickListener(new SignSuccessCloseListener(this));
    }

    @Override
    public String getActivityTag() {
        return TAG;
    }

    //获取活动图片
    private void getRegAction() {
        // CtradeCodeManager.ctradeCode is read at the moment the request is built. The response is
        // parsed into a RegActionModel before it reaches the receiver.
        HttpTaskManager.startStringRequest(DataRequestUtils.getRegAction(TAG, CtradeCodeManager.ctradeCode),
                JsonParserFactory.parseBaseModel(RegActionModel.class), new SignSuccessImageReceiver(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The page name must match the one passed to onPageEnd in onPause, or the visit is not
        // paired.
        MobclickAgent.onPageStart("SignSuccessActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("SignSuccessActivity");
    }
}
