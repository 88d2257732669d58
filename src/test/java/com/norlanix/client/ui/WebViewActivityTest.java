/*
 * Opens WebViewActivity through Robolectric with intents built by ActivityIntents and checks what
 * it shows and what its share dialog does. The plain intent gives a titled page that loads the
 * given url and has no right-hand title bar image. The share intent adds that image, and tapping
 * it opens the dialog. Each share action is checked through the clipboard, the latest toast and
 * the next started activity.
 */
package com.norlanix.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.webkit.WebView;
import android.widget.TextView;

import com.norlanix.client.AppTestCase;
import com.norlanix.client.R;
import com.norlanix.client.system.ActivityIntents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The web page screen (J1): a page opens under its title; a shareable page offers the share dialog,
 * whose channels go through the share stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest extends AppTestCase {

    @Test
    public void pageOpensWithItsTitleAndNoShareButton() {
        Context app = RuntimeEnvironment.getApplication();
        String url = server.getBaseUrl() + "/ctrade/helpApp.html?authFlag=n";
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                ActivityIntents.webViewIntent(app, "帮助中心", url, "")).setup().get();

        assertEquals("帮助中心", ((TextView) page.findViewById(R.id.titlenar_contentext)).getText().toString());
        // getLastLoadedUrl compares the exact string, so the url, query included, must reach the
        // WebView unchanged.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview_content)).getLastLoadedUrl());
        // findViewById returning null means the share image is absent from the view tree, not
        // merely hidden.
        assertNull(page.findViewById(R.id.titlebar_rightImage));
    }

    @Test
    public void shareDialogCopiesTheLinkAndSharesToWeChatWhenInstalled() {
        Context app = RuntimeEnvironment.getApplication();
        String url = server.getBaseUrl() + "/static/open_account.html";
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                ActivityIntents.shareWebViewIntent(app, "开户有礼", url, "激活账户，立即成为正式会员吧", "", "开户有礼", false))
                .setup().get();

        Dialog dialog = openShareDialog(page);
        // Copy link closes the dialog, puts the page url in the first clip item and shows a toast.
        dialog.findViewById(R.id.dialog_copylink).performClick();
        assertFalse(dialog.isShowing());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // No WeChat on the device: the share fails and nothing is started.
        openShareDialog(page).findViewById(R.id.dialog_weixin).performClick();
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivity());

        // An activity in this package with an ACTION_SEND text/plain filter lets the share
        // resolve. The moments channel must then start an ACTION_SEND aimed at that package, with
        // the subject as EXTRA_SUBJECT and the url within its text.
        ComponentName wechat = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(wechat);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            // addDataType declares a checked exception for a malformed type; the literal here is
            // fixed, so it is rethrown as an AssertionError.
            filter.addDataType("text/plain");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(wechat, filter);
        openShareDialog(page).findViewById(R.id.dialog_pengyouquan).performClick();
        Intent sent = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mm", sent.getPackage());
        assertEquals("开户有礼", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains(url));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Taps the title bar image and returns the newest dialog, so each channel is tried on a
     * freshly opened dialog.
     */
    private static Dialog openShareDialog(WebViewActivity page) {
        page.findViewById(R.id.titlebar_rightImage).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }
}
