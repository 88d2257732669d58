/*
 * Checks how the app handles push messages from the push SDK. It registers a user on the back end
 * and logs them in by feeding a login reply straight to the login manager. It then broadcasts
 * three pushes built by push() through the SDK's receiver intent. It checks the cached unread
 * flags, an in-app banner broadcast, and how many requests reach the letters endpoint.
 */
package com.norlanix.client.newspush;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.norlanix.client.AppTestCase;
import com.norlanix.client.account.UserLoginManager;
import com.norlanix.client.cache.prefs.CacheFacade;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.InnerMsgModel;
import com.norlanix.client.model.SplashIconModel;
import com.norlanix.client.model.UserInfoModel;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.system.DeviceInfo;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import stubserver.Users;

/** G6: a push from the push service reaches the app as the system delivers it. */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends AppTestCase {

    /**
     * The back end counts requests per path; the test compares this path's count before and after
     * each push.
     */
    private static final String LETTERS = "/ctrade/system/getSystemMessageList.do";

    /**
     * A "message" push fetches the newest letters and keeps the unread count for the Me tab's red
     * dot; a risk notice shows as an in-app banner (and fetches too); a quotation push passed
     * through fetches nothing.
     */
    @Test
    public void messagePushRaisesTheUnreadCountAndRiskNoticeShowsABanner() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long now = server.state().now();
        Users.User u = server.state().users.register("13800000031", "abc123", now);
        // The session is opened for this device's gid, so the token the app sends is tied to this
        // device.
        String token = server.state().sessions.open(u.id, DeviceInfo.getInstance().getGid(), now).token;
        // Wraps the user in the same code/item/user shape as a login answer and hands it over as a
        // login, so the app is logged in without the login screen.
        UserLoginManager.getInstance().updateUser(new Gson().fromJson(
                "{\"code\":0,\"item\":{\"user\":" + Users.json(u, token) + "}}", UserInfoModel.class),
                UserLoginManager.UpdateType.LOGIN_TYPE);
        server.state().messages.add(u.id, "2", "出金到账", "您的出金已到账。", "", now);
        // The unread count is read from the back end after the letter is added, so the expected
        // value does not depend on what registration created.
        int unread = server.state().messages.unread(u.id);

        app.sendBroadcast(PushMessageReceiver.createIntent(app, PushMessageReceiver.TYPE_PASS_THROUGH, push("message", null, null)));
        // The cache keeps strings, so the flag is compared with "true" and the count with
        // String.valueOf(unread).
        runUntil(() -> "true".equals(CacheFacade.getStandInsideMessage(app)));
        assertEquals(String.valueOf(unread), CacheFacade.getStandInsideLetter(app));

        // A one-element array, because the anonymous receiver can only write through an
        // effectively final local.
        InnerMsgModel.ItemEntity.ListEntity[] banner = {null};
        BroadcastReceiver home = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                banner[0] = (InnerMsgModel.ItemEntity.ListEntity) intent.getSerializableExtra(ActivityIntents.KEY_INNER_MSG);
            }
        };
        LocalBroadcastManager.getInstance(app).registerReceiver(home, new IntentFilter(ActivityIntents.INNER_MSG_ACTION));
        // Taken before the risk push, so the wait below can require exactly one more fetch.
        int fetched = server.requestCount(LETTERS);
        app.sendBroadcast(PushMessageReceiver.createIntent(app, PushMessageReceiver.TYPE_NOTIFICATION_ARRIVED,
                push("risk", "风险提示", "您的账户风险率已超过80%")));
        // The banner and the fetch arrive separately, so the wait needs both.
        runUntil(() -> banner[0] != null && server.requestCount(LETTERS) == fetched + 1);
        assertEquals("风险提示", banner[0].getTitle());
        assertEquals("您的账户风险率已超过80%", banner[0].getContent());
        LocalBroadcastManager.getInstance(app).unregisterReceiver(home);

        app.sendBroadcast(PushMessageReceiver.createIntent(app, PushMessageReceiver.TYPE_PASS_THROUGH, push("quotation", null, null)));
        // A request queued after it has come back: the push asked for nothing.
        boolean[] back = {false};
        HttpTaskManager.startStringRequest(DataRequestUtils.splashIcon("settle", "ctrade1"),
                JsonParserFactory.parseBaseModel(SplashIconModel.class), (code, data) -> back[0] = true);
        runUntil(() -> back[0]);
        // With fetched at 3, the count must still be 4 after the quotation push.
        assertEquals(fetched + 1, server.requestCount(LETTERS));
    }

    /**
     * Puts only the NOTIFICATION_TYPE extra on the message; title and description stay null for
     * the pass-through pushes.
     */
    private static MiPushMessage push(String type, String title, String description) {
        MiPushMessage message = new MiPushMessage();
        Map<String, String> extra = new HashMap<String, String>();
        extra.put("NOTIFICATION_TYPE", type);
        message.setExtra(extra);
        message.setTitle(title);
        message.setDescription(description);
        return message;
    }
}
