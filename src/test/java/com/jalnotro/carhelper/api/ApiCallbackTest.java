package com.jalnotro.carhelper.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalnotro.carhelper.TestBackend;
import com.jalnotro.carhelper.base.BaseActivity;
import com.jalnotro.carhelper.bean.BaseResp;
import com.jalnotro.carhelper.bean.OilInfoResp;
import com.jalnotro.carhelper.bean.UserBriefInfo;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Scanner;

/** The api layer's rules: dispatch by code, the form body as sent, the stored password. */
@RunWith(RobolectricTestRunner.class)
public class ApiCallbackTest {
    private static final String PHONE = "13900000002";
    /** Non-ASCII, and its Base64 holds '+', '/' and '='. */
    private static final String PSW = "密码>>?~~";

    /**
     * Hooks append their names in the order they fire; await counts these entries, so each case
     * must add a known number of them.
     */
    private final List<String> calls = new ArrayList<>();
    private BaseActivity activity;

    @Before
    public void setUp() {
        TestBackend.start();
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    private <T extends BaseResp> ApiCallback<T> callback(Class<T> type) {
        return new ApiCallback<T>(type, activity) {
            @Override
            public void onSuccess(T result) {
                calls.add("success");
            }

            @Override
            public void onComplete() {
                calls.add("complete");
            }

            @Override
            public void onError() {
                calls.add("error");
            }
        };
    }

    /**
     * Waits until the total number of hook calls across the test reaches count, then checks the
     * latest toast; null means no toast has been shown.
     */
    private void await(int count, String toast) {
        TestBackend.waitFor(() -> calls.size() == count);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dispatchesByCode() {
        CarHelperApi.register(PHONE, PSW, callback(UserBriefInfo.class));
        // A fresh registration succeeds: it adds one entry and shows no toast.
        await(1, null);
        CarHelperApi.login("13900000009", PSW, callback(UserBriefInfo.class));
        await(2, "用户不存在");
        CarHelperApi.queryOilInfo("火星", callback(OilInfoResp.class));
        await(3, "暂无该城市的数据");
        CarHelperApi.thirdPartLogin(null, null, null, callback(UserBriefInfo.class));
        await(4, "请求参数错误");
        // Port 1 on loopback is expected to refuse the connection; TestBackend.start in setUp sets
        // the host again for the next test.
        System.setProperty("carhelper.server.host", "http://127.0.0.1:1/");
        CarHelperApi.login(PHONE, PSW, callback(UserBriefInfo.class));
        // A network failure fires onComplete and then onError, so the count jumps from 4 to 6.
        await(6, "网络错误");
        assertEquals(Arrays.asList("success", "error", "error", "error", "complete", "error"), calls);
    }

    @Test
    public void sendsFormWithEncodedPassword() throws Exception {
        // Array slots let the handler lambda, which runs on the server's thread, hand back the
        // request path and body.
        final String[] sent = new String[2];
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", ex -> {
            sent[0] = ex.getRequestURI().toString();
            // The \A delimiter makes next() return the whole body as one token.
            sent[1] = new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
            // The test expects a code of "0" to be enough for the callback to count the answer as
            // success.
            byte[] out = "{\"code\":\"0\"}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        http.start();
        System.setProperty("carhelper.server.host", "http://127.0.0.1:" + http.getAddress().getPort() + "/");
        try {
            CarHelperApi.login(PHONE, PSW, callback(UserBriefInfo.class));
            await(1, null);
        } finally {
            // The server is stopped in finally, so a failed await does not leave the port bound.
            http.stop(0);
        }
        // The password is sent as Base64 of its UTF-8 bytes, and URL encoding then turns the '+',
        // '/' and '=' in it into %2B, %2F and %3D. The phone number appears twice in the body, as
        // accountName and as mobile.
        String encoded = Base64.getEncoder().encodeToString(PSW.getBytes(StandardCharsets.UTF_8));
        assertTrue(sent[0].endsWith("/interface/appLogin.action"));
        assertEquals("accountName=" + PHONE + "&password=" + URLEncoder.encode(encoded, "UTF-8") + "&mobile=" + PHONE, sent[1]);
    }
}
