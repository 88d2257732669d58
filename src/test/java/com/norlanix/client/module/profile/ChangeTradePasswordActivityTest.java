package com.norlanix.client.module.profile;

import static com.norlanix.client.module.profile.ProfileScreens.click;
import static com.norlanix.client.module.profile.ProfileScreens.login;
import static com.norlanix.client.module.profile.ProfileScreens.start;
import static com.norlanix.client.module.profile.ProfileScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.norlanix.client.AppTestCase;
import com.norlanix.client.R;
import com.norlanix.client.system.ActivityIntents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Accounts;
import stubserver.Users;

/** Jobs E13 and E14: change the fund password, recover it with identity and SMS code. */
@RunWith(RobolectricTestRunner.class)
public class ChangeTradePasswordActivityTest extends AppTestCase {
    private final Application app = RuntimeEnvironment.getApplication();

    /** A logged-in user with an account at the default exchange; no fund password set yet (the login one counts). */
    private static Accounts.Account accountHolder(String phone, String password) throws Exception {
        Users.User u = server.state().users.register(phone, password, server.state().now());
        Accounts.Account a = server.state().accounts.open(u.id, "ctrade1", "张三", "110101199001011237", phone, server.state());
        login(AppTestCase::runUntil, phone, password);
        return a;
    }

    private static void toastIs(String text) throws InterruptedException {
        runUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private ChangeTradePasswordActivity change(String oldPassword, String newPassword) {
        ChangeTradePasswordActivity change = start(ActivityIntents.changeTradePasswordIntent(app));
        type(change, R.id.ctp_former_pass_edit, oldPassword);
        click(change, R.id.ctp_original_next_step);
        type(change, R.id.ctp_set_password, newPassword);
        type(change, R.id.ctp_affirm_password, newPassword);
        click(change, R.id.ctp_affirm);
        return change;
    }

    /** E13: a wrong old password fails; the right one sets the new six-digit password; letters are refused. */
    @Test
    public void changeFundPassword() throws Exception {
        Accounts.Account a = accountHolder("13600000001", "123456");
        change("111111", "654321");
        toastIs("密码修改失败");
        assertNull(a.fundPassword);

        change("123456", "65432a");
        assertEquals("请输入6位数字密码", ShadowToast.getTextOfLatestToast());

        ChangeTradePasswordActivity ok = change("123456", "654321");
        toastIs("修改成功");
        assertTrue(ok.isFinishing());
        assertEquals("654321", a.fundPassword);
    }

    /** E14: name, ID number, the account's phone with its SMS code, then the new password. */
    @Test
    public void recoverFundPassword() throws Exception {
        Accounts.Account a = accountHolder("13600000002", "abc123");
        FindDealPassActivity find = start(ActivityIntents.findDealPassIntent(app));
        type(find, R.id.fdp_real_name, "张三");
        type(find, R.id.fdp_identity_card, "11010119900101123");
        click(find, R.id.fdp_identity_next_step);
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        type(find, R.id.fdp_identity_card, "110101199001011237");
        click(find, R.id.fdp_identity_next_step);
        type(find, R.id.fdp_obligate_phone_number, "13600000002");
        click(find, R.id.fdp_code_button);
        // the send's reply toasts too; it comes first so that it can't hide the last toast
        toastIs("验证码发送成功");
        type(find, R.id.fdp_restrict_code, server.state().sms.peek("13600000002", "val"));
        click(find, R.id.fdp_phone_next_step);
        type(find, R.id.fdp_set_password, "246810");
        type(find, R.id.fdp_set_confirm_pass, "246810");
        click(find, R.id.fdp_confirm);
        toastIs("修改成功");
        assertEquals("246810", a.fundPassword);
    }
}
