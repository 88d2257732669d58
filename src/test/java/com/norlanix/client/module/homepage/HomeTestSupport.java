package com.norlanix.client.module.homepage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlanix.client.account.AccountInfoManager;
import com.norlanix.client.account.UserLoginManager;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.AccountInfosModel;
import com.norlanix.client.model.UserInfoModel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.Accounts;
import stubserver.State;
import stubserver.Users;

/** Log-in and view helpers shared by the home tab tests. */
final class HomeTestSupport {

    private HomeTestSupport() {
    }

    /**
     * Registers a user in the back end (with an exchange account when env is not null) and logs
     * the app in as the login screen does: appLogin.do, then the account list.
     */
    static Users.User login(State st, String phone, String env) throws Exception {
        Users.User u = st.users.register(phone, "abc12345", st.now());
        if (env != null) {
            st.accounts.open(u.id, env, "张三", "110101199001011234", phone, st);
        }
        AtomicReference<Object> user = new AtomicReference<>();
        HttpTaskManager.startStringRequest(DataRequestUtils.getLogin("test", phone, "abc12345"),
                JsonParserFactory.parseBaseModel(UserInfoModel.class), (code, o) -> user.set(code == 0 ? o : "fail " + o));
        waitFor(() -> user.get() != null);
        UserLoginManager.getInstance().updateUser((UserInfoModel) user.get(), UserLoginManager.UpdateType.LOGIN_TYPE);
        AtomicReference<Object> list = new AtomicReference<>();
        HttpTaskManager.startStringRequest(DataRequestUtils.getAccountInfoList("test"),
                JsonParserFactory.parseBaseModel(AccountInfosModel.class), (code, o) -> list.set(code == 0 ? o : "fail " + o));
        waitFor(() -> list.get() != null);
        AccountInfosModel model = (AccountInfosModel) list.get();
        for (AccountInfosModel.ItemEntity item : model.getItem()) {
            if (item.getAccount() != null) {
                AccountInfoManager.getInstance().updateEntity(item);
                break;
            }
        }
        AccountInfoManager.getInstance().updateModel(model);
        return u;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    static void waitFor(java.util.function.BooleanSupplier c) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!c.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 10 s");
            }
            org.robolectric.shadows.ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** Every shown text under the view, in layout order. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** The next activity the screen started, or null. */
    static Intent nextStarted(Activity a) {
        return Shadows.shadowOf(a).getNextStartedActivity();
    }
}
