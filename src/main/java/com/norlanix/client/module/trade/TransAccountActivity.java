package com.norlanix.client.module.trade;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.norlanix.client.R;
import com.norlanix.client.adapter.TransHistoryListAdapter;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.GetLinks;
import com.norlanix.client.model.HoldModel;
import com.norlanix.client.model.PullRefreshEventModel;
import com.norlanix.client.model.TransferMoneyModel;
import com.norlanix.client.model.UserInfoModel;
import com.norlanix.client.model.getTransferHistoryListModel;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.widget.Action;
import com.norlanix.client.ui.widget.PullListMaskController;
import com.norlanix.client.ui.widget.TitleBar;
import com.norlanix.client.util.PublicUtils;
import com.norlanix.client.util.ToastManager;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/***
 * 转账
 */
public class TransAccountActivity extends BaseActivity {
    /**
     * Transfer screen with three pages in one ViewPager, fixed by the order of viewContainter: 0
     * is transfer in, 1 is transfer out, 2 is history. The tab clicks and onPageSelected use these
     * same indexes.
     */
    static final String TAG = TransAccountActivity.class.getSimpleName();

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
    EditText transInNmber, transOutNumber,transOutPass;
    EditText passCode,phoneNumber;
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
    UserInfoModel dataModel;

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
    }


    /**
     * Runs on every onResume. When the check fails it starts another activity, but this one stays
     * in the back stack.
     */
    private void isActiveUser() {
        if (!QilinApplication.a().b()) {
            startActivity(com.norlanix.client.system.d.w(getApplication()));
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
        getHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getHistoryListAll();
            }
        });
        findHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(com.norlanix.client.system.d.J(TransAccountActivity.this));
            }
        });
        getHistoryList();
    }

    /**
     * Wires the transfer-out page. Its bank row is filled later by initUserInfo.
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
        findAssetPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // 找回账户密码
                startActivity(com.norlanix.client.system.d.ab(TransAccountActivity.this));
            }
        });
        transOutExp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //可出金额点击
                startActivity(com.norlanix.client.system.d.bh(TransAccountActivity.this));
            }
        });
        transOutOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order: empty amount, amount not above zero, empty password,
                // amount above the value shown in canTransOut. The last check parses canTransOut's
                // current text, so that view must hold a plain number by the time the user taps.
                if (TextUtils.isEmpty(transOutNumber.getText().toString()) || transOutNumber.getText().toString() == null) {
                    ToastManager.showCentToast("请先输入您的取款金额");
                } else if (Double.parseDouble(transOutNumber.getText().toString()) <= 0) {
                    ToastManager.showCentToast("交易金额必须大于0");
                } else if (TextUtils.isEmpty(transOutPass.getText().toString()) || transOutPass.getText().toString() == null) {
                    ToastManager.showCentToast("请先输入您的账号密码");
                } else if (Double.parseDouble(transOutNumber.getText().toString()) > Double.parseDouble(canTransOut.getText().toString().trim())) {
                    ToastManager.showCentToast("取款金额不能超过可取余额");
                } else {
                	// 转出
                    transOut();
                }

            }
        });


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
        getPassCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The length is measured before trimming, so " 13800000000" (12 characters) is
                // rejected here before PublicUtils sees the trimmed value.
                if (TextUtils.isEmpty(phoneNumber.getText().toString()) || phoneNumber.getText().toString() == null) {
                    ToastManager.showCentToast("手机号码不能为空");
                } else if (phoneNumber.getText().toString().length() != 11) {
                    ToastManager.showCentToast("手机号码输入有误");
                } else  if (!PublicUtils.isMobileNOTest(phoneNumber.getText().toString().trim())) {
                    ToastManager.showCentToast("手机号码输入有误");
                } else {
                    gainCode();
                }
            }
        });
        transeInOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until user info loads, transInBank holds its layout text. After a successful
                // load it always begins with the card prefix, so the bank check then passes.
                if (TextUtils.isEmpty(transInNmber.getText().toString()) || transInNmber.getText().toString() == null) {
                    ToastManager.showCentToast("请先输入您的转账金额");
                } else if (Double.parseDouble(transInNmber.getText().toString()) <= 0) {
                    ToastManager.showCentToast("交易金额必须大于0");
                } else if (TextUtils.isEmpty(passCode.getText().toString()) || passCode.getText().toString() == null) {
                    ToastManager.showCentToast("请先输入您的资金密码");
                } else if (TextUtils.isEmpty(phoneNumber.getText().toString()) || phoneNumber.getText().toString() == null) {
                    ToastManager.showCentToast("请先输入您的手机号码");
                } else if (TextUtils.isEmpty(transInBank.getText().toString()) || transInBank.getText().toString() == null) {
                    ToastManager.showCentToast("请先绑定您的银行卡,谢谢");
                } else {
                    moneyQuickWithhold();
                }
            }
        });
        getLinks();
    }

    /**
     * Fills the bank rows on both pages. dataModel is set only on status 1 with non-null data.
     * Pages 0 and 1 repeat this request while dataModel is still null. The error listener is null,
     * so a failed request leaves the views unchanged.
     */
    private void initUserInfo() {
        //获取用户信息
        HttpTaskManager.startStringRequest(DataRequestUtils.getUserInfo(TAG, com.norlanix.client.account.a_2.a, 0, 1), JsonParserFactory
                .parseBaseModel(UserInfoModel.class), new Response.Listener<UserInfoModel>() {
            @Override
            public void onResponse(UserInfoModel response) {
                if (response != null && response.getStatus() == 1) {
                    if (response != null && response.getData() != null) {
                        dataModel = response;
                        UserInfoModel.DataEntity userInfoModel = response.getData();
                        transInBank.setText("银行卡 " + userInfoModel.getCardNo());
                        // getTransLimitNumer calls equals on this value, so a null bank name
                        // throws here.
                        transInLimt.setText(getTransLimitNumer(userInfoModel.getBankName()));
                        transOutBank.setText("银行卡 " + userInfoModel.getCardNo());
                        transOutLimit.setText("100");
                    }
                }
            }
        }, null);
    }

    private void initViewPager() {

        // These are inflated without a parent so the pager adapter can add and remove them itself.
        transInView = LayoutInflater.from(this).inflate(R.layout.trans_account_in, null);
        transOutView = LayoutInflater.from(this).inflate(R.layout.trans_account_out, null);
        transHistoryView = LayoutInflater.from(this).inflate(R.layout.trans_account_history, null);
        viewContainter.add(transInView);
        viewContainter.add(transOutView);
        viewContainter.add(transHistoryView);
    }

    private TitleBar mTitleBar;
    /**
     * The adapter below reads viewContainter, which initViewPager filled earlier in onCreate.
     */
    @Override
    protected void initView() {
        mTitleBar = (TitleBar) findViewById(R.id.title_trans_bar);
        com.norlanix.client.util.n.a(this,mTitleBar);
        transVp = (ViewPager) findViewById(R.id.trade_trans_vp);
        transIn = (TextView) findViewById(R.id.trade_trans_in);
        transOut = (TextView) findViewById(R.id.trade_trans_out);
        transHistory = (TextView) findViewById(R.id.trade_trans_history);
        line = (View) findViewById(R.id.trade_trans_line);
        line2 = (View) findViewById(R.id.trade_trans_line2);
        line3 = (View) findViewById(R.id.trade_trans_line3);

        mTitleBar.setTitleInfo(R.mipmap.top_icon_back, R.string.tradepage_titlebar_righttowtitle, new TitleBar.ActionBarListener() {
            @Override
            public void onActionBarClickListener(int actionId) {
                switch (actionId) {
                    case Action.ACTION_LEFT_BUTTON:
                        finish();
                        break;
                }
            }
        });

        // Page objects are the views themselves, so isViewFromObject is an identity check.
        // destroyItem detaches the stored view, and instantiateItem adds the same instance back.
        // With the default offscreen limit of 1, page 2 is detached while page 0 is shown.
        transVp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return viewContainter.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(viewContainter.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(viewContainter.get(position));
                return viewContainter.get(position);
            }
        });
    }

    /**
     * Only page changes fire onPageSelected. Calling setCurrentItem with the page already shown
     * does not re-run the history fetch or the user info retry.
     */
    @Override
    protected void initListener() {
        transVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int curPage) {
                // The selected tab gets colour c21 and its own underline. The other two tabs turn
                // black and their lines are hidden.
                if (curPage == 0) {
                    transIn.setTextColor(getResources().getColor(R.color.c21));
                    transOut.setTextColor(Color.BLACK);
                    transHistory.setTextColor(Color.BLACK);
                    line.setVisibility(View.VISIBLE);
                    line2.setVisibility(View.GONE);
                    line3.setVisibility(View.GONE);
                    if (dataModel == null) {
                        initUserInfo();
                    }
                } else if (curPage == 1) {
                    transIn.setTextColor(Color.BLACK);
                    transOut.setTextColor(getResources().getColor(R.color.c21));
                    transHistory.setTextColor(Color.BLACK);
                    line.setVisibility(View.GONE);
                    line2.setVisibility(View.VISIBLE);
                    line3.setVisibility(View.GONE);
                    if (dataModel == null) {
                        initUserInfo();
                    }
                } else {
                    transIn.setTextColor(Color.BLACK);
                    transOut.setTextColor(Color.BLACK);
                    transHistory.setTextColor(getResources().getColor(R.color.c21));
                    line.setVisibility(View.GONE);
                    line2.setVisibility(View.GONE);
                    line3.setVisibility(View.VISIBLE);
                    // History is fetched again each time page 2 is selected.
                    getHistoryList();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        transIn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                transVp.setCurrentItem(0);
            }
        });
        transOut.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                transVp.setCurrentItem(1);

            }
        });
        transHistory.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                transVp.setCurrentItem(2);
            }
        });

    }

    @Override
    public String getActivityTag() {
        return TAG;
    }

    //转账 转出
    final void transOut() {
        // The amount string is captured so the success branch parses the same value that was sent.
        // "O" and "900" are passed exactly as given.
        final String moneyValue = transOutNumber.getText().toString();
        String accountPwd = transOutPass.getText().toString();
        HttpTaskManager.startStringRequest(DataRequestUtils.transferMoney(TAG, com.norlanix.client.account.a_2.a, "O", accountPwd, "900", moneyValue, activity), JsonParserFactory
                .parseBaseModel(TransferMoneyModel.class), new Response.Listener<TransferMoneyModel>() {
            @Override
            public void onResponse(TransferMoneyModel response) {
                if (response != null && response.getStatus() == 1) {
                    // The first branch covers a null activity and any value other than the four
                    // names below, so its order ahead of them matters.
                    if (moneyValue != null && !"trans_recharge".equals(activity) && !"trans_age".equals(activity) && !"trans_activity".equals(activity) && !"trans_security".equals(activity) && !"trans_middle".equals(activity)) {
                        QilinApplication.a().a(QilinApplication.a().n() + Double.parseDouble(moneyValue));
                    } else if ("trans_age".equals(activity)) {
                        // Worked example with amount 60 and u() 100: b(40). With amount 150, u()
                        // 100 and t() 80: b(0), and since 50 < 80, a(0).
                        if (Float.parseFloat(moneyValue) >= QilinApplication.a().u()) {
                            QilinApplication.a().b(0.0f);
                            if ((Float.parseFloat(moneyValue) - QilinApplication.a().u()) >= QilinApplication.a().t()) {
                                QilinApplication.a().a((float) (QilinApplication.a().t() - (Float.parseFloat(moneyValue) - QilinApplication.a().u())));
                            } else {
                                QilinApplication.a().a(0.0f);
                            }
                        } else {
                            QilinApplication.a().b((float) (QilinApplication.a().u() - Float.parseFloat(moneyValue)));
                        }
                    } else if ("trans_security".equals(activity)) {
                        QilinApplication.a().b((float) (QilinApplication.a().u() - Float.parseFloat(moneyValue)));
                    } else if ("trans_middle".equals(activity)) {
                        QilinApplication.a().c(QilinApplication.a().r() + Double.parseDouble(moneyValue));
                    } else if (moneyValue != null && "trans_activity".equals(activity)) {
                        QilinApplication.a().d((float) (QilinApplication.a().v() + Double.parseDouble(moneyValue)));
                    }
                    // This reads dataModel, which is set only after a successful user info
                    // response.
                    transOutBank.setText("银行卡 " + dataModel.getData().getCardNo());
                    transOutNumber.setText("100");
                    transOutPass.setText("");
                    ToastManager.showCentToast("转出成功");
                    // The event is posted before finish(), so subscribers see it while this screen
                    // is closing.
                    EventBus.getDefault().post(new com.norlanix.client.a.p());
                    finish();
                } else if (response != null && response.getStatus() == 0) {
                    ToastManager.showCentToast(response.getErrorMsg());
                }
                // Runs for every response, including after finish() on success.
                getHistoryList();
            }
        }, null);
    }

    /**
     * Keyed history request. A non-1 status keeps whatever list is already shown. A null item list
     * shows the empty mask. A non-null but empty list shows an empty ListView, not the mask.
     */
    final void getHistoryList() {
        String key = com.norlanix.client.util.ae.b(com.norlanix.client.util.ae.a());
        HttpTaskManager.startStringRequest(DataRequestUtils.getTransferHistoryList(TAG, com.norlanix.client.account.a_2.a, key, "0", "1"), JsonParserFactory
                .parseBaseModel(getTransferHistoryListModel.class), new Response.Listener<getTransferHistoryListModel>() {
            @Override
            public void onResponse(getTransferHistoryListModel response) {
                if (response != null && response.getStatus() == 1) {
                    if (response != null && response.getItem() != null) {
                        list = response.getItem();
                        adapter = new TransHistoryListAdapter(TransAccountActivity.this, list);
                        historyList.setAdapter(adapter);
                        historyList.setVisibility(View.VISIBLE);
                        nullMask.setVisibility(View.GONE);
                    } else {
                        // 将ListView替换为无交割
                        historyList.setVisibility(View.GONE);
                        nullMask.setVisibility(View.VISIBLE);
                    }
                }
            }
        }, null);
    }

    /**
     * Same response handling as getHistoryList, but this request carries no key.
     */
    final void getHistoryListAll() {
        HttpTaskManager.startStringRequest(DataRequestUtils.getTransferHistoryListAll(TAG, com.norlanix.client.account.a_2.a, "0", "1"), JsonParserFactory
                .parseBaseModel(getTransferHistoryListModel.class), new Response.Listener<getTransferHistoryListModel>() {
            @Override
            public void onResponse(getTransferHistoryListModel response) {
                if (response != null && response.getStatus() == 1) {
                    if (response != null && response.getItem() != null) {
                        list = response.getItem();
                        adapter = new TransHistoryListAdapter(TransAccountActivity.this, list);
                        historyList.setAdapter(adapter);
                        historyList.setVisibility(View.VISIBLE);
                        nullMask.setVisibility(View.GONE);
                    } else {
                        // 将ListView替换为无交割
                        historyList.setVisibility(View.GONE);
                        nullMask.setVisibility(View.VISIBLE);
                    }
                }
            }
        }, null);
    }

    //获取验证码
    private void getPassCodeMethod() {
        // The phone is captured at call time so the toast names the number that was sent, even if
        // the field is edited before the reply.
        final String phone = phoneNumber.getText().toString();
        HttpTaskManager.startStringRequest(DataRequestUtils.moneyValCode(TAG, com.norlanix.client.account.a_2.a, phone), JsonParserFactory
                .parseBaseModel(HoldModel.class), new Response.Listener<HoldModel>() {
            @Override
            public void onResponse(HoldModel response) {
                if (response != null && response.getStatus() == 1) {
                    ToastManager.showCentToast("验证码已发送至" + phone);

                } else if (response != null && response.getStatus() == 0) {
                    ToastManager.showCentToast(response.getErrorMsg());
                }

            }
        }, null);
    }

    //转账 转入
    final void moneyQuickWithhold() {
        // Both failure paths reset the confirm button to rect_save_shape. On success the screen
        // closes instead.
        String account = transInNmber.getText().toString();
        String accountPwd = passCode.getText().toString();
        String accountPhone = phoneNumber.getText().toString();
        HttpTaskManager.startStringRequest(DataRequestUtils.moneyQuickWithhold(TAG, com.norlanix.client.account.a_2.a, accountPhone, accountPwd, account, activity), JsonParserFactory
                .parseBaseModel(HoldModel.class), new Response.Listener<HoldModel>() {
            @Override
            public void onResponse(HoldModel response) {
                if (response != null && response.getStatus() == 1) {
                    ToastManager.showCentToast("转入成功");
                    EventBus.getDefault().post(new com.norlanix.client.a.p());
                    finish();
                } else if (response != null && response.getStatus() == 0) {
                    ToastManager.showCentToast(response.getErrorMsg());
                    transeInOk.setBackgroundResource(R.drawable.rect_save_shape);
                } else {
                    transeInOk.setBackgroundResource(R.drawable.rect_save_shape);
                }
            }
        }, null);
    }

    //出现倒计时
    final void gainCode() {
        // The button is disabled before the request goes out, so taps during the countdown send
        // nothing. The timer runs 60000 ms with 1000 ms ticks, and division truncates: 59,999 ms
        // left shows 59. The request is sent regardless of the timer.
        getPassCode.setClickable(false);
        getPassCode.setTextColor(getResources().getColor(R.color.gray3));
        getPassCode.setBackgroundResource(R.drawable.but_register_after_code);
        new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                getPassCode.setText((millisUntilFinished / 1000) + "秒后可重新获取");

            }

            @Override
            public void onFinish() {
                getPassCode.setClickable(true);
                getPassCode.setText("重发验证码");
                getPassCode.setBackgroundResource(R.drawable.bbutton_look_selector);
                getPassCode.setTextColor(getResources().getColor(R.color.c13));
            }
        }.start();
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

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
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
     * On status 1 the title is shown with a leading space, which requires getItem() to be
     * non-null. Any other status hides the banner. A null response leaves the layout's default
     * visibility.
     */
    private void getLinks() {
        HttpTaskManager.startStringRequest(DataRequestUtils.getLinks(TAG, com.norlanix.client.account.a_2.a), JsonParserFactory.parseBaseModel((GetLinks.class)), new Response.Listener<GetLinks>() {
            @Override
            public void onResponse(final GetLinks response) {
                if (response != null) {
                    if (response.getStatus() == 1) {
                        links_text.setText(" "+response.getItem().getLink_title());
                        links_layout.setVisibility(View.VISIBLE);
                    } else {
                        links_layout.setVisibility(View.GONE);
                    }
                }

            }


        }, null);
    }


}
