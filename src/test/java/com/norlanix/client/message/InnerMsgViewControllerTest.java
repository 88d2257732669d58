/*
 * Drives the InnerMsgViewController singleton over a bare Activity built with Robolectric. Each
 * show call places a banner in that screen, so its title, content and buttons are found by ID from
 * the screen. Removal is checked by the title ID no longer being found. The listener's detail
 * callback counts into an array, and message builds the list entity with only title, content and
 * action set.
 */
package com.norlanix.client.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.norlanix.client.AppTestCase;
import com.norlanix.client.R;
import com.norlanix.client.model.InnerMsgModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** G8: an in-app message banner slides in over the screen until the person acts on it. */
@RunWith(RobolectricTestRunner.class)
public class InnerMsgViewControllerTest extends AppTestCase {

    /**
     * A system message shows its title and text; its detail button only for a "url" action, which
     * calls the listener; ignore or dismiss hides it. A trade message shows in its own banner.
     */
    @Test
    public void systemMessageBannerShowsDetailForUrlActionsAndHidesOnIgnore() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the anonymous listener increment the count, since a captured
        // local must be effectively final.
        int[] details = {0};
        InnerMsgViewController.ActionListener listener = new InnerMsgViewController.ActionListener() {
            @Override
            public void onDetailClick() {
                details[0]++;
            }

            @Override
            public void onClose() {
            }
        };

        // The second argument is passed as null in every show call here.
        InnerMsgViewController.getInstance().show(screen, null, InnerMsgViewController.InnerMsgMode.VIEW_MODE_SYSTEM,
                message("活动上线", "新手礼包已发放", "url"), listener);
        assertEquals("活动上线", text(screen, R.id.msg_title));
        assertEquals("新手礼包已发放", text(screen, R.id.msg_content));
        View detail = screen.findViewById(R.id.btn_detail);
        assertTrue(detail.isShown());
        detail.performClick();
        assertEquals(1, details[0]);
        screen.findViewById(R.id.btn_ignore).performClick();
        // Tapping ignore removes the banner from the screen, so its title view is gone.
        assertNull(screen.findViewById(R.id.msg_title));

        InnerMsgViewController.getInstance().show(screen, null, InnerMsgViewController.InnerMsgMode.VIEW_MODE_SYSTEM,
                message("系统维护", "周六凌晨维护", "none"), listener);
        // With the action none, the detail button is not shown.
        assertFalse(screen.findViewById(R.id.btn_detail).isShown());
        InnerMsgViewController.getInstance().dismiss();
        assertNull(screen.findViewById(R.id.msg_title));

        // Trade mode with a null action still fills the same title and content IDs.
        InnerMsgViewController.getInstance().show(screen, null, InnerMsgViewController.InnerMsgMode.VIEW_MODE_TRADE,
                message("止盈成交", "白银100g 止盈平仓", null), listener);
        assertEquals("止盈成交", text(screen, R.id.msg_title));
        assertEquals("白银100g 止盈平仓", text(screen, R.id.msg_content));
        InnerMsgViewController.getInstance().dismiss();
        assertNull(screen.findViewById(R.id.msg_title));
    }

    private static InnerMsgModel.ItemEntity.ListEntity message(String title, String content, String action) {
        InnerMsgModel.ItemEntity.ListEntity item = new InnerMsgModel.ItemEntity.ListEntity();
        item.setTitle(title);
        item.setContent(content);
        item.setAction(action);
        return item;
    }
}
