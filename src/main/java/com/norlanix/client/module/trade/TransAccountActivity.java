package com.norlanix.client.module.trade;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.account.CtradeCodeManager;
import com.norlanix.client.adapter.BankChannelTypeAdapter;
import com.norlanix.client.adapter.TransHistoryListAdapter;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.AccountInfosModel;
import com.norlanix.client.model.GetLinks;
import com.norlanix.client.model.HoldModel;
import com.norlanix.client.model.MarketFundsinfoModel;
import com.norlanix.client.model.PullRefreshEventModel;
import com.norlanix.client.model.TransferMoneyModel;
import com.norlanix.client.model.getTransferHistoryListModel;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.widget.PullListMaskController;
import com.norlanix.client.ui.widget.TitleBar;
import com.norlanix.client.util.DateUtils;
import com.norlanix.client.util.FormatterUtil;
import com.norlanix.client.util.StatusBarUtil;
import com.norlanix.client.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/***
 * 转账
 */
public class TransAccountActivity extends BaseActivity implements GainCodeClickListener.CodeSender {
    private CountDownTimer countDownTimer;
    /**
     * Transfer screen with three pages in one ViewPager, fixed by the order of viewContainter: 0
     * is transfer in, 1 is transfer out, 2 is history. The tab clicks and onPageSelected use these
     * same indexes.
     */
    static final String TAG = TransAccountActivity.class.getSimpleName();
    /**
     * Channel whose transfers in go by quick withholding (phone and SMS code, moneyQuickWithhold.do,
     * Umeng "payh_pay"); every other channel moves money by transferMoney.do with the fund password.
     */
    static final String WITHHOLD_CHANNEL = "007";

    ViewPager transVp;
    TextView transIn, transOut, transHistory;
    View line, line2, line3;
    /**
     * Each page view is inflated once and kept here for the life of the activity, so text typed
     * into a page survives when the pager detaches it.
     */
    ArrayList<View> viewContainter = new ArrayList<View>();
    private View transInView, transOutView, transHistoryView;
    ImageView bankIconIn, bankIconOut;
    TextView transInBank, transOutBank, transInLimt, transOutLimit;
    EditText transInNmber, transOutNumber,transOutPass, transInPass;
    EditText passCode,phoneNumber;
    TextView transInCost;
    /** The phone and SMS code rows of page 0, shown only for the withholding channel. */
    View quickPayLayout;
    TextView getPassCode, transeInOk, getHistory;
    TextView transOutOk;
    RelativeLayout links_layout;
    TextView links_text;
    ListView historyList;
    LinearLayout nullMask;
    TransHistoryListAdapter adapter;
    List<getTransferHistoryListModel.ItemEntity> list = new ArrayList<getTransferHistoryListModel.ItemEntity>();
    boolean refrash = false;
    private String activity = "";
    /** Sent as extParameter with the transfers: the live-room team of transAccountRouteIntent, or null. */
    private String extParameter;
    MarketFundsinfoModel dataModel;
    /** Channels of the signed card: those that take money in, and those that pay it out. */
    List<MarketFundsinfoModel.ItemBean> transInList = new ArrayList<MarketFundsinfoModel.ItemBean>();
    List<MarketFundsinfoModel.ItemBean> transOutList = new ArrayList<MarketFundsinfoModel.ItemBean>();
    MarketFundsinfoModel.ItemBean choosChannel;
    /** bankId of choosChannel, sent as the transfer's bankId. */
    String channelId = "900";
    /** Channel picker: popupWindow_view holds the list, the cancel button and the empty area. */
    PopupWindow popupWindow;
    View popupWindow_view, cancel, dismiss, shadow;
    ListView channelList;
    ImageView chennalFlagIcon, chennalInFlagIcon;
    /** The progress shown while a transfer request runs. */
    Dialog timer;

    /**
     * Order matters. initViewPager inflates the three page views that initTransIn, initTransOut
     * and initTransHisTory search with findViewById, so it must run first. The EventBus
     * registration here is matched by the unregister in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trans_account);
        EventBus.getDefault().register(this);
        parseIntent();
        initViewPager();
        initView();
        initTransIn();
        initTransOut();
        initTransHisTory();
        initUserInfo();
        initListener();
    }

    private void parseIntent() {
        // This is null when the extra is absent. Later comparisons use "literal".equals(activity),
        // so null is compared without throwing and is still forwarded to the transfer requests.
        activity = getIntent().getStringExtra("activity");
        extParameter = getIntent().getStringExtra(ActivityIntents.TEAM_ID);
    }


    /**
     * Runs on every onResume. When the check fails it starts another activity, but this one stays
     * in the back stack.
     */
    private void isActiveUser() {
        if (!QilinApplication.getInstance().getSdkReady()) {
            startActivity(ActivityIntents.testUserIntent(getApplication()));
        }
    }

