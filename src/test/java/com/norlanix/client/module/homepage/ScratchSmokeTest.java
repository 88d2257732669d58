package com.norlanix.client.module.homepage;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.norlanix.client.AppTestCase;
import com.norlanix.client.R;
import com.norlanix.client.model.CommodityAndQuotationListModel;
import com.norlanix.client.system.ActivityIntents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ScratchSmokeTest extends AppTestCase {

    static void dump(String what) {
        for (ShadowLog.LogItem li : ShadowLog.getLogs()) {
            if (li.type >= Log.WARN || li.throwable != null) {
                System.out.println(what + " LOG " + li.tag + ": " + li.msg + (li.throwable != null ? " " + Log.getStackTraceString(li.throwable) : ""));
            }
        }
        ShadowLog.clear();
    }

    void open(Intent i, Class<? extends Activity> c) throws Exception {
        try {
            Activity a = Robolectric.buildActivity(c, i).setup().get();
            run(3000);
            System.out.println(c.getSimpleName() + " TEXTS " + HomeTestSupport.texts(a.getWindow().getDecorView()));
        } catch (Throwable t) {
            System.out.println(c.getSimpleName() + " CRASH " + Log.getStackTraceString(t));
        }
        dump(c.getSimpleName());
    }

    void host(Class<? extends Fragment> f) throws Exception {
        try {
            FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            Fragment fr = f.newInstance();
            a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fr).commitNow();
            run(3000);
            System.out.println(f.getSimpleName() + " TEXTS " + HomeTestSupport.texts(fr.getView()));
        } catch (Throwable t) {
            System.out.println(f.getSimpleName() + " CRASH " + Log.getStackTraceString(t));
        }
        dump(f.getSimpleName());
    }

    @Test
    public void smoke() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        HomeTestSupport.login(server.state(), "13800000001", "ctrade1");
        dump("login");
        open(ActivityIntents.accountDetailIntent(app), AccountDetailActivity.class);
        open(ActivityIntents.listMessageIntent(app), ListMessageActivity.class);
        open(ActivityIntents.quotationFullScreenIntent(app, 1, "白银200g"), QuotationFullScreenActivity.class);
        CommodityAndQuotationListModel.ItemEntity item = new CommodityAndQuotationListModel.ItemEntity();
        open(ActivityIntents.commodityDetailIntent(app, item), CommodityDetailActivity.class);
        host(AccountCardFragment.class);
        host(ProfitRollingVisitorFragment.class);
        host(AdvertisementVisitorFragment.class);
        host(QuotationCardVisiterFragment.class);
        open(new Intent(app, HomePageActivity.class), HomePageActivity.class);
    }
}
