/*
 * Robolectric tests of quick-pay authorisation for a signed card, from the new-account screen and
 * from the old-user screen. Each test opens an account whose card phone is the user's own and logs
 * in. It asks the app to send a code, reads that code from the stub server's SMS store, submits it
 * through the screen and then checks the server account's quickPay flag. The second test also
 * checks the result code returned to the caller and the client-side account entity.
 */
package com.norlanix.client.module.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.account.AccountInfoManager;
import com.norlanix.client.system.ActivityIntents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Accounts;

@RunWith(RobolectricTestRunner.class)
public class CompleteActivityTest extends FundsTestCase {

    /**
     * D27: unticked terms stop the submit; a wrong SMS code shows the refusal dialog; the code
     * sent to the card's phone authorises withholding.
     */
    @Test
    public void smsCodeAuthorisesWithholding() throws Exception {
        // With true, the account gets a card signed with the user's phone, which is where the code
        // goes.
        Accounts.Account a = newAccount(true);
        login(a.cellphone);
        CompleteActivity c = start(CompleteActivity.class, ActivityIntents.completeIntent(app(), "中国工商银行 尾号3445"));
        c.findViewById(R.id.complete_get_code).performClick();
        // The code exists in the stub store only after the app has requested it, so the test waits
        // for it.
        runUntil(() -> server.state().sms.peek(a.cellphone, "hold") != null);
        String code = server.state().sms.peek(a.cellphone, "hold");

        // This picks any code other than the real one: 111111 if the real code is 000000,
        // otherwise 000000. A real code of 482913, for example, leads to 000000 being typed.
        type(c, R.id.complete_phone_code, code.equals("000000") ? "111111" : "000000");
        c.findViewById(R.id.complete_submit).performClick();
        // The terms box is checked before anything is sent, so the wrong code never reaches the
        // server here.
        assertEquals("请勾选服务条款！", ShadowToast.getTextOfLatestToast());
        c.findViewById(R.id.complete_check).performClick();
        c.findViewById(R.id.complete_submit).performClick();
        // The test waits for a dialog that holds text_content, not just for any latest dialog.
        runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.text_content) != null);
        Dialog refused = ShadowDialog.getLatestDialog();
        assertEquals("验证码错误", ((TextView) refused.findViewById(R.id.text_content)).getText().toString());
        // A refused code must leave the server account without quick pay.
        assertFalse(a.quickPay);

        // The refusal dialog is dismissed before the retry so it cannot block the next submit; the
        // same real code is then sent again.
        refused.dismiss();
        type(c, R.id.complete_phone_code, code);
        c.findViewById(R.id.complete_submit).performClick();
        runUntil(() -> "授权成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(a.quickPay);
    }

    /** D27 from the old-user screen: authorised, the app's account says quick pay, and it returns INT_THREE. */
    @Test
    public void fixCompleteAuthorisesAndReturns() throws Exception {
        Accounts.Account a = newAccount(true);
        login(a.cellphone);
        FixCompleteActivity f = start(FixCompleteActivity.class, ActivityIntents.fixCompleteIntent(app(), "中国工商银行 尾号3445", false));
        f.findViewById(R.id.complete_get_code).performClick();
        runUntil(() -> server.state().sms.peek(a.cellphone, "hold") != null);
        type(f, R.id.complete_phone_code, server.state().sms.peek(a.cellphone, "hold"));
        f.findViewById(R.id.complete_check).performClick();
        f.findViewById(R.id.complete_submit).performClick();
        runUntil(f::isFinishing);
        assertTrue(a.quickPay);
        // The caller gets INT_THREE as the result code once authorisation succeeds.
        assertEquals(ActivityIntents.INT_THREE.intValue(), shadowOf(f).getResultCode());
        // The app's own account entity must show quick pay too, not only the server record.
        assertTrue(AccountInfoManager.getInstance().getEntity().getAccount().isQuickPay());
    }
}
