/*
 * Shows the funds of the current trading account and closes itself when no trading account is
 * logged in. onCreate registers for EventBus events, builds the help page address, finds the
 * views, sets the title and button listeners, and then requests firm info. The firm info request
 * goes out only when the user manager also supplies a non-empty id and token. The page starts with
 * the loading mask shown and the scroll view hidden. initData copies one ext entity and one list
 * entity into the text fields. A CHECK_FAIL event closes the page, and onDestroy unregisters and
 * cancels every request tagged with TAG.
 */
package com.norlanix.client.module.homepage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.account.AccountInfoManager;
import com.norlanix.client.account.CtradeCodeManager;
import com.norlanix.client.account.UserInfoManager;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataHostUtils;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.AccountInfosModel;
import com.norlanix.client.model.FirmInfoModel;
import com.norlanix.client.model.PullRefreshEventModel;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.widget.ErrorMaskView;
import com.norlanix.client.ui.widget.PullListMaskController;
import com.norlanix.client.ui.widget.PullRefreshView;
import com.norlanix.client.ui.widget.TitleBar;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.StatusBarUtil;
import com.norlanix.client.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

/**
 * Description : 账户详情
 */
public class AccountDetailActivity extends BaseActivity {

    /**
     * TAG is passed to getFirmInfo as the request tag and again to cancelAllRequests, which ties
     * this page's requests to its lifetime.
     */
    private static final String TAG = AccountDetailActivity.class.getSimpleName();


    /** IOE 落款中的系统时间 */
    private TextView time;
    /** IOE 账户总额 */
    private TextView money;
    /** IOE 占用保证金 */
    private TextView occupyAssure;
    /** IOE 冻结保证金 */
    private TextView frostAssure;
    /** IOE 冻结手续费 */
    private TextView djsxf;
    /** IOE 浮动盈亏 */
    private TextView ssyk;
    /** IOE 可用资金 */
    private TextView kyzj;
    /** IOE 风险度 */
    private TextView fx;
    /** IOE 仓储费 */
    private TextView srccf;

    /** IOE 今日出入金 类型标签 */
    private TextView paymentText;
    /** IOE 今日出入金 */
    private TextView payment;
    /** IOE 今日冲亏损 */
    private TextView transferFund;
    /** IOE 今日盈亏 */
    private TextView datFee;

    /** IOE 出入金 */
    private Button rollInOut;

    private TitleBar mTitleBar;
    ScrollView scrollView;

    String url;

    private ErrorMaskView mErrorMaskView;

    PullRefreshView mPullRefreshView;

