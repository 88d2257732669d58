package com.norlanix.client;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.EditText;

import com.norlanix.client.account.AccountInfoManager;
import com.norlanix.client.module.profile.LoginActivity;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.system.QilinApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.time.Clock;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.State;
import stubserver.Users;

/** Throwaway audit (issue 12): every manifest activity opened with a plain intent. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ScreensOpenScratchTest extends AppTestCase {

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0} loggedIn={1}")
    public static Collection<Object[]> screens() throws Exception {
        String m = new String(Files.readAllBytes(new File("src/main/AndroidManifest.xml").toPath()), "UTF-8");
        Matcher x = Pattern.compile("<activity\\s+android:name=\"([^\"]+)\"").matcher(m);
        List<Object[]> out = new ArrayList<>();
        while (x.find()) {
            String n = x.group(1);
            if (n.startsWith(".")) n = "com.norlanix.client" + n;
            out.add(new Object[] {n, false});
            out.add(new Object[] {n, true});
        }
        return out;
    }

    private final String name;
    private final boolean loggedIn;
    private static int phone = 0;

    public ScreensOpenScratchTest(String name, boolean loggedIn) {
        this.name = name;
        this.loggedIn = loggedIn;
    }

    @Test
    public void opens() throws Exception {
        allowEmbeddedActivities();
        State st = server.state();
        st.setClock(Clock.fixed(Instant.parse("2024-03-05T02:00:00Z"), ZoneOffset.UTC));
        if (loggedIn) {
            Users.User u = st.users.register(String.format("1390099%04d", phone++), "123456", st.now());
            st.trading.deposit(st.accounts.open(u.id, "ctrade1", "张三", String.format("4403011990%08d", u.id), u.phone, st), 10000, st.now());
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                    ActivityIntents.plainLoginIntent(RuntimeEnvironment.getApplication())).setup().get();
            ((EditText) login.findViewById(R.id.login_number)).setText(u.phone);
            ((EditText) login.findViewById(R.id.login_password)).setText("123456");
            login.findViewById(R.id.login_button).performClick();
            runUntil(() -> AccountInfoManager.getInstance().isLoggedIn());
            QilinApplication.getInstance().setSdkReady(true);
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        String stage = "setup";
        String result;
        ActivityController<? extends Activity> c = null;
        try {
            c = Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).setup();
            stage = "run";
            run(1500);
            result = "OK";
        } catch (Throwable t) {
            Throwable r = t;
            while (r.getCause() != null && r.getCause() != r) r = r.getCause();
            StringBuilder sb = new StringBuilder("FAIL@" + stage + " " + r.getClass().getName() + ": " + r.getMessage());
            int n = 0;
            for (StackTraceElement e : r.getStackTrace()) {
                if (e.getClassName().startsWith("com.norlanix") || e.getClassName().startsWith("stubserver")
                        || n < 2) {
                    sb.append("\n      at ").append(e);
                    if (++n > 8) break;
                }
            }
            result = sb.toString();
        }
        try {
            if (c != null && !c.get().isDestroyed()) c.pause().stop().destroy();
        } catch (Throwable ignored) {
        }
        try (FileWriter w = new FileWriter("/tmp/audit12/screens.txt", true)) {
            w.write(name + (loggedIn ? " [in] " : " [out] ") + result + "\n");
        }
    }
}
