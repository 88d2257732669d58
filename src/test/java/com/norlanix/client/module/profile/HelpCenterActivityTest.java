/*
 * Checks the help centre's developer switches. Choosing a radio button changes the current
 * exchange account. The API switch flips a stored flag, shows a toast, changes the API host and
 * logs the user out. The account list is matched against the login by server time, so the test
 * pins the server clock first.
 */
package com.norlanix.client.module.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.norlanix.client.R;
import com.norlanix.client.account.AccountInfoManager;
import com.norlanix.client.account.UserInfoManager;
import com.norlanix.client.cache.prefs.CacheFacade;
import com.norlanix.client.http.url.DataHostUtils;
import com.norlanix.client.http.url.Domains;
import com.norlanix.client.system.ActivityIntents;

import java.time.Clock;
import java.time.Instant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Users;

/** The help centre's developer switches (E20). */
@RunWith(RobolectricTestRunner.class)
public class HelpCenterActivityTest extends MeTabTestCase {

    @Test
    public void pickingAnAccountMakesItCurrentAndTheApiSwitchLogsOut() throws Exception {
        // A still clock: the list then comes back with the same server time as at login, and the
        // current account is found in it.
        server.state().setClock(Clock.fixed(Instant.now(), server.state().zone));
        Users.User u = register("13800000041");
        openAccount(u);
        login(u);
        HelpCenterActivity page = start(ActivityIntents.helpCenterIntent(RuntimeEnvironment.getApplication()));
        RadioGroup group = (RadioGroup) page.findViewById(R.id.radioGroup);
        // Waits for the two radio buttons; the first is checked as the current account.
        runUntil(() -> group.getChildCount() == 2);
        assertTrue(((RadioButton) group.getChildAt(0)).isChecked());
        assertEquals("ctrade1", AccountInfoManager.getInstance().getEntity().getEnvironmentCode());
        // Clicking the second button changes the current account's environment code at once.
        group.getChildAt(1).performClick();
        assertEquals("ctrade2", AccountInfoManager.getInstance().getEntity().getEnvironmentCode());

        // The flag is read first, so the test holds whichever way the switch starts.
        boolean testApi = CacheFacade.getConfigFlag(page, "api_test_address");
        click(page, R.id.cv_api_test_switcher);
        assertEquals(!testApi, CacheFacade.getConfigFlag(page, "api_test_address"));
        assertEquals(page.getString(testApi ? R.string.switcher_official_toast : R.string.switcher_test_toast),
                ShadowToast.getTextOfLatestToast());
        // The system property overrides the API host, so it is cleared to let getApiHost follow
        // the flag and is set back in finally.
        String backEnd = System.clearProperty(Domains.API_HOST_PROPERTY);
        try {
            assertEquals(testApi ? "http://www.api-host.example" : "http://test.api-host.example", DataHostUtils.getApiHost());
        } finally {
            System.setProperty(Domains.API_HOST_PROPERTY, backEnd);
        }
        // The switch logs the user out, and the list reloads with no button checked.
        assertFalse(UserInfoManager.getInstance().isLoggedIn());
        runUntil(() -> group.getChildCount() == 2 && group.getCheckedRadioButtonId() == -1);
    }
}
