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
        refreshAccounts();
        return u;
    }

    /** Fetches the account list as the login screen does after a login and stores it. */
    static void refreshAccounts() throws Exception {
        AtomicReference<Object> list = new AtomicReference<>();
        HttpTaskManager.startStringRequest(DataRequestUtils.getAccountInfoList("test"),
                JsonParserFactory.parseBaseModel(AccountInfosModel.class), (code, o) -> list.set(code == 0 ? o : "fail " + o));
        waitFor(() -> list.get() != null);
        AccountInfosModel model = (AccountInfosModel) list.get();
        for (AccountInfosModel.ItemEntity item : model.getItem()) {
            if (item.getAccount() != null) {
                AccountInfoManager.getInstance().updateEntity(item);
                com.norlanix.client.system.QilinApplication.getInstance().setSdkReady(true);
                break;
            }
        }
        AccountInfoManager.getInstance().updateModel(model);
    }

    /** Sets the back end's clock to this moment of Beijing time, standing still. */
    static long setServerTime(State st, String localDateTime) {
        java.time.ZoneId cn = java.time.ZoneId.of("Asia/Shanghai");
        java.time.Instant t = java.time.LocalDateTime.parse(localDateTime).atZone(cn).toInstant();
        st.setClock(java.time.Clock.fixed(t, cn));
        return t.toEpochMilli();
    }

    /**
     * Runs the background service that caches the exchanges' trading hours, as the app has done
     * by the time the home tab shows (TimingGettingDataService, started by HomePageActivity).
     */
    static void cacheExchanges() throws InterruptedException {
        Robolectric.buildService(com.norlanix.client.service.TimingGettingDataService.class).create();
        waitFor(() -> com.norlanix.client.cache.prefs.CacheFacade.getBourseNews(RuntimeEnvironment.getApplication()) != null);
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

    private static final List<org.robolectric.android.controller.ActivityController<?>> STARTED = new ArrayList<>();

    /** Starts the screen with the intent, as the system does. */
    static <A extends Activity> A start(Class<A> screen, Intent intent) {
        org.robolectric.android.controller.ActivityController<A> c = Robolectric.buildActivity(screen, intent);
        STARTED.add(c);
        return c.setup().get();
    }

    /** Closes the screens the test started, so their polls and listeners stop. */
    static void closeAll() {
        for (org.robolectric.android.controller.ActivityController<?> c : STARTED) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished by the test
            }
        }
        STARTED.clear();
    }

    /** Hosts the card in a plain activity, as a list row hosts it. */
    static <F extends android.support.v4.app.Fragment> F host(F fragment) {
        android.support.v4.app.FragmentActivity a = start(android.support.v4.app.FragmentActivity.class, null);
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Taps row position of the drop-down menu shown last. */
    static void pickFromPopup(int position) {
        android.widget.ListView rows = lastWindow().findViewById(com.norlanix.client.R.id.pop_list);
        rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, position);
    }

    /** The root view of the window (popup, dialog) added last. */
    static View lastWindow() {
        Object global = org.robolectric.util.ReflectionHelpers.callStaticMethod(
                org.robolectric.util.ReflectionHelpers.loadClass(HomeTestSupport.class.getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance");
        List<View> views = org.robolectric.util.ReflectionHelpers.getField(global, "mViews");
        return views.get(views.size() - 1);
    }

    /** Swipes the list up until its last row shows, as a finger would. */
    static void scrollToEnd(android.widget.AbsListView list) throws InterruptedException {
        for (int i = 0; i < 100 && list.canScrollList(1); i++) {
            list.scrollListBy(list.getHeight() / 2);
            org.robolectric.shadows.ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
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

    /** The next activity the screen started (its intent), or null. */
    static Intent nextIntent(Activity a) {
        return Shadows.shadowOf(a).getNextStartedActivity();
    }

    /** The page of the pager on screen now. */
    static View currentPage(android.support.v4.view.ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    /** The class name of the next activity the screen started, or null. */
    static String nextStarted(Activity a) {
        Intent i = Shadows.shadowOf(a).getNextStartedActivity();
        return i == null || i.getComponent() == null ? null : i.getComponent().getClassName();
    }

    /** The text of the dialog shown last (its text_content), after which OK is tapped when ok is true. */
    static String lastDialog(boolean ok) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        String text = ((TextView) d.findViewById(com.norlanix.client.R.id.text_content)).getText().toString();
        if (ok) {
            d.findViewById(com.norlanix.client.R.id.dialog_button_ok).performClick();
        }
        return text;
    }
}
