/*
 * Drives the my-account screens under Robolectric against the stub server. Each test registers and
 * logs in its own phone number, opens my account, and taps through the avatar, nickname, logout or
 * gesture-lock flow. It then checks the screens, toasts, the stub server's state and what
 * CacheFacade stores. setGesture is the shared first step of every lock test, so each of those
 * starts with the lock already on and then opens a new my-account screen before going on.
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.norlanix.client.AppTestCase;
import com.norlanix.client.R;
import com.norlanix.client.account.UserInfoManager;
import com.norlanix.client.cache.prefs.CacheFacade;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.ui.widget.LocusPassWordView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Users;

/** Jobs E8-E12: my account (avatar, nickname, logout) and the gesture lock: on, change, off, five failures. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountActivityTest extends AppTestCase {
    /**
     * The Robolectric application, passed to the intent builders and to every CacheFacade read.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Registers the phone with the password the tests type everywhere, then logs in through the
     * login helper, handing it AppTestCase.runUntil to wait with. The returned user supplies the
     * id and avatar fields that later asserts need.
     */
    private static Users.User loggedIn(String phone) throws Exception {
        Users.User u = server.state().users.register(phone, "abc123", server.state().now());
        login(AppTestCase::runUntil, phone, "abc123");
        return u;
    }

    /**
     * Polls rather than reads once, since these toasts come after a server round trip; runUntil
     * keeps going until the latest toast has exactly this text.
     */
    private static void toastIs(String text) throws InterruptedException {
        runUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Turns the gesture lock on from my account: account password, then the pattern twice (E10). */
    private static void setGesture(MyAccountActivity account, int... dots) throws Exception {
        // With the lock off, the switch leads to the set screen, which first wants the account
        // password.
        click(account, R.id.my_account_gesture_switch_click);
        SetGesturePasswordActivity set = next(account);
        type(set, R.id.sgp_former_pass_edit, "abc123");
        click(set, R.id.sgp_original_next_step);
        // The pattern pad is shown only once the password is accepted, hence the wait before
        // drawing.
        runUntil(() -> set.findViewById(R.id.locus_pass).isShown());
        LocusPassWordView pad = (LocusPassWordView) set.findViewById(R.id.locus_pass);
        draw(pad, dots);
        assertEquals("确认手势密码", ((TextView) set.findViewById(R.id.locus_text)).getText().toString());
        // The second draw with the same dots confirms the first; it finishes the screen with a
        // success toast.
        draw(pad, dots);
        assertTrue(set.isFinishing());
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
    }

    /** E8: take a photo for the avatar; it is uploaded with the back end's token and becomes the user's. */
    @Test
    public void changeAvatarWithCamera() throws Exception {
        Users.User u = loggedIn("13700000001");
        MyAccountActivity account = start(ActivityIntents.myAccountIntent(app));
        click(account, R.id.my_account_icon_linear);
        // The avatar dialog offers a camera button; its click starts the camera for a result.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_camera));
        ShadowActivity.IntentForResult camera = shadowOf(account).getNextStartedActivityForResult();
        // The camera request code is 1, and the result below must come back under that request.
        assertEquals(1, camera.requestCode);
        Bitmap photo = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        // Returns a camera result the way the platform's capture intent returns a thumbnail, as a
        // Bitmap under the "data" extra. A 120x160 red image is enough to upload.
        shadowOf(account).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        toastIs("头像已上传");
        String url = UserInfoManager.getInstance().getHeadImageUrl();
        // The stored URL must end in avatar_<user id>_<word chars>.jpg, for example
        // .../static/avatar_7_k3f.jpg for user 7, and the server's headimgurl must be its tail.
        assertTrue(url, url.matches(".*/static/avatar_" + u.id + "_\\w+\\.jpg"));
        assertTrue(url.endsWith(u.headimgurl));
        // The part after the last slash, avatar_7_k3f.jpg in that example, is the key the stub
        // server filed the upload under.
        assertNotNull(server.state().uploads.get(url.substring(url.lastIndexOf('/') + 1)));
        assertEquals(View.INVISIBLE, account.findViewById(R.id.listView).getVisibility());
    }

    /** E9: a new nickname is saved on the back end and comes back on the next login; an empty one is refused. */
    @Test
    public void changeNickname() throws Exception {
        loggedIn("13700000002");
        MyAccountActivity account = start(ActivityIntents.myAccountIntent(app));
        click(account, R.id.my_account_nameclick);
        UpdateUserNameActivity rename = next(account);
        // Two spaces count as no name, so the save is refused with a toast and the screen stays
        // open.
        type(rename, R.id.update_username_edit, "  ");
        click(rename, R.id.update_username_save);
        assertEquals("您还没有输入名字", ShadowToast.getTextOfLatestToast());
        type(rename, R.id.update_username_edit, "小明");
        click(rename, R.id.update_username_save);
        toastIs("修改成功");
        assertTrue(rename.isFinishing());
        // Read straight from the stub server, to show the save reached the back end and not only
        // the screen.
        assertEquals("小明", server.state().users.byPhone("13700000002").nickname);

        // Logging out and back in makes the nickname come from the server's login reply rather
        // than from the screen that set it.
        click(account, R.id.my_account_exit);
        confirmDialog();
        login(AppTestCase::runUntil, "13700000002", "abc123");
        assertEquals("小明", UserInfoManager.getInstance().getNickname());
    }

    /** E10: a wrong account password is refused; then the pattern drawn twice turns the lock on. */
    @Test
    public void turnOnGestureLock() throws Exception {
        loggedIn("13700000003");
        MyAccountActivity account = start(ActivityIntents.myAccountIntent(app));
        click(account, R.id.my_account_gesture_switch_click);
        SetGesturePasswordActivity set = next(account);
        // One character off the registered password.
        type(set, R.id.sgp_former_pass_edit, "abc124");
        click(set, R.id.sgp_original_next_step);
        toastIs("密码错误，请重新输入");
        // The pad stays hidden after a wrong password, so no pattern can be drawn.
        assertFalse(set.findViewById(R.id.locus_pass).isShown());
        // Closed so that setGesture opens a fresh set screen from the same my-account screen.
        set.finish();

        setGesture(account, 1, 2, 3, 6, 9);
        assertEquals("on", CacheFacade.getGestureSwitch(app));
        // The change-pattern row is checked on a my-account screen started after the lock was
        // stored.
        account = start(ActivityIntents.myAccountIntent(app));
        assertEquals(View.VISIBLE, account.findViewById(R.id.my_account_gesture_passlinear).getVisibility());

        // a new pattern drawn once and left unconfirmed does not replace the one set
        String stored = CacheFacade.getGesturePassword(app);
        // The set screen is opened directly, not through the switch, because with the lock on the
        // switch leads to turning it off, as in E12.
        SetGesturePasswordActivity again = start(ActivityIntents.setGesturePasswordIntent(app));
        type(again, R.id.sgp_former_pass_edit, "abc123");
        click(again, R.id.sgp_original_next_step);
        runUntil(() -> again.findViewById(R.id.locus_pass).isShown());
        draw(again.findViewById(R.id.locus_pass), 7, 8, 9, 6);
        assertEquals("确认手势密码", ((TextView) again.findViewById(R.id.locus_text)).getText().toString());
        again.finish();
        // Only a confirmed second draw may store a pattern; the stored value is compared as it is,
        // without being read.
        assertEquals(stored, CacheFacade.getGesturePassword(app));
    }

    /** E11: old pattern, new pattern, confirm; afterwards the new one unlocks, the old one does not. */
    @Test
    public void changeGesture() throws Exception {
        loggedIn("13700000004");
        MyAccountActivity account = start(ActivityIntents.myAccountIntent(app));
        setGesture(account, 1, 2, 3, 6);
        account = start(ActivityIntents.myAccountIntent(app));
        // With the lock on, this row leads to the change screen, whose first draw must match the
        // stored pattern.
        click(account, R.id.my_account_gesture_passlinear);
        AlterGesturePasswordActivity alter = next(account);
        LocusPassWordView pad = (LocusPassWordView) alter.findViewById(R.id.agp_locus_pass);
        draw(pad, 1, 2, 3, 6);
        // The old pattern matched, so the screen moves on to asking for a new one, which is drawn
        // and then confirmed.
        assertEquals("创建手势密码", ((TextView) alter.findViewById(R.id.agp_locus_text)).getText().toString());
        draw(pad, 7, 5, 3, 6, 9);
        draw(pad, 7, 5, 3, 6, 9);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(alter.isFinishing());

        // Checks the new pattern on the screen that verifies it. The old pattern now counts as one
        // failure and leaves four tries; the new one finishes the screen.
        ExitGesturePasswordActivity exit = start(ActivityIntents.exitGesturePasswordIntent(app));
        pad = (LocusPassWordView) exit.findViewById(R.id.egp_locus_pass);
        draw(pad, 1, 2, 3, 6);
        assertEquals("密码错了，还可以输入4次", ShadowToast.getTextOfLatestToast());
        draw(pad, 7, 5, 3, 6, 9);
        assertTrue(exit.isFinishing());
    }

    /** E12: turning the switch off asks for the pattern; the right one turns the lock off. */
    @Test
    public void turnOffGestureLock() throws Exception {
        loggedIn("13700000005");
        MyAccountActivity account = start(ActivityIntents.myAccountIntent(app));
        setGesture(account, 2, 5, 8, 9);
        account = start(ActivityIntents.myAccountIntent(app));
        click(account, R.id.my_account_gesture_switch_click);
        // With the lock on, the switch starts the verify screen for a result instead of changing
        // anything itself.
        ShadowActivity.IntentForResult asked = shadowOf(account).getNextStartedActivityForResult();
        ExitGesturePasswordActivity exit = start(asked.intent);
        draw((LocusPassWordView) exit.findViewById(R.id.egp_locus_pass), 2, 5, 8, 9);
        assertTrue(exit.isFinishing());
        // Robolectric does not route results between separately built activities, so the verify
        // screen's result code and intent are handed to my account's onActivityResult by hand.
        shadowOf(account).receiveResult(asked.intent, shadowOf(exit).getResultCode(), shadowOf(exit).getResultIntent());
        assertEquals(View.GONE, account.findViewById(R.id.my_account_gesture_passlinear).getVisibility());
        // Turning the lock off clears both the switch and the stored pattern to empty strings, not
        // null.
        assertEquals("", CacheFacade.getGestureSwitch(app));
        assertEquals("", CacheFacade.getGesturePassword(app));
    }

    /** Five wrong patterns: four warnings counting down, then the notice whose button logs out and opens login. */
    @Test
    public void fiveWrongGesturesLogOut() throws Exception {
        loggedIn("13700000006");
        MyAccountActivity account = start(ActivityIntents.myAccountIntent(app));
        setGesture(account, 1, 5, 9, 6);
        account = start(ActivityIntents.myAccountIntent(app));
        click(account, R.id.my_account_gesture_passlinear);
        AlterGesturePasswordActivity alter = next(account);
        LocusPassWordView pad = (LocusPassWordView) alter.findViewById(R.id.agp_locus_pass);
        // Four wrong draws, each followed by a toast counting the tries left from 4 down to 1.
        for (int left = 4; left >= 1; left--) {
            draw(pad, 1, 5, 9, 8);
            assertEquals("密码错了，还可以输入" + left + "次", ShadowToast.getTextOfLatestToast());
        }
        // The fifth wrong draw brings up the notice dialog instead of a fifth toast.
        draw(pad, 1, 5, 9);
        assertEquals("验证失败，请重新登录",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_content)).getText().toString());
        String phone = "13700000006";
        // The notice's button logs out, finishes both screens and starts login from the change
        // screen.
        confirmDialog();
        assertFalse(UserInfoManager.getInstance().isLoggedIn());
        assertTrue(alter.isFinishing());
        assertTrue(account.isFinishing());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(alter).getNextStartedActivity().getComponent().getClassName());
        // Afterwards this phone's saved flags read as empty strings, while its error count reads
        // "4".
        assertEquals("", CacheFacade.getOnFlag(app, phone));
        assertEquals("", CacheFacade.getSavePass(app, phone));
        assertEquals("4", CacheFacade.getErrorCode(app, phone));
    }
}
