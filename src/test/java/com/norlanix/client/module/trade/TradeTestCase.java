package com.norlanix.client.module.trade;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.android.volley.RequestQueue;
import com.android.volley.okhttp.VolleyManager;
import com.norlanix.client.AppTestCase;
import com.norlanix.client.R;
import com.norlanix.client.account.AccountInfoManager;
import com.norlanix.client.module.profile.LoginActivity;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.system.QilinApplication;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Clock;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;

import stubserver.Accounts;
import stubserver.State;
import stubserver.Users;

/**
 * Set-up shared by the trade tests: the stand-in's clock stands still on a Tuesday 10:00 in
 * Shanghai (quotes fixed, both exchanges open), a user with a ctrade1 account holding 10000,
 * logged in through the login screen.
 */
abstract class TradeTestCase extends AppTestCase {
    static final String PASSWORD = "123456";
    static final Instant TUESDAY_10AM = Instant.parse("2024-03-05T02:00:00Z");
    private static int nextPhone = 0;

    Users.User user;
    Accounts.Account account;

    @Before
    public void setUpAccount() throws Exception {
        State st = server.state();
        setTime(TUESDAY_10AM);
        user = newUserWithoutAccount();
        account = st.accounts.open(user.id, "ctrade1", "张三", "44030119900101123" + (user.id % 10), user.phone, st);
        st.trading.deposit(account, 10000, st.now());
    }

    static void setTime(Instant t) {
        server.state().setClock(Clock.fixed(t, ZoneOffset.UTC));
    }

    /** Logs in through the login screen and waits for the exchange account. */
    void login() throws Exception {
        loginAs(user.phone);
        runUntil(() -> AccountInfoManager.getInstance().isLoggedIn());
    }

    /** Logs in through the login screen as the user of this phone. */
    static void loginAs(String phone) throws Exception {
        LoginActivity login = start(LoginActivity.class, ActivityIntents.plainLoginIntent(RuntimeEnvironment.getApplication()));
        type(login, R.id.login_number, phone);
        type(login, R.id.login_password, PASSWORD);
        login.findViewById(R.id.login_button).performClick();
        runUntil(login::isFinishing);
    }

    /** A registered user with no exchange account. */
    static Users.User newUserWithoutAccount() throws Exception {
        State st = server.state();
        return st.users.register(String.format("1390013%04d", nextPhone++), PASSWORD, st.now());
    }

    /** Logs in and passes the re-verification gate as it does after a right password. */
    void loginVerified() throws Exception {
        login();
        QilinApplication.getInstance().setSdkReady(true);
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c.get();
    }

    private static final List<ActivityController<?>> started = new ArrayList<>();

    /**
     * Closes the screens the test opened (their polls and bus subscriptions end) and cancels the
     * requests left in flight, so nothing answers into the next test.
     */
    @After
    public void closeScreens() throws Exception {
        for (int i = started.size() - 1; i >= 0; i--) {
            ActivityController<?> c = started.get(i);
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        started.clear();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Presses OK on the dialog showing last. */
    static void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.dialog_button_ok).performClick();
    }

    static void toastIs(String text) throws InterruptedException {
        runUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static Intent nextStarted(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        return i != null ? i : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
