/*
 * Robolectric tests of the feedback screen against the stub server, driven through the page's own
 * fields and title-bar button. The first test checks that empty content is refused on the screen
 * without a request, and that real content is stored for the user before the page closes. The
 * second opens a session on another device first, then checks that the save is refused and the app
 * goes to the login screen instead.
 */
package com.norlanix.client.module.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norlanix.client.R;
import com.norlanix.client.system.ActivityIntents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.Feedbacks;
import stubserver.Users;

/** Sending feedback (E18). */
@RunWith(RobolectricTestRunner.class)
public class OpinionFeedbackActivityTest extends MeTabTestCase {

    /**
     * The save path is counted on the stub server to prove that an empty submit never reaches it.
     */
    private static final String SAVE = "/ctrade/system/saveFeedBack.do";

    @Test
    public void feedbackIsSentAndThePageCloses() throws Exception {
        Users.User u = register("13800000031");
        login(u);
        OpinionFeedbackActivity page = start(ActivityIntents.opinionFeedbackIntent(RuntimeEnvironment.getApplication()));
        assertEquals(u.phone, text(page, R.id.opinion_feedback_phone));

        // The count is taken after login and page start, so only requests made by the tap are
        // compared.
        int sent = server.requestCount(SAVE);
        click(page, R.id.titlenar_righttext);
        // Empty content is refused locally with a toast, and the request count stays unchanged.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, server.requestCount(SAVE));

        type(page, R.id.opinion_feedback_content, "行情刷新太慢");
        click(page, R.id.titlenar_righttext);
        // On success the page finishes itself, so waiting on isFinishing marks the end of the
        // send.
        runUntil(page::isFinishing);
        assertEquals("感谢你的建议", ShadowToast.getTextOfLatestToast());
        List<Feedbacks.Feedback> got = server.state().feedbacks.list();
        // Only the last stored feedback is checked, so feedback left by other tests does not
        // matter.
        assertEquals("行情刷新太慢", got.get(got.size() - 1).content);
        assertEquals(u.id, got.get(got.size() - 1).userId);
    }

    @Test
    public void loginElsewhereSendsBackToLogin() throws Exception {
        Users.User u = register("13800000032");
        login(u);
        // Opening a session elsewhere invalidates the app's session before the page sends
        // anything.
        server.state().sessions.open(u.id, "another-phone", server.state().now());
        OpinionFeedbackActivity page = start(ActivityIntents.opinionFeedbackIntent(RuntimeEnvironment.getApplication()));
        type(page, R.id.opinion_feedback_content, "无法下单");
        click(page, R.id.titlenar_righttext);
        runUntil(page::isFinishing);
        android.content.Intent next = nextIntent(page);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The extras are compared as a string, and the extras text is also the failure message.
        assertTrue(next.getExtras().toString(), next.getExtras().toString().contains("REST_DEVICE_LOGIN"));
        // Nothing may be stored for this user after the refused save.
        assertEquals(0, server.state().feedbacks.list().stream().filter(f -> f.userId == u.id).count());
    }
}
