/*
 * Tests the session user and the chosen exchange account against the stub server by registering a
 * user with an account on ctrade2 only and opening a session on this device's gid. It then logs
 * the user in with LOGIN_TYPE and fetches the account list. Every login and account event lands in
 * one list, so both the events and their order can be checked. The managers are then re-read with
 * init as on a next start. Finally the session is ended so that a fetch is refused, and the user
 * is logged out.
 */
package com.norlanix.client.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.norlanix.client.AppTestCase;
import com.norlanix.client.model.AccountInfosModel;
import com.norlanix.client.model.UserInfoModel;
import com.norlanix.client.system.DeviceInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.Sessions;
import stubserver.Users;

/** K1: the session user and the exchange account the app trades with. */
@RunWith(RobolectricTestRunner.class)
public class AccountInfoManagerTest extends AppTestCase {

    /**
     * The test makes ctrade2 the current exchange through the static CtradeCodeManager.ctradeCode,
     * so it is put back to ctrade1 for later tests, which expect that default.
     */
    @After
    public void defaultExchange() {
        CtradeCodeManager.setCtradeCode("ctrade1");
    }

    /**
     * Logging in is told to the login listeners; the user's account list makes the first exchange
     * with an account the current one, whose environment code the requests then carry, and it is
     * kept for the next start; a refused list shows the back end's message; logging out is told too.
     */
    @Test
    public void accountListChoosesTheUsersExchangeAndLoginChangesAreTold() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long now = server.state().now();
        Users.User u = server.state().users.register("13800000041", "abc123", now);
        // The only account is on ctrade2, so choosing it shows that the list, not the default
        // ctrade1, decides the exchange.
        server.state().accounts.open(u.id, "ctrade2", "赵六", "110101199001011236", u.phone, server.state());
        // The token goes into the user JSON below, so the account list request runs under this
        // open session.
        String token = server.state().sessions.open(u.id, DeviceInfo.getInstance().getGid(), now).token;
        // Both listeners append to this one list, so told.get(0) can compare a login event with
        // account events.
        List<String> told = new ArrayList<String>();
        UserLoginManager.UserLoginListener loginListener = (model, type) -> told.add(type.name());
        AccountInfoManager.AccountListener accountListener = new AccountInfoManager.AccountListener() {
            @Override
            public void onEntityChanged(AccountInfosModel.ItemEntity item) {
                told.add("account " + item.getEnvironmentCode());
            }

            @Override
            public void onModelChanged(AccountInfosModel model) {
                told.add("list of " + model.getItem().size());
            }
        };
        UserLoginManager.getInstance().addListener(loginListener);
        AccountInfoManager.getInstance().addListener(accountListener);
        try {
            // The user is wrapped as the back end answers, code 0 with item.user, and the token is
            // carried inside it.
            UserLoginManager.getInstance().updateUser(new Gson().fromJson(
                    "{\"code\":0,\"item\":{\"user\":" + Users.json(u, token) + "}}", UserInfoModel.class),
                    UserLoginManager.UpdateType.LOGIN_TYPE);
            AccountInfoManager.getInstance().fetchAccountList();
            // The account event comes first; the list event is awaited separately below, since its
            // arrival is checked on its own.
            runUntil(() -> told.contains("account ctrade2"));
            AccountInfosModel.ItemEntity chosen = AccountInfoManager.getInstance().getEntity();
            assertEquals("赵六", chosen.getAccount().getCustomerName());
            assertTrue(AccountInfoManager.getInstance().isLoggedIn());
            assertEquals("ctrade2", CtradeCodeManager.ctradeCode);
            // The list has two entries, yet the chosen entry is ctrade2, the only one with an
            // account.
            runUntil(() -> told.contains("list of 2"));
            // The login event arrives before any account event, because updateUser runs before
            // fetchAccountList.
            assertEquals("LOGIN_TYPE", told.get(0));

            // The next start reads the same user and account back.
            UserInfoManager.getInstance().init(app);
            AccountInfoManager.getInstance().init(app);
            assertEquals(String.valueOf(u.id), UserInfoManager.getInstance().getUserId());
            assertEquals(chosen, AccountInfoManager.getInstance().getEntity());

            // With the session ended, the next fetch is refused: its message is shown as a toast
            // and the held entity stays unchanged.
            server.state().sessions.end(u.id);
            AccountInfoManager.getInstance().fetchAccountList();
            runUntil(() -> Sessions.EXPIRED_MSG.equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(chosen, AccountInfoManager.getInstance().getEntity());

            UserLoginManager.getInstance().updateUser(null, UserLoginManager.UpdateType.LOGOUT_TYPE);
            runUntil(() -> told.contains("LOGOUT_TYPE"));
            assertFalse(UserInfoManager.getInstance().isLoggedIn());
        } finally {
            // The managers are reached through getInstance, so listeners left registered would
            // keep writing into this test's list later.
            UserLoginManager.getInstance().removeListener(loginListener);
            AccountInfoManager.getInstance().removeListener(accountListener);
        }
    }
}
