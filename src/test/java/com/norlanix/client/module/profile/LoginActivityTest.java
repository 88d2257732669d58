/*
 * Drives the login, registration, password reset and password change screens against the server,
 * reading SMS codes, users and sessions back from server.state(). ProfileScreens helpers start
 * screens, type into fields, click, confirm dialogs and follow to the next started screen; login
 * logs in through the UI and waits with AppTestCase::runUntil. Several tests count server requests
 * before and after an action to show that the app enforced a rule without sending a request. The
 * expiry test shifts the server clock by a fixed offset and restores the system clock in finally.
 */
package com.norlanix.client.module.profile;

import static com.norlanix.client.module.profile.ProfileScreens.click;
import static com.norlanix.client.module.profile.ProfileScreens.confirmDialog;
import static com.norlanix.client.module.profile.ProfileScreens.login;
import static com.norlanix.client.module.profile.ProfileScreens.next;
import static com.norlanix.client.module.profile.ProfileScreens.start;
import static com.norlanix.client.module.profile.ProfileScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.norlanix.client.AppTestCase;
import com.norlanix.client.R;
import com.norlanix.client.account.UserInfoManager;
import com.norlanix.client.account.UserLoginManager;
import com.norlanix.client.module.trade.OpenAccountActivity;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.system.DeviceInfo;
import com.norlanix.client.welcome.SplashActivity;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Clock;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.Users;

