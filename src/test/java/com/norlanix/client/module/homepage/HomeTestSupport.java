package com.norlanix.client.module.homepage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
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

import stubserver.State;
import stubserver.Users;

/** Log-in and view helpers shared by the home tab and quotation tests. */
public final class HomeTestSupport {

    private HomeTestSupport() {
    }

    /**
     * Registers a user in the back end (with an exchange account when env is not null) and logs
     * the app in as the login screen does: appLogin.do, then the account list.
     */
    public static Users.User login(State st, String phone, String env) throws Exception {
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
    public static void refreshAccounts() throws Exception {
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
    public static long setServerTime(State st, String localDateTime) {
        java.time.ZoneId cn = java.time.ZoneId.of("Asia/Shanghai");
        java.time.Instant t = java.time.LocalDateTime.parse(localDateTime).atZone(cn).toInstant();
        st.setClock(java.time.Clock.fixed(t, cn));
        return t.toEpochMilli();
    }

    /** Adds a notice to the back end's data (type 1 a strategy, 2 a flash), dated ageMinutes ago, without an image. */
    static void addNotice(State st, int id, int type, int ageMinutes, String title, String brief, String url) {
        com.google.gson.JsonObject n = new com.google.gson.JsonObject();
        n.addProperty("id", id);
        n.addProperty("type", type);
        n.addProperty("imageSize", 0);
        n.addProperty("ageMinutes", ageMinutes);
        n.addProperty("title", title);
        n.addProperty("brief", brief);
        n.addProperty("url", url);
        st.data.array("notices").add(n);
    }

    /**
     * Runs the background service that caches the exchanges' trading hours, as the app has done
     * by the time the home tab shows (TimingGettingDataService, started by HomePageActivity), and
     * waits until the cache holds the answer (it must differ from what was cached before).
     */
    public static void cacheExchanges() throws InterruptedException {
        android.content.Context app = RuntimeEnvironment.getApplication();
        com.google.gson.Gson gson = new com.google.gson.Gson();
        String before = gson.toJson(com.norlanix.client.cache.prefs.CacheFacade.getBourseNews(app));
        Robolectric.buildService(com.norlanix.client.service.TimingGettingDataService.class).create();
        waitFor(() -> !before.equals(gson.toJson(com.norlanix.client.cache.prefs.CacheFacade.getBourseNews(app))));
    }

    /** Asks the back end as the app does and returns the parsed model (code 0 expected). */
    static <T> T fetch(com.android.volley.okhttp.RequestParams request, Class<T> model) throws InterruptedException {
        AtomicReference<Object> out = new AtomicReference<>();
        HttpTaskManager.startStringRequest(request, JsonParserFactory.parseBaseModel(model),
                (code, o) -> out.set(code == 0 ? o : "fail " + code + " " + o));
        waitFor(() -> out.get() != null);
        return model.cast(out.get());
    }

    /** The commodity (of the app's current exchange) as the quotation lists hand it to the detail screen. */
    static com.norlanix.client.model.CommodityAndQuotationListModel.ItemEntity commodity(int id) throws InterruptedException {
        com.norlanix.client.model.CommodityAndQuotationListModel list = fetch(
                DataRequestUtils.getCommodityListRequestParam("test", com.norlanix.client.account.CtradeCodeManager.ctradeCode, 0),
                com.norlanix.client.model.CommodityAndQuotationListModel.class);
        for (com.norlanix.client.model.CommodityAndQuotationListModel.ItemEntity e : list.getItem()) {
            if (e.getList().getCommodityId() == id) {
                return e;
            }
        }
        throw new AssertionError("no commodity " + id);
    }

    /** The candles of the K-line chart on show. */
    static List<Float> closes(View root) {
        List<Float> out = new ArrayList<>();
        com.norlanix.client.ui.widget.CombinedChartView chart = shownChart(root);
        if (chart != null) {
            com.github.mikephil.charting.data.ChartData<?> data = org.robolectric.util.ReflectionHelpers.getField(chart, "mData");
            for (com.github.mikephil.charting.data.ChartData<?> part : data == null ? new ArrayList<com.github.mikephil.charting.data.ChartData<?>>() : data.getParts()) {
                if (part instanceof com.github.mikephil.charting.data.CandleData) {
                    for (int i = 0; i < part.getDataSets().get(0).getEntryCount(); i++) {
                        out.add(((com.github.mikephil.charting.data.CandleEntry) part.getDataSets().get(0).getEntryForIndex(i)).getClose());
                    }
                }
            }
        }
        return out;
    }

    /** The tick chart under root has drawn the day's ticks. */
    static boolean tickDrawn(View root) {
        View tick = root.findViewById(com.norlanix.client.R.id.chart_tick_view);
        return tick != null && tick.isShown() && org.robolectric.util.ReflectionHelpers.getField(tick, "mData") != null;
    }

    static com.norlanix.client.ui.widget.CombinedChartView shownChart(View v) {
        if (v instanceof com.norlanix.client.ui.widget.CombinedChartView && v.isShown()) {
            return (com.norlanix.client.ui.widget.CombinedChartView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                com.norlanix.client.ui.widget.CombinedChartView c = shownChart(((android.view.ViewGroup) v).getChildAt(i));
                if (c != null) {
                    return c;
                }
            }
        }
        return null;
    }

    static List<Float> expectedCloses(int commodityId, int period) throws InterruptedException {
        com.norlanix.client.model.KlineChartModel m = HomeTestSupport.fetch(DataRequestUtils.getKLineRequestParam("test", "ctrade1",
                commodityId, period, 40, 1, "MA", "MACD"), com.norlanix.client.model.KlineChartModel.class);
        List<Float> out = new ArrayList<>();
        for (List<Double> bar : m.getItem().getDatas()) {
            out.add(Float.valueOf(String.valueOf(bar.get(4))));
        }
        return out;
    }

    /** Runs the main looper at the real clock's pace (as AppTestCase.runUntil) until the condition holds; fails after ten seconds. */
    static void waitFor(java.util.function.BooleanSupplier c) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!c.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 10 s");
            }
            long before = System.currentTimeMillis();
            Thread.sleep(10);
            org.robolectric.shadows.ShadowLooper.idleMainLooper(System.currentTimeMillis() - before, TimeUnit.MILLISECONDS);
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
    public static void closeAll() {
        for (org.robolectric.android.controller.ActivityController<?> c : STARTED) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished by the test
            }
        }
        STARTED.clear();
        // a login to another exchange's account switched the app's exchange: a new process starts with the first
        com.norlanix.client.account.CtradeCodeManager.setCtradeCode("ctrade1");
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

    /** The next activity the screen started (its intent), or null. */
    static Intent nextIntent(Activity a) {
        return Shadows.shadowOf(a).getNextStartedActivity();
    }

    /**
     * Tells the screen's views that its window shows, as the window manager does on a device
     * (Robolectric's windows never report it, so views waiting for it, e.g. auto-flipping
     * galleries, would stay idle).
     */
    static void windowShown(Activity a) {
        a.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
    }

    /** The pager's current page (where it shows, or scrolls to); its adapter's pages are views. */
    static View currentPage(android.support.v4.view.ViewPager pager) {
        Object info = org.robolectric.util.ReflectionHelpers.callInstanceMethod(android.support.v4.view.ViewPager.class,
                pager, "infoForPosition", org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, pager.getCurrentItem()));
        return info == null ? null : (View) org.robolectric.util.ReflectionHelpers.getField(info, "object");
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
