/*
 * Drives the trading screens' re-verification gate under Robolectric, reading the application-wide
 * SdkReady flag that the gate sets when it passes. Each test logs in first, then clears the flag,
 * so that any gate started afterwards begins unverified. The password test reaches the gate
 * through a bill screen and also checks that backing out of the gate closes that screen. The
 * gesture test writes the gesture switch, the saved pattern and the login status to the cache
 * before starting the gate.
 */
package com.norlanix.client.module.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.account.UserInfoManager;
import com.norlanix.client.cache.prefs.CacheFacade;
import com.norlanix.client.module.profile.LoginActivity;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.widget.LocusPassWordView;
import com.norlanix.client.util.EncryptUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job D28: the re-verification gate in front of the trading screens. */
@RunWith(RobolectricTestRunner.class)
public class TestIsActivityUserActivityTest extends TradeTestCase {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * D28: a trading screen opened unverified asks for the password; a wrong one is refused, the
     * right one sets the flag and closes the gate; backing out closes the trading screen too.
     */
    @Test
    public void passwordGate() throws Exception {
        login();
        // Cleared after login, so the bill screen sees an unverified session and starts the gate
        // at once.
        QilinApplication.getInstance().setSdkReady(false);
        BillActivity bill = start(BillActivity.class, ActivityIntents.billIntent(app, "委托单"));
        assertEquals(TestIsActivityUserActivity.class.getName(), nextStarted(bill).getComponent().getClassName());

        // The gate is started from its own intent because the bill screen's start is only
        // recorded, not run.
        TestIsActivityUserActivity gate = start(TestIsActivityUserActivity.class, ActivityIntents.testUserIntent(app));
        // The gesture pad stays hidden because this test saves no gesture lock, so only the
        // password field is used.
        assertEquals(View.GONE, gate.findViewById(R.id.trade_gesture_pass_layout).getVisibility());
        type(gate, R.id.trade_pass, "654321");
        gate.findViewById(R.id.trade_pass_ok).performClick();
        toastIs("密码错误");
        // A refused password must leave the flag false and the gate open.
        assertFalse(QilinApplication.getInstance().getSdkReady());
        assertFalse(gate.isFinishing());
        type(gate, R.id.trade_pass, PASSWORD);
        gate.findViewById(R.id.trade_pass_ok).performClick();
        // The test waits instead of asserting at once, so the check may finish after the click
        // returns.
        runUntil(gate::isFinishing);
        assertTrue(QilinApplication.getInstance().getSdkReady());

        // The flag is cleared again so the second gate also starts unverified. Backing out must
        // then close both gates and the bill screen, and leave the flag false.
        QilinApplication.getInstance().setSdkReady(false);
        TestIsActivityUserActivity again = start(TestIsActivityUserActivity.class, ActivityIntents.testUserIntent(app));
        again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(again.isFinishing());
        assertTrue(bill.isFinishing());
        assertFalse(QilinApplication.getInstance().getSdkReady());
    }

    /** D28 with the gesture lock: the saved gesture passes; five wrong ones log out to the login screen. */
    @Test
    public void gestureGateLogsOutAfterFiveFailures() throws Exception {
        login();
        QilinApplication.getInstance().setSdkReady(false);
        // These three cache entries must be written before the gate starts, so that it opens with
        // the gesture pad.
        CacheFacade.saveGestureSwitch(app, "on");
        CacheFacade.saveGesturePassword(app, EncryptUtils.encrypt("1236", "GESTURE_KEY_PLACEHOLDER"));
        CacheFacade.saveLoginStatus(app, "4");
        TestIsActivityUserActivity gate = start(TestIsActivityUserActivity.class, ActivityIntents.testUserIntent(app));
        LocusPassWordView pad = (LocusPassWordView) gate.findViewById(R.id.trade_gesture_pass);
        // Drawing the saved pattern, 1-2-3-6, passes without any button press.
        draw(pad, 1, 2, 3, 6);
        assertTrue(gate.isFinishing());
        assertTrue(QilinApplication.getInstance().getSdkReady());

        QilinApplication.getInstance().setSdkReady(false);
        TestIsActivityUserActivity gate2 = start(TestIsActivityUserActivity.class, ActivityIntents.testUserIntent(app));
        LocusPassWordView pad2 = (LocusPassWordView) gate2.findViewById(R.id.trade_gesture_pass);
        // Four wrong patterns leave one try, as the toast states, and the gate stays open.
        for (int i = 0; i < 4; i++) {
            draw(pad2, 7, 5, 3, 6);
        }
        toastIs("密码错了，还可以输入1次");
        assertFalse(gate2.isFinishing());
        // The fifth wrong pattern brings up the re-login dialog. Confirming it logs the user out
        // and opens the login screen.
        draw(pad2, 7, 5, 3, 6);
        assertEquals("验证失败，请重新登录",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_content)).getText().toString());
        confirm();
        assertTrue(gate2.isFinishing());
        assertFalse(UserInfoManager.getInstance().isLoggedIn());
        assertEquals(LoginActivity.class.getName(), nextStarted(gate2).getComponent().getClassName());
    }
}
