/*
 * Covers the home page's list of cards end to end against a stubbed server. The cards under test
 * are the news feed and its paging, the bottom prompt and title-bar shortcuts by login state,
 * in-app message banners, the banner and hot-activity galleries, and the finance calendar. Most
 * tests start the activity through HomeTestSupport and scroll the outer list so a card gets laid
 * out. They then wait on the looper for the stub's reply before asserting on views or on the next
 * started intent. Two tests pin the default time zone or the server clock and restore it in
 * finally blocks.
 */
package com.norlanix.client.module.homepage;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norlanix.client.AppTestCase;
import com.norlanix.client.R;
import com.norlanix.client.adapter.BannerGalleryAdapter;
import com.norlanix.client.adapter.BannerListAdapter;
import com.norlanix.client.model.HotActivityListModel;
import com.norlanix.client.model.InnerMsgModel;
import com.norlanix.client.model.PullRefreshEventModel;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.module.trade.OpenAccountActivity;
import com.norlanix.client.module.trade.TransAccountActivity;
import com.norlanix.client.module.profile.LoginActivity;
import com.norlanix.client.module.profile.NewsListActivity;
import com.norlanix.client.module.trade.TestIsActivityUserActivity;
import com.norlanix.client.ui.WebViewActivity;
import com.norlanix.client.ui.widget.PullListMaskController;
import com.norlanix.client.util.DateUtils;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import stubserver.Users;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class HomePageActivityTest extends AppTestCase {

    @After
    public void closeScreens() {
        // Closes all screens after each test, so a started login or web page cannot be mistaken
        // for the next test's intent.
        HomeTestSupport.closeAll();
    }

    /** Collects the list events posted on the EventBus. */
    public static class ListEvents {
        /**
         * Types are kept in posting order; duplicates are kept too, since the test only asks
         * whether one type is present.
         */
        final List<Object> types = new ArrayList<>();

        public void onEvent(PullRefreshEventModel e) {
            types.add(e.type);
        }
    }

    /**
     * Reads each laid-out row's title, using the pinned-title view when the plain title is hidden,
     * so pinned and ordinary notices read alike. Only children currently laid out are read, not
     * the adapter's whole data.
     */
    private static List<String> titles(ListView news) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < news.getChildCount(); i++) {
            TextView t = news.getChildAt(i).findViewById(R.id.notice_title);
            TextView pinned = news.getChildAt(i).findViewById(R.id.notice_title_stick);
            out.add((t.isShown() ? t : pinned).getText().toString());
        }
        return out;
    }

    /** C1: the news card lists the back end's notices, a page at a time as the list scrolls. */
    @Test
    public void feedListsNoticesAndLoadsNextPageOnScroll() throws Exception {
        // Seventeen extra notices, 快讯0 to 快讯16, are added before the page starts so the feed has
        // enough to need a second page.
        for (int i = 0; i < 17; i++) {
            HomeTestSupport.addNotice(server.state(), 900 + i, 2, 1000 + i, "快讯" + i, "内容" + i, "/static/n" + i + ".html");
        }
        HomePageActivity a = HomeTestSupport.start(HomePageActivity.class, null);
        ListView list = a.findViewById(R.id.listView);
        list.setSelection(5);                                // down to the news card: page 1
        // The news list is null until its card is inflated; the first page then holds 20 rows.
        runUntil(() -> a.findViewById(R.id.newslist_list) != null
                && ((ListView) a.findViewById(R.id.newslist_list)).getChildCount() == 20);
        ListView news = a.findViewById(R.id.newslist_list);
        assertEquals("关于调整部分商品交易时间的公告", titles(news).get(0));   // the top notice first

        HomeTestSupport.scrollToEnd(list);                   // to the end: page 2
        // The second page adds 5 rows, for 25 in all.
        runUntil(() -> news.getChildCount() == 25);
        assertEquals("快讯15", titles(news).get(20));
        assertEquals("贵金属周评:多空分歧加大", titles(news).get(24));

        // Row 1 is tapped through its inner layout, which holds the click handler, and a web page
        // opens.
        news.getChildAt(1).findViewById(R.id.notice_linear).performClick();
        assertEquals(WebViewActivity.class.getName(), HomeTestSupport.nextStarted(a));

        View title = a.findViewById(R.id.title_bar);                 // a double tap on the title: back to the top
        long t = SystemClock.uptimeMillis();
        // Two taps, each held 50 ms and started 150 ms apart, form the double tap on the title
        // bar.
        title.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        title.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        title.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 150, MotionEvent.ACTION_DOWN, 10, 10, 0));
        title.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 200, MotionEvent.ACTION_UP, 10, 10, 0));
        // Gives the scroll back to the top time to run before positions are read.
        run(100);
        assertTrue(list.getFirstVisiblePosition() <= 1);                // the pull header above stays folded
        // A first child at top 0 means the list rests exactly at its start and is not left partly
        // scrolled.
        assertEquals(0, list.getChildAt(0).getTop());
    }

    /** C2: the bottom prompt leads a visitor to log in, a member to open an account, an empty account to fund it. */
    @Test
    public void promptLeadsToLoginThenAccountThenTransfer() throws Exception {
        HomePageActivity a = HomeTestSupport.start(HomePageActivity.class, null);
        // One button carries the prompt in all three states; only its text and its target change.
        Button prompt = a.findViewById(R.id.accountTitle);
        assertTrue(a.findViewById(R.id.login_layout).isShown());
        assertEquals("立即登录", prompt.getText().toString());
        prompt.performClick();
        assertEquals(LoginActivity.class.getName(), HomeTestSupport.nextStarted(a));

        Users.User u = HomeTestSupport.login(server.state(), "13900000002", null);
        // The wait is on the text rather than on the login, since the prompt updates only after
        // the client learns of the login.
        runUntil(() -> "立即开户".contentEquals(prompt.getText()));
        prompt.performClick();
        assertEquals(OpenAccountActivity.class.getName(), HomeTestSupport.nextStarted(a));

        server.state().accounts.open(u.id, "ctrade1", "李四", "110101199001011234", u.phone, server.state());
        HomeTestSupport.refreshAccounts();
        runUntil(() -> "转入资金".contentEquals(prompt.getText()));      // nothing in the account yet
        // The login layout stays shown for an empty account, now holding the transfer prompt.
        assertTrue(a.findViewById(R.id.login_layout).isShown());
        prompt.performClick();
        assertEquals(TransAccountActivity.class.getName(), HomeTestSupport.nextStarted(a));
    }

    /** C3: the title bar's shortcuts ask a visitor to log in and take a member to the gate and the messages. */
    @Test
    public void titleBarShortcuts() throws Exception {
        HomePageActivity a = HomeTestSupport.start(HomePageActivity.class, null);
        a.findViewById(R.id.titlebar_righticon).performClick();
        // A visitor tapping the message icon gets a "请先登录" dialog and is then sent to login.
        assertEquals("请先登录", HomeTestSupport.lastDialog(true));
        assertEquals(LoginActivity.class.getName(), HomeTestSupport.nextStarted(a));
        a.findViewById(R.id.titlebar_lefttxt).performClick();
        assertEquals(a.getString(R.string.no_login_info), HomeTestSupport.lastDialog(false));

        // Logging in with an account turns the left and right title shortcuts into the gate and
        // the message list.
        HomeTestSupport.login(server.state(), "13900000003", "ctrade1");
        a.findViewById(R.id.titlebar_lefttxt).performClick();
        assertEquals(TestIsActivityUserActivity.class.getName(), HomeTestSupport.nextStarted(a));
        a.findViewById(R.id.titlebar_righticon).performClick();
        assertEquals(NewsListActivity.class.getName(), HomeTestSupport.nextStarted(a));

        View gift = a.findViewById(R.id.titlebar_lefticon);
        assertFalse(gift.isShown());
        // The gift icon stays hidden until an ACTIVITY_LIVE event is posted; EventBus delivers it
        // on the posting thread, so the icon shows at once.
        EventBus.getDefault().post(new PullRefreshEventModel(PullListMaskController.ListViewState.ACTIVITY_LIVE));
        assertTrue(gift.isShown());
        ListEvents posted = new ListEvents();
        // The collector is registered only around the click, so it records just the events the
        // gift tap posts.
        EventBus.getDefault().register(posted);
        gift.performClick();
        EventBus.getDefault().unregister(posted);
        assertTrue(posted.types.contains(PullListMaskController.ListViewState.ACTIVITY_OPEN));
    }

    /** C4: an in-app message broadcast slides down a banner whose detail opens the page. */
    @Test
    public void innerMessageShowsBannerAndOpensDetail() throws Exception {
        HomePageActivity a = HomeTestSupport.start(HomePageActivity.class, null);
        InnerMsgModel.ItemEntity.ListEntity msg = new InnerMsgModel.ItemEntity.ListEntity();
        msg.setTitle("系统通知");
        msg.setContent("今晚系统维护");
        msg.setAction("url");
        msg.setUrl("/static/maint.html");
        // The action and extra key match what the activity's local receiver is expected to read;
        // the message rides as the extra.
        Intent i = new Intent("com.norlanix.client.innermsg").putExtra("KEY_INNER_MSG", msg);
        LocalBroadcastManager.getInstance(a).sendBroadcast(i);
        ViewGroup parent = a.findViewById(R.id.msg_parent);
        // The banner view is added under msg_parent after the broadcast is handled, so its title
        // view is awaited rather than read at once.
        runUntil(() -> parent.findViewById(R.id.msg_title) != null);
        assertEquals("系统通知", ((TextView) parent.findViewById(R.id.msg_title)).getText().toString());
        assertEquals("今晚系统维护", ((TextView) parent.findViewById(R.id.msg_content)).getText().toString());
        parent.findViewById(R.id.btn_detail).performClick();
        Intent web = HomeTestSupport.nextIntent(a);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("/static/maint.html", web.getStringExtra(ActivityIntents.PARAMS_URL_KEY));
    }

    /**
     * C1: the home list keeps its card rows through the hourly refreshes that run at start (each
     * card that registers restarts the poll): it is never laid out empty, which would drop rows whose
     * card fragments are still to be placed.
     */
    @Test
    public void cardRowsStayThroughHourlyRefreshes() throws Exception {
        // Built by hand instead of through HomeTestSupport so the layout listener can be attached
        // after create but before the first layout pass.
        org.robolectric.android.controller.ActivityController<HomePageActivity> c =
                org.robolectric.Robolectric.buildActivity(HomePageActivity.class).create();
        ListView list = c.get().findViewById(R.id.listView);
        List<Integer> rows = new ArrayList<>();
        // Records the child count at every global layout, so even a momentary empty layout lands
        // in rows.
        list.getViewTreeObserver().addOnGlobalLayoutListener(() -> rows.add(list.getChildCount()));
        // No saved state is passed; visible() attaches the window, which lets layout passes
        // happen.
        c.start().postCreate(null).resume().visible();
        run(500);
        // Places any card fragments still queued, so the banner layout can be looked up below.
        c.get().getSupportFragmentManager().executePendingTransactions();
        assertFalse(rows.isEmpty());
        for (int shown : rows) {
            assertTrue("a layout without cards: " + rows, shown > 2);    // more than the pull header and the footer
        }
        assertNotNull(c.get().findViewById(R.id.gallery_banner_layout));
        // Runs the rest of the lifecycle, so this hand-built activity is destroyed before the next
        // test.
        c.pause().stop().destroy();
    }

    /** C5: the banner card shows the back end's banners, flips to the next every 3 s; a tap opens the banner's page. */
    @Test
    public void bannerCarouselOpensBannerPage() throws Exception {
        HomePageActivity a = HomeTestSupport.start(HomePageActivity.class, null);
        ViewPager pager = a.findViewById(R.id.gallery_banner_layout);
        // The adapter is set only once banners arrive, so the wait covers both a missing adapter
        // and an empty one.
        runUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        BannerListAdapter banners = (BannerListAdapter) pager.getAdapter();
        assertEquals("新手指南", banners.getItem(pager.getCurrentItem()).getTitle());
        HomeTestSupport.windowShown(a);
        // After the window is marked shown, 3 s of main-looper time should move the carousel
        // exactly one page, from "新手指南" to "注册送红包".
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);                // the gallery flips by itself
        assertEquals("注册送红包", banners.getItem(pager.getCurrentItem()).getTitle());
        run(500);
        String shown = banners.getItem(pager.getCurrentItem()).getUrl();    // the gallery keeps flipping
        // The URL was read just before this tap with no looper run in between, so a later flip
        // cannot change which page is tapped.
        HomeTestSupport.currentPage(pager).performClick();
        Intent web = HomeTestSupport.nextIntent(a);
        assertEquals(shown, web.getStringExtra(ActivityIntents.PARAMS_URL_KEY));
    }

    /** C6: hot activities (a member's card) show in a gallery with the time left; a tap opens the activity's page. */
    @Test
    public void hotActivitiesGalleryOpensActivity() throws Exception {
        // Hot activities belong to a member's card, so a member without an account logs in before
        // the page starts.
        HomeTestSupport.login(server.state(), "13900000004", null);
        HomePageActivity a = HomeTestSupport.start(HomePageActivity.class, null);
        ((ListView) a.findViewById(R.id.listView)).setSelection(4);
        runUntil(() -> a.findViewById(R.id.line_banner_event) != null
                && a.findViewById(R.id.line_banner_event).isShown());
        ViewPager gallery = a.findViewById(R.id.line_banner_event).findViewById(R.id.gallery_banner_layout);
        // The gallery's pages are built after the reply arrives, so a current page is awaited
        // before reading it.
        runUntil(() -> HomeTestSupport.currentPage(gallery) != null);
        View page = HomeTestSupport.currentPage(gallery);
        assertEquals("新春交易季", ((TextView) page.findViewById(R.id.banner_event_item_title)).getText().toString());
        assertTrue(page.findViewById(R.id.banner_event_item_time).isShown());      // ends in 5 days
        page.performClick();
        assertTrue(HomeTestSupport.nextIntent(a).getStringExtra(ActivityIntents.PARAMS_URL_KEY).endsWith("/static/hot_spring.html"));
    }

    /** C6: a hot activity's time left reads as hours, minutes and seconds in any time zone. */
    @Test
    public void hotActivityTimeLeftIsTheSameInAnyZone() {
        // The zone is saved here and put back in finally, so UTC cannot leak into other tests.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            HotActivityListModel.ItemBean item = new HotActivityListModel.ItemBean();
            // The end time is set to 90 minutes plus 500 ms from now, so the countdown reads
            // 01:30:00. The extra 500 ms keeps the few milliseconds the test takes from dropping
            // it to 01:29:59.
            ReflectionHelpers.setField(item, "endTime", DateUtils.currentTimeMillis() + 90 * 60000L + 500);
            BannerGalleryAdapter gallery = new BannerGalleryAdapter(RuntimeEnvironment.getApplication());
            gallery.setData(Collections.singletonList(item));
            // The page is built in a throwaway parent, and idling the looper lets the countdown
            // write its first value.
            View page = (View) gallery.instantiateItem(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
            ShadowLooper.idleMainLooper();
            assertEquals("01:30:00", text(page, R.id.banner_event_item_time));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /**
     * Reads each row's event title, adding its published value after a space only when the value
     * block is visible. An event without visible values therefore reads as its title alone.
     */
    private static List<String> calendarTitles(ListView rows) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            boolean values = row.findViewById(R.id.calendar_linear).getVisibility() == View.VISIBLE;
            out.add(((TextView) row.findViewById(R.id.calendar_title)).getText()
                    + (values ? " " + ((TextView) row.findViewById(R.id.calendar_reality)).getText() : ""));
        }
        return out;
    }

    /** C14: the news card's calendar tab shows the picked weekday's events, published values once out, for three weeks. */
    @Test
    public void financeCalendarShowsPickedDayOfPickedWeek() throws Exception {
        HomeTestSupport.setServerTime(server.state(), "2024-03-05T18:00:00");     // a Tuesday
        try {
            HomePageActivity a = HomeTestSupport.start(HomePageActivity.class, null);
            ((ListView) a.findViewById(R.id.listView)).setSelection(5);
            runUntil(() -> a.findViewById(R.id.card_newslist_Linear) != null
                    && a.findViewById(R.id.card_newslist_Linear).findViewById(R.id.newslist_list) != null);
            View card = a.findViewById(R.id.card_newslist_Linear);
            ListView rows = card.findViewById(R.id.newslist_list);
            card.findViewById(R.id.calendar).performClick();                      // today's events
            List<String> tuesday = java.util.Arrays.asList("欧元区零售销售月率 -0.1%", "美联储主席国会听证");
            runUntil(() -> tuesday.equals(calendarTitles(rows)));
            ViewPager weeks = card.findViewById(R.id.calendar_viewpager);
            // The current week page labels Tuesday 03-05, the pinned date, so the calendar opens
            // on this week.
            assertEquals("03-05", ((TextView) HomeTestSupport.currentPage(weeks).findViewById(R.id.tuesday)).getText().toString());

            // A calendar reply still on its way shows today again; the day is picked until its events stay.
            List<String> monday = java.util.Arrays.asList("中国财新服务业PMI 52.9", "欧元区投资者信心指数 -10.5");
            // The Monday click sits inside the condition, so it is sent again on each poll until
            // Monday's rows are shown.
            runUntil(() -> {
                if (!monday.equals(calendarTitles(rows))) {
                    HomeTestSupport.currentPage(weeks).findViewById(R.id.calendar_monday).performClick();
                }
                return monday.equals(calendarTitles(rows));
            });

            card.findViewById(R.id.calendar_overleaf).performClick();              // next week: not out yet
            // "--" marks values not yet published, since next week's events lie after the pinned
            // time.
            List<String> nextMonday = java.util.Arrays.asList("中国财新服务业PMI --", "欧元区投资者信心指数 --");
            runUntil(() -> nextMonday.equals(calendarTitles(rows)));
            // Next week's Monday is 03-11, six days after the pinned Tuesday.
            assertEquals("03-11", ((TextView) HomeTestSupport.currentPage(weeks).findViewById(R.id.monday)).getText().toString());
            card.findViewById(R.id.calendar_page_up).performClick();
            // Two steps back from next week land on last week, whose Monday is 02-26.
            card.findViewById(R.id.calendar_page_up).performClick();               // last week
            runUntil(() -> "02-26".equals(((TextView) HomeTestSupport.currentPage(weeks).findViewById(R.id.monday)).getText().toString()));
        } finally {
            // Restores the real clock even when an assertion fails partway through.
            server.state().setClock(java.time.Clock.systemUTC());
        }
    }
}
