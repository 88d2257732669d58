package com.norlanix.client.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.okhttp.RequestParams;
import com.android.volley.okhttp.VolleyManager;
import com.norlanix.client.AppTestCase;
import com.norlanix.client.account.UserInfoManager;
import com.norlanix.client.account.UserLoginManager;
import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.http.url.Domains;
import com.norlanix.client.model.AccountInfosModel;
import com.norlanix.client.model.UserInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

import stubserver.Sessions;
import stubserver.Users;

/**
 * K1, K3, K4: a request built by DataRequestUtils goes through HttpTaskManager, VolleyManager and
 * OkHttpStack to the back end, is parsed into its model and handed to the receiver on the main
 * thread; the session of the logged-in user rides along.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpTaskManagerTest extends AppTestCase {

    private static final String TAG = "HttpTaskManagerTest";

    /** What a receiver was handed. */
    private static class Result implements IResultReceiver {
        Integer code;
        Object data;

        @Override
        public void onReceiveResult(int code, Object data) {
            this.code = code;
            this.data = data;
        }
    }

    private static Result send(RequestParams params, Class<?> model) throws InterruptedException {
        Result result = new Result();
        HttpTaskManager.startStringRequest(params, JsonParserFactory.parseBaseModel(model), result);
        runUntil(() -> result.code != null);
        return result;
    }

    private static UserInfoModel login(Users.User u) throws InterruptedException {
        Result r = send(DataRequestUtils.getLogin(TAG, u.phone, "abc123"), UserInfoModel.class);
        assertEquals(Integer.valueOf(0), r.code);
        UserInfoModel model = (UserInfoModel) r.data;
        UserLoginManager.getInstance().updateUser(model, UserLoginManager.UpdateType.LOGIN_TYPE);
        return model;
    }

    /** A logged-in user's requests carry the session: the back end lists the user's own account. */
    @Test
    public void loginIsParsedAndItsSessionRidesOnLaterRequests() throws Exception {
        Users.User u = server.state().users.register("13800000001", "abc123", server.state().now());
        server.state().accounts.open(u.id, "ctrade1", "张三", "11010119900101123X", u.phone, server.state());

        UserInfoModel model = login(u);
        assertEquals(u.id, model.getItem().getUser().getId());
        assertTrue(UserInfoManager.getInstance().isLoggedIn());
        assertEquals(String.valueOf(u.id), UserInfoManager.getInstance().getUserId());

        Result r = send(DataRequestUtils.getAccountInfoList(TAG), AccountInfosModel.class);
        assertEquals(Integer.valueOf(0), r.code);
        AccountInfosModel.ItemEntity first = ((AccountInfosModel) r.data).getItem().get(0);
        assertEquals("ctrade1", first.getEnvironmentCode());
        assertEquals("张三", first.getAccount().getCustomerName());
    }

    /**
     * A code other than 0 reaches the receiver with the back end's message (1 business error, 2
     * logged in on another device, 6 session over); no usable answer gives an error code of
     * 101-105 and no data.
     */
    @Test
    public void failuresReachTheReceiverAsCodeAndMessageOrCodeAndNull() throws Exception {
        Users.User u = server.state().users.register("13800000002", "abc123", server.state().now());
        Result wrong = send(DataRequestUtils.getLogin(TAG, u.phone, "wrong1"), UserInfoModel.class);
        assertEquals(Integer.valueOf(1), wrong.code);
        assertEquals("手机号或密码错误", wrong.data);

        login(u);
        server.state().sessions.open(u.id, "another-device", server.state().now());
        Result other = send(DataRequestUtils.getAccountInfoList(TAG), AccountInfosModel.class);
        assertEquals(Integer.valueOf(2), other.code);
        assertEquals(Sessions.OTHER_DEVICE_MSG, other.data);

        login(u);
        server.state().sessions.end(u.id);
        Result expired = send(DataRequestUtils.getAccountInfoList(TAG), AccountInfosModel.class);
        assertEquals(Integer.valueOf(6), expired.code);
        assertEquals(Sessions.EXPIRED_MSG, expired.data);

        // An answer that is not the API's JSON (a web page of the host).
        Result page = send(new RequestParams(server.getBaseUrl() + "/ctrade/helpApp.html", 0), AccountInfosModel.class);
        assertEquals(Integer.valueOf(103), page.code);
        assertNull(page.data);

        // Nothing listens on the host's port.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty(Domains.API_HOST_PROPERTY, "http://127.0.0.1:" + closedPort);
        try {
            Result down = send(DataRequestUtils.getAccountExchangeInfoList(TAG), AccountInfosModel.class);
            assertEquals(Integer.valueOf(102), down.code);
            assertNull(down.data);
        } finally {
            System.setProperty(Domains.API_HOST_PROPERTY, server.getBaseUrl());
        }
    }

    /** K1: a queued request keeps the priority it was sent with when another is sent behind it. */
    @Test
    public void queuedRequestKeepsItsPriority() {
        HttpTaskManager.startStringRequest(Request.Priority.HIGH, DataRequestUtils.getAccountExchangeInfoList("high"),
                JsonParserFactory.parseBaseModel(AccountInfosModel.class), new Result());
        HttpTaskManager.startStringRequest(DataRequestUtils.getAccountExchangeInfoList("normal"),
                JsonParserFactory.parseBaseModel(AccountInfosModel.class), new Result());
        RequestQueue queue = ReflectionHelpers.getField(VolleyManager.getInstance(), "requestQueue");
        Map<Object, Request.Priority> queued = new HashMap<>();
        queue.cancelAll((RequestQueue.RequestFilter) r -> {
            queued.put(r.getTag(), r.getPriority());
            return false;
        });
        assertEquals(Request.Priority.HIGH, queued.get("high"));
        assertEquals(Request.Priority.NORMAL, queued.get("normal"));
    }
}
