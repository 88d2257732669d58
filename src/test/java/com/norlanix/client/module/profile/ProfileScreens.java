package com.norlanix.client.module.profile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.norlanix.client.R;
import com.norlanix.client.account.UserInfoManager;
import com.norlanix.client.system.ActivityIntents;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/** What a person does on the login, password and gesture screens, for the tests of this package. */
final class ProfileScreens {
    interface Wait {
        void until(BooleanSupplier condition) throws InterruptedException;
    }

    private ProfileScreens() {
    }

    static <T extends Activity> T start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return (T) Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the activity the given one asked the system to start next. */
    static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (intent == null) {
            throw new AssertionError("no activity started by " + from.getClass().getSimpleName());
        }
        return start(intent);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps a view a person can tap: shown, enabled and clickable. */
    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    static void click(View v) {
        if (!v.isShown() || !v.isEnabled() || !v.isClickable()) {
            throw new AssertionError("not tappable: " + v.getResources().getResourceEntryName(v.getId()));
        }
        v.performClick();
    }

    /** Presses the button of the dialog showing last. */
    static void confirmDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        click(d.findViewById(R.id.dialog_button_ok));
    }

    /** Logs in through the login screen as a person would and waits for the account list. */
    static void login(Wait wait, String phone, String password) throws InterruptedException {
        LoginActivity login = start(ActivityIntents.plainLoginIntent(RuntimeEnvironment.getApplication()));
        type(login, R.id.login_number, phone);
        type(login, R.id.login_password, password);
        click(login, R.id.login_button);
        wait.until(() -> login.isFinishing());
        if (!UserInfoManager.getInstance().isLoggedIn()) {
            throw new AssertionError("login failed");
        }
    }
}
