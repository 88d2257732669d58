package com.norlanix.client.module.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.system.ActivityIntents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.Accounts;

@RunWith(RobolectricTestRunner.class)
public class SignActivityTest extends FundsTestCase {

    /** D21: bank from the popup, 下一步, card, phone, the SMS code, terms: the card is bound and the success page opens. */
    @Test
    public void signBindsCardAfterSmsCode() throws Exception {
        Accounts.Account a = newAccount(false);
        login(a.cellphone);
        SignActivity s = start(SignActivity.class, ActivityIntents.signIntent(app()));
        s.findViewById(R.id.sign_next).performClick();
        assertEquals("请选择银行", ShadowToast.getTextOfLatestToast());
        pickBank(s, "中国工商银行");
        s.findViewById(R.id.sign_next).performClick();
        assertEquals(View.VISIBLE, s.findViewById(R.id.sign_card_number).getVisibility());

        type(s, R.id.sign_card_number, "6222020200112233446");
        type(s, R.id.sign_tel, a.cellphone);
        s.findViewById(R.id.sign_get_code).performClick();
        runUntil(() -> server.state().sms.peek(a.cellphone, "val") != null);
        type(s, R.id.sign_security_code, server.state().sms.peek(a.cellphone, "val"));
        s.findViewById(R.id.sign_check).performClick();
        s.findViewById(R.id.sign_submit).performClick();
        runUntil(s::isFinishing);
        assertEquals("中国工商银行", a.signs.get(0).bankName);
        assertEquals("6222020200112233446", a.signs.get(0).accountNo);
        assertEquals(SignSuccessActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
    }

    /** The signing screen's card rule: 16 to 19 digits with a valid Luhn check digit; anything else stops the submit. */
    @Test
    public void cardNumberMustBe16To19Digits() throws Exception {
        SignActivity s = start(SignActivity.class, ActivityIntents.signIntent(app()));
        pickBank(s, "中国工商银行");
        s.findViewById(R.id.sign_next).performClick();
        for (String bad : new String[] {"622202020011223", "62220202001122A4", "6222020200112233445", ""}) {
            type(s, R.id.sign_card_number, bad);
            s.findViewById(R.id.sign_submit).performClick();
            assertEquals(bad, "请输入正确的储蓄卡号", ShadowToast.getTextOfLatestToast());
        }
        for (String good : new String[] {"6222020200112230", "6222020200112233446"}) {
            type(s, R.id.sign_card_number, good);
            s.findViewById(R.id.sign_submit).performClick();
            // past the card check: the (empty) phone is the next one refused
            assertEquals(good, "手机号码填写不正确", ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * D24-D26: province 广东, city 深圳市 and a branch; each screen hands the branch back, and the
     * signing screen shows it with the province and city codes it will send.
     */
    @Test
    public void pickedBranchComesBackToSigning() throws Exception {
        SignActivity s = start(SignActivity.class, ActivityIntents.signIntent(app()));
        pickBank(s, "中国工商银行");
        pickBranch(s, "中国工商银行深圳市人民路支行");
        assertEquals("中国工商银行深圳市人民路支行", ((TextView) s.findViewById(R.id.sign_branch_bank)).getText().toString());
        assertEquals("102584002", s.branchBankId);
        assertEquals("44", s.province);
        assertEquals("5840", s.city);
    }

    /** D25: a province with a single city (北京) goes straight on to that city's branches. */
    @Test
    public void singleCityProvinceOpensBranchesAtOnce() throws Exception {
        CityCodeActivity city = start(CityCodeActivity.class, ActivityIntents.cityCodeIntent(app(), "102", "中国工商银行", "11"));
        runUntil(() -> shadowOf(city).peekNextStartedActivityForResult() != null);
        Intent toBranch = shadowOf(city).getNextStartedActivityForResult().intent;
        assertEquals(BranchBankActivity.class.getName(), toBranch.getComponent().getClassName());
        assertEquals("1000", toBranch.getStringExtra(ActivityIntents.CITY_CODE_KEY));
    }

    /**
     * D22 (with D23): 修改银行卡 picks another bank on the bank list and a branch, and the new card
     * replaces the old one after the SMS code; withholding has to be authorised again.
     */
    @Test
    public void fixReplacesSignedCard() throws Exception {
        Accounts.Account a = newAccount(true);
        a.quickPay = true;
        login(a.cellphone);
        SignFixActivity f = start(SignFixActivity.class, ActivityIntents.signFixIntent(app()));
        f.findViewById(R.id.sign_choose_bank_layout).performClick();
        ShadowActivity.IntentForResult toBanks = shadowOf(f).getNextStartedActivityForResult();
        BankListActivity banks = start(BankListActivity.class, toBanks.intent);
        tapRow((ListView) banks.findViewById(R.id.bank_list), "中国建设银行");
        assertTrue(banks.isFinishing());
        shadowOf(f).receiveResult(toBanks.intent, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        assertEquals("中国建设银行", ((TextView) f.findViewById(R.id.sign_choose_bank)).getText().toString());
        pickBranch(f, "中国建设银行深圳市人民路支行");

        type(f, R.id.sign_card_number, "6217000010001234569");
        type(f, R.id.sign_tel, a.cellphone);
        f.findViewById(R.id.sign_submit).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        f.findViewById(R.id.sign_get_code).performClick();
        runUntil(() -> "发送验证码成功".equals(ShadowToast.getTextOfLatestToast())); // before 修改成功
        type(f, R.id.sign_security_code, server.state().sms.peek(a.cellphone, "val"));
        f.findViewById(R.id.sign_check).performClick();
        f.findViewById(R.id.sign_submit).performClick();
        runUntil(f::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("中国建设银行", a.signs.get(0).bankName);
        assertEquals("6217000010001234569", a.signs.get(0).accountNo);
        assertEquals("中国建设银行深圳市人民路支行", a.signs.get(0).bankBranch);
        assertEquals(false, a.quickPay);
    }

    /** Goes from the activity's branch row through province 广东 and city 深圳市 to the branch, and hands it back. */
    private static void pickBranch(Activity to, String branchName) throws Exception {
        to.findViewById(R.id.sign_branch_layout).performClick();
        ShadowActivity.IntentForResult toProvince = shadowOf(to).getNextStartedActivityForResult();
        ProvinceActivity province = start(ProvinceActivity.class, toProvince.intent);
        tapRow(province.provinceList, "广东");
        ShadowActivity.IntentForResult toCity = shadowOf(province).getNextStartedActivityForResult();
        CityCodeActivity city = start(CityCodeActivity.class, toCity.intent);
        tapRow(city.cityList, "深圳市");
        ShadowActivity.IntentForResult toBranch = shadowOf(city).getNextStartedActivityForResult();
        BranchBankActivity branch = start(BranchBankActivity.class, toBranch.intent);
        tapRow(branch.branchBankList, branchName);
        assertTrue(branch.isFinishing());

        shadowOf(city).receiveResult(toBranch.intent, shadowOf(branch).getResultCode(), shadowOf(branch).getResultIntent());
        assertTrue(city.isFinishing());
        shadowOf(province).receiveResult(toCity.intent, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        assertTrue(province.isFinishing());
        shadowOf(to).receiveResult(toProvince.intent, shadowOf(province).getResultCode(), shadowOf(province).getResultIntent());
    }

    /** Opens the bank popup and taps the bank. */
    private static void pickBank(SignActivity s, String bank) throws Exception {
        runUntil(() -> s.bankList.getAdapter() != null);
        s.findViewById(R.id.sign_choose_bank_layout).performClick();
        tapRow(s.bankList, bank);
        assertEquals(bank, ((TextView) s.findViewById(R.id.sign_choose_bank)).getText().toString());
    }
}
