/*
 * Walks the promo card through three states of one user on a stubbed server: visitor, member
 * without an account, and member with an unsigned account. In each state it checks the button's
 * label and where a tap leads. A new fragment is hosted after each change of state, so the label
 * reflects the state at hosting time instead of relying on the card to refresh.
 */
package com.norlanix.client.module.homepage;

import android.content.Intent;
import android.widget.Button;

import com.norlanix.client.AppTestCase;
import com.norlanix.client.R;
import com.norlanix.client.module.profile.LoginActivity;
import com.norlanix.client.module.trade.OpenAccountActivity;
import com.norlanix.client.system.ActivityIntents;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Users;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class AdvertisementVisitorFragmentTest extends AppTestCase {

    @After
    public void closeScreens() {
        HomeTestSupport.closeAll();
    }

    /** C11: the promo leads a visitor to log in, a member to open an account, an unsigned account to the signing guide. */
    @Test
    public void promoLeadsToLoginAccountAndSigning() throws Exception {
        AdvertisementVisitorFragment card = HomeTestSupport.host(new AdvertisementVisitorFragment());
        Button adv = card.getView().findViewById(R.id.adv_btn);
        // "免费领取" is the visitor's label, and a tap goes to login.
        assertEquals("免费领取", adv.getText().toString());
        adv.performClick();
        assertEquals(LoginActivity.class.getName(), HomeTestSupport.nextStarted(card.getActivity()));

        Users.User u = HomeTestSupport.login(server.state(), "13900000031", null);
        card = HomeTestSupport.host(new AdvertisementVisitorFragment());
        card.getView().findViewById(R.id.adv_btn).performClick();
        assertEquals(OpenAccountActivity.class.getName(), HomeTestSupport.nextStarted(card.getActivity()));

        server.state().accounts.open(u.id, "ctrade1", "王五", "110101199001011234", u.phone, server.state());
        // The server-side account reaches the client only after this refresh, so the third
        // fragment sees an account and shows "完成签约".
        HomeTestSupport.refreshAccounts();
        AdvertisementVisitorFragment signed = HomeTestSupport.host(new AdvertisementVisitorFragment());
        Button sign = signed.getView().findViewById(R.id.adv_btn);
        assertEquals("完成签约", sign.getText().toString());
        // The label appears before the click handler is set, and a click before that would start
        // nothing, so the test waits for the listener.
        runUntil(sign::hasOnClickListeners);                 // once the account's fund channels are known
        sign.performClick();
        Intent guide = HomeTestSupport.nextIntent(signed.getActivity());
        // Only the end of the URL is checked, so the host part of the guide address may differ.
        assertTrue(guide.getStringExtra(ActivityIntents.PARAMS_URL_KEY).endsWith("/ctrade/view/function/signlead.html"));
    }
}
