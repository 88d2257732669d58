/*
 * Starts WXEntryActivity with a share-result intent carrying error code 0, then -2, and checks
 * that each makes the screen finish during setup.
 */
package com.norlanix.client.wxapi;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.norlanix.client.AppTestCase;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** I1: WeChat hands the share result back to the app's entry screen, which closes at once. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest extends AppTestCase {

    @Test
    public void shareResultClosesTheEntryScreen() {
        for (int errCode : new int[] {0, -2}) {
            Intent result = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
                    .putExtra(WXCallbackActivity.EXTRA_ERR_CODE, errCode);
            // setup() runs create, start and resume, so finish must already have been called by
            // the end of that lifecycle.
            WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, result).setup().get();
            assertTrue(entry.isFinishing());
        }
    }
}
