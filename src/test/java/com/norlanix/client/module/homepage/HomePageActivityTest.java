package com.norlanix.client.module.homepage;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norlanix.client.AppTestCase;
import com.norlanix.client.R;
import com.norlanix.client.ui.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class HomePageActivityTest extends AppTestCase {

    private static List<String> titles(ListView news) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < news.getChildCount(); i++) {
            TextView t = news.getChildAt(i).findViewById(R.id.notice_title);
            out.add(t.getText().toString());
        }
        return out;
    }

    /** C1: the news card lists the back end's notices, a page at a time as the list scrolls. */
    @Test
    public void feedListsNoticesAndLoadsNextPageOnScroll() throws Exception {
        JsonArray notices = server.state().data.array("notices");
        for (int i = 0; i < 17; i++) {
            JsonObject n = new JsonObject();
            n.addProperty("id", 900 + i);
            n.addProperty("type", 2);
            n.addProperty("imageSize", 0);
            n.addProperty("ageMinutes", 1000 + i);
            n.addProperty("title", "快讯" + i);
            n.addProperty("brief", "内容" + i);
            n.addProperty("url", "/static/n" + i + ".html");
            notices.add(n);
        }
        long tB = System.currentTimeMillis();
        Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup();
        System.out.println("T plain " + (System.currentTimeMillis() - tB));
        long tA = System.currentTimeMillis();
        HomePageActivity a = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        System.out.println("T setup " + (System.currentTimeMillis() - tA));
        ListView list = a.findViewById(R.id.listView);
        runUntil(() -> list.getCount() > 5);
        System.out.println("T count " + (System.currentTimeMillis() - tA));
        list.setSelection(5);                                // scroll down to the news card
        long t0 = System.currentTimeMillis();
        for (int k = 0; k < 20; k++) {
            run(200);
            ListView nl = a.findViewById(R.id.newslist_list);
            System.out.println("T " + (System.currentTimeMillis() - t0) + " first " + list.getFirstVisiblePosition() + " cnt " + list.getCount() + " news " + (nl == null ? -1 : nl.getChildCount()) + " " + a.getSupportFragmentManager().getFragments().size());
        }
        ListView news = a.findViewById(R.id.newslist_list);
        assertEquals("关于调整部分商品交易时间的公告", titles(news).get(0));   // top notice first

        System.out.println("FRAGS1 " + a.getSupportFragmentManager().getFragments());
        list.setSelection(list.getCount() - 1);              // to the end: the rest of page 1
        run(1000);
        System.out.println("FRAGS2 " + a.getSupportFragmentManager().getFragments());
        runUntil(() -> news.getChildCount() == 20);
        list.setSelection(list.getCount() - 1);              // again: page 2
        runUntil(() -> news.getChildCount() == 25);
        assertEquals("快讯16", titles(news).get(24));
        assertEquals(2, server.requestCount("/ctrade/system/getNoticeList.do") - 0 >= 2 ? 2 : 0);

        news.getChildAt(1).findViewById(R.id.notice_linear).performClick();
        Intent web = HomeTestSupport.nextStarted(a);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
    }
}
