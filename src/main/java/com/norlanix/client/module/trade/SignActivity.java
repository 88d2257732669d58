/*
 * Runs the debit-card binding screen. onCreate builds the terms URL, finds the views, wires the
 * listeners and asks for the bank list. Most fields are package-private because the Sign* listener
 * and receiver classes read and write them. Examples are the bank picked from bankList, the
 * isBankCard, isTel and isCheck flags, and isOpenTime. The text watchers keep isBankCard and isTel
 * current on every edit. The code button sends an SMS code only when isTel holds.
 * SignSubmitClickListener leads to accountSign, which sends every chosen and typed value in one
 * request whose reply goes to SignResultReceiver.
 */
package com.norlanix.client.module.trade;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.account.CtradeCodeManager;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataHostUtils;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.BankListDatasModel;
import com.norlanix.client.model.HoldModel;
import com.norlanix.client.model.OpenAndSignModel;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.widget.DialogBuilder;
import com.norlanix.client.ui.widget.TitleBar;
import com.norlanix.client.util.LuhnValidator;
import com.norlanix.client.util.FormatterUtil;
import com.norlanix.client.util.StatusBarUtil;
import com.norlanix.client.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 签约: binds a debit card to the exchange account (signMarket.do). The user picks the bank from a
 * popup list, then (下一步) enters the card number, the phone and the SMS code of sendValCode.do;
 * the branch comes from the province, city and branch pickers. Success opens SignSuccessActivity.
 */
public class SignActivity extends BaseActivity {
    /**
     * Kept so that onDestroy can cancel the countdown; each gainCode call replaces it.
     */
    private CountDownTimer countDownTimer;

    /**
     * Tags every request this screen sends and is what getActivityTag returns.
     */
    static final String TAG = SignActivity.class.getSimpleName();

