/*
 * Calls RequestManager against the stub server with a Screen that only records the callback it
 * gets. Each call passes a request code, parameters built by RequestFactory, and the screen. The
 * answer arrives asynchronously, so each test waits until one of the two recorded fields is set.
 * Status 1 goes to onNetSuccess, while other statuses and non-JSON bodies go to onNetError. With
 * no network the error arrives during the call itself, before any request is logged.
 */
package com.callerix.cloudclassroom_gxygwypx.util.request;

import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.freshServer;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.stubserver.StubServer;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RequestLayerTest {

    private StubServer server;
    /**
     * A new Screen for each test instance, so success and error start out null in every test.
     */
    private final Screen screen = new Screen();

    /** A screen as the request layer sees it: it only records what reaches it. */
    static class Screen implements BaseView {
        NetResponse success;
        ResultError error;

        @Override
        public void onNetSuccess(NetResponse result) {
            success = result;
        }

        @Override
        public void onNetError(ResultError result) {
            error = result;
        }

        @Override
        public void showWaitingDialog() {
        }

        @Override
        public void dismWaitingDialog() {
        }

        /**
         * Always false here, so the screen never reports itself destroyed.
         */
        @Override
        public boolean isCallDestroy() {
            return false;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = freshServer();
    }

    private void await() throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Either callback ends the wait; each test then asserts which one fired.
                return screen.success != null || screen.error != null;
            }
        });
    }

    @Test
    public void statusOneReachesTheScreenWithItsBodyAndRequestId() throws Exception {
        // 4097 is only a request code that should come back in the response.
        RequestManager.getInstance().get(4097, RequestFactory.createUriOnlyParams(server.baseUrl() + "/mobile/interface.json"), screen);
        await();
        assertNull(screen.error);
        assertEquals(4097, screen.success.requestCode);
        assertEquals(4097, screen.success.requestId);
        assertTrue(screen.success.result.contains("\"interfaces\""));
        // result, body and content all carry the same response text.
        assertEquals(screen.success.result, screen.success.body);
        assertEquals(screen.success.result, screen.success.content);
    }

    @Test
    public void otherStatusReachesOnNetErrorWithTheServersMessage() throws Exception {
        RequestManager.getInstance().post(4098, RequestFactory.createLoginParams(server.baseUrl() + "/mobile/login", "zhangsan", "bad", ""), screen);
        await();
        assertNull(screen.success);
        // The error code is the status the server answered, here 3 for a wrong password, and code
        // mirrors it.
        assertEquals(3, screen.error.errorCode);
        assertEquals(3, screen.error.code);
        assertEquals("用户名或密码错误", screen.error.message);
    }

    @Test
    public void aBodyThatIsNotJsonIsAParseError() throws Exception {
        RequestManager.getInstance().get(7, RequestFactory.createUriOnlyParams(server.baseUrl() + "/webtc/URL.html"), screen);
        await();
        // errorType 4 marks a body that is not JSON. The message is the generic network-failure
        // string rather than the HTML.
        assertEquals(4, screen.error.errorType);
        assertEquals(MyApplication.getStringRes(R.string.network_code_error_net_fail), screen.error.message);
    }

    @Test
    public void noNetworkFailsAtOnceWithoutARequest() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        int before = server.getRequestLog().size();
        RequestManager.getInstance().post(5, RequestFactory.createUserParams(server.baseUrl() + "/mobile/recommend"), screen);
        // There is no await: with no connection the error is already set when post returns, with
        // code 1 and the no-network hint.
        assertEquals(1, screen.error.errorCode);
        assertEquals(MyApplication.getStringRes(R.string.hint_no_net), screen.error.message);
        // The unchanged log shows nothing reached the server.
        assertEquals(before, server.getRequestLog().size());
    }
}