    /**
     * Loads the keyed history once at creation. The get_history button swaps in the unkeyed full
     * list instead; both requests replace the adapter.
     */
    private void initTransHisTory() {
        historyList = (ListView) transHistoryView.findViewById(R.id.trade_trans_history_list);
        nullMask = (LinearLayout) transHistoryView.findViewById(R.id.trade_null_mask);
        findHistory = (TextView) transHistoryView.findViewById(R.id.trade_find_history);
        getHistory = (TextView) transHistoryView.findViewById(R.id.get_history);
        getHistory.setOnClickListener(new HistoryAllClick(this));
        findHistory.setOnClickListener(new HistoryClickListener(this));
        getHistoryList();
    }

    /**
     * Wires the transfer-out page. Its bank row is filled later by initBankInfo.
     */
    private void initTransOut() {
        bankIconOut = (ImageView) transOutView.findViewById(R.id.trade_bankIcon_out);
        transOutBank = (TextView) transOutView.findViewById(R.id.trade_trans_bank);
        transOutNumber = (EditText) transOutView.findViewById(R.id.trade_trans_out_number);
        transOutPass = (EditText) transOutView.findViewById(R.id.trade_trans_out_pass);
        transOutLimit = (TextView) transOutView.findViewById(R.id.trans_out_limit_number);
        transOutOk = (TextView) transOutView.findViewById(R.id.trade_trans_out_ok);
        findAssetPass = (TextView) transOutView.findViewById(R.id.trade_find_asset_pass);
        canTransOut = (TextView) transOutView.findViewById(R.id.trade_can_trans_out_number);
        transOutExp = (TextView) transOutView.findViewById(R.id.trade_out_explain);
        chennalFlagIcon = (ImageView) transOutView.findViewById(R.id.trade_channel_out_icon);
        // 找回账户密码
        findAssetPass.setOnClickListener(new SecurityPageClick(this));
        //可出金额点击
        transOutExp.setOnClickListener(new OtherPageClick(this));
        // 转出
        transOutOk.setOnClickListener(new TransOutClickListener(this));
        transOutView.findViewById(R.id.trade_channel_out_layout).setOnClickListener(new ChannelSelectClickListener(this));


    }
    /**
     * findHistory is assigned in initTransHisTory; findAssetPass, transOutExp and canTransOut are
     * assigned in initTransOut.
     */
    private TextView findHistory, findAssetPass, transOutExp;
    TextView canTransOut;
    /**
     * Wires the transfer-in page. The link banner request is started here so it runs once per
     * creation.
     */
    private void initTransIn() {
        bankIconIn = (ImageView) transInView.findViewById(R.id.trade_bank_icon_in);
        transInBank = (TextView) transInView.findViewById(R.id.trade_trans_bank);
        transInNmber = (EditText) transInView.findViewById(R.id.trade_transein_number);
        passCode = (EditText) transInView.findViewById(R.id.trade_securitycode_et);
        transInLimt = (TextView) transInView.findViewById(R.id.trans_in_limit_number);
        getPassCode = (TextView) transInView.findViewById(R.id.trade_getpasscode);
        transeInOk = (TextView) transInView.findViewById(R.id.trade_trans_in_ok);
        phoneNumber = (EditText) transInView.findViewById(R.id.trade_transein_phone_number);
        links_text=(TextView) transInView.findViewById(R.id.links_text);
        links_layout=(RelativeLayout) transInView.findViewById(R.id.links_layout);
        transInPass = (EditText) transInView.findViewById(R.id.trade_trans_in_pass);
        transInCost = (TextView) transInView.findViewById(R.id.trade_trans_in_cost);
        quickPayLayout = transInView.findViewById(R.id.trade_quick_pay_layout);
        chennalInFlagIcon = (ImageView) transInView.findViewById(R.id.trade_channel_in_icon);
        getPassCode.setOnClickListener(new GainCodeClickListener(this));
        transeInOk.setOnClickListener(new TransInClickListener(this));
        transInNmber.addTextChangedListener(new TransInTextWatcher(this));
        transInView.findViewById(R.id.trade_channel_in_layout).setOnClickListener(new ChannelPopupOpenClickListener(this));
        getLinks();
    }

