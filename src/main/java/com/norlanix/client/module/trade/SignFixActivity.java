/*
 * Runs the screen that changes the bound card. onCreate builds the terms URL, finds the views,
 * shows the holder's name and wires the listeners. The bank comes back from BankListActivity with
 * code INT_ONE, and the branch from the province picker with INT_TWO. Choosing a new bank clears
 * the branch. The SMS code and the update request use inline receivers, unlike SignActivity. The
 * submit button checks the inputs before updateSign. A successful update reloads the account list
 * and closes the screen.
 */
package com.norlanix.client.module.trade;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.account.AccountInfoManager;
import com.norlanix.client.account.CtradeCodeManager;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataHostUtils;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.AccountInfosModel;
import com.norlanix.client.model.HoldModel;
import com.norlanix.client.model.OpenAndSignModel;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.widget.TitleBar;
import com.norlanix.client.util.FormatterUtil;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.StatusBarUtil;
import com.norlanix.client.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 修改签约信息: replaces the card bound to the account (updateSignMarket.do) with another card, its
 * bank (BankListActivity) and branch (province, city and branch pickers), after the SMS code of
 * sendValCode.do and the terms.
 */
public class SignFixActivity extends BaseActivity {

    /**
     * Tags the code and update requests and is what getActivityTag returns.
     */
    static final String TAG = SignFixActivity.class.getSimpleName();

