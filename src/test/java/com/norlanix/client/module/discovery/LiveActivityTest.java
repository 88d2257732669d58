/*
 * Exercises LiveActivity rooms against the stub back end, whose state the tests change directly
 * through server.state(). Tests register users, open accounts with balances, flip a room's status
 * and empty its calls, then restore what later tests rely on. login drives the real LoginActivity;
 * enter builds the room from liveIntent and returns once the header, all three lists and the quote
 * model are loaded. page picks a room page's ListView: index 0 holds points, 1 interactions and 2
 * trade calls. scrollTo scrolls as a finger would, next reads the next started intent, and
 * clickDialogButton presses a dialog button by its label.
 */
package com.norlanix.client.module.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Matrix;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.norlanix.client.AppTestCase;
import com.norlanix.client.R;
import com.norlanix.client.account.CtradeCodeManager;
import com.norlanix.client.module.profile.HelpCenterActivity;
import com.norlanix.client.module.profile.LoginActivity;
import com.norlanix.client.module.trade.OverbookingActivity;
import com.norlanix.client.module.trade.TransAccountActivity;
import com.norlanix.client.system.ActivityIntents;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import stubserver.LiveRooms;
import stubserver.Users;

@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest extends AppTestCase {

    /** Logs in through the login screen; with a balance, the user first holds a trading account. */
    private static Users.User login(String phone, double balance) throws Exception {
        // Every user gets the same password, which the login form below types in.
        Users.User u = server.state().users.register(phone, "abc123", server.state().now());
        // A negative balance means no trading account; zero or more opens a ctrade1 account
        // holding that balance.
        if (balance >= 0) {
            server.state().accounts.open(u.id, "ctrade1", "张三", "110101199001011234", phone, server.state()).balance = balance;
        }
        Activity login = Robolectric.buildActivity(LoginActivity.class,
                ActivityIntents.plainLoginIntent(RuntimeEnvironment.getApplication())).setup().get();
        ((EditText) login.findViewById(R.id.login_number)).setText(phone);
        ((EditText) login.findViewById(R.id.login_password)).setText("abc123");
        // The login button sends the typed phone and password; the helper then waits for the login
        // screen to finish.
        login.findViewById(R.id.login_button).performClick();
        runUntil(login::isFinishing);
        run(500);
        return u;
    }

    /** Room teamId as liveIntent opens it, once its header and three lists have loaded. */
    private static LiveActivity enter(int teamId) throws Exception {
        // A person scrolls by touch: the window is in touch mode, so the lists keep no selection.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        // Each call builds a fresh activity for the given room ID.
        LiveActivity a = Robolectric.buildActivity(LiveActivity.class,
                ActivityIntents.liveIntent(RuntimeEnvironment.getApplication(), teamId)).setup().get();
        // Returns only when the header bean and quote model are set and the points, interaction
        // and live lists are all non-empty.
        runUntil(() -> a.teammBean != null && !a.livePointList.isEmpty() && !a.interactListData.isEmpty()
                && !a.liveListData.isEmpty() && a.dataModel != null);
        return a;
    }

    private static View withText(View v, String text) {
        return DiscoveryActivityTest.withText(v, text);
    }

    /** Scrolls the list down as a finger would until a row shows the view the finder picks. */
    private static View scrollTo(ListView list, java.util.function.Function<View, View> finder) throws Exception {
        // At most 100 steps of one list height each; returns null when the finder never matches.
        for (int i = 0; i < 100; i++) {
            View v = finder.apply(list);
            if (v != null) {
                return v;
            }
            // scrollListBy scrolls as a finger would, so reaching the end of the list can start
            // loading older pages, with run(60) between steps.
            list.scrollListBy(list.getHeight());
            run(60);
        }
        return null;
    }

    private static Intent next(Activity a) {
        return Shadows.shadowOf(a).getNextStartedActivity();
    }

    private static ListView page(LiveActivity a, int index) {
        // viewContainter holds the room's pages in tab order.
        return (ListView) a.viewContainter.get(index).findViewById(R.id.live_list);
    }

    private static void clickDialogButton(String label) {
        // Only the most recent dialog is searched for the button.
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        View b = withText(d.getWindow().getDecorView(), label);
        assertNotNull(label, b);
        b.performClick();
    }

    /** F3 + F4: a visitor enters room 1 and sees its header and the analysts' points, newest first. */
    @Test
    public void enterRoomShowsHeaderAndPoints() throws Exception {
        LiveActivity a = enter(1);
        // The team name and the analysts' names are joined with two spaces.
        assertEquals("金银战队  张分析师  李分析师", text(a, R.id.live_master_name));
        assertEquals("直播中", text(a, R.id.live_state));
        assertEquals(a.getString(R.string.live_prompt_auth), text(a, R.id.prompt));
        ListView points = page(a, 0);
        assertTrue(points.isShown());
        // By default the points list holds both the analysts' posts and users' questions, so both
        // can be scrolled to.
        assertNotNull(scrollTo(points, v -> withText(v, "数据即将公布,请控制仓位。")));
        assertNotNull(scrollTo(points, v -> withText(v, "白银现在可以追多吗?")));

        // Only the analysts' own posts: the users' questions go.
        a.findViewById(R.id.master_state).performClick();
        // After the filter, the list must hold 10 groups, each with one post, and none of them the
        // user's question.
        runUntil(() -> a.livePointList.size() == 10 && a.livePointList.stream().allMatch(
                g -> g.size() == 1 && !g.get(0).getContent().equals("白银现在可以追多吗?")));
        // Scroll back up page by page before looking for the first post.
        while (points.canScrollList(-1)) {
            points.scrollListBy(-points.getHeight());
            run(20);
        }
        assertNotNull(withText(points, "数据即将公布,请控制仓位。"));

        // A visitor opening the room's rights is sent to log in.
        a.findViewById(R.id.prompt).performClick();
        // A visitor who taps the prompt is sent to LoginActivity.
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
    }

    /** Paging by message id: scrolling to the end loads the older groups until a short page. */
    @Test
    public void listsPageByMessageId() throws Exception {
        LiveActivity a = enter(1);
        // The first page holds 10 groups.
        assertEquals(10, a.livePointList.size());
        ListView points = page(a, 0);
        // Scrolling down to the oldest post keeps loading pages until the client holds the whole
        // feed of room 1.
        assertNotNull(scrollTo(points, v -> withText(v, "早上好,今日重点关注美国非农数据。")));
        assertEquals(server.state().live.feed(server.state().live.room(1), 0).size(), a.livePointList.size());
        // Group IDs fall strictly from one group to the next, so the newest group comes first.
        for (int i = 1; i < a.livePointList.size(); i++) {
            assertTrue(a.livePointList.get(i - 1).get(0).getId() > a.livePointList.get(i).get(0).getId());
        }
        // The short page ended the paging: no footer asks for more.
        assertEquals(0, points.getFooterViewsCount());

        // The interactions page the same way, from their own ids.
        a.findViewById(R.id.tab_interact).performClick();
        ListView chat = page(a, 1);
        runUntil(chat::isShown);
        assertNotNull(scrollTo(chat, v -> withText(v, "老师早上好!")));
        List<List<LiveRooms.Msg>> all = server.state().live.interactions(server.state().live.room(1));
        assertEquals(all.size(), a.interactListData.size());
        // The server lists interactions oldest first and the client lists them newest first, so
        // the server's first entry is the client's last.
        assertEquals(all.get(0).get(0).id, a.interactListData.get(all.size() - 1).get(0).getId());
    }

    /** F5: a logged-in user posts an interaction and sees it at the top of the list. */
    @Test
    public void postedInteractionIsListed() throws Exception {
        // A balance of -1 logs in a user with no trading account.
        Users.User u = login("13800001005", -1);
        LiveActivity a = enter(1);
        a.findViewById(R.id.tab_interact).performClick();
        ListView chat = page(a, 1);
        EditText input = (EditText) a.viewContainter.get(1).findViewById(R.id.input_text);
        View send = a.viewContainter.get(1).findViewById(R.id.send_message);

        // Sending with empty input only shows a toast.
        send.performClick();
        assertEquals("请输入内容!", ShadowToast.getTextOfLatestToast());

        input.setText("白银还能做多吗");
        send.performClick();
        // The input clears at once after a send.
        assertEquals("", input.getText().toString());
        runUntil(() -> "白银还能做多吗".equals(a.interactListData.get(0).get(0).getContent()));
        assertNotNull(withText(chat, "白银还能做多吗"));
        List<List<LiveRooms.Msg>> all = server.state().live.interactions(server.state().live.room(1));
        // On the server, the new interaction is the last one and carries the user's nickname.
        assertEquals(u.nickname, all.get(all.size() - 1).get(0).nickname);
    }

    /** A message that starts with "@" but answers no one is posted as typed. */
    @Test
    public void atMessageWithoutReplyIsPosted() throws Exception {
        login("13800001006", -1);
        LiveActivity a = enter(1);
        a.findViewById(R.id.tab_interact).performClick();
        ((EditText) a.viewContainter.get(1).findViewById(R.id.input_text)).setText("@hi");
        // A leading @ with no reply target is sent as typed and listed unchanged.
        a.viewContainter.get(1).findViewById(R.id.send_message).performClick();
        runUntil(() -> "@hi".equals(a.interactListData.get(0).get(0).getContent()));
    }

    /** F6: following a trade call opens the order screen filled from the call. */
    @Test
    public void tradeCallOpensPrefilledOrder() throws Exception {
        LiveActivity a = enter(1);
        a.findViewById(R.id.tab_order).performClick();
        ListView calls = page(a, 2);
        runUntil(calls::isShown);
        List<LiveRooms.Msg> all = server.state().live.calls(server.state().live.room(1));
        LiveRooms.Msg newest = all.get(all.size() - 1);
        // The first row after the headers is the newest call, which the server keeps last.
        View row = calls.getChildAt(calls.getHeaderViewsCount());
        row.findViewById(R.id.trade_action).performClick();
        Intent order = next(a);
        assertEquals(OverbookingActivity.class.getName(), order.getComponent().getClassName());
        // A bsflag of 1 gives the long title; any other value gives the short title.
        assertEquals(newest.bsflag == 1 ? "做多" : "做空", order.getStringExtra(ActivityIntents.TITLE_KEY));
        assertEquals("" + newest.commodityid, order.getStringExtra(ActivityIntents.PARAMS_COMMITYID_KEY));
        assertEquals(newest.stopprofit, order.getDoubleExtra(ActivityIntents.PROFIT, 0), 0);
        assertEquals(newest.stoploss, order.getDoubleExtra(ActivityIntents.LOSS, 0), 0);
        assertEquals(newest.positions, order.getDoubleExtra(ActivityIntents.NUMBER, 0), 0);
        assertEquals(newest.price, order.getDoubleExtra(ActivityIntents.PRICE, 0), 0);
        assertEquals(newest.tradetype, order.getIntExtra(ActivityIntents.LIVE_TRADE_TYPE, 0));
        assertEquals(newest.id, order.getIntExtra(ActivityIntents.LIVE_ORDER_ID, 0));
        // Each order field comes from the same call, and the route extra is liveOrderFollow.
        assertEquals("liveOrderFollow", order.getStringExtra(ActivityIntents.LIVE_TRADE_ROUTE));

        // A closed call (status 2) opens nothing.
        View closed = scrollTo(calls, v -> calls.canScrollList(1) ? null : calls.getChildAt(calls.getChildCount() - 1));
        closed.findViewById(R.id.trade_action).performClick();
        assertNull(next(a));
    }

    /** A room without trade calls shows the empty mask on its calls page. */
    @Test
    public void roomWithoutCallsShowsEmptyMask() throws Exception {
        // Room 2's calls list is reached by reflection and emptied; the finally block puts the
        // calls back for later tests.
        List<LiveRooms.Msg> calls = ReflectionHelpers.getField(server.state().live.room(2), "calls");
        List<LiveRooms.Msg> kept = new ArrayList<>(calls);
        calls.clear();
        try {
            // The room is built directly from liveIntent instead of through enter, whose wait
            // requires several non-empty lists.
            LiveActivity a = Robolectric.buildActivity(LiveActivity.class,
                    ActivityIntents.liveIntent(RuntimeEnvironment.getApplication(), 2)).setup().get();
            a.findViewById(R.id.tab_order).performClick();
            View mask = a.viewContainter.get(2).findViewById(R.id.live_mask);
            // The empty text is set when the empty reply arrives; the mask must then stay up.
            runUntil(() -> a.getString(R.string.hint_empty_list).equals(text(mask, R.id.title)));
            assertEquals(View.VISIBLE, mask.getVisibility());
        } finally {
            calls.addAll(kept);
        }
    }

    /** F7: a user with an account opens the room's rights and asks; the question joins the feed. */
    @Test
    public void openRoomAndAskAnalyst() throws Exception {
        // A balance of 0 still opens an account, so the ask dialog offers to open the room's
        // rights.
        Users.User u = login("13800001007", 0);
        LiveActivity a = enter(1);
        a.findViewById(R.id.live_ask).performClick();
        clickDialogButton(a.getString(R.string.live_auth_button));
        runUntil(() -> a.getString(R.string.live_prompt_opened).equals(text(a, R.id.prompt)));
        // The server now records room 1 as opened for this user.
        assertTrue(server.state().live.isOpened(server.state().live.room(1), u.id));

        a.findViewById(R.id.live_ask).performClick();
        Intent ask = next(a);
        assertEquals(UserQuestionActivity.class.getName(), ask.getComponent().getClassName());
        ActivityController<UserQuestionActivity> q = Robolectric.buildActivity(UserQuestionActivity.class, ask).setup();
        ((EditText) q.get().findViewById(R.id.question_edit)).setText("今晚非农怎么操作?");
        // The title bar's right text submits the question and closes the question screen.
        q.get().findViewById(R.id.titlenar_righttext).performClick();
        assertTrue(q.get().isFinishing());
        runUntil(() -> "提问成功，请耐心等待分析师回复".equals(ShadowToast.getTextOfLatestToast()));
        // The question screen's result is delivered back to the room, after which the question
        // must appear as the newest point.
        Shadows.shadowOf(a).receiveResult(ask, Shadows.shadowOf(q.get()).getResultCode(), null);
        runUntil(() -> "今晚非农怎么操作?".equals(a.livePointList.get(0).get(0).getContent()));
    }

    /**
     * F7 gates: a visitor is asked to log in; a user below the room's level is sent to pay in; a
     * user whose level dropped after opening the room has the question refused by the back end.
     */
    @Test
    public void questionWithoutLevelRefused() throws Exception {
        // A visitor's tap on ask shows a dialog whose login button starts LoginActivity.
        LiveActivity visitor = enter(1);
        visitor.findViewById(R.id.live_ask).performClick();
        clickDialogButton(visitor.getString(R.string.live_login_button));
        assertEquals(LoginActivity.class.getName(), next(visitor).getComponent().getClassName());

        Users.User u = login("13800001017", 10000);
        LiveRooms.Room vip = server.state().live.room(2);
        // Status 1 on room 2 lets the prompt tap open the room for this user; the status is set
        // back to 0 further down.
        vip.status = 1;
        LiveActivity a = enter(2);
        a.findViewById(R.id.prompt).performClick();
        runUntil(() -> a.getString(R.string.live_prompt_opened).equals(text(a, R.id.prompt)));
        a.findViewById(R.id.live_ask).performClick();
        Intent ask = next(a);
        assertEquals(UserQuestionActivity.class.getName(), ask.getComponent().getClassName());

        // After the room is opened, the balance drops to 100 on the server, which then refuses the
        // question and leaves the feed size unchanged.
        server.state().accounts.get(u.id, "ctrade1").balance = 100;
        int before = server.state().live.feed(vip, 0).size();
        UserQuestionActivity q = Robolectric.buildActivity(UserQuestionActivity.class, ask).setup().get();
        ((EditText) q.findViewById(R.id.question_edit)).setText("原油能抄底吗?");
        q.findViewById(R.id.titlenar_righttext).performClick();
        runUntil(() -> "您的等级不足，无法向分析师提问".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, server.state().live.feed(vip, 0).size());
        vip.status = 0;

        // Below the level before opening: the room offers paying in instead.
        Users.User v = login("13800001027", 0);
        LiveActivity low = enter(2);
        low.findViewById(R.id.live_ask).performClick();
        clickDialogButton(low.getString(R.string.live_level_button));
        Intent pay = next(low);
        assertEquals(TransAccountActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("liveroom", pay.getStringExtra(ActivityIntents.TRADE_ROUTE));
        assertFalse(server.state().live.isOpened(vip, v.id));
    }

    /** F8: the quote tiles open the chart window of a commodity, whose buy button opens the order screen. */
    @Test
    public void quoteTileOpensChartAndOrder() throws Exception {
        LiveActivity a = enter(1);
        String first = a.dataModel.getItem().get(0).getList().getName();
        // The 200g tile shows the first commodity's name.
        assertEquals(first, text(a, R.id.goods_flag_200g));
        a.findViewById(R.id.goods_200g_layout).performClick();
        // The chart window shows at once; its commodity name fills in after loading.
        assertEquals(View.VISIBLE, a.findViewById(R.id.window_layout).getVisibility());
        runUntil(() -> first.equals(text(a, R.id.goods_name)));
        a.findViewById(R.id.buy_order).performClick();
        Intent order = next(a);
        assertEquals(OverbookingActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("做多", order.getStringExtra(ActivityIntents.TITLE_KEY));
        // The commodity ID is taken from the first item's tape, and the route extra is
        // livePointBottom.
        assertEquals("" + a.dataModel.getItem().get(0).getTape().getCommodity().getCommodityId(),
                order.getStringExtra(ActivityIntents.PARAMS_COMMITYID_KEY));
        assertEquals("livePointBottom", order.getStringExtra(ActivityIntents.LIVE_TRADE_ROUTE));
        // hide_chart hides the window again.
        a.findViewById(R.id.hide_chart).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.window_layout).getVisibility());
    }

    /** At an exchange with a single commodity the room shows it in the first tile; the second opens nothing. */
    @Test
    public void singleCommodityExchangeFillsFirstTile() throws Exception {
        // Switches to exchange ctrade2, which in this state has one commodity.
        CtradeCodeManager.setCtradeCode("ctrade2");
        LiveActivity a = enter(1);
        assertEquals(1, a.dataModel.getItem().size());
        assertEquals(a.dataModel.getItem().get(0).getList().getName(), text(a, R.id.goods_flag_200g));
        // The second tile has nothing to show, so the chart window stays hidden.
        a.findViewById(R.id.goods_200kg_layout).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.window_layout).getVisibility());
    }

    /** F9: pay in, help and customer service from the room. */
    @Test
    public void sideActionsOpenTheirScreens() throws Exception {
        LiveActivity a = enter(1);
        a.findViewById(R.id.live_entry).performClick();
        Intent pay = next(a);
        assertEquals(TransAccountActivity.class.getName(), pay.getComponent().getClassName());
        // The default of -1 tells a missing LIVE_PAGE extra apart from the value 0 that the pay-in
        // button sends.
        assertEquals(0, pay.getIntExtra(ActivityIntents.LIVE_PAGE, -1));
        a.findViewById(R.id.live_help).performClick();
        assertEquals(HelpCenterActivity.class.getName(), next(a).getComponent().getClassName());
        a.findViewById(R.id.titlebar_rightImage).performClick();
        assertEquals(MQConversationActivity.class.getName(), next(a).getComponent().getClassName());
    }

    /** F10: a post's images open full screen at the one tapped; tapping the image closes them. */
    @Test
    public void imageOpensFullScreen() throws Exception {
        LiveActivity a = enter(1);
        ListView points = page(a, 0);
        // The finder scans the visible rows for a shown image grid.
        View grid = scrollTo(points, v -> {
            for (int i = 0; i < points.getChildCount(); i++) {
                View g = points.getChildAt(i).findViewById(R.id.image_grid);
                if (g != null && g.isShown()) {
                    return g;
                }
            }
            return null;
        });
        assertNotNull(grid);
        ((ViewGroup) grid).getChildAt(1).findViewById(R.id.grid_image).performClick();
        // The second image (index 1) was tapped, so the intent carries three URLs and the pager
        // starts at item 1.
        Intent big = next(a);
        assertEquals(BigImageActivity.class.getName(), big.getComponent().getClassName());
        assertEquals(3, big.getStringArrayExtra(ActivityIntents.IMAGE_URL).length);

        BigImageActivity b = Robolectric.buildActivity(BigImageActivity.class, big).setup().get();
        ViewPager pager = (ViewPager) b.findViewById(R.id.big_image_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        View shown = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page on screen is the child whose left edge equals the pager's scroll offset.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                shown = pager.getChildAt(i);
            }
        }
        shown.findViewById(R.id.big_image).performClick();
        // Tapping the shown image finishes BigImageActivity.
        assertTrue(b.isFinishing());
    }

    /** A full-screen photo, once loaded over the placeholder, is fitted whole into the screen. */
    @Test
    public void fullScreenPhotoFitsScreen() throws Exception {
        // The test expects this image to load 600 pixels wide.
        String[] urls = {server.getBaseUrl() + "/static/live_chart_1_600x400.png"};
        BigImageActivity b = Robolectric.buildActivity(BigImageActivity.class,
                ActivityIntents.bigImageIntent(RuntimeEnvironment.getApplication(), urls, 0)).setup().get();
        ImageView image = (ImageView) b.findViewById(R.id.big_image);
        // An intrinsic width of 600 means the loaded image has replaced the placeholder.
        runUntil(() -> image.getDrawable().getIntrinsicWidth() == 600);
        float[] m = new float[9];
        image.getImageMatrix().getValues(m);
        // The fit scale is the smaller of the two ratios: for a 480 by 800 view, 480/600 = 0.8 and
        // 800/400 = 2, so the matrix scale must be 0.8.
        assertEquals(Math.min(image.getWidth() / 600f, image.getHeight() / 400f), m[Matrix.MSCALE_X], 0.001f);
    }
}