    PullListMaskController mViewController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_detail);
        // The subscriber here is onEvent(PullRefreshEventModel); onDestroy unregisters, so the
        // pair must stay matched.
        EventBus.getDefault().register(this);
        url = DataHostUtils.getApiHost() + "/ctrade/helpApp.html#helpAppAc";
        // The order matters: initListener uses mViewController, scrollView, mTitleBar and
        // rollInOut, which initView sets. initAccountData runs last and may call finish.
        initView();
        initListener();
        initAccountData();
    }

    @Override
    protected void initView() {
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        StatusBarUtil.fitTitleBar(this, mTitleBar);
        scrollView = (ScrollView) findViewById(R.id.account_detail_scrollview);
        time = (TextView) findViewById(R.id.sysout_time);
        money = (TextView) findViewById(R.id.account_detail_money);
        occupyAssure = (TextView) findViewById(R.id.take_up_the_margin_money);
        frostAssure = (TextView) findViewById(R.id.frozen_margin_money);
        djsxf = (TextView) findViewById(R.id.freeze_poundage_money);
        ssyk = (TextView) findViewById(R.id.floating_profit_and_loss_money);
        kyzj = (TextView) findViewById(R.id.available_funds_money);
        fx = (TextView) findViewById(R.id.value_at_risk_money);
        srccf = (TextView) findViewById(R.id.storage_charges_money);
        paymentText = (TextView) findViewById(R.id.today_outin_money_outin);
        payment = (TextView) findViewById(R.id.today_outin_money);
        transferFund = (TextView) findViewById(R.id.today_ringout_loss_money);
        datFee = (TextView) findViewById(R.id.today_money);
        rollInOut = (Button) findViewById(R.id.account_detail_rollinout_money);
        mPullRefreshView = (PullRefreshView) findViewById(R.id.listView);
        // The pull list stays invisible on this page; it is created only so the mask controller
        // can show the loading and error states.
        mPullRefreshView.setVisibility(View.INVISIBLE);
        mErrorMaskView = (ErrorMaskView) findViewById(R.id.maskView);
        mViewController = new PullListMaskController(mPullRefreshView, mErrorMaskView);
    }

    @Override
    protected void initListener() {
        // Until data arrives, the user sees the loading mask in place of the hidden account
        // details.
        mViewController.setViewState(PullListMaskController.ListViewState.EMPTY_LOADING);
        scrollView.setVisibility(View.INVISIBLE);
        AccountInfosModel.ItemEntity account = AccountInfoManager.getInstance().getEntity();
        if (account != null) {
            // TextUtils.isEmpty treats null and "" alike, so both fall back to "交易所资金详情"; a short
            // name "A" gives "A资金详情".
            mTitleBar.setTitleInfo(R.mipmap.top_icon_back, TextUtils.isEmpty(account.getForShort()) ? "交易所资金详情"
                    : account.getForShort() + "资金详情", R.string.explain_text,
                    mTitleBarLeftTxtListener, mTitleBarRightTextListener);
        } else {
            mTitleBar.setTitleInfo(R.mipmap.top_icon_back, "交易所资金详情", R.string.explain_text,
                    mTitleBarLeftTxtListener, mTitleBarRightTextListener);
        }

        rollInOut.setOnClickListener(new TransAccountClickListener(this));
    }

    private void initAccountData() {
        // Both values stay null when the user manager is not logged in, so the check below then
        // only logs.
        String muid = null, mutoken = null;
        // Without a trading account the page closes before any request is built.
        if (!AccountInfoManager.getInstance().isLoggedIn()) {
            finish();
            return;
        }
        if (UserInfoManager.getInstance().isLoggedIn()) {
            muid = UserInfoManager.getInstance().getUserId();
            mutoken = UserInfoManager.getInstance().getToken();
        }

        if (!TextUtils.isEmpty(muid) && !TextUtils.isEmpty(mutoken)) {
            // The response is parsed into FirmInfoModel and handed to FirmInfoDetailReceiver,
            // which holds this activity.
            HttpTaskManager.startStringRequest(DataRequestUtils.getFirmInfo(TAG, CtradeCodeManager.ctradeCode, muid, mutoken),
                    JsonParserFactory.parseBaseModel(FirmInfoModel.class), new FirmInfoDetailReceiver(this));
        } else {
            LogUtil.d(TAG, "muid is null or mutoken is null !!!!");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancelling by tag stops requests this page started from still running after it is gone.
        HttpTaskManager.cancelAllRequests(TAG);
    }

    @Override
    public String getActivityTag() {
        return TAG;
    }

    /**
     * Both arguments must be non-null, because every field is read from them without a check.
     */
    final void initData(FirmInfoModel.ItemEntity.ExtEntity eItem, FirmInfoModel.ItemEntity.ListEntity listEntity) {
        // Keeps the part before the first space, e.g. "d1 t1" shows "d1". The index comes from the
        // trimmed string, and a value with no space is shown whole.
        String sysTime = TextUtils.isEmpty(eItem.getSystemTime()) ? "" : eItem.getSystemTime().trim();
        time.setText(sysTime.indexOf(" ") < 0 ? sysTime : sysTime.substring(0, sysTime.indexOf(" ")));
        money.setText(StringUtils.formatDecimal(eItem.getDqqy()));//账户总额
        occupyAssure.setText(StringUtils.formatDecimal(eItem.getYjdj()));//占用保证金
        frostAssure.setText(StringUtils.formatDecimal(eItem.getDjdj()));//冻结保证金
        djsxf.setText(StringUtils.formatDecimal(eItem.getDjsxf()));//冻结手续费
        // Zero and positive values get a "+" prefix, e.g. 12.5 gives "+" followed by the formatted
        // 12.5; negative values get no prefix.
        ssyk.setText((eItem.getSsyk() < 0.00 ? "" : "+") + StringUtils.formatDecimal(eItem.getSsyk()));//浮动盈亏

        // Negative values take the first colour and zero or above take the second; the same rule
        // colours transferFund below.
        ssyk.setTextColor(eItem.getSsyk() < 0.00 ? 0xFF46B97C : 0xFFFF5353);
        kyzj.setText(StringUtils.formatDecimal(eItem.getKyzj()));//可用金额
        // fx is stored as a fraction, so 0.25 becomes formatDecimal(25.0) followed by "%".
        fx.setText(StringUtils.formatDecimal(eItem.getFx() * 100) + "%");//风险度

        srccf.setText(StringUtils.formatDecimal(listEntity.getLastDelayFee()));//仓储费
        // The label carries the direction. For an outflow, substring(1) drops the first character
        // of the formatted text, so the sign is not shown twice.
        if (listEntity.getPayment() < 0.00) {
            paymentText.setVisibility(View.VISIBLE);
            paymentText.setText("出");
            payment.setText(StringUtils.formatDecimal(listEntity.getPayment()).substring(1));//今日出入金
        } else if (listEntity.getPayment() > 0.00) {
            paymentText.setVisibility(View.VISIBLE);
            paymentText.setText("入");
            payment.setText(StringUtils.formatDecimal(listEntity.getPayment()));//今日出入金
        } else {
            // At exactly zero there is no direction, so the label is removed from the layout.
            paymentText.setVisibility(View.GONE);
            payment.setText(StringUtils.formatDecimal(listEntity.getPayment()));//今日出入金
        }

        // transferFund is a string and is parsed three times. Double.parseDouble throws
        // NumberFormatException on non-numeric text and NullPointerException on null.
        transferFund.setText((Double.parseDouble(listEntity.getTransferFund()) < 0.00 ? "" : "+")
                + StringUtils.formatDecimal(Double.parseDouble(listEntity.getTransferFund())));
        transferFund.setTextColor(Double.parseDouble(listEntity.getTransferFund()) < 0.00 ? 0xFF46B97C : 0xFFFF5353);
        datFee.setText(StringUtils.formatDecimal(listEntity.getDatFee()));//今日盈亏
    }

    @Override
    protected void onResume() {
        super.onResume();
        // These analytics calls pair with the onPause calls, so that each page start has a
        // matching page end.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("AccountDetailActivity");
        // Checked on every resume; while the user is not verified another activity is started on
        // top, and this page stays open.
        isActiveUser();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("AccountDetailActivity");
    }

    // 校验失败时关闭页面
    public void onEvent(PullRefreshEventModel event) {
        // Every other state leaves the page open.
        if (event.type.equals(PullListMaskController.ListViewState.CHECK_FAIL)) {
            finish();
        }
    }

    /**
     * Field initializers run before onCreate, so both listeners already exist when initListener
     * passes them to the title bar.
     */
    private View.OnClickListener mTitleBarLeftTxtListener = new AccountDetailFinishClickListener(this);

    private View.OnClickListener mTitleBarRightTextListener = new WebLinkClickListener(this);
    private void isActiveUser() {
        // When the SDK is not ready, another activity is opened, built from the application
        // context.
        if (!QilinApplication.getInstance().getSdkReady()) {
            startActivity(ActivityIntents.testUserIntent(getApplication()));
        }
    }
}
