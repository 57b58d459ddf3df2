/*
 * Drives the app's Networking layer against a local test server that is started before each test.
 * Each test sends one request, through a makeRequst overload or a request class, and waits up to
 * 10000 ms for a listener to be called. It then checks the reply and, through
 * Server.get().last(path), the headers and fields the server recorded for that path. Result
 * gathers the callbacks of the listener overload, and AtomicReference fields do the same for the
 * others.
 */
package com.renritor.yqq.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.renritor.yqq.TestSupport;
import com.renritor.yqq.app.QApplication;
import com.renritor.yqq.app.QError;
import com.renritor.yqq.app.Utils;
import com.renritor.yqq.data.Account;
import com.renritor.yqq.server.Data;
import com.renritor.yqq.server.Req;
import com.renritor.yqq.server.Server;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Signed requests of each kind reach the server and their results reach the listeners. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    /**
     * Base URL of every endpoint below; the server records each request under the path after it,
     * e.g. "User/getUserInfo".
     */
    static final String API = "http://api.example/index.php/Mobile/";

    @Before
    public void setUp() {
        // Runs before each test, so every test can read back its own requests through
        // Server.get().
        TestSupport.startServer();
    }

    /** Collects what a SimpleResponseListener is told. */
    static class Result extends SimpleResponseListener {
        /**
         * Filled by onSucceed; a refused login still lands here with its errno, while error stays
         * null.
         */
        JSONObject json;
        QError error;

        @Override
        public void onSucceed(JSONObject response) {
            json = response;
        }

        @Override
        public void onError(QError e) {
            error = e;
        }

        /**
         * Polls until either callback has fired, up to 10000 ms, and returns this so a test can
         * chain .json or .error.
         */
        Result await() {
            TestSupport.waitFor(() -> json != null || error != null, 10000);
            return this;
        }
    }

    @Test
    public void loginAndUserInfoAreSignedRequests() throws Exception {
        HashMap params = new HashMap();
        params.put("email", "xiaoming@example.com");
        params.put("password", "123456");
        Result login = new Result();
        // POST login; errno "0" in the reply marks success.
        Networking.get().makeRequst(Request.Method.POST, API + "User/login", login, params);
        assertEquals("0", login.await().json.optString("errno"));
        // Must come before the getUserInfo request: only after onLogin does that request carry
        // usersign "sign-1001", matching uid 1001 in the reply.
        Account.get().onLogin(QApplication.getApp(), login.json.optJSONObject("data"));
        assertTrue(Account.get().isLogined());

        Result info = new Result();
        Networking.get().makeRequst(Request.Method.GET, API + "User/getUserInfo", info, null);
        assertEquals("1001", info.await().json.optJSONObject("data").optString("uid"));
        // The last request recorded for this path; its headers show what the signed request
        // carried.
        Req req = Server.get().last("User/getUserInfo");
        assertEquals("sign-1001", req.header("usersign"));
        assertEquals(40, req.header("sign").length());
        assertEquals(Utils.getDeviceUniqueID(), req.header("deviceid"));
        assertEquals("7", req.header("appid"));
        assertEquals("1", req.header("apptype"));
        assertEquals("" + QApplication.getApp().getVersionCode(), req.header("versionid"));
        assertNotNull(req.header("timestamp"));
        assertNotNull(req.header("devicetoken"));
    }

    @Test
    public void refusalComesAsErrnoAndQueryParamsAreSigned() {
        HashMap params = new HashMap();
        params.put("email", "xiaoming@example.com");
        params.put("password", "wrong");
        Result login = new Result();
        // The same params go into the URL through splitParamsWithUrlToInterface and into
        // makeRequst, so a GET with query parameters is sent and signed. The wrong password comes
        // back as errno "1002" in a normal reply, not through onError.
        Networking.get().makeRequst(Request.Method.GET, Utils.splitParamsWithUrlToInterface(API + "User/login", params),
                login, params);
        assertEquals("1002", login.await().json.optString("errno"));
        assertNull(login.error);
    }

    @Test
    public void fireAndForgetAndCallbackRequestsReachTheServer() {
        HashMap params = new HashMap();
        params.put("deviceid", "dev-1");
        params.put("is_open_clock", "1");
        // This overload takes no listener, so the test waits for the server to record the request
        // and then, separately, for the device row the check below reads.
        Networking.get().makeRequst(Request.Method.POST, API + "Device/setLock", params);
        TestSupport.waitForRequest("Device/setLock", 10000);
        TestSupport.waitFor(() -> Data.find("devices", "deviceid", "dev-1") != null, 10000);
        assertEquals("1", Data.find("devices", "deviceid", "dev-1").getString("is_open_clock"));

        // Holds either the reply or the Throwable, so one non-null check covers both outcomes; the
        // cast below fails if a Throwable arrived.
        final AtomicReference<Object> result = new AtomicReference<Object>();
        Networking.get().makeRequst(Request.Method.GET, API + "System/getConfigWord", new AsyncCallback() {
            public void onSuccess(Request request, Object r) {
                result.set(r);
            }

            public void onFail(Request request, Throwable throwable) {
                result.set(throwable);
            }
        });
        TestSupport.waitFor(() -> result.get() != null, 10000);
        assertEquals("好东西批发价", ((JSONObject) result.get()).optJSONObject("data").optJSONArray("anhao").optString(0));
    }

    @Test
    public void multipartUploadsFilesAndSignedText() throws Exception {
        // Writes a 3-byte file so the server's copy can be checked by length.
        File file = new File(QApplication.getApp().getCacheDir(), "up.jpg");
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[] { 1, 2, 3 });
        out.close();
        List files = new ArrayList();
        files.add(file);
        HashMap text = new HashMap();
        text.put("bbs_id", "7");
        final AtomicReference<Object> result = new AtomicReference<Object>();
        Networking.get().makeRequst(new MultipartRequest(API + "Tuan/uploadImage", new Response.Listener<String>() {
            public void onResponse(String s) {
                result.set(s);
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError e) {
                result.set(e);
            }
        }, files, text));
        TestSupport.waitFor(() -> result.get() != null, 10000);
        Req req = Server.get().last("Tuan/uploadImage");
        // The only file in the list was recorded under the part name file1 with all 3 bytes; the
        // text map arrives as the form field bbs_id.
        assertEquals(3, req.files.get("file1").length);
        assertEquals("7", req.param("bbs_id"));
        // 403 is the server's answer to a sign it refuses
        assertFalse("403".equals(new JSONObject((String) result.get()).optString("errno")));
    }

    @Test
    public void unsignedRequestsSendNoSign() {
        final AtomicReference<Object> string = new AtomicReference<Object>();
        final AtomicReference<Object> zj = new AtomicReference<Object>();
        // Both request types are given a null error listener; the wait below needs both replies,
        // and the last two asserts show neither carried a sign header.
        Networking.get().makeRequst(new BaseStringRequest(API + "System/checkMaintain", new Response.Listener<String>() {
            public void onResponse(String s) {
                string.set(s);
            }
        }, null));
        Networking.get().makeRequst(new ZJBaseJSONRequest(API + "System/getConfigWord", new Response.Listener() {
            public void onResponse(Object o) {
                zj.set(o);
            }
        }, null));
        TestSupport.waitFor(() -> string.get() != null && zj.get() != null, 10000);
        assertTrue(((String) string.get()).contains("is_maintain"));
        assertEquals("0", ((JSONObject) zj.get()).optString("errno"));
        assertNull(Server.get().last("System/checkMaintain").header("sign"));
        assertNull(Server.get().last("System/getConfigWord").header("sign"));
    }

    @Test
    public void goodsListRequestRefusesAReplyWithoutStatus0() {
        final AtomicReference<Object> result = new AtomicReference<Object>();
        // GoodsListRequest is pointed at checkMaintain, whose reply is expected to fail this
        // request type's status 0 check. The error listener's VolleyError then maps to
        // QError.SERVER, and unlike the two request types above, this one is sent signed.
        Networking.get().makeRequst(new GoodsListRequest(API + "System/checkMaintain", new Response.Listener() {
            public void onResponse(Object list) {
                result.set(list);
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError e) {
                result.set(e);
            }
        }));
        TestSupport.waitFor(() -> result.get() != null, 10000);
        assertEquals(QError.SERVER, new QError((VolleyError) result.get()).getErrorCode());
        assertNotNull(Server.get().last("System/checkMaintain").header("sign"));
    }

    @Test
    public void noConnectionIsErrorCode2() throws Exception {
        // Port 0 makes the OS pick a free port; closing the socket leaves nothing listening there.
        ServerSocket socket = new ServerSocket(0);
        int closedPort = socket.getLocalPort();
        socket.close();
        // Sends the request through a proxy on that closed port, so the connection is refused and
        // QError reports code 2.
        System.setProperty("http.proxyPort", "" + closedPort);
        try {
            Result result = new Result();
            Networking.get().makeRequst(Request.Method.GET, API + "System/checkMaintain", result, null);
            assertEquals(2, result.await().error.getErrorCode());
        } finally {
            // Points the proxy back at the test server's port, which later tests in the same JVM
            // depend on.
            System.setProperty("http.proxyPort", "" + Server.get().port());
        }
    }
}
