package com.norlanix.client.module.profile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norlanix.client.AppTestCase;
import com.norlanix.client.R;
import com.norlanix.client.system.ActivityIntents;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.Accounts;
import stubserver.ApiException;
import stubserver.Users;

/** What a person does on the Me tab's screens, for the tests of this package. */
abstract class MeTabTestCase extends AppTestCase {

    static final String PASSWORD = "abc123";

    private static final List<ActivityController<?>> started = new ArrayList<ActivityController<?>>();

    /**
     * Closes the screens a test left open, as the system would: their onPause/onDestroy take their
     * listeners off the app's pollers, which outlive the test.
     */
    @After
    public void closeScreens() {
        for (ActivityController<?> c : started) {
            try {
                if (!c.get().isDestroyed()) {
                    c.pause().stop().destroy();
                }
            } catch (RuntimeException e) {
                // already paused or stopped by the test
                c.destroy();
            }
        }
        started.clear();
    }

    static <T extends Activity> ActivityController<T> track(ActivityController<T> controller) {
        started.add(controller);
        return controller;
    }

    static <T extends Activity> T start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return (T) track(Robolectric.buildActivity(type, intent)).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The intent the activity (or, for a tab, its host; or the app) asked the system to start next. */
    static Intent nextIntent(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null && from.getParent() != null) {
            intent = shadowOf(from.getParent()).getNextStartedActivity();
        }
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return intent;
    }

    static String nextScreen(Activity from) {
        Intent intent = nextIntent(from);
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** The text of the app's dialog showing last (DialogBuilder layouts). */
    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? null : ((TextView) d.findViewById(R.id.text_content)).getText().toString();
    }

    static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok).performClick();
    }

    /** Lays the list out tall enough for all its rows and returns the row at this adapter position. */
    static View row(ListView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list.getChildAt(position + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
    }

    /** Rows of the list's data (headers and footers not counted). */
    static int rows(ListView list) {
        return list.getAdapter() == null ? 0
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    static Users.User register(String phone) throws ApiException {
        return server.state().users.register(phone, PASSWORD, server.state().now());
    }

    static Accounts.Account openAccount(Users.User u) throws ApiException {
        return server.state().accounts.open(u.id, "ctrade1", "张三", "11010119900101123X", u.phone, server.state());
    }

    /** Logs in through the login screen as a person would and waits until it has closed. */
    static void login(Users.User u) throws InterruptedException {
        LoginActivity login = start(ActivityIntents.plainLoginIntent(RuntimeEnvironment.getApplication()));
        type(login, R.id.login_number, u.phone);
        type(login, R.id.login_password, PASSWORD);
        click(login, R.id.login_button);
        runUntil(login::isFinishing);
    }
}
