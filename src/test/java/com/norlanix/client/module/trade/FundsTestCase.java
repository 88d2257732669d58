package com.norlanix.client.module.trade;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norlanix.client.AppTestCase;
import com.norlanix.client.R;
import com.norlanix.client.module.profile.LoginActivity;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.system.QilinApplication;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.Accounts;
import stubserver.State;
import stubserver.Users;

/** Set-up shared by the funds tests: a user (and account, signed card) on the back end, logged in through the login screen. */
abstract class FundsTestCase extends AppTestCase {
    static final String PASSWORD = "123456";
    static final String ID_CARD = "44030119900101123X";
    private static int nextPhone = 0;

    /** A new registered user with this password; a fresh phone per call. */
    static Users.User newUser() throws Exception {
        State st = server.state();
        return st.users.register(String.format("1380013%04d", nextPhone++), PASSWORD, st.now());
    }

    /** A new user with an opened ctrade1 account (and a card of 中国工商银行 signed on it when signed). */
    static Accounts.Account newAccount(boolean signed) throws Exception {
        State st = server.state();
        Users.User u = newUser();
        Accounts.Account a = st.accounts.open(u.id, "ctrade1", "张三", ID_CARD.replace("X", String.valueOf(u.id % 10)), u.phone, st);
        if (signed) {
            Accounts.Sign s = new Accounts.Sign();
            s.signDate = st.now();
            s.bankId = "102";
            s.bankCode = "102";
            s.bankName = "中国工商银行";
            s.accountNo = "6222020200112233446";
            s.accountName = a.customerName;
            s.papersNum = a.paperCode;
            s.provinceName = "广东";
            s.cityName = "深圳市";
            s.phone = u.phone;
            a.signs.add(s);
        }
        return a;
    }

    /** Logs in as the app does: the login screen, phone and password, 登录; waits until it closes. */
    static void login(String phone) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                ActivityIntents.plainLoginIntent(RuntimeEnvironment.getApplication())).setup().get();
        type(login, R.id.login_number, phone);
        type(login, R.id.login_password, PASSWORD);
        login.findViewById(R.id.login_button).performClick();
        runUntil(login::isFinishing);
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Taps the first shown row of the list that holds this text (waits until the rows are laid out). */
    static void tapRow(ListView list, String text) throws Exception {
        runUntil(() -> list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (holds(list.getChildAt(i), text)) {
                int position = list.getFirstVisiblePosition() + i;
                list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position));
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static boolean holds(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (holds(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static QilinApplication app() {
        return QilinApplication.getInstance();
    }
}