    private TitleBar mTitleBar;
    private TextView holderName, chooseBank, branchBanket, submit;
    EditText bankId_et, tel_et, security_et;
    TextView getPassCode;
    /**
     * Kept so that onDestroy can cancel a running countdown.
     */
    private CountDownTimer countDownTimer;
    /** What the card number field holds passes SignActivity.isBankCard. */
    boolean isBankCard = false;
    /** The terms box; isCheck is its state, flipped by SignFixCheckToggleListener. */
    ImageView check;
    boolean isCheck = false;
    /**
     * Empty until BankListActivity returns; submit refuses while bankID is empty.
     */
    private String bankID = "", bankName = "";
    /**
     * Filled by the province picker and reset whenever a new bank is chosen.
     */
    private String branchBankId = "", branchBankName = "", province = "", city = "";
    /** 协议及风险说明书 */
    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_fix);
        // The terms page address is built from the API host at creation.
        url = DataHostUtils.getApiHost() + "/ctrade/signClause.html";
        initView();
        initListener();
    }

    /**
     * 手机号校验
     */
    static boolean isMobile(String phone) {
        // Uses the same phone check as SignActivity's isTel watcher, but it runs only at submit
        // time.
        return FormatterUtil.judgePhoneNum(phone);
    }

    @Override
    protected void initView() {
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        StatusBarUtil.fitTitleBar(this, mTitleBar);
        holderName = (TextView) findViewById(R.id.sign_fix_name);
        chooseBank = (TextView) findViewById(R.id.sign_choose_bank);
        branchBanket = (TextView) findViewById(R.id.sign_branch_bank);
        bankId_et = (EditText) findViewById(R.id.sign_card_number);
        tel_et = (EditText) findViewById(R.id.sign_tel);
        security_et = (EditText) findViewById(R.id.sign_security_code);
        getPassCode = (TextView) findViewById(R.id.sign_get_code);
        check = (ImageView) findViewById(R.id.sign_check);
        submit = (TextView) findViewById(R.id.sign_submit);
        // The holder name is set only when both the entity and its account exist; otherwise the
        // layout's own text stays.
        AccountInfosModel.ItemEntity entity = AccountInfoManager.getInstance().getEntity();
        if (entity != null && entity.getAccount() != null) {
            holderName.setText(entity.getAccount().getCustomerName());
        }
    }

    @Override
    protected void initListener() {
        mTitleBar.setTitleInfo(R.mipmap.top_icon_back, "修改银行卡", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.sign_fix_scroll).setOnTouchListener(new SignFixTouchListener(this));
        holderName.setOnClickListener(new SignFixClickListener(this));
        findViewById(R.id.sign_choose_bank_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reply comes back in onActivityResult, which matches this bank result by its
                // INT_ONE result code.
                startActivityForResult(ActivityIntents.bankListIntent(SignFixActivity.this), ActivityIntents.INT_ONE.intValue());
            }
        });
        findViewById(R.id.sign_branch_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the bank currently chosen, so the branch picker works from whatever
                // bankID and bankName hold now.
                startActivityForResult(ActivityIntents.provinceIntent(getApplication(), bankID, bankName), ActivityIntents.INT_TWO.intValue());
            }
        });
        bankId_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reuses SignActivity.isBankCard, so both screens accept the same card numbers.
                isBankCard = SignActivity.isBankCard(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        getPassCode.setOnClickListener(new SignFixGainCodeListener(this));
        check.setOnClickListener(new SignFixCheckToggleListener(this));
        findViewById(R.id.sign_agreement_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.norlanix.client.ui.WebViewActivity.startActivity(SignFixActivity.this, "协议及风险说明书", url, "");
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: bank, card, phone, code, then terms. Only the first failure
                // is toasted.
                if (TextUtils.isEmpty(bankID)) {
                    ToastUtil.show(SignFixActivity.this, "请选择银行");
                } else if (!isBankCard) {
                    ToastUtil.show(SignFixActivity.this, "请输入正确的储蓄卡号");
                } else if (!isMobile(tel_et.getText().toString())) {
                    ToastUtil.show(SignFixActivity.this, "手机号码填写不正确");
                } else if (TextUtils.isEmpty(security_et.getText())) {
                    ToastUtil.show(SignFixActivity.this, "请输入验证码");
                } else if (!isCheck) {
                    ToastUtil.show(SignFixActivity.this, "请勾选服务条款");
                } else {
                    updateSign();
                }
            }
        });
    }

    @Override
    public String getActivityTag() {
        return TAG;
    }

    //发送验证码: the button waits 60 s before it can send again
    final void gainCode() {
        // The button is disabled before the timer starts, so taps during the countdown do nothing.
        getPassCode.setClickable(false);
        getPassCode.setTextColor(getResources().getColor(R.color.gray3));
        getPassCode.setBackgroundResource(R.drawable.but_register_after_code);
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division gives whole seconds; for example, 45500 ms left shows 45.
                getPassCode.setText(millisUntilFinished / 1000 + "秒后重发");
            }

            @Override
            public void onFinish() {
                // Restores the colour, text, background and clickability that gainCode changed.
                getPassCode.setTextColor(getResources().getColor(R.color.c_5182d9));
                getPassCode.setText("发送验证码");
                getPassCode.setBackgroundResource(R.drawable.but_register_code);
                getPassCode.setClickable(true);
            }
        }.start();
        // On result 0 it toasts success; otherwise it toasts resultData as a String, and a null
        // error shows nothing. The toasts use the application context rather than this activity.
        HttpTaskManager.startStringRequest(DataRequestUtils.getValCode(TAG, CtradeCodeManager.ctradeCode, tel_et.getText().toString()),
                JsonParserFactory.parseBaseModel(HoldModel.class), new IResultReceiver() {
                    @Override
                    public void onReceiveResult(int resultCode, Object resultData) {
                        if (resultCode == 0) {
                            ToastUtil.show(QilinApplication.getInstance().getApplicationContext(), "发送验证码成功");
                        } else if (resultData != null) {
                            ToastUtil.show(QilinApplication.getInstance().getApplicationContext(), (String) resultData);
                        }
                    }
                });
    }

    //修改签约
    private void updateSign() {
        // Takes the same arguments as SignActivity's sign request, with branchBankId and
        // branchBankName added at the end.
        HttpTaskManager.startStringRequest(DataRequestUtils.getUptdateAccountSign(TAG, CtradeCodeManager.ctradeCode, tel_et.getText().toString(),
                bankId_et.getText().toString(), branchBankId, bankName, bankID, province, city, security_et.getText().toString(),
                branchBankId, branchBankName),
                JsonParserFactory.parseBaseModel(OpenAndSignModel.class), new IResultReceiver() {
                    @Override
                    public void onReceiveResult(int resultCode, Object resultData) {
                        if (resultCode == 0) {
                            ToastUtil.show(QilinApplication.getInstance().getApplicationContext(), "修改成功");
                            // AccountInfoManager reloads the account list before the screen
                            // closes.
                            AccountInfoManager.getInstance().fetchAccountList();
                            finish();
                        } else if (resultData != null) {
                            ToastUtil.show(QilinApplication.getInstance().getApplicationContext(), (String) resultData);
                        }
                        // Logs every reply, whether it succeeded or failed.
                        LogUtil.info(TAG, "resultCode::: " + resultCode + "resultData ::: " + resultData);
                    }
                });
    }

    /**
     * BankListActivity (INT_ONE) brings back the bank; the province picker (INT_TWO) the branch
     * with its province and city codes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without a result returns no data and changes nothing.
        if (data == null) {
            return;
        }
        // Only the result code is checked here, while the branch case below also checks the
        // request code.
        if (resultCode == ActivityIntents.INT_ONE.intValue()) {
            bankID = data.getStringExtra("BANKID");
            bankName = data.getStringExtra("BANKNAME");
            chooseBank.setText(bankName);
            // A new bank clears the branch chosen for the old one.
            branchBankId = "";
            branchBankName = "";
            province = "";
            city = "";
            branchBanket.setText("");
        } else if (requestCode == ActivityIntents.INT_TWO.intValue() && resultCode == ActivityIntents.INT_TWO.intValue()) {
            branchBankId = data.getStringExtra("BRANCHBANKID");
            branchBankName = data.getStringExtra("branchBankName");
            province = data.getStringExtra("province");
            city = data.getStringExtra("city");
            branchBanket.setText(branchBankName);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("SignFixActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("SignFixActivity");
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its callbacks do not update getPassCode after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