    /**
     * Asks for the account list; AccountInfoResultReceiver stores it and calls checkSign with
     * whether the card is signed.
     */
    private void initUserInfo() {
        //获取用户信息
        HttpTaskManager.startStringRequest(DataRequestUtils.getAccountInfoList(TAG), JsonParserFactory
                .parseBaseModel(AccountInfosModel.class), new AccountInfoResultReceiver(this));
    }

    /**
     * A signed account loads its transfer channels (FundsInfoReceiver); an unsigned one is sent to
     * sign its bank card first.
     */
    final void checkSign(boolean isSigned) {
        if (isSigned) {
            HttpTaskManager.startStringRequest(DataRequestUtils.getMarketfundsinfo(TAG, CtradeCodeManager.ctradeCode), JsonParserFactory
                    .parseBaseModel(MarketFundsinfoModel.class), new FundsInfoReceiver(this));
        } else {
            ToastUtil.showToast(getApplication(), "请先绑定您的银行卡,谢谢");
            startActivity(ActivityIntents.signIntent(this));
        }
    }

    /**
     * Fills the bank rows on both pages from choosChannel and makes it the channel of the next
     * transfer. The phone and SMS code rows show only for the withholding channel.
     */
    final void initBankInfo() {
        if (choosChannel == null) {
            return;
        }
        channelId = choosChannel.getBankId();
        transInBank.setText(choosChannel.getBankName() + " " + choosChannel.getBankAccount());
        // getTransLimitNumer calls equals on this value, so a null bank name throws here.
        transInLimt.setText(getTransLimitNumer(choosChannel.getBankName()));
        transOutBank.setText(choosChannel.getBankName() + " " + choosChannel.getBankAccount());
        transOutLimit.setText("100");
        canTransOut.setText(choosChannel.getUsableFunds());
        quickPayLayout.setVisibility(WITHHOLD_CHANNEL.equals(channelId) ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows these channels in the picker; a tap on a row makes it choosChannel.
     */
    final void initPopWindow(List<MarketFundsinfoModel.ItemBean> channels) {
        channelList.setAdapter(new BankChannelTypeAdapter(channels, this));
        channelList.setOnItemClickListener(new ChannelItemClick(this, channels));
    }

    private void initViewPager() {

        // These are inflated without a parent so the pager adapter can add and remove them itself.
        transInView = LayoutInflater.from(this).inflate(R.layout.trans_account_in, null);
        transOutView = LayoutInflater.from(this).inflate(R.layout.trans_account_out, null);
        transHistoryView = LayoutInflater.from(this).inflate(R.layout.trans_account_history, null);
        viewContainter.add(transInView);
        viewContainter.add(transOutView);
        viewContainter.add(transHistoryView);
        popupWindow_view = LayoutInflater.from(this).inflate(R.layout.popup_bank_channel, null);
        channelList = (ListView) popupWindow_view.findViewById(R.id.channel_list);
        cancel = popupWindow_view.findViewById(R.id.channel_cancel);
        dismiss = popupWindow_view.findViewById(R.id.channel_dismiss);
    }

    private TitleBar mTitleBar;
    /**
     * The adapter below reads viewContainter, which initViewPager filled earlier in onCreate.
     */
    @Override
    protected void initView() {
        mTitleBar = (TitleBar) findViewById(R.id.title_trans_bar);
        StatusBarUtil.fitTitleBar(this,mTitleBar);
        transVp = (ViewPager) findViewById(R.id.trade_trans_vp);
        transIn = (TextView) findViewById(R.id.trade_trans_in);
        transOut = (TextView) findViewById(R.id.trade_trans_out);
        transHistory = (TextView) findViewById(R.id.trade_trans_history);
        line = (View) findViewById(R.id.trade_trans_line);
        line2 = (View) findViewById(R.id.trade_trans_line2);
        line3 = (View) findViewById(R.id.trade_trans_line3);
        shadow = findViewById(R.id.trade_trans_shadow);

        mTitleBar.setTitleInfo(R.mipmap.top_icon_back, R.string.tradepage_titlebar_righttowtitle, new FinishClickListener(this));

        // Page objects are the views themselves, so isViewFromObject is an identity check.
        // destroyItem detaches the stored view, and instantiateItem adds the same instance back.
        // With the default offscreen limit of 1, page 2 is detached while page 0 is shown.
        transVp.setAdapter(new TransPagerAdapter(this));
    }

    /**
     * Only page changes fire onPageSelected. Calling setCurrentItem with the page already shown
     * does not re-run the history fetch.
     */
    @Override
    protected void initListener() {
        transVp.setOnPageChangeListener(new TransPageChangeListener(this));
        transIn.setOnClickListener(new TransInTabClick(this));
        transOut.setOnClickListener(new TransOutTabClick(this));
        transHistory.setOnClickListener(new HistoryTabClick(this));
        // transAccountLiveIntent opens the page it names.
        transVp.setCurrentItem(getIntent().getIntExtra(ActivityIntents.LIVE_PAGE, 0));
    }

    @Override
    public String getActivityTag() {
        return TAG;
    }

    //转账 转入/转出
    final void transMoney(final String moneyValue, String accountPwd, String bankId, String type) {
        // Transfers in over the withholding channel go by phone and SMS code instead.
        if ("I".equals(type) && WITHHOLD_CHANNEL.equals(bankId)) {
            moneyQuickWithhold();
            return;
        }
        HttpTaskManager.startStringRequest(DataRequestUtils.transferMoney(TAG, CtradeCodeManager.ctradeCode, type, accountPwd, bankId, moneyValue, activity, extParameter), JsonParserFactory
                .parseBaseModel(TransferMoneyModel.class), new TransferResultReceiver(this, type, moneyValue));
    }

    /**
     * Called by the result receivers when a transfer went through: a transfer out is booked
     * against the quota of the route that opened this screen, and the asset views are told to
     * reload the funds.
     */
    final void transferSucceeded(String type, String moneyValue) {
        if ("O".equals(type)) {
            // The first branch covers a null activity and any value other than the four
            // names below, so its order ahead of them matters.
            if (moneyValue != null && !"trans_recharge".equals(activity) && !"trans_age".equals(activity) && !"trans_activity".equals(activity) && !"trans_security".equals(activity) && !"trans_middle".equals(activity)) {
                QilinApplication.getInstance().setTransOutAmount(QilinApplication.getInstance().getTransOutAmount() + Double.parseDouble(moneyValue));
            } else if ("trans_age".equals(activity)) {
                // Worked example with amount 60 and quota 100: quota 40. With amount 130, quota 100
                // and extra quota 50: quota 0, extra quota 20.
                if (Float.parseFloat(moneyValue) >= QilinApplication.getInstance().getTransOutQuota()) {
                    if ((Float.parseFloat(moneyValue) - QilinApplication.getInstance().getTransOutQuota()) <= QilinApplication.getInstance().getTransOutExtraQuota()) {
                        QilinApplication.getInstance().setTransOutExtraQuota(QilinApplication.getInstance().getTransOutExtraQuota() - (Float.parseFloat(moneyValue) - QilinApplication.getInstance().getTransOutQuota()));
                    } else {
                        QilinApplication.getInstance().setTransOutExtraQuota(0.0f);
                    }
                    QilinApplication.getInstance().setTransOutQuota(0.0f);
                } else {
                    QilinApplication.getInstance().setTransOutQuota(QilinApplication.getInstance().getTransOutQuota() - Float.parseFloat(moneyValue));
                }
            } else if ("trans_security".equals(activity)) {
                QilinApplication.getInstance().setTransOutQuota(QilinApplication.getInstance().getTransOutQuota() - Float.parseFloat(moneyValue));
            } else if ("trans_middle".equals(activity)) {
                QilinApplication.getInstance().setMiddleTransOut(QilinApplication.getInstance().getMiddleTransOut() + Double.parseDouble(moneyValue));
            } else if (moneyValue != null && "trans_activity".equals(activity)) {
                QilinApplication.getInstance().setActivityTransOut((float) (QilinApplication.getInstance().getActivityTransOut() + Double.parseDouble(moneyValue)));
            }
        }
        EventBus.getDefault().post(new PullRefreshEventModel(PullListMaskController.ListViewState.LIST_REFRESHING_AND_REFRESH));
    }

    /**
     * Keyed history request: the transfers since today. HistoryListResultReceiver shows them, or
     * falls back to the full list when there are none.
     */
    final void getHistoryList() {
        String key = DateUtils.formatDate(DateUtils.currentTimeMillis());
        HttpTaskManager.startStringRequest(DataRequestUtils.getTransferHistoryList(TAG, CtradeCodeManager.ctradeCode, key, "0", "1"), JsonParserFactory
                .parseBaseModel(getTransferHistoryListModel.class), new HistoryListResultReceiver(this));
    }

    /**
     * Same request as getHistoryList, but this one carries no key, so every transfer is listed.
     */
    final void getHistoryListAll() {
        HttpTaskManager.startStringRequest(DataRequestUtils.getTransferHistoryListAll(TAG, CtradeCodeManager.ctradeCode, "0", "1"), JsonParserFactory
                .parseBaseModel(getTransferHistoryListModel.class), new HistoryRefreshReceiver(this));
    }

    //获取验证码
    private void getPassCodeMethod() {
        final String phone = phoneNumber.getText().toString();
        HttpTaskManager.startStringRequest(DataRequestUtils.moneyValCode(TAG, CtradeCodeManager.ctradeCode, phone), JsonParserFactory
                .parseBaseModel(HoldModel.class), new PassCodeSendReceiver(this));
    }

    //转账 转入
    final void moneyQuickWithhold() {
        String account = transInNmber.getText().toString();
        String accountPwd = passCode.getText().toString();
        String accountPhone = phoneNumber.getText().toString();
        HttpTaskManager.startStringRequest(DataRequestUtils.moneyQuickWithhold(TAG, CtradeCodeManager.ctradeCode, accountPhone, accountPwd, account, activity, extParameter), JsonParserFactory
                .parseBaseModel(HoldModel.class), new TransInResultReceiver(this));
    }

    //出现倒计时
    @Override
    public final void gainCode() {
        // The length is measured before trimming, so " 13800000000" (12 characters) is
        // rejected here before judgePhoneNum sees the trimmed value.
        if (TextUtils.isEmpty(phoneNumber.getText().toString()) || phoneNumber.getText().toString() == null) {
            ToastUtil.showCentToast("手机号码不能为空");
            return;
        } else if (phoneNumber.getText().toString().length() != 11) {
            ToastUtil.showCentToast("手机号码输入有误");
            return;
        } else  if (!FormatterUtil.judgePhoneNum(phoneNumber.getText().toString().trim())) {
            ToastUtil.showCentToast("手机号码输入有误");
            return;
        }
        // The button is disabled before the request goes out, so taps during the countdown send
        // nothing. The timer runs 60000 ms with 1000 ms ticks. The request is sent regardless of
        // the timer.
        getPassCode.setClickable(false);
        getPassCode.setTextColor(getResources().getColor(R.color.gray3));
        getPassCode.setBackgroundResource(R.drawable.but_register_after_code);
        countDownTimer = new PassCodeCountDown(this, 60000, 1000).start();
        getPassCodeMethod();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActiveUser();
        MobclickAgent.onResume(this);
        // This page name must match the onPageEnd call in onPause.
        MobclickAgent.onPageStart("TransAccountActivity"); //统计页面
    }

    /**
     * Back from another screen (the signing one, say): the channels are asked for again while none
     * has loaded.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (dataModel == null || transInList.isEmpty()) {
            initUserInfo();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus dispatches here by the onEvent name and the parameter type. data.type must be
     * non-null; only CHECK_FAIL closes the screen.
     */
    public void onEvent(PullRefreshEventModel data) {
        if (data.type.equals(PullListMaskController.ListViewState.CHECK_FAIL)) {
            finish();
        }
    }

    //显示不同的银行
    public String getTransLimitNumer(String bank) {
        // Matches exact bank names only. Any other name gets the "ask the bank" text, and a null
        // name throws.
        if (bank.equals("中国工商银行")) {
            return "单笔5万，单日5万";
        } else if (bank.equals("中国农业银行")) {
            return "笔5万，单日10万";
        } else if (bank.equals("中国银行")) {
            return "单笔20万，单日50万";
        } else if (bank.equals("中国建设银行")) {
            return "单笔50万，单日100万";
        } else if (bank.equals("交通银行")) {
            return "单笔2万，单日2万";
        } else if (bank.equals("中信银行")) {
            return "单笔50万，单日100万";
        } else if (bank.equals("中国光大银行")) {
            return "单笔50万，单日100万";
        } else if (bank.equals("中国民生银行")) {
            return "单笔50万，单日100万";
        } else if (bank.equals("广东发展银行")) {
            return "单笔50万，单日100万";
        } else if (bank.equals("平安银行")) {
            return "单笔50万，单日100万";
        } else if (bank.equals("浦发银行")) {
            return "单笔50万，单日100万";
        } else if (bank.equals("中国邮政储蓄银行")) {
            return "单笔1万，单日1万";
        } else {
            return "详情咨询银行客服";
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("TransAccountActivity"); //统计页面
    }

    /**
     * LinksResultReceiver shows the first promotion link under the transfer-in page, or hides the
     * banner when there is none.
     */
    private void getLinks() {
        HttpTaskManager.startStringRequest(DataRequestUtils.getLinks(TAG, CtradeCodeManager.ctradeCode), JsonParserFactory.parseBaseModel((GetLinks.class)), new LinksResultReceiver(this));
    }


}