/** Jobs E3-E7: log in, register with an SMS code, reset and change the login password; their rules. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AppTestCase {
    /**
     * The application context, used to build intents to the screens under test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Creates the user directly in server state at the current server time, without going through
     * the registration screens.
     */
    private static Users.User user(String phone, String password) throws Exception {
        return server.state().users.register(phone, password, server.state().now());
    }

    /**
     * Waits until the latest toast has the given text; this is needed where the toast follows a
     * server reply.
     */
    private static void toastIs(String text) throws InterruptedException {
        runUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** E3: the live session lands in UserInfoManager, the login listeners are told, the push alias is set. */
    @Test
    public void logInWithPhoneAndPassword() throws Exception {
        Users.User u = user("13800000001", "abc123");
        // Collects the update types the login listeners receive; exactly one LOGIN_TYPE is
        // expected.
        List<UserLoginManager.UpdateType> told = new ArrayList<UserLoginManager.UpdateType>();
        UserLoginManager.getInstance().addListener((model, type) -> told.add(type));
        login(AppTestCase::runUntil, "13800000001", "abc123");
        // Runs 100 ms more so that a late listener call would show up before the list is compared.
        run(100);
        assertEquals(List.of(UserLoginManager.UpdateType.LOGIN_TYPE), told);
        assertEquals(String.valueOf(u.id), UserInfoManager.getInstance().getUserId());
        assertEquals("13800000001", String.valueOf(UserInfoManager.getInstance().getPhone()));
        // Asks the server's sessions to check the user id and the token the app stored, at the
        // current server time.
        server.state().sessions.check(String.valueOf(u.id), UserInfoManager.getInstance().getToken(), server.state().now());
        // The push alias is the fixed prefix followed by the user id.
        assertTrue(MiPushClient.getAllAlias(app).contains("CESHI" + u.id));
    }

    /** E3 errors: a wrong password and a number that is no mobile number show the same error. */
    @Test
    public void wrongPasswordOrMalformedNumberShowsError() throws Exception {
        user("13800000002", "abc123");
        LoginActivity login = start(ActivityIntents.plainLoginIntent(app));
        type(login, R.id.login_number, "13800000002");
        type(login, R.id.login_password, "abc124");
        click(login, R.id.login_button);
        toastIs("用户名或密码错误");
        assertFalse(UserInfoManager.getInstance().isLoggedIn());
        // After a refused login the button is clickable again for another try.
        assertTrue(login.findViewById(R.id.login_button).isClickable());

        // The count is taken before the malformed attempt, so the later comparison shows that no
        // login request was sent.
        int asked = server.requestCount("/ctrade/member/appLogin.do");
        // A number that starts with 12 is refused by the app itself; the toast is the same as for
        // a wrong password, but no request goes out.
        type(login, R.id.login_number, "12800000002");
        type(login, R.id.login_password, "abc123");
        click(login, R.id.login_button);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        // Waits 200 ms so that a request, had one been sent, would be counted.
        run(200);
        assertEquals(asked, server.requestCount("/ctrade/member/appLogin.do"));
        assertFalse(login.isFinishing());
    }

    /** E4, E5, E8 logout, E3: register with the SMS code (resend after the 60 s countdown), log out, log in with the new password. */
    @Test
    public void registerLogOutAndLogInWithNewPassword() throws Exception {
        RegisterActivity register = start(ActivityIntents.registerIntent(app));
        type(register, R.id.register_number, "13900000003");
        click(register, R.id.register_newscode);
        runUntil(() -> server.state().sms.peek("13900000003", "5") != null);
        Button resend = (Button) register.findViewById(R.id.register_newscode);
        // During the 60 s countdown the resend button is not clickable; idling the looper for 60 s
        // ends it and restores the label.
        assertFalse(resend.isClickable());
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertTrue(resend.isClickable());
        assertEquals("发送验证码", resend.getText().toString());
        type(register, R.id.register_code, server.state().sms.peek("13900000003", "5"));
        click(register, R.id.register_nextstep);
        // next follows the intent the register page started, to the set-password screen.
        SetPasswordActivity setPassword = next(register);
        type(setPassword, R.id.set_password, "pass_9");
        type(setPassword, R.id.set_password_affirm, "pass_9");
        click(setPassword, R.id.set_password_register);
        // Setting the password registers the user, logs them in, closes the screen and starts
        // account opening.
        runUntil(setPassword::isFinishing);
        assertTrue(UserInfoManager.getInstance().isLoggedIn());
        assertEquals(OpenAccountActivity.class.getName(),
                shadowOf(setPassword).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(server.state().users.byPhone("13900000003"));

        MyAccountActivity account = start(ActivityIntents.myAccountIntent(app));
        click(account, R.id.my_account_exit);
        confirmDialog();
        assertFalse(UserInfoManager.getInstance().isLoggedIn());
        assertTrue(account.isFinishing());

        login(AppTestCase::runUntil, "13900000003", "pass_9");
    }

    /** Rules of registration: phone and password formats checked by the app, the code expires on the server. */
    @Test
    public void registrationRulesPhonePasswordAndCodeExpiry() throws Exception {
        // Counts are taken first, so later checks show that the bad phone and the bad passwords
        // never reached the server.
        int sms = server.requestCount("/ctrade/system/sendSms.do");
        int reg = server.requestCount("/ctrade/member/reg.do");
        RegisterActivity register = start(ActivityIntents.registerIntent(app));
        // Ten digits instead of eleven is refused before any SMS request.
        type(register, R.id.register_number, "1390000000");
        click(register, R.id.register_newscode);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        run(200);
        assertEquals(sms, server.requestCount("/ctrade/system/sendSms.do"));

        // The set-password screen is opened directly with a code, since the format checks run
        // before the code is used.
        SetPasswordActivity setPassword = start(ActivityIntents.setPasswordIntent(app, "13900000004", "000000"));
        // Four characters is below the 6 to 16 range.
        type(setPassword, R.id.set_password, "ab12");
        type(setPassword, R.id.set_password_affirm, "ab12");
        click(setPassword, R.id.set_password_register);
        assertEquals("请输入6~16位数字或字母", ShadowToast.getTextOfLatestToast());
        // A hyphen is neither a digit nor a letter, so the same toast appears.
        type(setPassword, R.id.set_password, "abc-123");
        type(setPassword, R.id.set_password_affirm, "abc-123");
        click(setPassword, R.id.set_password_register);
        assertEquals("请输入6~16位数字或字母", ShadowToast.getTextOfLatestToast());
        run(200);
        assertEquals(reg, server.requestCount("/ctrade/member/reg.do"));

        // A real code is issued now, and then the server clock is moved 301 s ahead so that the
        // server reports the code as expired.
        String code = server.state().sms.send("13900000004", "5", server.state().now());
        server.state().setClock(Clock.offset(Clock.systemUTC(), Duration.ofSeconds(301)));
        try {
            setPassword = start(ActivityIntents.setPasswordIntent(app, "13900000004", code));
            type(setPassword, R.id.set_password, "abc123");
            type(setPassword, R.id.set_password_affirm, "abc123");
            click(setPassword, R.id.set_password_register);
            toastIs("验证码已过期,请重新获取");
        } finally {
            // The clock is restored even if the expiry check fails, so later tests see real time.
            server.state().setClock(Clock.systemUTC());
        }
        assertFalse(UserInfoManager.getInstance().isLoggedIn());
        // An expired code creates no user and leaves no one logged in.
        assertNull(server.state().users.byPhone("13900000004"));
    }

    /** E6: reset a forgotten password with the SMS code; a wrong code is refused; the new one logs in. */
    @Test
    public void resetForgottenPassword() throws Exception {
        user("13800000005", "old_pass");
        UserPassFindActivity find = start(ActivityIntents.userPassFindIntent(app));
        type(find, R.id.upf_phone_number, "13800000005");
        click(find, R.id.upf_send_code);
        toastIs("验证码发送成功"); // before the toasts checked below
        String code = server.state().sms.peek("13800000005", "3");
        // Picks a code that surely differs from the sent one: 222222 when the sent code is 111111.
        type(find, R.id.upf_code, code.equals("111111") ? "222222" : "111111");
        click(find, R.id.upf_next_step);
        type(find, R.id.upf_set_password, "new_pass");
        type(find, R.id.upf_affirm_password, "new_pass");
        click(find, R.id.upf_affirm);
        toastIs("账号或验证码错误");

        // Goes back so the code field can be filled in again on the same screen.
        click(find, R.id.titlebar_lefttxt);
        type(find, R.id.upf_code, code);
        click(find, R.id.upf_next_step);
        type(find, R.id.upf_set_password, "new_pass");
        type(find, R.id.upf_affirm_password, "new_pass");
        click(find, R.id.upf_affirm);
        runUntil(find::isFinishing);
        // A successful reset closes the screen and opens the login screen.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(find).getNextStartedActivity().getComponent().getClassName());
        login(AppTestCase::runUntil, "13800000005", "new_pass");
    }

    /** E7: change the password (code, old, new): logged out, the login screen opens, the new password counts. */
    @Test
    public void changePasswordLogsOut() throws Exception {
        user("13800000006", "old_pass");
        login(AppTestCase::runUntil, "13800000006", "old_pass");
        AlterUserPasswordActivity alter = start(ActivityIntents.alterUserPasswordIntent(app));
        assertEquals("13800000006", ((TextView) alter.findViewById(R.id.aup_phone_number)).getText().toString());
        click(alter, R.id.aup_send_code);
        runUntil(() -> server.state().sms.peek("13800000006", "6") != null);
        type(alter, R.id.aup_code, server.state().sms.peek("13800000006", "6"));
        click(alter, R.id.aup_phone_next_step);
        type(alter, R.id.aup_former_pass_edit, "old_pass");
        click(alter, R.id.aup_original_next_step);
        type(alter, R.id.aup_set_password, "new_pass");
        type(alter, R.id.aup_affirm_password, "new_pass");
        click(alter, R.id.aup_affirm);
        // Changing the password logs the user out, and the next started screen is login.
        runUntil(() -> !UserInfoManager.getInstance().isLoggedIn());
        Intent opened = shadowOf(alter).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), opened.getComponent().getClassName());
        login(AppTestCase::runUntil, "13800000006", "new_pass");
    }

    /**
     * Kick-off: a login on another device answers code 2, one on this device code 6; each reopens
     * login with its notice, and logging in there restarts the app from the splash screen.
     */
    @Test
    public void secondLoginEndsTheFirstSession() throws Exception {
        user("13800000007", "abc123");
        login(AppTestCase::runUntil, "13800000007", "abc123");
        // A login from another device id takes over the session, so the app's next request gets
        // the takeover notice.
        loginElsewhere("13800000007", "abc123", "another-device");
        LoginActivity login = renameAndOpenLogin();
        assertEquals("您的帐号在另一台设备已登录，请重新登录", notice());
        confirmDialog();
        type(login, R.id.login_number, "13800000007");
        type(login, R.id.login_password, "abc123");
        click(login, R.id.login_button);
        runUntil(login::isFinishing);
        // Logging in from this notice restarts the app at the splash screen.
        assertEquals(SplashActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // A login with this device's own id also ends the session, but the app then shows the
        // expired-session notice.
        loginElsewhere("13800000007", "abc123", DeviceInfo.getInstance().getGid());
        renameAndOpenLogin();
        assertEquals("身份验证过期，请重新登录", notice());
    }

    /**
     * Calls the login endpoint over HTTP outside the app, with the device id URL-encoded; a reply
     * containing code 0 means the login was accepted.
     */
    private static void loginElsewhere(String phone, String password, String device) throws Exception {
        URL url = new URL(server.getBaseUrl() + "/ctrade/member/appLogin.do?phone=" + phone + "&passwd=" + password
                + "&deviceid=" + URLEncoder.encode(device, "UTF-8"));
        try (InputStream in = url.openStream()) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("\"code\":0"));
        }
    }

    /** Saves a nickname with the current token; the answer closes the app and opens the login screen. */
    private LoginActivity renameAndOpenLogin() throws Exception {
        UpdateUserNameActivity rename = start(ActivityIntents.updateUserNameIntent(app));
        type(rename, R.id.update_username_edit, "someone");
        click(rename, R.id.update_username_save);
        runUntil(rename::isFinishing);
        // next returns the login screen the rename page started.
        return next(rename);
    }

    /**
     * Reads the message of the latest dialog, where the kick-off notices appear.
     */
    private static String notice() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_content)).getText().toString();
    }
}