    private TitleBar mTitleBar;
    /** The chosen bank: its code (clscode) and name; the branch, province and city of the pickers. */
    String bankID = "", bankName = "";
    /**
     * These stay empty until the province picker returns, and accountSign sends them as they are.
     */
    String branchBankId = "", branchBankName = "", province = "", city = "";
    TextView chooseBank, branchBanket;
    ImageView bankIcon;
    /** The rows that 下一步 reveals: card number, phone, SMS code, prompt, line, terms, submit. */
    View bankId, tel, security, prompt, tradeLine, agreement, getpass;
    View next;
    EditText bankId_et, tel_et, security_et;
    TextView getPassCode;
    /** What the card number and phone fields hold passes the checks (isBankCard, FormatterUtil). */
    boolean isBankCard = false, isTel = false;
    /** The terms box; isCheck is its state, flipped by SignCheckClickListener. */
    ImageView check;
    boolean isCheck = false;
    /** True while a signing request runs; SignResultReceiver clears it. */
    boolean isOpenTime = false;
    Dialog timer;
    /** 协议及风险说明书 */
    String url;
    /** Bank picker: a popup with bankList, over the shadow. */
    PopupWindow popupWindow;
    View popupWindow_view, shadow;
    ListView bankList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        // The terms page address is built from the API host at creation.
        url = DataHostUtils.getApiHost() + "/ctrade/signClause.html";
        initView();
        initListener();
        // The bank list is requested while bankID still holds its initial value.
        getBankList();
    }

    /**
     * A debit card number: 16 to 19 digits with a valid Luhn check digit.
     */
    static boolean isBankCard(String cardNo) {
        // The regex rejects nulls, non-digits and wrong lengths before the Luhn check runs. For
        // example, a card typed with spaces, or only 15 digits, fails without reaching
        // LuhnValidator.
        return cardNo != null && cardNo.matches("\\d{16,19}") && new LuhnValidator(cardNo).isValid();
    }

    @Override
    protected void initView() {
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        StatusBarUtil.fitTitleBar(this, mTitleBar);
        chooseBank = (TextView) findViewById(R.id.sign_choose_bank);
        bankIcon = (ImageView) findViewById(R.id.sign_bank_icon);
        branchBanket = (TextView) findViewById(R.id.sign_branch_bank);
        bankId = findViewById(R.id.sign_card_layout);
        tel = findViewById(R.id.sign_tel_layout);
        security = findViewById(R.id.sign_security_layout);
        prompt = findViewById(R.id.sign_prompt);
        tradeLine = findViewById(R.id.sign_trade_line);
        agreement = findViewById(R.id.sign_agreement_layout);
        getpass = findViewById(R.id.sign_submit);
        next = findViewById(R.id.sign_next);
        bankId_et = (EditText) findViewById(R.id.sign_card_number);
        tel_et = (EditText) findViewById(R.id.sign_tel);
        security_et = (EditText) findViewById(R.id.sign_security_code);
        getPassCode = (TextView) findViewById(R.id.sign_get_code);
        check = (ImageView) findViewById(R.id.sign_check);
        shadow = findViewById(R.id.sign_shadow);
        // Inflated once with no parent; each tap on the bank row wraps this same view in a new
        // PopupWindow.
        popupWindow_view = LayoutInflater.from(this).inflate(R.layout.popup_bank_list, null);
        bankList = (ListView) popupWindow_view.findViewById(R.id.sign_bank_list);
    }

    @Override
    protected void initListener() {
        mTitleBar.setTitleInfo(R.mipmap.top_icon_back, "绑定银行卡", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.sign_choose_bank_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 选择银行
                popupWindow = new PopupWindow(popupWindow_view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
                // Closing the popup hides the shadow, which undoes the VISIBLE set just below on
                // every close.
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        shadow.setVisibility(View.INVISIBLE);
                    }
                });
                shadow.setVisibility(View.VISIBLE);
                // Anchored to the bottom of the window, with the shadow already showing behind it.
                popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        });
        findViewById(R.id.sign_branch_layout).setOnClickListener(new SignBankClickListener(this));
        next.setOnClickListener(new SignNextStepClickListener(this));
        bankId_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, so the flag always matches the current text rather than the
                // text at submit time.
                isBankCard = isBankCard(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        tel_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same pattern for the phone field; the SMS button below reads this flag.
                isTel = FormatterUtil.judgePhoneNum(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        getPassCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An invalid phone only shows a toast: no timer starts and no request is sent.
                if (isTel) {
                    gainCode();
                } else {
                    ToastUtil.show(SignActivity.this, "手机号码填写不正确");
                }
            }
        });
        check.setOnClickListener(new SignCheckClickListener(this));
        findViewById(R.id.sign_agreement_text).setOnClickListener(new SignAgreementClickListener(this));
        getpass.setOnClickListener(new SignSubmitClickListener(this));
    }

    @Override
    public String getActivityTag() {
        return TAG;
    }

    //银行列表
    private void getBankList() {
        // Passes the current bankID with the account code; SignBankListResultReceiver gets the
        // parsed BankListDatasModel.
        HttpTaskManager.startStringRequest(DataRequestUtils.getBankList(TAG, CtradeCodeManager.ctradeCode, bankID),
                JsonParserFactory.parseBaseModel(BankListDatasModel.class), new SignBankListResultReceiver(this));
    }

    //发送验证码: the button waits 60 s before it can send again
    final void gainCode() {
        // The button is disabled and greyed out before the timer starts, so a second tap cannot
        // start another countdown and request.
        getPassCode.setClickable(false);
        getPassCode.setTextColor(getResources().getColor(R.color.gray3));
        getPassCode.setBackgroundResource(R.drawable.but_register_after_code);
        // Counts down 60000 ms in 1000 ms ticks; SignPassCodeCountDownTimer gets this activity so
        // it can update getPassCode.
        countDownTimer = new SignPassCodeCountDownTimer(this, 60000, 1000).start();
        // Reads the phone number at the moment of sending, so later edits do not change the
        // request already sent.
        HttpTaskManager.startStringRequest(DataRequestUtils.getValCode(TAG, CtradeCodeManager.ctradeCode, tel_et.getText().toString()),
                JsonParserFactory.parseBaseModel(HoldModel.class), new SignPassCodeResultReceiver(this));
    }

    //签约
    final void accountSign() {
        // Raised before the request goes out; it stays true until SignResultReceiver handles the
        // reply.
        isOpenTime = true;
        // Sends the phone, card number, branch, bank name and code, province, city and SMS code,
        // all read when the request is made.
        HttpTaskManager.startStringRequest(DataRequestUtils.getAccountSign(TAG, CtradeCodeManager.ctradeCode, tel_et.getText().toString(),
                bankId_et.getText().toString(), branchBankId, bankName, bankID, province, city, security_et.getText().toString()),
                JsonParserFactory.parseBaseModel(OpenAndSignModel.class), new SignResultReceiver(this));
    }

    /**
     * The province picker (INT_TWO) brings back the branch with its province and city codes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must equal INT_TWO and data must be present; a cancelled picker or any other
        // result leaves the current branch unchanged.
        if (requestCode == ActivityIntents.INT_TWO.intValue() && resultCode == ActivityIntents.INT_TWO.intValue() && data != null) {
            branchBankId = data.getStringExtra("BRANCHBANKID");
            branchBankName = data.getStringExtra("branchBankName");
            province = data.getStringExtra("province");
            city = data.getStringExtra("city");
            branchBanket.setText(branchBankName);
        }
    }

    /**
     * Back asks first; SignDialogListener closes the screen on confirm.
     */
    @Override
    public void onBackPressed() {
        // super is not called, so Back never closes the screen directly; only the dialog's confirm
        // path does.
        DialogBuilder dialogBuilder = new DialogBuilder();
        dialogBuilder.setDialogListener(new SignDialogListener(this));
        dialogBuilder.showTitleAndTwoButtonDialog(this, "确定放弃绑定银行卡吗？", "取消", "确定");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("SignActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("SignActivity");
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so that no tick updates the button after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
