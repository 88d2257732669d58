package com.norlanix.client.module.homepage;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norlanix.client.AppTestCase;
import com.norlanix.client.R;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.ui.WebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ListMessageActivityTest extends AppTestCase {

    private static final String NOTICES = "/ctrade/system/getNoticeList.do";

    @After
    public void closeScreens() {
        HomeTestSupport.closeAll();
    }

    private static ListMessageActivity open() {
        return HomeTestSupport.start(ListMessageActivity.class,
                ActivityIntents.listMessageIntent(RuntimeEnvironment.getApplication()));
    }

    private static int rows(ListView list) {
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** What the list's footer says, null while it has none. */
    private static String footer(ListView list) {
        if (list.getFooterViewsCount() == 0) {
            return null;
        }
        View bar = org.robolectric.util.ReflectionHelpers.getField(list, "mFootView");
        return ((TextView) bar.findViewById(R.id.load_retry_text)).getText().toString();
    }

    /** Leaves the back end with n strategy notices (type 1): notice 103 and n - 1 older ones. */
    private static void strategies(int n) {
        com.google.gson.JsonArray notices = server.state().data.array("notices");
        for (int i = notices.size() - 1; i >= 0; i--) {
            if (notices.get(i).getAsJsonObject().get("id").getAsInt() >= 500) {
                notices.remove(i);
            }
        }
        for (int i = 0; i < n - 1; i++) {
            HomeTestSupport.addNotice(server.state(), 500 + i, 1, 2000 + i, "策略" + i, "要点" + i, "/static/s" + i + ".html");
        }
    }

    /** C18: the strategy list shows the back end's strategy notices; a tap opens the notice. */
    @Test
    public void listShowsStrategiesAndOpensOne() throws Exception {
        ListMessageActivity a = open();
        ListView list = a.findViewById(R.id.listView);
        runUntil(() -> rows(list) > 0);
        View row = list.getChildAt(list.getHeaderViewsCount());
        assertEquals("今日操作策略:汽油逢低做多", ((TextView) row.findViewById(R.id.notice_title)).getText().toString());
        assertTrue(row.findViewById(R.id.notice_content).isShown());           // a notice without image shows its brief
        assertEquals("汽油在关键支撑位附近企稳,可考虑轻仓逢低做多。", text(row, R.id.notice_content));
        row.findViewById(R.id.notice_linear).performClick();
        Intent web = HomeTestSupport.nextIntent(a);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra(ActivityIntents.PARAMS_URL_KEY).endsWith("/static/notice_103.html"));
    }

    /** Paging: a full page asks for more; a short last page ends it ("no more": no footer, no further request). */
    @Test
    public void shortLastPageEndsPaging() throws Exception {
        strategies(25);
        ListMessageActivity a = open();
        ListView list = a.findViewById(R.id.listView);
        runUntil(() -> rows(list) == 20);
        assertEquals(a.getString(R.string.load_more_normal), footer(list));
        HomeTestSupport.scrollToEnd(list);
        runUntil(() -> rows(list) == 25);
        assertNull(footer(list));                              // no footer asks for more
        int asked = server.requestCount(NOTICES);
        HomeTestSupport.scrollToEnd(list);
        run(500);
        assertEquals(asked, server.requestCount(NOTICES));
    }

    /** Paging: an empty further page (20 in all) ends the list too, keeping its rows on screen. */
    @Test
    public void emptyFurtherPageEndsPagingKeepingRows() throws Exception {
        strategies(20);
        ListMessageActivity a = open();
        ListView list = a.findViewById(R.id.listView);
        runUntil(() -> rows(list) == 20);
        int asked = server.requestCount(NOTICES);
        HomeTestSupport.scrollToEnd(list);
        runUntil(() -> server.requestCount(NOTICES) == asked + 1 && footer(list) == null);
        assertEquals(20, rows(list));
        assertFalse(a.findViewById(R.id.maskView).isShown());
    }
}
